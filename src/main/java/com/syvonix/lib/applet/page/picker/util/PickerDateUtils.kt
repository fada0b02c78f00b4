/*
 * Handles date strings shaped as yyyy, yyyy-MM or yyyy-MM-dd for a date picker and builds its
 * nested year, month and day items. maxDate and minDate parse both inputs against
 * descendingFormats, while pickValidDate checks one input against ascendingFormats with a
 * parse-and-format round trip; padDate and padTwoDigits zero-pad parts. stripChineseUnits rewrites
 * unit-suffixed labels according to the configured locale. buildYearList walks the years from
 * start to end, handing each year to fillMonths and each month to fillDays, which asks
 * getDaysInMonth for month lengths, so the tree covers the range inclusively.
 */
package com.syvonix.lib.applet.page.picker.util

import android.content.Context
import androidx.annotation.IntRange
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.modules.ext.getLocalResString
import com.syvonix.lib.applet.page.view.picker.model.PickerItem
import com.syvonix.lib.applet.utils.CurrentContextHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 日期选择器相关的工具方法类
 */
object PickerDateUtils {

    /**
     * Shortest pattern first: pickValidDate accepts the first pattern whose round trip reproduces
     * the input exactly, e.g. "2020-05" fails under yyyy (it formats back to "2020") and passes
     * under yyyy-MM.
     */
    private val ascendingFormats =
        arrayListOf("yyyy", "yyyy-MM", "yyyy-MM-dd")

    /**
     * Longest pattern first because SimpleDateFormat.parse(String) reads a leading prefix without
     * needing the whole text, so yyyy would read "2020-05-06" as just 2020; trying yyyy-MM-dd
     * first keeps full precision when both inputs have it.
     */
    private val descendingFormats =
        arrayListOf("yyyy-MM-dd", "yyyy-MM", "yyyy")

    /**
     * 取得较大的一天
     */
    fun maxDate(d1: String, d2: String): String {
        // A failed parse throws and keeps the previous value, while a later successful parse
        // overwrites it; the loop stops at the first pattern that parses both. For "2020-05-06"
        // against "2021", d1 is reparsed as 2020-05-01 and then 2020-01-01, so the pair is
        // compared at year precision.
        var date1: Date? = null
        var date2: Date? = null
        for (format in descendingFormats) {
            val sdf = SimpleDateFormat(format, Locale.CHINA)
            try {
                date1 = sdf.parse(d1)
            } catch (e: Exception) {
            }
            try {
                date2 = sdf.parse(d2)
            } catch (e: Exception) {
            }
            if (date1 != null && date2 != null) {
                break
            }
        }
        // If either string fits no pattern, d1 comes back as is; for equal dates the else branch
        // returns d2.
        return if (date1 == null || date2 == null) {
            d1
        } else {
            // 比较两个日期
            if (date1!! > date2!!) {
                d1
            } else {
                d2
            }
        }
    }

    /**
     * 取得较小的一天
     */
    fun minDate(d1: String, d2: String): String {
        // Same parsing loop as maxDate, so mixed precisions are compared at the coarser one.
        var date1: Date? = null
        var date2: Date? = null
        for (format in descendingFormats) {
            val sdf = SimpleDateFormat(format, Locale.CHINA)
            try {
                date1 = sdf.parse(d1)
            } catch (e: Exception) {
            }
            try {
                date2 = sdf.parse(d2)
            } catch (e: Exception) {
            }
            if (date1 != null && date2 != null) {
                break
            }
        }
        // Unparsable input returns d1; equal dates also return d1, since only a strictly later
        // date1 selects d2.
        return if (date1 == null || date2 == null) {
            d1
        } else {
            // 比较两个日期
            if (date1!! > date2!!) {
                d2
            } else {
                d1
            }
        }
    }

    /**
     * 获取有效的日期，需要日期合法才返回，如果日期不合法，则返回[defaultDate]
     */
    fun pickValidDate(date: String, defaultDate: String): String {
        // The return inside forEach exits pickValidDate itself because forEach is inline.
        ascendingFormats.forEach { format ->
            val sdf = SimpleDateFormat(format, Locale.CHINA)
            try {
                val d = sdf.parse(date)
                // Lenient parsing reads "2020-02-30" as March 1, so the formatted result is
                // compared with the input; this also rejects unpadded forms such as "2020-2".
                if (d != null && sdf.format(d) == date) {
                    return date
                }
            } catch (e: Exception) {
            }
        }
        // Reached when no pattern round-trips, including for an empty string.
        return defaultDate
    }

    /**
     * 补全日期，月和日会自动补零
     */
    fun padDate(date: String): String {
        // Only a string with exactly two hyphens is rewritten, e.g. "2020-5-6" becomes
        // "2020-05-06"; "2020-5" stays unchanged, and the year part is never padded.
        return date.split("-").run {
            if (size != 3) {
                date
            } else {
                "${this[0]}-${this[1].padStart(2, '0')}-${this[2].padStart(2, '0')}"
            }
        }
    }

    /**
     * 补零
     *
     * 如果是一位数字，则补0，比如：09
     */
    fun padTwoDigits(str: String): String {
        // Only single-character input is padded: "9" gives "09", while "" and "123" come back
        // unchanged.
        if (str.length == 1) {
            return "0$str"
        }
        return str
    }

    /**
     * 非中文环境下去除语言文字单位
     */
    fun stripChineseUnits(str: String): String {
        var result = str
        // With no configured locale the value counts as Chinese, so labels are left untouched.
        val locale = FinAppEnv.finAppConfig.locale ?: Locale.CHINESE
        // Locales are compared with equals, so only exactly zh and zh_CN keep the unit characters;
        // any other locale, including other Chinese regions, has them removed.
        if (locale != Locale.CHINESE && locale != Locale.CHINA) {
            // Only the first matching unit, checked year, month, day, is handled; removeSuffix
            // changes nothing unless the unit ends the string, e.g. "2020年" becomes "2020".
            if (str.contains("年")) {
                result = str.removeSuffix("年")
            } else if (str.contains("月")) {
                // Only the exact labels 1月 to 12月 are replaced, by a localized month name when a
                // context is available, else by the bare number; other text containing 月 stays
                // unchanged.
                when (str) {
                    "1月" -> {
                        result =
                            CurrentContextHolder.getContext()?.getLocalResString(R.string.fin_time_picker_month_1)
                                ?: "1"
                    }
                    "2月" -> {
                        result =
                            CurrentContextHolder.getContext()?.getLocalResString(R.string.fin_time_picker_month_2)
                                ?: "2"
                    }
                    "3月" -> {
                        result =
                            CurrentContextHolder.getContext()?.getLocalResString(R.string.fin_time_picker_month_3)
                                ?: "3"
                    }
                    "4月" -> {
                        result =
                            CurrentContextHolder.getContext()?.getLocalResString(R.string.fin_time_picker_month_4)
                                ?: "4"
                    }
                    "5月" -> {
                        result =
                            CurrentContextHolder.getContext()?.getLocalResString(R.string.fin_time_picker_month_5)
                                ?: "5"
                    }
                    "6月" -> {
                        result =
                            CurrentContextHolder.getContext()?.getLocalResString(R.string.fin_time_picker_month_6)
                                ?: "6"
                    }
                    "7月" -> {
                        result =
                            CurrentContextHolder.getContext()?.getLocalResString(R.string.fin_time_picker_month_7)
                                ?: "7"
                    }
                    "8月" -> {
                        result =
                            CurrentContextHolder.getContext()?.getLocalResString(R.string.fin_time_picker_month_8)
                                ?: "8"
                    }
                    "9月" -> {
                        result =
                            CurrentContextHolder.getContext()?.getLocalResString(R.string.fin_time_picker_month_9)
                                ?: "9"
                    }
                    "10月" -> {
                        result =
                            CurrentContextHolder.getContext()?.getLocalResString(R.string.fin_time_picker_month_10)
                                ?: "10"
                    }
                    "11月" -> {
                        result =
                            CurrentContextHolder.getContext()?.getLocalResString(R.string.fin_time_picker_month_11)
                                ?: "11"
                    }
                    "12月" -> {
                        result =
                            CurrentContextHolder.getContext()?.getLocalResString(R.string.fin_time_picker_month_12)
                                ?: "12"
                    }
                }
            } else if (str.contains("日")) {
                result = str.removeSuffix("日")
            }
        }
        return result
    }

    /**
     * 创建 [PickerItem] 列表，内部数据结构：PickerItem -> PickerItem -> PickerItem ，无论是年月日都是 [PickerItem]
     */
    fun buildYearList(
        context: Context,
        startYear: Int,
        startMonth: Int,
        startDate: Int,
        endYear: Int,
        endMonth: Int,
        endDate: Int
    ): List<PickerItem> {
        // Each year item's pages hold month items whose pages hold day items, labelled by number
        // plus the localized unit. If startYear exceeds endYear the list is empty. Example:
        // 2023-11-15 to 2024-02-10 gives 2023 with November 15–30 and December 1–31, and 2024 with
        // January 1–31 and February 1–10.
        val yearList = mutableListOf<PickerItem>()
        for (year in startYear..endYear) {
            val yearItem =
                PickerItem(year.toString() + context.getString(R.string.fin_time_picker_year))
            fillMonths(
                context,
                year,
                yearItem,
                startYear,
                startMonth,
                startDate,
                endYear,
                endMonth,
                endDate,
            )
            yearList.add(yearItem)
        }
        return yearList
    }

    private fun fillMonths(
        context: Context,
        year: Int,
        yearItem: PickerItem,
        startYear: Int,
        startMonth: Int,
        startDate: Int,
        endYear: Int,
        endMonth: Int,
        endDate: Int,
    ) {
        // The start year runs from startMonth to endMonth when start and end share a year,
        // otherwise to December; the end year runs from January to endMonth, and years between get
        // all twelve months.
        if (year == startYear) {
            for (month in startMonth..(if (startYear == endYear) endMonth else 12)) {
                val monthItem =
                    PickerItem(month.toString() + context.getString(R.string.fin_time_picker_month))
                fillDays(
                    context,
                    year,
                    month,
                    monthItem,
                    startYear,
                    startMonth,
                    startDate,
                    endYear,
                    endMonth,
                    endDate,
                )
                yearItem.pages.add(monthItem)
            }
        } else {
            when (year) {
                endYear -> {
                    for (month in 1..endMonth) {
                        val monthItem =
                            PickerItem(month.toString() + context.getString(R.string.fin_time_picker_month))
                        fillDays(
                            context,
                            year,
                            month,
                            monthItem,
                            startYear,
                            startMonth,
                            startDate,
                            endYear,
                            endMonth,
                            endDate,
                        )
                        yearItem.pages.add(monthItem)
                    }
                }
                else -> {
                    for (month in 1..12) {
                        val monthItem =
                            PickerItem(month.toString() + context.getString(R.string.fin_time_picker_month))
                        fillDays(
                            context,
                            year,
                            month,
                            monthItem,
                            startYear,
                            startMonth,
                            startDate,
                            endYear,
                            endMonth,
                            endDate,
                        )
                        yearItem.pages.add(monthItem)
                    }
                }
            }
        }
    }

    private fun fillDays(
        context: Context,
        year: Int,
        month: Int,
        monthItem: PickerItem,
        startYear: Int,
        startMonth: Int,
        startDate: Int,
        endYear: Int,
        endMonth: Int,
        endDate: Int,
    ) {
        // The start branch is tested first, so a single-month range such as the 5th to the 20th
        // yields startDate..endDate; other months get their full length. An empty range, such as
        // startDate past lastDay, adds no days.
        when {
            (year == startYear) && (month == startMonth) -> {
                // 起止在同一个月时，截止到结束日
                val lastDay = if (year == endYear && month == endMonth) endDate else getDaysInMonth(year, month)
                for (day in startDate..lastDay) {
                    monthItem.pages.add(PickerItem(day.toString() + context.getString(R.string.fin_time_picker_day)))
                }
            }
            (year == endYear) && (month == endMonth) -> {
                for (day in 1..endDate) {
                    monthItem.pages.add(PickerItem(day.toString() + context.getString(R.string.fin_time_picker_day)))
                }
            }
            else -> {
                for (day in 1..getDaysInMonth(year, month)) {
                    monthItem.pages.add(PickerItem(day.toString() + context.getString(R.string.fin_time_picker_day)))
                }
            }
        }
    }

    /**
     * Applies the Gregorian leap rule: 2024 and 2000 give February 29 days, 1900 gives 28. A month
     * outside 1..12 leaves days at 0, so a day loop using it adds nothing.
     */
    private fun getDaysInMonth(
        year: Int,
        @IntRange(from = 1, to = 12) month: Int,
    ): Int {
        var days = 0
        when (month) {
            1 -> days = 31
            2 -> days = if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                29
            } else {
                28
            }
            3 -> days = 31
            4 -> days = 30
            5 -> days = 31
            6 -> days = 30
            7 -> days = 31
            8 -> days = 31
            9 -> days = 30
            10 -> days = 31
            11 -> days = 30
            12 -> days = 31
        }
        return days
    }
}
