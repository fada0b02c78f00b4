/*
 * Binds the item_message_new layout, a ConstraintLayout root holding a text view, an icon, a plain
 * red_point view and an UnreadMessageCountView. Both inflate overloads end in bind, which looks up
 * the four children in the order content_tv, icon_iv, red_point, unread_count_tv. It throws
 * NullPointerException naming the first one missing, and otherwise returns a binding whose
 * references never change.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.widget.UnreadMessageCountView;

public final class ItemMessageNewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundTextView contentTv;

    @NonNull
    public final ImageView iconIv;

    /**
     * Typed as plain View, so only View methods such as setVisibility are available on it without
     * a cast.
     */
    @NonNull
    public final View redPoint;

    @NonNull
    public final UnreadMessageCountView unreadCountTv;

    private ItemMessageNewBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundTextView contentTv, @NonNull ImageView iconIv, @NonNull View redPoint,
            @NonNull UnreadMessageCountView unreadCountTv) {
        this.rootView = rootView;
        this.contentTv = contentTv;
        this.iconIv = iconIv;
        this.redPoint = redPoint;
        this.unreadCountTv = unreadCountTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMessageNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the root layout params from parent while leaving
        // it detached; with attachToParent true it is added below and parent must be non-null.
        View root = inflater.inflate(R.layout.item_message_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageNewBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's ID.
        int id;
        missingId: {
            id = R.id.content_tv;
            RoundTextView contentTv = (RoundTextView) rootView.findViewById(id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.icon_iv;
            ImageView iconIv = (ImageView) rootView.findViewById(id);
            if (iconIv == null) {
                break missingId;
            }

            id = R.id.red_point;
            // No cast, since the field is typed as View; any view class with this ID is accepted.
            View redPoint = rootView.findViewById(id);
            if (redPoint == null) {
                break missingId;
            }

            id = R.id.unread_count_tv;
            // Throws ClassCastException if the view with this ID is not an UnreadMessageCountView.
            UnreadMessageCountView unreadCountTv = (UnreadMessageCountView) rootView.findViewById(id);
            if (unreadCountTv == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, or the cast throws ClassCastException after all
            // four lookups succeeded.
            return new ItemMessageNewBinding((ConstraintLayout) rootView, contentTv, iconIv, redPoint,
                    unreadCountTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
