/*
 * Binds item_poster_share_live_room, a ConstraintLayout root with two ImageViews and three
 * RoundTextViews. inflate parses the layout and always ends in bind, which can also wrap an
 * existing view. bind finds the five children by id one after another, breaks out of the labeled
 * block at the first miss, and throws a NullPointerException naming that id. Otherwise it builds
 * the binding through the private constructor.
 */
package com.pribevan.xsb_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_live.R;

/**
 * {@code item_poster_share_live_room} 布局的 ViewBinding 实现类。
 */
public final class ItemPosterShareLiveRoomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAppLogo;

    @NonNull
    public final ImageView ivQrContent;

    @NonNull
    public final RoundTextView rtvAppName;

    @NonNull
    public final RoundTextView rtvContent;

    @NonNull
    public final RoundTextView rtvLiveTitle;

    /**
     * Only bind calls this, after confirming that every argument is non-null.
     */
    private ItemPosterShareLiveRoomBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull ImageView ivAppLogo,
                                           @NonNull ImageView ivQrContent,
                                           @NonNull RoundTextView rtvAppName,
                                           @NonNull RoundTextView rtvContent,
                                           @NonNull RoundTextView rtvLiveTitle) {
        this.rootView = rootView;
        this.ivAppLogo = ivAppLogo;
        this.ivQrContent = ivQrContent;
        this.rtvAppName = rtvAppName;
        this.rtvContent = rtvContent;
        this.rtvLiveTitle = rtvLiveTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPosterShareLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so the root is returned detached and without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPosterShareLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Even when attaching, inflation uses attachToRoot false; the following addView does the
        // attaching, so the root is added to the parent only once.
        View root = inflater.inflate(R.layout.item_poster_share_live_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPosterShareLiveRoomBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so the throw after the block can still read the
        // id that failed.
        int id;

        missingId: {
            // findViewById searches the root and its descendants, so each id only has to exist
            // somewhere inside this layout.
            id = R.id.iv_app_logo;
            ImageView ivAppLogo = rootView.findViewById(id);
            if (ivAppLogo == null) {
                break missingId;
            }

            id = R.id.iv_qr_content;
            ImageView ivQrContent = rootView.findViewById(id);
            if (ivQrContent == null) {
                break missingId;
            }

            id = R.id.rtv_app_name;
            RoundTextView rtvAppName = rootView.findViewById(id);
            if (rtvAppName == null) {
                break missingId;
            }

            id = R.id.rtv_content;
            RoundTextView rtvContent = rootView.findViewById(id);
            if (rtvContent == null) {
                break missingId;
            }

            id = R.id.rtv_live_title;
            RoundTextView rtvLiveTitle = rootView.findViewById(id);
            if (rtvLiveTitle == null) {
                break missingId;
            }

            // The root cast happens only after all five children are found, so a missing child is
            // reported before a wrong root type.
            return new ItemPosterShareLiveRoomBinding((ConstraintLayout) rootView, ivAppLogo, ivQrContent, rtvAppName, rtvContent, rtvLiveTitle);
        }

        // Reached only by a break. For example, if only rtv_content is absent, the message names
        // package:id/rtv_content, because the last assignment to id before the break was that id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
