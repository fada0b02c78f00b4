/*
 * Holds typed references to the widget_post_selector layout's flSelectIcon, ivSelectIcon and
 * rtvSelectTips views under a ConstraintLayout root. Both inflate methods create the layout and
 * pass its new root to bind. bind finds the three views in that order and builds the binding
 * through the private constructor. A missing view stops the search at its id and ends in a
 * NullPointerException naming it.
 */
package com.pribevan.xsb_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_live.R;

public final class WidgetPostSelectorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flSelectIcon;

    @NonNull
    public final ImageView ivSelectIcon;

    @NonNull
    public final RoundTextView rtvSelectTips;

    /**
     * Private, so every binding comes from bind with all three views already checked for null.
     */
    private WidgetPostSelectorBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flSelectIcon, @NonNull ImageView ivSelectIcon,
            @NonNull RoundTextView rtvSelectTips) {
        this.rootView = rootView;
        this.flSelectIcon = flSelectIcon;
        this.ivSelectIcon = ivSelectIcon;
        this.rtvSelectTips = rtvSelectTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetPostSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetPostSelectorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that bind receives this layout's root. The parent, if
        // given, only supplies its layout params, and attaching happens below on request.
        View root = inflater.inflate(R.layout.widget_post_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetPostSelectorBinding bind(@NonNull View rootView) {
        // The first view that is not found breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.fl_select_icon;
            FrameLayout flSelectIcon = rootView.findViewById(id);
            if (flSelectIcon == null) {
                break missingId;
            }

            id = R.id.iv_select_icon;
            ImageView ivSelectIcon = rootView.findViewById(id);
            if (ivSelectIcon == null) {
                break missingId;
            }

            id = R.id.rtv_select_tips;
            RoundTextView rtvSelectTips = rootView.findViewById(id);
            if (rtvSelectTips == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout. For
            // example, if rtv_select_tips were absent, id would hold R.id.rtv_select_tips and this
            // line would not run.
            return new WidgetPostSelectorBinding((ConstraintLayout) rootView, flSelectIcon,
                    ivSelectIcon, rtvSelectTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
