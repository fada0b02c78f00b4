/*
 * Holds typed references to the item_all_columns views: a LinearLayout root with a RecyclerView
 * and a TextView inside. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up each child by id and throws on the first one it cannot find, naming it, so an
 * instance exists only when all three views were found.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

/**
 * item_all_columns 的 ViewBinding 类。
 */
public final class ItemAllColumnsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView textColumnname;

    private ItemAllColumnsBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recycler, @NonNull TextView textColumnname) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.textColumnname = textColumnname;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAllColumnsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAllColumnsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, because with true the inflater would
        // return the parent and bind would then search the parent instead of this layout's root. A
        // non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.item_all_columns, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAllColumnsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.recycler;
            RecyclerView recycler = (RecyclerView) rootView.findViewById(id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.text_columnname;
            TextView textColumnname = (TextView) rootView.findViewById(id);
            if (textColumnname == null) {
                break missingId;
            }

            return new ItemAllColumnsBinding((LinearLayout) rootView, recycler, textColumnname);
        }
        // Reached only through a break, so id holds the lookup that failed. If recycler exists but
        // text_columnname does not, the message ends with the resource name of text_columnname.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
