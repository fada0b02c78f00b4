/*
 * Binds the xsb_mine_item_tab_set layout, a ConstraintLayout root holding an ImageFilterView and a
 * plain view. bind looks up ivImg then viewCurrent and throws NullPointerException with the
 * resource name of the first one absent. Otherwise it passes both views with the root to the
 * private constructor.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_mine.R;

public final class ItemTabSetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageFilterView ivImg;

    /**
     * Kept as plain View; bind accepts any view class with the viewCurrent ID.
     */
    @NonNull
    public final View viewCurrent;

    private ItemTabSetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageFilterView ivImg,
            @NonNull View viewCurrent) {
        this.rootView = rootView;
        this.ivImg = ivImg;
        this.viewCurrent = viewCurrent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTabSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTabSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only contributes layout params here; with attachToParent true the root is added
        // to parent, which must then be non-null.
        View root = inflater.inflate(R.layout.xsb_mine_item_tab_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTabSetBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's ID.
        int id;
        missingId: {
            // Checked before viewCurrent, so a layout missing both reports ivImg.
            id = R.id.ivImg;
            ImageFilterView ivImg = (ImageFilterView) rootView.findViewById(id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.viewCurrent;
            View viewCurrent = rootView.findViewById(id);
            if (viewCurrent == null) {
                break missingId;
            }

            // The root cast comes last, so a layout missing a child reports that ID even when its
            // root is not a ConstraintLayout.
            return new ItemTabSetBinding((ConstraintLayout) rootView, ivImg, viewCurrent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
