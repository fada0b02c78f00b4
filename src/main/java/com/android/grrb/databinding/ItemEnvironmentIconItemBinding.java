/*
 * Binds the item_environment_icon_item layout: a RelativeLayout root holding a CircleImageView
 * from the vellavio widget package, a TextView and a RelativeLayout with id relative. bind looks
 * up all three by id in that order and throws on the first missing one, naming its resource.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

import vellavio.android.com.depends.widget.CircleImageView;

/**
 * ViewBinding for the layout file {@code item_environment_icon_item}.
 */
public final class ItemEnvironmentIconItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CircleImageView mediaIcon;

    @NonNull
    public final TextView mediaName;

    /**
     * Found by its id rather than taken from the root, so it is a different view from getRoot().
     * The exception is when the root itself carries the id relative, since findViewById also
     * checks the view it is called on.
     */
    @NonNull
    public final RelativeLayout relative;

    private ItemEnvironmentIconItemBinding(@NonNull RelativeLayout rootView,
            @NonNull CircleImageView mediaIcon, @NonNull TextView mediaName,
            @NonNull RelativeLayout relative) {
        this.rootView = rootView;
        this.mediaIcon = mediaIcon;
        this.mediaName = mediaName;
        this.relative = relative;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEnvironmentIconItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEnvironmentIconItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_environment_icon_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEnvironmentIconItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.media_icon;
            // The view with id media_icon must be the vellavio CircleImageView; a view of an
            // unrelated class there throws ClassCastException.
            CircleImageView mediaIcon = (CircleImageView) rootView.findViewById(id);
            if (mediaIcon == null) {
                break missingId;
            }

            id = R.id.media_name;
            TextView mediaName = (TextView) rootView.findViewById(id);
            if (mediaName == null) {
                break missingId;
            }

            id = R.id.relative;
            RelativeLayout relative = (RelativeLayout) rootView.findViewById(id);
            if (relative == null) {
                break missingId;
            }

            return new ItemEnvironmentIconItemBinding((RelativeLayout) rootView, mediaIcon,
                    mediaName, relative);
        }
        // id still holds the failing lookup. For example, with media_icon and media_name present
        // but relative absent, the message ends with the resource name of relative.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
