/*
 * Binds the item_greenhouse_cardview layout: a LinearLayout root holding a
 * CustomFourCornerRoundImageView, two TextViews and a CircleImageView, both image classes from
 * this app's own widget package. bind looks up image_1, text_name, text_title and
 * user_header_url_iv in that order. It throws on the first missing one, naming its resource.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;
import com.android.grrb.widget.CircleImageView;
import com.android.grrb.widget.CustomFourCornerRoundImageView;

/**
 * ViewBinding for the layout file {@code item_greenhouse_cardview}.
 */
public final class ItemGreenhouseCardviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound to the id image_1, not image1.
     */
    @NonNull
    public final CustomFourCornerRoundImageView image1;

    @NonNull
    public final TextView textName;

    @NonNull
    public final TextView textTitle;

    /**
     * This CircleImageView is com.android.grrb.widget.CircleImageView, not the vellavio class of
     * the same name used by ItemEnvironmentIconItemBinding. The layout must use the matching class
     * or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final CircleImageView userHeaderUrlIv;

    private ItemGreenhouseCardviewBinding(@NonNull LinearLayout rootView,
            @NonNull CustomFourCornerRoundImageView image1, @NonNull TextView textName,
            @NonNull TextView textTitle, @NonNull CircleImageView userHeaderUrlIv) {
        this.rootView = rootView;
        this.image1 = image1;
        this.textName = textName;
        this.textTitle = textTitle;
        this.userHeaderUrlIv = userHeaderUrlIv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGreenhouseCardviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGreenhouseCardviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_greenhouse_cardview, parent, false);
        // With attachToParent true, parent must be non-null. Adding after inflation keeps root as
        // this layout rather than the parent the inflater would otherwise return.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGreenhouseCardviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.image_1;
            // The cast runs before the null check. A null result casts without error, but a view
            // of another class throws ClassCastException here, before text_name is looked up.
            CustomFourCornerRoundImageView image1 = (CustomFourCornerRoundImageView) rootView.findViewById(id);
            if (image1 == null) {
                break missingId;
            }

            id = R.id.text_name;
            TextView textName = (TextView) rootView.findViewById(id);
            if (textName == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = (TextView) rootView.findViewById(id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.user_header_url_iv;
            CircleImageView userHeaderUrlIv = (CircleImageView) rootView.findViewById(id);
            if (userHeaderUrlIv == null) {
                break missingId;
            }

            // textName and textTitle are both TextViews, so their positions in this call decide
            // which field gets which view.
            return new ItemGreenhouseCardviewBinding((LinearLayout) rootView, image1, textName,
                    textTitle, userHeaderUrlIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
