/*
 * Names the image list sets in a LikeConfigBean that getFirstUrl and getUrls choose between.
 */
package com.pribevan.xsb_news_common.utils

enum class LikeStyle{
    COMMON,
    LIGHT,
    BLACK,
    VIDEO,
    VIDEO_2
}
