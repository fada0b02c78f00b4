/*
 * Builds the screen where a user writes a discussion post for a topic, optionally attaches up to 9
 * pictures, and submits it. The picture strip is a horizontal list backed by discussImagesList,
 * whose trailing "show_add_new_image_btn" entry stands for the add-picture tile. Submitting with
 * pictures runs a chain of presenter callbacks: compress, then onEndCompressImages starts the
 * upload, then onEndUploadedImages sends the text with the uploaded values. Every step reuses the
 * single materialDialog to show progress. Only the success branch of insertTopicDiscussContent
 * closes the screen and posts a sticky event.
 */
package com.calnovex.cms.topicPlus.ui

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import com.afollestad.materialdialogs.MaterialDialog
import com.calnovex.cms.base.BaseActivity
import com.calnovex.cms.base.BaseAppCompatActivity
import com.calnovex.cms.base.PermissionActivity
import com.calnovex.cms.common.MessageEvent
import com.calnovex.cms.common.UploadOSSService
import com.calnovex.cms.util.multiplechoicealbun.AlbumActivity
import com.calnovex.cms.digital.model.CallBackListener
import com.calnovex.cms.memberCenter.ui.NewLoginActivity
import com.calnovex.cms.topicPlus.adapter.TopicDiscussCommitImagesAdapter
import com.calnovex.cms.topicPlus.presenter.CompressUploadImagesPresenterIml
import com.calnovex.cms.topicPlus.presenter.TopicPublishPresenterImlK
import com.calnovex.cms.topicPlus.view.CompressUploadView
import com.calnovex.cms.topicPlus.view.TopicPublishViewK
import com.calnovex.cms.util.Loger
import com.calnovex.cms.util.NetworkUtils
import com.calnovex.cms.util.SoftInputManager
import com.calnovex.cms.util.StringUtils
import com.calnovex.cms.util.ToastUtils
import com.calnovex.cms.view.TopicDiscussAddPicsLines
import com.calnovex.cms.widget.DividerGridItemDecoration
import com.calnovex.cms.widget.TypefaceEditText
import com.calnovex.cms.widget.TypefaceTextView
import com.fenrerix.jcrb.android.R

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Acts as its own adapter delete/click listener, compression/upload view and publish view, so the
 * presenters report straight back into the methods below.
 */
class TopicPublishActivityK : BaseActivity(), TopicDiscussCommitImagesAdapter.TopicDiscussDeleteOnClickListener, TopicDiscussCommitImagesAdapter.OnRecyclerViewItemClickListener, CompressUploadView, TopicPublishViewK {

    /**
     * Filled from the "topicid" extra; every submit path dereferences it with !!, so the screen
     * must be started with that extra.
     */
    var topicID: String? = null
    /**
     * Reset from accountInfo before each submit: an empty string when there is no account,
     * otherwise the account uid.
     */
    var uid: String? = null
    var topicPublishImlK: TopicPublishPresenterImlK? = null

    var softInputManager: SoftInputManager? = null
    var topicPublishAdapter: TopicDiscussCommitImagesAdapter? = null
    /**
     * Picture paths in selection order, normally followed by the "show_add_new_image_btn" marker
     * while fewer than 9 entries exist; the same list object is handed to the adapter, and
     * onActivityResult replaces it with a new one.
     */
    var discussImagesList: ArrayList<String> = ArrayList()
    /**
     * Copy of the picture paths without the marker, rebuilt on each preview click.
     */
    var scanList: ArrayList<String> = ArrayList()
    /**
     * One progress dialog, created on first use by showMdDialog and then only retitled and
     * reshown.
     */
    var materialDialog: MaterialDialog? = null
    var compressUploadImagesPresenterIml: CompressUploadImagesPresenterIml? = null

    override fun initView() {
        setSwipeBackEnable(false)
        // This right-hand icon acts as the publish button; its click handler is set in initData.
        findViewById<View>(R.id.img_right_galley).visibility = View.VISIBLE
        findViewById<TypefaceTextView>(R.id.tv_home_title).text = resources.getString(com.grrb.news.R.string.topic_detail_i_take)
        findViewById<TypefaceTextView>(R.id.discuss_change_title_tv).text = resources.getString(com.grrb.news.R.string.topic_publish_title)


    }

    override fun initData() {
        initOSS()
        topicPublishImlK = TopicPublishPresenterImlK(this)
        compressUploadImagesPresenterIml = CompressUploadImagesPresenterIml(mContext, this)
        softInputManager = SoftInputManager.from(findViewById<TypefaceEditText>(R.id.discuss_change_content_et))
        // On a fresh screen the list is empty, so it becomes ["show_add_new_image_btn"] and the
        // strip shows only the add tile; a non-empty list is cleared instead and gets no marker.
        if (discussImagesList.size > 0) {
            discussImagesList.clear()
        } else {
            discussImagesList.add("show_add_new_image_btn")
        }
        // This activity is passed twice, as the delete listener and the item-click listener, so
        // onDiscussDelete and onItemClick receive the adapter's clicks.
        topicPublishAdapter = TopicDiscussCommitImagesAdapter(mContext, discussImagesList, this, this)
        topicPublishAdapter?.setDataList(discussImagesList)
        topicPublishAdapter?.notifyDataSetChanged()

        findViewById<RecyclerView>(R.id.discuss_change_url_rv).addItemDecoration(DividerGridItemDecoration(mContext, resources.getDrawable(com.grrb.news.R.drawable.topic_discuss_comment_image_show_divider)))
        findViewById<RecyclerView>(R.id.discuss_change_url_rv).adapter = topicPublishAdapter
        val layoutManager = LinearLayoutManager(this)

        findViewById<RecyclerView>(R.id.discuss_change_url_rv).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.discuss_change_url_rv).visibility = View.VISIBLE
        // The orientation is set after the manager is attached, which makes the picture strip
        // horizontal.
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<TopicDiscussAddPicsLines>(R.id.discuss_change_lines_v).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.discuss_change_url_iv).setOnClickListener {
            // The album opens from this icon only when the list has no entries at all, the marker
            // included.
            if (discussImagesList.size == 0) {
                // Needs camera and write-storage permission; superPermission runs once both are
                // granted, and a denial sends the user toward the settings prompt.
                checkPermissions(object : PermissionActivity.CheckPermListener {
                    override fun superPermission() {
                        val intent = Intent(mContext, AlbumActivity::class.java)
                        val bundle = Bundle()
                        bundle.putStringArrayList("dataList", discussImagesList)
                        bundle.putString("activityType", "LivingAddContentActivity")
                        bundle.putString("whoCalled", "picture")
                        bundle.putInt("modifyPosition", -1)
                        // The limit of 9 matches the 9-entry cap that onDiscussDelete and
                        // onActivityResult use for the marker.
                        bundle.putInt("selectedImgNum", 9)
                        bundle.putBoolean("isAddChangeSingleImage", false)
                        intent.putExtras(bundle)
                        // Request code 200 is shared with the preview screen launched in
                        // onItemClick, so onActivityResult handles both results the same way.
                        startActivityForResult(intent, 200)
                    }

                    override fun onPermissionsDenied() {
                        onPermissionsGoSetting(getString(com.grrb.news.R.string.permission_camera_rationale))
                    }

                }, com.grrb.news.R.string.permission_camera_rationale, android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }

        findViewById<View>(R.id.img_right_galley).setOnClickListener {
            // Checks run in order: blank text shows a toast, a logged-out user goes to the login
            // screen, and with no network nothing happens at all.
            if (StringUtils.isBlank(findViewById<TypefaceEditText>(R.id.discuss_change_content_et).text.toString())) {
                ToastUtils.showShort(mContext, resources.getString(com.grrb.news.R.string.please_input_discuss_content))
            } else if (!readApp.isLogins) {
                val intent = Intent()
                intent.setClass(this@TopicPublishActivityK, NewLoginActivity::class.java)
                startActivity(intent)
            } else if (NetworkUtils.isNetworkAvailable(mContext)) {
                softInputManager?.hide()
                // The list size includes the marker entry. Off Wi-Fi the dialog asks first, and
                // here the negative button submits while the positive button only closes the
                // dialog.
                if (discussImagesList.size > 0 && !NetworkUtils.isWifi(mContext)) {
                    MaterialDialog.Builder(mContext)
                            .title(com.grrb.news.R.string.topic_discuss_commit_content)
                            .canceledOnTouchOutside(false)
                            .negativeText(com.grrb.news.R.string.topic_discuss_commit_ok)
                            .positiveText(com.grrb.news.R.string.topic_discuss_commit_cancel)
                            .onNegative { dialog, which -> insertTopicDiscuss(discussImagesList) }
                            .onPositive { dialog, which -> dialog.dismiss() }
                            .show()
                } else {
                    insertTopicDiscuss(discussImagesList)
                }
            }
        }
        findViewById<ImageView>(R.id.img_left_navagation_back).setOnClickListener {
            // Leaves at once only when both the text and the list are empty; otherwise a confirm
            // dialog opens, and its negative button discards the draft by finishing.
            if (StringUtils.isBlank(findViewById<TypefaceEditText>(R.id.discuss_change_content_et).text.toString()) && discussImagesList.size <= 0) {
                finish()
            } else {
                MaterialDialog.Builder(mContext)
                        .title(com.grrb.news.R.string.topic_discuss_commit_cancel_commit)
                        .canceledOnTouchOutside(false)
                        .negativeText(com.grrb.news.R.string.topic_discuss_commit_cancel_commit_ok)
                        .positiveText(com.grrb.news.R.string.topic_discuss_commit_cancel_commit_cancel)
                        .onNegative { dialog, which ->
                            dialog.dismiss()
                            finish()
                        }
                        .onPositive { dialog, which -> dialog.dismiss() }
                        .show()
            }
        }
    }

    override fun getContentViewLayoutID(): Int {
        return com.grrb.news.R.layout.activity_my_topic_discuss_change
    }

    override fun getBundleExtras(extras: Bundle?) {

        // extras is dereferenced with !!, so a launch without extras throws; a missing "topicid"
        // key only leaves topicID null.
        if (extras!!.containsKey("topicid")) {

            topicID = extras.getString("topicid")
        }
    }


    override fun ActivityIsBackUp(): Boolean {
        return false
    }

    override fun ActivityTitle(): String? {
        return null
    }

    /**
     * These presenter view callbacks do nothing; progress and errors reach the user through
     * showMdDialog and toasts instead.
     */
    override fun showLoading() {

    }

    override fun hideLoading() {


    }

    override fun showError(msg: String?) {

    }

    override fun showException(msg: String?) {

    }

    override fun showNetError() {

    }

    /**
     * First step of the compress → upload → submit chain started from insertTopicDiscuss.
     */
    override fun onStartCompressImages() {
        showMdDialog("准备压缩图片")
        Loger.i("onStartCompressImages", "onStartCompressImages-1234-onStartCompressImages")
    }

    override fun onCompressImagesProgress(progress: Int) {
        Loger.i("onCompressImagesProgress", "onCompressImagesProgress-onCompressImagesProgress--progress:$progress")
        // The progress callbacks are posted to the UI thread, so the dialog is updated there no
        // matter which thread the presenter reports from.
        runOnUiThread { showMdDialog("正在压缩图片,压缩进度:$progress%") }

    }

    override fun onEndCompressImages(photosHashMap: HashMap<String, String>?) {
        Loger.i("ShowCommitDiscussDialogView", "ShowCommitDiscussDialogView-1234--onEndCompressImages:$photosHashMap")
        // Passing the compressed map on is what moves the flow from compression to upload.
        compressUploadImagesPresenterIml?.UploadImagesToOSS(photosHashMap)

    }

    override fun onStartUploadedImages() {
        showMdDialog("开始上传图片")
    }

    override fun onUploadImagesProgress(progress: Int) {
        runOnUiThread { showMdDialog("正在上传图片,上传进度:$progress%") }
    }

    override fun onEndUploadedImages(photosHashMap: HashMap<String, String>?) {
        // The dialog is dismissed and then shown again by the showMdDialog call below; since the
        // same dialog object is reused, only its text changes.
        dimissMdDialog(true)
        val imageDiscussList = ArrayList<String>()

        if (photosHashMap != null) {
            // Only the map values are kept, in HashMap iteration order, which need not match the
            // order the pictures were picked in.
            for (entry in photosHashMap.entries) {
                val value = entry.value
                imageDiscussList.add(value)
            }
        }

        runOnUiThread { showMdDialog("正在提交内容") }

        if (accountInfo == null){
            uid = ""
        }else{
            uid = accountInfo!!.uid.toString()
        }


        // Sends the post with publish status "0"; topicID!! and uid!! throw if either is null at
        // this point.
        insertTopicDiscussContent(topicID!!,
                uid!!,
                findViewById<TypefaceEditText>(R.id.discuss_change_content_et).text.toString(),
                "0",
                imageDiscussList)
    }

    /**
     * The presenter's own completion callback only closes the progress dialog; the result is
     * handled in the callback passed from insertTopicDiscussContent.
     */
    override fun insertDiscuss() {
        dimissMdDialog(true)
    }

    private fun initOSS() {

        // Called first in initData so the upload service is set up before any upload; success and
        // failure are only logged and do not block submitting.
        val uploadOSSService = UploadOSSService.getInstance()
        uploadOSSService.initialized("", object : CallBackListener<Boolean> {

            override fun onStart() {

            }

            override fun onSuccess(result: Boolean?) {
                Loger.i(BaseAppCompatActivity.TAG_LOG, BaseAppCompatActivity.TAG_LOG + "-UploadOSSService-initialized-onSuccess-" + result)
            }

            override fun onFail(result: Boolean?) {
                Loger.i(BaseAppCompatActivity.TAG_LOG, BaseAppCompatActivity.TAG_LOG + "-UploadOSSService-initialized-onFail-" + result)
            }
        })

    }

    /**
     * 增加评论到服务器
     */
    fun insertTopicDiscuss(discussImagesList: ArrayList<String>) {

        // Same uid rule as in onEndUploadedImages, repeated because the text-only paths below
        // submit directly.
        if (accountInfo == null){
            uid = ""
        }else{
            uid = accountInfo!!.uid.toString()
        }
        // Routing example: ["a.jpg", marker] builds {a.jpg=a.jpg} and goes to compression;
        // [marker] builds an empty map, clears the list and submits text only; an empty list
        // submits text only.
        if (discussImagesList.size > 0) {

            // Each path is both key and value, so a duplicated path is compressed only once.
            val compressHashMapList = HashMap<String, String>()
            for (imgUrl in discussImagesList) {
                if (imgUrl != "show_add_new_image_btn") {
                    compressHashMapList[imgUrl] = imgUrl
                }
            }
            if (compressHashMapList.size > 0) {
                compressUploadImagesPresenterIml?.compressImages(compressHashMapList)
            } else {
                // This clears the list passed in, which at both call sites is the field itself, so
                // the shared list loses its marker too.
                discussImagesList.clear()
                insertTopicDiscussContent(topicID!!,
                        uid,
                        findViewById<TypefaceEditText>(R.id.discuss_change_content_et).text.toString(),
                        "0",
                        discussImagesList)
            }
        } else {
            insertTopicDiscussContent(topicID!!,
                    uid,
                    findViewById<TypefaceEditText>(R.id.discuss_change_content_et).text.toString(),
                    "0",
                    discussImagesList)
        }

    }

    /**
     * 增加评论到服务器
     */
    fun insertTopicDiscussContent(topicID: String, uid: String?, content: String, publishstatus: String, discussImagesList: ArrayList<String>) {
        // A null uid only shows the please-login toast and sends nothing.
        if (uid != null) {

            // The result is handled in this callback rather than through the view interface.
            topicPublishImlK?.insertDiscuss(topicID, uid, content, publishstatus, discussImagesList, object : CallBackListener<String> {
                override fun onStart() {

                }

                override fun onSuccess(result: String?) {

                    // The screen closes only when the JSON has success=true. The dialog is
                    // dismissed in every case, and the sticky event is posted only on success.
                    var published = false
                    // This default message is shown when the reply is blank, cannot be parsed, or
                    // has success=false with a blank msg.
                    var failMsg = "您新建的话题内容提交失败，请稍后等待"
                    if (!StringUtils.isBlank(result)) {
                        try {
                            val jsonObject = JSONObject(result)
                            // optBoolean gives false and optString gives "" when the key is
                            // missing, so a reply without these keys counts as a failure with the
                            // default message.
                            val success = jsonObject.optBoolean("success")
                            val msg = jsonObject.optString("msg")
                            if (success) {
                                published = true
                                ToastUtils.showShort(mContext, msg)
                                finish()
                            } else if (!StringUtils.isBlank(msg)) {
                                failMsg = msg
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                    dimissMdDialog(true)
                    if (published) {
                        // Posted as sticky so a subscriber that registers later still receives the
                        // published topicID.
                        EventBus.getDefault().postSticky(MessageEvent.TopicPublishMessEvent(true, topicID))
                    } else {
                        ToastUtils.showShort(mContext, failMsg)
                    }
                }

                override fun onFail(result: String?) {
                    dimissMdDialog(true)
                    ToastUtils.showShort(mContext, "您新建的话题内容提交失败，请稍后等待")
                }
            })
        } else {
            ToastUtils.showShort(mContext, resources.getString(com.grrb.news.R.string.please_login))
        }
    }


    fun showMdDialog(content: String) {
        // Built lazily as an indeterminate progress dialog that a tap outside cannot close; later
        // calls only change its text and show it again.
        if (materialDialog == null) {
            materialDialog = MaterialDialog.Builder(mContext).content(content)
                    .canceledOnTouchOutside(false)
                    .progress(true, 0).show()
        } else {
            materialDialog?.setContent(content)
            materialDialog?.show()
        }
    }


    fun dimissMdDialog(isDismiss: Boolean) {
        if (materialDialog != null) {
            // Dismisses only when the dialog exists, is showing and the flag is true; every call
            // here passes true.
            if (materialDialog!!.isShowing && isDismiss) {
                materialDialog?.dismiss()
            }
        }

    }

    /**
     * Removes the tapped entry, then restores the add tile if room remains. Example: 9 photos,
     * delete one → 8 photos, the marker is appended → 9 entries.
     */
    override fun onDiscussDelete(position: Int) {
        discussImagesList.removeAt(position)
        if (discussImagesList.size < 9 && discussImagesList[discussImagesList.size - 1] != "show_add_new_image_btn") {
            discussImagesList.add("show_add_new_image_btn")
        }
        topicPublishAdapter?.setDataList(discussImagesList)
        topicPublishAdapter?.notifyDataSetChanged()
    }

    /**
     * Blank entries are ignored. The add tile opens the album; any other tile opens the preview.
     */
    override fun onItemClick(position: Int) {
        val imgUrl = discussImagesList[position]
        if (!StringUtils.isBlank(imgUrl)) {
            checkPermissions(object : PermissionActivity.CheckPermListener {
                override fun superPermission() {
                    if (imgUrl.contains("show_add_new_image_btn") && discussImagesList.contains("show_add_new_image_btn")) {
                        // The marker is taken off the end so the album receives only real paths;
                        // it is added back in onActivityResult.
                        discussImagesList.removeAt(discussImagesList.size - 1)
                        val intent = Intent(mContext, AlbumActivity::class.java)
                        val bundle = Bundle()
                        bundle.putStringArrayList("dataList", discussImagesList)
                        bundle.putString("activityType", "LivingAddContentActivity")
                        bundle.putString("whoCalled", "picture")
                        bundle.putInt("modifyPosition", -1)
                        bundle.putInt("selectedImgNum", 9)
                        bundle.putBoolean("isAddChangeSingleImage", false)
                        intent.putExtras(bundle)
                        startActivityForResult(intent, 200)
                    } else {
                        // The preview gets the paths without the trailing marker. Example: [a, b,
                        // marker] → scanList [a, b]. The clicked position is passed unchanged,
                        // which still points at the same photo because the marker is last.
                        scanList.clear()
                        if (discussImagesList.size > 0) {
                            if (discussImagesList[discussImagesList.size - 1] != "show_add_new_image_btn") {
                                for (i in 0..discussImagesList.size - 1) {
                                    scanList.add(discussImagesList[i])
                                }
                            } else {
                                // The range stops at size-2, which skips the trailing marker.
                                for (i in 0..discussImagesList.size - 1 - 1) {
                                    scanList.add(discussImagesList[i])
                                }
                            }
                        }
                        val intent = Intent(mContext, TopicDiscussImageShowActivity::class.java)
                        val bundle = Bundle()
                        bundle.putStringArrayList("topic_discuss_images_list", scanList)
                        bundle.putInt("current_image_positon", position)
                        bundle.putBoolean("isDelete", true)
                        intent.putExtras(bundle)
                        startActivityForResult(intent, 200)
                    }
                }

                override fun onPermissionsDenied() {
                    onPermissionsGoSetting(getString(com.grrb.news.R.string.permission_camera_rationale))
                }

            }, com.grrb.news.R.string.permission_camera_rationale, android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 200) {
            if (data != null) {
                // Replaces the field with the returned list; extras!! throws when the result has
                // no extras, and the cast is unchecked.
                discussImagesList = data.extras!!.getSerializable("dataList") as ArrayList<String>
                // The marker is appended only for 1 to 8 entries that do not already end with it;
                // with 9 entries the add tile is hidden, and with 0 entries no marker is added.
                if (discussImagesList.size > 0 && discussImagesList.size < 9 &&
                        discussImagesList[discussImagesList.size - 1] != "show_add_new_image_btn") {
                    discussImagesList.add("show_add_new_image_btn")
                }
                topicPublishAdapter?.setDataList(discussImagesList)
                topicPublishAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches this view from the publish presenter so it no longer calls back into a
        // destroyed screen.
        topicPublishImlK?.detachView()
    }
}
