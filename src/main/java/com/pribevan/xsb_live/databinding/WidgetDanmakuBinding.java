/*
 * Gives typed access to the widget_danmaku layout, a ConstraintLayout root holding the
 * RecyclerView rcvDanmaku. The inflate methods create the layout and pass its root to bind. bind
 * finds rcvDanmaku by id and builds the binding, or throws a NullPointerException naming the id if
 * it is absent.
 */
package com.pribevan.xsb_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_live.R;

public final class WidgetDanmakuBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rcvDanmaku;

    private WidgetDanmakuBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rcvDanmaku) {
        this.rootView = rootView;
        this.rcvDanmaku = rcvDanmaku;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetDanmakuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetDanmakuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching lets it shape the root's layout params. addView below
        // attaches only on request, and bind always gets the inflated root.
        View root = inflater.inflate(R.layout.widget_danmaku, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetDanmakuBinding bind(@NonNull View rootView) {
        // The first view that is not found breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.rcv_danmaku;
            RecyclerView rcvDanmaku = rootView.findViewById(id);
            if (rcvDanmaku == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new WidgetDanmakuBinding((ConstraintLayout) rootView, rcvDanmaku);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
