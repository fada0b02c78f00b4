/*
 * Receives InputView events in the live room and turns them into comment submissions. Text and
 * media go through sendMessage, and voice goes through sendVoice. Both build a CommentContent with
 * the current account id and portVM's live id. They post it to submitDetailComment through
 * Network.goWithHeader, with their own success and error handlers. requestPermission gates the
 * input dialog on audio and storage permissions, and showWishDialog opens the wish list for
 * currentLiveId.
 */
package com.pribevan.xsb_live.mvvm.view

import android.Manifest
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

/**
 * 直播间输入的监听器
 */
class LiveRoomInputListener(private val activity: LiveRoomActivity): InputView.InputListener {
    override fun requestPermission() {
        val permission = "android.permission.RECORD_AUDIO"
        // The input dialog opens only when checkPermissions returns true. The request code is 114,
        // and a false result opens nothing here.
        if (PermissionsUtils.checkPermissions(
                activity, null,
                XSBCoreApplication.getInstance().getString(R.string.permissions_audio_explain), // 权限解释
                114, // 请求码
                permission, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            activity.binding.sendMsg.showInputDialog(true, activity.inputShowVideoButton)
        }
    }

    override fun sendMessage(
        text: String?,
        images: List<MediaData>,
        videos: List<MediaData>,
        originList: List<MediaData>,
        syncPoster: Boolean
    ) {
        // 原始格式的列表
        val originUrlList = originList.map {
            // Null URLs become empty strings, so the list keeps one entry per original item for
            // the comparator.
            it.url ?: ""
        }
        val dataList = mutableListOf<MediaData>()
        if (images.isNotEmpty()) {
            dataList.addAll(images)
        }
        if (videos.isNotEmpty()) {
            dataList.addAll(videos)
        }
        // Images are appended before videos, so a mixed selection is sorted against originUrlList.
        // A single item is left unsorted.
        if (dataList.size > 1) {
            // 对列表进行重排序，使其和原始顺序保持一致
            dataList.sortWith(imgUploadComparator(originUrlList))
        }
        // The img list takes item.img when the item type is 2 and item.url otherwise, with nulls
        // turned into empty strings.
        val content = CommentContent().also {
            it.apply {
                accountId = XSBCoreApplication.getInstance().account?.id ?: ""
                // Type 0 means text only. Type 1 means at least one image or video is attached,
                // and sendVoice uses type 2.
                type = if (images.isEmpty() && videos.isEmpty()) 0 else 1
                this.text = text
                media = dataList
                syncForumThread = syncPoster
            }
            // 更新img列表
            it.img = dataList.map { item -> if (item.type == 2) (item.img ?: "") else (item.url ?: "") }
            "originList:$originList".log()
            "media:${it.media}".log()
            "img:${it.img}".log()
            // The live id comes from portVM rather than activity.currentLiveId, and toInt keeps
            // only the low 32 bits of the Long.
            it.liveId = activity.portVM.currentLiveId.toInt()
        }
        Network().goWithHeader(
            ApiService.api.submitDetailComment(content),
            SendMessageSuccessHandler(activity),
            SendMessageErrorHandler
        )
    }

    override fun sendVoice(voiceUrl: String?, voiceDuration: Int) {
        val network = Network()
        val api = ApiService.api
        val content = CommentContent().also {
            it.apply {
                accountId = XSBCoreApplication.getInstance().account?.id ?: ""
                type = 2
                this.audio = voiceUrl
                this.audioSecond = voiceDuration
                // Same portVM live id as sendMessage, converted with toInt.
                liveId = activity.portVM.currentLiveId.toInt()
            }
        }
        network.goWithHeader(api.submitDetailComment(content), SendVoiceSuccessHandler(activity), SendVoiceErrorHandler)
    }

    override fun showWishDialog() {
        AllWishFragment.newInstance(activity.currentLiveId)
                .show(activity.supportFragmentManager, AllWishFragment::class.java.simpleName)
    }
}
