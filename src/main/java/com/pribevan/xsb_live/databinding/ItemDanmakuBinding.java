/*
 * Binds the item_danmaku layout, whose root is a ConstraintLayout, to four typed child fields.
 * inflate parses the layout and passes the root to bind. bind resolves each child by id in a fixed
 * order and stops at the first one missing, throwing a NullPointerException that names it.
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
 * {@code item_danmaku} 布局的 ViewBinding 实现类。
 */
public final class ItemDanmakuBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final RoundTextView rtvContent;

    @NonNull
    public final RoundTextView rtvNickname;

    private ItemDanmakuBinding(@NonNull ConstraintLayout rootView,
                               @NonNull ImageView ivIcon,
                               @NonNull LinearLayout llContent,
                               @NonNull RoundTextView rtvContent,
                               @NonNull RoundTextView rtvNickname) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.llContent = llContent;
        this.rtvContent = rtvContent;
        this.rtvNickname = rtvNickname;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDanmakuBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form passes false, so the addView call on the null parent is never
        // reached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDanmakuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // A non-null parent is used only to build layout params. Attaching happens through
        // addView, so bind always receives the same root.
        View root = inflater.inflate(R.layout.item_danmaku, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDanmakuBinding bind(@NonNull View rootView) {
        int id;

        missingId: {
            // findViewById searches the root and all its descendants, so these ids only need to be
            // unique within this layout.
            id = R.id.iv_icon;
            ImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = rootView.findViewById(id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.rtv_content;
            RoundTextView rtvContent = rootView.findViewById(id);
            if (rtvContent == null) {
                break missingId;
            }

            id = R.id.rtv_nickname;
            RoundTextView rtvNickname = rootView.findViewById(id);
            if (rtvNickname == null) {
                break missingId;
            }

            // The root is cast only after every child has been found. A missing child is therefore
            // reported before a root of the wrong type would be.
            return new ItemDanmakuBinding((ConstraintLayout) rootView, ivIcon, llContent, rtvContent, rtvNickname);
        }

        // id holds the last lookup attempted, so the message names the first missing view, for
        // example package:id/ll_content when only ll_content is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
