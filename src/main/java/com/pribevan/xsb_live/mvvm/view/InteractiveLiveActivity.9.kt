package com.pribevan.xsb_live.mvvm.view

import android.os.Handler
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.torvavel.news.analytics.Analytics
import com.pribevan.mvp.dialog.ShareDialog
import com.pribevan.utils.LogUtils
import com.pribevan.view.dialog.XSBBottomGridDialog
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_live.databinding.LayoutRecommendBannerBinding
import com.pribevan.xsb_live.mvvm.destroy
import com.pribevan.xsb_live.mvvm.model.bean.LoginByClientBean
import com.pribevan.xsb_live.mvvm.model.bean.Right
import com.pribevan.xsb_live.mvvm.uploadNewsReadTime
import com.pribevan.xsb_live.mvvm.view.base.BaseActivity

class InteractiveLiveActivity : BaseActivity() {
    var startReadTime: Long = 0
    var uploadLoadTimePair: Pair<Handler, Runnable>? = null
    var topSecond: XSBBottomGridDialog.GridItem? = null
    var recommendFloatBinding: LayoutRecommendBannerBinding? = null


    var showLiveStatus = false

    // 是否可以评论
    var canComment = false
        set(value) {
            field = value
            binding.sendMsg.setCanComment(value)
        }

    var fragmentManager: FragmentManager? = null
    var inputShowVideoButton = false
    var clickCurrentRight: Right? = null
    var floatWindowIsDraging = false //是否是在拖动浮窗
    lateinit var floatWindowInvoker: () -> Unit
    var shareDialog: ShareDialog? = null

    var doPause = false

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the pending read-time runnable before teardown so it cannot run on a destroyed
        // activity.
        if (uploadLoadTimePair?.first != null && uploadLoadTimePair?.second != null) uploadLoadTimePair?.first?.removeCallbacks(
            uploadLoadTimePair?.second!!
        )
        liveVM.leaveRoom()
        // Any exception while releasing views is swallowed so the read-time upload below still
        // runs.
        try {
            LogUtils.m("----------onDestroy-------->")
            binding.singleVideoPlayer.release()
            binding.dualVideoPlayer.release()
            recommendFloatBinding?.bannerRecommend?.destroy()
            binding.right1.destroy()
            binding.right2.destroy()
            binding.right3.destroy()
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        } catch (e: Exception) {
        }
        if (portVM.liveData.value != null && portVM.liveData.value?.articleId != null) uploadNewsReadTime(
            portVM.liveData.value?.articleId.toString(),
            startReadTime
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.singleVideoPlayer.release()
        binding.dualVideoPlayer.release()
    }

    var analytics: Analytics? = null
    var resumeTime: Long = 0
    var analyticsBuilder: Analytics.AnalyticsBuilder? = null
    var loginByClientBean: LoginByClientBean? = null

    /**
     * Turns resumeTime from a start timestamp into the elapsed milliseconds, e.g. 1000 then 6000
     * gives 5000; visits of 10 ms or less are not sent. Clearing analytics means at most one send
     * per pause.
     */
    override fun onPause() {
        super.onPause()
        analytics?.let {
            resumeTime = System.currentTimeMillis() - resumeTime
            if (resumeTime > 10) {
                analytics?.send()
            }
            analytics = null
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request 114 with a logged-in user: with no text dialog yet, the input dialog opens only
        // when the first permission is granted (0); otherwise the result goes to the existing
        // dialog.
        if (114 == requestCode && XSBCoreApplication.getInstance().isLogin) {
            if (binding.sendMsg.getTextDialog() == null) {
                if (grantResults.isNotEmpty() && grantResults[0] == 0) binding.sendMsg.showInputDialog(
                    true, inputShowVideoButton
                )
            } else binding.sendMsg.getTextDialog()
                ?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        } else {
            // Other results go to the share dialog only while it is showing.
            if (null != shareDialog && shareDialog!!.isShowing) shareDialog!!.onRequestPermissionsResult(
                requestCode, permissions, grantResults
            )
        }
    }

    override fun onResume() {
        super.onResume()
        onPageStart()
        resumeVideo()
    }


    /**
     * doPause is set only when a player was actually playing, so resumeVideo in onResume does not
     * start playback that was not running before the pause.
     */
    fun pauseVideo() {
        if (binding.singleVideoPlayer.isPlaying) {
            binding.singleVideoPlayer.pause()
            doPause = true
        }
        if (binding.dualVideoPlayer.isPlaying) {
            LogUtils.m("--------------pauseVideo--------->")
            binding.dualVideoPlayer.pause()
            doPause = true
        }
    }

    /**
     * Plays only players that have a player instance, then clears the flag so a second resume does
     * nothing.
     */
    fun resumeVideo() {
        if (doPause) {
            if (binding.singleVideoPlayer.player != null) binding.singleVideoPlayer.play()
            if (binding.dualVideoPlayer.player != null) binding.dualVideoPlayer.play()
            doPause = false
        }

    }

    companion object
}
