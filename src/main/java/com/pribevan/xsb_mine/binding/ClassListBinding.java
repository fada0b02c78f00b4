/*
 * View binding for the class-list fragment layout: a FrameLayout root holding a LoadingView and an
 * XRecyclerView, both required.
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
 * Binding for xsb_mine_fragment_class_list.
 */
public final class ClassListBinding implements ViewBinding {
    /**
     * Private; callers reach the root through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final XRecyclerView rvClassList;

    private ClassListBinding(@NonNull FrameLayout rootView, @NonNull LoadingView loadingView, @NonNull XRecyclerView rvClassList) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.rvClassList = rvClassList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClassListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false, so the parent's layout params apply
        // without adding the view, and it is added by hand only when asked. attachToParent true
        // with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.xsb_mine_fragment_class_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ClassListBinding bind(@NonNull View rootView) {
        // A missing child throws NullPointerException naming its id, so renaming loadingView or
        // rvClassList in the layout fails at bind time.
        LoadingView loadingView = rootView.findViewById(R.id.loadingView);
        if (loadingView == null) throw new NullPointerException("Missing required view with ID: loadingView");
        XRecyclerView rvClassList = rootView.findViewById(R.id.rvClassList);
        if (rvClassList == null) throw new NullPointerException("Missing required view with ID: rvClassList");
        // rootView must be a FrameLayout, or the cast throws ClassCastException.
        return new ClassListBinding((FrameLayout) rootView, loadingView, rvClassList);
    }
}
