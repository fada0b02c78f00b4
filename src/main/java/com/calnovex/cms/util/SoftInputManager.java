/*
 * Wraps one view and the input method service looked up from that view's context. Create it with
 * from, then call show or hide; both do nothing when the service is missing.
 */
package com.calnovex.cms.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows or hides the soft keyboard for one input view.
 */
public class SoftInputManager {
    private final View view;
    private final InputMethodManager imm;

    private SoftInputManager(View view) {
        this.view = view;
        this.imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static SoftInputManager from(View view) {
        return new SoftInputManager(view);
    }

    public void show() {
        // Focus comes first, because the input method only shows the keyboard for the focused
        // view.
        view.requestFocus();
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hide() {
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
