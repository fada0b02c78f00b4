package com.tormenix.xsb_richEditText;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.tormenix.xsb_richEditText.inner.Html;
import com.tormenix.xsb_richEditText.render.AreImageGetter;
import com.tormenix.xsb_richEditText.strategies.styles.toolbar.ARE_ToolbarDefault;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.IARE_ToolItem;

/**
 * The rich-text edit box: text typed while a tool item is on gets that item's style; the text is read and set as
 * HTML. While the monitor is stopped (text set by code), typed-text styling is off.
 */
public class AREditText extends AppCompatEditText {
    private static boolean monitoring = true;
    private ARE_ToolbarDefault toolbar;
    /** Whether a touch keeps the parent (the scroll view) from taking the gesture. */
    private boolean requestDisallowInterceptTouchEvent;

    public AREditText(Context context) {
        this(context, null);
    }

    public AREditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public AREditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Html.context = context.getApplicationContext();
        addTextChangedListener(new TextWatcher() {
            private int start;
            private int end;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.start = start;
                this.end = start + count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!monitoring || toolbar == null || end <= start || end > s.length()) {
                    return;
                }
                for (IARE_ToolItem item : toolbar.getToolItems()) {
                    item.applyStyle(s, start, end);
                }
            }
        });
    }

    public static void startMonitor() {
        monitoring = true;
    }

    public static void stopMonitor() {
        monitoring = false;
    }

    public void setToolbar(ARE_ToolbarDefault toolbar) {
        this.toolbar = toolbar;
        toolbar.setEditText(this);
    }

    public boolean getRequestDisallowInterceptTouchEvent() {
        return requestDisallowInterceptTouchEvent;
    }

    public void setRequestDisallowInterceptTouchEvent(boolean requestDisallowInterceptTouchEvent) {
        this.requestDisallowInterceptTouchEvent = requestDisallowInterceptTouchEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(requestDisallowInterceptTouchEvent);
        }
        return super.onTouchEvent(event);
    }

    /** The text as HTML: paragraphs with their alignment, bold, colours, links and pictures. */
    public String getHtml() {
        return Html.toHtml(getEditableText());
    }

    /** Sets the text from HTML; pictures load through {@link AreImageGetter}. */
    public void fromHtml(String html) {
        stopMonitor();
        setText(Html.fromHtml(html == null ? "" : html, new AreImageGetter(getContext(), this)));
        startMonitor();
    }
}
