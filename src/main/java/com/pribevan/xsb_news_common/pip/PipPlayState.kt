/*
 * Pairs a player PlayState with the path of the video it refers to.
 */
package com.pribevan.xsb_news_common.pip

data class PipPlayState(
    val playState: PlayState,
    val videoPath:String?
)
