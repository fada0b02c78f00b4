/*
 * Toggles bold in two modes. With a selection, it checks whether every character is already bold
 * and strips bold StyleSpans from the range, keeping their parts outside it. It then adds one bold
 * span only if the range was not all bold. With a bare cursor it just flips checked, which
 * applyStyle reads when asked to style a range. The button's colour and selected state follow
 * checked through updateView.
 */
package com.tormenix.xsb_richEditText.strategies.styles.toolitems;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.tormenix.xsb_richEditText.AREditText;

/** Bold: makes the selected text bold (or plain again when all of it is), or, with no selection, what is typed next. */
public class ARE_ToolItem_Bold implements IARE_ToolItem {
    private AREditText editText;
    private TextView view;
    private boolean checked;

    @Override
    public View getView(Context context) {
        if (view == null) {
            view = new TextView(context);
            view.setText("B");
            view.setTypeface(Typeface.DEFAULT_BOLD);
            view.setTextSize(18);
            view.setGravity(Gravity.CENTER);
            view.setOnClickListener(v -> onClick());
            updateView();
        }
        return view;
    }

    @Override
    public void setEditText(AREditText editText) {
        this.editText = editText;
    }

    private void onClick() {
        if (editText == null) {
            return;
        }
        Editable text = editText.getEditableText();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start < end) {
            // Read before the loop, because the loop removes the very spans this check inspects.
            boolean allBold = isBold(text, start, end);
            for (StyleSpan span : text.getSpans(start, end, StyleSpan.class)) {
                if (span.getStyle() == Typeface.BOLD) {
                    int spanStart = text.getSpanStart(span);
                    int spanEnd = text.getSpanEnd(span);
                    text.removeSpan(span);
                    // For example, with bold on 0–10 and a selection of 3–6, the span is removed
                    // and 0–3 and 6–10 stay bold. Then 3–6 gets a fresh bold span only if it was
                    // not all bold. Spans of other styles are left alone.
                    if (spanStart < start) text.setSpan(new StyleSpan(Typeface.BOLD), spanStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (spanEnd > end) text.setSpan(new StyleSpan(Typeface.BOLD), end, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            if (!allBold) {
                text.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            checked = !allBold;
        } else {
            checked = !checked;
        }
        updateView();
    }

    private static boolean isBold(Editable text, int start, int end) {
        // Checks each character on its own, so one plain character makes the answer false. Several
        // bold spans that together cover the range still count as all bold.
        for (int i = start; i < end; i++) {
            boolean bold = false;
            for (StyleSpan span : text.getSpans(i, i + 1, StyleSpan.class)) {
                bold |= span.getStyle() == Typeface.BOLD;
            }
            if (!bold) return false;
        }
        return true;
    }

    private void updateView() {
        view.setTextColor(checked ? 0xFF1E88E5 : 0xFF333333);
        view.setSelected(checked);
    }

    @Override
    public void applyStyle(Editable editable, int start, int end) {
        if (checked) {
            editable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
