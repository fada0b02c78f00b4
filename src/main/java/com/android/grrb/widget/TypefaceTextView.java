/*
 * A TextView that applies the application's typeface when constructed, if ReadApplication provides
 * one; otherwise the default font stays.
 */
package com.android.grrb.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.android.grrb.ReadApplication;

/**
 * 使用应用字体的文字控件（应用未设置字体时用系统字体）
 */
public class TypefaceTextView extends AppCompatTextView {

    public TypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A missing application instance or a null typeface leaves the font unchanged.
        Typeface tf = ReadApplication.getInstance() == null ? null : ReadApplication.getInstance().getTypeface();
        if (tf != null) {
            setTypeface(tf);
        }
    }
}
