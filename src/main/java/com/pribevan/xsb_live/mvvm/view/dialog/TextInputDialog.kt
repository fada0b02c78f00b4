/*
 * Bottom-sheet dialog for writing a comment from text, emoji, up to three images or videos, an
 * optional poster-sync flag, or a held-down voice recording. Text edits drive the length counter
 * and the submit button's enabled state. Media picked in the gallery activity is appended to
 * mSelectedMedias and shown by mImageAdapter. Submitting walks mSelectedMedias one item at a time,
 * compressing images with Luban into mCacheDir and collecting videos, then hands both path lists
 * to MediaUploader; only its successAll callback passes the results to ISubmitListener and
 * dismisses. The emoji panel and the voice layout are swapped in and out of the one
 * mEmojiContainer, and a finished voice recording goes to onSendVoice instead of the submit path.
 */
package com.pribevan.xsb_live.mvvm.view.dialog

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormenix.xsb_permissions.PermissionsUtils
import com.pribevan.mvp.utils.ClickTracker
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.mvp.utils.ProgressDialogUtils
import com.pribevan.mvp.widget.CustomProgressDialog
import com.pribevan.utils.DensityUtil
import com.pribevan.utils.EmojiUtils
import com.pribevan.utils.LogUtils
import com.pribevan.utils.NormalUtils
import com.pribevan.utils.Utils
import com.pribevan.utils.log
import com.pribevan.utils.toast
import com.pribevan.view.RoundEditTextView
import com.pribevan.view.RoundTextView
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.imp.IMediaUploadNewListenerImp
import com.pribevan.xsb_live.mvvm.model.bean.MediaData
import com.pribevan.xsb_live.mvvm.view.LiveRoomActivity
import com.pribevan.xsb_live.mvvm.view.adapter.ImageAdapter
import com.pribevan.xsb_live.utils.dp2PxInt
import com.pribevan.xsb_live.utils.screenWidth
import com.pribevan.xsb_live.widget.CommentPostSelectorView
import com.pribevan.xsb_live.widget.decoration.SpacingDecoration
import com.pribevan.xsb_news.databinding.NewsLayoutNewsDetailLiveToastVoiceFailToastBinding
import com.pribevan.xsb_news.databinding.NewsLiveDetailCommentVoiceLayoutBinding
import com.pribevan.xsb_uploader_image.response.UploadFileResponse
import com.pribevan.xsb_uploader_media.MediaUploader
import com.pribevan.xsb_uploader_video.bean.UploadedVideo
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import top.zibin.luban.OnRenameListener

/**
 * DESC：文字输入对话框
 */
class TextInputDialog(
    val submitListener: ISubmitListener,
    val maxInputLength: Int = 150,
    val minInputLength: Int = 1,
    val showVoiceButton: Boolean = true,//　是否显示语音按钮
    val showInputVoice: Boolean = false,// 是否默认展示语音弹框
    val showVideoButton: Boolean = true,//　是否显示小视频按钮
    val showImageInput: Boolean = true,//　是否显示图片选择按钮。当只显示纯文本输入框的时候，设置为false
    val showPoster: Boolean = false,//　是否显示同步到海报
    val showEmoji: Boolean = true,//　是否显示表情按钮
    val defaultHint: String? = null,//　默认提示语，
    val onSendVoice: (pathUrl: String?, recordTime: Int) -> Unit = { _, _ -> }
) :  BaseDialogFragment() {
    private lateinit var mInputEt: RoundEditTextView
    private lateinit var mLengthHintTv: RoundTextView

    private lateinit var mAddImageIv: ImageView
    private lateinit var mAddVideoIv: ImageView
    private lateinit var mAddEmojiIv: ImageView
    private lateinit var mOpenVoice: ImageView
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mSubmitBtn: RoundTextView
    private lateinit var mPosterView: CommentPostSelectorView

    // Every picked image or video in pick order, typed 1 for images and 2 for videos; capped at
    // MAX_SELECT_IMAGES and read by canSubmit, the compression loop and the final submit call.
    private val mSelectedMedias = arrayListOf<MediaData>()
    // Compressed image paths in the order the images appear in mSelectedMedias; an empty string
    // marks a failed compression until prepareNextCompress swaps in the source path.
    private val mImagesToSubmit = arrayListOf<String>()
    // Source paths of selected videos, which are uploaded without compression.
    private val mVideoToSubmit = arrayListOf<String>()
    // Set just before the gallery opens; it decides both the picker's media type and the type
    // given to every path the picker returns.
    private var isSelectVideo = false
    // True from the start of compression until the upload fails or completes; while set, the
    // submit button stays disabled.
    private var mSubmitting = false
    // Cursor into mSelectedMedias for the one-at-a-time compression loop; submit resets it to 0.
    private var mCompressIndex = 0
    private var emojiView: View? = null
    // Host that the emoji panel and the voice layout are swapped into.
    private lateinit var mEmojiContainer: FrameLayout
    // Voice-recording layout, inflated once in initView and re-added to mEmojiContainer whenever
    // voice input opens.
    private var voiceLayoutBinding: NewsLiveDetailCommentVoiceLayoutBinding? = null
    private var mProgressDialog: CustomProgressDialog? = null
    private var downX = 0f
    private var downY = 0f

    // Resolves on first use to <external cache>/images/compress/ and creates it if missing;
    // compressed files go here, and deleteCompressImages deletes only paths under it. If creating
    // it throws, the bare external cache path is used.
    private val mCacheDir: String by lazy {
        val sb = StringBuilder().append(context?.externalCacheDir?.absolutePath)
            .append(File.separator).append("images").append(File.separator)
            .append("compress").append(File.separator)
        val dir = File(sb.toString())
        try {
            if (!dir.exists()) dir.mkdirs()
            dir.absolutePath
        } catch (e: Exception) {
            context?.externalCacheDir?.absolutePath ?: ""
        }
    }
    // Built over mSelectedMedias; its delete listener, set in initView, re-evaluates the submit
    // button.
    private val mImageAdapter: ImageAdapter by lazy {
        ImageAdapter(mSelectedMedias, R.layout.item_select_image)
    }

    override fun layoutId(): Int {
        return R.layout.dialog_text_input
    }

    override fun dialogGravity(): Int {
        return Gravity.BOTTOM
    }

    // Binds views, applies the constructor flags, wires every listener and, when showInputVoice is
    // set, opens voice input straight away; showPoster overrides the other button flags at the
    // end.
    override fun initView(root: View) {
        mInputEt = root.findViewById(R.id.et_input)
        if (defaultHint.isNullOrEmpty()) ClickTracker.setComment_long_word(mInputEt) else mInputEt.setHint(defaultHint)
        mLengthHintTv = root.findViewById(R.id.tv_comment_count)
        mAddImageIv = root.findViewById(R.id.imgSelectPic)
        mAddVideoIv = root.findViewById(R.id.imgSelectVideo)
        mAddEmojiIv = root.findViewById(R.id.imgOpenEmoji)
        mRecyclerView = root.findViewById(R.id.rvImgs)
        mSubmitBtn = root.findViewById(R.id.tv_submit)
        mOpenVoice = root.findViewById(R.id.imgOpenVoice)
        mPosterView = root.findViewById(R.id.poster_view)
        mOpenVoice.visibility = if (showVoiceButton) View.VISIBLE else View.GONE
        mAddVideoIv.visibility = if (showVideoButton) View.VISIBLE else View.GONE
        mOpenVoice.isSelected = false
        mAddImageIv.isVisible = showImageInput
        mPosterView.visibility = if (showPoster) View.VISIBLE else View.GONE
        mEmojiContainer = root.findViewById(R.id.flEmojiContain)
        // The voice layout is inflated here but attached only when voice input opens; its width is
        // pinned to the screen width.
        val binding = NewsLiveDetailCommentVoiceLayoutBinding.inflate(LayoutInflater.from(context))
        root.setBackgroundColor(Color.WHITE)
        voiceLayoutBinding = binding
        binding.root.layoutParams =
            FrameLayout.LayoutParams(DensityUtil.getScreenWidth(context), FrameLayout.LayoutParams.WRAP_CONTENT)

        // Shows the counter as 0 of maxInputLength before any typing.
        updateHint(0)
        mRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val spacing = requireContext().dp2PxInt(6)
        val rect = Rect(0, 0, spacing, 0)
        mRecyclerView.addItemDecoration(SpacingDecoration(rect))
        mImageAdapter.addDeleteListener(object : ImageAdapter.ImageDeleteListener{
            // Removing a thumbnail can leave nothing to submit, so the button state is recomputed.
            override fun onImageDelete(imagePath: String) {
                updateSubmitStatus()
            }
        })
        mRecyclerView.adapter = mImageAdapter

        // 选择图片
        mAddImageIv.setOnClickListener{
            if (!isFastClick){
                // The cap counts images and videos together, so three items of either kind block
                // both pick buttons.
                if (mSelectedMedias.size >= MAX_SELECT_IMAGES){
                    val hint = resources.getString(R.string.max_image_tip)
                    hint.toast()
                    return@setOnClickListener
                }
                // The flag must be set before tryOpenGallery, because openGallery and
                // onActivityResult both read it.
                isSelectVideo = false
                tryOpenGallery()
            }
        }
        mAddVideoIv.setOnClickListener{
            if (!isFastClick){
                if (mSelectedMedias.size >= MAX_SELECT_IMAGES){
                    val hint = resources.getString(R.string.max_image_tip)
                    hint.toast()
                    return@setOnClickListener
                }
                isSelectVideo = true
                tryOpenGallery()
            }
        }
        mSubmitBtn.setOnClickListener {
            if (!isFastClick){
                submit()
            }
        }
        mInputEt.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Over-long input, e.g. 160 chars pasted when maxInputLength is 150, is cut to the
            // first 150 with the cursor moved to the end; setText re-enters this watcher with
            // length 150, which then takes the else branch.
            override fun afterTextChanged(s: Editable?) {
                s?.apply {
                    if (this.length > maxInputLength){
                        val subString = this.subSequence(0, maxInputLength)
                        mInputEt.setText(subString)
                        mInputEt.setSelection(maxInputLength)
                        updateHint(maxInputLength)
                    } else {
                        updateHint(this.length)
                    }
                    updateSubmitStatus()
                }
            }
        })
        // When the check returns false, the button stays unselected and a grant arrives through
        // onRequestPermissionsResult under REQUEST_CODE_VOICE.
        mOpenVoice.setOnClickListener {
            //音频权限,语音权限，文件读写权限
            if (PermissionsUtils.checkPermissions(
                    null, this,
                    XSBCoreApplication.getInstance().getString(R.string.permissions_audio_explain), REQUEST_CODE_VOICE,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) {
                mOpenVoice.isSelected = true
                imgOpenVoiceClick()
            } else {
                mOpenVoice.isSelected = false
            }
        }
        // Three recorder callbacks: the first shows an uploading dialog, the second closes it and
        // hands the file path and recording time to onSendVoice, and the third closes it and shows
        // errMsg as a toast inside the voice view.
        voiceLayoutBinding?.vVcv?.setListener(
            {
                mProgressDialog = ProgressDialogUtils.showProgressDialog(
                    activity,
                    mProgressDialog,
                    resources.getString(R.string.uploading),
                    false
                )
            },
            { filePath, _, time ->
                ProgressDialogUtils.disProgressDialog(mProgressDialog)
                onSendVoice(filePath, time)
            },
            { _, errMsg, _ ->
                ProgressDialogUtils.disProgressDialog(mProgressDialog)
                val toastBinding = NewsLayoutNewsDetailLiveToastVoiceFailToastBinding.inflate(LayoutInflater.from(context))
                toastBinding.tvFail.setText(errMsg)
                voiceLayoutBinding!!.vVcv.showMiddleToast(toastBinding)
            },
        )
        setOnStartTouch()
        showSoftInput()
        // Emoji JSON may come from the network, so the emoji button's final visibility is settled
        // in initEmojiJson, not here.
        initEmoji()
        // Same permission path as the voice button, run once so the dialog can open directly in
        // voice mode.
        if (showInputVoice){
            if (PermissionsUtils.checkPermissions(
                    null, this,
                    XSBCoreApplication.getInstance().getString(R.string.permissions_audio_explain),
                    REQUEST_CODE_VOICE,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) {
                mOpenVoice.isSelected = true
                imgOpenVoiceClick()
            } else {
                mOpenVoice.isSelected = false
            }
        }
        // Poster mode leaves only text input: voice, image, emoji and video buttons are hidden
        // whatever the show flags say.
        if (showPoster) {
            mOpenVoice.isVisible = false
            mAddImageIv.isVisible = false
            mAddEmojiIv.isVisible = false
            mAddVideoIv.isVisible = false
        }
        mAddEmojiIv.isVisible = showEmoji && !showPoster
    }

    // Switches the bottom area between voice input and the keyboard according to
    // mOpenVoice.isSelected, which every caller sets just before the call.
    private fun imgOpenVoiceClick(){
        if(mOpenVoice.isSelected){
            // While voice is open the field cannot take focus; showSoftInput restores both flags.
            mInputEt.isFocusable = false
            mInputEt.isFocusableInTouchMode = false
            mAddEmojiIv.isSelected = false
            EmojiUtils.hideKeyboard(
                mInputEt,
                mInputEt.context
            )
            // The container is cleared first because addView fails on a child that is still
            // attached to a parent; the swap runs 50 ms later on the main looper.
            Handler(Looper.getMainLooper()).postDelayed({
                if (mEmojiContainer.childCount > 0) {
                    mEmojiContainer.removeAllViews()
                }
                voiceLayoutBinding?.let { mEmojiContainer.addView(it.root) }
            }, 50)

        }else{
            mEmojiContainer.removeAllViews()
            showSoftInput()

        }
    }

    // Uses the emoji JSON from EmojiUtils.hasEmoji when it is non-empty, otherwise passes a
    // callback to getNetJson; both routes end in initEmojiJson.
    private fun initEmoji(){
        EmojiUtils.hasEmoji(context).run {
            if (TextUtils.isEmpty(this)){
                EmojiUtils.getNetJson(context as? FragmentActivity){
                    initEmojiJson(it)
                }
            } else {
                initEmojiJson(this)
            }
        }
    }

    // Builds the emoji panel from the JSON: picking an emoji inserts it into mInputEt at the
    // reported position, and the delete key removes one from the field.
    private fun initEmojiJson(emojiJson:String?){
        if (!TextUtils.isEmpty(emojiJson)) {
            emojiView = EmojiUtils.initEmojiPanel(context, emojiJson, { emojiName, emojiCode, _, _, position ->
                EmojiUtils.insertEmojiIntoEdittext(mInputEt, emojiName!!, emojiCode!!, position)
            }) { _ ->
                EmojiUtils.delEmoji(mInputEt)
            }
        }
        // The emoji button is hidden when no panel could be built from the emoji json, or when
        // the flags require it hidden.
        mAddEmojiIv.visibility = if (emojiView == null || !showEmoji || showPoster) View.GONE else View.VISIBLE

        // 初始化表情面板
        emojiView?.run {
            // The panel is fixed at screen width by 320 dp.
            layoutParams =
                FrameLayout.LayoutParams(requireContext().screenWidth(), requireContext().dp2PxInt(320))
            // 点击了表情打开按钮
            EmojiUtils.onOpenEmojiImageView(
                mAddEmojiIv, mInputEt, this, mEmojiContainer, { _ ->
                    mOpenVoice.isSelected = false
                })

            // Tapping the field always raises the keyboard; if the emoji panel is attached, the
            // emoji button is clicked to toggle it, otherwise the container, which may hold the
            // voice layout, is emptied.
            mInputEt.setOnClickListener {
                showSoftInput()
                if (this.parent != null) {
                    mAddEmojiIv.performClick()
                } else {
                    mAddImageIv.isSelected = false
                    mEmojiContainer.removeAllViews()
                }
            }
        }
    }

    // Submittable with non-empty text or at least one selected media item; TextUtils.isEmpty
    // checks only length, so whitespace-only text counts as content.
    private fun canSubmit(): Boolean{
        val stringInputCondition = !TextUtils.isEmpty(mInputEt.text)
        val imageInputCondition = mSelectedMedias.size > 0
        return stringInputCondition || imageInputCondition
    }

    private fun logs(content: String) {
    }

    private fun updateSubmitStatus(){
        // Enabled only when there is content and no submission is running.
        mSubmitBtn.isEnabled = canSubmit() && !mSubmitting
    }

    private fun setSubmitting(submitting: Boolean){
        mSubmitting = submitting
        updateSubmitStatus()
    }

    // Press-and-hold recording on the voice layout's start button: press starts the recorder,
    // sliding onto the cancel icon arms cancellation, and release stops it with the armed state.
    // The host is cast to LiveRoomActivity to mute its video during the hold, so the dialog must
    // be shown from that activity.
    @SuppressLint("ClickableViewAccessibility")
    fun setOnStartTouch() {
        voiceLayoutBinding?.flStart?.setOnTouchListener { v, event ->
            when (event.action) {
                // 按下
                MotionEvent.ACTION_DOWN -> {
                    Utils.setVisibility(voiceLayoutBinding?.vVcv, View.VISIBLE)
                    voiceLayoutBinding?.vVcv?.start()
                    v.isSelected = true
                    downX = event.x
                    downY = event.y
                    setImgCancelSend(false)
                    Utils.setVisibility(voiceLayoutBinding?.imgCancelSend, View.VISIBLE)
                    (context as LiveRoomActivity).muteVideo(true)
                    voiceLayoutBinding?.tvVoiceTitle?.text = "松开结束并发送"
                    voiceLayoutBinding?.tvVoiceTitle?.setTextColor(requireActivity().resources.getColor(R.color._9CA1A7))
                }
                MotionEvent.ACTION_MOVE -> {
                    // isCancelSend tests the touch against the cancel icon's bounds, so the armed
                    // state drops again when the finger leaves the icon.
                    if (isCancelSend(event)) {
                        setImgCancelSend(true)
                        Utils.setVisibility(voiceLayoutBinding?.imgCancelSend, View.VISIBLE)
                        voiceLayoutBinding?.tvVoiceTitle?.text = "松手取消发送"
                        voiceLayoutBinding?.tvVoiceTitle?.setTextColor(requireActivity().resources.getColor(R.color.open_and_send_color))
                    } else {
                        setImgCancelSend(false)
                        Utils.setVisibility(voiceLayoutBinding?.imgCancelSend, View.VISIBLE)
                        voiceLayoutBinding?.tvVoiceTitle?.setTextColor(requireActivity().resources.getColor(R.color._9CA1A7))
                        voiceLayoutBinding?.tvVoiceTitle?.text = "松开结束并发送"
                    }
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    Utils.setVisibility(voiceLayoutBinding?.vVcv, View.INVISIBLE)
                    v.isSelected = false
                    // imgCancelSend.isSelected, set by setImgCancelSend during the last MOVE,
                    // tells stop() whether the finger was released over the cancel icon.
                    voiceLayoutBinding?.vVcv?.stop(
                        voiceLayoutBinding?.imgCancelSend?.isSelected ?: false
                    )
                    voiceLayoutBinding?.tvVoiceTitle?.text = "按住说话"
                    voiceLayoutBinding?.tvVoiceTitle?.setTextColor(requireActivity().resources.getColor(R.color._9CA1A7))
                    Utils.setVisibility(voiceLayoutBinding?.imgCancelSend, View.GONE)
                    // Resets the cancel state so the next press starts unarmed.
                    setImgCancelSend(false)
                    (context as LiveRoomActivity).muteVideo(false)
                }
            }
            // Consuming every event, DOWN included, is what keeps the MOVE and UP events arriving
            // at this listener.
            true
        }
    }

    /**
     * 设置取消图片的状态
     *
     * @param isSelect
     */
    private fun setImgCancelSend(isSelect: Boolean) {
        voiceLayoutBinding?.let {
            // isSelected doubles as the cancel flag read on release, so the icon's look and the
            // cancel decision stay in step.
            it.imgCancelSend.isSelected = isSelect
            it.imgCancelSend.setImageResource(if (isSelect) com.pribevan.xsb_news.R.mipmap.news_voice_send_cancel_normal_select else com.pribevan.xsb_news.R.mipmap.news_voice_send_cancel_normal)
            it.imgStart.setImageResource(if (isSelect) com.pribevan.xsb_news.R.drawable.news_detail_live_voice_start_btn_black else com.pribevan.xsb_news.R.drawable.news_detail_live_voice_start_btn_white)
            it.flStart.setBackgroundResource(if (isSelect) com.pribevan.xsb_news.R.drawable.news_detail_live_voice_start_btn_bg_cancel else com.pribevan.xsb_news.R.drawable.news_detail_live_voice_start_btn_bg)
        }
    }

    /**
     * 是否取消发送
     *
     * @param event
     * @return
     */
    private fun isCancelSend(event: MotionEvent): Boolean {
        return NormalUtils.isTouchPointInView(voiceLayoutBinding!!.imgCancelSend, event);
    }

    // Restores the focus ability removed by voice mode, then shows the keyboard 100 ms later from
    // the field's own message queue.
    private fun showSoftInput(){
        mInputEt.run {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            postDelayed({ EmojiUtils.showKeyboard(this) }, 100)
        }
    }

    // A false permission result leaves opening the gallery to onRequestPermissionsResult under
    // REQUEST_CODE_ALBUM.
    private fun tryOpenGallery(){
        if (PermissionsUtils.checkPermissions(
                null, this,
                XSBCoreApplication.getInstance().getString(R.string.permissions_external_explain),
                REQUEST_CODE_ALBUM, Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            openGallery()
        }
    }

    private fun openGallery(){
        // The picker limit is the remaining room, e.g. one item already chosen gives MaxSelectable
        // 2; the check is repeated here because this is also reached from the permission callback.
        val count = MAX_SELECT_IMAGES - mSelectedMedias.size
        if (count <= 0) {
            resources.getString(R.string.max_image_tip).toast()
            return
        }
        Bundle().apply {
            putBoolean("ShowSingleMediaType", true)
            // ChooseType uses the same codes as MediaData.type: 1 for image, 2 for video.
            putInt("ChooseType", if (isSelectVideo) 2 else 1)
            putBoolean("Countable", true)
            putBoolean("Capture", false)
            putInt("MaxSelectable", count)
            putInt("SpanCount", 3)
            if (!isSelectVideo) {//视频不需要裁剪功能
                // 1024 * 1024 * 5 = 5,242,880 bytes per picked image.
                putInt("MaxImageSize", 1024 * 1024 * 5)
                putBoolean("IsCrop", false)
            } else {
                putInt("MaxVideoTime", 300)
            }

            // The picker's result returns to onActivityResult under REQUEST_CODE_GALLERY.
            JumpUtils.activityObjectJump(
                this@TextInputDialog,
                context?.getString(R.string.imagepicker_path_main),
                this,
                REQUEST_CODE_GALLERY
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each returned path becomes a MediaData whose url and second field are both that path,
        // typed by isSelectVideo.
        if (requestCode == REQUEST_CODE_GALLERY && resultCode == Activity.RESULT_OK) {
            data?.apply {
                val result = getStringArrayListExtra("extra_result_selection_path")
                if (result.isNullOrEmpty()) {
                    return
                }

                result.forEach {
                    MediaData(
                        if (isSelectVideo) 2 else 1,
                        it, it
                    ).apply {
                        mSelectedMedias.add(this)
                    }
                }
                // Trims from the end back to three, the same number as MAX_SELECT_IMAGES; e.g. two
                // kept plus two returned gives four, so the last new one is dropped.
                if (mSelectedMedias.size > 3) {
                    val removeSize = mSelectedMedias.size - 3
                    repeat(removeSize) {
                        mSelectedMedias.removeLast()
                    }
                }
                mImageAdapter.setData(mSelectedMedias)
                updateSubmitStatus()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_CODE_ALBUM -> {
                // Only the first result is checked; for voice that is RECORD_AUDIO, the first
                // permission requested.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery()
                }
            }

            REQUEST_CODE_VOICE -> {//语音
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mOpenVoice.isSelected = true
                    imgOpenVoiceClick()
                }
            }
        }
    }

    // Formats the counter string from the current and maximum length, e.g. "42" and "150".
    private fun updateHint(realLength: Int){
        mLengthHintTv.text = context?.getString(
            R.string.max_input_hint_text,
            realLength.toString(),
            maxInputLength.toString()
        )
    }

    // Text-only posts go straight to the listener and close the dialog; with media, the button is
    // locked and the compress-then-upload chain starts, ending in successAll or cantUpload.
    private fun submit(){
        // These lists are rebuilt on every submit, so a retry after a failed upload starts from
        // scratch.
        mImagesToSubmit.clear()
        mVideoToSubmit.clear()
        uploadedImages.clear()
        uploadedVideos.clear()
        if (!canSubmit()) {
            return
        }
        "submit:$mSelectedMedias".log()
        if (mSelectedMedias.size > 0){
            mCompressIndex = 0
            setSubmitting(true)
            compressImage()
        } else {
            // Text is converted to HTML by EmojiUtils; with no media, empty lists go out as the
            // uploaded images and videos.
            val content: String = EmojiUtils.getHtml(mInputEt.editableText)
            val uploadedImages = arrayListOf<MediaData>()
            val uploadedVideos = arrayListOf<MediaData>()
            var syncToPoster = false
            // The poster choice is read only when the poster selector is shown; otherwise false is
            // sent.
            if (showPoster){
                syncToPoster = mPosterView.isSelect()
            }
            submitListener.submit(content, uploadedImages, uploadedVideos, mSelectedMedias, syncToPoster)
            dismiss()
        }
    }

    // Handles mSelectedMedias[mCompressIndex]: images go to Luban and continue from
    // mCompressListener, while videos are queued uncompressed and continue at once. Either way the
    // loop moves on through prepareNextCompress.
    private fun compressImage(){
        if (mSelectedMedias[mCompressIndex].type == 1){
            // ignoreBy(MAX_IMAGE_SIZE) and the filter that excludes empty and .gif paths decide
            // which images Luban recompresses; output goes to mCacheDir under names from
            // mRenameListener.
            Luban.with(XSBCoreApplication.getInstance()).setTargetDir(mCacheDir)
                .ignoreBy(MAX_IMAGE_SIZE)
                .load(mSelectedMedias[mCompressIndex].url)
                .filter { path ->
                    !TextUtils.isEmpty(path) && !path!!.lowercase().endsWith(".gif")
                }
                .setRenameListener(mRenameListener)
                .setCompressListener(mCompressListener).launch()
        }else{
            mVideoToSubmit.add(mSelectedMedias[mCompressIndex].url ?: "")
            prepareNextCompress()
        }
    }

    // Advances the cursor and either compresses the next item or, after the last one, patches
    // failed slots and starts the upload.
    private fun prepareNextCompress(){
        ++mCompressIndex
        if (mCompressIndex < mSelectedMedias.size){
            compressImage()
        }else{
            logs("compress finish, result=$mImagesToSubmit")
            logs("compress finish, origin=$mSelectedMedias")
            try {
                val size = mImagesToSubmit.size
                // Example: selection [image A, video V, image B] with B failing gives
                // mImagesToSubmit [A', ""]; slot 1 maps to the second item of the image-only list,
                // B, so it becomes B's url.
                for (i in 0 until size){
                    // An empty entry is the placeholder written by onError. It falls back to the
                    // uncompressed source path at the same index among the images in
                    // mSelectedMedias, so the image is still uploaded.
                    if (TextUtils.isEmpty(mImagesToSubmit[i])){
                        mImagesToSubmit[i] = mSelectedMedias.filter { it.type == 1 }[i].url ?: ""
                    }
                }
                uploadMedias()
            }catch (e: Exception){
                LogUtils.log("compress images filed, reason = $e")
            }
        }
    }

    // Appends one entry per image in loop order, which keeps mImagesToSubmit aligned with the
    // images in mSelectedMedias.
    private val mCompressListener = object : OnCompressListener {
        override fun onStart() {
        }

        override fun onSuccess(file: File?) {
            mImagesToSubmit.add(file?.absolutePath ?: "")
            prepareNextCompress()
        }

        override fun onError(e: Throwable?) {
            Log.e("===>", "compressImageFailed, reason=${e?.localizedMessage}, origin=${mSelectedMedias[mCompressIndex]}")
            // The empty placeholder holds the position for the fallback in prepareNextCompress.
            mImagesToSubmit.add("")
            prepareNextCompress()
        }

    }

    // Keeps the extension from the last dot and prepends TEMP_FILE_SUFFIX plus the current
    // millisecond time, e.g. photo.jpg becomes temp_compress_<millis>.jpg.
    private val mRenameListener = OnRenameListener { filePath ->
        val indexOf = filePath.lastIndexOf(".")
        val imageName = filePath.substring(indexOf)
        (TEMP_FILE_SUFFIX + System.currentTimeMillis() + imageName)
    }

    // Shows an uploading dialog and passes both path lists to MediaUploader. The image and video
    // success callbacks only fill uploadedImages and uploadedVideos; successAll reads them, sends
    // everything to submitListener and dismisses, while cantUpload closes the dialog and unlocks
    // the button so the user can try again.
    private fun uploadMedias(){
        val uploader = MediaUploader()
        mProgressDialog = ProgressDialogUtils.showProgressDialog(activity, mProgressDialog, resources.getString(R.string.uploading), false)
        uploader.upload(
            mImagesToSubmit, mVideoToSubmit,
            object : IMediaUploadNewListenerImp() {
                override fun onUploadImageSuccess(
                    successList: MutableList<UploadFileResponse>?,
                    failList: MutableList<UploadFileResponse>?
                ) {
                    // Compressed temp files are removed once image upload reports success.
                    deleteCompressImages()
                    successList?.forEach {
                        // Each successful image becomes type 1 with the server url and the
                        // response's originalFilePath; entries in failList are not added.
                        val uploadedMediaData = MediaData(1, it.imgUrl, null, it.originalFilePath)
                        uploadedImages.add(uploadedMediaData)
                    }
                }

                override fun onUploadVideoSuccess(
                    successList: MutableList<UploadedVideo>?,
                    failList: MutableList<UploadedVideo>?
                ) {
                    successList?.forEach {
                        MediaData(2, it.videoUrl, it.cover, it.originalFilePath).apply {
                            uploadedVideos.add(this)
                        }
                    }
                }

                override fun cantUpload(msg: String?, code: Int) {
                    ProgressDialogUtils.disProgressDialog(mProgressDialog)
                    // On failure the temp files are removed as well, and setSubmitting(false)
                    // re-enables the button.
                    deleteCompressImages()
                    setSubmitting(false)
                    logs("onMediaUploadFailed, code=$code, msg=$msg")
                }

                override fun successAll() {
                    logs("onMediaUploadSuccess, list=$uploadedImages ---- $uploadedVideos")
                    val content: String = EmojiUtils.getHtml(mInputEt.editableText)
                    var syncToPoster = false
                    if (showPoster){
                        syncToPoster = mPosterView.isSelect()
                    }
                    submitListener.submit(content, uploadedImages, uploadedVideos, mSelectedMedias, syncToPoster)
                    ProgressDialogUtils.disProgressDialog(mProgressDialog)
                    setSubmitting(false)
                    dismiss()
                }

            },
            5
        )
    }

    // Results collected by the upload callbacks and read by successAll; submit clears them at its
    // start.
    private var uploadedImages = arrayListOf<MediaData>()
    private var uploadedVideos = arrayListOf<MediaData>()

    // Deletes only files inside mCacheDir, so fallback entries that point at the user's original
    // images are left alone; the list is then cleared, which makes a second call return early.
    private fun deleteCompressImages(){
        LogUtils.log("call delete compress files")
        if (mImagesToSubmit.isEmpty()){
            return
        }
        try {
            mImagesToSubmit.forEach {
                if (it.startsWith(mCacheDir)){
                    File(it).delete()
                }
            }
            mImagesToSubmit.clear()
        }catch (e: Exception){
            LogUtils.log("delete compress temp file failed, reason = $e")
        }
    }

    override fun dismiss() {
        // Every dismissal, including the one after a successful submit, notifies
        // submitListener.onDismiss after super.dismiss().
        super.dismiss()
        submitListener.onDismiss()
    }

    companion object {
        /**
         * Cap on images and videos combined, checked by both pick buttons and by openGallery.
         */
        const val MAX_SELECT_IMAGES = 3

        /**
         * 压缩的图片最大为5M
         */
        const val MAX_IMAGE_SIZE = 1024 * 5
        const val REQUEST_CODE_CAMERA = 111
        /**
         * Request codes route results: ALBUM and VOICE to onRequestPermissionsResult, GALLERY to
         * onActivityResult.
         */
        const val REQUEST_CODE_ALBUM = 112
        const val REQUEST_CODE_GALLERY = 113
        const val REQUEST_CODE_VOICE = 114
        /**
         * Prepended to compressed file names by mRenameListener.
         */
        const val TEMP_FILE_SUFFIX = "temp_compress_";
    }

    // Receives the result: text as HTML from EmojiUtils.getHtml, uploaded images and videos with
    // server urls, the local selections as originList, and the poster-sync choice; onDismiss
    // follows every dismissal.
    interface ISubmitListener{
        fun onDismiss()

        fun submit(text: String?,
                   images: List<MediaData>,
                   videos: List<MediaData>,
                   originList: List<MediaData>,
                   syncPoster: Boolean
        )
    }
}
