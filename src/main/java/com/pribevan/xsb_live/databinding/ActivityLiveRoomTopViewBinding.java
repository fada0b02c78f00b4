/*
 * Binds the top bar. bind looks up nine required child views under the ConstraintLayout root, one
 * id at a time. It either builds the binding or throws a NullPointerException naming the first id
 * it could not find. inflate creates the tree from the layout and sends it through the same bind,
 * so both entry points share one check.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_live.R;
import com.pribevan.xsb_live.widget.LiveHeaderMarqueeTextView;

/**
 * Binds R.layout.activity_live_room_top_view, the top bar of the live rooms; its root is clTopBar.
 */
public final class ActivityLiveRoomTopViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the same object that getRoot returns, because bind passes rootView for both
     * parameters.
     */
    @NonNull
    public final ConstraintLayout clTopBar;

    @NonNull
    public final ImageView close;

    /**
     * A ConstraintLayout Group reapplies its own visibility to the views it references on each
     * layout. Hiding one member on its own can be undone while the group stays visible.
     */
    @NonNull
    public final Group groupCommentNum;

    /**
     * The same Group rule holds for the views it references.
     */
    @NonNull
    public final Group groupWatchNum;

    @NonNull
    public final ImageView ivCommentNum;

    @NonNull
    public final ImageView ivWatchNum;

    @NonNull
    public final ImageView liveIcon;

    /**
     * The view at R.id.live_title must be this class or a subclass. findViewById's generic result
     * is cast on assignment, so any other type throws ClassCastException.
     */
    @NonNull
    public final LiveHeaderMarqueeTextView liveTitle;

    @NonNull
    public final TextView tvCommentNum;

    @NonNull
    public final TextView tvWatchNum;

    private ActivityLiveRoomTopViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTopBar, @NonNull ImageView close, @NonNull Group groupCommentNum, @NonNull Group groupWatchNum, @NonNull ImageView ivCommentNum, @NonNull ImageView ivWatchNum, @NonNull ImageView liveIcon, @NonNull LiveHeaderMarqueeTextView liveTitle, @NonNull TextView tvCommentNum, @NonNull TextView tvWatchNum) {
        this.rootView = rootView;
        this.clTopBar = clTopBar;
        this.close = close;
        this.groupCommentNum = groupCommentNum;
        this.groupWatchNum = groupWatchNum;
        this.ivCommentNum = ivCommentNum;
        this.ivWatchNum = ivWatchNum;
        this.liveIcon = liveIcon;
        this.liveTitle = liveTitle;
        this.tvCommentNum = tvCommentNum;
        this.tvWatchNum = tvWatchNum;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLiveRoomTopViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are dropped until the view is added to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLiveRoomTopViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, or addView below throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_live_room_top_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLiveRoomTopViewBinding bind(@NonNull View rootView) {
        int id;
        // Suppose close and both groups are found but iv_comment_num is missing. id then holds
        // R.id.iv_comment_num at the break, the remaining ids are never looked up, and the message
        // ends with that resource's full name.
        missingId: {
            id = R.id.close;
            ImageView close = rootView.findViewById(id);
            if (close == null) {
                break missingId;
            }

            id = R.id.group_comment_num;
            Group groupCommentNum = rootView.findViewById(id);
            if (groupCommentNum == null) {
                break missingId;
            }

            id = R.id.group_watch_num;
            Group groupWatchNum = rootView.findViewById(id);
            if (groupWatchNum == null) {
                break missingId;
            }

            id = R.id.iv_comment_num;
            ImageView ivCommentNum = rootView.findViewById(id);
            if (ivCommentNum == null) {
                break missingId;
            }

            id = R.id.iv_watch_num;
            ImageView ivWatchNum = rootView.findViewById(id);
            if (ivWatchNum == null) {
                break missingId;
            }

            id = R.id.live_icon;
            ImageView liveIcon = rootView.findViewById(id);
            if (liveIcon == null) {
                break missingId;
            }

            id = R.id.live_title;
            LiveHeaderMarqueeTextView liveTitle = rootView.findViewById(id);
            if (liveTitle == null) {
                break missingId;
            }

            id = R.id.tv_comment_num;
            TextView tvCommentNum = rootView.findViewById(id);
            if (tvCommentNum == null) {
                break missingId;
            }

            id = R.id.tv_watch_num;
            TextView tvWatchNum = rootView.findViewById(id);
            if (tvWatchNum == null) {
                break missingId;
            }

            // rootView is cast twice to fill both rootView and clTopBar. A root of another class
            // throws ClassCastException here.
            return new ActivityLiveRoomTopViewBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, close, groupCommentNum, groupWatchNum, ivCommentNum, ivWatchNum, liveIcon, liveTitle, tvCommentNum, tvWatchNum);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
