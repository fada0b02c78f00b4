/*
 * Binds the fragment_work_notify layout, a FrameLayout root holding a LoadingView and an
 * XRecyclerView, so callers reach both without lookups. Both inflate overloads end in bind, which
 * requires lv_loading and message_recycler and throws NullPointerException naming the first one
 * absent.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.LoadingView;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_mine.R;

public final class FragmentWorkNotifyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LoadingView lvLoading;

    @NonNull
    public final XRecyclerView messageRecycler;

    private FragmentWorkNotifyBinding(@NonNull FrameLayout rootView, @NonNull LoadingView lvLoading,
            @NonNull XRecyclerView messageRecycler) {
        this.rootView = rootView;
        this.lvLoading = lvLoading;
        this.messageRecycler = messageRecycler;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWorkNotifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWorkNotifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only for layout params; with attach false the layout's root itself
        // comes back, which keeps the FrameLayout cast in bind valid.
        View root = inflater.inflate(R.layout.fragment_work_notify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWorkNotifyBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's ID.
        int id;
        missingId: {
            // lv_loading is checked before message_recycler, so if both are missing the message
            // names lv_loading.
            id = R.id.lv_loading;
            LoadingView lvLoading = (LoadingView) rootView.findViewById(id);
            if (lvLoading == null) {
                break missingId;
            }

            id = R.id.message_recycler;
            XRecyclerView messageRecycler = (XRecyclerView) rootView.findViewById(id);
            if (messageRecycler == null) {
                break missingId;
            }

            // A root other than FrameLayout throws ClassCastException here, only after both views
            // were found.
            return new FragmentWorkNotifyBinding((FrameLayout) rootView, lvLoading, messageRecycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
