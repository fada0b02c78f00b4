/*
 * A plain ProgressBar subclass with the two usual constructors and no behaviour of its own.
 */
package com.calnovex.cms.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The loading spinner of the column picker.
 */
public class NfProgressBar extends ProgressBar {

    public NfProgressBar(Context context) {
        super(context);
    }

    public NfProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
