/*
 * Binds the view_sunrise_info layout's ivSunrise and tvSunriseTime views. Unlike a binding that
 * creates its own root, inflate adds the layout's views straight into the given parent and then
 * binds that parent, so getRoot returns the caller's container. bind can also be called on any
 * view that already contains both ids. It throws a NullPointerException naming the first id not
 * found.
 */
package com.pribevan.xsb_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_live.R;
import com.pribevan.xsb_live.widget.LiveHeaderMarqueeTextView;

public final class ViewSunriseInfoBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivSunrise;

    @NonNull
    public final LiveHeaderMarqueeTextView tvSunriseTime;

    private ViewSunriseInfoBinding(@NonNull View rootView, @NonNull ImageView ivSunrise,
            @NonNull LiveHeaderMarqueeTextView tvSunriseTime) {
        this.rootView = rootView;
        this.ivSunrise = ivSunrise;
        this.tvSunriseTime = tvSunriseTime;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSunriseInfoBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A parent is required because the layout is inflated into it and it becomes the binding's
        // root; null fails here before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the result to parent, so no addView call is needed.
        inflater.inflate(R.layout.view_sunrise_info, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewSunriseInfoBinding bind(@NonNull View rootView) {
        // The first view that is not found breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.iv_sunrise;
            ImageView ivSunrise = rootView.findViewById(id);
            if (ivSunrise == null) {
                break missingId;
            }

            id = R.id.tv_sunrise_time;
            LiveHeaderMarqueeTextView tvSunriseTime = rootView.findViewById(id);
            if (tvSunriseTime == null) {
                break missingId;
            }

            // No cast here, so the root may be any view type that contains both ids.
            return new ViewSunriseInfoBinding(rootView, ivSunrise, tvSunriseTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
