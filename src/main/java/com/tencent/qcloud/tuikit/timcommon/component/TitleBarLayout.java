/*
 * Title bar view that inflates its own layout into itself, keeps the clickable left group and the
 * title text view, and takes its initial title from the standard android:text attribute. Callers
 * can later replace the title and attach a click listener to the left group.
 */
package com.tencent.qcloud.tuikit.timcommon.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.qcloud.tuikit.timcommon.R;

/**
 * 标题栏：左边返回，中间标题（android:text 给出）
 */
public class TitleBarLayout extends FrameLayout {
    private final View leftGroup;
    private final TextView titleView;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this FrameLayout makes the layout's views its children, so the findViewById
        // calls below can find them straight away.
        LayoutInflater.from(context).inflate(R.layout.title_bar_layout, this, true);
        leftGroup = findViewById(R.id.page_title_left_group);
        titleView = findViewById(R.id.page_title);
        if (attrs != null) {
            // Only android:text is requested, so index 0 is that attribute; when it is unset
            // getText returns null and the title shows empty.
            TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence title = ta.getText(0);
            ta.recycle();
            titleView.setText(title);
        }
    }

    public void setOnLeftClickListener(View.OnClickListener listener) {
        leftGroup.setOnClickListener(listener);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }
}
