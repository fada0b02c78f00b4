/*
 * Player states posted through PipPlayState, with INITIAL before any change is posted.
 */
package com.pribevan.xsb_news_common.pip

enum class PlayState {
    INITIAL, PLAYING, PAUSE, STOP, ERROR
}
