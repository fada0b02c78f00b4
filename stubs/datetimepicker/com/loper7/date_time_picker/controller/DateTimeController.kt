// Stand-in for the DateTimePicker library: holds the picked time and its bounds and tells the bound picker.
package com.loper7.date_time_picker.controller

class DateTimeController {
    var minMillisecond = 0L
        private set
    var maxMillisecond = Long.MAX_VALUE
        private set
    var millisecond = System.currentTimeMillis()
        private set
    internal var onChange: (() -> Unit)? = null

    fun build(): DateTimeController = this

    fun setMinMillisecond(value: Long) = apply { minMillisecond = value; set(millisecond) }

    fun setMaxMillisecond(value: Long) = apply { maxMillisecond = value; set(millisecond) }

    fun setDefaultMillisecond(value: Long) = apply { set(value) }

    /** Clamps the time into the bounds (a max below the min leaves the min). */
    internal fun set(value: Long) {
        millisecond = maxOf(minMillisecond, minOf(maxMillisecond, value))
        onChange?.invoke()
    }
}
