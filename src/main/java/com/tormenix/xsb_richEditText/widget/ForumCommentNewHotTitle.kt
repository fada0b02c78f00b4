package com.tormenix.xsb_richEditText.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** The "最新 | 最热" switch above a post's comments; a tap selects a tab and tells setOnItemSelect its position. */
class ForumCommentNewHotTitle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var onItemSelect: ((Int) -> Unit)? = null
    private val tabs = listOf("最新", "最热").mapIndexed { i, label ->
        TextView(context).apply {
            text = label
            textSize = 14f
            gravity = Gravity.CENTER
            setPadding(24, 12, 24, 12)
            setOnClickListener { select(i, true) }
        }
    }

    init {
        orientation = HORIZONTAL
        tabs.forEach { addView(it) }
        select(0, false)
    }

    fun setOnItemSelect(listener: (Int) -> Unit) {
        onItemSelect = listener
    }

    private fun select(position: Int, notify: Boolean) {
        tabs.forEachIndexed { i, tv ->
            tv.isSelected = i == position
            tv.setTextColor(if (i == position) 0xFFE53935.toInt() else 0xFF999999.toInt())
        }
        if (notify) onItemSelect?.invoke(position)
    }
}
