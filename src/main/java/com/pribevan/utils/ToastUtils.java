/*
 * Each plain message method forwards to toastShort, which makes a standard short toast on the
 * application context rather than the caller's context. showScoreToast builds its view in code
 * instead: a vertical, centred layout on a rounded translucent background, with one white text
 * line for each non-blank text. It places that view at the bottom centre, raised by marginBottom.
 */
package com.pribevan.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Short toasts. Every name the app calls shows its message the same way; an empty message shows
 * nothing. showScoreToast shows a two-line score notice above the bottom.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    private static void toastShort(Context context, CharSequence msg) {
        if (context == null || TextUtils.isEmpty(msg)) return;
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, CharSequence msg) {
        toastShort(context, msg);
    }

    public static void showToast(Context context, CharSequence msg) {
        toastShort(context, msg);
    }

    public static void showMessage(Context context, CharSequence msg) {
        toastShort(context, msg);
    }

    public static void showShort(Context context, CharSequence msg) {
        toastShort(context, msg);
    }

    public static void toast(Context context, CharSequence msg) {
        toastShort(context, msg);
    }

    public static void showError(Context context, CharSequence msg) {
        toastShort(context, msg);
    }

    public static void showSuccess(Context context, CharSequence msg) {
        toastShort(context, msg);
    }

    public static void showErrorToast(Context context, CharSequence msg) {
        toastShort(context, msg);
    }

    public static void showSuccessToast(Context context, CharSequence msg) {
        toastShort(context, msg);
    }

    public static void showScoreToast(Context context, String title, String content, int marginBottom) {
        if (context == null) return;
        Context app = context.getApplicationContext();
        LinearLayout layout = new LinearLayout(app);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // One 12dp unit in pixels gives the vertical padding and the corner radius; twice that
        // gives the horizontal padding.
        int pad = DensityUtil.dip2px(app, 12);
        layout.setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable bg = new GradientDrawable();
        // ARGB black with alpha 0xCC, about 80% opaque.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(pad);
        layout.setBackground(bg);
        for (String line : new String[]{title, content}) {
            // Null, empty and whitespace-only texts are skipped; if both are blank, the toast
            // still shows the empty rounded box.
            if (TextUtils.isEmpty(line) || line.trim().isEmpty()) continue;
            TextView tv = new TextView(app);
            tv.setText(line);
            tv.setTextColor(Color.WHITE);
            layout.addView(tv);
        }
        Toast toast = new Toast(app);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        // marginBottom is the y offset in pixels from the bottom edge; the x offset stays 0.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, marginBottom);
        toast.show();
    }
}
