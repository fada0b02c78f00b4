/*
 * Binds a ConstraintLayout that holds two required ImageViews. inflate builds the tree from the
 * layout. bind then finds imageView3 and imageView4 in that order, and throws a
 * NullPointerException carrying the first missing id's resource name.
 */
package com.pribevan.xsb_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_live.R;

/**
 * Binds R.layout.dialog_fragment_center_layout: the recommend image and its close button.
 */
public final class DialogFragmentCenterLayoutBinding implements ViewBinding {
    /**
     * getRoot returns this view, and both image fields are found under it by id.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final ImageView imageView4;

    private DialogFragmentCenterLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView3, @NonNull ImageView imageView4) {
        this.rootView = rootView;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes from the layout are not applied until the
        // view is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated against parent for its layout params but added only when
        // attachToParent is true. That case needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_fragment_center_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentCenterLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup. When imageView3 is found but imageView4 is not, the
        // message names imageView4.
        missingId: {
            id = R.id.imageView3;
            ImageView imageView3 = rootView.findViewById(id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.imageView4;
            ImageView imageView4 = rootView.findViewById(id);
            if (imageView4 == null) {
                break missingId;
            }

            return new DialogFragmentCenterLayoutBinding((ConstraintLayout) rootView, imageView3, imageView4);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
