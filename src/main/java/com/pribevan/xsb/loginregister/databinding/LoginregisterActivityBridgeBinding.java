/*
 * View binding for the bridge layout: both inflate variants inflate loginregister_activity_bridge
 * and pass the root to bind, which looks up the view with id empty and keeps it with the root.
 */
package com.pribevan.xsb.loginregister.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb.loginregister.R;

/**
 * Binding for loginregister_activity_bridge: the root and the empty area that closes the bridge.
 */
public final class LoginregisterActivityBridgeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final View empty;

    private LoginregisterActivityBridgeBinding(@NonNull FrameLayout rootView, @NonNull View empty) {
        this.rootView = rootView;
        this.empty = empty;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginregisterActivityBridgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginregisterActivityBridgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the parent only supplies layout params; the root is added
        // afterwards when attachToParent is set.
        View root = inflater.inflate(R.layout.loginregister_activity_bridge, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LoginregisterActivityBridgeBinding bind(@NonNull View rootView) {
        View empty = rootView.findViewById(R.id.empty);
        // A layout without the empty view fails here, at bind time, rather than later when the
        // field is used.
        if (empty == null) throw new NullPointerException("Missing required view with ID: empty");
        // The root must be a FrameLayout, or this cast throws.
        return new LoginregisterActivityBridgeBinding((FrameLayout) rootView, empty);
    }
}
