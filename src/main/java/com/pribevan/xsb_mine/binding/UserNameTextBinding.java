/*
 * Binds a layout whose only view is a RoundTextView root. bind rejects null, casts, and wraps the
 * view, so getRoot returns it already typed as RoundTextView. There are no child fields to look
 * up.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;

public final class UserNameTextBinding implements ViewBinding {
    @NonNull
    private final RoundTextView rootView;

    private UserNameTextBinding(@NonNull RoundTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RoundTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static UserNameTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserNameTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, then added by hand only when attachToParent is true. That
        // case requires a non-null parent.
        View root = inflater.inflate(R.layout.mine_common_layout_user_name_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserNameTextBinding bind(@NonNull View rootView) {
        // Without this check, a null root would pass the cast and yield a binding whose getRoot
        // returns null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the bound view is not a RoundTextView.
        return new UserNameTextBinding((RoundTextView) rootView);
    }
}
