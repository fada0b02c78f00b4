/*
 * Inflates the association score list item and keeps typed references to its header image and two
 * text views, with a LinearLayout as the root. Both inflate overloads end in bind. bind looks up
 * each child by ID in a fixed order and builds the binding only when all three are found. The
 * first lookup that returns null stops the search and raises an exception that names that
 * resource.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;

public final class AssociationScoreItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircleImageView imgHeader;

    @NonNull
    public final RoundTextView rtvTime;

    @NonNull
    public final RoundTextView rtvUserName;

    private AssociationScoreItemBinding(@NonNull LinearLayout rootView,
            @NonNull CircleImageView imgHeader, @NonNull RoundTextView rtvTime,
            @NonNull RoundTextView rtvUserName) {
        this.rootView = rootView;
        this.imgHeader = imgHeader;
        this.rtvTime = rtvTime;
        this.rtvUserName = rtvUserName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AssociationScoreItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AssociationScoreItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets matching layout params; attaching is done by
        // hand below. If attachToParent is true, the parent must not be null, because addView is
        // called on it.
        View root = inflater.inflate(R.layout.xsb_mine_item_association_score, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AssociationScoreItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block while id still holds the ID that
        // failed, so the code after the block can report exactly that view.
        missingId: {
            id = R.id.img_header;
            CircleImageView imgHeader = rootView.findViewById(id);
            if (imgHeader == null) {
                break missingId;
            }

            id = R.id.rtv_time;
            RoundTextView rtvTime = rootView.findViewById(id);
            if (rtvTime == null) {
                break missingId;
            }

            id = R.id.rtv_userName;
            RoundTextView rtvUserName = rootView.findViewById(id);
            if (rtvUserName == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new AssociationScoreItemBinding((LinearLayout) rootView, imgHeader, rtvTime,
                    rtvUserName);
        }
        // getResourceName turns the numeric ID into its full resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
