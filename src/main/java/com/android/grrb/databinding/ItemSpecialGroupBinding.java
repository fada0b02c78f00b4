/*
 * Binds the item_special_group layout, whose RelativeLayout root is exposed twice: once as the
 * root and once as the relative field. Only one child, the column name text, is looked up by ID,
 * so bind can fail only on that ID or on the cast of the root.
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

public final class ItemSpecialGroupBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout relative;

    @NonNull
    public final TextView textColumnname;

    private ItemSpecialGroupBinding(@NonNull RelativeLayout rootView,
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
    public static ItemSpecialGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSpecialGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_special_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSpecialGroupBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root doubles as the relative field without a findViewById call, so this cast
            // runs before any lookup, and a root of another type fails at once with a
            // ClassCastException.
            RelativeLayout relative = (RelativeLayout) rootView;

            id = R.id.text_columnname;
            TextView textColumnname = rootView.findViewById(id);
            if (textColumnname == null) {
                break missingId;
            }

            return new ItemSpecialGroupBinding((RelativeLayout) rootView, relative, textColumnname);
        }
        // Reached only through a break, which here can come only from the text_columnname lookup,
        // so the message always names that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
