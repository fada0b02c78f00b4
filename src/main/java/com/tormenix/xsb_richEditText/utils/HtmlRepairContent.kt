/*
 * Parses an HTML string with Jsoup and handles its tags in three ways: it collects src paths that
 * name existing local files, it rewrites each img src to what getImgZipUrl returns, and it adds a
 * space after each semicolon in span styles. The two rewriting functions work by text replacement
 * on the raw string, so the rest of the input markup is kept as written.
 */
package com.tormenix.xsb_richEditText.utils

import com.pribevan.mvp.utils.getImgZipUrl
import com.pribevan.mvp.utils.imageZip
import java.io.File
import org.jsoup.Jsoup

/**
 * 获取html标签中src指向的本地已存在文件
 */
fun getHtmlTagSrcList(content: String?, tag: String): MutableList<String>? {
    content?.let { html ->
        if (html.isEmpty()){
            return null
        }
        val imageList = mutableListOf<String>()
        //解析html字符串
        val doc = Jsoup.parse(html)
        //获取html所有指定标签
        val elements = doc.getElementsByTag(tag)

        elements.forEach { e ->
            //<img src="XXX">获取里面的xxx
            val s = e.getElementsByTag(tag).eq(0).attr("src")
            // On an element, getElementsByTag includes the element itself, so eq(0) is e and s is
            // its own src. A null or empty input gives null; otherwise the list is non-null but
            // may be empty.
            if (File(s).exists()) {
                imageList.add(s)
            }
        }
        return imageList
    }
    return null
}


fun repairHtmlContent(content: String?): String? {
    if (imageZip) return content
    content?.let { html ->
        if (html.isEmpty()) return content
        var repairContent = html
        //解析html字符串
        val doc = Jsoup.parse(html)
        //获取html所有img标签
        val elements = doc.getElementsByTag("img")
        elements.forEach { e ->
            //<img src="XXX">获取里面的xxx
            val src = e.getElementsByTag("img").eq(0).attr("src")
            val s = src.getImgZipUrl() ?: src
            // This replaces every occurrence of the src text anywhere in the raw string. When
            // getImgZipUrl gives null, s equals src and nothing changes.
            repairContent = repairContent.replace(src, s)
        }
        return repairContent
    }
    return content
}


/**
 * 格式化html中span的style，在分号后补空格
 */
fun formatHtmlContent(content: String?): String? {
    content?.let { html ->
        if (html.isEmpty()){
            return content
        }
        var fontSizeString = html
        val doc = Jsoup.parse(html)
        //获取html所有span标签
        val elements = doc.getElementsByTag("span")
        elements.forEach { e ->
            val fontSizeStyle = e.getElementsByTag("span").eq(0).attr("style")
            val s = fontSizeStyle.replace(";","; ")
            // For example, the style "color:red;font-size:14px;" becomes "color:red;
            // font-size:14px; " in the raw HTML.
            fontSizeString = fontSizeString.replace(fontSizeStyle, s)
        }
        return fontSizeString
    }
    return null
}
