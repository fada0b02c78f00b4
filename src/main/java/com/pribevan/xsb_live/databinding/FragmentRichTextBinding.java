/*
 * Wraps a FrameLayout root and its single BaseWebView. inflate builds the tree, and bind finds
 * web_view or throws a NullPointerException carrying that id's resource name.
 */
package com.pribevan.xsb_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.webview.BaseWebView;
import com.pribevan.xsb_live.R;

/**
 * Binds R.layout.fragment_rich_text, a rich-text tab of a live room.
 */
public final class FragmentRichTextBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The view with this id must be a BaseWebView or a subclass. Any other type fails with
     * ClassCastException inside bind.
     */
    @NonNull
    public final BaseWebView webView;

    private FragmentRichTextBinding(@NonNull FrameLayout rootView, @NonNull BaseWebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRichTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRichTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout params here. attachToParent true with a null parent
        // throws at addView.
        View root = inflater.inflate(R.layout.fragment_rich_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRichTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.web_view;
            BaseWebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            // rootView must itself be a FrameLayout, or this cast throws ClassCastException.
            return new FragmentRichTextBinding((FrameLayout) rootView, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
