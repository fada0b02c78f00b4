/*
 * Wraps an anyRTC live player behind the ILivePlayer interface so a native view can pull and show
 * a live stream. onCreateLivePlayer builds the engine, the player and a SurfaceViewRenderer,
 * installs the observer and applies the first params. After that, onUpdateLivePlayer compares new
 * params with the stored ones, and the event handler routes play, pause, resume, stop and mute
 * commands. The observer turns the SDK's play-status, frame, volume and statistics callbacks into
 * coded maps sent through the callback, each tagged with the current nativeViewId. One integer,
 * controlStatus, is shared by every path and decides which player calls run, and an internal stop
 * starts a timed reconnect loop on the main-thread handler.
 */
package com.syvonix.mop.plugins.apis.live

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import app.json.GsonProvider
import com.syvonix.lib.applet.interfaces.ILivePlayer
import com.syvonix.lib.applet.interfaces.INativeView
import com.syvonix.lib.applet.model.LivePlayerParams
import com.syvonix.lib.applet.model.ShowNativeViewParams
import com.syvonix.lib.applet.modules.log.FLog
import io.anyrtc.live.ArLiveDef.ArLiveFillMode
import io.anyrtc.live.ArLiveDef.ArLivePlayStatus
import io.anyrtc.live.ArLiveDef.ArLivePlayerStatistics
import io.anyrtc.live.ArLiveDef.ArLiveRotation
import io.anyrtc.live.ArLiveDef.ArLiveStatusChangeReason
import io.anyrtc.live.ArLiveEngine
import io.anyrtc.live.ArLivePlayer
import io.anyrtc.live.ArLivePlayerObserver
import org.webrtc.SurfaceViewRenderer

class AnyLivePlayer : ILivePlayer {

    /**
     * player and liveEngine are lateinit and set only in onCreateLivePlayer, so every method that
     * touches player must run after it.
     */
    private lateinit var player: ArLivePlayer
    private lateinit var liveEngine: ArLiveEngine

    private lateinit var playerParams: LivePlayerParams
    private lateinit var showPlayerParams: ShowNativeViewParams
    private lateinit var playerStatusCallback: ILivePlayer.Callback
    private lateinit var context: Context
    /**
     * Backs getBooleanValue and setBooleanValue; getBoolean returns false for a key that was never
     * set.
     */
    private val bundle: Bundle = Bundle()
    /**
     * Source currently given to the player; startPlay compares against it to skip restarting the
     * same stream, and the reconnect loop replays it.
     */
    private var playSrc: String = ""
    /**
     * Playback state shared by all control paths: it starts at 21, becomes 22 when the SDK reports
     * playing or startPlay runs, 23 after pause, RESUME after resume, 24 after stop, 25 while
     * reconnecting and 26 once retries run out.
     */
    private var controlStatus = 21
    private var isPageResumed = true
    /**
     * Remaining reconnect attempts; each scheduled retry takes one and retryEnd resets the count.
     */
    private var retryTimesWhenError = RETRY_TIMES
    /**
     * True from the first internal stop until playback recovers or retries give up; it keeps a
     * second internal stop from starting a parallel retry chain.
     */
    private var isRetrying = false

    /**
     * Bound to the main looper, so retry runnables run on the UI thread;
     * removeCallbacksAndMessages(null) cancels every pending retry.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Cleared on each Stopped report, so "Render the first video." is sent again after every
     * restart.
     */
    private var isFirstFrameRendered = false // 首帧
    /**
     * Set on the first rendered frame and never cleared here, so the frame callback sends "Begin
     * play." only once; later Playing reports send it instead.
     */
    private var isSendFirstPlayState = false
    /**
     * Time of the last statistics push; starting at 0 lets the first update through the 2-second
     * throttle.
     */
    private var netSendTime: Long = 0

    /**
     * Cancels pending retries before releasing the player. The catch also absorbs a call made
     * before player was set or a repeated call, since both view detach and onDestroyLivePlayer
     * lead here.
     */
    private fun destroyPlay() {
        try {
            handler.removeCallbacksAndMessages(null)
            player.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * RESUME counts as playing, so startPlay does not restart the same source after a pause and
     * resume.
     */
    private fun isPlaying(): Boolean {
        return controlStatus == 22 || controlStatus == RESUME
    }

    /**
     * Toggles rather than sets: the stored muted flag is flipped and output volume is set to 0 or
     * 100 to match, so sendVolume and later muteControl calls follow the new value.
     */
    private fun mute() {
        if (playerParams.muted == true) {
            player.setPlayOutVolume(100)
            playerParams.muted = false
        } else {
            player.setPlayOutVolume(0)
            playerParams.muted = true
        }
    }

    /**
     * Re-applies the stored mute flag at volume 0 or 100; it runs on each Playing report, so every
     * start or restart of playback keeps the muted setting.
     */
    private fun muteControl() {
        if (playerParams.muted == true) {
            player.setPlayOutVolume(0)
        } else {
            player.setPlayOutVolume(100)
        }
    }

    /**
     * Does nothing when already paused (23) or never started (21). The state moves to 23 only when
     * both the audio and the video pause calls return 0; otherwise it stays as it was and the
     * codes are only logged.
     */
    private fun pause() {
        if (controlStatus == 23 || controlStatus == 21) {
            return
        }
        val a = player.pauseAudio()
        val v = player.pauseVideo()
        if (a == 0 && v == 0) {
            controlStatus = 23
        }
        FLog.d(TAG, "ArLivePlayer pause pauseAudioCode=$a ; pauseVideoCode=$v  playSrc=$playSrc")
    }

    /**
     * Mirror of pause: skipped when already RESUME or never started, and the state becomes RESUME
     * only if both resume calls return 0.
     */
    private fun resume() {
        if (controlStatus == RESUME || controlStatus == 21) {
            return
        }
        val a = player.resumeAudio()
        val v = player.resumeVideo()
        if (a == 0 && v == 0) {
            controlStatus = RESUME
        }
        FLog.d(TAG, "ArLivePlayer resume resumeAudioCode=$a ; resumeVideoCode=$v playSrc=$playSrc")
    }

    /**
     * Cancels any scheduled reconnect and resets the attempt counter and the retry flag; it runs
     * before every start or stop and when playback recovers.
     */
    private fun retryEnd() {
        handler.removeCallbacksAndMessages(null)
        retryTimesWhenError = 3
        isRetrying = false
    }

    private fun sendAudioPlayState() {
        sendStateChange(2026, "Audio playback starts.")
    }

    private fun sendConnectState() {
        sendStateChange(2001, "Connect server success.")
    }

    private fun sendLoadingState() {
        sendStateChange(2007, "Start loading.")
    }

    private fun sendLostState() {
        sendStateChange(-2301, "Disconnect server.")
    }

    /**
     * Bitrates are divided by 1000 and truncated, so 1,536,700 becomes 1536; the values are
     * wrapped under "info" with the view id and passed to onNetStatus.
     */
    private fun sendNetStateChange(statistics: ArLivePlayerStatistics) {
        val jsonObject = mutableMapOf<String, Any>()
        jsonObject["audioBitrate"] = (statistics.audioBitrate / 1000.0).toInt()
        jsonObject["videoBitrate"] = (statistics.videoBitrate / 1000.0).toInt()
        jsonObject["videoFPS"] = statistics.fps
        jsonObject["videoHeight"] = statistics.height
        jsonObject["videoWidth"] = statistics.width

        val info = mutableMapOf<String, Any>()
        info["info"] = jsonObject
        info["nativeViewId"] = showPlayerParams.nativeViewId
        playerStatusCallback.onNetStatus(info)
    }

    private fun sendPlayState() {
        sendStateChange(2004, "Begin play.")
    }

    private fun sendReconnectingState() {
        sendStateChange(2103, "Reconnecting server.")
    }

    private fun sendRenderOneVideoState() {
        sendStateChange(2003, "Render the first video.")
    }

    /**
     * Every state report is a map of code, nativeViewId and message. The id is read at send time,
     * so after onUpdateLivePlayer it reflects the latest view params.
     */
    private fun sendStateChange(code: Int, message: String) {
        val status: MutableMap<String, Any> = mutableMapOf()
        status["code"] = code
        status["nativeViewId"] = showPlayerParams.nativeViewId
        status["message"] = message
        playerStatusCallback.onStateChange(status)
        FLog.d(TAG, "ArLivePlayer  sendStateChange  status = $status ")
    }

    private fun sendStopState() {
        sendStateChange(2006, "Stop play")
    }

    private fun sendStreamState() {
        sendStateChange(2002, "Begin receiving stream.")
    }

    /**
     * Reports 0 while muted, whatever level the SDK measured, so the page sees silence that
     * matches the mute toggle.
     */
    private fun sendVolume(volume: Int) {
        val status: MutableMap<String, Any> = mutableMapOf()
        if (playerParams.muted == true) {
            status["volume"] = 0
        } else {
            status["volume"] = volume
        }
        status["nativeViewId"] = showPlayerParams.nativeViewId
        playerStatusCallback.onAudioVolumeNotify(status)
    }

    /**
     * Audio route: a wired headset forces switchAudioMode(false); otherwise the argument is true
     * unless soundMode is "ear".
     */
    private fun setInitProperty(livePlayerParams: LivePlayerParams, context: Context) {//初始化自定义属性
        if (LiveUtils.checkIsWired()) {
            LiveUtils.switchAudioMode(false)
        } else {
            LiveUtils.switchAudioMode(livePlayerParams.soundMode != "ear")
        }
        // Cache bounds go through checkCacheVal, with 1 and 3 given as the fallbacks.
        val min = LiveUtils.checkCacheVal(livePlayerParams.minCache, 1F)
        val max = LiveUtils.checkCacheVal(livePlayerParams.maxCache, 3F)
        player.setCacheParams(min, max)

        setObjectFit(livePlayerParams)
        // Autoplay starts only when the view is not hidden and src is non-empty; orientation is
        // applied after that start.
        if (livePlayerParams.hide != true) {
            if (livePlayerParams.autoplay == true && !livePlayerParams.src.isNullOrEmpty()) {
                startPlay(livePlayerParams.src)
            }
        }
        setOrientation(livePlayerParams)
    }

    /**
     * Turns on volume evaluation with 1000 as its argument, and runs again on each Playing report.
     */
    private fun setInitPropertyNeedPlay() {
        player.enableVolumeEvaluation(1000)
    }

    /**
     * Only "fillCrop" selects fill mode; any other value, null included, falls back to fit.
     */
    private fun setObjectFit(livePlayerParams: LivePlayerParams) {
        if (livePlayerParams.objectFit == "fillCrop") {
            player.setRenderFillMode(ArLiveFillMode.ArLiveFillModeFill)
        } else {
            player.setRenderFillMode(ArLiveFillMode.ArLiveFillModeFit)
        }
    }

    /**
     * Attached in onCreateLivePlayer before setInitProperty, so status events from an autoplay
     * start are already handled.
     */
    private fun setObserver() {
        player.setObserver(object : ArLivePlayerObserver() {
            override fun onAudioPlayStatusUpdate(
                player: ArLivePlayer?,
                status: ArLivePlayStatus?,
                reason: ArLiveStatusChangeReason?,
                extraInfo: Bundle?
            ) {
                super.onAudioPlayStatusUpdate(player, status, reason, extraInfo)
            }

            override fun onError(player: ArLivePlayer?, code: Int, msg: String?, extraInfo: Bundle?) {
                super.onError(player, code, msg, extraInfo)
                FLog.d(TAG, "ArLivePlayer  onError  code = $code ; msg= $msg ; extraInfo=$extraInfo ")
            }

            override fun onFrameRendered(player: ArLivePlayer?) {
                super.onFrameRendered(player)
                //首帧回调
                if (!isSendFirstPlayState) {
                    //发送播放数据流状态
                    sendPlayState()
                    isSendFirstPlayState = true
                }
                if (!isFirstFrameRendered) {
                    //首次播放时，发送渲染第一帧视频状态
                    sendRenderOneVideoState()
                    isFirstFrameRendered = true
                    FLog.d(TAG, "ArLivePlayer FirstFrameRendered")
                }
            }

            override fun onPlayoutVolumeUpdate(player: ArLivePlayer?, volume: Int) {
                super.onPlayoutVolumeUpdate(player, volume)
                sendVolume(volume)
            }

            override fun onStatisticsUpdate(player: ArLivePlayer?, statistics: ArLivePlayerStatistics?) {
                super.onStatisticsUpdate(player, statistics)
                // Drops updates that arrive within 2000 ms of the last one sent; the timestamp
                // moves only when non-null stats are actually sent.
                if (System.currentTimeMillis() - netSendTime < 2000) {
                    // 限制数据2秒内回调上传一次
                    return
                }
                if (statistics != null) {
                    sendNetStateChange(statistics)
                    netSendTime = System.currentTimeMillis()
                }
            }

            override fun onVideoPlayStatusUpdate(
                player: ArLivePlayer?,
                status: ArLivePlayStatus?,
                reason: ArLiveStatusChangeReason?,
                extraInfo: Bundle?
            ) {
                super.onVideoPlayStatusUpdate(player, status, reason, extraInfo)
                FLog.d(
                    TAG,
                    "ArLivePlayer onVideoPlayStatusUpdate  status=$status ; reason=$reason ; extraInfo=$extraInfo"
                )
                when (status) {
                    ArLivePlayStatus.ArLivePlayStatusLoading -> {//缓冲中
                        FLog.d(TAG, "ArLivePlayer 缓冲中....reason=$reason")
                        sendLoadingState()
                    }
                    // Re-applies mute, marks the state 22 and re-enables volume evaluation, then
                    // reports connect, stream and, after the first frame, begin-play codes. A
                    // running reconnect is ended here, which also restores the retry count.
                    ArLivePlayStatus.ArLivePlayStatusPlaying -> {//播放中
                        FLog.d(TAG, "ArLivePlayer 播放中....reason=$reason")
                        muteControl()
                        controlStatus = 22
                        setInitPropertyNeedPlay()
                        sendConnectState()
                        sendStreamState()
                        if (isSendFirstPlayState) {
                            sendPlayState()
                        }
                        if (isRetrying) {
                            retryEnd()
                        }
                    }
                    // Clearing the first-frame flag makes the next start report its first frame
                    // again.
                    ArLivePlayStatus.ArLivePlayStatusStopped -> {//已停止
                        FLog.d(TAG, "ArLivePlayer 已停止....reason=$reason")
                        isFirstFrameRendered = false
                        // Example with 3 attempts left and no retry running: the state goes to 25
                        // and the chain fires at 3, 6 and 9 seconds, bringing the count to 0. If
                        // the stream stops internally again with the count at 0 and isRetrying
                        // still set, the second branch sets 26, clears the retry state and reports
                        // "Disconnect server.", and 26 blocks any new chain.
                        if (reason == ArLiveStatusChangeReason.ArLiveStatusChangeReasonInternal) {//拉流在播放过程中出错
                            if (controlStatus != 26 && !isRetrying && retryTimesWhenError > 0) {
                                isRetrying = true
                                controlStatus = 25
                                FLog.d(TAG, "ArLivePlayer tryLostState start")
                                tryLostState()
                            }
                            if (isRetrying && retryTimesWhenError <= 0) {
                                FLog.d(
                                    TAG,
                                    "ArLivePlayer tryLostState end  controlStatus = $controlStatus ; retryTimesWhenError = $retryTimesWhenError"
                                )
                                controlStatus = 26
                                retryEnd()
                                sendLostState()
                            }
                        } else {//非内部原因停止
                            // Stops not raised internally are acted on only from state 22, where
                            // stop() moves controlStatus to 24 and clears any retries.
                            if (controlStatus == 22) {
                                stop()
                            }
                        }
                    }
                    else -> {//未知
                        FLog.d(TAG, "ArLivePlayer unknown....reason=$reason")
                    }
                }

            }

            override fun onVodPlaybackProcess(
                player: ArLivePlayer?,
                allDuration: Int,
                currentPlaybackTime: Int,
                bufferDuration: Int
            ) {
                super.onVodPlaybackProcess(player, allDuration, currentPlaybackTime, bufferDuration)
            }

            override fun onWarning(player: ArLivePlayer?, code: Int, msg: String?, extraInfo: Bundle?) {
                super.onWarning(player, code, msg, extraInfo)
                FLog.d(TAG, "ArLivePlayer onWarning  code=$code ; msg=$msg ; extraInfo=$extraInfo")
            }
        })
    }

    /**
     * "horizontal" rotates rendering by 90 degrees; any other value renders unrotated.
     */
    private fun setOrientation(livePlayerParams: LivePlayerParams) {
        if (livePlayerParams.orientation == "horizontal") {
            player.setRenderRotation(ArLiveRotation.ArLiveRotation90)
        } else {
            player.setRenderRotation(ArLiveRotation.ArLiveRotation0)
        }
    }

    /**
     * For same-layer rendering, surface changes on the renderer's holder are passed to the
     * callback through SameLayerSurfaceCallback.
     */
    private fun setSameLayerSurfaceSizeChange(
        playerView: SurfaceViewRenderer,
        playerStatusCallback: ILivePlayer.Callback
    ) {
        playerView.holder.addCallback(SameLayerSurfaceCallback(playerView, playerStatusCallback))
    }

    /**
     * Detaching the renderer from its window releases the player, independent of
     * onDestroyLivePlayer.
     */
    private fun setViewWindowDetachListener(view: View) {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewDetachedFromWindow(v: View) {
                destroyPlay()

            }

            override fun onViewAttachedToWindow(v: View) {}
        })
    }

    /**
     * A null or empty src is ignored, as is the same src while playing or resumed. Otherwise
     * pending retries are cancelled, the current stream is stopped unless the state is 24 or 21,
     * and the new src starts. playSrc and controlStatus are set even if startPlay returns a
     * non-zero code.
     */
    private fun startPlay(src: String?, status: Int = 22) {
        if (src.isNullOrEmpty()) {
            return
        }
        if (isPlaying() && src == playSrc) {
            //相同的流在播放，则不执行
            return
        } else {
            retryEnd()
            if (controlStatus != 24 && controlStatus != 21) {
                player.stopPlay()
            }
            val start = player.startPlay(src)
            playSrc = src
            controlStatus = status
            FLog.d(TAG, "ArLivePlayer startPlay code=$start ;src=$src")
        }
    }

    /**
     * Returns early when the state is already 24, unless forceStop is set; controlStatus takes the
     * given status only when stopPlay returns 0.
     */
    private fun stop(forceStop: Boolean = false, status: Int = 24) {
        if (controlStatus == 24 && !forceStop) {
            return
        }
        retryEnd()
        val stop = player.stopPlay()
        if (stop == 0) {
            controlStatus = status
        }
        FLog.d(TAG, "ArLivePlayer stop stopCode=$stop   forceStop=$forceStop; playSrc=$playSrc")
    }

    /**
     * Each run waits 3000 ms, spends one attempt, restarts playSrc and reports "Reconnecting
     * server.", then schedules itself again only while attempts remain. A chain therefore makes at
     * most as many restarts as the counter held when it began, unless retryEnd cancels it first.
     */
    private fun tryLostState() {
        FLog.d(TAG, "ArLivePlayer tryLostState 1")
        handler.postDelayed(
            object : Runnable {
                override fun run() {
                    if (retryTimesWhenError > 0) {
                        retryTimesWhenError--
                        player.stopPlay()
                        player.startPlay(playSrc)
                        sendReconnectingState()
                        FLog.d(TAG, "ArLivePlayer tryLostState retryTimesWhenError = $retryTimesWhenError")
                        if (retryTimesWhenError > 0) {
                            tryLostState()
                        }
                    }
                }
            },
            3000
        )
    }

    /**
     * Must run before playerParams is replaced, because each change is found by comparing the
     * stored params with the incoming ones.
     */
    private fun updateProperty(livePlayerParams: LivePlayerParams, context: Context) {
        //参数更新
        val soundModeNoChanged: Boolean = playerParams.soundMode == livePlayerParams.soundMode
        if (!soundModeNoChanged) {
            if (LiveUtils.checkIsWired()) {
                LiveUtils.switchAudioMode(false)
            } else {
                LiveUtils.switchAudioMode(livePlayerParams.soundMode != "ear")
            }
        }

        // Mute is re-applied on every update, unlike the other properties, which change only when
        // they differ.
        when (livePlayerParams.muted) {
            true -> {
                player.setPlayOutVolume(0)
            }
            else -> {
                player.setPlayOutVolume(100)
            }
        }
        // New cache bounds are applied only while not playing. Because playerParams is overwritten
        // right after, a change skipped during playback is not applied later.
        if (playerParams.minCache != livePlayerParams.minCache
            || playerParams.maxCache != livePlayerParams.maxCache
        ) {
            if (!isPlaying()) {
                val min = LiveUtils.checkCacheVal(livePlayerParams.minCache, 1F)
                val max = LiveUtils.checkCacheVal(livePlayerParams.maxCache, 3F)
                player.setCacheParams(
                    min,
                    max
                )
            }
        }
        if (playerParams.objectFit != livePlayerParams.objectFit) {
            setObjectFit(livePlayerParams)
        }
        if (playerParams.orientation != livePlayerParams.orientation) {
            setOrientation(livePlayerParams)
        }

        // Autoplay restarts only when the view is visible and the page is resumed; startPlay
        // itself skips a source that is already playing.
        if (livePlayerParams.hide != true && isPageResumed) {
            if (livePlayerParams.autoplay == true) {
                if (!livePlayerParams.src.isNullOrEmpty()) {
                    //播放使用新地址
                    startPlay(livePlayerParams.src)
                }
            }
        }
        // Hiding stops playback; stop() does nothing when the state is already 24.
        if (livePlayerParams.hide == true) {
            stop()
        }
    }

    override fun getBooleanValue(key: String): Boolean {
        return bundle.getBoolean(key)
    }

    override fun getLivePlayerParams(): LivePlayerParams {
        return playerParams
    }

    override fun getShowNativeViewParams(): ShowNativeViewParams {
        return showPlayerParams
    }

    override fun getState(): Int {
        //恢复播放后的状态码200对外报告为22
        if (controlStatus == RESUME) {
            return 22
        } else {
            return controlStatus
        }
    }

    /**
     * The same handler object is returned for every call; the arguments are not used.
     */
    override fun onCreateEventHandler(context: Context, nativeViewId: String, view: View): ILivePlayer.EventHandler {
        return eventHandler
    }

    override fun onCreateLivePlayer(
        context: Context,
        params: LivePlayerParams,
        nativeViewParams: ShowNativeViewParams,
        callback: ILivePlayer.Callback
    ): View {
        FLog.d(TAG, "onCreateLivePlayer params=${GsonProvider.getGson().toJson(params)}")
        this.context = context
        this.showPlayerParams = nativeViewParams
        this.playerStatusCallback = callback
        this.playerParams = params
        // Each call creates a new engine and player and overwrites the fields, so the lateinit
        // members become usable from here on.
        liveEngine = ArLiveEngine.create(context)
        player = liveEngine.createArLivePlayer()

        val renderer = SurfaceViewRenderer(context)
        if (nativeViewParams.isSameLayer) { // 若使用同层渲染，则配置渲染view
            renderer.setSameLayerRender(true)
            setSameLayerSurfaceSizeChange(renderer, callback) // 同层渲染，监听surface变化的回调
        }
        // The render view is bound before setInitProperty, so an autoplay start already has it
        // set.
        player.setRenderView(renderer)

        setViewWindowDetachListener(renderer) // 监听视图detach
        setObserver()
        setInitProperty(params, context)
        return renderer
    }

    override fun onDestroyLivePlayer(context: Context, nativeViewId: String, view: View) {
        FLog.d(TAG, "onDestroyLivePlayer")
        destroyPlay()
    }

    override fun onPagePause(isByNavigate: Boolean) {
        isPageResumed = false
    }

    override fun onPageResume(isByNavigate: Boolean) {
        isPageResumed = true
    }

    /**
     * A null params update is ignored entirely, new nativeViewParams included.
     */
    override fun onUpdateLivePlayer(
        context: Context,
        params: LivePlayerParams?,
        nativeViewParams: ShowNativeViewParams,
        view: View
    ) {
        FLog.d(TAG, "onUpdateLivePlayer params=${GsonProvider.getGson().toJson(params)}")
        if (params != null) {
            updateProperty(params, context)
            // Stored only after updateProperty has compared against the old values.
            this.playerParams = params
            showPlayerParams = nativeViewParams
        }

    }

    override fun setBooleanValue(key: String, value: Boolean) {
        this.bundle.putBoolean(key, value)
    }

    /**
     * Each command runs inside try/catch and reports success unless an exception is thrown. The
     * state guards in pause, resume and stop make repeated commands succeed as no-ops.
     */
    private val eventHandler: ILivePlayer.EventHandler = object : ILivePlayer.EventHandler {
        override fun livePlayerMute(data: Map<String, Any>, callback: INativeView.ICallback) {
            try {
                mute()
                playerOperateSuccess(callback)
            } catch (e: Exception) {
                e.printStackTrace()
                playerOperateFail(callback)
            }
        }

        // A hidden view rejects play; otherwise the stored src is played, and startPlay ignores a
        // null or empty one.
        override fun livePlayerPlay(data: Map<String, Any>, callback: INativeView.ICallback) {
            try {
                if (playerParams.hide == true) {
                    playerOperateFail(callback)
                    return
                }
                startPlay(playerParams.src)
                playerOperateSuccess(callback)
            } catch (e: Exception) {
                e.printStackTrace()
                playerOperateFail(callback)
            }
        }

        override fun livePlayerExitFullScreen(data: Map<String, Any>, callback: INativeView.ICallback) {
        }

        override fun livePlayerExitPictureInPicture(data: Map<String, Any>, callback: INativeView.ICallback) {
        }

        override fun liveplayerPause(data: Map<String, Any>, callback: INativeView.ICallback) {
            try {
                pause()
                playerOperateSuccess(callback)
            } catch (e: Exception) {
                e.printStackTrace()
                playerOperateFail(callback)
            }
        }

        override fun liveplayerRequestFullScreen(data: Map<String, Any>, callback: INativeView.ICallback) {
        }

        override fun liveplayerResume(data: Map<String, Any>, callback: INativeView.ICallback) {
            try {
                resume()
                playerOperateSuccess(callback)
            } catch (e: Exception) {
                e.printStackTrace()
                playerOperateFail(callback)
            }
        }

        override fun liveplayerSnapshot(data: Map<String, Any>, callback: INativeView.ICallback) {
        }

        override fun liveplayerStop(data: Map<String, Any>, callback: INativeView.ICallback) {
            try {
                stop()
                playerOperateSuccess(callback)
            } catch (e: Exception) {
                e.printStackTrace()
                playerOperateFail(callback)
            }
        }
    }

    /**
     * RESUME differs from 22 so pause and resume can tell a resumed stream apart, and getState
     * reports it as 22; RETRY_TIMES sets the attempts per reconnect chain.
     */
    companion object {

        internal val TAG: String = AnyLivePlayer::class.java.simpleName
        // 暂停后恢复拉流的状态
        const val RESUME = 200

        // 异常后重试次数
        const val RETRY_TIMES = 3
    }
}
