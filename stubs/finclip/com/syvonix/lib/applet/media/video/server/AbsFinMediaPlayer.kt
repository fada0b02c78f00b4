// Stand-in for the mini-program SDK's media player contract of the <video> component: a player engine (such
// as the ijk one) implements it and reports through the listener the component sets.
package com.syvonix.lib.applet.media.video.server

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.AudioAttributes
import android.view.Surface
import android.view.SurfaceHolder

abstract class AbsFinMediaPlayer {

    interface PlayerListener {
        fun onPrepared(player: AbsFinMediaPlayer)
        fun onCompletion(player: AbsFinMediaPlayer)
        fun onBufferingUpdate(player: AbsFinMediaPlayer, percent: Int)
        fun onSeekComplete(player: AbsFinMediaPlayer)
        fun onInfo(player: AbsFinMediaPlayer, what: Int, extra: Int)
        fun onError(player: AbsFinMediaPlayer, what: Int = -1, extra: Int = -1, message: String? = null)
        fun onVideoSizeChanged(width: Int, height: Int)
    }

    private var playerListener: PlayerListener? = null

    fun setPlayerListener(listener: PlayerListener?) {
        playerListener = listener
    }

    fun getPlayerListener(): PlayerListener? = playerListener

    abstract fun getTag(): String
    abstract fun getBufferedPercentage(): Int
    abstract fun getCurrentPosition(): Int
    abstract fun getDuration(): Int
    abstract fun getSpeed(): Float
    abstract fun getTcpSpeed(): Long
    abstract fun getVideoHeight(): Int
    abstract fun getVideoWidth(): Int
    abstract fun isLooping(): Boolean
    abstract fun isPlaying(): Boolean
    abstract fun pause()
    abstract fun prepare()
    abstract fun prepareAsync()
    abstract fun release()
    abstract fun reset()
    abstract fun seekTo(time: Long)
    abstract fun setAudioAttributes(attributes: AudioAttributes)
    abstract fun setAudioStreamType(streamType: Int)
    abstract fun setDataSource(context: Context, path: String?, headers: MutableMap<String, String>?)
    abstract fun setDataSource(fd: AssetFileDescriptor?)
    abstract fun setDisplay(holder: SurfaceHolder?)
    abstract fun setLooping(isLooping: Boolean)
    abstract fun setOptions()
    abstract fun setSurface(surface: Surface?)
    abstract fun setSpeed(speed: Float)
    abstract fun setVolume(leftVolume: Float, rightVolume: Float)
    abstract fun start()
    abstract fun stop()
}
