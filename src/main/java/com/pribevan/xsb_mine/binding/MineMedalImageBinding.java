/*
 * Holds the views of the medal image item: inflate builds the layout detached from parent and adds
 * it only when attachToParent is set, then bind looks up the one ImageView and wraps the root. The
 * root must be a FrameLayout, or the cast in bind throws.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.pribevan.xsb_mine.R;

/**
 * Binding for xsb_mine_item_medal_image.
 */
public final class MineMedalImageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView imgMineMedal;

    private MineMedalImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgMineMedal) {
        this.rootView = rootView;
        this.imgMineMedal = imgMineMedal;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MineMedalImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.xsb_mine_item_medal_image, parent, false);
        // With attachToParent true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static MineMedalImageBinding bind(@NonNull View rootView) {
        ImageView imgMineMedal = rootView.findViewById(R.id.imgMineMedal);
        // A layout without imgMineMedal fails here at bind time rather than later, when the field
        // is used.
        if (imgMineMedal == null) throw new NullPointerException("Missing required view with ID: imgMineMedal");
        return new MineMedalImageBinding((FrameLayout) rootView, imgMineMedal);
    }
}
