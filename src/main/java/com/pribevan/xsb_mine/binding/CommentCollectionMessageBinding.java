/*
 * Binds a layout whose root is itself a NoTouchableRecyclerView, so no child lookup takes place.
 * bind only rejects a null view and casts it, and the single public field and getRoot both refer
 * to that same object.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.widget.NoTouchableRecyclerView;
import com.pribevan.xsb_mine.R;

public final class CommentCollectionMessageBinding implements ViewBinding {
    @NonNull
    private final NoTouchableRecyclerView rootView;

    /**
     * This is the same instance as rootView, not a child of it.
     */
    @NonNull
    public final NoTouchableRecyclerView rlvShowItem;

    private CommentCollectionMessageBinding(@NonNull NoTouchableRecyclerView rootView, @NonNull NoTouchableRecyclerView rlvShowItem) {
        this.rootView = rootView;
        this.rlvShowItem = rlvShowItem;
    }

    @Override
    @NonNull
    public NoTouchableRecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentCollectionMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentCollectionMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added by hand when asked. With attachToParent true,
        // parent must be non-null.
        View root = inflater.inflate(R.layout.xsb_mine_layout_comment_collection_message_recyclerview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentCollectionMessageBinding bind(@NonNull View rootView) {
        // The cast below would let null through without complaint, so this explicit check is the
        // only thing that stops a binding from being built around a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is any other view type.
        NoTouchableRecyclerView rlvShowItem = (NoTouchableRecyclerView) rootView;
        return new CommentCollectionMessageBinding((NoTouchableRecyclerView) rootView, rlvShowItem);
    }
}
