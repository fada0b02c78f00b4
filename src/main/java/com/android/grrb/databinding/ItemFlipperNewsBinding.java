/*
 * Binds the item_flipper_news layout, a LinearLayout root with one TextView, text_newscontent.
 * bind throws with that id's resource name if the view is absent.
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

/**
 * ViewBinding for the layout file {@code item_flipper_news}.
 */
public final class ItemFlipperNewsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textNewscontent;

    private ItemFlipperNewsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView textNewscontent) {
        this.rootView = rootView;
        this.textNewscontent = textNewscontent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFlipperNewsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root carries no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFlipperNewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root that bind expects. When
        // attachToParent is true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_flipper_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFlipperNewsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.text_newscontent;
            TextView textNewscontent = (TextView) rootView.findViewById(id);
            if (textNewscontent == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other root type throws ClassCastException here,
            // after the lookup has succeeded.
            return new ItemFlipperNewsBinding((LinearLayout) rootView, textNewscontent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
