/*
 * A DialogFragment that builds its layout in code: a rounded, translucent dark panel holding a
 * spinner and one TextView. Text set before the view exists is kept in loadText and applied when
 * onCreateView creates tvText. Later changes go straight to tvText.
 */
package com.tormenix.xsb_richEditText.dialog;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * The editors' saving/uploading dialog: a spinner over a line of text. loadTextInit is the text it
 * opens with, loadText changes it while shown. It can't be cancelled by the user.
 */
public class ProgressDialog extends DialogFragment {
    private String loadTextInit;
    private String loadText;
    private TextView tvText;

    public ProgressDialog() {
        setCancelable(false);
    }

    public String getLoadTextInit() {
        return loadTextInit;
    }

    public void setLoadTextInit(String loadTextInit) {
        this.loadTextInit = loadTextInit;
        // The opening text becomes the current text as well.
        setLoadText(loadTextInit);
    }

    public String getLoadText() {
        return loadText;
    }

    public void setLoadText(String loadText) {
        this.loadText = loadText;
        if (tvText != null) tvText.setText(loadText);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        float dp = inflater.getContext().getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        // Sizes are in dp scaled by density. At density 2 the padding is 40px, the corner radius
        // 16px and the gap above the text 20px. The 0xCC alpha keeps the black panel slightly
        // see-through.
        int pad = (int) (20 * dp);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * dp);
        root.setBackground(bg);
        root.addView(new ProgressBar(inflater.getContext()));
        tvText = new TextView(inflater.getContext());
        tvText.setTextColor(Color.WHITE);
        tvText.setPadding(0, (int) (10 * dp), 0, 0);
        tvText.setText(loadText);
        root.addView(tvText);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // A transparent window background leaves only the rounded panel visible, not the
            // default dialog frame.
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    public void dismiss() {
        // Does nothing when the fragment has no FragmentManager. Otherwise it dismisses while
        // allowing state loss, so a call made after the host saved its state does not throw.
        if (getFragmentManager() != null) dismissAllowingStateLoss();
    }
}
