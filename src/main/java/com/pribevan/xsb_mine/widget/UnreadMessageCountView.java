package com.pribevan.xsb_mine.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A red badge with an unread count ("99+" above 99); hidden at 0.
 */
public class UnreadMessageCountView extends AppCompatTextView {
    public UnreadMessageCountView(Context context) {
        this(context, null);
    }

    public UnreadMessageCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFE5352E);
        bg.setCornerRadius(100f);
        setBackground(bg);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
        setTextSize(10);
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        setMinWidth((int) (16 * getResources().getDisplayMetrics().density));
    }

    public void setUnreadCount(int count) {
        setVisibility(count > 0 ? VISIBLE : GONE);
        setText(count > 99 ? "99+" : String.valueOf(count));
    }
}
