/*
 * Binds item_wish_author, a ConstraintLayout root with ten typed children: a CircleImageView, an
 * ImgTextLayout, three ImageViews, a LinearLayout and four RoundTextViews. inflate parses the
 * layout and passes the root to bind, which can also wrap an existing view. bind looks each child
 * up by id in a fixed order and uses a labeled block so that the first missing one skips the rest
 * and leads to a single throw. Only when all ten are found does the private constructor build the
 * instance, so every public field is non-null once bind returns.
 */
package com.pribevan.xsb_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.item.ImgTextLayout;
import com.pribevan.xsb_live.R;

/**
 * {@code item_wish_author} 布局的 ViewBinding 实现类。
 */
public final class ItemWishAuthorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircleImageView civAuthorAvatar;

    @NonNull
    public final ImgTextLayout itlZan;

    /**
     * The iv_wish_comment id name also appears in ItemInputViewBinding. Lookups are scoped to this
     * layout's root, so the two layouts do not interfere.
     */
    @NonNull
    public final ImageView ivSubscribe;

    @NonNull
    public final ImageView ivTop;

    @NonNull
    public final ImageView ivWishComment;

    @NonNull
    public final LinearLayout llWishComment;

    @NonNull
    public final RoundTextView rtvAuthorNickname;

    @NonNull
    public final RoundTextView rtvWishCommentCount;

    @NonNull
    public final RoundTextView rtvWishContent;

    @NonNull
    public final RoundTextView rtvWishTime;

    /**
     * Private, so bind is the only source of instances and the non-null guarantee on every field
     * holds.
     */
    private ItemWishAuthorBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull CircleImageView civAuthorAvatar,
                                  @NonNull ImgTextLayout itlZan,
                                  @NonNull ImageView ivSubscribe,
                                  @NonNull ImageView ivTop,
                                  @NonNull ImageView ivWishComment,
                                  @NonNull LinearLayout llWishComment,
                                  @NonNull RoundTextView rtvAuthorNickname,
                                  @NonNull RoundTextView rtvWishCommentCount,
                                  @NonNull RoundTextView rtvWishContent,
                                  @NonNull RoundTextView rtvWishTime) {
        this.rootView = rootView;
        this.civAuthorAvatar = civAuthorAvatar;
        this.itlZan = itlZan;
        this.ivSubscribe = ivSubscribe;
        this.ivTop = ivTop;
        this.ivWishComment = ivWishComment;
        this.llWishComment = llWishComment;
        this.rtvAuthorNickname = rtvAuthorNickname;
        this.rtvWishCommentCount = rtvWishCommentCount;
        this.rtvWishContent = rtvWishContent;
        this.rtvWishTime = rtvWishTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWishAuthorBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the addView branch is never reached and the caller
        // attaches the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWishAuthorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false even when attaching, and the explicit addView below adds the
        // root once; bind receives the same root in both cases.
        View root = inflater.inflate(R.layout.item_wish_author, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWishAuthorBinding bind(@NonNull View rootView) {
        // id is kept outside the labeled block so the throw after it can still read the last id
        // tried.
        int id;

        missingId: {
            // The check order, not the layout order, decides which view is reported when several
            // are absent. For example, if both iv_top and rtv_wish_time are missing, iv_top is
            // named because its check runs first and the break skips the rest.
            id = R.id.civ_author_avatar;
            CircleImageView civAuthorAvatar = rootView.findViewById(id);
            if (civAuthorAvatar == null) {
                break missingId;
            }

            id = R.id.itl_zan;
            ImgTextLayout itlZan = rootView.findViewById(id);
            if (itlZan == null) {
                break missingId;
            }

            id = R.id.iv_subscribe;
            ImageView ivSubscribe = rootView.findViewById(id);
            if (ivSubscribe == null) {
                break missingId;
            }

            id = R.id.iv_top;
            ImageView ivTop = rootView.findViewById(id);
            if (ivTop == null) {
                break missingId;
            }

            id = R.id.iv_wish_comment;
            ImageView ivWishComment = rootView.findViewById(id);
            if (ivWishComment == null) {
                break missingId;
            }

            id = R.id.ll_wish_comment;
            LinearLayout llWishComment = rootView.findViewById(id);
            if (llWishComment == null) {
                break missingId;
            }

            id = R.id.rtv_author_nickname;
            RoundTextView rtvAuthorNickname = rootView.findViewById(id);
            if (rtvAuthorNickname == null) {
                break missingId;
            }

            id = R.id.rtv_wish_comment_count;
            RoundTextView rtvWishCommentCount = rootView.findViewById(id);
            if (rtvWishCommentCount == null) {
                break missingId;
            }

            id = R.id.rtv_wish_content;
            RoundTextView rtvWishContent = rootView.findViewById(id);
            if (rtvWishContent == null) {
                break missingId;
            }

            id = R.id.rtv_wish_time;
            RoundTextView rtvWishTime = rootView.findViewById(id);
            if (rtvWishTime == null) {
                break missingId;
            }

            // The root is cast only here, after all ten lookups succeed, so a root that is not a
            // ConstraintLayout is detected after the children are confirmed.
            return new ItemWishAuthorBinding((ConstraintLayout) rootView, civAuthorAvatar, itlZan, ivSubscribe, ivTop, ivWishComment, llWishComment, rtvAuthorNickname, rtvWishCommentCount, rtvWishContent, rtvWishTime);
        }

        // Reached only by a break. getResourceName turns the failing id into a name of the form
        // package:id/itl_zan, so the message points to the exact view that is missing from the
        // layout.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
