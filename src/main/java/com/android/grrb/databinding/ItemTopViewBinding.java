/*
 * Binds the item_top_view layout: a LinearLayout root holding an ImageView stored as
 * layoutPlayvoice and a ViewFlipper. inflate builds the tree from the layout resource, optionally
 * adds it to the parent, and hands it to bind. bind resolves layout_playvoice and then
 * viewflipper, and throws on the first one missing.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

public final class ItemTopViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * findViewById returns a generic type, so if the view under layout_playvoice is not an
     * ImageView or a subclass, bind fails with a ClassCastException on assignment rather than at
     * compile time.
     */
    @NonNull
    public final ImageView layoutPlayvoice;

    @NonNull
    public final ViewFlipper viewflipper;

    private ItemTopViewBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView layoutPlayvoice, @NonNull ViewFlipper viewflipper) {
        this.rootView = rootView;
        this.layoutPlayvoice = layoutPlayvoice;
        this.viewflipper = viewflipper;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTopViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTopViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_top_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTopViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.layout_playvoice;
            ImageView layoutPlayvoice = rootView.findViewById(id);
            if (layoutPlayvoice == null) {
                break missingId;
            }

            id = R.id.viewflipper;
            ViewFlipper viewflipper = rootView.findViewById(id);
            if (viewflipper == null) {
                break missingId;
            }

            return new ItemTopViewBinding((LinearLayout) rootView, layoutPlayvoice, viewflipper);
        }
        // Only reached through a break; id then holds whichever of the two IDs was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
