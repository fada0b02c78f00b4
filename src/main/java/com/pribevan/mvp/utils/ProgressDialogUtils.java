/*
 * Wraps CustomProgressDialog so each screen keeps one dialog instance, which callers pass back in
 * and store from the return value.
 */
package com.pribevan.mvp.utils;

import android.app.Activity;
import android.content.Context;

import com.pribevan.mvp.widget.CustomProgressDialog;

/**
 * Shows and dismisses the progress dialog of a screen, reusing the one it already has.
 */
public final class ProgressDialogUtils {
    private ProgressDialogUtils() {
    }

    public static CustomProgressDialog showProgressDialog(Context context, CustomProgressDialog dialog, String msg, boolean cancelable) {
        // A finishing or destroyed activity gets the dialog back unshown, since a window cannot be
        // added to it.
        if (context == null || (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()))) {
            return dialog;
        }
        if (dialog == null) dialog = new CustomProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        // Repeat calls on a showing dialog only change its text and cancel setting.
        if (!dialog.isShowing()) dialog.show();
        return dialog;
    }

    public static void disProgressDialog(CustomProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
            }
        }
    }
}
