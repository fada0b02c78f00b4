/*
 * Binds the item_usercenter_article layout, whose LinearLayout root also serves as the
 * layoutItemNormal field and contains a time and a title text view. inflate builds the tree from
 * the layout resource and passes it on to bind. bind casts the root, then resolves text_time and
 * text_title in that order, and throws a NullPointerException naming the first ID it cannot find.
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

public final class ItemUsercenterArticleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutItemNormal;

    @NonNull
    public final TextView textTime;

    @NonNull
    public final TextView textTitle;

    private ItemUsercenterArticleBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutItemNormal, @NonNull TextView textTime,
            @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.layoutItemNormal = layoutItemNormal;
        this.textTime = textTime;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUsercenterArticleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUsercenterArticleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only for layout parameters; attachment happens explicitly
        // afterwards, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_usercenter_article, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUsercenterArticleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is reused without a lookup, so layoutItemNormal and getRoot return the same
            // object. The cast also means bind rejects a root that is not a LinearLayout with a
            // ClassCastException before any ID is checked.
            LinearLayout layoutItemNormal = (LinearLayout) rootView;

            id = R.id.text_time;
            TextView textTime = rootView.findViewById(id);
            if (textTime == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = rootView.findViewById(id);
            if (textTitle == null) {
                break missingId;
            }

            return new ItemUsercenterArticleBinding((LinearLayout) rootView, layoutItemNormal,
                    textTime, textTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
