/*
 * Button that applies the application-wide typeface from ReaderApplication in every constructor,
 * after the superclass has applied any XML attributes. The call is skipped in the layout editor
 * preview, where isInEditMode returns true.
 */
package com.calnovex.cms.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.calnovex.cms.ReaderApplication;

public class TypefaceButton extends AppCompatButton {
	public TypefaceButton(Context context) {
		super(context);
        if (!isInEditMode())
		    setTypeface(ReaderApplication.getInstace().getTypeface());
	}

	public TypefaceButton(Context context, AttributeSet attrs) {
		super(context, attrs);
        if (!isInEditMode())
		    setTypeface(ReaderApplication.getInstace().getTypeface());
	}

	public TypefaceButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
        if (!isInEditMode())
		    setTypeface(ReaderApplication.getInstace().getTypeface());
	}

}
