// Stand-in for the DateTimePicker library: number wheels for year, month, day, hour, minute and second (display types 0-5).
package com.loper7.date_time_picker

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.NumberPicker
import com.loper7.date_time_picker.controller.DateTimeController
import java.util.Calendar

class DateTimePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val fields = intArrayOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND)
    private val wheels = fields.indices.map { NumberPicker(context) }
    private var controller = DateTimeController()
    private var listener: ((Long) -> Unit)? = null

    init {
        gravity = Gravity.CENTER
        wheels.forEachIndexed { i, wheel ->
            addView(wheel, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            wheel.setOnValueChangedListener { _, _, value ->
                val c = Calendar.getInstance().apply { timeInMillis = controller.millisecond }
                if (fields[i] == Calendar.MONTH) {
                    c.set(Calendar.DAY_OF_MONTH, 1)
                    c.set(Calendar.MONTH, value - 1)
                    c.set(Calendar.DAY_OF_MONTH, minOf(wheels[2].value, c.getActualMaximum(Calendar.DAY_OF_MONTH)))
                } else c.set(fields[i], value)
                controller.set(c.timeInMillis)
            }
        }
        setDisplayType(intArrayOf(0, 1, 2, 3, 4, 5))
        bindController(controller)
    }

    fun bindController(controller: DateTimeController) {
        this.controller.onChange = null
        this.controller = controller
        controller.onChange = { refresh(); listener?.invoke(controller.millisecond) }
        refresh()
    }

    fun setDisplayType(types: IntArray?) {
        wheels.forEachIndexed { i, wheel -> wheel.visibility = if (types == null || i in types) VISIBLE else GONE }
    }

    fun setOnDateTimeChangedListener(listener: (Long) -> Unit) {
        this.listener = listener
    }

    private fun refresh() {
        val c = Calendar.getInstance().apply { timeInMillis = controller.millisecond }
        val year = c.get(Calendar.YEAR)
        val ranges = listOf(year - 50 to year + 50, 1 to 12, 1 to c.getActualMaximum(Calendar.DAY_OF_MONTH), 0 to 23, 0 to 59, 0 to 59)
        wheels.forEachIndexed { i, wheel ->
            wheel.minValue = ranges[i].first
            wheel.maxValue = ranges[i].second
            wheel.value = c.get(fields[i]) + if (fields[i] == Calendar.MONTH) 1 else 0
        }
    }
}
