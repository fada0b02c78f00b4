/*
 * Holds typed references to six child views of the item_wish_comment layout under a
 * ConstraintLayout root. Either inflate method creates the layout and hands its new root to bind,
 * and bind can also wrap a root that was inflated elsewhere. bind looks the views up by id in a
 * fixed order and builds the binding through the private constructor. If an id is not found, it
 * throws a NullPointerException naming that id, so a binding never holds a null field.
 */
package com.pribevan.xsb_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.item.ImgTextLayout;
import com.pribevan.xsb_live.R;

public final class ItemWishCommentBinding implements ViewBinding {
    /**
     * Reachable only through getRoot; bind casts the root to ConstraintLayout, so a root of
     * another type throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircleImageView civAuthorAvatar;

    @NonNull
    public final FrameLayout flAuthorAvatar;

    @NonNull
    public final ImgTextLayout itlZan;

    @NonNull
    public final RoundTextView rtvPublishTime;

    @NonNull
    public final RoundTextView rtvUserName;

    @NonNull
    public final RoundTextView rtvWishContent;

    /**
     * Private, so bind is the only way to build one, and bind passes only views it has already
     * checked for null.
     */
    private ItemWishCommentBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView civAuthorAvatar,
            @NonNull FrameLayout flAuthorAvatar, @NonNull ImgTextLayout itlZan,
            @NonNull RoundTextView rtvPublishTime, @NonNull RoundTextView rtvUserName,
            @NonNull RoundTextView rtvWishContent) {
        this.rootView = rootView;
        this.civAuthorAvatar = civAuthorAvatar;
        this.flAuthorAvatar = flAuthorAvatar;
        this.itlZan = itlZan;
        this.rtvPublishTime = rtvPublishTime;
        this.rtvUserName = rtvUserName;
        this.rtvWishContent = rtvWishContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWishCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWishCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached, so the parent only supplies layout params for the root.
        // Attaching is done separately below, so bind always receives the new root rather than the
        // parent that an attaching inflate would return.
        View root = inflater.inflate(R.layout.item_wish_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWishCommentBinding bind(@NonNull View rootView) {
        // The first view that is not found breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.civ_author_avatar;
            CircleImageView civAuthorAvatar = rootView.findViewById(id);
            if (civAuthorAvatar == null) {
                break missingId;
            }

            id = R.id.fl_author_avatar;
            FrameLayout flAuthorAvatar = rootView.findViewById(id);
            if (flAuthorAvatar == null) {
                break missingId;
            }

            id = R.id.itl_zan;
            ImgTextLayout itlZan = rootView.findViewById(id);
            if (itlZan == null) {
                break missingId;
            }

            id = R.id.rtv_publish_time;
            RoundTextView rtvPublishTime = rootView.findViewById(id);
            if (rtvPublishTime == null) {
                break missingId;
            }

            id = R.id.rtv_user_name;
            RoundTextView rtvUserName = rootView.findViewById(id);
            if (rtvUserName == null) {
                break missingId;
            }

            id = R.id.rtv_wish_content;
            RoundTextView rtvWishContent = rootView.findViewById(id);
            if (rtvWishContent == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed. For example, if fl_author_avatar were
            // absent, the break after its lookup would leave id holding R.id.fl_author_avatar and
            // skip the last four lookups.
            return new ItemWishCommentBinding((ConstraintLayout) rootView, civAuthorAvatar,
                    flAuthorAvatar, itlZan, rtvPublishTime, rtvUserName, rtvWishContent);
        }
        // getResourceName turns the numeric id back into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
