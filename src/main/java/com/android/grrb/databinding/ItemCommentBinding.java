/*
 * Binds the item_comment layout, a LinearLayout root holding thirteen views: three LinearLayouts,
 * two ImageViews, a RoundImageView and seven TextViews. bind resolves them one by one inside a
 * labelled block, updating id before each lookup. The first null breaks out to an exception that
 * names that id. Only when every lookup succeeds does it call the private constructor, so each
 * public field of an instance refers to a real view of the same tree.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

import vellavio.android.com.depends.widget.RoundImageView;

/**
 * ViewBinding for the layout file {@code item_comment}.
 */
public final class ItemCommentBinding implements ViewBinding {
    /**
     * The same LinearLayout that was passed to bind; it is returned by getRoot and not otherwise
     * exposed.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout commentPriseLl;

    @NonNull
    public final ImageView imageGreat;

    @NonNull
    public final ImageView imageGreatCancel;

    /**
     * Declared as RoundImageView from the vellavio widget package, so the view with id image_head
     * in the layout must be of that class or bind fails with ClassCastException.
     */
    @NonNull
    public final RoundImageView imageHead;

    @NonNull
    public final LinearLayout layoutCommentContent;

    @NonNull
    public final LinearLayout layoutParentComment;

    @NonNull
    public final TextView textContent;

    @NonNull
    public final TextView textDianzan;

    @NonNull
    public final TextView textGreatCount;

    @NonNull
    public final TextView textName;

    @NonNull
    public final TextView textParentContent;

    @NonNull
    public final TextView textParentName;

    @NonNull
    public final TextView textTime;

    /**
     * Private, so bind is the only way in. It stores the already-checked references without
     * further validation, and its argument order must match the call in bind because several
     * parameters share a type.
     */
    private ItemCommentBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout commentPriseLl, @NonNull ImageView imageGreat,
            @NonNull ImageView imageGreatCancel, @NonNull RoundImageView imageHead,
            @NonNull LinearLayout layoutCommentContent, @NonNull LinearLayout layoutParentComment,
            @NonNull TextView textContent, @NonNull TextView textDianzan,
            @NonNull TextView textGreatCount, @NonNull TextView textName,
            @NonNull TextView textParentContent, @NonNull TextView textParentName,
            @NonNull TextView textTime) {
        this.rootView = rootView;
        this.commentPriseLl = commentPriseLl;
        this.imageGreat = imageGreat;
        this.imageGreatCancel = imageGreatCancel;
        this.imageHead = imageHead;
        this.layoutCommentContent = layoutCommentContent;
        this.layoutParentComment = layoutParentComment;
        this.textContent = textContent;
        this.textDianzan = textDianzan;
        this.textGreatCount = textGreatCount;
        this.textName = textName;
        this.textParentContent = textParentContent;
        this.textParentName = textParentName;
        this.textTime = textTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, because true would make the inflater return
        // parent and bind would then search the wrong tree.
        View root = inflater.inflate(R.layout.item_comment, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommentBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, which is read after the block to build the error
        // message.
        int id;
        missingId: {
            // Lookups run in the written order, alphabetical by id. With both text_name and
            // text_time missing, the exception reports text_name only.
            id = R.id.comment_prise_ll;
            LinearLayout commentPriseLl = (LinearLayout) rootView.findViewById(id);
            if (commentPriseLl == null) {
                break missingId;
            }

            id = R.id.image_great;
            ImageView imageGreat = (ImageView) rootView.findViewById(id);
            if (imageGreat == null) {
                break missingId;
            }

            id = R.id.image_great_cancel;
            ImageView imageGreatCancel = (ImageView) rootView.findViewById(id);
            if (imageGreatCancel == null) {
                break missingId;
            }

            id = R.id.image_head;
            RoundImageView imageHead = (RoundImageView) rootView.findViewById(id);
            if (imageHead == null) {
                break missingId;
            }

            id = R.id.layout_comment_content;
            LinearLayout layoutCommentContent = (LinearLayout) rootView.findViewById(id);
            if (layoutCommentContent == null) {
                break missingId;
            }

            id = R.id.layout_parent_comment;
            LinearLayout layoutParentComment = (LinearLayout) rootView.findViewById(id);
            if (layoutParentComment == null) {
                break missingId;
            }

            id = R.id.text_content;
            TextView textContent = (TextView) rootView.findViewById(id);
            if (textContent == null) {
                break missingId;
            }

            id = R.id.text_dianzan;
            TextView textDianzan = (TextView) rootView.findViewById(id);
            if (textDianzan == null) {
                break missingId;
            }

            id = R.id.text_great_count;
            TextView textGreatCount = (TextView) rootView.findViewById(id);
            if (textGreatCount == null) {
                break missingId;
            }

            id = R.id.text_name;
            TextView textName = (TextView) rootView.findViewById(id);
            if (textName == null) {
                break missingId;
            }

            id = R.id.text_parent_content;
            TextView textParentContent = (TextView) rootView.findViewById(id);
            if (textParentContent == null) {
                break missingId;
            }

            id = R.id.text_parent_name;
            TextView textParentName = (TextView) rootView.findViewById(id);
            if (textParentName == null) {
                break missingId;
            }

            id = R.id.text_time;
            TextView textTime = (TextView) rootView.findViewById(id);
            if (textTime == null) {
                break missingId;
            }

            // Thirteen views plus the root go to the constructor. The seven TextViews are passed
            // by position, so swapping two of them here would silently attach the wrong text to
            // each field.
            return new ItemCommentBinding((LinearLayout) rootView, commentPriseLl, imageGreat,
                    imageGreatCancel, imageHead, layoutCommentContent, layoutParentComment,
                    textContent, textDianzan, textGreatCount, textName, textParentContent,
                    textParentName, textTime);
        }
        // getResourceName turns the numeric id into its full resource name, giving a readable
        // message instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
