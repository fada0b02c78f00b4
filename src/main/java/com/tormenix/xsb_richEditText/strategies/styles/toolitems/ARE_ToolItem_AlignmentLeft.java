/*
 * Applies alignment to whole paragraphs. A click widens the selection to the enclosing
 * newline-bounded range and trims any AlignmentSpan there, so only its parts outside the range
 * keep the old alignment. It then sets one new span over the range. Subclasses change only the
 * alignment and label through the protected constructor, and the TextView is built once and
 * reused.
 */
package com.tormenix.xsb_richEditText.strategies.styles.toolitems;

import android.content.Context;
import android.text.Editable;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.tormenix.xsb_richEditText.AREditText;

/** Left alignment of the paragraphs under the cursor (the centre and right items differ only in the alignment). */
public class ARE_ToolItem_AlignmentLeft implements IARE_ToolItem {
    private final Layout.Alignment alignment;
    private final String label;
    private AREditText editText;
    private TextView view;

    public ARE_ToolItem_AlignmentLeft() {
        this(Layout.Alignment.ALIGN_NORMAL, "左");
    }

    protected ARE_ToolItem_AlignmentLeft(Layout.Alignment alignment, String label) {
        this.alignment = alignment;
        this.label = label;
    }

    @Override
    public View getView(Context context) {
        if (view == null) {
            view = new TextView(context);
            view.setText(label);
            view.setTextSize(15);
            view.setTextColor(0xFF333333);
            view.setGravity(Gravity.CENTER);
            view.setOnClickListener(v -> align());
        }
        return view;
    }

    @Override
    public void setEditText(AREditText editText) {
        this.editText = editText;
    }

    private void align() {
        if (editText == null) return;
        Editable text = editText.getEditableText();
        String s = text.toString();
        int start = Math.max(0, editText.getSelectionStart());
        int end = Math.max(start, editText.getSelectionEnd());
        // For example, with "ab\ncd\nef" and the cursor at 4, the search from index 3 finds the
        // newline at 2, so the paragraph starts at 3. The next newline is at 5, so it ends at 6
        // and covers "cd\n".
        int paragraphStart = s.lastIndexOf('\n', Math.max(0, start - 1)) + 1;
        // At offset 0 the search could find a newline at index 0 and start at 1, which would skip
        // the empty first paragraph the cursor is in.
        if (start == 0) paragraphStart = 0;
        int newline = s.indexOf('\n', end);
        // Ending after the newline, or at the text end, keeps the bounds on paragraph boundaries,
        // as SPAN_PARAGRAPH requires.
        int paragraphEnd = newline < 0 ? s.length() : newline + 1;
        for (AlignmentSpan span : text.getSpans(paragraphStart, paragraphEnd, AlignmentSpan.class)) {
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            int flags = text.getSpanFlags(span);
            text.removeSpan(span);
            if (spanStart < paragraphStart) {
                text.setSpan(new AlignmentSpan.Standard(span.getAlignment()), spanStart, paragraphStart, flags);
            }
            if (spanEnd > paragraphEnd) {
                text.setSpan(new AlignmentSpan.Standard(span.getAlignment()), paragraphEnd, spanEnd, flags);
            }
        }
        text.setSpan(new AlignmentSpan.Standard(alignment), paragraphStart, paragraphEnd, Spanned.SPAN_PARAGRAPH);
    }
}
