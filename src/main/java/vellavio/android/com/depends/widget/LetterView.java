/*
 * Vertical bar that fills itself with one TextView for each letter when it is built.
 */
package vellavio.android.com.depends.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 竖排的字母索引条（A-Z）
 */
public class LetterView extends LinearLayout {

    public LetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (char c = 'A'; c <= 'Z'; c++) {
            TextView letter = new TextView(context);
            letter.setText(String.valueOf(c));
            // Height 0 with weight 1 gives every letter an equal share of the bar, so the 26
            // letters split its height evenly.
            addView(letter, new LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1));
        }
    }
}
