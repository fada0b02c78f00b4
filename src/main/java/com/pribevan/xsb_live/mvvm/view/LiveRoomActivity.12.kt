package com.pribevan.xsb_live.mvvm.view

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2
import cn.torvavel.news.analytics.Analytics
import com.pribevan.mvp.dialog.ShareDialog
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.umeng_tools.UMengTools
import com.pribevan.utils.EmojiUtils
import com.pribevan.utils.LogUtils
import com.pribevan.utils.dp
import com.pribevan.utils.log
import com.pribevan.video.VideoPlayerView
import com.pribevan.view.dialog.XSBBottomGridDialog
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_live.databinding.LayoutRecommendBannerBinding
import com.pribevan.xsb_live.mvvm.destroy
import com.pribevan.xsb_live.mvvm.openTask
import com.pribevan.xsb_live.mvvm.reduceDragSensitivity
import com.pribevan.xsb_live.mvvm.uploadNewsReadTime
import com.pribevan.xsb_live.mvvm.model.bean.LoginByClientBean
import com.pribevan.xsb_live.mvvm.model.bean.Right
import com.pribevan.xsb_live.mvvm.view.base.BaseActivity

class LiveRoomActivity : BaseActivity() {
    var canComment = false
        set(value) {
            field = value
            // Each assignment is pushed to the input bar and the wish view model, even when the
            // value is unchanged.
            binding.sendMsg.setCanComment(value)
            wishViewModel.updateCanComment(value)
        }
    var doPause = false

    var floatWindowIsDraging: Boolean = false
    var isLandscape: Boolean = false
    var showLiveStatus = false
    var inputShowVideoButton = false
    private var currentVolume = 0.0f
    private var currentLiveId: Long = 0L
    private var fromNoticeCommentId: Long? = null

    var recommendFloatBinding: LayoutRecommendBannerBinding? = null
    var analytics: Analytics? = null
    var analyticsBuilder: Analytics.AnalyticsBuilder? = null

    var topSecond: XSBBottomGridDialog.GridItem? = null

    var videoPlayerSeekTo: Long = 0L
    var videoPlayerFullSeekTo: Long = 0L

    override fun initView() {
        //降低ViewPager2横向滑动灵敏度
        val mTabViewPager2: ViewPager2 = binding.includeTabView.viewPager
        mTabViewPager2.reduceDragSensitivity()

        //表情如果没加载出来，再加载一次
        val emojiMaps = EmojiUtils.getAllEmojiMaps()
        if (null == emojiMaps || emojiMaps.isEmpty()) {
            EmojiUtils.getNetJson(this, null)
        }

        setContentView(binding.root)
        startReadTime = System.currentTimeMillis()
        portVM.liveId = JumpUtils.getString("id", intent)
        var liveId = JumpUtils.getString("id", intent)
        // A non-numeric id makes toLong throw; a missing or empty id leaves currentLiveId at 0.
        if (liveId != null && liveId.isNotEmpty()) {
            currentLiveId = liveId.toLong()
        }
        var fromNoticeId = JumpUtils.getString("commentId", intent)
        if (fromNoticeId != null && fromNoticeId.isNotEmpty()) {
            fromNoticeCommentId = fromNoticeId.toLong()
        }
        binding.loadingView.setListener {
            binding.loadingView.hideErrorView()
            // The wait count is reset to 4 before portVM loads again.
            liveVM.serverNeedHowManyToWaitForAll = 4
            portVM.invoke(this)
            true
        }

        //登录结果
        val filter = IntentFilter()
        filter.addAction("com.pribevan.xsb.login.result")

        intent?.extras?.let {
            // No extras leaves both at 0; extras without the key give -1.
            videoPlayerSeekTo = it.getLong("videoPlayerSeekTo", -1)
            videoPlayerFullSeekTo = it.getLong("videoPlayerFullSeekTo", -1)
        }

        // Unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter)
        getFromPage()
    }

    fun muteVideo(isMute: Boolean) {
        // Landscape routes to videoPlayer, portrait to videoPlayerFull; unmuting restores
        // currentVolume.
        if (isLandscape) {
            binding.videoPlayer.player?.apply {
                if (isMute) volume = 0f else volume = currentVolume
            }
        } else {
            binding.videoPlayerFull.player?.apply {
                if (isMute) volume = 0f else volume = currentVolume
            }
        }
        "currentVolume:$currentVolume".log()
    }

    override fun onResume() {
        super.onResume()
        onPageStart()
        resumeVideo()
    }

    fun pauseVideo() {
        if (binding.videoPlayer.isPlaying) {
            binding.videoPlayer.pause()
            doPause = true
        }
        if (binding.videoPlayerFull.isPlaying) {
            LogUtils.m("--------------pauseVideo--------->")
            binding.videoPlayerFull.pause()
            doPause = true
        }
    }

    fun resumeVideo() {
        // doPause is set only when pauseVideo stopped a playing player, but here both players that
        // exist are restarted, not just the one paused.
        if (doPause) {
            binding.videoPlayer.player?.apply {
                binding.videoPlayer.play()
            }
            binding.videoPlayerFull.player?.apply {
                binding.videoPlayerFull.play()
            }
            doPause = false
        }
    }

    var startReadTime: Long = 0

    override fun onDestroy() {
        super.onDestroy()
        uploadLoadTimePair?.let {
            if (null != it.first && null != it.second) {
                it.first?.removeCallbacks(it.second!!)
            }
        }
        liveVM.leaveRoom()
        // The first exception skips the remaining releases and the receiver unregistration; the
        // read-time upload below still runs.
        try {
            LogUtils.m("----------onDestroy-------->")
            binding.videoPlayerFull.release()
            binding.videoPlayer.release()
            recommendFloatBinding?.apply {
                bannerRecommend?.destroy()
            }
            binding.right1.destroy()
            binding.right2.destroy()
            binding.right3.destroy()
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        } catch (e: Exception) {
            Log.e("LiveRoom", "onDestroy error, info = ${e.localizedMessage}")
        }
        // Read time is measured from startReadTime set in initView and sent only when the live
        // data carries an articleId.
        if (null != portVM.liveData.value?.articleId) {
            uploadNewsReadTime(portVM.liveData.value?.articleId.toString(), startReadTime)
        }
    }

    /**
     * Players are also released here, so release can run twice when onDestroy follows.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.videoPlayerFull.release()
        binding.videoPlayer.release()
    }

    var uploadLoadTimePair: Pair<Handler?, Runnable?>? = null

    override fun onPause() {
        super.onPause()
        val temp = analytics ?: return
        // Turns the stored start timestamp into elapsed milliseconds, e.g. 1000 stored and 5000
        // now gives 4000; the early return above leaves resumeTime untouched when no analytics is
        // pending.
        resumeTime = System.currentTimeMillis() - resumeTime
        // Visits of 10 ms or less are dropped, and analytics is cleared so one builder is sent at
        // most once.
        if (resumeTime > 10) temp.send()
        analytics = null
    }

    var resumeTime: Long = 0L

    var clickCurrentRight: Right? = null
    var fragmentManager: FragmentManager? = null
    var shareDialog: ShareDialog? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMengTools.onActivityResult(this, requestCode, resultCode, data)
        when (requestCode) {
            31062 -> {
                if (XSBCoreApplication.getInstance().isLogin) {
                    binding.liveView.addFavor()
                    clickLike(null, false)
                    // The pending task runs once after login and its state is cleared so it is not
                    // replayed.
                    clickCurrentRight?.let {
                        openTask(it, portVM.getCurrentLiveId(), this, fragmentManager)
                        clickCurrentRight = null
                        fragmentManager = null
                    }
                }
            }
            31066 -> {
                if (XSBCoreApplication.getInstance().isLogin) {
                    clickAppoint()
                }
            }

            30541 -> {
                if (XSBCoreApplication.getInstance().isLogin) {
                    clickHistory()
                }
            }

            31063 -> {
                if (XSBCoreApplication.getInstance().isLogin) {
                    clickShopping()
                }
            }

            2997 -> {
                if ((resultCode == Activity.RESULT_OK) && (data != null)) {
                    val seekTo = data.getLongExtra("args_seek_to", 0)
                    val isAutoPlay = data.getBooleanExtra("args_player_status", false)
                    seekTo.log()
                    binding.videoPlayer.player?.let {
                        if (isAutoPlay) it.play() else it.pause()
                        // Play or pause applies at once, but the seek waits until the activity is
                        // resumed; a missing extra seeks to 0.
                        lifecycleScope.launchWhenResumed { runOnUiThread { binding.videoPlayer.player?.seekTo(seekTo) } }
                    }
                }
            }
            892192 -> {
                if (XSBCoreApplication.getInstance().isLogin) {
                    // The share callback is replayed only if the dialog is still showing with both
                    // its item and callback.
                    if (shareDialog?.isShowing == true && shareDialog?.topForumShareItem != null && shareDialog?.topForumShareItemFunction2 != null) {
                        shareDialog?.topForumShareItemFunction2?.invoke(shareDialog?.topForumShareItem, shareDialog)
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 114 while logged in goes to the input dialog; any other code, or 114 when logged
        // out, goes to the share dialog if it is showing.
        if (requestCode == 114 && XSBCoreApplication.getInstance().isLogin) {
            if (null == binding.sendMsg.textDialog) {
                // With no text dialog yet, the input dialog opens only when the first permission
                // was granted.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    binding.sendMsg.showInputDialog(true,inputShowVideoButton)
                }
            } else {
                binding.sendMsg.textDialog?.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        } else {
            if (shareDialog?.isShowing == true) {
                shareDialog!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    var floatWindowInvoker: () -> Unit = {}
    var loginByClientBean: LoginByClientBean? = null
    var fromPage: String? = null

    /**
     * 获取从哪个页面跳转过来的参数, 为空时记为“其他”
     */
    fun getFromPage() {
        fromPage = JumpUtils.getString("fromPage", intent)
        // isEmpty covers both null and "".
        if (TextUtils.isEmpty(fromPage)) fromPage = "其他"
        LogUtils.m("---------------getFromPage------->$fromPage")
    }

    private fun showBottomVideoControlView(mVideoPlayerView: VideoPlayerView, isVerticalVideo: Boolean) {
        mVideoPlayerView.apply {
            setIsLive(false)
            setLoop(false)
            // Vertical videos get a 40dp control bar, horizontal ones 30dp and the full-screen
            // button.
            setBottomControlHeight(
                if (isVerticalVideo) 40f.dp()
                else 30f.dp()
            )
            img_full.visibility =
                if (!isVerticalVideo) View.VISIBLE
                else View.GONE
            showSpeed(View.GONE)
            visibility = View.VISIBLE
            setControlClickListener { _, _ -> false }
        }
    }

    companion object
}
