/*
 * Binds the item_children_column layout, whose RelativeLayout root is exposed both by getRoot and
 * as the field relative, plus one TextView. Since relative is the root itself, bind does a single
 * id lookup and can only fail on text_columnname.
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
 * ViewBinding for the layout file {@code item_children_column}.
 */
public final class ItemChildrenColumnBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout relative;

    @NonNull
    public final TextView textColumnname;

    private ItemChildrenColumnBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout relative, @NonNull TextView textColumnname) {
        this.rootView = rootView;
        this.relative = relative;
        this.textColumnname = textColumnname;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChildrenColumnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChildrenColumnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_children_column, parent, false);
        // parent must be non-null when attachToParent is true, otherwise addView throws
        // NullPointerException. The view is added only after inflation so that the root returned
        // below is this layout, not the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChildrenColumnBinding bind(@NonNull View rootView) {
        // There is no lookup for relative. The root is cast before any id check, so a root of
        // another type throws ClassCastException rather than the missing-view error.
        RelativeLayout relative = (RelativeLayout) rootView;

        int id;
        missingId: {
            id = R.id.text_columnname;
            TextView textColumnname = (TextView) rootView.findViewById(id);
            if (textColumnname == null) {
                break missingId;
            }

            return new ItemChildrenColumnBinding((RelativeLayout) rootView, relative, textColumnname);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
