/*
 * Screen for choosing a forum topic from a searchable list with two tabs. The tab and the search
 * box both write into the shared forumTopicSearchRequest (searchType and topicName), and getData
 * sends whatever that object holds at call time. Results fill the XRecyclerView, and an
 * empty-state view shows when no rows are loaded. Tapping a row returns that ForumTopicBean under
 * the extra "TO_TOPIC_LIST_REQUEST_CHOOSE" with RESULT_OK and closes the screen.
 */
package com.tormenix.xsb_richEditText.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.AreActivityForumAddTopicListBinding
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.request.ForumTopicSearchRequest
import com.tormenix.xsb_richEditText.strategies.styles.toolbar.ARE_ToolbarDefault
import com.tormenix.xsb_richEditText.utils.Util
import com.tormenix.xsb_richEditText.widget.ForumTopicBean
import com.tormenix.xsb_richEditText.widget.ForumTopicBeanResponse
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.mvp.BaseVBActivity
import com.pribevan.utils.Utils
import com.pribevan.view.xrecyclerview.LoadType
import com.pribevan.view.xrecyclerview.XRecyclerView
import com.pribevan.xsb_core_net.NetGoCallBack
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.factory.CreateTaskFactory

/**
 * 无架构-新版图文-选择话题
 */
class ForumAddTopicListActivity : BaseVBActivity<AreActivityForumAddTopicListBinding>() {

    private var adapter: BaseRecyclerAdapter<ForumTopicBean, BaseRecycleViewHolder>? = null
    /**
     * One request object is kept for the whole screen, so a tab change keeps the current search
     * text and a search keeps the current tab.
     */
    private var forumTopicSearchRequest: ForumTopicSearchRequest = ForumTopicSearchRequest()
    override fun getTitleViewTitle(): CharSequence {
        return "话题列表"
    }

    override fun initView(mViewBinding: AreActivityForumAddTopicListBinding) {
        mViewBinding.vtlVTabHotNew.setTabAdapter(ForumTabAdapter())
        // Matches tab 0, which is selected just below, so the first load uses searchType "1".
        forumTopicSearchRequest.searchType = "1"
        mViewBinding.vtlVTabHotNew.setCurrentTab(0)
        // The first tab's view is picked from contentLayout 10 ms later, through the view's
        // message queue, instead of right away.
        mViewBinding.vtlVTabHotNew.postDelayed({
            mViewBinding.vtlVTabHotNew.run {
                this.selectText(this.contentLayout.getChildAt(0), true, 0)
            }
        }, 10)
        mViewBinding.vtlVTabHotNew.setOnTabChangeListener { from, to ->
            forumTopicSearchRequest.searchType = if (to == 0) "1" else "2"
            getData(LoadType.LOAD)
        }
        mViewBinding.xrvContent.run {
            this.setAdapter(AddTopicListAdapter(R.layout.forum_item_add_topic_list_layout).apply {
                this@ForumAddTopicListActivity.adapter = this
                setOnItemClickListener { view, data, position ->
                    val intent = Intent()
                    intent.putExtra("TO_TOPIC_LIST_REQUEST_CHOOSE", data)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            })
        }
        getData(LoadType.LOAD)
        // Only the first page is fetched; loadMore below is empty, so has_more from the response
        // never triggers another request.
        mViewBinding.xrvContent.setLoadMoreEnable(false)
        mViewBinding.xrvContent.setXRecyclerViewListener(object :
            XRecyclerView.XRecyclerViewListener {
            override fun onFlash() {
                getData(LoadType.FLASH)
            }

            // 加载更多已关闭
            override fun loadMore() {
            }
        })

        mViewBinding.retSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == 3) {
                Util.hideKeyboard(this)
                mViewBinding.retSearch.text.toString().let {
                    // Blank input sends null, which drops the name filter instead of searching for
                    // an empty string.
                    forumTopicSearchRequest.topicName = if (it.isEmpty()) null else it
                }
                getData(LoadType.LOAD)
                return@setOnEditorActionListener true
            }
            false
        }
        ARE_ToolbarDefault.showKeyboard(mViewBinding.retSearch)
    }

    private fun showEmpty() {
        // Also shows the empty view when the adapter is null.
        mViewBinding.trvEmpty.visibility =
            if (adapter?.data.isNullOrEmpty()) View.VISIBLE else View.GONE
    }


    override fun disMissProgress() {
        mViewBinding.loadingView.stopLoading()
    }

    fun getData(loadType: LoadType) {
        if (loadType == LoadType.LOAD) {
            // FLASH skips the loading view because the pull-to-refresh indicator already shows
            // progress.
            mViewBinding.loadingView.startLoading("正在加载...")
        }

        val mBaseTask = NetApiInstance.netApi.getTopicList(forumTopicSearchRequest)
        val getTopicListCallBack = object : NetGoCallBack() {
            @MvpNetResult
            fun onNetSuccess(response: Any?) {
                val forumTopicBeanResponse = response as ForumTopicBeanResponse?
                mViewBinding.xrvContent.notifyComplete(
                    loadType,
                    forumTopicBeanResponse?.records,
                    forumTopicBeanResponse?.has_more ?: false
                )
                disMissProgress()
                showEmpty()
            }

            @MvpNetResult(isSuccess = false)
            fun onFail(msg: String?, code: Int) {
                // Ends the refresh or load in progress with an error message; the list keeps its
                // current rows.
                mViewBinding.xrvContent.stopFlashOrLoad(
                    loadType,
                    getString(R.string.news_load_more_error)
                )
                disMissProgress()
                // Only a full LOAD shows the error state, with the failure code; a failed
                // pull-to-refresh just stops.
                if (loadType == LoadType.LOAD) {
                    Utils.showLoadingError(mViewBinding.loadingView, code)
                }
            }
        }
        CreateTaskFactory.createTask(getTopicListCallBack, mBaseTask, 0)
    }
}
