/*
 * Wraps the item_smallvideo layout so callers reach its image, play icon and title views through
 * typed fields instead of repeated lookups. Callers either call inflate, which creates the view
 * tree and hands it to bind, or pass an already inflated tree straight to bind. bind resolves each
 * child by ID in a fixed order. If any lookup returns null, it throws with that ID's resource
 * name; otherwise it builds an instance holding the root and the three children.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

import vellavio.android.com.depends.widget.SelfadaptionImageView;

public final class ItemSmallvideoBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, which the ViewBinding interface requires; the
     * caller puts this view on screen or hands it to an adapter.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SelfadaptionImageView imageVideo;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final TextView textTitle;

    private ItemSmallvideoBinding(@NonNull RelativeLayout rootView,
            @NonNull SelfadaptionImageView imageVideo, @NonNull ImageView ivPlay,
            @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.imageVideo = imageVideo;
        this.ivPlay = ivPlay;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSmallvideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSmallvideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent but is told not to attach, so it can build layout
        // parameters from the parent while attaching stays under the caller's control just below.
        View root = inflater.inflate(R.layout.item_smallvideo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSmallvideoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.image_video;
            SelfadaptionImageView imageVideo = rootView.findViewById(id);
            if (imageVideo == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = rootView.findViewById(id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = rootView.findViewById(id);
            if (textTitle == null) {
                break missingId;
            }

            return new ItemSmallvideoBinding((RelativeLayout) rootView, imageVideo, ivPlay,
                    textTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
