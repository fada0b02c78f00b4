/*
 * Lets the user pick a template for a challenge post, edit its preview and turn that preview into
 * an image to post. The activity reads the activity id from the intent, fetches activity and basic
 * templates and renders the chosen one into flContent with setTemplate, which re-inflates the
 * layout and rebinds the shared view fields. Image picks go through startImgPick and come back in
 * onActivityResult, where isClickIvAddTemplateBg decides whether the image becomes a new
 * background template or the cover. On next, flContent is drawn to a bitmap and saved, and
 * onPressNext forwards the saved url with the challenge extras to the post editor.
 */
package com.tormenix.xsb_richEditText.activities.challenge

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.tormenix.forum_activity_component.ext.limitInputMaxLength
import com.tormenix.xsb_permissions.PermissionsUtils
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.ActivityChallengeTemplateBinding
import com.tormenix.xsb_richEditText.activities.PublishForumActivity
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.base.BaseUIActivity
import com.tormenix.xsb_richEditText.ext.publishPostProcess
import com.tormenix.xsb_richEditText.response.ChallengeTemplateData
import com.tormenix.xsb_richEditText.response.ChallengeTemplateResponse
import com.tormenix.xsb_richEditText.utils.ImageUtils
import com.pribevan.xsb_core_net.NetGo
import com.tormenix.xsb_richEditText.utils.Util
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.utils.DensityUtil
import com.pribevan.utils.dp
import com.pribevan.view.divider.RecycleItemDecoration
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_news.NewsPicSavedListener
import com.selrovel.core.common.glide.GlideApp
import com.selrovel.xsb.imagepicker.entity.SelectionSpec
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import org.json.JSONObject

/**
 * 活动模板
 */
class ForumChallengeTemplateActivity : BaseUIActivity<ActivityChallengeTemplateBinding>() {
    /**
     * Stays null until the template request succeeds; setTemplate and onPressNext read title and
     * day through safe calls, so before that the title is null and onPressNext sends day 0.
     */
    var challengeTemplateResponse: ChallengeTemplateResponse? = null
    /**
     * Filled from the launch intent in onInterceptCreate, which runs before initRequestData sends
     * it to the server.
     */
    var activityId: String = ""
    var activityType = 1
    /**
     * The placeholder type 9999 matches no case in setTemplate, so the first render uses the
     * default layout, and startImgPick gives it the 1.5 height crop.
     */
    var currentSelectTemplate: ChallengeTemplateData = ChallengeTemplateData("", "", 9999)
    /**
     * These view fields are assigned by setTemplate from the layout it inflates, and read by click
     * handlers, the snapshot step and the picker result.
     */
    var ivCoverImg: ImageView? = null
    var tvTitle: TextView? = null
    var ivBgImg: ImageView? = null
    var etSubTitle: EditText? = null
    var tvDay: TextView? = null
    var tvTime: TextView? = null
    /**
     * Set to 0 by the activity tab and 1 by the basic tab.
     */
    var currentTemplateTab = 0
    var btnAddBgImg: View? = null
    var templateAdapter: BaseRecyclerAdapter<ChallengeTemplateData, BaseRecycleViewHolder>? = null
    /**
     * True only while a pick started from ivAddTemplateBg is pending; onActivityResult reads it to
     * choose between building a background template and setting the cover, then clears it.
     */
    var isClickIvAddTemplateBg = false

    /**
     * Opens the picker only when read storage is already granted; otherwise it asks for read and
     * write with request code 1012 and returns without opening it. Clearing the flag sends the
     * result to the cover image.
     */
    private fun changeCoverImg() {
        val hasPermission = (PermissionsUtils.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
        if (!hasPermission) {
            val rationale = XSBCoreApplication.getInstance().getString(R.string.permissions_external_explain)
            PermissionsUtils.requestPermissions(this, rationale, 1012,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else {
            isClickIvAddTemplateBg = false
            startImgPick(currentSelectTemplate)
        }
    }

    /**
     * Chooses the layout by templateType: 1 is the background layout, 2 is bottom aligned, 3 is
     * padded and any other value uses the default. flContent is cleared and the view is inflated
     * without attaching, then added by hand, so flContent holds one template view after each call.
     */
    private fun setTemplate() {
        when (currentSelectTemplate.templateType) {
            //背景图
            1 -> {
                mBinding.flContent.removeAllViews()
                LayoutInflater.from(this).inflate(R.layout.template_layout_background, mBinding.flContent, false)
                        .let { view ->
                            ivBgImg = view.findViewById(R.id.ivBgImg)
                            tvTitle = view.findViewById(R.id.tvTitle)
                            etSubTitle = view.findViewById(R.id.etSubTitle)
                            tvDay = view.findViewById(R.id.tvDay)
                            tvTime = view.findViewById(R.id.tvTime)

                            mBinding.flContent.addView(view)
                        }
            }
            //带白边
            3 -> {
                mBinding.flContent.removeAllViews()
                LayoutInflater.from(this).inflate(R.layout.template_layout_padding, mBinding.flContent, false)
                        .let { view ->
                            ivCoverImg = view.findViewById(R.id.ivCoverImg)
                            ivBgImg = view.findViewById(R.id.ivBgImg)
                            tvTitle = view.findViewById(R.id.tvTitle)
                            etSubTitle = view.findViewById(R.id.etSubTitle)
                            btnAddBgImg = view.findViewById(R.id.btnAddBgImg)
                            tvDay = view.findViewById(R.id.tvDay)
                            tvTime = view.findViewById(R.id.tvTime)

                            mBinding.flContent.addView(view)
                        }
            }
            //底部
            2 -> {
                mBinding.flContent.removeAllViews()
                LayoutInflater.from(this).inflate(R.layout.template_layout_align_bottom, mBinding.flContent, false)
                        .let { view ->
                            ivCoverImg = view.findViewById(R.id.ivCoverImg)
                            tvTitle = view.findViewById(R.id.tvTitle)
                            etSubTitle = view.findViewById(R.id.etSubTitle)
                            ivBgImg = view.findViewById(R.id.ivBgImg)
                            btnAddBgImg = view.findViewById(R.id.btnAddBgImg)
                            tvDay = view.findViewById(R.id.tvDay)
                            tvTime = view.findViewById(R.id.tvTime)

                            mBinding.flContent.addView(view)
                        }
            }
            //默认
            else -> {
                mBinding.flContent.removeAllViews()
                LayoutInflater.from(this).inflate(R.layout.template_layout_default, mBinding.flContent, false)
                        .let { view ->
                            ivCoverImg = view.findViewById(R.id.ivCoverImg)
                            tvTitle = view.findViewById(R.id.tvTitle)
                            etSubTitle = view.findViewById(R.id.etSubTitle)
                            tvDay = view.findViewById(R.id.tvDay)
                            tvTime = view.findViewById(R.id.tvTime)
                            btnAddBgImg = view.findViewById(R.id.btnAddBgImg)

                            mBinding.flContent.addView(view)
                        }
            }
        }

        // The same 4 dp rounded corner transform is used for the large preview and the background
        // image.
        val radius = 4f.dp()

        val requestOptions = RequestOptions.bitmapTransform(RoundedCorners(radius))

        GlideApp.with(mBinding.ivTemplate).load(currentSelectTemplate.imageUrl).apply(requestOptions).into(mBinding.ivTemplate)

        // Shows the date at render time, formatted in the default locale with the pattern's
        // Chinese year, month and day characters.
        tvTime?.text = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
                .format(Date())

        ivBgImg?.apply {
            GlideApp.with(this).load(currentSelectTemplate.imageUrl).apply(requestOptions).into(this)
        }

        // A null response leaves the title empty.
        tvTitle?.text = challengeTemplateResponse?.activityTitle

        // The day label changes only when postViewDay is present, for example 3 gives "Day 3".
        challengeTemplateResponse?.postViewDay?.let {
            tvDay?.text = "Day $it"
        }

        ivCoverImg?.setOnClickListener {
            changeCoverImg()
        }

        // setTemplate inflates a new EditText each time, so each subtitle field gets one watcher.
        // On every change it passes MAX_INPUT_LENGTH (15) to limitInputMaxLength.
        etSubTitle?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                etSubTitle?.apply {
                    limitInputMaxLength(this, MAX_INPUT_LENGTH)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

    }

    /**
     * The saved crop is 500 px wide. Types 1 and 9999 get 750 px height (500 × 1.5) and a focus
     * area 1.5 times the screen width in height, e.g. 1080 × 1620 on a 1080 px screen. Other types
     * are square, 500 × 500 and 1080 × 1080. Request code 124 is the one onActivityResult checks.
     */
    private fun startImgPick(template: ChallengeTemplateData) {
        val wcs = 500
        val hcs: Int
        val crw = DensityUtil.getScreenWidth(this)
        val crh: Float
        //背景图模板与初始模板按 1.5 倍高度裁剪
        if (template.templateType == 1 || template.templateType == 9999) {
            crh = crw * 1.5F
            hcs = (wcs * 1.5f).toInt()
        } else {
            hcs = wcs
            crh = crw * 1.0F
        }
        val bundle = PublishForumActivity.jumpPickVideo(this, 1, 1)
        bundle.putBoolean("IsCrop", true)
        bundle.putInt("CropSaveWidth", wcs)
        bundle.putInt("CropSaveHeight", hcs)
        bundle.putInt("CropFocusWidth", crw)
        bundle.putInt("CropFocusHeight", crh.toInt())
        JumpUtils.activityJump(this, R.string.imagepicker_path_main, bundle, 124)
    }

    override fun initObserve() {

    }

    /**
     * A null success response does nothing, not even a render. Otherwise activity templates win
     * over basic ones, the first item becomes the current template and the adapter gets the list.
     * When both lists are empty the preview and both tabs are hidden. Success and failure both end
     * in setTemplate; on failure it renders the current template.
     */
    override fun initRequestData() {
        NetGo.go(NetApiInstance.netApi.challengeTemplateList(activityId), { it: ChallengeTemplateResponse? ->
            it?.apply {
                challengeTemplateResponse = it
                // In the else branch at least one list is non-empty, so wrap has an item when
                // index 0 is read.
                var wrap: List<ChallengeTemplateData> = ArrayList()
                if (it.activityTemplates.isNullOrEmpty() && it.basicTemplates.isNullOrEmpty()) {
                    //没有模板
                    mBinding.ivTemplate.visibility = View.GONE
                    mBinding.tvActivityTemplate.visibility = View.GONE
                    mBinding.tvBasicTemplate.visibility = View.GONE
                } else {
                    mBinding.ivTemplate.visibility = View.VISIBLE
                    mBinding.tvActivityTemplate.isSelected = false
                    mBinding.tvBasicTemplate.isSelected = false
                    // Each tab is shown only when its list has items, and the selected tab matches
                    // the list loaded below.
                    mBinding.tvActivityTemplate.visibility = if (it.activityTemplates.isNullOrEmpty()) View.GONE else View.VISIBLE
                    mBinding.tvBasicTemplate.visibility = if (it.basicTemplates.isNullOrEmpty()) View.GONE else View.VISIBLE
                    if (!it.activityTemplates.isNullOrEmpty()) {
                        mBinding.tvActivityTemplate.isSelected = true
                        wrap = it.activityTemplates
                    } else if (!it.basicTemplates.isNullOrEmpty()) {
                        mBinding.tvBasicTemplate.isSelected = true
                        wrap = it.basicTemplates
                    }
                    currentSelectTemplate = wrap[0]
                    templateAdapter?.setData(wrap)
                }
                setTemplate()
            }
        }, { s: String?, i: Int ->
            setTemplate()
        })
    }

    override fun ActivityChallengeTemplateBinding.initView() {
        imgBack.setOnClickListener {
            finish()
        }

        // Skips the snapshot and forwards an empty bundle, so the next screen gets no
        // challenge_head_img.
        tvJump.setOnClickListener {
            onPressNext(bundleOf())
        }

        // Before the capture, an empty subtitle (so its hint) and the add button are hidden and
        // the subtitle loses focus, which keeps them out of the image. Both save callbacks restore
        // them. Only success goes on, passing the saved url as challenge_head_img.
        rtvNext.setOnClickListener { v ->
            //隐藏加号按钮
            etSubTitle?.apply {
                if (text.isNullOrEmpty()) {
                    visibility = View.INVISIBLE
                }
            }
            btnAddBgImg?.visibility = View.GONE
            etSubTitle?.isFocusable = false
            //生成图片
            val bitmap = Bitmap.createBitmap(mBinding.flContent.width, mBinding.flContent.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            mBinding.flContent.draw(canvas)
            ImageUtils.saveImage(this@ForumChallengeTemplateActivity, bitmap, object : NewsPicSavedListener {
                override fun hasSaved(url: String?) {
                    //再次显示加号
                    btnAddBgImg?.visibility = View.VISIBLE
                    etSubTitle?.apply {
                        if (text.isNullOrEmpty()) {
                            //文本框提示字
                            visibility = View.VISIBLE
                        }
                    }
                    etSubTitle?.isFocusable = true
                    onPressNext(bundleOf().apply {
                        putString("challenge_head_img", url)
                    })
                }

                override fun onSaveImageFailed(errorMsg: String?) {
                    //再次显示加号
                    btnAddBgImg?.visibility = View.VISIBLE
                    etSubTitle?.apply {
                        if (text.isNullOrEmpty()) {
                            //文本框提示字
                            visibility = View.VISIBLE
                        }
                    }
                    etSubTitle?.isFocusable = true
                }
            })
        }

        val linearLayout = LinearLayoutManager(this@ForumChallengeTemplateActivity)
        linearLayout.orientation = LinearLayoutManager.HORIZONTAL
        mBinding.rvTemplateList.layoutManager = linearLayout
        // The horizontal thumbnail list loads each image at 45 × 69 dp. The item that ==
        // currentSelectTemplate gets the stroke foreground, and all other items have it cleared so
        // recycled holders don't keep it.
        templateAdapter = object : BaseRecyclerAdapter<ChallengeTemplateData, BaseRecycleViewHolder>(R.layout.forum_challenge_template_item) {
            override fun setViewData(holder: BaseRecycleViewHolder, data: ChallengeTemplateData, position: Int) {
                val ivTemplate = holder.getView(R.id.ivTemplate) as ImageView
                GlideApp.with(ivTemplate).load(data.imageUrl).override(45f.dp(), 69f.dp())
                        .into(ivTemplate)
                if (currentSelectTemplate == data) {
                    ivTemplate.foreground = ContextCompat.getDrawable(this@ForumChallengeTemplateActivity, R.drawable.forum_drawable_stroke_theme_1dp_corner_4dp)
                } else {
                    ivTemplate.foreground = null
                }
            }

        }
        templateAdapter?.apply {
            // notifyDataSetChanged rebinds every thumbnail so the highlight moves to the tapped
            // item before the preview is rebuilt.
            setOnItemClickListener { view, data, position ->
                data?.let {
                    currentSelectTemplate = it
                    notifyDataSetChanged()
                    setTemplate()
                }
            }
        }
        mBinding.rvTemplateList.adapter = templateAdapter
        mBinding.rvTemplateList.addItemDecoration(RecycleItemDecoration(10f.dp()))

        // Switching tabs swaps the list but keeps currentSelectTemplate, so the preview stays on
        // the old template until an item is tapped.
        mBinding.tvActivityTemplate.setOnClickListener {
            currentTemplateTab = 0
            mBinding.tvActivityTemplate.isSelected = true
            mBinding.tvBasicTemplate.isSelected = false
            templateAdapter?.setData(challengeTemplateResponse?.activityTemplates)
            setTemplate()
        }

        mBinding.tvBasicTemplate.setOnClickListener {
            currentTemplateTab = 1
            mBinding.tvBasicTemplate.isSelected = true
            mBinding.tvActivityTemplate.isSelected = false
            templateAdapter?.setData(challengeTemplateResponse?.basicTemplates)
            setTemplate()
        }

        // The type 1 placeholder makes the picker crop at 1.5 height, and the flag makes the
        // result build a background template.
        mBinding.ivAddTemplateBg.setOnClickListener {
            isClickIvAddTemplateBg = true
            startImgPick(ChallengeTemplateData("", "", 1))
        }

        // The first render happens before the request returns, using the 9999 placeholder and the
        // default layout.
        setTemplate()
    }

    /**
     * Hides the toolbar and reads the id and type from the intent. An exception is only printed,
     * leaving activityId empty and activityType 1.
     */
    override fun onInterceptCreate(): Boolean {
        //是否展示ToolBar
        needToolBar = false
        try {
            activityId = JumpUtils.getString(KEY_ACTIVITY_ID, intent)
            activityType = JumpUtils.getInt(KEY_ACTIVITY_TYPE, intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return super.onInterceptCreate()
    }

    /**
     * Adds to the given bundle the string values of categoryId, topicId and subjectId from the
     * intent's "extra" JSON, plus the challenge fields. It then opens either the image-text editor
     * or the topic picker and finishes this activity.
     */
    fun onPressNext(
            bundle: Bundle,
    ) {
        val extraValues = JumpUtils.getString("extra", intent)
        var subjectId: String? = null
        extraValues?.let { values ->
            if (values.isNotEmpty()) {
                val extras = JSONObject(values)
                if (extras.has("categoryId")) {
                    val cct = extras["categoryId"]
                    if (cct is String && cct.isNotEmpty()) bundle.putString("categoryId", cct)
                }
                // Only a string subjectId counts: {"subjectId":"12"} puts "12" and
                // Specially_Subject_canChange 0, while {"subjectId":12} becomes null and is
                // treated as absent.
                subjectId = if (extras.has("subjectId")) extras["subjectId"] as? String else null
                if (extras.has("topicId")) {
                    val tp = extras["topicId"]
                    if (tp is String && tp.isNotEmpty()) bundle.putString("topicId", tp)
                }
                if (!subjectId.isNullOrEmpty()) {
                    bundle.putString("subjectId", subjectId)
                    bundle.putInt("Specially_Subject_canChange", 0)
                }
            }
        }
        bundle.putInt("is_challenge", 1)
        bundle.putString("challenge_title", challengeTemplateResponse?.activityTitle)
        bundle.putString("challenge_activity_id", activityId)
        bundle.putInt("challenge_activity_type", activityType)
        // A missing response or day is sent as 0.
        val day = challengeTemplateResponse?.postViewDay ?: 0
        bundle.putInt("challenge_day", day)
        bundle.putInt("intent_select_type", 4)
        // With publishPostProcess 1 and no subjectId, the topic picker opens first; in every other
        // case the editor opens directly.
        var path: Int = R.string.are_router_post_NewImageText_forum
        when (publishPostProcess) {
            1 -> {
                //未指定专题时先进入选择话题页
                if (subjectId.isNullOrEmpty()) path = R.string.are_router_select_topic
            }
        }
        JumpUtils.activityJump(this, path, bundle)
        finish()
    }

    /**
     * Handles only successful results for request code 124. Returned paths are preferred;
     * otherwise each URI is turned into a path and any that can't be resolved are dropped. Only
     * the first image is compressed and used.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //图片选择结果
        if (resultCode == RESULT_OK && requestCode == 124) {
            val mSelectedUris = data!!.getParcelableArrayListExtra<Uri>("extra_result_selection")
            val mSelectedPaths = data.getStringArrayListExtra("extra_result_selection_path");
            val picPathList: MutableList<String?> = ArrayList()
            if (null == mSelectedPaths || mSelectedPaths.isEmpty()) {
                if (mSelectedUris != null && mSelectedUris.isNotEmpty()) {
                    for (u in mSelectedUris) {
                        val picFile = Util.GetPathFromUri4kitkat.getPath(this, u)
                        if (null != picFile) {
                            picPathList.add(picFile)
                        }
                    }
                }
            } else {
                picPathList.addAll(mSelectedPaths)
            }

            if (picPathList.isNotEmpty()) {
                picPathList[0]?.let {
                    ImageUtils.compressImage(this, it, object : ImageUtils.MyOnCompressListener() {
                        override fun onError(e: Throwable) {
                            isClickIvAddTemplateBg = false
                        }

                        // With the flag set, the compressed local path becomes the imageUrl of a
                        // new type 1 template, so setTemplate loads it into both the preview and
                        // ivBgImg. The adapter then rebinds so the thumbnail highlight is
                        // recomputed against the new template. Without the flag the file is loaded
                        // center-cropped into the cover view.
                        override fun onSuccess(file: File) {
                            file.absolutePath.let { path ->
                                if (isClickIvAddTemplateBg) {
                                    currentSelectTemplate = ChallengeTemplateData("", path, 1)
                                    setTemplate()
                                    isClickIvAddTemplateBg = false
                                    templateAdapter?.notifyDataSetChanged()
                                } else {
                                    ivCoverImg?.apply {
                                        GlideApp.with(this).load(path).centerCrop().into(this)
                                    }
                                }
                            }
                        }
                    })
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        SelectionSpec.resetInstance()
    }

    /**
     * KEY_ACTIVITY_ID and KEY_ACTIVITY_TYPE are the intent keys read in onInterceptCreate;
     * MAX_INPUT_LENGTH is the limit passed for the subtitle.
     */
    companion object {
        const val KEY_ACTIVITY_ID: String = "id"
        const val KEY_ACTIVITY_TYPE: String = "activityType"
        const val MAX_INPUT_LENGTH: Int = 15
    }
}
