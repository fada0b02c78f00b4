/*
 * Binds one camera item. bind finds four required children under a ConstraintLayout root and
 * throws naming the first missing id. The LiveInfo variable supplies the name text: setLiveInfo
 * stores it and at once writes it into tvName through executePendingBindings. The view therefore
 * shows the new name as soon as the setter returns.
 */
package com.pribevan.xsb_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pribevan.xsb_live.R;
import com.pribevan.xsb_live.mvvm.model.bean.LiveInfo;

/**
 * Binds R.layout.activity_live_room_tab_view_item, one camera of a multi-camera live; liveInfo gives the name.
 */
public class ActivityLiveRoomTabViewItemBinding extends ViewDataBinding {
    /**
     * This is the same ConstraintLayout as the root handed to the superclass, because bind passes
     * rootView for both.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final ImageView imageView10;

    @NonNull
    public final ImageView ivLiveing;

    @NonNull
    public final View tvBg;

    @NonNull
    public final TextView tvName;

    /**
     * Stays null until setLiveInfo is called; getLiveInfo returns this same reference.
     */
    @Nullable
    protected LiveInfo mLiveInfo;

    private ActivityLiveRoomTabViewItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot, @NonNull ImageView imageView10, @NonNull ImageView ivLiveing, @NonNull View tvBg, @NonNull TextView tvName) {
        super(rootView);
        this.clRoot = clRoot;
        this.imageView10 = imageView10;
        this.ivLiveing = ivLiveing;
        this.tvBg = tvBg;
        this.tvName = tvName;
    }

    /**
     * Touches tvName directly, so call it on the main thread. Passing null clears the name.
     */
    public void setLiveInfo(@Nullable LiveInfo liveInfo) {
        this.mLiveInfo = liveInfo;
        executePendingBindings();
    }

    @Nullable
    public LiveInfo getLiveInfo() {
        return mLiveInfo;
    }

    /** Writes the variables into the views, as the layout's binding expressions do. */
    public void executePendingBindings() {
        // A null item gives setText(null), which TextView shows as empty text. Reusing this
        // binding for another item therefore never leaves the previous name behind.
        tvName.setText(mLiveInfo == null ? null : mLiveInfo.getName());
    }

    @NonNull
    public static ActivityLiveRoomTabViewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLiveRoomTabViewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated against parent only for its layout params. It is added only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_live_room_tab_view_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLiveRoomTabViewItemBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in order and id keeps the last one tried. If tv_bg is absent, the
        // message names tv_bg and tv_name is never checked.
        missingId: {
            id = R.id.imageView10;
            ImageView imageView10 = rootView.findViewById(id);
            if (imageView10 == null) {
                break missingId;
            }

            id = R.id.iv_liveing;
            ImageView ivLiveing = rootView.findViewById(id);
            if (ivLiveing == null) {
                break missingId;
            }

            id = R.id.tv_bg;
            View tvBg = rootView.findViewById(id);
            if (tvBg == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            return new ActivityLiveRoomTabViewItemBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, imageView10, ivLiveing, tvBg, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
