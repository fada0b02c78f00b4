/*
 * Binds item_live_item_tab_layout, whose whole layout is a single RoundTextView, so there are no
 * child lookups. inflate parses it and calls bind, which casts the view and uses it as both the
 * root and tvTab.
 */
package com.pribevan.xsb_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_live.R;

/**
 * {@code item_live_item_tab_layout} 布局的 ViewBinding 实现类。
 */
public final class ItemLiveItemTabLayoutBinding implements ViewBinding {
    @NonNull
    private final RoundTextView rootView;

    /**
     * This is the same object as rootView.
     */
    @NonNull
    public final RoundTextView tvTab;

    private ItemLiveItemTabLayoutBinding(@NonNull RoundTextView rootView,
                                         @NonNull RoundTextView tvTab) {
        this.rootView = rootView;
        this.tvTab = tvTab;
    }

    @Override
    @NonNull
    public RoundTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLiveItemTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLiveItemTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so a parent only lends layout params; attaching happens through
        // addView.
        View root = inflater.inflate(R.layout.item_live_item_tab_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLiveItemTabLayoutBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so this explicit check is what turns a null view into a
        // NullPointerException with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A view of any other type fails here with ClassCastException; there is no id to report.
        RoundTextView tvTab = (RoundTextView) rootView;

        return new ItemLiveItemTabLayoutBinding((RoundTextView) rootView, tvTab);
    }
}
