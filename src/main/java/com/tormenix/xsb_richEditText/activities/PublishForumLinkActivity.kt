/*
 * Runs the screen for publishing or editing a forum post that shares a web link with a title, an
 * optional cover image, a circle, tags, a location and topics. A link comes from one of four
 * places: typed or pasted into the URL field, passed as intent extras from news or a task
 * challenge, or loaded from an existing post when an id is given. getInfoFromLink fetches the page
 * with Jsoup and loads it into an off-screen WebView with a crawler script, which reports the
 * title and image back through a JS bridge. showInputTitle then swaps the layout from URL entry to
 * title entry. topButtonControl recomputes the publish and draft button states from shared fields
 * (linkUrl, headImg, extra_result_selection_path, selectedForumSubjectData) after each change, and
 * a publish passes through rtvNextEnable, doRequest (cover upload) and doNetWork.
 */
package com.tormenix.xsb_richEditText.activities

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.PopupWindow

import androidx.lifecycle.lifecycleScope

import com.alibaba.fastjson.JSON
import com.amap.api.services.core.PoiItem
import com.bumptech.glide.Glide
import com.core.network.BaseTask
import com.tormenix.xsb_permissions.PermissionsUtils
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.ActivityPublishLinkBinding
import com.tormenix.xsb_richEditText.activities.base.BasePublishForumActivity
import com.tormenix.xsb_richEditText.adapters.PublishTagAdapter
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.dialog.ProgressDialog
import com.tormenix.xsb_richEditText.ext.isPublishRequiredSubject
import com.tormenix.xsb_richEditText.findPublishForumItemByType
import com.tormenix.xsb_richEditText.imp.IMediaUploadNewListenerImp
import com.tormenix.xsb_richEditText.models.ForumDetailData
import com.tormenix.xsb_richEditText.models.ForumSubjectData
import com.tormenix.xsb_richEditText.models.ForumTagData
import com.tormenix.xsb_richEditText.models.PublishForumItemType
import com.tormenix.xsb_richEditText.request.ForumIdRequest
import com.tormenix.xsb_richEditText.request.SubjectDetailRequest
import com.tormenix.xsb_richEditText.response.CreateChallengeResponse
import com.tormenix.xsb_richEditText.response.PublishNewImageTextTypeResponse
import com.tormenix.xsb_richEditText.strategies.styles.toolbar.ARE_ToolbarDefault
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.styles.ARE_Style_Image
import com.tormenix.xsb_richEditText.utils.ForumNetCallBack
import com.tormenix.xsb_richEditText.utils.ForumUtils
import com.tormenix.xsb_richEditText.utils.ImageUtils
import com.tormenix.xsb_richEditText.utils.KeyboardUtils
import com.tormenix.xsb_richEditText.utils.RequestUtil
import com.tormenix.xsb_richEditText.utils.Util
import com.tormenix.xsb_richEditText.widget.ForumPublishMiddleViewCallback
import com.tormenix.xsb_richEditText.widget.ForumTopicBean
import com.tormenix.xsb_richEditText.widget.ForumTopicEditorListener
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.mvp.utils.SPUtil_MMKV
import com.pribevan.mvp.utils.oldSelectTopicText
import com.pribevan.utils.LogUtils
import com.pribevan.utils.ToastUtils
import com.pribevan.utils.dp
import com.pribevan.utils.toast
import com.pribevan.view.RoundTextView
import com.pribevan.view.webview.BaseWebView
import com.pribevan.xsb_core_net.NetGoCallBack
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.basebean.BaseResponse
import com.pribevan.xsb_core_net.basebean.RT
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.pribevan.xsb_uploader_image.response.UploadFileResponse
import com.pribevan.xsb_uploader_media.MediaUploader

import java.io.File
import java.util.ArrayList
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.jsoup.Jsoup

class PublishForumLinkActivity : BasePublishForumActivity<ActivityPublishLinkBinding>() {
	var id: String? = null
	/**
	 * Path and Uri returned by ARE_Style_Image.openCamera; the camera_requestCode result
	 * compresses its first value as the captured image path.
	 */
	private var pair: Pair<String, Uri>? = null
	/**
	 * Maximum title length, used both in the "n/max" counter and as the LengthFilter on etContent.
	 */
	val titleCount by lazy {
		resources.getInteger(
				R.integer.publish_forum_title_count
		)
	}
	/**
	 * When an existing post id is being edited, the draft button stays visible only if this extra
	 * equals 1.
	 */
	val has_DRAFT by lazy { JumpUtils.getInt("has_DRAFT", intent) }

	/**
	 * Local cover image paths waiting for upload; addImagePath keeps at most one entry, and a
	 * non-empty list makes doRequest upload before publishing.
	 */
	private var extra_result_selection_path: ArrayList<String>? = null
	/**
	 * Remote cover URL, set from an upload result or from a loaded post; it is cleared whenever a
	 * new local image is picked, so the local path takes over.
	 */
	private var headImg: String? = null
	/**
	 * Title and image supplied from outside or last shown; getInfoFromLink takes crawler values
	 * only for whichever of these is empty.
	 */
	internal var originLinkTitle: String? = null
	internal var originLinkImg: String? = null
	/**
	 * Set only in showInputTitle; topButtonControl and doNetWork read it as the link being shared.
	 */
	private var linkUrl: String? = null
	var selectedForumSubjectData: ForumSubjectData? = null
	var selectedTagList: List<ForumTagData>? = null
	private var tagAdapter: PublishTagAdapter? = null

	var subjectId: String? = null
	/**
	 * 1 lets the user open the circle selector; any other value limits the circle row to the tag
	 * dialog. A missing extra (-1) is turned into 1 in initView.
	 */
	var canChangeSubject = 0
	var poiItem: PoiItem? = null

	var categoryId: String? = null
	private var mediaUploader: MediaUploader? = null
	var progressDialog: ProgressDialog? = null

	/**
	 * Turns off the base toolbar before the base class builds the screen; the layout has its own
	 * back button and header title.
	 */
	override fun onInterceptCreate(): Boolean {
		setNeedToolBar(false)
		return super.onInterceptCreate()
	}

	/**
	 * On API levels above 23, a non-zero checkPermission result triggers a permission request
	 * whose answer arrives in onRequestPermissionsResult under permissionCode. Otherwise the
	 * camera opens at once and its output location is kept in pair.
	 */
	private fun capture(activity: Activity, requestCode: Int, permissionCode: Int) {
		if (Build.VERSION.SDK_INT > 23) {
			val granted = PermissionsUtils.checkPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE")
			if (granted != 0) {
				val explain = XSBCoreApplication.getInstance().getString(R.string.permissions_camera_explain)
				PermissionsUtils.requestPermissions(
						activity, explain, permissionCode,
						"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"
				)
			} else if (granted != 0) {
				val explain = XSBCoreApplication.getInstance().getString(R.string.permissions_external_explain)
				PermissionsUtils.requestPermissions(
						activity, explain, permissionCode,
						"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"
				)
			} else {
				pair = ARE_Style_Image.openCamera(null, activity, MediaStore.ACTION_IMAGE_CAPTURE, requestCode, 0)
			}
		} else {
			pair = ARE_Style_Image.openCamera(null, activity, MediaStore.ACTION_IMAGE_CAPTURE, requestCode, 0)
		}
	}

	/**
	 * With a subjectId, fetches that subject's detail and pairs it with the tags from the intent.
	 * Both callbacks refresh the middle view, so a failed request still shows the current
	 * selection. Without a subjectId, both fields are cleared and read from the intent extras
	 * instead.
	 */
	private fun getTagsList(intent: Intent?) {
		if (!TextUtils.isEmpty(subjectId)) {
			CreateTaskFactory.createTask(object : NetCallBack() {
				@MvpNetResult(isSuccess = false)
				fun fail(msg: String?, code: Int) {
					initTvTopic()
					initTag()
				}

				@MvpNetResult(isSuccess = true)
				fun success(data: ForumSubjectData?) {
					selectedForumSubjectData = data
					val tags = intent?.getSerializableExtra("intent_select_tag")
					selectedTagList = if (tags is MutableList<*>) {
						@Suppress("UNCHECKED_CAST")
						tags as MutableList<ForumTagData>
					} else null
					initTvTopic()
					initTag()
				}
			}, NetApiInstance.netApi.getSubjectDetail(SubjectDetailRequest(subjectId)), 0)
		} else {
			selectedTagList = null
			selectedForumSubjectData = null
			getTagsListByIntent(intent)
		}
	}

	/**
	 * Overwrites the subject or tags only when the extras have the expected types, otherwise
	 * keeping earlier values. Callers clear both fields first when a fresh selection is wanted. A
	 * null intent only refreshes the view.
	 */
	private fun getTagsListByIntent(intent: Intent?) {
		if (intent != null) {
			val subject = intent.getSerializableExtra("intent_select_subject")
			if (subject is ForumSubjectData) {
				selectedForumSubjectData = subject
			}
			val tags = intent.getSerializableExtra("intent_select_tag")
			if (tags is MutableList<*>) {
				@Suppress("UNCHECKED_CAST")
				selectedTagList = tags as MutableList<ForumTagData>
			}
		}
		initTvTopic()
		initTag()
	}

	private fun initTag() {}

	private fun initTvTopic() {
		// The third argument tells the middle view whether the circle can be changed.
		mBinding.publishMiddle.setCurrentForumSubjectData(selectedForumSubjectData, selectedTagList, canChangeSubject == 1)
	}

	override fun initObserve() {}

	/**
	 * Starts the config request, reads the intent extras, wires every listener, hides the middle
	 * sections until a link is chosen, and finally pre-fills from news or challenge extras.
	 */
	override fun initView(binding: ActivityPublishLinkBinding) {
		with(binding) {
			val task: BaseTask<RT<PublishNewImageTextTypeResponse>> = NetApiInstance.netApi.publishNewImageTextType
			// Stores each post type's configured display name in MMKV for other publish screens.
			// The link type's name becomes this screen's header, and userCreateTopic == 1 enables
			// creating new topics. A failure is ignored, leaving the layout defaults.
			CreateTaskFactory.createTask(object : NetGoCallBack() {
				@MvpNetResult
				fun onNetSuccess(response: Any?) {
					(response as PublishNewImageTextTypeResponse?)?.apply {
						publishPostConfigDTOList?.find { it.postType == PublishForumItemType.videoForum.type }?.let {
							SPUtil_MMKV.get().put("FORUM_VIDEO_TITLE_KEY", it.name)
						}
						// The challenge subtype shares the new image-text post type, so it is
						// excluded to keep its name from being stored under the image-text key.
						publishPostConfigDTOList?.find { it.postType == PublishForumItemType.newImageForum.type && it.subType != PublishForumItemType.challengeForum.type }?.let {
							SPUtil_MMKV.get().put("FORUM_NEW_IMG_TEXT_TITLE_KEY", it.name)
						}
						publishPostConfigDTOList?.find { it.postType == PublishForumItemType.imageForum.type }?.let {
							SPUtil_MMKV.get().put("FORUM_IMG_TEXT_TITLE_KEY", it.name)
						}
						publishPostConfigDTOList?.find { it.postType == PublishForumItemType.linkForum.type }?.let {
							SPUtil_MMKV.get().put("FORUM_LINK_TITLE_KEY", it.name)
						}
						findPublishForumItemByType(publishPostConfigDTOList, PublishForumItemType.linkForum.type)?.apply {
							name?.apply {
								rtvPublishTitle.text = this
							}
						}
						mBinding.topicEditor.setEnableCreateNewTopic(userCreateTopic == 1)
					}
				}

				@MvpNetResult(isSuccess = false)
				fun onFail(msg: String?, code: Int) {
				}

			}, task, 0)
			topButtonControl()
			id = JumpUtils.getString("id", intent)
			categoryId = JumpUtils.getString("categoryId", intent)
			// Example: id "5" with has_DRAFT 0 hides the draft button; an empty id always shows
			// it.
			binding.publishBottom.tvDraft.visibility = if (!TextUtils.isEmpty(id) && has_DRAFT != 1) View.GONE
			else View.VISIBLE
			subjectId = JumpUtils.getString("subjectId", intent)
			canChangeSubject = JumpUtils.getInt("Specially_Subject_canChange", intent)
			if (canChangeSubject == -1) canChangeSubject = 1
			linkTitleCount.text = String.format(Locale.CHINA, "%d/%d", 0, titleCount)
			imgBack.setOnClickListener {
				// The save prompt appears only when a draft could be saved. Confirming clicks the
				// draft button, which validates and saves; otherwise the screen just closes.
				// onBackPressed also routes here.
				if (binding.publishBottom.tvDraft.isSelected && binding.publishBottom.tvDraft.visibility == View.VISIBLE) {
					RequestUtil.createSaveDialog(this@PublishForumLinkActivity) {
						binding.publishBottom.tvDraft.performClick()
					}
				} else finish()
			}
			getTagsList(intent)
			tvGetTitle.setOnClickListener { getInfoFromLink(binding.etLinkUrl.text.toString().trim()) }
			etLinkUrl.addTextChangedListener(object : TextWatcher {
				override fun afterTextChanged(s: Editable) {
					// The next button needs both a non-empty URL and a visible title section.
					rtvNext.visibility = if (s.toString().isEmpty() || llInputTitle.visibility != View.VISIBLE) {
						View.GONE
					} else View.VISIBLE
				}

				override fun beforeTextChanged(
					charSequence: CharSequence,
					i: Int,
					i1: Int,
					i2: Int
				) {
				}

				override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
			})
			etContent.addTextChangedListener(object : TextWatcher {
				override fun afterTextChanged(editable: Editable) {
					// Each edit refreshes the counter, for example "12/30" if titleCount were 30,
					// and the button states.
					linkTitleCount.text = String.format(
							Locale.CHINA,
							"%d/%d",
							editable.length,
							titleCount
					)
					topButtonControl()
				}

				override fun beforeTextChanged(
					charSequence: CharSequence,
					start: Int,
					count: Int,
					after: Int
				) {
				}

				override fun onTextChanged(
					charSequence: CharSequence,
					start: Int,
					before: Int,
					count: Int
				) {
				}
			})
			// Requests a single image from the gallery; the result arrives in onActivityResult
			// under photos_requestCode.
			ivImg.setOnClickListener {
				ARE_Style_Image.openGallery(
						this@PublishForumLinkActivity,
						0,
						photos_requestCode,
						1
				)
			}
			// Resets every cover source and the placeholder. INVISIBLE keeps the delete icon's
			// layout space, and the visibility check skips a second reset.
			imgDel.setOnClickListener { v ->
				if (v.visibility == View.VISIBLE) {
					v.visibility = View.INVISIBLE
					pair = null
					headImg = null
					extra_result_selection_path = null
					ivImg.setImageResource(R.mipmap.richer_edittext_add_img_icon)
					topButtonControl()
				}
			}
			binding.publishMiddle.mBinding.rtvLocation.setOnClickListener {
				JumpUtils.activityJump(
						this@PublishForumLinkActivity,
						R.string.are_router_select_location, select_location_request
				)
			}
			publishBottom.tvDraft.setOnClickListener { v: View? ->
				val msg = rtvNextEnable(true)
				if (msg.isNullOrEmpty()) {
					doRequest(true, id)
				}
			}
			rtvNext.setOnClickListener { v: View? ->
				val msg = rtvNextEnable(false)
				if (msg.isNullOrEmpty()) {
					doRequest(false, id)
				}
			}
			publishBottom.tvPublish.setOnClickListener { v: View? ->
				val msg = rtvNextEnable(false)
				if (msg.isNullOrEmpty()) {
					doRequest(false, id)
				}
			}
			binding.publishMiddle.setForumPublishMiddleViewCallback(object : ForumPublishMiddleViewCallback {
				override fun onUpdateTagsList(selectTagList: List<ForumTagData>?) {
					selectedTagList = selectTagList
				}

				// Removing the circle can make a required subject missing, so the button states
				// are recomputed.
				override fun onDeleteCircles() {
					selectedForumSubjectData = null
					topButtonControl()
				}

				override fun onEnableInputTopic(enable: Boolean) {
					topicEditor.visibility = if (!enable) View.INVISIBLE else View.VISIBLE
				}

				override fun onSelectTopic(forumTopicBean: ForumTopicBean) {
					topicEditor.addFullTopic(forumTopicBean.topicName)
					if (topicEditor.visibility != View.VISIBLE) {
						etLinkUrl.requestFocus()
					}
				}
			})
			// Opens the keyboard on the topic editor and inserts "#" to start typing a topic.
			binding.publishMiddle.mBinding.llSelectTopic.setOnClickListener {
				Util.showKeyboard(mBinding.topicEditor.mBinding.editText)
				mBinding.topicEditor.addFullTopic("#");
			}
			topicEditor.setForumTopicEditorListener(object : ForumTopicEditorListener {
				override fun onTextWatcher(str: String?) {
				}

				override fun onEditTextFocus(isFocus: Boolean) {
				}

				override fun onShowInputHintPop(isShow: Boolean) {
					if (isShow) {
						// Runs in lifecycleScope, so the popup request is cancelled along with the
						// activity's lifecycle.
						lifecycleScope.launch {
							mBinding.topicEditor.showHintPopupWindow()
						}
					}
				}

			})
			binding.publishMiddle.mBinding.llSelectCircles.setOnClickListener {
				// The selector's answer returns under request code 105 and is read by
				// getTagsListByIntent.
				if (canChangeSubject == 1) {
					val bundle = Bundle()
					bundle.putInt("intent_select_type", 2)
					bundle.putString("categoryId", categoryId)
					bundle.putBoolean("intent_select_type_is_choose", true)
					JumpUtils.activityJump(
							this@PublishForumLinkActivity,
							R.string.are_router_select_topic, bundle, 105
					)
				} else {
					mBinding.publishMiddle.showTagSelectDialog()
				}
			}
			ARE_ToolbarDefault.showKeyboard(binding.etLinkUrl)
			// Request 106 is checked in onActivityResult, which closes the screen if the user is
			// still not logged in.
			RequestUtil.checkLoginAndToLogin(this@PublishForumLinkActivity, 106)
			// The next button is shown only while the keyboard is up and the title section is
			// visible. The topic hint popup is hidden with the keyboard, and only positive heights
			// are passed on.
			KeyboardUtils.setOnKeyboardListener(this@PublishForumLinkActivity, false, { visibility: Boolean, keyboardHeight: Int ->
				rtvNext.visibility = if (visibility && llInputTitle.visibility == View.VISIBLE) {
					View.VISIBLE
				} else View.GONE
				if (!visibility) {
					mBinding.topicEditor.hideHintPopupWindow()
				}
				if (keyboardHeight > 0) {
					mBinding.topicEditor.setKeyboardHeight(keyboardHeight)
				}
			})
			// Location, topic and recommendation rows stay hidden until showInputTitle shows them;
			// the vote row stays hidden on this screen.
			mBinding.publishMiddle.mBinding.llSelectedVote.visibility = View.GONE
			mBinding.publishMiddle.mBinding.rtvLocation.visibility = View.GONE
			mBinding.publishMiddle.mBinding.llSelectTopic.visibility = View.GONE
			mBinding.publishMiddle.mBinding.rvRecommend.visibility = View.GONE
			mBinding.topicEditor.visibility = View.GONE
			// The challenge extras are read after the news extras, so if both are present, the
			// challenge data ends up shown.
			getFromNewsInfo()
			getFromCreateTaskChallenge()
		}
	}

	var popupWindow: PopupWindow? = null
	private var titleWebView: BaseWebView? = null
	override fun onResume() {
		super.onResume()
		// Posted so that it runs after etLinkUrl is laid out, since showAsDropDown anchors to it.
		mBinding.etLinkUrl.post {
			//判断剪贴板的内容是否有效
			val text = ForumUtils.getClipContent(this)
			// Offered only for new posts, only while the URL entry area is showing, and only for
			// clipboard text beginning with "http".
			if (TextUtils.isEmpty(id)) {
				if (mBinding.flGetTitle.visibility == View.VISIBLE && !text.isNullOrEmpty()) {
					if (text.startsWith("http")) {
						// Any earlier popup is dismissed first so that repeated resumes do not
						// stack popups.
						this.popupWindow?.dismiss()
						val popupWindow = PopupWindow(this@PublishForumLinkActivity)
						val contentView = LayoutInflater.from(this@PublishForumLinkActivity).inflate(
								R.layout.are_clip_text_layout, null
						)
						contentView.layoutParams = ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT
						)
						val tvClip = contentView.findViewById<RoundTextView>(R.id.tvClip)
						tvClip.text = text
						popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
						popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
						popupWindow.contentView = contentView
						popupWindow.isOutsideTouchable = true
						popupWindow.showAsDropDown(mBinding.etLinkUrl, 0, dp(10f))
						// Tapping the suggestion fills the URL field and puts the cursor at its
						// end.
						tvClip.setOnClickListener {
							mBinding.etLinkUrl.setText(text)
							mBinding.etLinkUrl.setSelection(text!!.length)
							this.popupWindow?.dismiss()
						}
						this.popupWindow = popupWindow
					}
				}
			}
		}
	}

	/**
	 * The extra is read as [image, title, url]. A JS origin with a missing title or image triggers
	 * a silent crawl of the url. Otherwise a non-empty url is shown directly with the given
	 * values.
	 */
	private fun getFromNewsInfo() {
		val infoStrIds = intent.extras?.getStringArray(FROM_NEWS_KEY)
		if (infoStrIds.isNullOrEmpty()) return
		val img = infoStrIds[0]
		originLinkImg = img
		val title = infoStrIds[1].also { originLinkTitle = it }
		val url = infoStrIds[2]
		if (intent.extras?.getBoolean(FROM_JS) == true && (title.isNullOrEmpty() || img.isNullOrEmpty())) {
			getInfoFromLink(url, false)
		} else if (!url.isNullOrEmpty()) {
			showInputTitle(url, title, img)
		}
	}


	/**
	 * 获取从任务创建挑战页面传过来的数据
	 */
	private fun getFromCreateTaskChallenge() {
		val res = intent.extras?.getSerializable(FROM_CREATE_TASK_CHALLENGE)
		if(res is CreateChallengeResponse){
			showInputTitle(res.linkUrl?:"", res.activityTitle,res.logoUrl)
			mBinding.etContent.setText("我创建了一个任务挑战，快来参与吧")
		}
	}

	/**
	 * Switches from URL entry to title entry and records the origin title and image that doNetWork
	 * sends later. An empty title shows the default string, and that displayed text is what gets
	 * published as the link title. Tapping the link card opens the link.
	 */
	internal fun showInputTitle(link: String, title: String?, headImg: String?) {
		originLinkImg = headImg
		originLinkTitle = title
		Util.closeKeyBord(this)
		mBinding.flGetTitle.visibility = View.GONE
		linkUrl = link
		mBinding.llInputTitle.visibility = View.VISIBLE
		mBinding.clInputUrl.visibility = View.GONE
		// Applied here because the title field only matters once a link is set.
		mBinding.etContent.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(titleCount))
		mBinding.llUrlInfo.visibility = View.VISIBLE
		mBinding.llUrlInfo.setOnClickListener {
			JumpUtils.activityJump(
					this@PublishForumLinkActivity,
					link
			)
		}
		mBinding.tvUrlOriginTitle.text = if(title.isNullOrEmpty()) resources.getString(R.string.forum_link_default_title) else title
		Glide.with(mBinding.ivUrlOriginCover).load(headImg).placeholder(R.mipmap.forum_ic_ph_default).error(R.mipmap.forum_ic_ph_default).centerCrop().into(
				mBinding.ivUrlOriginCover
		)
		mBinding.publishBottom.root.visibility = View.VISIBLE
		mBinding.publishMiddle.mBinding.rtvLocation.visibility = View.VISIBLE;
		mBinding.publishMiddle.mBinding.llSelectTopic.visibility = View.VISIBLE;
		mBinding.publishMiddle.mBinding.rvRecommend.visibility = View.VISIBLE;
		mBinding.topicEditor.visibility = View.VISIBLE
		mBinding.publishMiddle.getRecommendData()
		topButtonControl()
	}

	private fun getInfoFromLink(linkUrl: String, needToast: Boolean = true) {
		if (Util.isUrl(
						linkUrl
				)
		) {
			// Runs on the main thread except for the network fetch, so the views and WebView are
			// touched only on the main thread.
			lifecycleScope.launch(Dispatchers.Main) {
				mBinding.pb.visibility = View.VISIBLE
				// Starts from the origin values; crawler results replace only the empty ones.
				var title: String? = originLinkTitle ?: ""
				var headerImg: String? = originLinkImg ?: ""
				var doc = ""
				// Only one crawl WebView is alive at a time, and onDestroy destroys the last one.
				titleWebView?.destroy()
				val view = BaseWebView(this@PublishForumLinkActivity)
				titleWebView = view
				// The page is fetched with the WebView's own user agent string.
				val userAgent = view.settings.userAgentString
				withContext(Dispatchers.IO) {
					try {
						// If the fetch fails, doc stays empty and the page is loaded with only the
						// injected scripts.
						doc = Jsoup.connect(linkUrl).userAgent(userAgent).get().toString()
					} catch (e: Exception) {
						e.printStackTrace()
					}
				}
				val webInfoUrl = XSBCoreApplication.getInstance().getString(R.string.xsb_Static_resource_library_scheme_host_dapp) + "/oss-static/app/xsq_crawler.js"

				// The URL is embedded as an escaped JSON string literal, and the crawler script
				// reads it as parseURL.
				doc += "<script>const parseURL=${toScriptString(linkUrl)}</script><script src=${webInfoUrl}></script>"
				// The crawler script reports the parsed page info back through this bridge
				view.addJavascriptInterface(object : NetCallBack() {
					@JavascriptInterface
					operator fun invoke(fullName: String?, value: String?, callbackId: String?) {
						runOnUiThread {
							LogUtils.log("----------$value--->")
							// Only a non-empty "parseHTMLComplete" message updates the screen; any
							// other message or an empty value is ignored, and the progress bar
							// stays up.
							if (TextUtils.equals(
											"parseHTMLComplete",
											fullName
									)
							) {
								if (!value.isNullOrEmpty()) {
									val jsonObject = JSON.parseObject(value)
									// A missing "title" key gives a null title, which
									// showInputTitle shows as the default title.
									if (originLinkTitle.isNullOrEmpty()) {
										title = if (jsonObject.containsKey("title")) jsonObject.getString(
												"title"
										) else null
									}
									if (originLinkImg.isNullOrEmpty()) {
										headerImg = if (jsonObject.containsKey("image")) jsonObject.getString(
												"image"
										) else null
									}
									mBinding.pb.visibility = View.GONE
									showInputTitle(
											linkUrl,
											title,
											headerImg
									)
								}
							}
						}
					}
				}, "JSBridgeNative")
				// The fetched HTML plus scripts is loaded as a string with an empty base URL
				// instead of loading the link itself.
				view.loadDataWithBaseURL("", doc, "text/html", "UTF-8", null)
			}
		} else if (needToast) {
			// An invalid URL shows a toast only for user-started lookups; silent crawls from
			// getFromNewsInfo pass false.
			ToastUtils.show(this, "请输入有效的链接")
		}
	}

	private fun toScriptString(value: String): String =
		JSON.toJSONString(value).replace("<", "\\u003c").replace(">", "\\u003e")

	/**
	 * Returns the first blocking message, or null when publishing may proceed, and toasts it. A
	 * missing title overrides the circle message. For example, no circle and no title gives the
	 * title message.
	 */
	private fun rtvNextEnable(isDraft: Boolean): String? {
		var msg: String? = if (!isDraft && selectedForumSubjectData == null && isPublishRequiredSubject()) {
			String.format("请%s", oldSelectTopicText)
		} else {
			null
		}
		if (TextUtils.isEmpty(mBinding.etContent.text)) {
			msg = "请输入标题"
		}
		msg?.toast()
		return msg
	}

	/**
	 * A null path leaves the image and delete button unchanged.
	 */
	private fun showImg(path: String?) {
		if (path != null) {
			mBinding.imgDel.visibility = View.VISIBLE
			Glide.with(mBinding.ivImg).load(path).into(mBinding.ivImg)
			topButtonControl()
		}
	}

	/**
	 * Publish is selected only when the URL entry is hidden, a link is set, a cover exists (remote
	 * or local), the title is non-empty, and, if a circle is required, the chosen circle has a
	 * non-empty id. The draft state needs no cover or circle.
	 */
	internal fun topButtonControl() {
		if (mBinding.clInputUrl.visibility == View.GONE && !linkUrl.isNullOrEmpty() && !(headImg.isNullOrEmpty() && extra_result_selection_path.isNullOrEmpty()) && mBinding.etContent.text?.isNotEmpty() == true) {
			if (isPublishRequiredSubject()) {
				mBinding.rtvNext.isSelected = selectedForumSubjectData?.id?.isNotEmpty()==true
				mBinding.publishBottom.tvPublish.isSelected = selectedForumSubjectData?.id?.isNotEmpty()==true
			} else {
				mBinding.rtvNext.isSelected = true
				mBinding.publishBottom.tvPublish.isSelected = true
			}
		} else {
			mBinding.rtvNext.isSelected = false
			mBinding.publishBottom.tvPublish.isSelected = false
		}
		mBinding.publishBottom.tvDraft.isSelected = mBinding.flGetTitle.visibility == View.GONE && linkUrl != null && mBinding.etContent.text?.isNotEmpty() == true
	}

	/**
	 * Replaces rather than appends, so the list holds at most one path; a null path leaves it
	 * empty.
	 */
	fun addImagePath(path: String?) {
		if (extra_result_selection_path == null) {
			extra_result_selection_path = ArrayList()
		}
		extra_result_selection_path!!.clear()
		if (path != null) {
			extra_result_selection_path!!.add(path)
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Request 106 is handled below regardless of resultCode.
		if (resultCode == RESULT_OK) {
			when (requestCode) {
				photos_requestCode -> {
					if (data != null) {
						// Clearing the remote cover makes the newly picked local image the one
						// that gets uploaded.
						headImg = null
						var path: String? = null
						extra_result_selection_path = data.getStringArrayListExtra(
								"extra_result_selection_path"
						)
						if (!extra_result_selection_path.isNullOrEmpty()) {
							path = extra_result_selection_path?.get(0)
						}
						// compress replaces the list with the compressed path, or falls back to
						// the original path.
						compress(path)
					}
				}
				select_location_request -> {
					if (data != null) {
						poiItem = data.getParcelableExtra<PoiItem>("intent_selected_poi")
						setLocationText(poiItem?.title ?: getString(R.string.forum_input_add_location))
					}
				}
				camera_requestCode -> {
					pair?.let {
						headImg = null
						compress(it.first)
					}
				}
				// Circle selector result; both fields are cleared so that only this result's
				// extras apply.
				105 -> {
					selectedForumSubjectData=null
					selectedTagList=null
					getTagsListByIntent(data)
				}
			}
		}
		if (requestCode == 106) {
			if (!XSBCoreApplication.getInstance().isLogin) {
				finish()
			}
		}
	}

	/**
	 * Both outcomes record and show an image. On failure, or when no file is returned, the
	 * uncompressed path is used.
	 */
	fun compress(path: String?) {
		ImageUtils.compressImage(this, path, object : ImageUtils.MyOnCompressListener() {
			override fun onSuccess(file: File?) {
				val filePath: String? = file?.absolutePath
				addImagePath(filePath ?: path)
				showImg(filePath ?: path)
			}

			override fun onError(e: Throwable?) {
				addImagePath(path)
				showImg(path)
			}
		})
	}

	fun setLocationText(location: String?) {
		mBinding.publishMiddle.mBinding.rtvLocation.text =
				if (location.isNullOrEmpty()) getString(R.string.forum_input_add_location) else location
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		// The camera opens only when every returned grant, one or two, is PERMISSION_GRANTED.
		when (requestCode) {
			permission_code -> {
				if (grantResults.isNotEmpty()) {
					when (grantResults.size) {
						1 -> if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
							pair = ARE_Style_Image.openCamera(
									null,
									this,
									MediaStore.ACTION_IMAGE_CAPTURE, requestCode, 0
							)
						}
						2 -> if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
							pair = ARE_Style_Image.openCamera(
									null,
									this,
									MediaStore.ACTION_IMAGE_CAPTURE, requestCode, 0
							)
						}
					}
				}
			}
		}
	}

	/**
	 * A local cover is uploaded first, and its returned URL becomes headImg before doNetWork runs.
	 * An upload failure shows a draft or publish failure toast and closes the progress dialog
	 * without publishing.
	 */
	private fun doRequest(isDraft: Boolean, id: String?) {
		progressDialog = ProgressDialog()
		progressDialog!!.setLoadTextInit(if (isDraft) "正在保存..." else "正在发布...")
		progressDialog!!.show(supportFragmentManager, "progressDialog")
		if (!extra_result_selection_path.isNullOrEmpty()) {
			mediaUploader = MediaUploader().also { mediaUploader ->
				mediaUploader.uploadImages(
						extra_result_selection_path, null,
						object : IMediaUploadNewListenerImp() {
							override fun onUploadImageSingleResult(response: UploadFileResponse?, success: Boolean, errorMsg: String?, errorCode: Int) {
								if (success) {
									headImg = response?.imgUrl
									doNetWork(id, isDraft)
								} else {
									ToastUtils.show(
											this@PublishForumLinkActivity,
											if (isDraft) {
												getString(R.string.forum_draft_fail_toast)
											} else {
												getString(R.string.forum_publish_fail_toast)
											}
									)
									progressDialog?.dismiss()
								}
							}
						}, 1
				)
			}
		} else {
			doNetWork(id, isDraft)
		}
	}

	/**
	 * Sends the link, title, cover, origin image, displayed origin title, circle, tags, location
	 * and chosen topic ids. A publish opens the completion screen and a draft shows a toast, and
	 * both close this screen. A failure shows the server message or a fallback.
	 */
	fun doNetWork(id: String?, isDraft: Boolean) {
		RequestUtil.createPublishTask(object : ForumNetCallBack() {
			@MvpNetResult(isSuccess = true, netRequestCode = 0)
			fun success(entity: BaseResponse?) {
				progressDialog?.dismiss()
				if (!isDraft) {
					JumpUtils.activityJump(this@PublishForumLinkActivity, R.string.are_router_forum_publish_complete)
				} else {
					ToastUtils.show(this@PublishForumLinkActivity, "保存成功")
				}
				finish()
			}

			@MvpNetResult(isSuccess = false, netRequestCode = 0)
			override fun fail(errorMsg: String?, errorCode: Int) {
				ToastUtils.show(
						this@PublishForumLinkActivity,
						if (TextUtils.isEmpty(errorMsg)) "发布失败" else errorMsg
				)
				progressDialog?.dismiss()
			}
		}, RequestUtil.getPublishRequest(
				id,
				isDraft,
				selectedForumSubjectData,
				selectedTagList,
				mBinding.etContent.text.toString(),
				linkUrl,
				poiItem, null,
				headImg,
				2, originLinkImg, mBinding.tvUrlOriginTitle.text.toString()
		), mBinding.topicEditor.hasChooseTopicIds
		)
	}

	/**
	 * Stops a pending upload and releases the clipboard popup and the crawl WebView.
	 */
	override fun onDestroy() {
		super.onDestroy()
		mediaUploader?.cancel()
		popupWindow?.dismiss()
		titleWebView?.destroy()
	}

	override fun onPause() {
		super.onPause()
		Util.hideSoftInput(mBinding.etContent, this)
	}

	override fun onBackPressed() {
		mBinding.imgBack.performClick()
	}

	/**
	 * Runs only when editing an existing post. The detail's content field is used as the link URL
	 * and linkPic as the remote cover. A failed request or empty data closes the screen after a
	 * message.
	 */
	override fun initRequestData() {
		if (!TextUtils.isEmpty(id)) {
			showProgressDialog("正在获取详情...")
			CreateTaskFactory.createTask(object : NetCallBack() {

				@MvpNetResult(isSuccess = false)
				fun fail(message: String?, errorCode: Int?) {
					disMissProgress()
					ToastUtils.showMessage(this@PublishForumLinkActivity, message)
					finish()
				}

				@MvpNetResult(isSuccess = true)
				fun success(data: ForumDetailData?) {
					data?.run {
						showInputTitle(content ?: "", linkTitle, linkImg)
						this@PublishForumLinkActivity.headImg = linkPic
                        // Setting the text fires the etContent watcher, which updates the counter
                        // and button states.
                        title?.apply {
                            mBinding.etContent.setText(this)
                            mBinding.etContent.setSelection(this.length)
                        }
						selectedForumSubjectData = subjectDetailVO
						selectedTagList = labelListVOS
						initTag()
						initTvTopic()
						showImg(linkPic)
						setLocationText(location)
						initNewTopicNew(this)
						disMissProgress()
					} ?: run {
						fail("没有数据", -1)
					}
				}
			}, NetApiInstance.netApi.getForumDetail(ForumIdRequest(id)), 0)

		}
	}

	/**
	 * Adds each related topic from the loaded post to the topic editor.
	 */
	private fun initNewTopicNew (forumDetail: ForumDetailData?) {
		forumDetail?.relatedTopicList?.forEach {
			mBinding.topicEditor.addFullTopic(it.topicName)
		}
	}

	/**
	 * Request codes shared with onActivityResult and onRequestPermissionsResult; 105 and 106 are
	 * used inline.
	 */
	companion object {
		const val FROM_CREATE_TASK_CHALLENGE: String = "from_create_task_challenge"
		const val FROM_JS = "fromJs"
		const val FROM_NEWS_KEY = "FromNews_Key"
		const val select_location_request = 104
		const val permission_code = 102
		const val photos_requestCode = 103
		const val camera_requestCode = 101
	}
}
