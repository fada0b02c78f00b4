/*
 * Records a video path and whether it is playing, for posting through pipVideoState.
 */
package com.pribevan.xsb_news_common.pip

data class PipVideoState(
    val path: String?,
    val isPlaying: Boolean,
)
