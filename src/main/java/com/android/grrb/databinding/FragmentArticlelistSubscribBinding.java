/*
 * Binds the fragment_articlelist_subscrib layout, a SmartRefreshLayout root holding a
 * layoutNotLogin FrameLayout and a RecyclerView. bind finds the two children by ID and takes the
 * root itself as refreshLayout. It either returns a holder with fixed references or throws
 * NullPointerException naming the first missing ID. Both inflate overloads end in bind.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentArticlelistSubscribBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;

    /**
     * The view at layout_not_login must be a FrameLayout or a subclass, or the assignment in bind
     * throws ClassCastException.
     */
    @NonNull
    public final FrameLayout layoutNotLogin;

    @NonNull
    public final RecyclerView recycler;

    /**
     * Same object as the root, not a child found by ID.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private FragmentArticlelistSubscribBinding(@NonNull SmartRefreshLayout rootView,
            @NonNull FrameLayout layoutNotLogin, @NonNull RecyclerView recycler,
            @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.layoutNotLogin = layoutNotLogin;
        this.recycler = recycler;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentArticlelistSubscribBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentArticlelistSubscribBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so bind receives the inflated root. Attaching below requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_articlelist_subscrib, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentArticlelistSubscribBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its ID left in id.
        int id;
        missingId: {
            id = R.id.layout_not_login;
            FrameLayout layoutNotLogin = rootView.findViewById(id);
            if (layoutNotLogin == null) {
                break missingId;
            }

            // recycler is also the ID used in fragment_articlelist. R.id entries with one name
            // share one value, but the lookup searches only this tree.
            id = R.id.recycler;
            RecyclerView recycler = rootView.findViewById(id);
            if (recycler == null) {
                break missingId;
            }

            // The cast runs only after both lookups succeed, so a wrong root type surfaces as
            // ClassCastException rather than the missing-view error.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

            return new FragmentArticlelistSubscribBinding((SmartRefreshLayout) rootView,
                    layoutNotLogin, recycler, refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
