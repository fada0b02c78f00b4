/*
 * Binds the xsb_mine_header_message_notify_mine_comment layout, which is a single RoundTextView
 * with no children. bind checks for null and uses that one view both as the binding's root and as
 * rtvTitle.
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

public final class HeaderMessageNotifyMineCommentBinding implements ViewBinding {
    @NonNull
    private final RoundTextView rootView;

    /**
     * Refers to the same view as getRoot, not to a child of it.
     */
    @NonNull
    public final RoundTextView rtvTitle;

    private HeaderMessageNotifyMineCommentBinding(@NonNull RoundTextView rootView,
            @NonNull RoundTextView rtvTitle) {
        this.rootView = rootView;
        this.rtvTitle = rtvTitle;
    }

    @Override
    @NonNull
    public RoundTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderMessageNotifyMineCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderMessageNotifyMineCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.xsb_mine_header_message_notify_mine_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderMessageNotifyMineCommentBinding bind(@NonNull View rootView) {
        // Needed because no findViewById runs on rootView; without it a null would pass both casts
        // and the binding would hold nulls.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a RoundTextView throws ClassCastException here.
        RoundTextView rtvTitle = (RoundTextView) rootView;

        return new HeaderMessageNotifyMineCommentBinding((RoundTextView) rootView, rtvTitle);
    }
}
