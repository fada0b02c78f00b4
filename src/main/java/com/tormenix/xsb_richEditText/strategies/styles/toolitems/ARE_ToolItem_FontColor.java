/*
 * Keeps one current colour per item. The picker window is created on the first click, preset to
 * that colour and dropped below the button. A pick stores the colour, tints the button, recolours
 * the selection by cutting existing ForegroundColorSpans back to their parts outside it, and
 * closes the window. applyStyle colours a range only while the colour differs from the default, so
 * picking the default stops that.
 */
package com.tormenix.xsb_richEditText.strategies.styles.toolitems;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.tormenix.xsb_richEditText.AREditText;
import com.tormenix.xsb_richEditText.strategies.styles.windows.ColorPickerWindow;

/** Font colour: a picked colour goes on the selected text and on what is typed next. */
public class ARE_ToolItem_FontColor implements IARE_ToolItem {
    private static final int DEFAULT_COLOR = 0xFF333333;
    private AREditText editText;
    private TextView view;
    private int color = DEFAULT_COLOR;
    private ColorPickerWindow window;

    @Override
    public View getView(Context context) {
        if (view == null) {
            view = new TextView(context);
            view.setText("A");
            view.setTextSize(18);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(color);
            view.setOnClickListener(v -> {
                if (window == null) {
                    window = new ColorPickerWindow(context, this::onPickColor);
                }
                window.setPickerColor(color);
                window.showAsDropDown(v);
            });
        }
        return view;
    }

    @Override
    public void setEditText(AREditText editText) {
        this.editText = editText;
    }

    private void onPickColor(int picked) {
        color = picked;
        // The view is non-null here because the picker is only created from the button's click
        // listener.
        view.setTextColor(picked);
        if (editText == null) return;
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        // With a bare cursor nothing is recoloured; only the stored colour changes.
        if (start < end) {
            Editable text = editText.getEditableText();
            for (ForegroundColorSpan span : text.getSpans(start, end, ForegroundColorSpan.class)) {
                int spanStart = text.getSpanStart(span);
                int spanEnd = text.getSpanEnd(span);
                int flags = text.getSpanFlags(span);
                text.removeSpan(span);
                // For example, with red on 0–10 and a selection of 4–7, red stays on 0–4 and 7–10
                // with the old flags, and 4–7 gets the picked colour.
                if (spanStart < start) {
                    text.setSpan(new ForegroundColorSpan(span.getForegroundColor()), spanStart, start, flags);
                }
                if (spanEnd > end) {
                    text.setSpan(new ForegroundColorSpan(span.getForegroundColor()), end, spanEnd, flags);
                }
            }
            text.setSpan(new ForegroundColorSpan(picked), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (window != null) window.dismiss();
    }

    @Override
    public void applyStyle(Editable editable, int start, int end) {
        if (color != DEFAULT_COLOR) {
            editable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
