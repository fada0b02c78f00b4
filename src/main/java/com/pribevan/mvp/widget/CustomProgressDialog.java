/*
 * Builds its layout in code: a vertical, padded, rounded, translucent panel holding a spinner
 * above a message, which setMessage fills and hides when empty.
 */
package com.pribevan.mvp.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small centred dialog with a spinner and a message.
 */
public class CustomProgressDialog extends Dialog {
    private final TextView message;

    public CustomProgressDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        // 16 dp in pixels; at density 2.0 this is 32 px of padding, and the corner radius below is
        // half of it, 16 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(pad / 2f);
        root.setBackground(bg);
        root.addView(new ProgressBar(context));
        message = new TextView(context);
        message.setTextColor(Color.WHITE);
        message.setGravity(Gravity.CENTER);
        root.addView(message);
        setContentView(root);
        // A transparent window leaves only the rounded panel visible.
        if (getWindow() != null) getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void setMessage(CharSequence text) {
        message.setText(text);
        // Null or empty text hides the message so the spinner sits alone.
        message.setVisibility(text == null || text.length() == 0 ? TextView.GONE : TextView.VISIBLE);
    }
}
