/*
 * Integer codes for live-broadcast layouts: vertical or horizontal video and audio, horizontal
 * image-text, and interactive studio variants, numbered 0 to 8 with no gaps.
 */
package com.pribevan.xsb_live.mvvm

object LiveType {
    //0.直播_竖版视频直播
    const val VERTICAL_VIDEO = 0
    //    1.直播_竖版音频直播
    const val VERTICAL_AUDIO = 1
    //2.直播_横版视频直播
    const val HORIZONTAL_VIDEO = 2
    //3.直播_横版音频直播
    const val HORIZONTAL_AUDIO = 3
    //4.直播_横版图文直播
    const val HORIZONTAL_IMAGE_TEXT = 4
    //    5.直播_互动视频演播
    const val INTERACTIVE_VIDEO_MIDDLE_VERTICAL = 5
    //    6.直播_互动视频演播
    const val INTERACTIVE_VIDEO_MIDDLE_HORIZONTAL  = 6
    //7.直播_互动视频演播-全面屏
    const val INTERACTIVE_VIDEO_FULL_SCREEN = 7
    //8.直播_互动视频演播-双屏
    const val INTERACTIVE_VIDEO_DUAL_SCREEN = 8
}
