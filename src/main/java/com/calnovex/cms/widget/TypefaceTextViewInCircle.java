/*
 * Text view whose constructors each set the app-wide typeface from ReaderApplication, skipping
 * that lookup in the layout editor preview. Unlike TypefaceTextView, it leaves line spacing and
 * padding at their defaults.
 */
package com.calnovex.cms.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.calnovex.cms.ReaderApplication;

/**
 * 字体控制控件
 *
 */
public class TypefaceTextViewInCircle extends AppCompatTextView {


	public TypefaceTextViewInCircle(Context context) {
		super(context);
		
		// The lookup runs only when the view is not being drawn by the layout editor.
		if (!isInEditMode()) {
			Typeface tf = ReaderApplication.getInstace().getTypeface();
			setTypeface(tf);
		}
	}

	public TypefaceTextViewInCircle(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		if (!isInEditMode()) {
			Typeface tf = ReaderApplication.getInstace().getTypeface();
			setTypeface(tf);
		}
	}

	public TypefaceTextViewInCircle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		if (!isInEditMode()) {
			Typeface tf = ReaderApplication.getInstace().getTypeface();
			setTypeface(tf);
		}
	}

}
