/*
 * A view that collects the circle, tags, recommended topics and vote title for a forum post, and
 * reports the user's choices to a host through ForumPublishMiddleViewCallback. The host should set
 * the callback first, because that call also starts the recommended-topic request.
 * setCurrentForumSubjectData then fills in the circle and tags, and showTagSelectDialog loads the
 * tags for that circle and opens a picker. forumSubjectData and selectTagList are shared by
 * updateSelectTags, the delete button and the tag dialog, so each of them reads whatever the most
 * recent setter or user action stored.
 */
package com.tormenix.xsb_richEditText.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.tormenix.forum_activity_component.data.ForumActivityComponentDetailData
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.ForumPublishMiddleBinding
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.dialog.TagSelectDialog
import com.tormenix.xsb_richEditText.models.ForumSubjectData
import com.tormenix.xsb_richEditText.models.ForumTagData
import com.tormenix.xsb_richEditText.operateImgTvTopicTag
import com.tormenix.xsb_richEditText.showTopic
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.listener.OnItemClickListener
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.mvp.utils.getOldSelectTopicIconNormal
import com.pribevan.mvp.utils.getOldSelectTopicText
import com.pribevan.utils.dp
import com.pribevan.utils.toast
import com.pribevan.view.divider.RecycleItemDecoration
import com.pribevan.xsb_core_net.NetGoCallBack
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.factory.CreateTaskFactory

/**
 * The layout is inflated and attached to this view inside init, so the binding is ready as soon as
 * the constructor returns.
 */
class ForumPublishMiddleView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    var mBinding: ForumPublishMiddleBinding
    private var forumPublishMiddleViewCallback: ForumPublishMiddleViewCallback? = null
    /**
     * Null means no circle is chosen; the delete button and setCurrentForumSubjectData can both
     * reset it.
     */
    var forumSubjectData: ForumSubjectData? = null
    var selectTagList: List<ForumTagData>? = null
    private var recommendList = ArrayList<ForumTopicBean>()
    /**
     * Shows the horizontal row of recommended topics; a tapped item goes straight to
     * onSelectTopic, and null items are skipped.
     */
    private val rvTopicRecommendAdapter: BaseRecyclerAdapter<ForumTopicBean, BaseRecycleViewHolder>


    init {
        mBinding = ForumPublishMiddleBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.forum_publish_middle, this, true)
        )
        // Until a circle is set, the label shows the stored topic text with the "选择" word removed.
        mBinding.tvSelectedCircles.text = getOldSelectTopicText()?.replace("选择", "")
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mBinding.rvRecommend.layoutManager = layoutManager
        //添加topic item
        rvTopicRecommendAdapter = ForumTopicRecommendAdapter(R.layout.forum_item_add_topic_tag_layout)
        rvTopicRecommendAdapter.setOnItemClickListener(object : OnItemClickListener<ForumTopicBean> {
            override fun onItemClick(view: View?, item: ForumTopicBean?, position: Int) {
                if (item != null) {
                    forumPublishMiddleViewCallback?.onSelectTopic(item)
                }
            }

        })
        mBinding.rvRecommend.adapter = rvTopicRecommendAdapter
        mBinding.rvRecommend.addItemDecoration(
            RecycleItemDecoration(
                10f.dp()
            )
        )
        // Clearing the circle restores the default label, but only when stored text exists, and
        // hides the delete button before telling the host.
        mBinding.ivCirclesDelete.setOnClickListener {
            forumSubjectData = null
            val topicText = getOldSelectTopicText()
            if (!topicText.isNullOrEmpty()) {
                mBinding.tvSelectedCircles.text = getOldSelectTopicText()?.replace("选择", "")
            }
            // This runs after forumSubjectData was set to null, so the icon is always updated for
            // the no-circle state here.
            operateImgTvTopicTag(forumSubjectData != null, mBinding.ivSelectedCircles);
            mBinding.ivCirclesDelete.visibility = View.GONE
            forumPublishMiddleViewCallback?.onDeleteCircles()
        }
    }

    /**
     * 通过topicId查询话题详情，成功后回调选中该话题
     */
    private fun getTopicDetail(topicId: String?, canChangeSubject: Boolean) {
        // The lookup runs asynchronously, and only a non-null topicDetail reaches onSelectTopic;
        // failures are ignored without notice.
        if (topicId.isNullOrEmpty()) return
        CreateTaskFactory.createTask(
            object : NetGoCallBack() {
                @MvpNetResult(isSuccess = true)
                fun onNetSuccess(data: Any?) {
                    (data as ForumTopicBeanResponse?)?.let {
                        val forumTopicData = it.topicDetail
                        if (forumTopicData != null) {
                            forumPublishMiddleViewCallback?.onSelectTopic(forumTopicData)
                        }
                    }

                }

                @MvpNetResult(isSuccess = false)
                fun onFail(msg: String?, code: Int) {

                }
            }, NetApiInstance.netApi.getForumTopicDetailData(topicId), 0
        )
    }

    /**
     * Builds the label from the circle title, or from the default topic text when no circle is
     * set, followed by the tag titles.
     */
    fun updateSelectTags() {
        val title = if (forumSubjectData != null) {
            forumSubjectData!!.title
        } else {
            getOldSelectTopicText()?.replace("选择", "")
        }
        mBinding.tvSelectedCircles.visibility = View.GONE
        if (!selectTagList.isNullOrEmpty()) {
            // Tags with a null title are dropped before joining.
            val tags = selectTagList!!.mapNotNull { it.title }
            // For example, a title "Cars" with tags A and B gives "Cars A B".
            val titleBuilder = "$title " + tags.joinToString(" ")
            val spannable = SpannableString(titleBuilder)
            // The grey span runs from the title length to the end, so in "Cars A B" it covers
            // indexes 4 to 8, which greys " A B" and leaves the title in its normal colour.
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF808080")),
                title!!.length,
                titleBuilder.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            mBinding.tvSelectedCircles.setText(
                spannable, TextView.BufferType.SPANNABLE
            )
        } else {
            mBinding.tvSelectedCircles.text = title
        }
        mBinding.tvSelectedCircles.visibility = View.VISIBLE
    }

    /**
     * showTopic() decides the mode: 0 hides the topic row and tells the host that topic input is
     * off, and any other value shows the row and fetches recommendations.
     */
    fun getRecommendData() {
        val showTopic = showTopic()
        mBinding.llSelectTopic.visibility = if (showTopic != 0) View.VISIBLE else View.GONE
        mBinding.rvRecommend.visibility = if (showTopic != 0) View.VISIBLE else View.GONE
        forumPublishMiddleViewCallback?.onEnableInputTopic(showTopic != 0)
        if (showTopic == 0) return
        CreateTaskFactory.createTask(object : NetGoCallBack() {
            @MvpNetResult(isSuccess = true)
            fun onNetSuccess(data: Any?) {
                (data as ForumTopicBeanResponse?)?.let {
                    // showTopic() is checked again when the response arrives, and the list is
                    // filled only when it returns 1.
                    if (showTopic() == 1) {
                        rvTopicRecommendAdapter.setData(it.records)
                    }
                }

            }

            @MvpNetResult(isSuccess = false)
            fun onFail(msg: String?, code: Int) {

            }
        }, NetApiInstance.netApi.publishForumTopicData, 0)
    }

    fun setActivityComponentTitle(forumActivityComponentDetailData: ForumActivityComponentDetailData?) {
        forumActivityComponentDetailData?.let {
            // Titles longer than 10 characters are cut: a 12-character title keeps its first 10
            // characters and gets "..." added.
            val newTitle = if ((it.title ?: "").length > 10) {
                "${it.title?.substring(0, 10)}..."
            } else {
                it.title
            }
            // activity_type 2 gets the PK vote prefix, and every other type gets the plain vote
            // prefix.
            mBinding.tvShowVote.text = if (it.activity_type == 2) {
                "PK投票：$newTitle"
            } else {
                "投票：$newTitle"
            }
        }
    }

    fun setCurrentForumSubjectData(
        forumSubjectData: ForumSubjectData?, selectTagList: List<ForumTagData>?, canChangeSubject: Boolean
    ) {
        this.selectTagList = selectTagList
        // A topicId passed in the activity intent triggers a detail fetch, and its result comes
        // back later through onSelectTopic.
        val previousTopicId = JumpUtils.getString("topicId", (context as? Activity)?.intent)
        if (!previousTopicId.isNullOrEmpty()) {
            getTopicDetail(previousTopicId, canChangeSubject)
        }
        // The circle must be stored before updateSelectTags, which reads it to build the label.
        this.forumSubjectData = forumSubjectData
        updateSelectTags()
        // The delete button appears only when a circle exists and the caller allows changing it.
        mBinding.ivCirclesDelete.visibility =
            if (this.forumSubjectData != null && canChangeSubject) View.VISIBLE else View.GONE
        operateImgTvTopicTag(forumSubjectData != null, mBinding.ivSelectedCircles)
        Glide.with(mBinding.ivSelectedCircles).load(getOldSelectTopicIconNormal())
            .error(R.drawable.ic_forum_topic).into(mBinding.ivSelectedCircles)
    }

    /**
     * Stores the callback before the fetch so that onEnableInputTopic, which getRecommendData
     * calls synchronously, reaches the host.
     */
    fun setForumPublishMiddleViewCallback(callback: ForumPublishMiddleViewCallback) {
        forumPublishMiddleViewCallback = callback
        getRecommendData()
    }

    fun showTagSelectDialog() {
        // Nothing happens without a chosen circle; the circle is copied to a local value so the
        // request and dialog use the circle from the moment of the call.
        forumSubjectData ?: return
        val forumSubject = forumSubjectData!!
        CreateTaskFactory.createTask(
            object : NetCallBack() {
                @MvpNetResult(isSuccess = true, netRequestCode = 0)
                fun success(data: List<ForumTagData>?) {
                    // An empty or null tag list shows a toast naming the topic text instead of
                    // opening the dialog.
                    if (!data.isNullOrEmpty()) {
                        // The dialog gets the current selection so it can pre-check those tags,
                        // and it is shown on the host activity's support fragment manager.
                        TagSelectDialog.newInstance(forumSubject, data, selectTagList,
                            object : TagSelectDialog.TagSelectCallback {
                                override fun onSelected(
                                    dialogFragment: DialogFragment,
                                    list: List<ForumTagData>
                                ) {
                                    // The new selection is stored, sent to the host, and then
                                    // redrawn in the label.
                                    selectTagList = list
                                    forumPublishMiddleViewCallback?.onUpdateTagsList(selectTagList)
                                    updateSelectTags()
                                }
                            })
                            .show((context as AppCompatActivity).supportFragmentManager, "TagSelectDialog")
                    } else {
                        "该${getOldSelectTopicText()?.replace("选择","")}下没有标签".toast()
                    }

                }

                @MvpNetResult(isSuccess = false, netRequestCode = 0)
                fun fail(msg: String, code: Int) {

                }
            }, NetApiInstance.netApi.getSubjectTagList(forumSubject.id), 0
        )
    }

}
