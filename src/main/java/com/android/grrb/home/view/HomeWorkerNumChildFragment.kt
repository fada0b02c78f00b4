/*
 * Shows a paged list of articles for one media ID taken from the fragment's bundle. The first
 * network call and pull-to-refresh both request the first page. Load-more requests the next page,
 * passing the last article's ID and the current item count. Every response lands in the single
 * mNewsData list, which the adapter displays and setEnable measures to switch load-more on or off.
 */
package com.android.grrb.home.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.grrb.databinding.FragmentArticlelistBinding
import com.android.grrb.extension.setEnable
import com.android.grrb.helper.AccountHelper
import com.android.grrb.viewutils.ToastUtils
import com.android.grrb.welcome.callback.RefreshLoadMoreCallback
import com.android.grrb.wemedia.adapter.WeMediaArtclesListAdapter
import com.android.grrb.wemedia.bean.ArticlesBean
import com.android.grrb.wemedia.present.WeMediaArticlePresent
import com.android.grrb.workenum.bean.MediaNewsListBean
import com.android.vellavio.base.BaseChildLazyFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class HomeWorkerNumChildFragment : BaseChildLazyFragment() {

    companion object {
        fun get(bundle: Bundle?): HomeWorkerNumChildFragment {
            val fragment = HomeWorkerNumChildFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var mBind: FragmentArticlelistBinding

    private var mArticleAdapter: WeMediaArtclesListAdapter? = null
    /**
     * The same list instance is handed to the adapter and to setEnable. It is cleared or appended
     * to but never reassigned, so the adapter keeps seeing current data.
     */
    private val mNewsData: ArrayList<ArticlesBean> = arrayListOf()
    private var mMediaID: Int = 0

    override fun getFragmentView(container: ViewGroup?): View {
        mBind = FragmentArticlelistBinding.inflate(layoutInflater, container, false)
        return mBind.root
    }

    override fun getBundle(bundle: Bundle?) {
        super.getBundle(bundle)
        // A null bundle throws here. A bundle without the key gives media ID 0.
        mMediaID = bundle!!.getInt("mediaID", 0)
    }

    override fun initView() {
        super.initView()
        mBind.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                getArticleList(true)
            }

            override fun onLoadMore(refreshlayout: RefreshLayout) {
                getArticleList(false)
            }
        })
        mArticleAdapter = WeMediaArtclesListAdapter(mNewsData, true)

        // Repeats the settings that RecyclerView.init applies, but fixed to vertical.
        val linearLayoutManager = LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        linearLayoutManager.isSmoothScrollbarEnabled = true
        linearLayoutManager.isAutoMeasureEnabled = true
        mBind.recycler.layoutManager = linearLayoutManager
        mBind.recycler.isNestedScrollingEnabled = false
        mBind.recycler.setHasFixedSize(true)
        mBind.recycler.isFocusable = false

        mBind.recycler.adapter = mArticleAdapter
        mArticleAdapter!!.setNewData(mNewsData)
    }

    override fun initNet() {
        super.initNet()
        getArticleList(true)

    }

    /**
     * The default zeros request the first page. On load-more with 20 items whose last article ID
     * is 985, the request carries 985 and 20 as its offsets.
     */
    private fun getArticleList(isRefresh: Boolean) {
        var flge: Int = 0
        var flags: Int = 0
        if (!isRefresh && mNewsData.isNotEmpty()) {
            flge = mNewsData[mNewsData.size - 1].articleID
            flags = mNewsData.size
        }
        WeMediaArticlePresent.getWeMediaNewArticles(mMediaID,
            0,
            AccountHelper.get().uid,
            AccountHelper.get().userDesign,
            0
            , flge,
            flags
            , isRefresh,
            object : RefreshLoadMoreCallback<MediaNewsListBean?> {
                override fun onSuccess(data: MediaNewsListBean?) {
                    val dataBean = data?.list
                    // An empty page on refresh still clears the items, notifies and calls
                    // setEnable; outside a refresh it returns and the existing items stay.
                    if (!isRefresh && dataBean != null && dataBean.size == 0) return
                    // The old items are cleared only when the response arrives, so they stay
                    // visible while the request is in flight.
                    if (isRefresh) {
                        mNewsData.clear()
                    }
                    if (dataBean != null) {
                        mNewsData.addAll(dataBean)
                        mArticleAdapter?.notifyDataSetChanged()
                    }
                    // Called even when the list is null, so the refresh spinner always stops. The
                    // load-more state then follows the list size modulo PAGE_NUM.
                    mBind.refreshLayout.setEnable(mNewsData)
                }


                override fun onFail(errorInfo: String) {
                    ToastUtils.showShort(mActivity, errorInfo)
                    // The list is left unchanged. setEnable still runs so the spinner stops and
                    // load-more matches the current item count.
                    mBind.refreshLayout.setEnable(mNewsData)
                }

                // Appends without clearing and returns early on an empty page.
                override fun loadMore(data: MediaNewsListBean?) {
                    val dataBean = data?.list
                    // A null list skips the append but still reaches setEnable. An empty list
                    // returns before it, so load-more is not finished here.
                    if (dataBean != null && dataBean.size == 0) return
                    if (dataBean != null) {
                        mNewsData.addAll(dataBean)
                        mArticleAdapter?.notifyDataSetChanged()
                    }
                    mBind.refreshLayout.setEnable(mNewsData)
                }


                override fun loadMoreFail(errorInfo: String) {
                    ToastUtils.showShort(mActivity, errorInfo)
                    // Same handling as onFail: the existing items stay and the load-more state is
                    // recomputed from their count.
                    mBind.refreshLayout.setEnable(mNewsData)
                }
            })
    }
}
