/*
 * Binds the views of the settings_activity_webview layout into typed fields. The inflate overloads
 * inflate the layout without attaching it, add it to the parent only on request, and then hand the
 * root to bind. bind looks up each required child by id and either builds the binding or throws
 * with the name of the first id it could not find.
 */
package com.pribevan.xsb.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.xsb.settings.R;

public final class SettingsActivityWebviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Group group;

    @NonNull
    public final ProgressBar progressbar;

    @NonNull
    public final RoundTextView tvError;

    @NonNull
    public final RoundTextView tvLoad;

    @NonNull
    public final BaseWebView webview;

    private SettingsActivityWebviewBinding(@NonNull LinearLayout rootView, @NonNull Group group,
            @NonNull ProgressBar progressbar, @NonNull RoundTextView tvError,
            @NonNull RoundTextView tvLoad, @NonNull BaseWebView webview) {
        this.rootView = rootView;
        this.group = group;
        this.progressbar = progressbar;
        this.tvError = tvError;
        this.tvLoad = tvLoad;
        this.webview = webview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the root by hand afterwards. When
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.settings_activity_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsActivityWebviewBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before the null check, so breaking out of this labeled block
        // leaves id holding the missing view's id for the error message. The order of checks
        // decides which id is reported: if group and webview are both absent, the message names
        // group.
        missingId: {
            id = R.id.group;
            Group group = rootView.findViewById(id);
            if (group == null) {
                break missingId;
            }

            id = R.id.progressbar;
            ProgressBar progressbar = rootView.findViewById(id);
            if (progressbar == null) {
                break missingId;
            }

            id = R.id.tvError;
            RoundTextView tvError = rootView.findViewById(id);
            if (tvError == null) {
                break missingId;
            }

            id = R.id.tvLoad;
            RoundTextView tvLoad = rootView.findViewById(id);
            if (tvLoad == null) {
                break missingId;
            }

            id = R.id.webview;
            BaseWebView webview = rootView.findViewById(id);
            if (webview == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; passing any other root view
            // throws ClassCastException here.
            return new SettingsActivityWebviewBinding((LinearLayout) rootView, group, progressbar,
                tvError, tvLoad, webview);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
