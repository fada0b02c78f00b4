/*
 * Binds the item_viewpager_home_tab layout, a RelativeLayout root with a single PhotoView from the
 * PhotoView library under pv_photo. inflate creates the tree and passes it to bind. bind returns a
 * binding holding the root and the photo view, or throws a NullPointerException naming pv_photo
 * when that view is absent.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class ItemViewpagerHomeTabBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final PhotoView pvPhoto;

    private ItemViewpagerHomeTabBinding(@NonNull RelativeLayout rootView, @NonNull PhotoView pvPhoto) {
        this.rootView = rootView;
        this.pvPhoto = pvPhoto;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemViewpagerHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attachment, the root is inflated without layout parameters
        // from a parent, and the caller must add it to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemViewpagerHomeTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_viewpager_home_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemViewpagerHomeTabBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.pv_photo;
            PhotoView pvPhoto = rootView.findViewById(id);
            if (pvPhoto == null) {
                break missingId;
            }

            return new ItemViewpagerHomeTabBinding((RelativeLayout) rootView, pvPhoto);
        }
        // pv_photo is the only ID looked up, so it is the only name this message can carry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
