package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_mine.R;

public final class ActivityMineInvitationMeListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final XRecyclerView crvList;

    private ActivityMineInvitationMeListBinding(@NonNull LinearLayout rootView,
            @NonNull XRecyclerView crvList) {
        this.rootView = rootView;
        this.crvList = crvList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMineInvitationMeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMineInvitationMeListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false even when attachToParent is true, so parent only supplies layout params
        // and the returned view is the layout's own LinearLayout, which bind casts.
        View root = inflater.inflate(R.layout.xsb_mine_activity_mine_invitation_me_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMineInvitationMeListBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's ID.
        int id;
        missingId: {
            id = R.id.crv_list;
            XRecyclerView crvList = (XRecyclerView) rootView.findViewById(id);
            if (crvList == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a LinearLayout or crv_list is not an
            // XRecyclerView.
            return new ActivityMineInvitationMeListBinding((LinearLayout) rootView, crvList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
