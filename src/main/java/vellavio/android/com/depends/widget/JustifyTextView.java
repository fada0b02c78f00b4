/*
 * Text view that stretches the spaces between words to fill each line on Android 8.0 and later;
 * older versions keep the default alignment.
 */
package vellavio.android.com.depends.widget;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 两端对齐的文字
 */
public class JustifyTextView extends AppCompatTextView {

    /**
     * Only this attribute constructor is declared, so the view is built by layout inflation.
     */
    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setJustificationMode only exists from API 26, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
    }
}
