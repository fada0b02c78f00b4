package com.tormenix.xsb_richEditText.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** A list inside the editor's scroll view: it doesn't scroll by itself, the page scrolls it. */
class NestedRecyclerViewNoTouch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    RecyclerView(context, attrs, defStyle) {
    init {
        isNestedScrollingEnabled = false
    }
}
