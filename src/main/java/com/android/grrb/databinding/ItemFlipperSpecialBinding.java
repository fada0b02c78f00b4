/*
 * Binds the item_flipper_special layout, a LinearLayout root with three TextViews:
 * text_newscontent, text_newscontent_three and text_newscontent_two. bind checks them in that
 * order and throws on the first missing one, naming its resource.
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
 * ViewBinding for the layout file {@code item_flipper_special}.
 */
public final class ItemFlipperSpecialBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textNewscontent;

    /**
     * Declared, passed and checked before textNewscontentTwo; the order follows the id names, not
     * the numbers in them.
     */
    @NonNull
    public final TextView textNewscontentThree;

    @NonNull
    public final TextView textNewscontentTwo;

    /**
     * All three parameters are TextViews, so a swapped argument would go unnoticed by type checks.
     * The call in bind must keep the order newscontent, three, two.
     */
    private ItemFlipperSpecialBinding(@NonNull LinearLayout rootView,
            @NonNull TextView textNewscontent, @NonNull TextView textNewscontentThree,
            @NonNull TextView textNewscontentTwo) {
        this.rootView = rootView;
        this.textNewscontent = textNewscontent;
        this.textNewscontentThree = textNewscontentThree;
        this.textNewscontentTwo = textNewscontentTwo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFlipperSpecialBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFlipperSpecialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_flipper_special, parent, false);
        // parent must be non-null when attachToParent is true. The root is added after inflation
        // so the view passed to bind is the layout root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFlipperSpecialBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.text_newscontent;
            TextView textNewscontent = (TextView) rootView.findViewById(id);
            if (textNewscontent == null) {
                break missingId;
            }

            id = R.id.text_newscontent_three;
            TextView textNewscontentThree = (TextView) rootView.findViewById(id);
            if (textNewscontentThree == null) {
                break missingId;
            }

            // If both text_newscontent_three and text_newscontent_two are missing, this break is
            // never reached. The earlier check exits first, and the message names
            // text_newscontent_three.
            id = R.id.text_newscontent_two;
            TextView textNewscontentTwo = (TextView) rootView.findViewById(id);
            if (textNewscontentTwo == null) {
                break missingId;
            }

            return new ItemFlipperSpecialBinding((LinearLayout) rootView, textNewscontent,
                    textNewscontentThree, textNewscontentTwo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
