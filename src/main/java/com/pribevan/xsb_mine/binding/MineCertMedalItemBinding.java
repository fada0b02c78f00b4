/*
 * View binding for the certificate-medal item layout: a LinearLayout root with two required
 * TextViews, the name and the message.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.pribevan.xsb_mine.R;

/**
 * Binding for xsb_mine_item_cert_medal.
 */
public final class MineCertMedalItemBinding implements ViewBinding {
    /**
     * Private; callers reach the root through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvMsg;

    private MineCertMedalItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull TextView tvMsg) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvMsg = tvMsg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MineCertMedalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The item is inflated without attaching so the parent's layout params apply, and it is
        // added only on request. Passing true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.xsb_mine_item_cert_medal, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static MineCertMedalItemBinding bind(@NonNull View rootView) {
        // A missing tvName or tvMsg throws NullPointerException naming the id, so a layout change
        // that drops either one fails at bind time.
        TextView tvName = rootView.findViewById(R.id.tvName);
        if (tvName == null) throw new NullPointerException("Missing required view with ID: tvName");
        TextView tvMsg = rootView.findViewById(R.id.tvMsg);
        if (tvMsg == null) throw new NullPointerException("Missing required view with ID: tvMsg");
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new MineCertMedalItemBinding((LinearLayout) rootView, tvName, tvMsg);
    }
}
