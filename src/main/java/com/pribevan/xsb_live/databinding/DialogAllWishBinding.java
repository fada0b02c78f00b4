/*
 * Gives typed access to the close icon, content container, tab strip and pager of the
 * dialog_all_wish layout. inflate inflates the layout and passes its root to bind, and bind can
 * also be called directly on a hierarchy that is already inflated. bind finds each id under the
 * root, casts it, and either returns a binding whose fields are all non-null or throws naming the
 * first missing id.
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
import androidx.viewpager.widget.ViewPager;

import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.xsb_live.R;

public final class DialogAllWishBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCloseWish;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final ViewPagerTabLayout tplWishTitle;

    @NonNull
    public final ViewPager vpWishComment;

    private DialogAllWishBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCloseWish,
            @NonNull LinearLayout llContent, @NonNull ViewPagerTabLayout tplWishTitle,
            @NonNull ViewPager vpWishComment) {
        this.rootView = rootView;
        this.ivCloseWish = ivCloseWish;
        this.llContent = llContent;
        this.tplWishTitle = tplWishTitle;
        this.vpWishComment = vpWishComment;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAllWishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAllWishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so that the inflated root, not the parent, is returned and
        // bound. When attachToParent is true, parent must be non-null because addView is called on
        // it.
        View root = inflater.inflate(R.layout.dialog_all_wish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAllWishBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failing one can be named in the exception.
        int id;
        // Every failed lookup breaks to the throw after this block, and success returns from
        // inside it.
        missingId: {
            id = R.id.iv_close_wish;
            ImageView ivCloseWish = (ImageView) rootView.findViewById(id);
            if (ivCloseWish == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.tpl_wish_title;
            ViewPagerTabLayout tplWishTitle = (ViewPagerTabLayout) rootView.findViewById(id);
            if (tplWishTitle == null) {
                break missingId;
            }

            // If tpl_wish_title and vp_wish_comment are both missing, the tab layout id is
            // reported, because it is checked first.
            id = R.id.vp_wish_comment;
            ViewPager vpWishComment = (ViewPager) rootView.findViewById(id);
            if (vpWishComment == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new DialogAllWishBinding((ConstraintLayout) rootView, ivCloseWish, llContent, tplWishTitle,
                    vpWishComment);
        }
        // id still holds the id whose lookup returned null. Its resource name, such as
        // package:id/ll_content, is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
