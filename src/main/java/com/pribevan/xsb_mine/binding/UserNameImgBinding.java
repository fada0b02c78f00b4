/*
 * Binds a layout made of a single ImageView, which is the root. There are no child lookups and no
 * public fields. bind checks for null, casts, and wraps the view so getRoot returns it typed as
 * ImageView.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_mine.R;

public final class UserNameImgBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    private UserNameImgBinding(@NonNull ImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static UserNameImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserNameImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added to the parent only on request. A true flag requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.mine_common_layout_user_name_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserNameImgBinding bind(@NonNull View rootView) {
        // The cast below accepts null, so this check is what keeps a null root out of the binding.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root of the given view is not an ImageView.
        return new UserNameImgBinding((ImageView) rootView);
    }
}
