/*
 * View binding for the courses-list fragment layout: a FrameLayout root holding a LoadingView and
 * an XRecyclerView, and bind requires both.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.pribevan.view.LoadingView;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_mine.R;

/**
 * Binding for xsb_mine_fragment_courses_list.
 */
public final class CoursesListBinding implements ViewBinding {
    /**
     * Private; callers reach the root only through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final XRecyclerView rvCoursesList;

    private CoursesListBinding(@NonNull FrameLayout rootView, @NonNull LoadingView loadingView, @NonNull XRecyclerView rvCoursesList) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.rvCoursesList = rvCoursesList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoursesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so the parent only supplies layout params, then added
        // when attachToParent is true. That case needs a non-null parent, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.xsb_mine_fragment_courses_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static CoursesListBinding bind(@NonNull View rootView) {
        // Each child is required, and a missing one throws NullPointerException with its id in the
        // message, so dropping loadingView or rvCoursesList from the layout fails here.
        LoadingView loadingView = rootView.findViewById(R.id.loadingView);
        if (loadingView == null) throw new NullPointerException("Missing required view with ID: loadingView");
        XRecyclerView rvCoursesList = rootView.findViewById(R.id.rvCoursesList);
        if (rvCoursesList == null) throw new NullPointerException("Missing required view with ID: rvCoursesList");
        // Any root that is not a FrameLayout makes this cast throw ClassCastException.
        return new CoursesListBinding((FrameLayout) rootView, loadingView, rvCoursesList);
    }
}
