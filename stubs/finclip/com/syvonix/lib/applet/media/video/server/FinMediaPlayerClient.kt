// Stand-in for the mini-program SDK's registry of the media player engine the <video> component uses.
package com.syvonix.lib.applet.media.video.server

object FinMediaPlayerClient {

    class FinMediaPlayerConfig {
        var isDebugMode: Boolean = false
    }

    private val config = FinMediaPlayerConfig()
    private var playerClass: Class<out AbsFinMediaPlayer>? = null

    @JvmStatic
    fun getFinMediaPlayerConfig(): FinMediaPlayerConfig = config

    /** The engine class the host gives (for instance FinIjkMediaPlayer). */
    @JvmStatic
    fun setMediaPlayer(playerClass: Class<out AbsFinMediaPlayer>) {
        this.playerClass = playerClass
    }

    /** A new player of the registered engine, or null when none is registered. */
    @JvmStatic
    fun createMediaPlayer(): AbsFinMediaPlayer? = playerClass?.getDeclaredConstructor()?.newInstance()
}
