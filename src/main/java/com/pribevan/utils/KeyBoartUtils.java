package com.pribevan.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard of a screen or a dialog.
 */
public class KeyBoartUtils {
    private static void hide(Context context, View focus) {
        if (focus == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /** Hides the keyboard of the activity. */
    public static void hideKeyboard(Activity activity) {
        if (activity == null || activity.getWindow() == null) return;
        View focus = activity.getCurrentFocus();
        hide(activity, focus != null ? focus : activity.getWindow().getDecorView());
    }

    /** Hides the keyboard of the dialog. */
    public static void hideKeyboard(Dialog dialog) {
        if (dialog == null || dialog.getWindow() == null) return;
        View focus = dialog.getCurrentFocus();
        hide(dialog.getContext(), focus != null ? focus : dialog.getWindow().getDecorView());
    }
}
