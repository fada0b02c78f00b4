/*
 * Shows the circles of one category inside SelectCirclesActivity, with a sort tab strip, a name
 * search box, pull-to-refresh and a row of recently used circles, and reports the circle the user
 * picks back to that activity. getData reads publishType and categoryId from the host activity and
 * combines them with the fragment's sort type and search text into one request. Its success
 * callback fills xrvContent and, the first time it runs, builds the recent row from the recent
 * circles that still appear in the loaded list. Tapping a circle in either list first fetches that
 * circle's tag list, then opens TagSelectDialog when tags exist or calls onSelectedCircles with
 * null tags otherwise. Every activity access is a hard cast, so the fragment must be hosted by
 * SelectCirclesActivity.
 */
package com.tormenix.xsb_richEditText.fragment

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView

import androidx.fragment.app.DialogFragment

import com.bumptech.glide.Glide
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.ActivitySearchCirclesBinding
import com.tormenix.xsb_richEditText.activities.SelectCirclesActivity
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.dialog.TagSelectDialog
import com.tormenix.xsb_richEditText.ext.showSubjectLevel
import com.tormenix.xsb_richEditText.models.ForumSubjectData
import com.tormenix.xsb_richEditText.models.ForumTagData
import com.tormenix.xsb_richEditText.request.GetCirclesInCategoryRequest
import com.tormenix.xsb_richEditText.strategies.styles.toolbar.ARE_ToolbarDefault
import com.tormenix.xsb_richEditText.userRecentPublishCircle
import com.tormenix.xsb_richEditText.utils.Util
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.listener.OnItemClickListener
import com.pribevan.mvp.BaseVBFragment
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.mvp.utils.oldSelectTopicText
import com.pribevan.view.RoundTextView
import com.pribevan.view.xrecyclerview.LoadType
import com.pribevan.view.xrecyclerview.XRecyclerView
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.pribevan.xsb_news.ItemDecoration.NewsSearchItemDecoration
import com.selrovel.core.common.glide.GlideApp

/**
 * Binds ActivitySearchCirclesBinding; the base class supplies mViewBinding and calls initView,
 * which wires the views and starts the first load.
 */
class SelectCircleSingleCategoryFragment :
    BaseVBFragment<ActivitySearchCirclesBinding>() {
    /**
     * Main list adapter, created in initView and attached to xrvContent; showEmpty checks its data
     * to decide whether the empty view shows.
     */
    private var adapter: BaseRecyclerAdapter<ForumSubjectData, BaseRecycleViewHolder>? = null
    /**
     * Set only once, on the first successful load that leaves at least one recent circle; while it
     * is non-null, later loads skip the recent-row setup entirely.
     */
    private var recentAdapter: BaseRecyclerAdapter<ForumSubjectData, BaseRecycleViewHolder>? = null
    /**
     * Sort value sent with each request; it starts at 1 to match tab 0, which initView selects
     * first.
     */
    private var currentSortType = 1
    /**
     * Search text sent with each request; only the keyboard search action replaces it.
     */
    private var currentSearchCircles = ""
    /**
     * Recent circles the success callback prunes in place, removing entries missing from the
     * loaded list, before showing them.
     */
    var recentSelectForumSubjectDataArray: MutableList<ForumSubjectData> = userRecentPublishCircle

    private fun showEmpty() {
        mViewBinding.trvEmpty.visibility = if (adapter?.data.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Stops the loading view's animation without showing an error page.
     */
    override fun disMissProgress() {
        mViewBinding.loadingView.stopLoading()
    }

    /**
     * Called for the first load, on tab changes, on searches and on pull-to-refresh; only
     * LoadType.LOAD shows the full-screen loading view, while FLASH relies on the list's own
     * refresh indicator.
     */
    fun getData(loadType: LoadType) {
        if (loadType == LoadType.LOAD) {
            mViewBinding.loadingView.startLoading("正在加载...")
        }
        // "0" or an empty id both mean "all categories"
        if ((requireActivity() as SelectCirclesActivity).categoryId == "0") {
            (requireActivity() as SelectCirclesActivity).categoryId = null
        } else if ((requireActivity() as SelectCirclesActivity).categoryId != null && (requireActivity() as SelectCirclesActivity).categoryId!!.isEmpty()) {
            (requireActivity() as SelectCirclesActivity).categoryId = null
        }
        // Request code 0 here matches the netRequestCode on the success and fail handlers below,
        // which is how the result is routed back to them.
        CreateTaskFactory.createTask(
            object : NetCallBack() {

                // Receives the loaded circles; each branch ends with notifyComplete so the list's
                // loading state is always cleared.
                @MvpNetResult(isSuccess = true, netRequestCode = 0)
                fun success(
                    forumSubjectDataList: List<ForumSubjectData>?
                ) {
                    // An empty result shows the empty page without retry and clears the list.
                    if (forumSubjectDataList.isNullOrEmpty()) {
                        mViewBinding.loadingView.stopLoadingError(
                            R.mipmap.defaultpage_collection,
                            getString(R.string.forum_VideoCommentFragment_empty),
                            false
                        )
                        mViewBinding.xrvContent.notifyComplete(
                            loadType,
                            emptyList<ForumSubjectData>(),
                            false
                        )
                    } else {
                        mViewBinding.loadingView.stopLoading()
                        if (recentSelectForumSubjectDataArray.isNotEmpty()) {
                            // Guards the recent-row setup so the item decoration and adapter are
                            // added only once; adding a decoration again would stack the spacing.
                            if (recentAdapter == null) {
                                // drop recently used circles that are not in the loaded list
                                val iterator =
                                    recentSelectForumSubjectDataArray.iterator()
                                // Example: recent ids [3, 7] and loaded ids [7, 9] leave only 7 in
                                // the recent list, because 3 matches no loaded id and is removed
                                // through the iterator, which avoids a concurrent modification
                                // error.
                                while (iterator.hasNext()) {
                                    val recentLog = iterator.next()
                                    var circle_iscontains = false
                                    for (category in forumSubjectDataList) {
                                        if (category.id == recentLog.id) {
                                            circle_iscontains = true
                                        }
                                    }

                                    if (!circle_iscontains) {
                                        iterator.remove()
                                    }
                                }
                                // If pruning removed every recent circle, both recent views keep
                                // their layout visibility and recentAdapter stays null, so the
                                // next successful load tries the setup again.
                                if (recentSelectForumSubjectDataArray.isNotEmpty()) {
                                    mViewBinding.tvRecentUsedCircles.visibility = View.VISIBLE
                                    mViewBinding.rvRecentUsedCircles.visibility = View.VISIBLE
                                    val layoutManager = RecentFlowLayoutManager()
                                    mViewBinding.rvRecentUsedCircles.layoutManager = layoutManager
                                    mViewBinding.rvRecentUsedCircles.addItemDecoration(
                                        NewsSearchItemDecoration(
                                            resources.getDimension(R.dimen.news_topic_group_space)
                                                .toInt(),
                                            resources.getDimension(R.dimen.new_news_search_item_bottomSpace)
                                                .toInt()
                                        )
                                    )
                                    val adapter =
                                        object :
                                            BaseRecyclerAdapter<ForumSubjectData, BaseRecycleViewHolder>(
                                                R.layout.forum_item_recent_selected_subject
                                            ) {
                                            override fun setViewData(
                                                holder: BaseRecycleViewHolder,
                                                item: ForumSubjectData,
                                                position: Int
                                            ) {
                                                holder.setText(
                                                    R.id.tv_title,
                                                    item.title
                                                )
                                            }
                                        }
                                    recentAdapter = adapter
                                    adapter.setData(recentSelectForumSubjectDataArray)
                                    // Same selection flow as the main list: fetch this circle's
                                    // tags by id, then either let the user pick tags or report the
                                    // circle directly.
                                    adapter.setOnItemClickListener(OnItemClickListener { childView, data, childPosition ->
                                        data?.let {
                                            CreateTaskFactory.createTask(
                                                object : NetCallBack() {
                                                    @MvpNetResult
                                                    fun success(
                                                        tagData: List<ForumTagData>?
                                                    ) {
                                                        // A null or empty tag list skips the dialog and
                                                        // passes null tags to the activity.
                                                        if (tagData != null && tagData.isNotEmpty()) {
                                                            showTagSelectDialog(
                                                                tagData,
                                                                it
                                                            )
                                                        } else {
                                                            (requireActivity() as SelectCirclesActivity).onSelectedCircles(
                                                                it,
                                                                null
                                                            )
                                                        }
                                                    }
                                                },
                                                NetApiInstance.netApi.getSubjectTagList(
                                                    it.id
                                                ),
                                                0
                                            )
                                        }

                                    })

                                    mViewBinding.rvRecentUsedCircles.adapter = adapter
                                }
                            }
                        }
                        // Hands the loaded circles to the list for the given load type; false
                        // keeps load more off, matching setLoadMoreEnable(false).
                        mViewBinding.xrvContent.notifyComplete(
                            loadType,
                            forumSubjectDataList,
                            false
                        )
                    }
                }

                // On a network failure the loading view shows the error message with retry
                // enabled, and the list is completed with no items.
                @MvpNetResult(isSuccess = false, netRequestCode = 0)
                fun fail(errorMsg: String, errorCode: Int) {
                    mViewBinding.loadingView.stopLoadingError(R.mipmap.defaultpage_404, errorMsg, true)
                    mViewBinding.xrvContent.notifyComplete(
                        loadType,
                        emptyList<ForumSubjectData>(),
                        false
                    )
                }
            },
            NetApiInstance.netApi.getSubjectsInCategory(
                GetCirclesInCategoryRequest(
                    (requireActivity() as SelectCirclesActivity).publishType,
                    (requireActivity() as SelectCirclesActivity).categoryId,
                    currentSortType,
                    currentSearchCircles
                )
            ),
            0
        )
    }

    /**
     * The dialog's callback passes the circle and the tags chosen in the dialog to
     * onSelectedCircles; the third argument is passed as null.
     */
    fun showTagSelectDialog(tagData: List<ForumTagData>, subjectData: ForumSubjectData) {
        TagSelectDialog.newInstance(
            subjectData,
            tagData,
            null,
            object : TagSelectDialog.TagSelectCallback {
                override fun onSelected(
                    dialog: DialogFragment, tagData: List<ForumTagData>
                ) {
                    (requireActivity() as SelectCirclesActivity).onSelectedCircles(
                        subjectData,
                        tagData
                    )
                }
            }
        ).show(
            requireActivity().supportFragmentManager,
            "TagSelectDialog"
        )
    }

    /**
     * Setup order matters: the adapter is attached to xrvContent before getData(LoadType.LOAD)
     * runs, so the first result has a list to fill.
     */
    override fun initView(mViewBinding: ActivitySearchCirclesBinding) {
        // Builds the hint and title from oldSelectTopicText with a fixed word removed; if that
        // text is null, only the fixed prefix and suffix remain.
        mViewBinding.retSearch.hint = "输入${
            oldSelectTopicText?.replace("选择", "") ?: ""
        }名称"
        mViewBinding.tvSearchTitle.text = "全部${
            oldSelectTopicText?.replace("选择", "") ?: ""
        }"
        mViewBinding.vtlVTabHotNew.setTabAdapter(CircleTabAdapter())
        mViewBinding.vtlVTabHotNew.setCurrentTab(0)
        // Highlights the first tab after a 10 ms post instead of at once; it looks up child 0 of
        // contentLayout, so that child must exist by then.
        mViewBinding.vtlVTabHotNew.postDelayed(object :Runnable{
            override fun run() {
                mViewBinding.vtlVTabHotNew.selectText(
                    mViewBinding.vtlVTabHotNew.contentLayout.getChildAt(0), true, 0
                )
            }
        }, 10)
        // first tab sorts with type 1, the other with type 0
        mViewBinding.vtlVTabHotNew.setOnTabChangeListener { _, tabIndex ->
            currentSortType = if (tabIndex == 0) 1 else 0
            // Each tab change reloads with the full loading view, using the new sort value and the
            // current search text.
            getData(LoadType.LOAD)
        }
        // Binds one circle row: title, optional level icon, discussion count, a description with
        // optional links, and the circle icon.
        adapter = object :
            BaseRecyclerAdapter<ForumSubjectData, BaseRecycleViewHolder>(
                R.layout.forum_item_search_circles_layout
            ) {
            override fun setViewData(
                holder: BaseRecycleViewHolder,
                item: ForumSubjectData,
                position: Int
            ) {
                holder.setText(R.id.rtvName, item.title)
                val ivLevel: ImageView = holder.getView(R.id.ivLv) as ImageView
                // The level icon shows only when showSubjectLevel() returns 1 and the item has a
                // level image; INVISIBLE still reserves the icon's space, so rows stay aligned.
                if (showSubjectLevel() == 1) {
                    if (item.level.isNullOrEmpty()) {
                        ivLevel.visibility = View.INVISIBLE
                    } else {
                        ivLevel.visibility = View.VISIBLE
                        GlideApp.with(ivLevel).load(item.level)
                            .into(ivLevel)
                    }
                } else {
                    ivLevel.visibility = View.INVISIBLE
                }
                // A null discussCount is shown as 0 followed by the fixed suffix.
                holder.setText(
                    R.id.rtvDiscussCount,
                    "${item.discussCount ?: 0}讨论"
                )
                val message = holder.getView(R.id.rtvMessage) as RoundTextView
                // Text choice: with no placeholderIntro the row shows content; with an intro but
                // no links it shows the intro as is; otherwise links are spliced in below.
                if (!TextUtils.isEmpty(item.placeholderIntro)) {
                    if (item.introLinks == null || item.introLinks!!.isEmpty()) {
                        message.text = item.placeholderIntro
                    } else {
                        // replace each placeholder with its link name and make it clickable
                        var text = SpannableStringBuilder(item.placeholderIntro)
                        // Example: intro "Join {a} now", placeholder "{a}", name "Chat": indexOf
                        // gives 5, characters 5 to 8 become "Chat", and the span covers 5 to 9.
                        // Only the first occurrence of each placeholder is replaced.
                        for (it in item.introLinks!!) {
                            if (!it.placeholder.isNullOrEmpty()) {
                                if (text.contains(it.placeholder!!)) {
                                    val index = text.indexOf(it.placeholder!!)
                                    text = text.replace(
                                        index,
                                        index + it.placeholder!!.length,
                                        it.name ?: ""
                                    )
                                    // The span's end uses the name's length, not the
                                    // placeholder's, because it covers the inserted text; a null
                                    // name inserts "" and gives a span of zero length.
                                    text.setSpan(
                                        object : ClickableSpan() {
                                            override fun onClick(widget: View) {
                                                JumpUtils.activityJump(
                                                    this@SelectCircleSingleCategoryFragment,
                                                    it.url
                                                )
                                            }

                                            override fun updateDrawState(ds: TextPaint) {
                                                // Links are drawn in a fixed blue without an
                                                // underline, overriding the default link style.
                                                ds.color = Color.parseColor("#0066EC")
                                                ds.isUnderlineText = false
                                            }
                                        }, index, index + (it.name?.length ?: 0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                            }
                        }
                        message.text = text
                        // LinkMovementMethod is needed for the ClickableSpan taps to reach
                        // onClick.
                        message.movementMethod = LinkMovementMethod.getInstance()
                    }
                } else {
                    message.text = item.content
                }
                // Loads the circle icon, falling back to the default picture while it loads and if
                // loading fails.
                val header = holder.getView(R.id.ivHeader) as ImageView
                Glide.with(header)
                    .load(item.subjectIco)
                    .placeholder(R.drawable.news_bg_pic_default)
                    .error(R.drawable.news_bg_pic_default)
                    .into(header)
            }
        }
        // Tapping a circle fetches its tag list; non-empty tags open the tag dialog, while null or
        // empty tags report the circle with null tags.
        adapter!!.setOnItemClickListener(OnItemClickListener { childView, data, childPosition ->
            data?.let {
                CreateTaskFactory.createTask(
                    object : NetCallBack() {
                        @MvpNetResult
                        fun success(
                            tagData: List<ForumTagData>?
                        ) {
                            if (tagData != null && tagData.isNotEmpty()) {
                                showTagSelectDialog(tagData, it)
                            } else {
                                (requireActivity() as SelectCirclesActivity).onSelectedCircles(
                                    it,
                                    null
                                )
                            }
                        }
                    },
                    NetApiInstance.netApi.getSubjectTagList(it.id),
                    0
                )
            }

        })
        mViewBinding.xrvContent.adapter = adapter
        getData(LoadType.LOAD)
        // Results come back in one batch, so load more stays off and only pull-to-refresh is
        // wired.
        mViewBinding.xrvContent.setLoadMoreEnable(false)
        mViewBinding.xrvContent.setXRecyclerViewListener(object :
            XRecyclerView.XRecyclerViewListener {
            // Refresh reloads with the current sort and search values without the full-screen
            // loading view.
            override fun onFlash() {
                getData(LoadType.FLASH)
            }

            override fun loadMore() {
            }
        })
        // Only the keyboard search action is handled; returning false for other actions leaves
        // them to the default handling.
        mViewBinding.retSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Util.hideSoftInput(requireActivity())
                val key = mViewBinding.retSearch.text.toString()
                // An empty box clears the search, so the next request is sent with no search text.
                currentSearchCircles = if (key.isEmpty()) "" else key
                getData(LoadType.LOAD)
                // Returning true consumes the search action after the soft keyboard is hidden and
                // the reload has started.
                return@setOnEditorActionListener true
            }
            false
        }

        // Opens the soft keyboard on the search box as soon as the view is set up.
        ARE_ToolbarDefault.showKeyboard(mViewBinding.retSearch)
    }
}
