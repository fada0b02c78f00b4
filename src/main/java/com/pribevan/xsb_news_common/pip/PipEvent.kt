/*
 * Carries one picture-in-picture event: its kind, play position, playing flag and video path.
 */
package com.pribevan.xsb_news_common.pip

data class PipEvent(
    val activityEvent: ActivityEvent,
    val playPosition: Long,
    val isPlaying: Boolean,
    val videoPath:String?
)
