/*
 * Binds the widget_mute_view layout's ivMuteVideo image into a container supplied by the caller.
 * inflate adds the layout's views to parent and binds parent itself, so getRoot returns that
 * container. bind throws a NullPointerException naming iv_mute_video if the view is not found
 * under the given root.
 */
package com.pribevan.xsb_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_live.R;

public final class WidgetMuteViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivMuteVideo;

    private WidgetMuteViewBinding(@NonNull View rootView, @NonNull ImageView ivMuteVideo) {
        this.rootView = rootView;
        this.ivMuteVideo = ivMuteVideo;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetMuteViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checked before inflating, because the views go into parent and parent becomes the
        // binding's root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.widget_mute_view, parent);
        return bind(parent);
    }

    @NonNull
    public static WidgetMuteViewBinding bind(@NonNull View rootView) {
        // The first view that is not found breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.iv_mute_video;
            ImageView ivMuteVideo = rootView.findViewById(id);
            if (ivMuteVideo == null) {
                break missingId;
            }

            // No cast here, so any view type containing ivMuteVideo can serve as the root.
            return new WidgetMuteViewBinding(rootView, ivMuteVideo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
