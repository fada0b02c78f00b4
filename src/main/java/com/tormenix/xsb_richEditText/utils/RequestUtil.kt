/*
 * Helps the forum publishing screens: it checks login and opens the login page, fetches the emoji
 * list, builds a PublishForumRequest from the screen's inputs, submits it through savePost, and
 * shows a bottom dialog offering to save a draft or abandon the post. getPublishRequest fills the
 * request first; createPublishTask then adds the joined topic titles. When an activity component
 * is attached, that component is uploaded first and savePost is sent only after the upload
 * succeeds. Side effects outside the request are the emoji JSON written to SPUtil and the chosen
 * circle saved through saveUserRecentPublishCircle.
 */
package com.tormenix.xsb_richEditText.utils

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.amap.api.services.core.PoiItem
import com.core.network.api.ApiCall
import com.utovr.gson.Gson
import com.tormenix.forum_activity_component.ForumActivityComponentViewModel
import com.tormenix.forum_activity_component.data.ForumActivityComponentDetailData
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditText.activities.PublishForumImageTextActivity
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.models.ForumSubjectData
import com.tormenix.xsb_richEditText.models.ForumTagData
import com.tormenix.xsb_richEditText.request.PublishForumRequest
import com.tormenix.xsb_richEditText.saveUserRecentPublishCircle
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.mvp.utils.SPUtil
import com.pribevan.utils.EmojiJsonGroup
import com.pribevan.utils.LogUtils
import com.pribevan.view.dialog.XSBBottomDialog
import com.pribevan.xsb_core_net.NetGoCallBack
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.factory.CreateTaskFactory

/**
 * Holds only a companion object, so its functions are called as RequestUtil members without an
 * instance.
 */
class RequestUtil {

    companion object {

        /**
         * emoji的json字符串的key
         */
        const val EmojiJsonKey = "EmojiJsonKey"
        /**
         * 发布论坛的标题 分段连接符
         */
        private const val forumPiecewiseTitleOpr = "+"

        /**
         * Returns true when the user is not logged in, after starting the login page for a result
         * with requestCode. A context that is neither a Fragment nor an Activity gets no
         * navigation but still returns true.
         */
        fun checkLoginAndToLogin(context: Any?, requestCode: Int): Boolean {
            val logInState = XSBCoreApplication.getInstance().isLogin
            if (!logInState) {
                if (context is Fragment) {
                    JumpUtils.activityJump(
                        context,
                        R.string.loginregister_login_path,
                        requestCode
                    )
                } else if (context is Activity) {
                    JumpUtils.activityJump(
                        context,
                        R.string.loginregister_login_path,
                        requestCode
                    )
                }
            }
            return !logInState
        }

        /**
         * 获取表情包json
         */
        fun getEmojiJson(): ApiCall {
            // Returns the ApiCall built for the tenant's emoji list. The @MvpNetResult handler
            // stores the list as JSON under EmojiJsonKey, and Gson writes a null list as the text
            // null.
            return CreateTaskFactory.createTask(
                NetApiInstance.netApi.getEmojiList(XSBCoreApplication.getInstance().getTENANT_ID()),
                object : NetGoCallBack() {
                    @MvpNetResult
                    fun emojiSuccess(list: List<EmojiJsonGroup>?) = SPUtil.get().put(EmojiJsonKey, Gson().toJson(list))
                }
            )
        }

        /****
         * 创建发布主题网络请求的对象
         */
        fun createPublishTask(
            netCallBack: NetCallBack,
            request: PublishForumRequest,
            //话题列表
            topicArray: MutableList<String>? = null,
            forumActivityComponentDetailData: ForumActivityComponentDetailData? = null,
            deleteActivityComponentId: String? = null,
        ){

            // Topics are joined with "#", so ["a","b"] gives "a#b". A null list leaves topics
            // null, and an empty list gives "".
            val topics = topicArray?.joinToString(separator = "#")
            // With an activity component, savePost runs only inside the upload callback when
            // success is true. A failed upload is reported with code 1, and only when netCallBack
            // is a ForumNetCallBack.
            if (forumActivityComponentDetailData != null) {
                ForumActivityComponentViewModel().uploadActivityComponent(
                    forumActivityComponentDetailData.id,
                    forumActivityComponentDetailData,
                    { success, activityId, errorMessage ->
                        if (success) {
                            // The returned activityId and the component's title and times are
                            // copied in before serialising. If requestActivityComponent is null,
                            // componentData becomes Gson's text null.
                            forumActivityComponentDetailData.requestActivityComponent?.let { requestActivityComponent ->
                                requestActivityComponent.activityId = activityId
                                requestActivityComponent.title = forumActivityComponentDetailData.title
                                requestActivityComponent.startTime = forumActivityComponentDetailData.start_time
                                requestActivityComponent.endTime = forumActivityComponentDetailData.end_time
                            }

                            request.topicTitleList = topics
                            request.componentData = Gson().toJson(forumActivityComponentDetailData.requestActivityComponent)

                            CreateTaskFactory.createTask(
                                netCallBack,
                                NetApiInstance.netApi.savePost(request),
                                0
                            )
                        } else {
                            (netCallBack as? ForumNetCallBack)?.fail(errorMessage, 1)
                        }
                    }
                )
            } else {
                // Without a component, the post is sent at once. deleteComponentDataId is set only
                // for a non-empty id; this id is never applied in the component branch.
                request.topicTitleList = topics
                deleteActivityComponentId?.let {
                    if (it.isNotEmpty()){
                        request.deleteComponentDataId = it
                    }
                }
                CreateTaskFactory.createTask(
                    netCallBack,
                    NetApiInstance.netApi.savePost(request),
                    0
                )
            }
        }

        /**
         * 创建并显示保存至草稿箱弹框
         * @param context Activity
         * @param onClickListener OnClickListener
         */
        fun createSaveDialog(context: Activity, onClickListener: View.OnClickListener) {
            // The publishing activity has its focus cleared first, while any other Activity gets
            // the dialog directly.
            if (context is PublishForumImageTextActivity) {
                context.clearFocus()
            }
            // The save option forwards the dialog's tag to onClickListener without dismissing the
            // dialog here. The abandon option dismisses the dialog and finishes the activity, and
            // any other option does nothing.
            XSBBottomDialog.createNewDialog(
                context,
                { tag, option, postion, dialog ->
                    when (option) {
                        "保存到草稿箱" -> {
                            onClickListener.onClick(tag)
                        }

                        "放弃发布" -> {
                            dialog.dismiss()
                            context.finish()
                        }
                    }
                },
                "放弃发布",
                "保存到草稿箱"
            ).show()
        }



        /**
         * 创建发布请求的对象
         * @param id1 String?
         * @param isDraft Boolean
         * @param selectedForumSubjectData ForumSubjectData?
         * @param selectedTagList MutableList<ForumTagData>?
         * @param title String?
         * @param content String?
         * @param poiItem PoiItem?
         * @param ll_piecewise ViewGroup?
         * @param linkPic String?
         * @param type Int
         * @param linkImg String?
         * @param linkTitle String?
         * @param challengeActivityId String?
         * @return PublishForumRequest
         */
        fun getPublishRequest(
            id1:String?,
            isDraft:Boolean,
            selectedForumSubjectData: ForumSubjectData?,
            selectedTagList:List<ForumTagData>?,
            title:String?,
            content:String?,
            poiItem: PoiItem?,
            ll_piecewise:ViewGroup?,
            linkPic:String?,
            type:Int,
            linkImg:String? = null,
            linkTitle:String? = null,
            //挑战活动ID
            challengeActivityId: String? = null,
        ): PublishForumRequest{
            // The chosen circle is saved on every call, drafts included, before the request is
            // built.
            selectedForumSubjectData?.let { //保存最新选择的圈子
                saveUserRecentPublishCircle(it)
            }
            // categoryId and subjectId fall back to "" when no circle is selected.
            return PublishForumRequest().apply {
                this.id = id1
                //分类ID
                categoryId = if (selectedForumSubjectData == null) "" else selectedForumSubjectData.categoryId
                //主题ID
                this.subjectId = if (selectedForumSubjectData != null) selectedForumSubjectData.id else ""
                //主题标题
                this.title = title
                //主题正文
                this.content = content
                //主题类型
                this.postType = type
                // 分段标题
                val pieceCount = ll_piecewise?.childCount ?:0
                this.challengeActivityId = challengeActivityId
                // Each non-empty ret_title text is appended with a trailing "+". For pieces "A",
                // "", "B" this builds "A+B+", and dropping the last character gives "A+B", which
                // becomes both piecewiseContent and title. If every piece is empty, title keeps
                // the passed value.
                if (ll_piecewise != null && pieceCount > 0){
                    val sb = StringBuilder()
                    for (index in 0 until pieceCount){
                        val child = ll_piecewise.getChildAt(index)
                        val currentContent = child.findViewById<EditText>(R.id.ret_title).text.toString()
                        if (!TextUtils.isEmpty(currentContent)) {
                            sb.append(currentContent)
                            sb.append(forumPiecewiseTitleOpr) //分隔符号
                        }
                    }
                    if(sb.isNotEmpty() && sb.endsWith(forumPiecewiseTitleOpr)){
                        val titles = sb.deleteCharAt(sb.length - 1).toString()
                        this.piecewiseContent = titles
                        this.title = titles
                    }
                }

                /****
                 * 帖子标签
                 */
                if(selectedTagList != null && selectedTagList.isNotEmpty()){
                    // Titles and ids are joined with commas in the same order, and each builder's
                    // last comma is dropped: tags (3, "x") and (7, "y") give "x,y" and "3,7". The
                    // non-empty check keeps deleteCharAt off an empty builder.
                    val tagBuild = StringBuilder()
                    val labelIds = StringBuilder()
                    selectedTagList.forEach {
                        tagBuild.append(it.title)
                        tagBuild.append(",")
                        labelIds.append(it.id)
                        labelIds.append(",")
                    }
                    subjectLabel = tagBuild.deleteCharAt(tagBuild.length - 1).toString()
                    this.labelIds = labelIds.deleteCharAt(labelIds.length - 1).toString()
                    LogUtils.log("---------------->${subjectLabel}--->${this.labelIds}")
                }
                //审核状态：草稿为100
                this.auditStatus = if (isDraft) 100 else 0
                // auditStatus is 100 for a draft and 0 otherwise. location takes the POI title,
                // and lng and lat are set only when the POI has a point.
                poiItem?.let { poi ->
                    location = poi.title
                    poi.latLonPoint?.let { point ->
                        lng = point.longitude.toString()
                        lat = point.latitude.toString()
                    }
                }

                // linkPic is set for every type, but linkImg and linkTitle are copied only for
                // type 2.
                this.linkPic = linkPic

                //外链图片和标题
                if (type == 2) {
                    this.linkImg = linkImg
                    this.linkTitle = linkTitle
                }
            }
        }
    }

}
