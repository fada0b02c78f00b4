/*
 * Holds at most one ProgressDialog in a static field. Showing a new dialog first dismisses and
 * drops the previous one, so a single dismiss call clears whichever dialog is current.
 */
package com.android.grrb.viewutils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 全局唯一的等待框
 */
public class ProgressUtils {
    private static ProgressDialog mDialog;

    public static void showProgressDialog(Context context, String msg) {
        dismissProgressDialog();
        mDialog = new ProgressDialog(context);
        mDialog.setMessage(msg);
        mDialog.setCancelable(false);
        mDialog.show();
    }

    public static void dismissProgressDialog() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                // dismiss can throw if the dialog's window is no longer attached. The error is
                // swallowed, and the reference is cleared either way.
                try {
                    mDialog.dismiss();
                } catch (Exception ignored) {
                }
            }
            mDialog = null;
        }
    }
}
