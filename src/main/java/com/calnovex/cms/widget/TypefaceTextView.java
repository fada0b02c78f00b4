/*
 * Text view that applies the app-wide typeface from ReaderApplication, except in the layout editor
 * preview. It also sets 1.5x line spacing, and on SDK versions below 21 it adds a negative bottom
 * padding. Each of the three constructors repeats these steps after its superclass call.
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
public class TypefaceTextView extends AppCompatTextView {

	public TypefaceTextView(Context context) {
		super(context);
		
		if (!isInEditMode()) {
			Typeface tf = ReaderApplication.getInstace().getTypeface();
			setTypeface(tf);
		}

		// Line spacing is set before the padding so that getLineHeight below already includes the
		// 1.5 multiplier.
		setLineSpacing(0, 1.5f);
		int curVersion = getSDKVersionNumber();
		if (curVersion < 21){
			// Bottom padding is minus a third of the line height, rounded toward zero: a 30 px
			// line gives -10 px.
			setPadding(0, 0, 0, - getLineHeight() / 3);
		}
	}

	public TypefaceTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		if (!isInEditMode()) {
			Typeface tf = ReaderApplication.getInstace().getTypeface();
			setTypeface(tf);
		}

		setLineSpacing(0, 1.5f);
		int curVersion = getSDKVersionNumber();
		if (curVersion < 21){
			setPadding(0, 0, 0, - getLineHeight() / 3);
		}

	}

	public TypefaceTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		if (!isInEditMode()) {
			Typeface tf = ReaderApplication.getInstace().getTypeface();
			setTypeface(tf);
		}

		setLineSpacing(0, 1.5f);
		int curVersion = getSDKVersionNumber();
		if (curVersion < 21){
			setPadding(0, 0, 0, - getLineHeight() / 3);
		}

	}
	/**
	 * Parses the SDK level from the Build.VERSION.SDK string; a non-numeric value yields 0, which
	 * the constructors treat as below 21.
	 */
	public int getSDKVersionNumber() {
		int sdkVersion;
		try {
			sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
		} catch (NumberFormatException e) {
			sdkVersion = 0;
		}
		return sdkVersion;
	}


}
