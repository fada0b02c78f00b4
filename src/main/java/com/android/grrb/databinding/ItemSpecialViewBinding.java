/*
 * Binds the item_special_view layout: a LinearLayout root with a title image and a ViewFlipper.
 * bind looks up the two children in order, image_title first, and reports the first one that is
 * absent by throwing a NullPointerException carrying that ID's resource name. Both inflate
 * overloads go through bind, so a binding exists only when every view was found.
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

public final class ItemSpecialViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageTitle;

    @NonNull
    public final ViewFlipper viewflipper;

    private ItemSpecialViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageTitle,
            @NonNull ViewFlipper viewflipper) {
        this.rootView = rootView;
        this.imageTitle = imageTitle;
        this.viewflipper = viewflipper;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSpecialViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout parameters from one and is not
        // attached anywhere until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSpecialViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_special_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSpecialViewBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before calling findViewById, so when a break leaves the block, id
        // holds the ID that failed; if image_title exists but viewflipper does not, the message
        // names viewflipper.
        missingId: {
            id = R.id.image_title;
            ImageView imageTitle = rootView.findViewById(id);
            if (imageTitle == null) {
                break missingId;
            }

            id = R.id.viewflipper;
            ViewFlipper viewflipper = rootView.findViewById(id);
            if (viewflipper == null) {
                break missingId;
            }

            return new ItemSpecialViewBinding((LinearLayout) rootView, imageTitle, viewflipper);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
