/*
 * A RoundTextView subclass whose onDraw only calls the parent, so it draws exactly like
 * RoundTextView.
 */
package com.pribevan.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.pribevan.view.RoundTextView

public class TextIndentTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null) : RoundTextView(context, attrs) {

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
    }
}
