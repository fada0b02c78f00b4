package com.tormenix.xsb_richEditText.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/** A list inside the editor's scroll view: it doesn't scroll by itself, the page scrolls it. */
class NestedRecyclerViewNoTouch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    RecyclerView(context, attrs, defStyle) {
    private var onTouch: ((MotionEvent?) -> Unit)? = null

    init {
        isNestedScrollingEnabled = false
    }

    /** Told every touch that reaches the list, before the list handles it. */
    fun setOnTouchEvent(onTouch: (MotionEvent?) -> Unit) {
        this.onTouch = onTouch
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        onTouch?.invoke(ev)
        return super.dispatchTouchEvent(ev)
    }
}
