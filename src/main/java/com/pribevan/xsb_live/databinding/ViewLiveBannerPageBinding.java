/*
 * Binds one banner page: a ConstraintLayout root with two ImageViews and a TextView. inflate and
 * bind share one lookup that runs in a fixed order. It either returns the binding or throws a
 * NullPointerException naming the first id absent from the tree.
 */
package com.pribevan.xsb_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_live.R;

/**
 * Binds R.layout.view_live_banner_page, one page of a recommend banner with its task countdown.
 */
public final class ViewLiveBannerPageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bannerImage;

    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView textView19;

    private ViewLiveBannerPageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bannerImage, @NonNull ImageView close, @NonNull TextView textView19) {
        this.rootView = rootView;
        this.bannerImage = bannerImage;
        this.close = close;
        this.textView19 = textView19;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLiveBannerPageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are dropped until the view joins a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLiveBannerPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent while attaching waits for attachToParent. attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.view_live_banner_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLiveBannerPageBinding bind(@NonNull View rootView) {
        int id;
        // With banner_image present and close missing, id is R.id.close at the break. The message
        // names close, and textView19 is never looked up.
        missingId: {
            id = R.id.banner_image;
            ImageView bannerImage = rootView.findViewById(id);
            if (bannerImage == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = rootView.findViewById(id);
            if (close == null) {
                break missingId;
            }

            id = R.id.textView19;
            TextView textView19 = rootView.findViewById(id);
            if (textView19 == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout.
            return new ViewLiveBannerPageBinding((ConstraintLayout) rootView, bannerImage, close, textView19);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
