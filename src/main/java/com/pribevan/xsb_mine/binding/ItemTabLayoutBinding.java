/*
 * Binds the xsb_mine_item_tab_layout layout, whose root is itself a RoundTextView; the same view
 * is stored as the root and as tvTab, so no child lookup happens.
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

public final class ItemTabLayoutBinding implements ViewBinding {
    @NonNull
    private final RoundTextView rootView;

    @NonNull
    public final RoundTextView tvTab;

    private ItemTabLayoutBinding(@NonNull RoundTextView rootView, @NonNull RoundTextView tvTab) {
        this.rootView = rootView;
        this.tvTab = tvTab;
    }

    @Override
    @NonNull
    public RoundTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false for the inflater so the root RoundTextView is returned instead of
        // parent; addView below attaches it when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.xsb_mine_item_tab_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTabLayoutBinding bind(@NonNull View rootView) {
        // Guards against null because the casts below would accept it and yield a binding holding
        // nulls.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if rootView is any other view type.
        RoundTextView tvTab = (RoundTextView) rootView;

        return new ItemTabLayoutBinding((RoundTextView) rootView, tvTab);
    }
}
