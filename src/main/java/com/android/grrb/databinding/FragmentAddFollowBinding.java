/*
 * Binds the fragment_add_follow layout, whose root is a SmartRefreshLayout wrapping a nested
 * header layout, two RecyclerViews and the textTuijian TextView. bind resolves each child by ID in
 * order, wraps the header view in its own HeaderAddFollowBinding, and reuses the root itself as
 * refreshLayout. Callers reach bind through either inflate overload or directly. They get back a
 * fixed set of references, or a NullPointerException naming the first missing ID.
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

public final class FragmentAddFollowBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;

    /**
     * Holds a nested binding rather than a View; the header's own views are reached through it.
     */
    @NonNull
    public final HeaderAddFollowBinding headerAddfollow;

    @NonNull
    public final RecyclerView recyclerMedia;

    @NonNull
    public final RecyclerView recyclerNews;

    /**
     * Same object as the root returned by getRoot, not a separate child.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView textTuijian;

    private FragmentAddFollowBinding(@NonNull SmartRefreshLayout rootView,
            @NonNull HeaderAddFollowBinding headerAddfollow, @NonNull RecyclerView recyclerMedia,
            @NonNull RecyclerView recyclerNews, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull TextView textTuijian) {
        this.rootView = rootView;
        this.headerAddfollow = headerAddfollow;
        this.recyclerMedia = recyclerMedia;
        this.recyclerNews = recyclerNews;
        this.refreshLayout = refreshLayout;
        this.textTuijian = textTuijian;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAddFollowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddFollowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams. When attachToParent is true, parent must be non-null
        // for the addView call below.
        View root = inflater.inflate(R.layout.fragment_add_follow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAddFollowBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its ID left in id.
        int id;
        missingId: {
            id = R.id.header_addfollow;
            View headerAddfollow = rootView.findViewById(id);
            if (headerAddfollow == null) {
                break missingId;
            }
            // The view found under header_addfollow is handed to HeaderAddFollowBinding.bind, and
            // the result is stored in place of the raw view.
            HeaderAddFollowBinding binding_headerAddfollow = HeaderAddFollowBinding.bind(headerAddfollow);

            id = R.id.recycler_media;
            RecyclerView recyclerMedia = rootView.findViewById(id);
            if (recyclerMedia == null) {
                break missingId;
            }

            id = R.id.recycler_news;
            RecyclerView recyclerNews = rootView.findViewById(id);
            if (recyclerNews == null) {
                break missingId;
            }

            // The root is taken as refreshLayout without a lookup. This cast runs only after the
            // header and both recyclers are found, so a root of another type fails with
            // ClassCastException at that point.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

            id = R.id.text_tuijian;
            TextView textTuijian = rootView.findViewById(id);
            if (textTuijian == null) {
                break missingId;
            }

            // rootView and refreshLayout are the same instance, passed twice.
            return new FragmentAddFollowBinding((SmartRefreshLayout) rootView,
                    binding_headerAddfollow, recyclerMedia, recyclerNews, refreshLayout,
                    textTuijian);
        }
        // Resolves the ID left by the break, for example text_tuijian when only that view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
