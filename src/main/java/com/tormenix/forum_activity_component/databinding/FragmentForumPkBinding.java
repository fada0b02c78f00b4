/*
 * View binding for the PK vote layout. It looks up the title field, the two side inputs and the
 * start and end time rows once from the root LinearLayout and keeps them in final fields. The
 * inflate overloads and bind all end in the private constructor.
 */
package com.tormenix.forum_activity_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tormenix.forum_activity_component.R;

/** Binding of fragment_forum_pk: the PK vote's title, the two sides and the start and end times. */
public final class FragmentForumPkBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final EditText inputTitle;
    public final EditText inputRed;
    public final EditText inputBlue;
    public final LinearLayout clStart;
    public final TextView tvStartTime;
    public final LinearLayout clEnd;
    public final TextView tvEndTime;

    private FragmentForumPkBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id the layout lacks; the fields are not checked.
        inputTitle = rootView.findViewById(R.id.inputTitle);
        inputRed = rootView.findViewById(R.id.inputRed);
        inputBlue = rootView.findViewById(R.id.inputBlue);
        clStart = rootView.findViewById(R.id.clStart);
        tvStartTime = rootView.findViewById(R.id.tvStartTime);
        clEnd = rootView.findViewById(R.id.clEnd);
        tvEndTime = rootView.findViewById(R.id.tvEndTime);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentForumPkBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout_ attributes get no LayoutParams until it is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    public static FragmentForumPkBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the returned view is the layout's own root; attaching
        // during inflate would return the parent instead.
        View root = inflater.inflate(R.layout.fragment_forum_pk, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentForumPkBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the root is not a LinearLayout.
        return new FragmentForumPkBinding((LinearLayout) rootView);
    }
}
