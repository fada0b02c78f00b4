/*
 * Adapts IjkMediaPlayer to the AbsFinMediaPlayer contract so the shared video layer can drive it.
 * Each instance owns one native player. Construction sets the player's log level from the debug
 * flag, applies options and registers this object for every ijk callback. Each callback is
 * forwarded to getPlayerListener() with this adapter as the source. State-changing calls report
 * IllegalStateException through onError instead of throwing. reset restores listeners and options,
 * while release detaches listeners and frees the native player on a separate thread.
 */
package com.syvonix.finclip.plugins.media.player.ijk

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.AudioAttributes
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Surface
import android.view.SurfaceHolder

import com.syvonix.lib.applet.media.video.server.AbsFinMediaPlayer
import com.syvonix.lib.applet.media.video.server.FinMediaPlayerClient

import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * Ijk 播放器
 */
class FinIjkMediaPlayer : AbsFinMediaPlayer(), IMediaPlayer.OnErrorListener,
    IMediaPlayer.OnCompletionListener, IMediaPlayer.OnInfoListener,
    IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnPreparedListener,
    IMediaPlayer.OnVideoSizeChangedListener,
    IjkMediaPlayer.OnNativeInvokeListener, IMediaPlayer.OnSeekCompleteListener {
    companion object {
        private const val TAG = "FinIjkMediaPlayer"
    }
    private val player = IjkMediaPlayer()
    init {
        IjkMediaPlayer.native_setLogLevel(
            if (FinMediaPlayerClient.getFinMediaPlayerConfig().isDebugMode) {
                IjkMediaPlayer.IJK_LOG_INFO
            } else {
                IjkMediaPlayer.IJK_LOG_SILENT
            }
        )
        setOptions()
        registerListeners(this)
    }

    /**
     * Passing null, as release does, detaches all eight callbacks; init and reset pass this, so
     * they register the same set.
     */
    private fun registerListeners(finPlayer: FinIjkMediaPlayer?) {
        player.apply {
            setOnBufferingUpdateListener(finPlayer)
            setOnCompletionListener(finPlayer)
            setOnErrorListener(finPlayer)
            setOnInfoListener(finPlayer)
            setOnNativeInvokeListener(finPlayer)
            setOnPreparedListener(finPlayer)
            setOnSeekCompleteListener(finPlayer)
            setOnVideoSizeChangedListener(finPlayer)
        }
    }

    /**
     * Last value from onBufferingUpdate; reset puts it back to 0.
     */
    private var bufferedPercentage = 0

    override fun getBufferedPercentage(): Int = bufferedPercentage

    /**
     * Position and duration come from ijk as Long and are narrowed with toInt().
     */
    override fun getCurrentPosition(): Int = player.currentPosition.toInt()

    override fun getDuration(): Int = player.duration.toInt()

    override fun getSpeed(): Float = player.getSpeed(0f)

    override fun getTcpSpeed(): Long = player.tcpSpeed

    override fun getVideoHeight(): Int = player.videoHeight

    override fun getVideoWidth(): Int = player.videoWidth

    override fun isLooping(): Boolean = player.isLooping

    override fun isPlaying(): Boolean = player.isPlaying

    override fun onBufferingUpdate(mp: IMediaPlayer?, percent: Int) {
        bufferedPercentage = percent
        getPlayerListener()?.onBufferingUpdate(this, percent)
    }

    override fun onCompletion(mp: IMediaPlayer?) {
        getPlayerListener()?.onCompletion(this)

    }

    override fun getTag(): String = "IjkPlayer"
    /**
     * Returning true marks every error as handled by this adapter.
     */
    override fun onError(mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
        getPlayerListener()?.onError(this, what, extra)
        return true
    }

    override fun onInfo(mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
        getPlayerListener()?.onInfo(this, what, extra)
        return true
    }

    override fun onPrepared(mp: IMediaPlayer?) {
        getPlayerListener()?.onPrepared(this)
    }

    override fun onSeekComplete(mp: IMediaPlayer?) {
        getPlayerListener()?.onSeekComplete(this)
    }

    override fun onVideoSizeChanged(
        mp: IMediaPlayer,
        width: Int,
        height: Int,
        sar_num: Int,
        sar_den: Int
    ) {
        // Reads the player's own dimensions rather than the callback arguments, and forwards
        // nothing while either is 0.
        val videoWidth = mp.videoWidth
        val videoHeight = mp.videoHeight
        if (videoWidth != 0 && videoHeight != 0) {
            getPlayerListener()?.onVideoSizeChanged(videoWidth, videoHeight)
        }
    }

    /**
     * Every native invoke request is accepted without inspecting what or args.
     */
    override fun onNativeInvoke(what: Int, args: Bundle?): Boolean = true

    override fun pause() {
        try {
            player.pause()
        } catch (e: IllegalStateException) {
            getPlayerListener()?.onError(this, message = e.localizedMessage)
        }
    }

    /**
     * prepare does not block here; readiness arrives only through onPrepared.
     */
    override fun prepare() {
        prepareAsync()
    }

    override fun prepareAsync() {
        try {
            player.prepareAsync()
        } catch (e: IllegalStateException) {
            getPlayerListener()?.onError(this, message = e.localizedMessage)
        }
    }

    override fun release() {
        // Listeners are cleared first so the adapter stops forwarding; the native release then
        // runs on a new thread, and any exception there is only printed.
        registerListeners(null)
        object : Thread() {
            override fun run() {
                try {
                    player.release()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }.start()
    }

    override fun reset() {
        player.apply {
            reset()
            setOnVideoSizeChangedListener(this@FinIjkMediaPlayer)
        }
        // After the native reset the buffered percentage is cleared, every listener is
        // re-registered and options are applied again.
        bufferedPercentage = 0
        registerListeners(this)
        setOptions()
    }

    override fun seekTo(time: Long) {
        try {
            player.seekTo(time.toInt())
        } catch (e: IllegalStateException) {
            getPlayerListener()?.onError(this, message = e.localizedMessage)
        }
    }

    /**
     * Audio attributes are ignored; only setAudioStreamType reaches ijk.
     */
    override fun setAudioAttributes(attributes: AudioAttributes) {}

    override fun setAudioStreamType(streamType: Int) {
        player.setAudioStreamType(streamType)
    }

    override fun setDataSource(context: Context, path: String?, headers: MutableMap<String, String>?) {
        try {
            val uri = Uri.parse(path)
            // android.resource URIs are read whole into memory through AssetDataSource; any other
            // scheme goes to ijk with the request headers.
            if ("android.resource" == uri.scheme) {
                val dataSource = AssetDataSource.create(context, uri)
                player.setDataSource(dataSource)
            } else {
                // toMutableMap makes a copy, so removing User-Agent leaves the caller's map
                // unchanged.
                var requestHeaders = headers?.toMutableMap()
                if (!requestHeaders.isNullOrEmpty()) {
                    val userAgent = requestHeaders["User-Agent"]
                    // UA 通过 format 选项传给 ijkPlayer，并从请求头中移除
                    if (!userAgent.isNullOrBlank()) {
                        player.setOption(
                            IjkMediaPlayer.OPT_CATEGORY_FORMAT,
                            "user_agent",
                            userAgent
                        )
                        requestHeaders.remove("User-Agent")
                    }
                }
                player.setDataSource(context, uri, requestHeaders)
            }
        } catch (e: Exception) {
            // Any failure is reported as onError(-1, -1), without the exception message the other
            // methods pass.
            getPlayerListener()?.onError(this, -1, -1)
        }
    }

    override fun setDataSource(fd: AssetFileDescriptor?) {
        try {
            // Bytes behind fd are loaded only when the player first asks for the size.
            player.setDataSource(AssetDataSource(fd))
        } catch (e: Exception) {
            getPlayerListener()?.onError(this, message = e.localizedMessage)
        }
    }

    override fun setDisplay(holder: SurfaceHolder?) {
        player.setDisplay(holder)
    }

    override fun setLooping(isLooping: Boolean) {
        player.isLooping = isLooping
    }

    override fun setOptions() {
        // Options are set by IjkMediaPlayerOptionsApplier on this player; init and reset both call
        // this.
        IjkMediaPlayerOptionsApplier.Companion.onApply(
            IjkMediaPlayerOptionsApplier.Options(player)
        )
    }

    override fun setSurface(surface: Surface?) {
        //It's no legal to use release surface;
        if (surface != null && !surface.isValid()) {
            Log.e(TAG, "setSurface the surface has been released")
            return
        }
        player.setSurface(surface)
    }

    override fun setSpeed(speed: Float) {
        player.setSpeed(speed)
    }

    override fun setVolume(leftVolume: Float, rightVolume: Float) {
        player.setVolume(leftVolume, rightVolume)
    }

    override fun start() {
        try {
            player.start()
        } catch (e: IllegalStateException) {
            getPlayerListener()?.onError(this, message = e.localizedMessage)
        }
    }

    override fun stop() {
        try {
            player.stop()
        } catch (e: IllegalStateException) {
            getPlayerListener()?.onError(this, message = e.localizedMessage)
        }
    }
}
