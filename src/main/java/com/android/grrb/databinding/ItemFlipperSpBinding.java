/*
 * Binds the item_flipper_sp layout, a LinearLayout root holding one ListView with id quality_view,
 * and fails with that id's resource name if the list is missing.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

/**
 * ViewBinding for the layout file {@code item_flipper_sp}.
 */
public final class ItemFlipperSpBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView qualityView;

    private ItemFlipperSpBinding(@NonNull LinearLayout rootView, @NonNull ListView qualityView) {
        this.rootView = rootView;
        this.qualityView = qualityView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFlipperSpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFlipperSpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the inflater returns the layout root. parent, when given,
        // supplies layout params and must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.item_flipper_sp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFlipperSpBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.quality_view;
            // The view with id quality_view must be a ListView or a subclass; any other type
            // throws ClassCastException rather than the missing-view exception.
            ListView qualityView = (ListView) rootView.findViewById(id);
            if (qualityView == null) {
                break missingId;
            }

            return new ItemFlipperSpBinding((LinearLayout) rootView, qualityView);
        }
        // Reached only when the lookup returned null, with id still set to quality_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
