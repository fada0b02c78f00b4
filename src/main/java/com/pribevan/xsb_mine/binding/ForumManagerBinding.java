/*
 * Binds the forum manager layout, a LinearLayout root that holds a card, a content container,
 * three RoundTextViews and two plain spacer or line views. Both inflate overloads delegate to
 * bind. bind resolves each child by ID in a fixed order and reports the first one it cannot find.
 * llForumManager is not looked up at all; it is the root reused under a second name, so it and
 * getRoot return the same object.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;

public final class ForumManagerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView cardContentItem;

    /**
     * Identical to rootView; it is taken from the root itself rather than found by ID.
     */
    @NonNull
    public final LinearLayout llForumManager;

    @NonNull
    public final LinearLayout llForumManagerContent;

    @NonNull
    public final RoundTextView rtvForumCheck;

    @NonNull
    public final RoundTextView rtvForumManagerTitle;

    @NonNull
    public final RoundTextView rtvForumPswSetting;

    /**
     * Typed as plain View, so the layout may use any view class for this ID.
     */
    @NonNull
    public final View viewForumManagerSpace;

    @NonNull
    public final View viewForumTitleLine;

    private ForumManagerBinding(@NonNull LinearLayout rootView, @NonNull CardView cardContentItem,
            @NonNull LinearLayout llForumManager, @NonNull LinearLayout llForumManagerContent,
            @NonNull RoundTextView rtvForumCheck, @NonNull RoundTextView rtvForumManagerTitle,
            @NonNull RoundTextView rtvForumPswSetting, @NonNull View viewForumManagerSpace,
            @NonNull View viewForumTitleLine) {
        this.rootView = rootView;
        this.cardContentItem = cardContentItem;
        this.llForumManager = llForumManager;
        this.llForumManagerContent = llForumManagerContent;
        this.rtvForumCheck = rtvForumCheck;
        this.rtvForumManagerTitle = rtvForumManagerTitle;
        this.rtvForumPswSetting = rtvForumPswSetting;
        this.viewForumManagerSpace = viewForumManagerSpace;
        this.viewForumTitleLine = viewForumTitleLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ForumManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ForumManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so parent only supplies layout params. addView runs only when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.xsb_mine_layout_forum_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ForumManagerBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup assigns its ID to id before searching. On a null result, break leaves the
        // block and the thrower below reads id to name the view.
        missingId: {
            id = R.id.cardContentItem;
            CardView cardContentItem = rootView.findViewById(id);
            if (cardContentItem == null) {
                break missingId;
            }

            // This step has no null check because it is the root cast, not a search. A root that
            // is not a LinearLayout fails here with ClassCastException before the remaining
            // lookups run.
            LinearLayout llForumManager = (LinearLayout) rootView;

            id = R.id.llForumManagerContent;
            LinearLayout llForumManagerContent = rootView.findViewById(id);
            if (llForumManagerContent == null) {
                break missingId;
            }

            id = R.id.rtv_forum_check;
            RoundTextView rtvForumCheck = rootView.findViewById(id);
            if (rtvForumCheck == null) {
                break missingId;
            }

            id = R.id.rtvForumManagerTitle;
            RoundTextView rtvForumManagerTitle = rootView.findViewById(id);
            if (rtvForumManagerTitle == null) {
                break missingId;
            }

            id = R.id.rtv_forum_psw_setting;
            RoundTextView rtvForumPswSetting = rootView.findViewById(id);
            if (rtvForumPswSetting == null) {
                break missingId;
            }

            // Accepts any View subclass, so only the presence of the ID is checked, not its type.
            id = R.id.viewForumManagerSpace;
            View viewForumManagerSpace = rootView.findViewById(id);
            if (viewForumManagerSpace == null) {
                break missingId;
            }

            id = R.id.viewForumTitleLine;
            View viewForumTitleLine = rootView.findViewById(id);
            if (viewForumTitleLine == null) {
                break missingId;
            }

            // If, say, rtv_forum_check were absent, id would still hold R.id.rtv_forum_check at
            // the break. The title, password and spacer lookups would never run, and the message
            // would name only that one view.
            return new ForumManagerBinding((LinearLayout) rootView, cardContentItem, llForumManager,
                    llForumManagerContent, rtvForumCheck, rtvForumManagerTitle, rtvForumPswSetting,
                    viewForumManagerSpace, viewForumTitleLine);
        }
        // Converts the last assigned ID into its full resource name, so the exception says which
        // required view was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
