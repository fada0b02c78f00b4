/*
 * Reports whether a string has at least one character in the given Chinese range; empty input or
 * any thrown exception gives false.
 */
package com.syvonix.mop.contact.apis.text

import java.util.regex.Pattern

/**
 * Description: 检查字符串是否包含中文.
 */
fun containsChinese(s: String): Boolean {
    var result = false
    try {
        val findChinese = Pattern.compile("[\u4e00-\u9fa5]")
        val matcher = findChinese.matcher(s)
        result = matcher.find()
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return result
}
