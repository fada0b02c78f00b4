/*
 * View binding for the live countdown layout. inflate creates the layout and hands it to bind,
 * which looks up the three TextViews by id and wraps them together with the root. A missing view
 * fails at once with a NullPointerException naming that id, so the public fields are never null.
 */
package com.pribevan.xsb_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_live.R;

/**
 * Binds R.layout.activity_live_room_countdown_view, the countdown to the start of a live.
 */
public final class ActivityLiveRoomCountdownViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView countdownTime;

    @NonNull
    public final TextView countdownTitle;

    @NonNull
    public final TextView tvAppoint;

    private ActivityLiveRoomCountdownViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView countdownTime, @NonNull TextView countdownTitle, @NonNull TextView tvAppoint) {
        this.rootView = rootView;
        this.countdownTime = countdownTime;
        this.countdownTitle = countdownTitle;
        this.tvAppoint = tvAppoint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLiveRoomCountdownViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLiveRoomCountdownViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but with attach set to false gives the root layout params from
        // the parent; the root is then attached by addView only when asked.
        View root = inflater.inflate(R.layout.activity_live_room_countdown_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLiveRoomCountdownViewBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before calling findViewById, so after a break id still holds the
        // first view that was not found.
        missingId: {
            id = R.id.countdown_time;
            TextView countdownTime = rootView.findViewById(id);
            if (countdownTime == null) {
                break missingId;
            }

            id = R.id.countdown_title;
            TextView countdownTitle = rootView.findViewById(id);
            if (countdownTitle == null) {
                break missingId;
            }

            id = R.id.tv_appoint;
            TextView tvAppoint = rootView.findViewById(id);
            if (tvAppoint == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root throws
            // ClassCastException.
            return new ActivityLiveRoomCountdownViewBinding((ConstraintLayout) rootView, countdownTime, countdownTitle, tvAppoint);
        }
        // getResourceName gives the full name, for example package:id/tv_appoint, which is used in
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
