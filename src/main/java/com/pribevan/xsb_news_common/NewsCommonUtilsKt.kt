/*
 * Return the longest title in a list, counting null items and null titles as length zero; ties
 * keep the earliest, and an empty list gives null.
 */
package com.pribevan.xsb_news_common

import com.pribevan.xsb_news_common.bean.BannerListChildrenBean
import com.pribevan.xsb_news_common.bean.NewsBean

class NewsCommonUtilsKt

fun getMaxLength(children: List<BannerListChildrenBean?>): String?{
    return children.maxByOrNull { it?.title?.length?:0}?.title
}

fun getNewsBeanMaxLength(children: List<NewsBean?>): String?{
    return children.maxByOrNull { it?.title?.length?:0}?.title
}
