/*
 * Binds the item_flipper_second layout: a LinearLayout root with one TextView under the id
 * text_newscontent. This is the same id name that ItemFlipperNewsBinding looks up in its own
 * layout.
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
 * ViewBinding for the layout file {@code item_flipper_second}.
 */
public final class ItemFlipperSecondBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textNewscontent;

    private ItemFlipperSecondBinding(@NonNull LinearLayout rootView,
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
    public static ItemFlipperSecondBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFlipperSecondBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_flipper_second, parent, false);
        // Adding after inflation, rather than inflating with attachToRoot true, keeps root
        // pointing at this layout instead of parent. parent must be non-null here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFlipperSecondBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.text_newscontent;
            // A null result means no view with that id exists under the root. Control leaves the
            // block, and the exception below names text_newscontent.
            TextView textNewscontent = (TextView) rootView.findViewById(id);
            if (textNewscontent == null) {
                break missingId;
            }

            return new ItemFlipperSecondBinding((LinearLayout) rootView, textNewscontent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
