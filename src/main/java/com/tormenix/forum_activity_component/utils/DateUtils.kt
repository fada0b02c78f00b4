package com.tormenix.forum_activity_component.utils

import java.text.SimpleDateFormat
import java.util.Locale

/** Dates of the vote editor. */
object DateUtils {
    @JvmField
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)

    /** The time the given number of days after the given time, in ms. */
    @JvmStatic
    fun getSomedayDate(days: Int, time: Long): Long = time + days * 24L * 60 * 60 * 1000
}
