/*
 * Wraps one EditText so its soft keyboard can be hidden. Each call to from creates a new wrapper.
 */
package com.android.grrb.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 输入框的软键盘
 */
public class SoftInputManager {
    private final EditText mEditText;

    private SoftInputManager(EditText editText) {
        mEditText = editText;
    }

    public static SoftInputManager from(EditText editText) {
        return new SoftInputManager(editText);
    }

    public void hide() {
        InputMethodManager imm = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the field's window token, so a detached view has no token and nothing is
            // hidden. Flags 0 means the keyboard is hidden whichever way it was opened.
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }
}
