/*
 * Plays one video URL full-screen in a dialog, looping and not in live mode. The URL travels in
 * the arguments set by the companion show. initView reads it and starts playback, onStart pauses
 * the live room's video, and onDestroy runs the dismiss callback and frees the player.
 */
package com.pribevan.xsb_live.mvvm.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.pribevan.utils.dp
import com.pribevan.video.VideoPlayerView
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.mvvm.view.LiveRoomActivity

class VideoPlayerDialog(private val onDismissCallback: () -> Unit) : BaseDialogFragment() {
    /**
     * The system recreates fragments through this constructor, so after recreation the callback
     * given to show is an empty one.
     */
    constructor() : this({})
    private var videoUrl: String = ""
    /**
     * Assigned in initView; onDestroy checks isInitialized so release is skipped if it never was.
     */
    private lateinit var videoPlayer: VideoPlayerView
    override fun layoutId(): Int {
        return R.layout.dialog_video_player
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Fires on destroy rather than dismiss, before the player is released.
        onDismissCallback.invoke()
        if (::videoPlayer.isInitialized) {
            videoPlayer.release()
        }
    }


    override fun initView(root: View) {
        // A missing URL becomes an empty string and is still passed to play.
        videoUrl = arguments?.getString(ARG_VIDEO_URL, "") ?: ""
        videoPlayer = root.findViewById(R.id.videoPlayer)
        root.findViewById<View>(R.id.ivBack).setOnClickListener {
            // Allows dismissal even after the host's state is saved.
            dismissAllowingStateLoss()
        }
        videoPlayer.run {
            setIsLive(false)
            setLoop(true)
            setBottomControlHeight(65f.dp())
            img_full.isVisible = false
            showSpeed(8)
            pv_playerView.setResizeModeRaw(0)
            play(videoUrl)
        }
    }

    override fun onStart() {
        // Runs on every start, so full screen is reapplied and LiveRoomActivity's video is paused
        // each time the dialog returns.
        super.onStart()
        // 隐藏顶部状态栏，全屏
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val windowParams: WindowManager.LayoutParams? = it.attributes
            windowParams?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
                gravity = Gravity.CENTER
            }
            it.attributes = windowParams
            it.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
        }

        // 暂停直播间内的视频
        if (requireActivity() is LiveRoomActivity){
            (requireActivity() as LiveRoomActivity).pauseVideo()
        }
    }

    override fun dialogGravity(): Int {
        return Gravity.BOTTOM
    }

    companion object {
        const val ARG_VIDEO_URL = "arg_video_url"
        fun show(url: String, manager: FragmentManager, onDismissCallback: () -> Unit) {
            VideoPlayerDialog(onDismissCallback).apply {
                // Arguments are set before show so initView finds the URL.
                arguments = bundleOf(ARG_VIDEO_URL to url)
                show(manager, VideoPlayerDialog::class.java.simpleName)
            }
        }
    }
}
