/*
 * Plays one video in a picture-in-picture window that the rest of the app launches with intent
 * extras: path, position, play state, mute flag and live flag. onCreate posts initView, which
 * reads the extras, subscribes to two LiveData values on a shared view model, registers a
 * broadcast receiver and asks the system for PiP mode on API 26 and up. Playback starts only once
 * onPictureInPictureModeChanged reports that PiP is active. From then on, the PiP play/pause
 * buttons send broadcasts that the inner receiver turns into player calls, and every state change
 * is reported back to the view model. Leaving PiP reopens the origin page by its route, and onStop
 * hands the final position and state back and then releases the player.
 */
package com.pribevan.xsb_news.activity

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Rational
import android.view.View
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.google.android.exoplayer2.ExoPlaybackException
import com.pribevan.mvp.utils.AppManager
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.mvp.utils.StatusBarUtils
import com.pribevan.utils.ToastUtils
import com.pribevan.video.VideoPlayerView
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_news.databinding.ActivityPipBinding
import com.pribevan.xsb_news_common.VideoPlayerViewManager
import com.pribevan.xsb_news_common.pip.PipPlayState
import com.pribevan.xsb_news_common.pip.PlayState
import com.pribevan.xsb_news_common.pip.ViewModelUtil

class PipActivity : AppCompatActivity() {

    companion object {

        /**
         * These action strings are used both in the PendingIntents behind the PiP buttons and in
         * the receiver's IntentFilter, so both places must keep the same values.
         */
        private const val ACTION_PLAY = "com.pribevan.com.pip.PLAY"
        private const val ACTION_PAUSE = "com.pribevan.com.pip.PAUSE"
        private const val REQUEST_PLAY = 1
        private const val REQUEST_PAUSE = 2

        /**
         * Intent extra keys that initView reads; FROM_PIP_ACTIVITY is instead put into the bundle
         * sent when the origin page is restored.
         */
        const val VOICE_KEY = "VOICE_KEY" //是否静音
        const val SPEED_KEY = "SPEED_KEY"//播放速度
        const val FROM_PIP_ACTIVITY = "FROM_PIP_ACTIVITY"
        const val ORIGIN_ROUTE_PARAM = "originRouteParam"
        const val TARGET_CLASS = "targetClass"
        const val VIDEO_PLAY_POSITION = "pipVideoPlayPosition"
        const val PLAYING_STATE = "playingState"
        const val VIDEO_PATH = "pipVideoPath"
        const val IS_LIVE = "pipIsLive"

        const val TAG = "PipActivity"

        /**
         * Static handle to the live instance; initView sets it and onDestroy clears it, so other
         * code can close the window through finishPipActivity.
         */
        var pipActivity: PipActivity? = null

        /**
         * Does nothing when no instance is set or the current one is already finishing or
         * destroyed.
         */
        fun finishPipActivity() {
            val page = pipActivity
            if (page != null && !page.isFinishing && !page.isDestroyed) {
                page.finish()
            }
        }
    }


    /**
     * Local copy of the playback state; it chooses which single PiP action (play or pause) is
     * shown and is reported to the view model.
     */
    private var isPlaying: Boolean = false
    private var isNoVoice: Boolean = false
    private var speed: Float = 1.0f
    private var mViewBinding: ActivityPipBinding? = null
    private lateinit var playbackStateReceiver: PlaybackStateReceiver
    private var hasCallStop: Boolean = false
    private var originRoute: String? = null
    private var targetClassName: String? = null
    private var playPosition: Long = 0
    /**
     * Holds the last size passed to getPipParams, or the size of the first rendered frame.
     */
    private var formerVideoSize: Pair<Int, Int>? = null
    private var videoPlayer: VideoPlayerView? = null
    private var videoPath: String = ""
    /**
     * Set just before finish() whenever PiP can't be entered.
     */
    private var notSupportPip: Boolean = false
    private var isLiveVideo: Boolean = false
    /**
     * Makes stateObserver skip the first value it receives after observe() is called.
     */
    private var firstObserve = true

    /**
     * Pauses this window when a different video path reports PLAYING, then swaps the PiP button to
     * Play. For example, if video B starts on a page while A plays here, A is paused. INITIAL
     * states and the same path are ignored.
     */
    private val stateObserver = Observer<PipPlayState> {

        if (firstObserve) {
            //消除第一次调用
            firstObserve = false
            return@Observer
        }

        if (it.playState != PlayState.INITIAL) {
            if (!TextUtils.equals(it.videoPath, videoPath)) {//有新的video在播放，停止投屏
                if (it.playState == PlayState.PLAYING) {
                    isPlaying = false
                    videoPlayer?.pause()
                    updatePipParams()//更新按钮
                }
            }
        }
    }

    /**
     * Switches to a new source: a non-empty path different from the current one stops and releases
     * the player, then plays the new path. Null, empty or identical paths change nothing.
     */
    private val videoSourceObserver = Observer<String?> { newVideoPath ->
        "video source 改变，origin=$videoPath, newPath=$newVideoPath".let {
            if (!newVideoPath.isNullOrEmpty() && !TextUtils.equals(videoPath, newVideoPath)) {
                videoPath = newVideoPath;
                videoPlayer?.let { player ->
                    player.stop();
                    player.release();
                    player.play(videoPath);
                }
            }
        }
    }

    /**
     * Uses the width and height taken from the video URL as the aspect ratio, or 16:9 when they
     * are absent. If the system returns false, the user gets a toast, the view model is reset and
     * the activity finishes.
     */
    private fun enterPipMode() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val size = parseVideoSizeFromUri(videoPath)
                // For example, a path ending in "?width=720&height=1280" gives Rational(720,
                // 1280).
                val success = enterPictureInPictureMode(if (size == null) getPipParams() else getPipParams(size.first, size.second));
                if (!success) {
                    ToastUtils.show(this, "当前设备不支持画中画功能");
                    notSupportPip = true;
                    ViewModelUtil.activityResultViewModel.reset();
                    finish();
                }
            }
        } catch (ex: java.lang.Exception) {
            "进入画中画出现问题，info=${ex.localizedMessage}".let {
                Log.e(TAG, it)
            }
            // An exception while entering PiP leads to the same reset and finish as an unsupported
            // device, only without the toast.
            notSupportPip = true
            ViewModelUtil.activityResultViewModel.reset()
            finish()
        }
    }

    /**
     * 获取画中画参数
     * @param width     视频宽
     * @param height    视频高
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun getPipParams(width: Int = 16, height: Int = 9): PictureInPictureParams {
        "调用getPipParams, width=$width, height=$height".let {
        }
        // Records the ratio that is about to be applied.
        formerVideoSize = Pair(width, height)

        val pip = PictureInPictureParams.Builder()
        pip.setAspectRatio(Rational(width, height))

        // On Android 12 and later, the system may move the activity into PiP on its own when the
        // user navigates away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pip.setAutoEnterEnabled(true)
        }

        val playIcon =
            Icon.createWithResource(this, android.R.drawable.ic_media_play)
        // Each button is an immutable broadcast carrying only its action; the receiver registered
        // in initView handles it.
        val playIntent = PendingIntent.getBroadcast(
            this, REQUEST_PLAY, Intent(ACTION_PLAY),
            PendingIntent.FLAG_IMMUTABLE
        )
        val playActionBuilder = RemoteAction(playIcon, "Play", "Play", playIntent)
        val playActions = arrayListOf<RemoteAction>()
        playActions.add(playActionBuilder)

        //设置暂停状态对应图标及事件
        val pauseIcon =
            Icon.createWithResource(this, android.R.drawable.ic_media_pause)
        val pauseIntent = PendingIntent.getBroadcast(
            this, REQUEST_PAUSE,
            Intent(ACTION_PAUSE), PendingIntent.FLAG_IMMUTABLE
        )
        val pauseActionBuilder = RemoteAction(pauseIcon, "Pause", "Pause", pauseIntent)
        val pauseActions = arrayListOf<RemoteAction>()
        pauseActions.add(pauseActionBuilder)

        // Only one button is shown: Pause while playing, Play while paused. This is why every
        // change to isPlaying must be followed by updatePipParams.
        pip.setActions(if (isPlaying) pauseActions else playActions);
        return pip.build();
    }


    /**
     * Runs after the first layout pass, posted from onCreate. Missing extras fall back to: not
     * playing, sound on, speed 1.0, position 0, empty path, not live. Below API 26 the view model
     * is reset and the activity finishes without playing anything.
     */
    private fun initView(binding: ActivityPipBinding?) {
        pipActivity = this
        this.isPlaying = intent?.getBooleanExtra(PLAYING_STATE, false) ?: false
        this.isNoVoice = intent?.getBooleanExtra(VOICE_KEY, false) ?: false
        this.speed = intent?.getFloatExtra(SPEED_KEY, 1.0f) ?: 1.0f
        this.originRoute = intent?.getStringExtra(ORIGIN_ROUTE_PARAM)
        this.targetClassName = intent?.getStringExtra(TARGET_CLASS)
        this.playPosition = intent?.getLongExtra(VIDEO_PLAY_POSITION, 0) ?: 0
        this.videoPath = intent?.getStringExtra(VIDEO_PATH) ?: ""
        this.isLiveVideo = intent?.getBooleanExtra(IS_LIVE, false) ?: false


        // Both observers are bound to this activity's lifecycle and are also removed explicitly in
        // onDestroy.
        ViewModelUtil.activityResultViewModel.playState.observe(this, stateObserver)
        ViewModelUtil.activityResultViewModel.videoSourceState.observe(this, videoSourceObserver)

        //注册广播接收者
        playbackStateReceiver = PlaybackStateReceiver()
        val filter = IntentFilter()
        filter.addAction(ACTION_PLAY)
        filter.addAction(ACTION_PAUSE)
        registerReceiver(playbackStateReceiver, filter)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            enterPipMode()
        } else {
            ViewModelUtil.activityResultViewModel.reset()
            notSupportPip = true
            finish()
        }
    }


    /**
     * Turns off the transition and keeps the player invisible (alpha 0) until PiP is active, so
     * the full-screen activity is never seen playing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        //取消过渡效果
        overridePendingTransition(0, 0);

        super.onCreate(savedInstanceState)
        this.mViewBinding = ActivityPipBinding.inflate(layoutInflater)
        setContentView(mViewBinding!!.root)
        mViewBinding!!.videoPlayer.alpha = 0f
        mViewBinding?.flParent?.post {
            initView(mViewBinding)
        }
    }

    /**
     * Undoes initView: unregisters the receiver, removes the observers, releases the player and
     * clears the static handle.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(playbackStateReceiver)
        ViewModelUtil.activityResultViewModel.playState.removeObserver(stateObserver);
        ViewModelUtil.activityResultViewModel.videoSourceState.removeObserver(videoSourceObserver);
        this.videoPlayer?.pause()
        this.videoPlayer?.release()
        pipActivity = null
    }

    /**
     * On entering PiP: hides the progress bar, tells the view model the start position, state and
     * path, enables forced playback, shows the player and starts it. Any exit from PiP goes to
     * restorePageIfNotExist, which does nothing once the activity is finishing.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        if (isInPictureInPictureMode) {
            mViewBinding!!.enterPipPb.alpha = 0f
            ViewModelUtil.activityResultViewModel.onEnterPip(playPosition, isPlaying, videoPath)//通知应用开启画中画
            VideoPlayerViewManager.getInstance().enableForcePlayback()
            mViewBinding!!.videoPlayer.alpha = 1.0f
            play()

        } else {
            restorePageIfNotExist()
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        StatusBarUtils.convertActivityToTranslucent(this);
    }

    override fun onStop() {
        super.onStop()
        onStopActivity()
    }

    /**
     * Reports the player's live content position and playing state, falling back to the intent
     * values when no player exists. It reports before release, then mutes, releases, turns off
     * forced playback and empties flParent.
     */
    private fun onStopActivity() {

        ViewModelUtil.activityResultViewModel.onPipFinish(
            videoPlayer?.player?.contentPosition ?: playPosition
            , videoPlayer?.isPlaying ?: isPlaying
            , videoPath
        )
        videoPlayer?.player?.volume = 0f
        videoPlayer?.release();
        VideoPlayerViewManager.getInstance().disableForcePlayback()
        mViewBinding?.flParent?.removeAllViews()

    }

    /**
     * Sets up the layout's player view for a bare PiP display: mute icon, play button and cover
     * hidden, no bottom controls. It then plays without cache and stores the view in videoPlayer.
     */
    private fun play() {
        this.videoPlayer = mViewBinding?.videoPlayer?.let {
            it.civ_noVoice?.visibility = View.INVISIBLE;
            it.setOnlyNoVoice(isNoVoice)
            it.civ_play.alpha = 0f
            it.civ_cover.alpha = 0f
            it.setIsLive(isLiveVideo)
            it.setBottomControlHeight(0)
            it.playNoCache(videoPath);
            // Only non-live videos resume at the passed position; a position of 0 starts from the
            // beginning.
            if (!isLiveVideo && playPosition > 0)
                it.player?.seekTo(playPosition)

            // The player is started and then paused here, so a video that was paused before PiP
            // stays paused.
            if (!isPlaying) {//video当前播放状态为暂停，则暂停播放
                it.pause()
            }
            it.setVideoInfoListener(object : VideoPlayerView.VideoInfoListener {
                // The PiP button is rebuilt only when the state actually flips, but every callback
                // is still forwarded to the view model.
                override fun onPlayStateChange(state: Int, videoPlayerView: VideoPlayerView?) {
                    val isPlaying = videoPlayerView?.isPlaying ?: false
                    if (this@PipActivity.isPlaying != isPlaying) {
                        this@PipActivity.isPlaying = isPlaying;
                        updatePipParams()
                    }
                    ViewModelUtil.activityResultViewModel.onPipVideoStateChange(
                        videoPath,
                        isPlaying
                    )
                }

                // Stores the decoded frame size once the first frame has been rendered.
                override fun onRenderedFirstFrame(videoPlayerView: VideoPlayerView?) {
                    videoPlayerView?.let { player ->
                        player.player?.videoFormat?.let { format ->
                            formerVideoSize = Pair(format.width, format.height)
                            "渲染第一帧，width=${format.width}, height=${format.height}".let {
                            }
                        }
                    }
                }

                // After an error the window shows the Play button, since isPlaying becomes false.
                override fun onPlayerError(e: ExoPlaybackException?, videoPlayerView: VideoPlayerView?) {
                    this@PipActivity.isPlaying = false
                    updatePipParams()
                    "video play error, reason = " + e?.localizedMessage
                }

            });
            it
        }
    }

    /**
     * 还原页面
     *
     */
    private fun restorePageIfNotExist() {
        // Runs only while the activity is alive, so a second exit event after finish() does
        // nothing.
        if (!isFinishing && !isDestroyed) {

            mViewBinding?.flParent?.visibility = View.INVISIBLE;

            // The data string of the top activity's intent is compared with the route this window
            // came from.
            val pageName = AppManager.getAppManager().currentActivity().intent.dataString;
            // If the origin page is on top or still in the stack, the delegate route is used to
            // bring it back; otherwise the origin route is opened again. Both jumps carry
            // FROM_PIP_ACTIVITY=true, and the PiP activity then finishes.
            if (TextUtils.equals(originRoute, pageName)
                || AppManager.getAppManager().containsActivityRouter(originRoute)
            ) {//原页面在前面
                JumpUtils.activityJump(
                    XSBCoreApplication.getInstance().mainActivity,
                    "/pip/restore/delegate",
                    Bundle().apply {
                        putBoolean(FROM_PIP_ACTIVITY, true)
                    }
                )
            } else {
                JumpUtils.activityJump(
                    XSBCoreApplication.getInstance().mainActivity, originRoute,
                    Bundle().apply {
                        putBoolean(FROM_PIP_ACTIVITY, true)
                    }
                )
            }
            finish()
        }

    }


    /**
     * 动态更新 播放状态的画中画控制
     */
    private fun updatePipParams() {

        // Rebuilds the params with the same URL size rule as enterPipMode, so the aspect ratio
        // stays the same while the button swaps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val size = parseVideoSizeFromUri(videoPath)
            setPictureInPictureParams(if (size == null) getPipParams() else getPipParams(size.first, size.second));
        }
    }

    /**
     * Applies an explicit ratio; any exception from setPictureInPictureParams is caught and the
     * old params stay in place.
     */
    private fun updateRatio(width: Int, height: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                setPictureInPictureParams(getPipParams(width, height))
            } catch (ex: Exception) {
                "切换宽高比失败，info=${ex.localizedMessage}".let {
                }
            }
        }
    }

    /**
     * Handles the PiP button broadcasts: sets isPlaying, drives the player and refreshes the
     * button. Any other action is ignored.
     */
    inner class PlaybackStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {

            when (intent?.action) {

                ACTION_PLAY -> {//点击播放事件
                    isPlaying = true
                    videoPlayer?.play();
                    updatePipParams()
                }

                ACTION_PAUSE -> {
                    isPlaying = false;
                    videoPlayer?.pause()
                    updatePipParams()
                }
            }
        }
    }

    /**
     * Returns a size only when both the width and height query parameters parse as Int. For
     * example, "?width=1280&height=720" gives (1280, 720), while "?width=abc&height=720", a
     * missing parameter, or a null or empty URL gives null.
     */
    fun parseVideoSizeFromUri(url: String?): Pair<Int, Int>? {
        if (url == null || url.isEmpty()) {
            return null
        }

        val uri = Uri.parse(url)
        val width = uri.getQueryParameter("width")?.toIntOrNull()
        val height = uri.getQueryParameter("height")?.toIntOrNull()
        "解析链接, width=$width, height=$height".let {
        }
        return if (width != null && height != null) {
            Pair(width, height)
        } else {
            null
        }
    }
}
