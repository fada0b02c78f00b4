/*
 * Lets a user write an image-text forum post or save it as a draft: rich HTML text, up to 18
 * pictures or one video, a subject with tags, a location, topics, an optional vote component and,
 * for challenge posts, a challenge tag. imagePathData is the shared attachment list. The picker
 * result, preview deletions, drag reordering and the upload callbacks all change it, and each
 * change is followed by setPictureBeans and notifyDataSetChanged. Publishing goes from onClick
 * through an optional vote deletion to doRequest, which validates via rtvNextEnable, then to
 * doUploadFiles for local files that still have no URL, and finally to doNetWork, which sends the
 * attachments in list order. When the intent carries an id, initView loads the existing post and
 * refills the list, text, subject, tags, topics and vote state, while topButtonControl re-derives
 * the look of the draft and publish buttons after every change that can affect validation.
 */
package com.tormenix.xsb_richEditText.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import com.amap.api.services.core.PoiItem
import com.bumptech.glide.Glide
import com.tormenix.forum_activity_component.Constant
import com.tormenix.forum_activity_component.ForumActivityComponentViewModel
import com.tormenix.forum_activity_component.ForumVotePkActivity
import com.tormenix.forum_activity_component.data.ForumActivityComponentDetailData
import com.tormenix.forum_activity_component.dialog.SelectVoteDialog
import com.tormenix.xsb_permissions.PermissionsUtils
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.ActivityPublishNewImageTextBinding
import com.tormenix.xsb_richEditText.adapters.PublishTagAdapter
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.dialog.ProgressDialog
import com.tormenix.xsb_richEditText.dialog.TagSelectDialog
import com.tormenix.xsb_richEditText.ext.isPublishRequiredSubject
import com.tormenix.xsb_richEditText.fragment.ImagePreViewFragment
import com.tormenix.xsb_richEditText.helper.MyItemTouchHelperCallBack
import com.tormenix.xsb_richEditText.imp.IMediaUploadNewListenerImp
import com.tormenix.xsb_richEditText.models.ForumDetailData
import com.tormenix.xsb_richEditText.models.ForumSubjectData
import com.tormenix.xsb_richEditText.models.ForumTagData
import com.tormenix.xsb_richEditText.models.UploadImageBean
import com.tormenix.xsb_richEditText.request.ForumIdRequest
import com.tormenix.xsb_richEditText.request.PublishForumRequest
import com.tormenix.xsb_richEditText.request.SubjectDetailRequest
import com.tormenix.xsb_richEditText.response.PublishNewImageTextTypeResponse
import com.tormenix.xsb_richEditText.strategies.styles.toolbar.ARE_ToolbarDefault
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_AlignmentCenter
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_AlignmentLeft
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_AlignmentRight
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_Bold
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_Emoji
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_FontColor
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_Link
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.IARE_ToolItem
import com.tormenix.xsb_richEditText.utils.ForumNetCallBack
import com.tormenix.xsb_richEditText.utils.HeightProvider
import com.tormenix.xsb_richEditText.utils.ImageUtils
import com.tormenix.xsb_richEditText.utils.KeyboardUtils
import com.tormenix.xsb_richEditText.utils.RequestUtil
import com.tormenix.xsb_richEditText.utils.TouchUtils
import com.tormenix.xsb_richEditText.utils.Util
import com.tormenix.xsb_richEditText.widget.ForumTopicEditorListener
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.mvp.BaseVBActivity
import com.pribevan.mvp.utils.ClickTracker
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.mvp.utils.SPUtil
import com.pribevan.mvp.utils.getOldSelectTopicText
import com.pribevan.utils.LogUtils
import com.pribevan.utils.ToastUtils
import com.pribevan.utils.Utils
import com.pribevan.utils.toast
import com.pribevan.utils.toastTop
import com.pribevan.xsb_core_net.NetGoCallBack
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.basebean.BaseResponse
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.pribevan.xsb_news_common.utils.NewsCommonUtils
import com.pribevan.xsb_uploader_image.response.UploadFileResponse
import com.pribevan.xsb_uploader_media.MediaUploader
import com.pribevan.xsb_uploader_video.bean.UploadedVideo
import java.io.File
import kotlinx.coroutines.launch

/**
 * 发布帖子
 */
class PublishForumNewImageTextActivity : BaseVBActivity<ActivityPublishNewImageTextBinding>(), View.OnClickListener {
    /**
     * Id of the post being edited, read from the intent in initView. Null or empty means a new
     * post. It is passed to the publish request, and it decides whether the draft button is shown
     * and how removing the vote card is handled.
     */
    var id: String? = null

    /**
     * Whether the subject may be changed. A value of 1 lets the subject button open the subject
     * picker; any other value only opens the tag dialog of the middle view. A -1 from
     * JumpUtils.getInt is turned into 1, so in that case changing the subject is allowed.
     */
    private val canChangeSubject: Int by lazy {
        JumpUtils.getInt(
            "Specially_Subject_canChange",
            intent
        ).let { if (it == -1) 1 else it }
    }
    /**
     * Optional label shown in the header after the publish prefix. When it is null or empty,
     * initView uses a fixed default label instead.
     */
    private val publishTitle: String? by lazy {
        JumpUtils.getString("intent_title_type", intent)
    }
    /**
     * Attachment list that backs the grid adapter. An entry with a local path and no URL still has
     * to be uploaded, and an entry with a URL is sent as it is. The order of this list is the
     * order doNetWork sends, so dragging in the grid changes the order of the attachments.
     */
    val imagePathData: MutableList<UploadImageBean> = mutableListOf() //图片集合
    /**
     * Read once from the intent. A value of 1 keeps the draft button visible even when id is set,
     * and it routes removal of the vote card through a server-side deletion instead of a local
     * reset.
     */
    val has_DRAFT: Int by lazy {  //1:草稿箱编辑进来的 0：普通
        JumpUtils.getInt("has_DRAFT", intent)
    }
    /**
     * Counter shown in the upload dialog text. doRequest resets it before each request, and the
     * batch callbacks reset it once all files have reported.
     */
    private var currentUpload = 0 //当前上传第几张
    private var progressDialog: ProgressDialog? = null
    var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Circle id from the intent, forwarded to the subject picker.
     */
    var categoryId: String? = null  //圈子id
    /**
     * Subject id from the intent or from the subject picker result. When it is non-empty,
     * getSubjectById uses it to reload the subject details from the server.
     */
    private var subjectId: String? = null //当前专题id
    var selectedForumSubjectData: ForumSubjectData? = null //社区专题
    var selectedTagList: List<ForumTagData>? = null  //标签集合
    /**
     * At most one uploader is active. doUploadFiles cancels the previous one before starting, and
     * onDestroy cancels the current one.
     */
    private var mediaUploader: MediaUploader? = null
    /**
     * Place chosen through the location picker (request 104). It is sent with the publish request.
     */
    private var poiItem: PoiItem? = null

    /**
     * Last keyboard height reported by the keyboard listener. setToolBarShow uses it to lift the
     * toolbar above the keyboard. It stays 0 until the keyboard has been shown once.
     */
    var keyboardHeight = 0
    var toolItem_Alignment: IARE_ToolItem? = null    //对其方式

    /**
     * Post loaded in edit mode. Its componentDataBO supplies the ids used when the existing vote
     * is deleted on save or publish.
     */
    private var forumDetail: ForumDetailData? = null


    //投票组件
    internal val forumActivityComponentViewModel: ForumActivityComponentViewModel by lazy {
        // Provides deleteActivityComponent, which runs before doRequest when an existing vote was
        // removed.
        ViewModelProvider(this).get(ForumActivityComponentViewModel::class.java)
    }

    /**
     * Vote component attached to the post. It is set from the vote editor result and sent with the
     * publish request. It is set back to null when the vote card of a new post is removed, or when
     * the deleted server component has the same id.
     */
    var forumActivityComponentDetailData: ForumActivityComponentDetailData? = null

    /**
     * Set by the intent flag in initChallenge, or by the loaded post when it has challenge
     * details. Only when it is true does inflateChallengeTag do anything.
     */
    private var isPublishchallenge = false  //是否是挑战有料

    private var challengeTitle: String? = null
    private var challengeDay: Int? = null
    private var challengeActivityId: String? = null
    /**
     * Path of the challenge header picture. A grid item whose path equals this value hides its
     * delete icon, and the image preview gets the same path so it cannot delete it either.
     */
    private var challengeHeaderImgPath: String? = null

    /**
     * Stays -1 until it is set from the intent or from the loaded post. A value of 2 adds a
     * colored task prefix to the challenge tag.
     */
    private var activityType: Int = -1   //1：挑战 2：任务挑战
    /**
     * Set when the vote card of an existing post or draft is removed. The next save or publish
     * then first deletes the component on the server and sends its id as componentId.
     */
    private var isDeleteActivityComponent: Boolean = false  //是否删除投票
    /**
     * Non-empty when the existing vote may not be edited. doRequest stops with this message, and
     * the vote dialog opens without the current details.
     */
    var reEditActivityDetailError: String? = null //再编辑是否返回 投票组件无权限编辑
    var myItemTouchHelperCallBack: MyItemTouchHelperCallBack? = null
    private var publishTagAdapter: PublishTagAdapter? = null  //标签适配器

    var adapter: BaseRecyclerAdapter<UploadImageBean, BaseRecycleViewHolder>? = null
    /**
     * Files whose last upload failed. The grid shows a failure mark on images that are in this
     * list. doRequest clears it at the start of each attempt.
     */
    val failList = mutableListOf<UploadImageBean>()

    /**
     * Intent keys for challenge posts, the picker request code and the size cap. The value 18 is
     * also written directly in getItemCount, onActivityResult and startImgPick.
     */
    companion object {
        const val IS_challenge = "is_challenge"
        const val challenge_DAY = "challenge_day"
        const val challenge_HEAD_IMG = "challenge_head_img"
        const val challenge_TITLE = "challenge_title"
        const val challenge_activity_ID = "challenge_activity_id"
        const val challenge_activity_type = "challenge_activity_type"
        const val ll_select_ImageForumCode = 124
        const val maxImageSize = 18
    }

    /**
     * Uploads the local files in needUploadList with one MediaUploader. The video mode is used
     * when the first attachment is not an image, and the image mode otherwise; the paths go into
     * the second argument for videos and the first for images. Per-file callbacks put finished
     * beans into imagePathData and advance the progress text. The batch callback either moves on
     * to doNetWork or stops and marks the failed files for a retry.
     */
    private fun doUploadFiles(
        needUploadList: MutableList<UploadImageBean>, isDraft: Boolean
    ) {
        // Cancel any earlier batch first, so that its callbacks cannot keep changing imagePathData
        // or failList while a new batch runs.
        mediaUploader?.cancel()
        if (isSelectedVideo()) {
            mediaUploader = MediaUploader().apply {
                upload(null,
                    needUploadList.map {
                        it.path
                    }.toMutableList(),
                    object : IMediaUploadNewListenerImp() {
                        @SuppressLint("NotifyDataSetChanged")
                        override fun onUploadVideoSuccess(
                            response: MutableList<UploadedVideo>?,
                            failResponse: MutableList<UploadedVideo>?
                        ) {
                            LogUtils.log("-------onUploadImageSuccess---------->$response-->$failResponse")
                            // Reset for the next attempt. The dialog text was already advanced by
                            // each single-file callback.
                            currentUpload = 0
                            // Only a batch with no failures goes on to submit the post. Otherwise
                            // the dialog closes and the user has to tap again; the next doRequest
                            // uploads only the files that still have no URL.
                            if (failResponse.isNullOrEmpty()) {
                                doNetWork(id, isDraft)
                            } else {
                                progressDialog?.dismiss()
                                // failList is rebuilt from the batch result, which replaces any
                                // entries added by the single-file callbacks. The grid refresh
                                // then shows the failure marks.
                                failList.clear()
                                failList.addAll(failResponse.map {
                                    UploadImageBean().also { item ->
                                        item.path = it.originalFilePath
                                    }
                                })
                                adapter?.notifyDataSetChanged()
                                ToastUtils.show(
                                    this@PublishForumNewImageTextActivity, "有文件上传失败，请重试"
                                )
                            }
                        }

                        override fun onUploadVideoSingleResult(
                            response: UploadedVideo?,
                            isUploadSuccess: Boolean,
                            errorMsg: String?,
                            errorCode: Int
                        ) {
                            response?.run {
                                val originalFilePath = response.originalFilePath
                                val videoUrl = response.videoUrl
                                if (isUploadSuccess) {
                                    // A fresh bean that holds only the path is the lookup key,
                                    // both for the remove call and for the equality check in the
                                    // loop below. Matching therefore depends on how
                                    // UploadImageBean compares.
                                    failList.remove(UploadImageBean().also {
                                        it.path = originalFilePath
                                    })
                                    // The matching slot is replaced by a new bean with the remote
                                    // URL, cover, duration and video type. doNetWork can then send
                                    // it, and a retry skips it because its URL is now set.
                                    for ((index, it) in imagePathData.withIndex()) {
                                        if (it == UploadImageBean().also { item ->
                                                item.path = originalFilePath
                                            }) {
                                            imagePathData[index] = UploadImageBean().also { fileResponse ->
                                                fileResponse.uploadFileType = PublishForumRequest.AttachmentType.VIDEO
                                                fileResponse.url = videoUrl
                                                fileResponse.path = originalFilePath
                                                fileResponse.coverUrl = response.cover
                                                fileResponse.videoDuration = response.duration
                                            }
                                            // Keep the drag helper's copy of the list in step with
                                            // the replaced entry.
                                            myItemTouchHelperCallBack?.setPictureBeans(imagePathData)
                                        }
                                    }
                                } else {
                                    // A failed file is recorded with no URL. Its entry in
                                    // imagePathData also keeps no URL, so the next doRequest
                                    // selects it again for upload.
                                    failList.add(UploadImageBean().also {
                                        it.path = originalFilePath
                                        it.url = null
                                    })
                                    adapter?.notifyDataSetChanged()
                                }
                                // Each single result advances the counter by one, starting from
                                // the value doRequest left in it.
                                progressDialog?.apply {
                                    loadText = "正在上传（${++currentUpload}/${needUploadList.size}）..."
                                }
                                LogUtils.log("-------onUploadImageSingleResult---------->${progressDialog?.loadTextInit}-->")
                            }
                        }
                    },
                    1
                )
            }
        } else {
            // The image branch follows the video branch. The difference is that the replacement
            // bean gets only the URL and the path, with no type, cover or duration.
            mediaUploader = MediaUploader().apply {
                upload(
                    needUploadList.map {
                        it.path
                    }.toMutableList(), null, object : IMediaUploadNewListenerImp() {
                        @SuppressLint("NotifyDataSetChanged")
                        override fun onUploadImageSuccess(
                            response: MutableList<UploadFileResponse>?,
                            failResponse: MutableList<UploadFileResponse>?
                        ) {
                            LogUtils.log("-------onUploadImageSuccess---------->$response-->$failResponse")
                            currentUpload = 0
                            if (failResponse.isNullOrEmpty()) {
                                doNetWork(id, isDraft)
                            } else {
                                progressDialog?.dismiss()
                                failList.clear()
                                failList.addAll(failResponse.map {
                                    UploadImageBean().also { item ->
                                        item.path = it.originalFilePath
                                    }
                                })
                                adapter?.notifyDataSetChanged()
                                ToastUtils.show(
                                    this@PublishForumNewImageTextActivity, "有文件上传失败，请重试"
                                )
                            }
                        }

                        @SuppressLint("NotifyDataSetChanged")
                        override fun onUploadImageSingleResult(
                            imgUrl: UploadFileResponse,
                            isUploadSuccess: Boolean,
                            errorMsg: String?,
                            errorCode: Int
                        ) {
                            val originalFilePath = imgUrl.originalFilePath
                            if (isUploadSuccess) {
                                failList.remove(UploadImageBean().also {
                                    it.path = originalFilePath
                                })
                                for ((index, it) in imagePathData.withIndex()) {
                                    if (it == UploadImageBean().also { item ->
                                            item.path = originalFilePath
                                        }) {
                                        // The new bean carries the remote URL so that doNetWork
                                        // sends it and a retry does not upload it again.
                                        imagePathData[index] = UploadImageBean().also { fileResponse ->
                                            fileResponse.url = imgUrl.imgUrl
                                            fileResponse.path = originalFilePath
                                        }
                                        myItemTouchHelperCallBack?.setPictureBeans(imagePathData)
                                    }
                                }
                            } else {
                                // A failed image keeps no URL, so a later doRequest uploads it
                                // again, and the grid shows its failure mark.
                                failList.add(UploadImageBean().also {
                                    it.path = originalFilePath
                                    it.url = null
                                })
                                adapter?.notifyDataSetChanged()
                            }
                            progressDialog?.apply {
                                loadText = "正在上传（${++currentUpload}/${needUploadList.size}）..."
                            }
                            LogUtils.log("-------onUploadImageSingleResult---------->${progressDialog?.loadTextInit}-->")
                        }
                    },
                    1
                )
            }
        }
    }


    /**
     * Common entry point for save and publish. The rtvNextEnable warning is checked first, then
     * the vote re-edit error; either one is shown as a toast and stops the request. After that the
     * failure marks are cleared, the progress dialog is shown, and the post is either sent
     * directly or the pending local files are uploaded first.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun doRequest(isDraft: Boolean, id: String?) {
        //开始上传图片 or 视频
        rtvNextEnable(isDraft).run {
            if (!this.isNullOrEmpty()) {
                toast(this)
                return
            }
        }
        reEditActivityDetailError?.run {
            if (isNullOrEmpty().not()) {
                toast(this)
                return
            }
        }

        // Old failure marks are dropped up front. The failed files are retried anyway, because
        // they still have no URL.
        if (failList.isNotEmpty()) {
            failList.clear()
            adapter?.notifyDataSetChanged()
        }
        // Counter reset before the dialog text is built.
        currentUpload = 0
        // With no attachments at all, a text-only post skips uploading and goes straight to
        // submission.
        if (imagePathData.isEmpty()) {
            progressDialog = ProgressDialog().apply {
                this.loadTextInit = if (isDraft) "正在保存..." else "正在发布..."
                show(supportFragmentManager, "progressDialog")
            }
            doNetWork(id, isDraft)
        } else {
            //需要上传的
            val needUploadList = imagePathData.filter {
                !it.path.isNullOrEmpty() && it.url.isNullOrEmpty()
            }.toMutableList()
            // Everything already has a URL, as after a fully successful retry or an edit that
            // added no files, so submit straight away.
            if (needUploadList.isEmpty()) {
                progressDialog = ProgressDialog().apply {
                    this.loadTextInit = if (isDraft) "正在保存..." else "正在发布..."
                    show(supportFragmentManager, "progressDialog")
                }
                doNetWork(id, isDraft)
            } else {
                //需要上传的直接上传
                progressDialog = ProgressDialog().apply {
                    // The pre-increment makes the first text show 1 of the pending count, for
                    // example 1/2 for two files.
                    this.loadTextInit = "正在上传（${++currentUpload}/${needUploadList.size}）..."
                    show(supportFragmentManager, "progressDialog")
                }
                doUploadFiles(needUploadList, isDraft)
            }
        }
    }

    /**
     * Builds the request from the current editor state and sends it. Attachments follow
     * imagePathData order, each with its type and URL; videos also carry their cover and duration.
     * On success the dialog closes, the completion page opens when publishing or a toast confirms
     * a saved draft, and the screen finishes. On failure a toast shows the message and the screen
     * stays open.
     */
    private fun doNetWork(id: String?, isDraft: Boolean) {
        progressDialog?.loadText = if (isDraft) "正在保存..." else "正在发布..."

        // componentId is set only while an existing vote is being deleted; otherwise it is null.
        val componentId =
            if (isDeleteActivityComponent) forumDetail?.componentDataBO?.id else null  //删除是投票组件的id
        val attachments = imagePathData.mapNotNull {
            PublishForumRequest.NewTextPostAttachments().apply {
                attachmentType = it.uploadFileType
                attachmentUrl = it.url
                if (it.uploadFileType == PublishForumRequest.AttachmentType.VIDEO) {
                    // A missing video duration is sent as 0.
                    attachmentTime = it.videoDuration ?: 0L
                    coverUrl = it.coverUrl //封面图片
                }
            }
        }.toMutableList()

        // The rich text goes as HTML taken from the editor, together with the subject, tags,
        // location, challenge activity id, the topic ids chosen in the topic editor and the vote
        // data held on this screen.
        RequestUtil.createPublishTask(
            object : ForumNetCallBack() {
                @MvpNetResult(netRequestCode = 0)
                fun success(response: BaseResponse?) {
                    progressDialog?.dismiss()
                    if (isDraft.not()) {
                        JumpUtils.activityJump(
                            this@PublishForumNewImageTextActivity,
                            R.string.are_router_forum_publish_complete
                        )
                    } else {
                        toast("保存成功")
                    }
                    finish()
                }

                @MvpNetResult(netRequestCode = 0, isSuccess = false)
                override fun fail(msg: String?, code: Int) {
                    // An empty server message is replaced by a default failure text.
                    val failMsg = if (TextUtils.isEmpty(msg)) "发布失败" else msg
                    ToastUtils.show(this@PublishForumNewImageTextActivity, failMsg)
                    progressDialog?.dismiss()
                }
            },
            RequestUtil.getPublishRequest(
                id,
                isDraft,
                selectedForumSubjectData,
                selectedTagList, null, mViewBinding.mEditText.html, poiItem,
                null, null, 4, null, null,
                challengeActivityId
            ).setNewAttachments(attachments),
            mViewBinding.topicEditor.hasChooseTopicIds,
            forumActivityComponentDetailData,
            componentId
        )

    }

    /**
     * 获取专题详情
     */
    private fun getSubjectById(subjectId: String?) {
        // Empty ids are ignored. Otherwise both outcomes refresh the subject and tag views, but
        // only success replaces selectedForumSubjectData, so after a failure the subject that was
        // already held stays shown.
        if (subjectId.isNullOrEmpty()) {
            return
        }
        CreateTaskFactory.createTask(
            object : NetGoCallBack() {
                @MvpNetResult(isSuccess = false)
                fun onFail(msg: String?, code: Int) {
                    initTvTopic()
                    initTag()
                }

                @MvpNetResult
                fun onNetSuccess(forumSubjectData: ForumSubjectData?) {
                    selectedForumSubjectData = forumSubjectData
                    initTvTopic()
                    initTag()
                }
            },
            NetApiInstance.netApi.getSubjectDetail(SubjectDetailRequest(subjectId)),
            0
        )
    }

    private fun initTag() {
    }

    /**
     * Shows the challenge tag and fills the editor for challenge posts. For other posts it does
     * nothing.
     */
    private fun inflateChallengeTag() {
        if (isPublishchallenge) {
            // A ViewStub has no parent once it has been inflated. This check lets the method run
            // again, since initView and the detail callback both call it, without inflating a
            // second time.
            if (mViewBinding.vschallengeTag.parent != null) {
                mViewBinding.vschallengeTag.inflate()
            }
            val tvchallengeName = findViewById<TextView>(R.id.tvchallengeName)
            // Task challenges (type 2) get a prefix, and its first three characters are colored
            // with the theme color. Other types show only the title.
            val currentChallengeType = if (activityType == 2) {
                "任务 | "
            } else {
                ""
            }
            val ss = SpannableString(currentChallengeType + challengeTitle)
            if (activityType == 2) {
                ss.setSpan(
                    ForegroundColorSpan(getColor(R.color.color_normal_theme)), 0, 3,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            tvchallengeName.text = ss


            // The editor text becomes the title, a separator and the day number, where a missing
            // day shows as Day 0. Any earlier text is replaced and the cursor moves to the end.
            val content = "${challengeTitle} | Day ${challengeDay ?: 0}"
            mViewBinding.mEditText.run {
                setText("")
                setText(content)
                setSelection(content.length)
            }
            // The header picture is added as a local attachment with no URL, so it is uploaded
            // with the other files on publish.
            if (challengeHeaderImgPath.isNullOrEmpty().not()) {
                //头部图片
                imagePathData.add(UploadImageBean().also {
                    it.path = challengeHeaderImgPath
                    it.url = null
                    it.uploadType = 0
                })
                myItemTouchHelperCallBack?.setPictureBeans(imagePathData)
                adapter?.notifyDataSetChanged()

                mViewBinding.scrollView.fullScroll(View.FOCUS_DOWN)
                // Adding a picture can satisfy the content rule, so the button state is computed
                // again.
                topButtonControl()
            }
        }
    }

    /**
     * Reads the challenge context from the intent only when the challenge flag is 1. Otherwise the
     * fields keep their defaults, and activityType stays -1.
     */
    private fun initChallenge() {
        isPublishchallenge = JumpUtils.getInt(
            IS_challenge, intent
        ) == 1
        if (isPublishchallenge) {
            challengeTitle = JumpUtils.getString(
                challenge_TITLE, intent
            )
            challengeDay = JumpUtils.getInt(
                challenge_DAY, intent
            )
            challengeActivityId = JumpUtils.getString(
                challenge_activity_ID, intent
            )
            activityType = JumpUtils.getInt(
                challenge_activity_type, intent
            )
            challengeHeaderImgPath = JumpUtils.getString(
                challenge_HEAD_IMG, intent
            )
        }
    }

    /**
     * Video mode is decided by the first attachment alone: it is true when that item's imageUrl is
     * not an image file. An empty list counts as image mode.
     */
    private fun isSelectedVideo(): Boolean {
        return imagePathData.isNotEmpty() && !ImageUtils.isImageFile(imagePathData[0].imageUrl)
    }

    /**
     * Recomputes the selected state of the three action buttons. The draft button follows the
     * draft rules, and both publish buttons follow the publish rules. A null or empty warning
     * means the action may go ahead.
     */
    fun topButtonControl() {
        rtvNextEnable(true).run {
            mViewBinding.publishBottom.tvDraft.isSelected = this.isNullOrEmpty()
        }
        rtvNextEnable(false).run {
            val enable = this.isNullOrEmpty()
            mViewBinding.rtvNext.isSelected = enable
            mViewBinding.publishBottom.tvPublish.isSelected = enable
        }
    }

    /**
     * Returns the warning that blocks the action, or null. With empty text and no attachments the
     * content prompt always wins. Otherwise drafts have no further rule, while publishing also
     * needs a subject when isPublishRequiredSubject says one is required. Example: text present,
     * no subject, subject required gives the prompt to pick one for publishing, but null for a
     * draft.
     */
    private fun rtvNextEnable(isDraft: Boolean): String? {
        val warn = if (isDraft) null else {
            if (selectedForumSubjectData?.id == null) {
                // 必需专题则提示用户必选
                if (isPublishRequiredSubject()) {
                    "请${getOldSelectTopicText()}"
                } else null
            } else null
        }
        return if (!(mViewBinding.mEditText.text.isNullOrEmpty() && imagePathData.size < 1)) warn else {
            "请输入内容或上传图片"
        }
    }

    /**
     * 添加地址
     */
    private fun setLocationText(location: String?) {
        // A null or empty location shows the placeholder string instead.
        location.isNullOrEmpty().let {
            mViewBinding.publishMiddle.mBinding.rtvLocation.text =
                if (it) getString(R.string.forum_input_add_location) else location
        }
    }

    /**
     * Pushes the subject and tags to the middle view, together with whether the subject may be
     * changed.
     */
    private fun initTvTopic() {
        mViewBinding.publishMiddle.setCurrentForumSubjectData(
            selectedForumSubjectData, selectedTagList, canChangeSubject == 1
        )
    }

    /**
     * The order matters. Button state is computed first. Intent values and the challenge context
     * are read before the subject view is filled, so the helpers after them see the values. Views
     * are wired only when a binding is present; the keyboard listener, the detail fetch, the login
     * check and the challenge tag run in either case.
     */
    override fun initView(viewBinding: ActivityPublishNewImageTextBinding?) {
        topButtonControl()
        id = JumpUtils.getString("id", intent)

        categoryId = JumpUtils.getString("categoryId", intent)

        subjectId = JumpUtils.getString("subjectId", intent)

        initChallenge()

        initSelectedForumSubjectData(intent)
        initTvTopic()
        initTag()
        // Reload the subject from the server when an id came with the intent.
        if (!subjectId.isNullOrEmpty()) getSubjectById(subjectId)
        if (viewBinding != null) {
            //初始化工具栏
            initToolbar()
            viewBinding.imgBack.setOnClickListener(this)
            viewBinding.publishMiddle.mBinding.rtvLocation.setOnClickListener(this)
            viewBinding.publishMiddle.mBinding.llSelectTopic.setOnClickListener(this)
            viewBinding.publishMiddle.mBinding.llSelectCircles.setOnClickListener(this)
            viewBinding.publishMiddle.mBinding.rtvLocation.setOnClickListener(this)

            //投票组件
            viewBinding.publishMiddle.mBinding.clShowVote.setOnClickListener(this)
            viewBinding.publishMiddle.mBinding.llSelectedVote.setOnClickListener(this)
            viewBinding.publishMiddle.mBinding.ivShowVoteDelete.setOnClickListener(this)

            viewBinding.publishBottom.tvPublish.setOnClickListener(this)
            viewBinding.publishBottom.tvDraft.setOnClickListener(this)

            viewBinding.rtvNext.setOnClickListener(this)

            // Saving a draft is offered for new posts and for posts opened from drafts, and not
            // when a published post is edited.
            viewBinding.publishBottom.tvDraft.visibility =
                if (id.isNullOrEmpty() || has_DRAFT == 1) View.VISIBLE else View.GONE

            val publishTitleString = if (publishTitle.isNullOrEmpty() == true) {
                "图文帖"
            } else {
                publishTitle
            }
            viewBinding.tvTitle.text = "发$publishTitleString"
            // The middle view reports subject, tag, location and vote actions back through this
            // callback object.
            viewBinding.publishMiddle.setForumPublishMiddleViewCallback(PublishMiddleViewCallback(viewBinding, this, viewBinding))
            // Focus in the topic editor hides the formatting toolbar, which works only on the main
            // editor.
            viewBinding.topicEditor.setForumTopicEditorListener(object : ForumTopicEditorListener {
                override fun onEditTextFocus(focus: Boolean) {
                    if (focus) {
                        setToolBarShow(false)
                    }
                }

                override fun onShowInputHintPop(show: Boolean) {
                    if (show) {
                        // The hint pop and the text watcher work run in lifecycleScope, so they
                        // stop when the screen is destroyed.
                        lifecycleScope.launch {
                            loadInputHintPop(viewBinding)
                        }
                    }
                }

                override fun onTextWatcher(text: String?) {
                    lifecycleScope.launch {
                        loadTextWatcher(viewBinding)
                    }
                }
            })
            // Touching the scroll area hides the keyboard and toolbar. Returning false lets the
            // scroll view still handle the gesture.
            viewBinding.scrollView.setOnTouchListener { v, event ->
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    hideToolBarShow()
                }
                false
            }


            // A touch on the attachment grid also hides the keyboard and toolbar.
            viewBinding.recyclerImage.setOnTouchEvent {
                if (it?.action == MotionEvent.ACTION_DOWN) {
                    hideToolBarShow()
                }
            }
            // The grid adapter reads imagePathData directly and adds an add tile at the end while
            // there is room.
            adapter = object : BaseRecyclerAdapter<UploadImageBean, BaseRecycleViewHolder>(
                imagePathData, R.layout.xsb_richtext_layout_item_publish_new_text_img_pic
            ) {
                override fun setViewData(holder: BaseRecycleViewHolder?, data: UploadImageBean?, position: Int) {

                }

                // A video shows one cell. With 18 attachments there are 18 cells and no add tile;
                // with fewer there is one extra cell, so 5 images give 6 cells with the add tile
                // at position 5.
                override fun getItemCount(): Int {
                    //如果是视频，最多只能选择1个
                    if (isSelectedVideo()) {
                        return 1
                    }
                    //如果小于18张，最后一张显示添加图片
                    return if (imagePathData.size >= 18) {
                        18
                    } else {
                        imagePathData.size + 1
                    }
                }

                // The listeners capture position when the cell is bound. Every change to the list
                // is followed by notifyDataSetChanged, so they are bound again with the current
                // indices.
                override fun onBindViewHolder(holder: BaseRecycleViewHolder, position: Int) {
                    val imgUploadFail = holder.getView(R.id.imgUploadFail) as ImageView
                    val ivPic = holder.getView(R.id.ivPic) as ImageView
                    ivPic.setOnClickListener {
                        // position equal to the list size is the add tile. It opens the picker,
                        // asking for storage permission first; request code 1012 continues in
                        // onRequestPermissionsResult.
                        if (position == imagePathData.size) {
                            if (PermissionsUtils.checkPermission(
                                    this@PublishForumNewImageTextActivity, Manifest.permission.READ_EXTERNAL_STORAGE
                                ) != PackageManager.PERMISSION_GRANTED
                            ) {
                                PermissionsUtils.requestPermissions(
                                    this@PublishForumNewImageTextActivity, XSBCoreApplication.getInstance().getString(
                                        R.string.permissions_external_explain
                                    ), 1012, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )
                            } else {
                                startImgPick()
                            }
                        } else {
                            // A video opens the video preview screen with request code 2001,
                            // preferring the local path over the remote URL. When that screen
                            // returns OK, onActivityResult clears all attachments.
                            if (isSelectedVideo()) {
                                val selectPath = imagePathData[0].path ?: imagePathData[0].url
                                NewsCommonUtils.toPreviewVideoActivity(
                                    this@PublishForumNewImageTextActivity,
                                    getString(R.string.SubmitCommunityVideoPreviewActivity),
                                    holder.getView<ImageView>(R.id.ivPic),
                                    Utils.toUri(selectPath),
                                    2001
                                )
                            } else {
                                // An image opens a preview pager at the tapped index, and the
                                // challenge header cannot be deleted there. The preview list is
                                // built from imagePathData in the same order, so its delete index
                                // maps directly onto removeAt.
                                val imagePreViewFragment = ImagePreViewFragment()
                                imagePreViewFragment.setCurrentIndex(position)
                                imagePreViewFragment.disableDeleteImgPath = challengeHeaderImgPath
                                imagePreViewFragment.setData(
                                    imagePathData.map {
                                        it.imageUrl
                                    }.toMutableList(),
                                )

                                imagePreViewFragment.setOnDelClick(object : ImagePreViewFragment.OnDelClick {
                                    override fun onDelClick(index: Int) {
                                        imagePathData.removeAt(index)
                                        myItemTouchHelperCallBack?.setPictureBeans(imagePathData)
                                        adapter?.notifyDataSetChanged()
                                        // The button state changes only when the last attachment
                                        // goes, because the content rule counts a size below 1.
                                        if (imagePathData.size == 0) {
                                            topButtonControl()
                                        }
                                    }
                                })
                                imagePreViewFragment.show(supportFragmentManager, "ImagePreViewFragment")
                            }
                        }
                    }
                    // A long press starts a drag on real attachments. Returning false on the add
                    // tile keeps it out of reordering.
                    ivPic.setOnLongClickListener {
                        if (position == imagePathData.size) {
                            false
                        } else {
                            itemTouchHelper?.startDrag(holder)
                            true
                        }
                    }
                    val ivDelete = holder.getView(R.id.ivDelete) as ImageView
                    val ivVideo = holder.getView(R.id.ivVideo) as ImageView
                    if (position == imagePathData.size) {
                        imgUploadFail.visibility = View.GONE
                        ivDelete.visibility = View.GONE
                        ivVideo.visibility = View.GONE
                        ivPic.setImageResource(R.mipmap.richer_edittext_add_img_icon)
                    } else {
                        val data = imagePathData[position]
                        //如果是视频，最多只能选择1个
                        val resUrl =
                            if (ImageUtils.isImageFile(data.imageUrl)) data.imageUrl else data.imageUrl
                        // The failure mark appears only on images that are in failList; videos
                        // never show it.
                        imgUploadFail.visibility =
                            if (ImageUtils.isImageFile(resUrl) && failList.contains(data)) View.VISIBLE else View.GONE

                        //上传挑战赛时头部图片不允许删除
                        ivDelete.visibility = if (data.path != challengeHeaderImgPath) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        // Removes the item at its bound index and refreshes the grid. The buttons
                        // are rechecked only when the list becomes empty.
                        ivDelete.setOnClickListener {
                            imagePathData.removeAt(position)
                            myItemTouchHelperCallBack?.setPictureBeans(imagePathData)
                            adapter?.notifyDataSetChanged()

                            if (imagePathData.size == 0) {
                                topButtonControl()
                            }
                        }
                        // Glide loads either the local path or the URL; items that are not images
                        // also show the video badge.
                        Glide.with(ivPic).load(resUrl).into(ivPic)
                        ivVideo.visibility = if (!ImageUtils.isImageFile(resUrl)) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }

                }
            }
            viewBinding.recyclerImage.setAdapter(adapter)
            // The drag callback wraps the adapter. Every code path here that changes imagePathData
            // also calls setPictureBeans, so the callback always sees the current list.
            myItemTouchHelperCallBack = MyItemTouchHelperCallBack(adapter)
            itemTouchHelper = ItemTouchHelper(myItemTouchHelperCallBack!!)
            itemTouchHelper?.attachToRecyclerView(viewBinding.recyclerImage)
            // Focus in the editor closes the emoji and voice panels, then shows the toolbar and
            // the keyboard.
            viewBinding.mEditText.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    viewBinding.mToolbar.openOrCloseEmojiPanel(false)
                    viewBinding.mToolbar.openOrCloseVoicePanel(false)
                    setToolBarShow(true)
                    Util.showSoftInput(v)
                }
            }
            viewBinding.mEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Any text change can change the content rule, so the buttons are recomputed.
                override fun afterTextChanged(s: Editable?) {
                    topButtonControl()
                }

            })

            // When the editor can scroll vertically, the parent is asked not to intercept, so a
            // drag scrolls the editor instead of the outer scroll view. On finger up the keyboard
            // is shown and both flags are restored. Returning false keeps the editor's own touch
            // handling.
            viewBinding.mEditText.setOnTouchListener { v, event ->
                if (v.id == R.id.mEditText) {
                    if (TouchUtils.canVerticalScroll(viewBinding.mEditText)) {
                        viewBinding.mEditText.requestDisallowInterceptTouchEvent = false
                        v.parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
                if (event.action == MotionEvent.ACTION_UP) { //手指离开后恢复成默认
                    Util.showSoftInput(viewBinding.mEditText)
                    viewBinding.mEditText.requestDisallowInterceptTouchEvent = true
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
                return@setOnTouchListener false
            }
            CreateTaskFactory.createTask(object : NetGoCallBack() {
                @MvpNetResult
                fun publishTypeSuccess(publishNewImageTextTypeResponse: PublishNewImageTextTypeResponse?) {
                }
            }, NetApiInstance.netApi.publishNewImageTextType, 0)//获取用户自定义发帖
        }

        RequestUtil.getEmojiJson()
        // When the keyboard is shown, the toolbar is lifted by the keyboard height, minus the
        // navigation bar height if there is one; for example a 900 keyboard and a 120 bar give a
        // 780 margin. The height is stored for setToolBarShow. When it is hidden, the editor loses
        // focus and the margin goes back to 0.
        KeyboardUtils.setOnKeyboardListener(this,
            false,
            object : KeyboardUtils.OnKeyboardListener {
                override fun onKeyboardShown(keyboardHeight: Int, contentHeight: Int, keyboardOrientation: Int) {
                    viewBinding ?: return
                    val toolBarLayoutParams = viewBinding.mToolbar.getLayoutParams() as ConstraintLayout.LayoutParams
                    toolBarLayoutParams.bottomMargin =
                        if (HeightProvider.hasNavigationBar(this@PublishForumNewImageTextActivity)) keyboardHeight - HeightProvider.getNavigationBarHeight(
                            this@PublishForumNewImageTextActivity
                        ) else keyboardHeight
                    viewBinding.mToolbar.setLayoutParams(toolBarLayoutParams)
                    this@PublishForumNewImageTextActivity.keyboardHeight = keyboardHeight
                }

                override fun onKeyboardHidden() {
                    viewBinding ?: return
                    viewBinding.mEditText.clearFocus()
                    val toolBarLayoutParams = viewBinding.mToolbar.getLayoutParams() as ConstraintLayout.LayoutParams
                    toolBarLayoutParams.bottomMargin = 0
                    viewBinding.mToolbar.setLayoutParams(toolBarLayoutParams)
                }
            })
        // With an id the screen edits an existing post. The detail fetch runs behind a progress
        // dialog, and a failure closes the screen.
        if (id.isNullOrEmpty().not()) {
            showProgressDialog("正在获取详情...")
            CreateTaskFactory.createTask(object : NetGoCallBack() {
                @MvpNetResult(isSuccess = false)
                fun onFail(msg: String?, code: Int) {
                    mViewBinding.run {
                        disMissProgress()
                        msg?.run {
                            toastTop(msg)
                        }
                        finish()
                    }
                }

                @MvpNetResult
                fun onNetSuccess(res: ForumDetailData?) {
                    // Kept so that removing the vote later can use its component ids.
                    forumDetail = res
                    //挑战有料
                    forumDetail?.run {
                        challengeDetailVO?.activityType?.let {
                            this@PublishForumNewImageTextActivity.activityType = it.toInt()
                        }//挑战类型
                        // When the post has a vote, a component token is requested and
                        // ActivityComponentIdCallBack handles loading its details.
                        if (componentDataBO != null) {
                            CreateTaskFactory.createTask(
                                ActivityComponentIdCallBack(this@PublishForumNewImageTextActivity, this, viewBinding),
                                NetApiInstance.netApi.contentComponentToken,
                                0
                            )//投票详情
                        }
                    }
                    // A challenge post restores the challenge context, taking the header path from
                    // the URL of the first attachment.
                    res?.challengeDetailVO?.run {
                        isPublishchallenge = true
                        challengeTitle = challengeActivityName
                        challengeDay = day
                        this@PublishForumNewImageTextActivity.challengeActivityId = this.challengeActivityId
                        if (res.attachments.isNullOrEmpty().not()) {
                            challengeHeaderImgPath = res.attachments?.getOrNull(0)?.attachmentUrl
                        }
                        inflateChallengeTag()
                    }
                    //先清空图片集合
                    imagePathData.clear()
                    // Loaded attachments get the remote URL and no path, so doRequest never
                    // uploads them again; uploadType 3 marks them as remote. The list was cleared
                    // just before, which also removed the header bean that inflateChallengeTag had
                    // added, so the header appears only once, through this list.
                    val attachments = res?.attachments
                    if (res != null && !attachments.isNullOrEmpty()) {
                        imagePathData.addAll(attachments.map { item ->
                            val uploadImageBean = UploadImageBean()

                            uploadImageBean.url = item.attachmentUrl
                            uploadImageBean.uploadFileType = item.attachmentType
                            if (item.attachmentType == PublishForumRequest.AttachmentType.VIDEO) {
                                uploadImageBean.coverUrl = item.coverUrl//封面
                                uploadImageBean.videoDuration = item.attachmentTime
                            }
                            uploadImageBean.path = null

                            uploadImageBean.uploadType = 3   //是否是网络图片
                            uploadImageBean
                        })
                    }
                    myItemTouchHelperCallBack?.setPictureBeans(imagePathData)
                    adapter?.notifyDataSetChanged()

                    disMissProgress()
                    // The editor is cleared first so the HTML loads into an empty editor.
                    if (res?.content.isNullOrEmpty() == false) {
                        viewBinding?.run {
                            mEditText.setText("")
                            mEditText.fromHtml(res!!.content)
                        }
                    }

                    setLocationText(res?.location)

                    // The subject and tags of the post replace any that came with the intent.
                    selectedForumSubjectData = res?.subjectDetailVO   //社区专题
                    selectedTagList = res?.labelListVOS   //标签集合

                    initTvTopic()
                    initTag()
                    topButtonControl()
                    // Topics of the post are added back into the topic editor.
                    initNewTopicNew(res)
                }
            }, NetApiInstance.netApi.getForumDetail(ForumIdRequest(id)), 0)
        }
        // Request code 106 returns in onActivityResult, which closes the screen if the user is
        // still not logged in.
        RequestUtil.checkLoginAndToLogin(this@PublishForumNewImageTextActivity, 106)
        ARE_ToolbarDefault.showKeyboard(viewBinding?.mEditText)
        // For a new challenge post from the intent, this fills the text and the header picture. In
        // edit mode the flag is still false at this point unless the intent set it, and the detail
        // callback calls the method again.
        inflateChallengeTag()
    }

    /**
     * 显示工具栏
     */
    fun setToolBarShow(isShow: Boolean) {
        mViewBinding.mToolbar.visibility =
            if (isShow) View.VISIBLE else View.GONE
        val toolBarLayoutParams =
            mViewBinding.mToolbar.getLayoutParams() as ConstraintLayout.LayoutParams
        // When shown, the margin is keyboardHeight minus the navigation bar height if there is
        // one, else keyboardHeight; when hidden it is 0. For example, 900 and 120 give 780.
        toolBarLayoutParams.bottomMargin = if (isShow)keyboardHeight - if (HeightProvider.hasNavigationBar(this)) HeightProvider.getNavigationBarHeight(
            this
        ) else 0 else 0
        mViewBinding.mToolbar.setLayoutParams(toolBarLayoutParams)
    }

    /**
     * Hides the keyboard and the toolbar and resets the toolbar margin, then asks for a new layout
     * so the change takes effect.
     */
    private fun hideToolBarShow() {
        //点击scrollView，收起键盘
        Util.hideSoftInput(this@PublishForumNewImageTextActivity)
        mViewBinding.mToolbar?.visibility = View.GONE
        (mViewBinding.mToolbar.getLayoutParams() as? ViewGroup.MarginLayoutParams)?.apply {
            bottomMargin = 0
        }
        mViewBinding.mToolbar.requestLayout()
    }

    /**
     * 初始化工具栏
     */
    private fun initToolbar() {
        // The toolbar starts hidden; focus in the editor shows it.
        setToolBarShow(false)

        mViewBinding.mToolbar.weightItem(true)
        mViewBinding.mToolbar.removeContainerChild()

        val colorItem: ARE_ToolItem_FontColor = ARE_ToolItem_FontColor()
        val fontItem: ARE_ToolItem_Bold = ARE_ToolItem_Bold()
        toolItem_Alignment = ARE_ToolItem_AlignmentLeft()
        val emojItem: ARE_ToolItem_Emoji = ARE_ToolItem_Emoji(mViewBinding.mToolbar)
        val linkItem: ARE_ToolItem_Link = ARE_ToolItem_Link()

        //build toolbar items
        mViewBinding.mToolbar.addToolbarItem(colorItem)
        mViewBinding.mToolbar.addToolbarItem(fontItem)
        mViewBinding.mToolbar.addToolbarItem(toolItem_Alignment)
        mViewBinding.mToolbar.addToolbarItem(ARE_ToolItem_AlignmentCenter())
        mViewBinding.mToolbar.addToolbarItem(ARE_ToolItem_AlignmentRight())
        // The emoji item is added only if emoji JSON is already stored under EmojiJsonKey when the
        // toolbar is built.
        if (SPUtil.get().getString("EmojiJsonKey").isNullOrEmpty().not()) {
            mViewBinding.mToolbar.addToolbarItem(emojItem)
        }

        mViewBinding.mToolbar.addToolbarItem(linkItem)

        // Binds the toolbar to the editor so that its items act on the editor's text.
        mViewBinding.mEditText.setToolbar(mViewBinding.mToolbar)
        // When the emoji panel closes and asks for the keyboard, the keyboard is shown on the
        // editor again.
        mViewBinding.mToolbar.setCloseEmojiListener { openKeyBoard ->
            if (openKeyBoard) {
                ARE_ToolbarDefault.showKeyboard(mViewBinding.mEditText)
            }
        }
    }

    /**
     * 社区专题
     */
    private fun initSelectedForumSubjectData(data: Intent?) {
        // Subject and tags from the intent extras. A missing extra, or one of another type, gives
        // null.
        selectedForumSubjectData =
            data?.getSerializableExtra("intent_select_subject") as? ForumSubjectData
        selectedTagList = data?.getSerializableExtra("intent_select_tag") as? MutableList<ForumTagData>
    }

    //选择标签
    private fun onSelectTag() {
        // A local copy lets the null check hold. Without a subject nothing happens.
        val selectedForumSubjectData = this.selectedForumSubjectData
        if (selectedForumSubjectData != null) {
            val dialog = TagSelectDialog.newInstance(selectedForumSubjectData.id,
                object : TagSelectDialog.TagSelectCallback {
                    override fun onSelected(dialogFragment: DialogFragment, list: List<ForumTagData>) {
                        this@PublishForumNewImageTextActivity.selectedTagList = list
                        initTag()
                    }

                    override fun onCancel(dialogFragment: DialogFragment) {
                    }
                })
            if (selectedTagList != null) {
                // The tags are copied with isSelect set to true, so the dialog shows them checked
                // while the objects in the held list stay unchanged.
                val list = ArrayList<ForumTagData>()
                for (data in selectedTagList!!) {
                    val tagData = ForumTagData(
                        data.categoryId, data.id, data.isUse,
                        data.sortNum, data.subjectId, data.title
                    )
                    tagData.isSelect = true
                    list.add(tagData)
                }
                dialog.selectedTagList = list
            }
            dialog.show(supportFragmentManager, "TagSelectDialog")
        }
    }

    override fun onClick(v: View?) {
        // Repeated taps within the tracker's window are ignored.
        if (ClickTracker.isDoubleClick()) {
            return
        }
        when (v?.id) {
            R.id.imgBack -> {  //返回
                // Going back while a draft could be saved (draft button visible and passing its
                // rules) asks whether to save; the dialog's action replays the draft click.
                // Otherwise the screen simply closes.
                if (mViewBinding.publishBottom.tvDraft.visibility == View.VISIBLE && mViewBinding.publishBottom.tvDraft.isSelected) {
                    RequestUtil.createSaveDialog(this){
                        onClick(mViewBinding.publishBottom.tvDraft)
                    }
                } else {
                    finish()
                }
            }

            R.id.llSelectTopic -> {
                Util.showSoftInput(mViewBinding.topicEditor.mBinding.editText)
                mViewBinding.topicEditor.addFullTopic("#")
            }

            R.id.llSelectCircles -> { //选择专题
                // Opens the subject picker with request 105, passing the circle id; its result is
                // handled in onActivityResult.
                if (canChangeSubject == 1) {
                    val bundle = Bundle()
                    bundle.putInt(
                        "intent_select_type", 4
                    )
                    bundle.putBoolean("intent_select_type_is_choose", true)
                    bundle.putString(
                        "categoryId", categoryId
                    )
                    JumpUtils.activityJump(
                        this, R.string.are_router_select_topic, bundle, 105
                    )
                } else {
                    mViewBinding.publishMiddle.showTagSelectDialog()
                }
            }

            R.id.tvSelectTag -> { //选择标签
                if (selectedForumSubjectData == null) {
                    toast("请先" + getOldSelectTopicText())
                    return
                }
                onSelectTag()
            }

            R.id.rtv_location -> {
                JumpUtils.activityJump(this@PublishForumNewImageTextActivity,
                    R.string.are_router_select_location,
                    104)
            }
            //选择和展示投票
            R.id.llSelectedVote, R.id.clShowVote -> {
                if (ClickTracker.isDoubleClick()) {
                    return  //防多次点击
                }
                showSelectVoteDialog()
            }

            R.id.ivShowVoteDelete -> { //删除投票
                // For a new post the vote is only dropped locally. For an existing post or draft,
                // the deletion is flagged for the next save or publish, and the re-edit error is
                // cleared so that doRequest no longer blocks.
                if (TextUtils.isEmpty(id) && has_DRAFT != 1) {  //新发
                    forumActivityComponentDetailData = null
                } else {
                    isDeleteActivityComponent = true
                    reEditActivityDetailError = null
                }
                mViewBinding.publishMiddle.mBinding.clShowVote.visibility = View.GONE
            }


            R.id.tvDraft -> {
                //如果选择投票需要删除投票组件（删除投票组件需要投票id）
                if (isDeleteActivityComponent) {
                    // Deletes the old server component first. If the held vote is that same
                    // component it is dropped, so a vote chosen afterwards still goes with the
                    // draft.
                    forumActivityComponentViewModel.deleteActivityComponent(forumDetail?.componentDataBO?.activityId) {
                        if (forumActivityComponentDetailData?.id == forumDetail?.componentDataBO?.activityId) {
                            //选择了删除当前的投票
                            forumActivityComponentDetailData = null
                        }
                        doRequest(true, id)
                    }
                } else {
                    doRequest(true, id)
                }
            }

            R.id.rtvNext,  //下一步
            R.id.tvPublish -> {
                //如果选择投票需要删除投票组件（删除投票组件需要投票id）
                if (isDeleteActivityComponent) {
                    // Same deletion step as for drafts, then the post is published.
                    forumActivityComponentViewModel.deleteActivityComponent(forumDetail?.componentDataBO?.activityId) {
                        if (forumActivityComponentDetailData?.id == forumDetail?.componentDataBO?.activityId) {
                            //选择了删除当前的投票
                            forumActivityComponentDetailData = null
                        }
                        doRequest(false, id)
                    }
                } else {
                    doRequest(false, id)
                }


            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The login result is handled before the RESULT_OK check, so any outcome of the login
        // screen leads here and closes the screen when the user is still logged out.
        if (requestCode == 106) {
            //选择登录
            if (XSBCoreApplication.getInstance().isLogin.not()) finish()
            return
        }
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                104 -> {  //选择地址
                    if (data != null) {
                        // The chosen place is stored, and its title is shown, or the placeholder
                        // when there is none.
                        data.getParcelableExtra<PoiItem>("intent_selected_poi").let {
                            poiItem = it
                            setLocationText(it?.title ?: getString(R.string.forum_input_add_location))
                        }
                    }

                }

                ll_select_ImageForumCode -> {
                    // The picker gives file paths directly or, failing that, URIs that are
                    // resolved to paths. URIs that cannot be resolved are dropped.
                    val result: MutableList<Uri>? =
                        data!!.getParcelableArrayListExtra("extra_result_selection")
                    val paths: MutableList<String>? =
                        data.getStringArrayListExtra("extra_result_selection_path")
                    val realPaths = mutableListOf<String>()
                    if (paths.isNullOrEmpty()) {
                        if (!result.isNullOrEmpty()) {
                            realPaths.addAll(result.mapNotNull { uri ->
                                Util.GetPathFromUri4kitkat.getPath(this, uri)
                            })
                        }
                    } else {
                        realPaths.addAll(paths)
                    }
                    // Trims the pick to the remaining room: 15 attachments and 5 picked files keep
                    // the first 3. If the list already holds more than 18, the count is clamped to
                    // 0 and nothing is added.
                    val realMaxCount = 18 - imagePathData.size
                    val selectList = if (realPaths.size > realMaxCount) {
                        realPaths.subList(0, realMaxCount.coerceAtLeast(0))
                    } else realPaths

                    selectList.forEach {
                        // Images are compressed and added when their callback returns; on error
                        // the original path is added instead. Each addition refreshes the grid,
                        // scrolls down and recomputes the buttons.
                        if (ImageUtils.isImageFile(it)) {
                            //是图片，执行压缩操作
                            ImageUtils.compressImage(this@PublishForumNewImageTextActivity,
                                it,
                                object : ImageUtils.MyOnCompressListener() {
                                    override fun onSuccess(file: File) {
                                        imagePathData.add(UploadImageBean().also { bean ->
                                            bean.path = "${file.absolutePath}"
                                            bean.url = null
                                            bean.uploadType = 0
                                            bean.uploadFileType = PublishForumRequest.AttachmentType.PIC
                                        })
                                        myItemTouchHelperCallBack?.setPictureBeans(imagePathData)
                                        adapter?.notifyDataSetChanged()
                                        mViewBinding.scrollView.fullScroll(View.FOCUS_DOWN)
                                        topButtonControl()
                                    }

                                    override fun onError(e: Throwable) {
                                        imagePathData.add(UploadImageBean().also { bean ->
                                            bean.path = it
                                            bean.url = null
                                            bean.uploadType = 0
                                        })
                                        myItemTouchHelperCallBack?.setPictureBeans(imagePathData)
                                        adapter?.notifyDataSetChanged()
                                        mViewBinding.scrollView.fullScroll(View.FOCUS_DOWN)
                                        topButtonControl()
                                    }
                                })
                        } else {
                            // A file that is not an image replaces all attachments, so the list
                            // holds a single video.
                            imagePathData.clear()
                            imagePathData.add(UploadImageBean().also { bean ->
                                bean.path = it
                                bean.url = null
                                bean.uploadType = 0
                                bean.uploadFileType = PublishForumRequest.AttachmentType.VIDEO
                            })
                            myItemTouchHelperCallBack?.setPictureBeans(imagePathData)
                            adapter?.notifyDataSetChanged()
                            mViewBinding.scrollView.fullScroll(View.FOCUS_DOWN)
                            topButtonControl()
                        }
                    }

                }

                // Returning from the video preview with OK removes all attachments.
                2001 -> {
                    imagePathData.clear()
                    myItemTouchHelperCallBack?.setPictureBeans(imagePathData)
                    adapter?.notifyDataSetChanged()
                    if (imagePathData.size == 0) {
                        topButtonControl()
                    }
                }
                // A new subject resets the tags. Subject and tags come from the result extras and,
                // when a subject id is present, are reloaded from the server.
                105 -> {
                    data?.run {
                        selectedTagList = null
                        subjectId = JumpUtils.getString("subjectId", data)
                        initSelectedForumSubjectData(data)
                        initTvTopic()
                        initTag()
                        subjectId?.let {
                            if (it.isNotEmpty()) {
                                getSubjectById(it)
                            }
                        }
                    }
                }
                // A vote component returned by the vote editor becomes the held component, and its
                // card is shown.
                ForumVotePkActivity.REQUEST_CODE -> {
                    data?.extras?.getSerializable("intent_vote_input_result")?.let {
                        (it as? ForumActivityComponentDetailData)?.run {
                            this@PublishForumNewImageTextActivity.onEditActivityComponent(this)
                        }
                    }
                }
            }
        }
        // The buttons are recomputed after every result except the login result, which returned
        // earlier.
        topButtonControl()
    }

    /**
     * Stores the component, shows the vote card and writes its title in the middle view.
     */
    internal fun onEditActivityComponent(data: ForumActivityComponentDetailData) {
        forumActivityComponentDetailData = data
        mViewBinding.publishMiddle.mBinding.clShowVote.visibility = View.VISIBLE
        mViewBinding.publishMiddle.setActivityComponentTitle(data)
    }

    /**
     * Requests a component token, then opens the vote dialog. The re-edit error is shown as a
     * toast but does not stop the request; in that case the dialog gets no existing details.
     */
    private fun showSelectVoteDialog() {
        reEditActivityDetailError.run {
            if (!isNullOrEmpty()) { //如果权限不允许
                toast(this)
            }
        }
        //请求token
        CreateTaskFactory.createTask(
            object : NetGoCallBack() {
                @MvpNetResult(isSuccess = false)
                fun onFail(msg: String?, code: Int) {
                    msg?.run {
                        toast(msg)
                    }
                }

                @MvpNetResult
                fun onNetSuccess(tokenResponse: String?) {
                    //空判断
                    if (tokenResponse == null) return
                    // Constant.debug is set from the app's current environment before the dialog
                    // opens.
                    Constant.debug = XSBCoreApplication.getInstance().currentEnvironment != 10
                    //判断是否有投票组件
                    val details =
                        if (mViewBinding.publishMiddle.mBinding.clShowVote.getVisibility() == View.GONE) {
                            null  //无
                        } else {
                            //有且有权限
                            if (reEditActivityDetailError.isNullOrEmpty()) forumActivityComponentDetailData else null
                        }
                    SelectVoteDialog.showSelectVoteDialog(this@PublishForumNewImageTextActivity,
                        tokenResponse,
                        details,
                        voteInputCallback(this@PublishForumNewImageTextActivity)
                    )
                }
            },
            NetApiInstance.netApi.contentComponentToken,
            0
        )


    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the screen goes to the background.
        Util.hideKeyboard(mViewBinding.mEditText, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any running upload so its callbacks do not touch the list after destruction, then
        // resets the Constant session and app ids.
        mediaUploader?.cancel()
        Constant.session_id = ""
        Constant.app_id = ""
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // When storage permission is granted for the add-tile request, the picker opens right
        // away.
        if (requestCode == 1012) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startImgPick()
            }
        }
    }

    /**
     * Opens the picker with room for 18 minus the current attachments. Mixed selection is enabled
     * only while the list is empty, following the rule that a post holds either images or one
     * video.
     */
    private fun startImgPick() {
        JumpUtils.activityJump(
            this,
            R.string.imagepicker_path_main,
            PublishForumActivity.jumpPickVideo(this, 1, 18 - imagePathData.size).apply {
                //视频只能单选(不能混选)，
                // 图片可以混选 就是要么只有图片要么只能有一个视频
                if (imagePathData.isEmpty()){
                    putBoolean("enableMixMode",true)
                }
            },
            ll_select_ImageForumCode
        )
    }

    /**
     * Adds each related topic name of the loaded post to the topic editor, in list order.
     */
    private fun initNewTopicNew(forumDatail: ForumDetailData?) {
        forumDatail?.relatedTopicList?.run {
            for (i in this.indices) {
                mViewBinding.topicEditor.addFullTopic(this[i].topicName)
            }
        } ?: return
    }

}
