/*
 * Binds a list layout whose root is a SmartRefreshLayout and which contains one RecyclerView.
 * inflate builds the tree from R.layout.fragment_special_list and passes it to bind, which finds
 * the RecyclerView by id and reuses the root as refreshLayout. If the RecyclerView is missing,
 * bind throws with that id's resource name.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentSpecialListBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private FragmentSpecialListBinding(@NonNull SmartRefreshLayout rootView,
            @NonNull RecyclerView recycler, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSpecialListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSpecialListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root itself; attachment, when
        // asked for, is done by the addView below and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_special_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSpecialListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // recycler is the only id looked up, so it is the only one this block can report.
        missingId: {
            id = R.id.recycler;
            RecyclerView recycler = rootView.findViewById(id);
            if (recycler == null) {
                break missingId;
            }

            // The root itself serves as the refresh layout; a root of another type fails this cast
            // with ClassCastException.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

            return new FragmentSpecialListBinding((SmartRefreshLayout) rootView, recycler,
                    refreshLayout);
        }
        // Reached only when recycler is null; the message carries the resource name of
        // R.id.recycler.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
