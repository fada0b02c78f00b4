/*
 * Plays one stream or replay full screen from intent extras (URL, title, status string, live type,
 * seek position, play state). It shows danmaku only for wish-type lives. On back it returns the
 * current position and playing state as the result, so the caller can resume. initData sets up
 * danmaku, registers the end-of-live observer, reads the extras, starts playback, and then
 * restores the saved position.
 */
package com.pribevan.xsb_live.mvvm.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.pribevan.utils.LogUtils
import com.pribevan.utils.dp
import com.pribevan.utils.log
import com.pribevan.video.VideoPlayerView
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.databinding.FragmentFullVideoBinding
import com.pribevan.xsb_live.mvvm.LiveDataBus
import com.pribevan.xsb_live.mvvm.isWishLive
import com.pribevan.xsb_live.mvvm.model.bean.DanmakuSettingBean
import com.pribevan.xsb_live.mvvm.view.base.BaseActivity
import com.pribevan.xsb_live.mvvm.view.dialog.DanmakuSettingDialog
import com.pribevan.xsb_live.mvvm.vm.DanmakuViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LiveFullScreenActivity : BaseActivity() {

    private val mBinding by lazy { FragmentFullVideoBinding.inflate(layoutInflater) }

    override fun initView() {
        setContentView(mBinding.root)
        mBinding.ivBack.setOnClickListener { onBackPressed() }
    }

    /**
     * Filled from ARGS_URL in initData, or empty if the extra is absent, and passed once to play.
     */
    var url = ""

    /**
     * Defaults to true, then is overwritten from ARGS_LIVE_END in initData; while it is true,
     * "isEnd" events change nothing.
     */
    var liveEndPlaying = true//直播结束的回放标记

    private var liveStatus = "回放"

    /**
     * Both lazies read the intent on first use; a missing extra gives 0, which isWishLive then
     * judges.
     */
    private val liveId by lazy {
        intent.getLongExtra(LIVE_ID, 0)
    }

    private val liveType by lazy {
        intent.getIntExtra(LIVE_TYPE, 0)
    }

    private val danmakuViewModel by viewModels<DanmakuViewModel>()
    private val wishName by lazy { intent.getStringExtra(ARGS_WISH_NAME) }

    override fun initData() {
        super.initData()
        // Only wish lives load danmaku, turn on the full-screen danmaku setting and pass the id
        // and name (empty if null) to the danmaku view; the same check hides both danmaku views
        // otherwise.
        if (isWishLive(liveType)) {
            danmakuViewModel.getDanmaku(liveId)
            //打开弹幕
            danmakuViewModel.updateDanmakuSetting(DanmakuSettingBean().apply {
                videoFullScreen = true
            })
            mBinding.danmakuFullView.setLiveId(liveId)
            mBinding.danmakuFullView.setWishName(wishName ?: "")
            mBinding.danmakuFullView.setFullscreen(true)
        }
        mBinding.ivDanmakuSetting.visibility = if (isWishLive(liveType)) View.VISIBLE else View.GONE
        mBinding.danmakuFullView.visibility = if (isWishLive(liveType)) View.VISIBLE else View.GONE
        mBinding.ivDanmakuSetting.setOnClickListener {
            DanmakuSettingDialog.getInstance().show(supportFragmentManager, "DanmakuSettingDialog")
        }
        // The handler reads liveEndPlaying when an event arrives, not when it is registered, so
        // only a launch with ARGS_LIVE_END false shows the end layout and stops and releases the
        // player.
        LiveDataBus.with<Boolean>("isEnd").observe(this) {
            LogUtils.log("----------LiveFullScreenActivity----initData-------->")
            if (!liveEndPlaying) {
                mBinding.llLiveEnd.visibility = View.VISIBLE
                mBinding.videoPlayer.stop()
                mBinding.videoPlayer.release()
            }
        }
        liveEndPlaying = intent.getBooleanExtra(ARGS_LIVE_END, true)
        liveStatus = intent.getStringExtra(ARGS_IS_STATUS) ?: "回放"
        // Status picks the mode. "直播中" shows the exit icon, sets live mode, no loop and bottom
        // offset 0. "未开始" enables looping with a 45dp offset. Any other value, or a missing one,
        // is treated like "回放": no loop and 45dp.
        mBinding.ivFullScreen.isVisible = liveStatus == "直播中"
        mBinding.videoPlayer.setIsLive(liveStatus == "直播中")
        mBinding.videoPlayer.loop = liveStatus == "未开始"
        if (liveStatus != "直播中") {
            //不是直播中
            mBinding.videoPlayer.bottomControlHeight = dp(45F)//底部往上一截
            mBinding.videoPlayer.findViewById<ImageView>(R.id.img_full)
                .setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_hide_full_screen_living))
        } else {
            mBinding.videoPlayer.bottomControlHeight = 0//底部往上
        }
        mBinding.liveTitle.text = intent.getStringExtra(ARGS_TITLE) ?: ""
        url = intent.getStringExtra(ARGS_URL) ?: ""
        // The player's own full-screen button exits through onBackPressed, so that path also
        // returns the position result.
        mBinding.videoPlayer.setControlClickListener { view, type ->
            if (type == VideoPlayerView.CLICK_FULL_SCREEN) {
                onBackPressed()
                true
            } else
                false
        }
        mBinding.ivFullScreen.setOnClickListener { onBackPressed() }
        mBinding.videoPlayer.play(url)
        val seekTo = intent.getLongExtra(ARGS_SEEK_TO, 0)
        "seekTo:$seekTo".log()
        val playerStatus = intent.getBooleanExtra(ARGS_PLAYER_STATUS, true)
        "playerStatus:$playerStatus".log()
        // Seeking and pausing run 100 ms after play(url) rather than straight away.
        lifecycleScope.launch {
            delay(100)
            // If the caller was paused, the player pauses again, unless the saved position equals
            // the duration. Then it restarts from 0 and plays. With both extras missing, it seeks
            // to 0 and keeps playing.
            if (!playerStatus) {
                mBinding.videoPlayer.pause()
                if (seekTo == mBinding.videoPlayer.player.duration) {
                    mBinding.videoPlayer.player.seekTo(0)
                    mBinding.videoPlayer.play()
                } else mBinding.videoPlayer.player.seekTo(seekTo)
            } else {
                mBinding.videoPlayer.player.seekTo(seekTo)
                mBinding.videoPlayer.play()
            }
        }
    }

    companion object {
        const val ARGS_URL = "args_url"
        const val ARGS_TITLE = "args_title"
        const val ARGS_IS_STATUS = "args_is_status"
        const val ARGS_LIVE_END = "args_live_end"
        const val LIVE_ID = "args_live_id"
        const val LIVE_TYPE = "args_live_type"
        const val ARGS_WISH_NAME = "args_wish_name"

        //进入播放存储seekTo,返回时从新定位
        const val ARGS_SEEK_TO = "args_seek_to"
        const val ARGS_PLAYER_STATUS = "args_player_status"

    }

    override fun onBackPressed() {
        val intent = Intent()
        // Position comes from a Long tag on positionView; a missing or non-Long tag sends 0.
        val tag = (mBinding.videoPlayer.positionView.getTag(R.id.videoPosition) as? Long)
            ?: 0L
        intent.putExtras(
            bundleOf(
                ARGS_SEEK_TO to tag,
                ARGS_PLAYER_STATUS to mBinding.videoPlayer.isPlaying
            )
        )
        setResult(Activity.RESULT_OK, intent)
        // The result is built before release, because isPlaying is read while the player is still
        // active.
        mBinding.videoPlayer.release()
        super.onBackPressed()
    }

    /**
     * Reapplied on every start, so the black background and the hidden status and navigation bars
     * return after the activity comes back to the foreground.
     */
    override fun onStart() {
        super.onStart()
        window.decorView.apply {
            setBackgroundColor(Color.BLACK)
            systemUiVisibility =
                SYSTEM_UI_FLAG_HIDE_NAVIGATION.or(SYSTEM_UI_FLAG_FULLSCREEN)
        }
    }
}
