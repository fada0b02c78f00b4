package com.pribevan.utils;

import android.content.Context;

import com.pribevan.view.dialog.XSBDialog;

/** The dialog after an article was added to the home screen (ShareUtils.createAddShortcutDialog). */
public class AddShortCutDialog extends XSBDialog {
    public AddShortCutDialog(Context context) {
        super(context);
    }
}
