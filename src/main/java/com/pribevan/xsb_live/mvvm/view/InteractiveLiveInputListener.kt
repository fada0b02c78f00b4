/*
 * Handles the live room input view's callbacks: it checks audio and storage permissions before
 * reopening the input dialog, submits text, media and voice comments, and opens the wish list
 * fragment. Both submissions build a CommentContent with the current account id and the activity's
 * live id. They then pass it to Network().goWithHeader along with the matching success and fail
 * callbacks from this package.
 */
package com.pribevan.xsb_live.mvvm.view

import com.tormenix.xsb_permissions.PermissionsUtils
import com.pribevan.utils.log
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.mvvm.model.bean.CommentContent
import com.pribevan.xsb_live.mvvm.model.bean.MediaData
import com.pribevan.xsb_live.mvvm.model.net.ApiService
import com.pribevan.xsb_live.mvvm.model.net.Network
import com.pribevan.xsb_live.mvvm.view.fragment.AllWishFragment
import com.pribevan.xsb_live.widget.InputView

import java.util.ArrayList

class InteractiveLiveInputListener(  private val activity: InteractiveLiveActivity) : InputView.InputListener {
    /**
     * 发送语音时,权限申请操作,dialog弹出
     */
    override fun requestPermission() {
        // The input dialog is shown only when checkPermissions returns true; otherwise this method
        // does nothing more.
        if (PermissionsUtils.checkPermissions(activity,
                null,
                XSBCoreApplication.getInstance()
                    .getString(R.string.permissions_audio_explain),
                114,
                android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            activity.binding.sendMsg.showInputDialog(true, activity.inputShowVideoButton)
        }
    }

    /**
     * 执行发送图文评论
     */
    override fun sendMessage(
        text: String?,
        images: List<MediaData>,
        videos: List<MediaData>,
        originList: List<MediaData>,
        syncPoster: Boolean

    ) {
        // Type is 0 when there are no images and no videos, otherwise 1. A missing account sends
        // an empty id.
        Network().goWithHeader(
            ApiService.api.submitDetailComment(
                CommentContent(
                    accountId = XSBCoreApplication.getInstance().account?.id ?: "",
                    type = if (images.isNullOrEmpty() && videos.isNullOrEmpty()) 0 else 1,
                    text = text,
                    media = ArrayList<MediaData>().apply {
                        if (!images.isNullOrEmpty()) addAll(images)
                        if (!videos.isNullOrEmpty()) addAll(videos)
                        // Sorting runs only for two or more items: media are reordered to follow
                        // originList, e.g. originList urls [b, a] put the item whose originPath is
                        // b ahead of the one whose originPath is a, regardless of image or video.
                        if (size > 1) {
                            //comparator排序
                            val originPathList = ArrayList<String>()
                            for (item in originList) {
                                // A null url becomes an empty string so the indices still line up
                                // with originList.
                                originPathList.add(item.url ?: "")
                            }
                            sortWith(imgUploadComparator(originPathList))
                        }
                    },
                    liveId = activity.portVM.currentLiveId.toInt(),
                    syncForumThread = syncPoster
                ).apply {
                    // Built after sorting, so img follows media order: type 2 items contribute
                    // their img cover, others their url, with null falling back to an empty
                    // string.
                    img = ArrayList<String>().apply {
                        media?.forEach {
                            add(if (it.type == 2) it.img ?: "" else it.url ?: "")
                        }
                    }
                    log("originList:$originList")
                    log("media:$media")
                    log("img:$img")
                }
            ),
            messageSuccessStrategy(activity),
            messageFailStrategy
        )
    }

    /**
     * 执行发送语音评论
     */
    override fun sendVoice(voiceUrl: String?, voiceDuration: Int) {
        // A voice comment uses type 2 with the audio url and duration in seconds; no text or media
        // are set here.
        Network().goWithHeader(
            ApiService.api.submitDetailComment(
                CommentContent(
                    accountId = XSBCoreApplication.getInstance().account?.id ?: "",
                    type = 2,
                    audio = voiceUrl,
                    audioSecond = voiceDuration,
                    liveId = activity.portVM.currentLiveId.toInt()
                )
            ),
            voiceSuccessStrategy(activity),
            voiceFailStrategy
        )
    }

    override fun showWishDialog() {
        // Opens AllWishFragment for activity.currentLiveId, tagged with the fragment class's
        // simple name.
        AllWishFragment.newInstance(activity.currentLiveId)
            .show(activity.supportFragmentManager, AllWishFragment::class.java.simpleName)
    }
}
