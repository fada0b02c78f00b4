/*
 * Binds item_option_switcher: a ConstraintLayout root holding two parallel groups, first and
 * second, each with a FrameLayout, an ImageView and a RoundTextView. inflate parses the layout and
 * calls bind. bind resolves the six children by id in a fixed order and throws on the first one
 * absent. The constructor is private, so every instance comes from bind with all six references
 * found.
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

/**
 * {@code item_option_switcher} 布局的 ViewBinding 实现类。
 */
public final class ItemOptionSwitcherBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flFirstIcon;

    @NonNull
    public final FrameLayout flSecondIcon;

    @NonNull
    public final ImageView ivFirstIcon;

    @NonNull
    public final ImageView ivSecondIcon;

    @NonNull
    public final RoundTextView rtvFirst;

    @NonNull
    public final RoundTextView rtvSecond;

    /**
     * Private, so instances can only come from bind, which passes only references that it has
     * checked are non-null.
     */
    private ItemOptionSwitcherBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull FrameLayout flFirstIcon,
                                      @NonNull FrameLayout flSecondIcon,
                                      @NonNull ImageView ivFirstIcon,
                                      @NonNull ImageView ivSecondIcon,
                                      @NonNull RoundTextView rtvFirst,
                                      @NonNull RoundTextView rtvSecond) {
        this.rootView = rootView;
        this.flFirstIcon = flFirstIcon;
        this.flSecondIcon = flSecondIcon;
        this.ivFirstIcon = ivFirstIcon;
        this.ivSecondIcon = ivSecondIcon;
        this.rtvFirst = rtvFirst;
        this.rtvSecond = rtvSecond;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOptionSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the addView branch is skipped and the root is
        // returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOptionSwitcherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here; when attachToParent is true, the explicit
        // addView attaches the root exactly once.
        View root = inflater.inflate(R.layout.item_option_switcher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOptionSwitcherBinding bind(@NonNull View rootView) {
        int id;

        missingId: {
            // The lookups follow a fixed order across both groups. For example, if both
            // fl_second_icon and rtv_first are missing, fl_second_icon is reported because its
            // check runs first.
            id = R.id.fl_first_icon;
            FrameLayout flFirstIcon = rootView.findViewById(id);
            if (flFirstIcon == null) {
                break missingId;
            }

            id = R.id.fl_second_icon;
            FrameLayout flSecondIcon = rootView.findViewById(id);
            if (flSecondIcon == null) {
                break missingId;
            }

            id = R.id.iv_first_icon;
            ImageView ivFirstIcon = rootView.findViewById(id);
            if (ivFirstIcon == null) {
                break missingId;
            }

            id = R.id.iv_second_icon;
            ImageView ivSecondIcon = rootView.findViewById(id);
            if (ivSecondIcon == null) {
                break missingId;
            }

            id = R.id.rtv_first;
            RoundTextView rtvFirst = rootView.findViewById(id);
            if (rtvFirst == null) {
                break missingId;
            }

            id = R.id.rtv_second;
            RoundTextView rtvSecond = rootView.findViewById(id);
            if (rtvSecond == null) {
                break missingId;
            }

            // The root is cast only after all six lookups succeed, so a missing child is reported
            // ahead of a wrong root type.
            return new ItemOptionSwitcherBinding((ConstraintLayout) rootView, flFirstIcon, flSecondIcon, ivFirstIcon, ivSecondIcon, rtvFirst, rtvSecond);
        }

        // id still holds the last id tried, which is the one that returned null; getResourceName
        // renders it as package:id/name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
