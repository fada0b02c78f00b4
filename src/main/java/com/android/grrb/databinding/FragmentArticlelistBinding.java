/*
 * Binds the fragment_articlelist layout, a SmartRefreshLayout root holding a RecyclerView and the
 * textTip TextView. Both inflate overloads end in bind, which finds recycler and text_tip by ID
 * and uses the root itself as refreshLayout. If either child is absent, bind throws
 * NullPointerException naming the first missing ID.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentArticlelistBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final RecyclerView recycler;

    /**
     * Refers to the root view itself, so it is the same object getRoot returns.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView textTip;

    private FragmentArticlelistBinding(@NonNull SmartRefreshLayout rootView,
            @NonNull RecyclerView recycler, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull TextView textTip) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.refreshLayout = refreshLayout;
        this.textTip = textTip;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentArticlelistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentArticlelistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent shapes LayoutParams only. If attachToParent is true with a null parent, the call
        // fails at addView.
        View root = inflater.inflate(R.layout.fragment_articlelist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentArticlelistBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its ID left in id.
        int id;
        missingId: {
            // Lookup order is recycler, then text_tip. If both are absent, the message names
            // recycler.
            id = R.id.recycler;
            RecyclerView recycler = rootView.findViewById(id);
            if (recycler == null) {
                break missingId;
            }

            // Taken from the root by cast, not by ID, between the two lookups. A root that is not
            // a SmartRefreshLayout fails here with ClassCastException once recycler has been
            // found.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

            id = R.id.text_tip;
            TextView textTip = rootView.findViewById(id);
            if (textTip == null) {
                break missingId;
            }

            return new FragmentArticlelistBinding((SmartRefreshLayout) rootView, recycler,
                    refreshLayout, textTip);
        }
        // Turns the ID left by the break into its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
