package com.calnovex.cms.digital.epaperhistory.ui.view;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Dialog in which a reader enters a paper card number to activate it.
 */
public class ActiveNumAlertDialog extends AlertDialog {

    public ActiveNumAlertDialog(Context context) {
        super(context);
    }
}
