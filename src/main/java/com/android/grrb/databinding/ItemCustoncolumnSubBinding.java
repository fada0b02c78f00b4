/*
 * Wraps the item_custoncolumn_sub layout, whose RelativeLayout root is the only view it keeps.
 * There are no child lookups, so bind only checks for null and casts.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

/**
 * ViewBinding for the layout file {@code item_custoncolumn_sub}.
 */
public final class ItemCustoncolumnSubBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private ItemCustoncolumnSubBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCustoncolumnSubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCustoncolumnSubBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that the inflater returns the layout root; the
        // parent, if any, is added to afterwards.
        View root = inflater.inflate(R.layout.item_custoncolumn_sub, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCustoncolumnSubBinding bind(@NonNull View rootView) {
        // This null check is one of the two failure paths: a null root throws NullPointerException
        // with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The other failure path: a root that is not a RelativeLayout throws ClassCastException
        // here.
        return new ItemCustoncolumnSubBinding((RelativeLayout) rootView);
    }
}
