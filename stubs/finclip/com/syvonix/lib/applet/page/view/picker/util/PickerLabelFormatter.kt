// Stand-in for the mini-program SDK's picker row text: two-digit numbers for dates and times.
package com.syvonix.lib.applet.page.view.picker.util

object PickerLabelFormatter {
    /** "5" shows as "05"; other text as it is. */
    @JvmStatic
    fun format(label: String): Any = if (label.length == 1 && label[0].isDigit()) "0$label" else label
}
