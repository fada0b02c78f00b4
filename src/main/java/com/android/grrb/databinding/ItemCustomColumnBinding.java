/*
 * Binds the item_custom_column layout: a RelativeLayout root, also exposed as relative, containing
 * a RelativeLayout with id layout_close and a TextView. bind looks up layout_close, takes the root
 * as relative, then looks up text_columnname. If either lookup returns null, it throws with the
 * missing id's resource name.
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

/**
 * ViewBinding for the layout file {@code item_custom_column}.
 */
public final class ItemCustomColumnBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout layoutClose;

    @NonNull
    public final RelativeLayout relative;

    @NonNull
    public final TextView textColumnname;

    private ItemCustomColumnBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout layoutClose, @NonNull RelativeLayout relative,
            @NonNull TextView textColumnname) {
        this.rootView = rootView;
        this.layoutClose = layoutClose;
        this.relative = relative;
        this.textColumnname = textColumnname;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCustomColumnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCustomColumnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_custom_column, parent, false);
        // parent must be non-null here. It is added to only after inflating, so the root returned
        // for bind is this layout rather than the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCustomColumnBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.layout_close;
            RelativeLayout layoutClose = (RelativeLayout) rootView.findViewById(id);
            if (layoutClose == null) {
                break missingId;
            }

            // Assigned from the root, not found by id, so it never triggers the missing-view
            // exception. The cast comes after the layout_close check, so a missing layout_close is
            // reported before a wrong root type.
            RelativeLayout relative = (RelativeLayout) rootView;

            id = R.id.text_columnname;
            TextView textColumnname = (TextView) rootView.findViewById(id);
            if (textColumnname == null) {
                break missingId;
            }

            // rootView and relative are the same object, so getRoot() and relative always give one
            // view.
            return new ItemCustomColumnBinding((RelativeLayout) rootView, layoutClose, relative,
                    textColumnname);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
