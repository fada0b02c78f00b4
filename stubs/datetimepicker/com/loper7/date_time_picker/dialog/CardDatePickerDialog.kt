// Stand-in for the DateTimePicker library: a dialog with the picker and a confirm button that hands back the picked time.
package com.loper7.date_time_picker.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import com.loper7.date_time_picker.DateTimePicker
import com.loper7.date_time_picker.controller.DateTimeController

class CardDatePickerDialog(context: Context, private val builder: Builder) : Dialog(context) {
    init {
        val controller = DateTimeController().setMinMillisecond(builder.minTime).setMaxMillisecond(builder.maxTime)
            .setDefaultMillisecond(System.currentTimeMillis())
        val picker = DateTimePicker(context).apply {
            bindController(controller)
            setDisplayType(builder.displayType?.toIntArray())
        }
        val confirm = Button(context).apply {
            text = builder.chooseText
            builder.themeColor?.let { setTextColor(it) }
            setOnClickListener { builder.onChoose?.invoke(controller.millisecond); dismiss() }
        }
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(picker)
            addView(confirm)
        })
    }

    class Builder(private val context: Context) {
        internal var displayType: List<Int>? = null
        internal var themeColor: Int? = null
        internal var minTime = 0L
        internal var maxTime = Long.MAX_VALUE
        internal var chooseText = "确定"
        internal var onChoose: ((Long) -> Unit)? = null
        /**
         * backNow has no effect in this stub, unlike the DateTimePicker card dialog, which shows a
         * button that jumps back to the current time while backNow is true.
         */
        var backNow = true

        fun setDisplayType(types: MutableList<Int>) = apply { displayType = types }
        fun setThemeColor(color: Int) = apply { themeColor = color }
        fun setMinTime(millisecond: Long) = apply { minTime = millisecond }
        fun setMaxTime(millisecond: Long) = apply { maxTime = millisecond }
        fun setOnChoose(text: String = "确定", listener: (Long) -> Unit) = apply { chooseText = text; onChoose = listener }
        fun build() = CardDatePickerDialog(context, this)
    }

    companion object {
        @JvmStatic
        fun builder(context: Context) = Builder(context)
    }
}
