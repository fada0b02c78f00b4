package com.tormenix.xsb_richEditText.strategies.styles.toolitems;

import android.content.Context;
import android.text.Editable;
import android.view.View;

import com.tormenix.xsb_richEditText.AREditText;

/** A button of the rich-text tool bar: its view, the edit box it styles, and the style it gives typed text. */
public interface IARE_ToolItem {
    View getView(Context context);

    void setEditText(AREditText editText);

    /** Styles the text typed into [start, end) while this item is on. */
    default void applyStyle(Editable editable, int start, int end) {
    }
}
