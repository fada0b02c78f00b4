/*
 * Binds the item_special_head layout, a LinearLayout root holding one heading text view. inflate
 * builds the tree from the layout resource and passes it to bind. bind looks up text_head and
 * either returns a binding with both views or throws a NullPointerException naming the missing ID.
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

public final class ItemSpecialHeadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textHead;

    private ItemSpecialHeadBinding(@NonNull LinearLayout rootView, @NonNull TextView textHead) {
        this.rootView = rootView;
        this.textHead = textHead;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSpecialHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSpecialHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here the parent, when given, only supplies layout parameters. The new root is added to
        // it below only if attachToParent is true, and then the parent must not be null.
        View root = inflater.inflate(R.layout.item_special_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSpecialHeadBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.text_head;
            TextView textHead = rootView.findViewById(id);
            if (textHead == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout, matching the type of the
            // root field.
            return new ItemSpecialHeadBinding((LinearLayout) rootView, textHead);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
