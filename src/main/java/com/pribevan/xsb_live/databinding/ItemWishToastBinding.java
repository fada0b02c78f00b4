/*
 * Wraps the item_wish_toast layout, whose FrameLayout root holds one rtvToast view. The inflate
 * methods create the views and pass the new root to bind. bind looks up rtvToast by id and either
 * returns a binding or throws a NullPointerException naming the missing id.
 */
package com.pribevan.xsb_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_live.R;

public final class ItemWishToastBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RoundTextView rtvToast;

    private ItemWishToastBinding(@NonNull FrameLayout rootView, @NonNull RoundTextView rtvToast) {
        this.rootView = rootView;
        this.rtvToast = rtvToast;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWishToastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWishToastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached lets the parent supply only layout params. The root is added below
        // when attachToParent is true, so bind gets the inflated root, not the parent.
        View root = inflater.inflate(R.layout.item_wish_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWishToastBinding bind(@NonNull View rootView) {
        // The first view that is not found breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.rtv_toast;
            RoundTextView rtvToast = rootView.findViewById(id);
            if (rtvToast == null) {
                break missingId;
            }

            // The cast needs the layout root to be a FrameLayout; any other view type throws
            // ClassCastException.
            return new ItemWishToastBinding((FrameLayout) rootView, rtvToast);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
