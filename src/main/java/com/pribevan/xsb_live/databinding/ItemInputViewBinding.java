/*
 * Binds item_input_view: a ConstraintLayout root with two ImageViews, a LinearLayout and two
 * RoundTextViews. Both inflate overloads parse the layout and finish in bind. bind looks up the
 * children in a fixed order and throws on the first missing id. The root is exposed twice,
 * privately through getRoot and publicly as the root field, and both are the same object.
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

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_live.R;

/**
 * {@code item_input_view} 布局的 ViewBinding 实现类。
 */
public final class ItemInputViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnVoice;

    @NonNull
    public final ImageView ivWishComment;

    @NonNull
    public final LinearLayout llWish;

    /**
     * This is not a separate child: bind fills it with rootView cast to ConstraintLayout, so it is
     * identical to getRoot().
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RoundTextView rtvWishText;

    @NonNull
    public final RoundTextView tvTextHint;

    private ItemInputViewBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull ImageView btnVoice,
                                 @NonNull ImageView ivWishComment,
                                 @NonNull LinearLayout llWish,
                                 @NonNull ConstraintLayout root,
                                 @NonNull RoundTextView rtvWishText,
                                 @NonNull RoundTextView tvTextHint) {
        this.rootView = rootView;
        this.btnVoice = btnVoice;
        this.ivWishComment = ivWishComment;
        this.llWish = llWish;
        this.root = root;
        this.rtvWishText = rtvWishText;
        this.tvTextHint = tvTextHint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInputViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and attachToParent false, so the caller attaches the returned
        // root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInputViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent passed here only supplies layout params. Attaching is done by the explicit
        // addView, so bind sees the same root whether or not it was attached.
        View root = inflater.inflate(R.layout.item_input_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInputViewBinding bind(@NonNull View rootView) {
        int id;

        missingId: {
            // When several views are missing, the order of these checks decides which one is
            // reported.
            id = R.id.btnVoice;
            ImageView btnVoice = rootView.findViewById(id);
            if (btnVoice == null) {
                break missingId;
            }

            id = R.id.iv_wish_comment;
            ImageView ivWishComment = rootView.findViewById(id);
            if (ivWishComment == null) {
                break missingId;
            }

            id = R.id.ll_wish;
            LinearLayout llWish = rootView.findViewById(id);
            if (llWish == null) {
                break missingId;
            }

            // The cast sits between lookups. A root of the wrong type surfaces here only if the
            // three earlier ids were found; otherwise the missing-id exception is thrown first.
            ConstraintLayout inputRoot = (ConstraintLayout) rootView;

            id = R.id.rtv_wish_text;
            RoundTextView rtvWishText = rootView.findViewById(id);
            if (rtvWishText == null) {
                break missingId;
            }

            id = R.id.tv_text_hint;
            RoundTextView tvTextHint = rootView.findViewById(id);
            if (tvTextHint == null) {
                break missingId;
            }

            // The cast root is passed twice, once as rootView and once as root.
            return new ItemInputViewBinding((ConstraintLayout) rootView, btnVoice, ivWishComment, llWish, inputRoot, rtvWishText, tvTextHint);
        }

        // This is reached only by a break, with id still holding the id that was not found;
        // getResourceName turns it into a readable package:id/name string.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
