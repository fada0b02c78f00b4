/*
 * Wraps the xsb_mine_guide_mine_info_2 layout, whose LinearLayout root is the only view the
 * binding exposes; no child is looked up, so bind needs no missing-ID handling.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_mine.R;

public final class GuideMineInfo2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private GuideMineInfo2Binding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuideMineInfo2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideMineInfo2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Only layout params come from parent here; with attachToParent true, a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.xsb_mine_guide_mine_info_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideMineInfo2Binding bind(@NonNull View rootView) {
        // Explicit check, because nothing below dereferences rootView and casting null succeeds in
        // Java, so a null would otherwise become a binding with a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new GuideMineInfo2Binding((LinearLayout) rootView);
    }
}
