/*
 * Lets the user publish a video post, or save it as a draft, and also edits an existing post when
 * an "id" extra is given. initView reads the intent, loads the subject, the publish configuration
 * and, when editing, the post detail with any attached activity component. onClick and
 * onActivityResult then keep the video, subject, tags, location, topics and vote fields up to
 * date, and topButtonControl restyles the buttons after each change. A submit first deletes a
 * removed activity component if needed, then doRequest uploads a local video, and doNetWork sends
 * the built request and closes the screen on success.
 */
package com.tormenix.xsb_richEditText.activities

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider

import com.amap.api.services.core.PoiItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.tormenix.forum_activity_component.Constant
import com.tormenix.forum_activity_component.ForumActivityComponentViewModel
import com.tormenix.forum_activity_component.ForumVotePkActivity
import com.tormenix.forum_activity_component.data.ForumActivityComponentDetailData
import com.tormenix.forum_activity_component.dialog.SelectVoteDialog
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.ActivityPublishVideoBinding
import com.tormenix.xsb_richEditText.findPublishForumItemByType
import com.tormenix.xsb_richEditText.adapters.PublishTagAdapter
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.dialog.ProgressDialog
import com.tormenix.xsb_richEditText.dialog.TagSelectDialog
import com.tormenix.xsb_richEditText.ext.isPublishRequiredSubject
import com.tormenix.xsb_richEditText.imp.IMediaUploadNewListenerImp
import com.tormenix.xsb_richEditText.models.ForumDetailData
import com.tormenix.xsb_richEditText.models.ForumSubjectData
import com.tormenix.xsb_richEditText.models.ForumTagData
import com.tormenix.xsb_richEditText.models.PublishForumItemType
import com.tormenix.xsb_richEditText.request.ForumIdRequest
import com.tormenix.xsb_richEditText.request.SubjectDetailRequest
import com.tormenix.xsb_richEditText.response.PublishNewImageTextTypeResponse
import com.tormenix.xsb_richEditText.strategies.styles.toolbar.ARE_ToolbarDefault
import com.tormenix.xsb_richEditText.utils.ForumNetCallBack
import com.tormenix.xsb_richEditText.utils.KeyboardUtils
import com.pribevan.xsb_core_net.NetGo
import com.tormenix.xsb_richEditText.utils.RequestUtil
import com.tormenix.xsb_richEditText.utils.Util
import com.tormenix.xsb_richEditText.widget.ForumPublishMiddleViewCallback
import com.tormenix.xsb_richEditText.widget.ForumTopicBean
import com.tormenix.xsb_richEditText.widget.ForumTopicEditorListener
import com.pribevan.mvp.BaseVBActivity
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.mvp.utils.ClickTracker
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.mvp.utils.getOldSelectTopicText
import com.pribevan.mvp.utils.SPUtil_MMKV
import com.pribevan.utils.toast
import com.pribevan.utils.toastTop
import com.pribevan.utils.LogUtils
import com.pribevan.utils.ToastUtils
import com.pribevan.utils.Utils
import com.pribevan.xsb_core_net.NetGoCallBack
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.basebean.BaseResponse
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.pribevan.xsb_news_common.utils.NewsCommonUtils
import com.pribevan.xsb_uploader_media.MediaUploader
import com.pribevan.xsb_uploader_video.bean.UploadedVideo

import java.text.DecimalFormat

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.math.roundToInt

class PublishVideoForumActivity : BaseVBActivity<ActivityPublishVideoBinding>(), View.OnClickListener {
    /**
     * Vote or activity component currently attached to the post; onEditActivityComponent sets it,
     * and it is passed to createPublishTask on submit, or cleared when the card is deleted on a
     * new post.
     */
    var forumActivityComponentDetailData: ForumActivityComponentDetailData? = null//编辑后选择的活动组件
    var selectedForumSubjectData: ForumSubjectData? = null
    /**
     * Content uri of a locally picked video; its "duration" query parameter gives the shown
     * length, and showVideoCover loads it first.
     */
    private var uri: Uri? = null
    /**
     * Either a local file path that doRequest must upload, or an http URL of an already uploaded
     * video taken from the post detail; null or empty means no video is chosen.
     */
    private var videoPath: String? = null
    /**
     * Detail of the post being edited; its componentDataBO supplies the activity id and component
     * id used when an attached component is deleted.
     */
    private var forumDetail: ForumDetailData? = null
    private var subjectId: String? = null
    private var poiItem: PoiItem? = null
    /**
     * True when the publish configuration has videoShowTitleInput equal to 1, which makes
     * rtvNextEnable require a title.
     */
    private var isTitleIsMust: Boolean = false
    /**
     * Uploader for the current local video; a new upload cancels the previous one, and onDestroy
     * cancels it.
     */
    private var mediaUploader: MediaUploader? = null
    private var progressDialog: ProgressDialog? = null
    private var publishTagAdapter: PublishTagAdapter? = null
    var videoTime: Long? = null//视频时长 秒
    var videoCover: String? = null
    var categoryId: String? = null
    var id: String? = null
    /**
     * Read once from the intent; a value of -1 is treated as 1, and only 1 lets the user open the
     * subject picker.
     */
    private val canChangeSubject by lazy { JumpUtils.getInt("Specially_Subject_canChange", intent).let { if (it == -1) 1 else it } }
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    private val forumActivityComponentViewModel: ForumActivityComponentViewModel by lazy {
        ViewModelProvider(this)[ForumActivityComponentViewModel::class.java]
    }
    private val maxTitleCount = 100
    /**
     * Compared against 1 to decide whether an existing post id still counts as a draft, which
     * keeps the draft button and local vote clearing available.
     */
    val has_DRAFT by lazy { JumpUtils.getInt("has_DRAFT", intent) }//是否是草稿箱过来的

    /**
     * 发送请求
     * @param isDraft Boolean true：保存按钮请求 false：发布按钮请求
     */
    private fun doRequest(isDraft: Boolean,id: String?) {
        // Checks the matching rules first, so a draft needs only a video while publishing also
        // checks the subject and title. Each failure shows the message and stops before any dialog
        // or upload starts.
        val error: String? = if (isDraft) rtvSaveDraftEnable() else rtvNextEnable()
        if (!error.isNullOrEmpty()) {
            error.toast()
            return
        }
        //请求错误
        reEditActivityDetailError.let {
            if (!it.isNullOrEmpty()) {
                it.toast()
                return
            }
        }
        // The dialog is kept in a field so the upload and network callbacks can change its text
        // and dismiss it.
        progressDialog = ProgressDialog().apply {
            setLoadTextInit(if (isDraft) "正在保存..." else "正在发布...")
            show(supportFragmentManager,"progressDialog")
        }
        //不是网络视频地址 需要上传
        videoPath?.let {
            // Only local paths are uploaded; a value starting with "http" is already on the server
            // and goes straight to doNetWork below.
            if (it.isNotEmpty() && !it.startsWith("http")) {
                // The pattern shows a ratio as a percentage with two decimals: 512 of 1024 bytes
                // gives 0.5, shown as "50.00%".
                val decimalFormat = DecimalFormat("##.00%")
                mediaUploader?.cancel()
                mediaUploader = MediaUploader().apply {
                    upload(null, mutableListOf(videoPath),
                            object : IMediaUploadNewListenerImp() {
                                override fun onUploadVideoProgress(
                                        bytesWritten: Long,
                                        contentLength: Long,
                                        isDone: Boolean,
                                        path: String?
                                ) {
                                    // Progress text changes are posted to the main looper, so the
                                    // dialog is updated from the UI thread.
                                    handler.post {
                                        progressDialog?.setLoadText(
                                                "正在上传(${
                                                    decimalFormat.format(
                                                            bytesWritten * 1.0 / contentLength * 1.0
                                                    )
                                                })..."
                                        )
                                    }
                                }

                                override fun onUploadVideoSingleResult(
                                        response: UploadedVideo?,
                                        success: Boolean,
                                        errorMsg: String?,
                                        errCode: Int
                                ) {
                                    LogUtils.log("-----------onUploadVideoSingleResult------->" + response?.videoUrl)
                                    progressDialog?.setLoadText(if (isDraft) "正在保存..." else "正在发布...")
                                    // On success the URL, cover and duration returned by the
                                    // uploader replace the local values in the request; on failure
                                    // the dialog is closed and nothing is sent.
                                    if (success) {
                                        doNetWork(id,
                                                isDraft,
                                                response?.videoUrl,
                                                response?.cover,
                                                response?.duration
                                        )//当视频上传到云端后取得视频链接再发送给后台
                                    } else {
                                        (if (isDraft) "视频保存失败，请稍后再试" else "视频上传失败，请稍后再试").toast()
                                        progressDialog?.dismiss()
                                    }
                                }
                            }, 1
                    )
                }
                // Returns from doRequest itself, because let is inlined, so the direct doNetWork
                // call below runs only for remote or empty paths.
                return
            }
        }
        // Remote video path: sends the cover and duration kept from the post detail.
        doNetWork(id,isDraft,videoPath, videoCover, videoTime)
    }

    private fun initTvTopic() {
        // Passes the current subject and tags to the middle panel; the third argument lets the
        // panel allow subject changes only when canChangeSubject is 1.
        mViewBinding.publishMiddle.setCurrentForumSubjectData(
                selectedForumSubjectData,
                selectedTagList,
                canChangeSubject == 1
        )
    }

    var selectedTagList: List<ForumTagData>? = null
    private var isDeleteActivityComponent = false//是否删除活动组件


    /**
     * Loads the subject passed by id. The panel is refreshed whether the request succeeds or
     * fails, so on failure it shows no subject.
     */
    private fun getSubjectById(subjectId: String?) {
        if (subjectId.isNullOrEmpty()) return
        val task = NetApiInstance.netApi.getSubjectDetail(SubjectDetailRequest(subjectId))
        CreateTaskFactory.createTask(object : NetCallBack() {
            @MvpNetResult(isSuccess = true)
            fun success(data: ForumSubjectData?) {
                selectedForumSubjectData = data
                initTvTopic()
                initTag()
            }

            @MvpNetResult(isSuccess = false)
            fun fail(msg: String?, code: Int) {
                initTvTopic()
                initTag()
            }
        }, task, 0)

    }

    var reEditActivityDetailError: String? = null
    /**
     * Does nothing when no subject is selected, since the tag dialog is created for the current
     * subject id.
     */
    private fun onSelectTag() {
        selectedForumSubjectData?.let {
            val tagSelectDialog = TagSelectDialog.newInstance(it.id, object : TagSelectDialog.TagSelectCallback {
                override fun onSelected(dialog: DialogFragment, tag: List<ForumTagData>) {
                    selectedTagList = tag
                    initTag()
                }

                override fun onCancel(dialog: DialogFragment) {
                }
            })
            selectedTagList?.let {
                // Builds copies of the chosen tags with isSelect set, so the dialog shows them as
                // preselected while the activity's own tag objects stay unchanged.
                val selectedTagListTmp = ArrayList<ForumTagData>()
                it.forEach { forumTagData ->
                    val forumTagDataTmp = ForumTagData(
                            forumTagData.categoryId,
                            forumTagData.id,
                            forumTagData.isUse,
                            forumTagData.sortNum,
                            forumTagData.subjectId,
                            forumTagData.title
                    )
                    forumTagDataTmp.isSelect = true
                    selectedTagListTmp.add(forumTagDataTmp)
                }
                tagSelectDialog.selectedTagList = selectedTagListTmp
            }
            tagSelectDialog.show(supportFragmentManager, "TagSelectDialog")
        }
    }

    /**
     * Calls topButtonControl first, so both buttons start unselected before any data arrives. It
     * then reads the intent extras and starts the subject, configuration and detail loads.
     */
    override fun initView(viewBinding: ActivityPublishVideoBinding?) {
        topButtonControl()
        id = JumpUtils.getString("id", intent)
        categoryId = JumpUtils.getString("categoryId", intent)
        subjectId = JumpUtils.getString("subjectId", intent)
        videoPath = intent?.getStringExtra("SELECT_VIDEO_PATH")
        uri = intent?.getParcelableExtra("SELECT_VIDEO_URI")
        // Without a subject id, the subject and tags come from serializable intent extras;
        // otherwise they are fetched and the panel is filled when the request returns.
        if (subjectId.isNullOrEmpty()) {
            initSelectedForumSubjectData(intent)
            initTvTopic()
            initTag()
        } else {
            getSubjectById(subjectId)
        }

        viewBinding?.run {
            // Requests the publish configuration. It caches display names per post type in MMKV,
            // sets the title label, and decides whether a title is required and whether new topics
            // may be created.
            val task = NetApiInstance.netApi.publishNewImageTextType
            CreateTaskFactory.createTask(object : NetGoCallBack() {
                @MvpNetResult
                fun onNetSuccess(response: Any?) {
                    val netResponse = response as PublishNewImageTextTypeResponse? ?: return
                    // Only the first config entry of each type is used; types with no entry leave
                    // the cached name unchanged.
                    var temp = netResponse.publishPostConfigDTOList?.firstOrNull {
                        it.postType == PublishForumItemType.videoForum.type
                    }
                    temp?.let {
                        SPUtil_MMKV.get().put("FORUM_VIDEO_TITLE_KEY", it.name)
                    }
                    temp = netResponse.publishPostConfigDTOList?.firstOrNull {
                        // Picks the new image-text entry whose subType is not the challenge type.
                        it.postType == PublishForumItemType.newImageForum.type && it.subType != PublishForumItemType.challengeForum.type
                    }
                    temp?.let {
                        SPUtil_MMKV.get().put("FORUM_NEW_IMG_TEXT_TITLE_KEY", it.name)
                    }
                    temp = netResponse.publishPostConfigDTOList?.firstOrNull {
                        it.postType == PublishForumItemType.imageForum.type
                    }
                    temp?.let {
                        SPUtil_MMKV.get().put("FORUM_IMG_TEXT_TITLE_KEY", it.name)
                    }
                    temp = netResponse.publishPostConfigDTOList?.firstOrNull {
                        it.postType == PublishForumItemType.linkForum.type
                    }
                    temp?.let {
                        SPUtil_MMKV.get().put("FORUM_LINK_TITLE_KEY", it.name)
                    }
                    netResponse.publishPostConfigDTOList.findPublishForumItemByType(PublishForumItemType.videoForum.type)
                            ?.let {
                                // A null name leaves the title label as it was.
                                rtvPublishTitle.text = (it.name ?: return@let)
                            }
                    this@PublishVideoForumActivity.isTitleIsMust = netResponse.videoShowTitleInput == 1
                    if (!this@PublishVideoForumActivity.isTitleIsMust) {
                        etTitle.hint = getString(R.string.publish_forum_title_hint_isNotMust)
                    }
                    // userCreateTopic equal to 1 allows the topic editor to create topics that do
                    // not exist yet.
                    topicEditor.setEnableCreateNewTopic(netResponse.userCreateTopic == 1)
                }

                @MvpNetResult(isSuccess = false)
                fun onFail(msg: String?, code: Int) {
                }
            }, task, 0)

            // Shows the video picked before this screen opened, using the uri's duration parameter
            // in milliseconds.
            showOrHideDelImg(getVideoDurationByUri())
            showVideoCover()

            imgBack.setOnClickListener(this@PublishVideoForumActivity)
            imVideo.setOnClickListener(this@PublishVideoForumActivity)
            rtvNext.setOnClickListener(this@PublishVideoForumActivity)
            imgDel.setOnClickListener(this@PublishVideoForumActivity)
            publishMiddle.mBinding.llSelectTopic.setOnClickListener(this@PublishVideoForumActivity)
            publishMiddle.mBinding.llSelectCircles.setOnClickListener(this@PublishVideoForumActivity)
            publishMiddle.mBinding.rtvLocation.setOnClickListener(this@PublishVideoForumActivity)
            publishMiddle.mBinding.clShowVote.setOnClickListener(this@PublishVideoForumActivity)
            publishMiddle.mBinding.llSelectedVote.setOnClickListener(this@PublishVideoForumActivity)
            publishMiddle.mBinding.ivShowVoteDelete.setOnClickListener(this@PublishVideoForumActivity)
            // The selected vote row starts hidden; the vote card is shown only once a component is
            // attached.
            publishMiddle.mBinding.llSelectedVote.visibility = View.GONE
            publishBottom.tvPublish.setOnClickListener(this@PublishVideoForumActivity)
            publishBottom.tvDraft.setOnClickListener(this@PublishVideoForumActivity)
            //新建或从草稿箱进入时才显示保存草稿按钮
            publishBottom.tvDraft.visibility = if (!TextUtils.isEmpty(id) && has_DRAFT != 1
            ) View.GONE else View.VISIBLE
            //中间栏目操作回调
            publishMiddle.setForumPublishMiddleViewCallback(object : ForumPublishMiddleViewCallback {
                override fun onEnableInputTopic(enable: Boolean) {
                    topicEditor.visibility = if (enable) View.VISIBLE else View.INVISIBLE
                }

                override fun onUpdateTagsList(selectedTags: List<ForumTagData>?) {
                    selectedTagList = selectedTags
                }

                override fun onDeleteCircles() {//删除已选圈子
                    selectedForumSubjectData = null
                }

                override fun onSelectTopic(topic: ForumTopicBean) {//选中的话题加入话题输入框
                    topicEditor.addFullTopic(topic.topicName)
                }
            })

            ARE_ToolbarDefault.showKeyboard(etTitle)
            etTitle.setText_style(0)
            etTitle.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Longer text is cut to the limit: pasting 120 characters keeps the first 100,
                    // puts the cursor at the end and shows a toast. The setText call fires this
                    // watcher again with 100 characters, and that second pass updates the counter
                    // and buttons.
                    if ((s?.length ?: 0) > maxTitleCount) {
                        etTitle.setText(s.toString().substring(0, maxTitleCount))
                        etTitle.setSelection(maxTitleCount)
                        String.format("最多输入%d个字", maxTitleCount).toast()
                    } else {
                        linkTitleCount.text =
                                String.format("%d/%d", s?.length ?: 0, maxTitleCount)
                        topButtonControl()
                    }
                }

            })
            etContent.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Content is not checked by either rule, but the buttons are restyled on every
                    // change.
                    topButtonControl()
                }

            })
        }
        // A non-empty id means an existing post is being edited, so its detail is loaded and
        // copied into the form.
        if (!id.isNullOrEmpty()) {
            showProgressDialog("正在获取详情...")
            CreateTaskFactory.createTask(object : NetCallBack() {
                @MvpNetResult(isSuccess = true)
                fun success(data: ForumDetailData?) {
                    forumDetail = data
                    // When the post carries an activity component, its detail is fetched again. On
                    // success the vote card is shown with its title and the vote is kept for the
                    // dialog and submit; on failure the message is kept so publishing is blocked.
                    val danceInfo = forumDetail?.componentDataBO
                    if (danceInfo != null) {
                        val task = NetApiInstance.netApi.contentComponentToken
                        CreateTaskFactory.createTask(object : NetGoCallBack() {
                            @MvpNetResult
                            fun onNetSuccess(response: Any?) {
                                // Skips the component load when there is no token response or the
                                // post has no component.
                                if (response == null || data?.componentDataBO == null) return
                                // Debug mode of the component module follows the app's current
                                // environment before the detail request is made.
                                Constant.debug = XSBCoreApplication.getInstance().currentEnvironment != 10
                                forumActivityComponentViewModel.getActivityComponentDetail(danceInfo.activityId ?: "", danceInfo) { detail, errorMessage ->
                                    if (!errorMessage.isNullOrEmpty()) reEditActivityDetailError = errorMessage
                                    // Falls back to an empty component when the detail has no
                                    // vote, then fills in the activity id, items and original
                                    // request so it can be edited and resubmitted.
                                    onEditActivityComponent((detail.vote ?: ForumActivityComponentDetailData()).apply {
                                        id = danceInfo.activityId
                                        items = detail.items
                                        requestActivityComponent = danceInfo
                                    })
                                }
                            }

                            @MvpNetResult(isSuccess = false)
                            fun onFail(msg: String?, code: Int) {
                                reEditActivityDetailError = msg
                            }
                        }, task, 0)
                    }
                    // The progress dialog closes without waiting for the component request, so the
                    // vote card may appear later.
                    disMissProgress()
                    viewBinding?.etTitle?.setText(data?.title)
                    viewBinding?.etTitle?.setSelection(data?.title?.length ?: 0)
                    viewBinding?.etContent?.setText(data?.content)
                    setLocationText(data?.location)
                    selectedForumSubjectData = data?.subjectDetailVO
                    selectedTagList = data?.labelListVOS
                    initTvTopic()
                    initTag()
                    // The edited post's video is a remote URL, so a later submit sends it without
                    // uploading.
                    videoPath = data?.videoUrl
                    videoCover = data?.linkPic
                    videoTime = data?.videoTime ?: 0L
                    if (!data?.videoUrl.isNullOrEmpty()) {
                        viewBinding?.imVideo?.let {
                            Glide.with(it).load(data?.linkPic).into(it)
                        }
                    } else
                        viewBinding?.imVideo?.setImageResource(R.mipmap.richer_edittext_add_img_icon)
                    // videoTime is in seconds while showOrHideDelImg expects milliseconds: 42
                    // seconds becomes 42000.
                    showOrHideDelImg(videoTime?.let { it * 1000 } ?: 0L)
                    topButtonControl()
                    initNewTopicNew(forumDetail)
                }

                @MvpNetResult(isSuccess = false)
                fun fail(message: String?, code: Int?) {
                    // A failed detail load closes the screen, because there is nothing to edit.
                    disMissProgress()
                    message?.toastTop()
                    finish()
                    topButtonControl()
                }
            }, NetApiInstance.netApi.getForumDetail(ForumIdRequest(id)), 0)
        }

        //监听键盘弹出
        KeyboardUtils.setOnKeyboardListener(
            this,
            false
        ) { isShow ->
            if (!isShow) viewBinding?.topicEditor?.clearFocus()
        }

        viewBinding?.topicEditor?.setForumTopicEditorListener(object : ForumTopicEditorListener {
            override fun onEditTextFocus(isFocus: Boolean) {

            }

            override fun onTextWatcher(str: String?) {
                // Relayout is run in a coroutine on the lifecycle scope so the topic editor is
                // measured again after its text changes.
                lifecycleScope.launch {
                    viewBinding?.topicEditor?.requestLayout()
                }

            }

            override fun onShowInputHintPop(isShow: Boolean) {
                if (isShow) {
                    lifecycleScope.launch {
                        // Waits 100 ms before focusing the topic editor once its input hint popup
                        // is shown.
                        delay(100)
                        viewBinding?.topicEditor?.requestFocus()
                    }
                }
            }

        })
    }

    private fun initSelectedForumSubjectData(data: Intent?) {
        // The safe casts leave subject or tags null when an extra is missing or has another type.
        selectedForumSubjectData =
            (data?.getSerializableExtra("intent_select_subject")) as? ForumSubjectData
        selectedTagList = data?.getSerializableExtra("intent_select_tag") as? MutableList<ForumTagData>
    }

    private fun initTag() {

    }

    private fun initNewTopicNew(forumDetail: ForumDetailData?) {
        forumDetail?.relatedTopicList?.let {
            for (i in it.indices) {
                // Adds each related topic of the edited post to the topic editor, in list order.
                mViewBinding.topicEditor.addFullTopic(it[i].topicName)
            }
        }
    }

    /**
     * Sends the final request with the given video URL, cover and duration, reading the title,
     * content, subject, tags, location, topics and vote from the current form.
     */
    fun doNetWork(
            id: String?,
        isDraft: Boolean,
        path: String?,
        poster: String?,
        duration: Long?
    ) {
        // The component id is sent only after the user removed the attached component from an
        // existing post.
        val componentId =
            if (isDeleteActivityComponent) forumDetail?.componentDataBO?.id else null
        val networkCallBack = object : ForumNetCallBack() {
            @MvpNetResult(isSuccess = true)
            fun success(data: BaseResponse?) {
                progressDialog?.dismiss()
                // Publishing opens the completion page, while a draft only shows a toast; the
                // screen closes in both cases.
                if (!isDraft)//发布的跳转
                    JumpUtils.activityJump(
                        this@PublishVideoForumActivity,
                        R.string.are_router_forum_publish_complete
                    )
                else {
                    "保存成功".toast()
                }
                finish()
            }

            @MvpNetResult(isSuccess = false)
            override fun fail(errorMsg: String?, errorCode: Int) {
                // Falls back to a fixed message when the server returns no error text.
                val msg = if (TextUtils.isEmpty(errorMsg)) "发布失败" else errorMsg
                ToastUtils.show(this@PublishVideoForumActivity, msg)
                progressDialog?.dismiss()
            }
        }
        val request = RequestUtil.getPublishRequest(
            id,
            isDraft, selectedForumSubjectData, selectedTagList,
            mViewBinding.etTitle.text.toString(),
            mViewBinding.etContent.text.toString(),
            poiItem, null, poster, 3
        ).setVideoUrl(path, duration ?: 0)
        RequestUtil.createPublishTask(
            networkCallBack,
            request,
            mViewBinding.topicEditor.hasChooseTopicIds,
            forumActivityComponentDetailData,
            componentId
        )
    }

    /**
     * Shows any stored component load error as a toast but still opens the vote dialog.
     */
    private fun showSelectVoteDialog() {
        reEditActivityDetailError.let {
            if (!it.isNullOrEmpty()) {
                it.toast()
            }
        }
        val task = NetApiInstance.netApi.contentComponentToken
        NetGo.go(task, {
            it?.let {
                Constant.debug =
                    XSBCoreApplication.getInstance().currentEnvironment != 10
                // The current vote is handed to the dialog for editing only when its card is
                // visible and loaded without error; otherwise the dialog starts empty.
                val voteData: ForumActivityComponentDetailData? =
                    if (mViewBinding.publishMiddle.mBinding.clShowVote.visibility != View.GONE && reEditActivityDetailError.isNullOrEmpty()) {
                        forumActivityComponentDetailData
                    } else {
                        null
                    }
                // The dialog's result goes through onEditActivityComponent, which stores it and
                // shows the card.
                SelectVoteDialog.showSelectVoteDialog(this, it, voteData) { detail ->
                    onEditActivityComponent(detail)
                }
            }
        }, { _, _ -> })
    }

    //选择页面返回
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results are handled only for RESULT_OK, but the buttons are restyled at the end for
        // every result.
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                104 -> {//定位选择返回
                    // Stores the chosen place for the request; a place with no title shows the
                    // default location text.
                    data?.let { intent ->
                        poiItem = intent.getParcelableExtra("intent_selected_poi")
                        var locationText: String? = poiItem?.title
                        if (locationText == null) locationText = getString(R.string.forum_input_add_location)
                        setLocationText(locationText)
                    }
                }
                105 -> {
                    // The subject picker returns the subject and tags as intent extras, read the
                    // same way as at startup.
                    initSelectedForumSubjectData(data)
                    initTvTopic()
                    initTag()
                }
                //视频回来
                124 -> {
                    // Returns the picked video as a pair of path and uri, which replace the
                    // current video.
                    val videoPath = PublishForumActivity.getSelectVideoPAth(this, data)
                    this.videoPath = videoPath.first
                    this.uri = videoPath.second

                    showOrHideDelImg(getVideoDurationByUri())
                    showVideoCover()
                }
                2001 -> {
                    // Request code 2001 is the one used for the video preview; an OK result from
                    // it removes the current video.
                    videoPath = null
                    uri = null
                    showOrHideDelImg(getVideoDurationByUri())
                    showVideoCover()
                }
                ForumVotePkActivity.REQUEST_CODE -> {
                    // The vote editor returns its data as a serializable extra; a missing or
                    // other-typed value is ignored.
                    data?.extras?.apply {
                        val forumActivityComponentDetailData =
                            getSerializable("intent_vote_input_result")
                        val forumActivityComponentDetailDataTmp =
                            forumActivityComponentDetailData as? ForumActivityComponentDetailData?
                        forumActivityComponentDetailDataTmp?.let {
                            onEditActivityComponent(forumActivityComponentDetailDataTmp)
                        }
                    }
                }
            }
        }
        topButtonControl()
    }

    fun onEditActivityComponent(it: ForumActivityComponentDetailData) {
        // Making the card visible also means showSelectVoteDialog will pass this component back
        // for editing.
        forumActivityComponentDetailData = it
        mViewBinding.publishMiddle.mBinding.clShowVote.visibility = View.VISIBLE
        mViewBinding.publishMiddle.setActivityComponentTitle(it)
    }

    private fun getVideoDurationByUri(): Long {
        // Reads the length in milliseconds from the uri's "duration" query parameter; a missing
        // uri, a missing parameter or non-numeric text gives 0.
        return uri?.getQueryParameter("duration").let {
            it?.toLongOrNull() ?: 0L
        }
    }

    private fun setLocationText(location: String?) {
        // Null or empty text shows the default location text.
        mViewBinding.publishMiddle.mBinding.rtvLocation.text =
            if (location.isNullOrEmpty()) getString(R.string.forum_input_add_location) else location
    }

    /**
     * Shows the delete button, video icon and duration only when a video path is set. It also
     * crops the cover to fill, or centres the placeholder icon when there is no video.
     */
    private fun showOrHideDelImg(duration: Long) {
        mViewBinding.imgDel.visibility = if (videoPath.isNullOrEmpty()) View.GONE else View.VISIBLE
        mViewBinding.imgVideoIcon.visibility = if (videoPath.isNullOrEmpty()) View.GONE else View.VISIBLE
        mViewBinding.rtvVideoTime.visibility = if (videoPath.isNullOrEmpty()) View.GONE else View.VISIBLE
        setVideoTimeText(duration)
        mViewBinding.imVideo.scaleType =
                if (videoPath.isNullOrEmpty()) ImageView.ScaleType.CENTER_INSIDE else ImageView.ScaleType.CENTER_CROP
        topButtonControl()
    }

    private fun showVideoCover() {
        // Loads a frame from the uri first. If that fails, the path is loaded instead, with the
        // placeholder icon as the error image.
        Glide.with(mViewBinding.imVideo).load(uri).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
            ): Boolean {
                // The fallback load is posted to the main looper, so it starts after this failure
                // callback returns.
                handler.post {
                    Glide.with(mViewBinding.imVideo).load(videoPath)
                            .error(R.mipmap.richer_edittext_add_img_icon)
                            .into(mViewBinding.imVideo)
                }
                // Returning true tells Glide the failure is handled, so it does not apply its own
                // error handling to the view.
                return true
            }

            override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
            ): Boolean {
                // Returning false lets Glide set the loaded drawable on the view.
                return false
            }
        }).into(mViewBinding.imVideo)
    }

    /**
     * Only the selected state changes, so the buttons stay clickable and doRequest checks the same
     * rules again on click.
     */
    private fun topButtonControl() {
        val draftError = rtvSaveDraftEnable()
        mViewBinding.publishBottom.tvDraft.isSelected = draftError.isNullOrEmpty()
        val publishError = rtvNextEnable()
        mViewBinding.rtvNext.isSelected = publishError.isNullOrEmpty()
        mViewBinding.publishBottom.tvPublish.isSelected = publishError.isNullOrEmpty()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any running upload, then clears the shared session and app ids held in the
        // component module's Constant.
        mediaUploader?.cancel()
        Constant.session_id = ""
        Constant.app_id = ""
    }

    /**
     * 投稿按钮可用条件
     * null 可以，后面的检查结果优先
     */
    private fun rtvNextEnable(): String? {
        // Every rule is checked, and a later match overwrites an earlier one. With no subject
        // where one is needed, no video and an empty required title, the result is "请填写标题".
        var error: String? = null
        if (selectedForumSubjectData?.id == null && isPublishRequiredSubject()) error = "请${getOldSelectTopicText()}"
        if (videoPath.isNullOrEmpty()) error = "请上传视频"
        if (isTitleIsMust && TextUtils.isEmpty(mViewBinding.etTitle.text)) error = "请填写标题"
        return error
    }

    /**
     * 保存按钮可用条件
     * null 可以
     */
    private fun rtvSaveDraftEnable(): String? {
        // A draft only needs a video path; all other fields may be empty.
        return when {
            videoPath.isNullOrEmpty() -> "请上传视频"
            else -> null
        }
    }

    override fun onClick(v: View) {
        // Reached both from real clicks and from the save dialog, which calls this method with the
        // draft button.
        when (v.id) {
            R.id.imgBack -> {
                // Asks whether to save only when the draft button is shown and a draft would pass
                // its check; otherwise the screen simply closes.
                if (mViewBinding.publishBottom.tvDraft.visibility == View.VISIBLE && mViewBinding.publishBottom.tvDraft.isSelected)
                    RequestUtil.createSaveDialog(this) {
                        onClick(mViewBinding.publishBottom.tvDraft)
                    }
                else
                    finish()
            }
            R.id.tvDraft -> {//保存草稿
                // After the user removed the component from an existing post, it is deleted on the
                // server first. The request is sent only in the deletion callback.
                if (isDeleteActivityComponent) {
                    forumActivityComponentViewModel.deleteActivityComponent(forumDetail?.componentDataBO?.activityId) {
                        // Drops the selection only if it is the same activity that was just
                        // deleted, so a newly chosen vote is still submitted.
                        if (forumActivityComponentDetailData?.id == forumDetail?.componentDataBO?.activityId) {
                            forumActivityComponentDetailData = null
                        }
                        doRequest(true, id)
                    }
                } else {
                    doRequest(true, id)
                }
            }
            R.id.rtvNext, R.id.tvPublish -> {//发布
                if (isDeleteActivityComponent) {
                    forumActivityComponentViewModel.deleteActivityComponent(forumDetail?.componentDataBO?.activityId) {
                        if (forumActivityComponentDetailData?.id == forumDetail?.componentDataBO?.activityId) {
                            forumActivityComponentDetailData = null
                        }
                        doRequest(false, id)
                    }
                } else {
                    doRequest(false, id)
                }
            }
            R.id.imVideo -> {
                // Without a video, opens the picker with request code 124; with one, opens the
                // preview, which can return 2001 to remove it.
                if (videoPath.isNullOrEmpty()) {
                    val bundle = PublishForumActivity.jumpPickVideo(this)
                    JumpUtils.activityJump(
                            this,
                            getString(R.string.imagepicker_path_main),
                            bundle,
                            124
                    )
                } else {
                    NewsCommonUtils.toPreviewVideoActivity(
                            this,
                            getString(R.string.SubmitCommunityVideoPreviewActivity),
                            v,
                            Utils.toUri(videoPath),
                            2001
                    )
                }
            }
            R.id.imgDel -> {
                videoPath = null
                uri = null
                showOrHideDelImg(0)
                showVideoCover()
                topButtonControl()
            }
            //选择话题、圈子 按钮
            R.id.tv_topic -> {
                // A changeable subject opens the subject picker with request code 105. Otherwise
                // tags are chosen for the subject id from the intent, and only if a subject is
                // loaded.
                if (canChangeSubject == 1) {
                    val bundleTopic = Bundle()
                    bundleTopic.putInt("intent_select_type", 3)
                    bundleTopic.putBoolean("intent_select_type_is_choose", true)
                    bundleTopic.putString("categoryId", categoryId)
                    JumpUtils.activityJump(
                            this,
                            R.string.are_router_select_topic,
                            bundleTopic,
                            105
                    )
                } else {
                    if (selectedForumSubjectData != null) {
                        val tagSelectDialog =
                                TagSelectDialog.newInstance(subjectId, object : TagSelectDialog.TagSelectCallback {
                                    override fun onSelected(
                                            dialog: DialogFragment,
                                            tag: List<ForumTagData>
                                    ) {
                                        selectedTagList = tag
                                        initTag()
                                    }

                                    override fun onCancel(dialog: DialogFragment) {
                                    }
                                })
                        tagSelectDialog.show(
                                this.supportFragmentManager,
                                "TagSelectDialog"
                        )
                    }
                }
            }
            R.id.llSelectTopic -> {
                Util.showSoftInput(mViewBinding.topicEditor.mBinding.editText)
                // Shows the keyboard on the topic editor and inserts "#" so the user can start
                // typing a topic.
                mViewBinding.topicEditor.addFullTopic("#")
            }
            R.id.llSelectCircles -> {
                if (canChangeSubject == 1) {
                    val bundleTopic = Bundle()
                    bundleTopic.putInt("intent_select_type", 3)
                    bundleTopic.putBoolean("intent_select_type_is_choose", true)
                    bundleTopic.putString("categoryId", categoryId)
                    JumpUtils.activityJump(
                            this,
                            R.string.are_router_select_topic,
                            bundleTopic,
                            105
                    )
                } else {
                    mViewBinding.publishMiddle.showTagSelectDialog()
                }
            }
            //选择标签
            R.id.tvSelectTag -> {
                // run returns Unit when a subject exists, so the toast after the elvis operator
                // runs only when no subject is selected.
                selectedForumSubjectData?.run {
                    onSelectTag()
                } ?: also { "请先${getOldSelectTopicText()}".toast() }
            }

            //定位选择
            R.id.rtv_location -> {
                JumpUtils.activityJump(this, R.string.are_router_select_location, 104)
            }

            R.id.llSelectedVote, R.id.clShowVote -> {
                // Ignores a quick repeated tap so the token request and dialog are not started
                // twice.
                if (ClickTracker.isDoubleClick()) return
                showSelectVoteDialog()
            }

            R.id.ivShowVoteDelete -> {
                // On a new post the vote is just dropped. On an existing post, or one opened as a
                // draft, it is marked for server deletion at submit, and the stored load error is
                // cleared so submitting is allowed again.
                if (TextUtils.isEmpty(id) && has_DRAFT != 1) {
                    forumActivityComponentDetailData = null
                } else {
                    reEditActivityDetailError = null
                    isDeleteActivityComponent = true
                }
                mViewBinding.publishMiddle.mBinding.clShowVote.visibility = View.GONE
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard when the screen leaves the foreground.
        Util.hideSoftInput(mViewBinding.etContent, this)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Hides the soft keyboard on every touch event, before the event is passed on as usual.
        Util.hideSoftInput(this)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 设置时长文字，duration 以毫秒为单位
     */
    private fun setVideoTimeText(duration: Long) {
        // Converts milliseconds to whole seconds with rounding: 65400 ms becomes 65.4, which
        // rounds to 65 before formatting.
        mViewBinding.rtvVideoTime.text = NewsCommonUtils.getStringForTime((duration / 1000f).roundToInt().toLong())
    }

}
