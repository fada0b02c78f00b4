/*
 * Shows a column's articles in a two-column staggered grid with pull-to-refresh and load-more, and
 * adds an optional header image that links to another column. getBundle supplies the column id and
 * two flags, which initView needs when it builds the publish button and adapter. initNet asks for
 * the first page, and onSuccess replaces mData with it; onFail shows a toast and falls back to
 * cached JSON for the column. loadMoreListener sends the current count and the last article's
 * fileID as the paging cursor, and loadMore appends the result. A praise tap posts an event,
 * updates that article's count in place and records its fileID in a "#"-delimited cache string.
 */
package com.android.grrb.video

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.android.grrb.ActivityUtils
import com.android.grrb.R
import com.android.grrb.ReadApplication
import com.android.grrb.base.CommentSharePraiseAbsFragment
import com.android.grrb.greenhouse.listener.PraiseClickListener
import com.android.grrb.helper.cache.ACache
import com.android.grrb.home.bean.AllColumnMessage
import com.android.grrb.home.bean.Article
import com.android.grrb.home.bean.EventBean
import com.android.grrb.home.bean.FirstLevelColumn
import com.android.grrb.home.present.AllColumnPresentImp
import com.android.grrb.home.present.CollectPresent
import com.android.grrb.home.present.GetColumnsPresentImp
import com.android.grrb.utils.Loger
import com.android.grrb.video.adapter.PhotographerAdapter
import com.android.grrb.video.adapter.PhotographerItemDecoration
import com.android.grrb.viewutils.ToastUtils
import com.android.grrb.welcome.callback.RefreshLoadMoreCallback
import com.android.grrb.welcome.callback.RequestCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class PhotographerFragment : CommentSharePraiseAbsFragment(), RefreshLoadMoreCallback<AllColumnMessage> {

    /**
     * Column id taken from "intent_cid"; it is passed to the adapter, the publish route, every
     * article request and the column lookup.
     */
    private var mCid = 0
    private var mLoadingView: ImageView? = null
    private var mEmptyView: View? = null
    private var mEmptyText: TextView? = null
    private var mNoDataView: View? = null
    private var mTextPublish: TextView? = null
    /**
     * When true, onSuccess skips the column lookup, so no header image is ever added.
     */
    private var isChildPage = false
    private var mShowPublish = false
    private var refreshLayout: SmartRefreshLayout? = null


    private var mRecycler: RecyclerView? = null
    internal var mNewsAdapter: PhotographerAdapter? = null
    /**
     * Backing list handed to the adapter by setNewData; each callback changes this list and then
     * notifies the adapter.
     */
    internal val mData = ArrayList<Article>()
    private val presentImp = AllColumnPresentImp()
    private val getColumnsPresentImp = GetColumnsPresentImp()
    private var headImageView: ImageView? = null

    override fun getLayoutID(): Int {
        return R.layout.fragment_video_list
    }

    override fun initView(view: View) {
        super.initView(view)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        mRecycler = view.findViewById(R.id.recycler)
        mTextPublish = view.findViewById(R.id.text_publish)
        setRefreshAndLoadMoreListener(refreshLayout)
        if (mShowPublish) {
            mTextPublish?.visibility = View.VISIBLE
            mTextPublish?.setOnClickListener { ActivityUtils.routePublishActivity(mActivity, mCid) }
        } else {
            mTextPublish?.visibility = View.GONE
        }
        // The praise callback reports a data index, so it can index mData directly.
        mNewsAdapter = PhotographerAdapter(R.layout.item_photographer, mCid, object : PraiseClickListener {
            override fun praiseClick(position: Int, articleInternal: Article) {
                ACache.get(mActivity).getAsString("file_name_article_cache") // 读取点赞缓存，结果未使用

                val collectPresent = CollectPresent()
                // The string resource is parsed with toInt, which throws NumberFormatException if
                // it is not numeric.
                collectPresent.updateEvent(getString(R.string.post_sid).toInt(), articleInternal.fileID, 0, 2, object :
                    RequestCallback<EventBean> {
                    override fun onSuccess(bean: EventBean?) {
                        Loger.e("123", "点赞事件提交成功...........")
                        val countPraise: Int = bean?.countPraise ?: 0 // 如果bean不是null，则把bean中的内容赋值给countPraise，否则赋值为0
                        mData[position].countPraise = countPraise // 点赞的对象为position的文章，将这篇文章的点赞改为countPraise的值
                        // Adapter rows count header views before the data, so the header count is
                        // added; with one header, article 3 is row 4.
                        mNewsAdapter!!.notifyItemChanged(position + mNewsAdapter!!.headerLayoutCount)
                        val articleString = ACache.get(mActivity).getAsString("file_name_article_cache")
                        val builder = StringBuilder()
                        // Each id is wrapped in "#": praising 42 first gives "#42#", and then
                        // praising 7 gives "#42#7#".
                        if (TextUtils.isEmpty(articleString)) builder.append("#").append(articleInternal.fileID).append("#")
                        else builder.append(articleString).append(articleInternal.fileID).append("#")
                        ACache.get(mActivity).put("file_name_article_cache", builder.toString())
                    }

                    override fun onFail(message: String) {
                        Loger.e("123", "点赞事件提交失败...........")
                    }
                })
            }

            override fun clickTextTitle(position: Int) {

            }
        })

        mNewsAdapter!!.setNewData(mData)
        initRecyclerview(mRecycler)

        // Two vertical spans; GAP_HANDLING_NONE keeps the manager from moving items between spans
        // to fill gaps.
        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        manager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        manager.isAutoMeasureEnabled = true

        mRecycler!!.layoutManager = manager
        mRecycler!!.addItemDecoration(PhotographerItemDecoration(10))
        mRecycler!!.isNestedScrollingEnabled = false
        mRecycler!!.setHasFixedSize(true)
        mRecycler!!.isFocusable = false
        mRecycler!!.adapter = mNewsAdapter
        // The empty view shows while mData is empty and starts in its loading state, with the
        // animated image and the loading text; onSuccess and onFail switch it to the no-data text.
        mNewsAdapter!!.setEmptyView(R.layout.layout_loading_empty)

        mEmptyView = mNewsAdapter!!.emptyLayout
        mEmptyText = mEmptyView!!.findViewById(R.id.text)
        mNoDataView = mEmptyView!!.findViewById(R.id.linear_emptyview)
        mLoadingView = mEmptyView!!.findViewById(R.id.loading_view)
        mEmptyText?.text = getString(R.string.emptyview_loading)
        Glide.with(this).load(R.drawable.loading).diskCacheStrategy(DiskCacheStrategy.ALL).into(mLoadingView!!)
        mRecycler!!.adapter = mNewsAdapter

            // Opens the detail screen for the tapped article from the adapter's data list.
            mNewsAdapter!!.setOnItemClickListener { adapter, view, position ->
                val article = mNewsAdapter!!.data[position]
                ActivityUtils.routeNewsDetailsActivity(mActivity, article)
            }

    }

    override fun getPageContext(): Context {
        return mActivity
    }

    override fun getBundle(arguments: Bundle) {
        super.getBundle(arguments)
        // The keys here must match the Bundle passed to newInstance.
        mCid = arguments.getInt("intent_cid")
        isChildPage = arguments.getBoolean("intent_bool", false)
        mShowPublish = arguments.getBoolean("intent_show_publish")
    }

    override fun initNet() {
        super.initNet()
        // First page: position 0, fileId 0 and the true flag, with this fragment as callback.
        presentImp.getArticleList(mCid, "", 0, 0, true, this)
    }

    override fun refreshListenner(refreshAndLoadMoreListener: SmartRefreshLayout) {
        super.refreshListenner(refreshAndLoadMoreListener)
        initNet()
    }

    override fun loadMoreListener(refreshAndLoadMoreListener: SmartRefreshLayout) {
        super.loadMoreListener(refreshAndLoadMoreListener)
        // Paging cursor: with 20 articles whose last fileID is 981, the request sends position 20
        // and fileId 981; an empty list sends 0 and 0, like the first page but with the false
        // flag.
        var fileId = 0
        var position = 0
        if (mData.size > 0) {
            fileId = mData[mData.size - 1].fileID
            position = mData.size
        }
        // A new presenter is built for each load-more call, and this fragment is passed as its
        // callback.
        AllColumnPresentImp().getArticleList(mCid, "", position, fileId, false, this)
    }

    /**
     * Clears mData before anything else, so a null bean or null list leaves the grid empty with
     * the loading animation still showing.
     */
    override fun onSuccess(bean: AllColumnMessage?) {
        mData.clear()
        mNewsAdapter?.notifyDataSetChanged()
        if (bean != null && bean.list != null) {
            // An empty list turns the empty view from loading to the no-data message.
            if (bean.list.size == 0) {
                mLoadingView!!.visibility = View.GONE
                mNoDataView!!.visibility = View.VISIBLE
                mEmptyText!!.text = getString(R.string.str_no_data)
            } else {
                mData.addAll(bean.list)
                mNewsAdapter?.notifyDataSetChanged()
            }
        }
        // Load-more is enabled or disabled according to the list just loaded, and only after that
        // is the header lookup started.
        setLoadMoreEnable(mData)
        if (!isChildPage) getColumnsPresentImp.getColumns(mCid, mRequestCallback)
    }

    override fun onFail(message: String) {
        ToastUtils.showShort(mActivity, message)
        setLoadMoreEnable(mData)

        // Cached JSON is stored per column under "file_name_article_cache_" plus mCid; if present,
        // it replaces mData, removing the old rows and then inserting the cached ones.
        val asString = ACache.get(ReadApplication.getInstance()).getAsString("file_name_article_cache_" + mCid)
        if (!TextUtils.isEmpty(asString)) {
            val cache = Gson().fromJson(asString, AllColumnMessage::class.java)
            val size = mData.size
            mData.clear()
            mNewsAdapter!!.notifyItemRangeRemoved(0, size)
            mData.addAll(cache.list)
            mNewsAdapter!!.notifyItemRangeInserted(0, cache.list.size)
        }
        // Switches the empty view to no-data; it is seen only when mData is still empty.
        mLoadingView!!.visibility = View.GONE
        mNoDataView!!.visibility = View.VISIBLE
        mEmptyText!!.text = getString(R.string.str_no_data)
    }

    override fun loadMore(bean: AllColumnMessage?) {
        // The size is taken before the append so that only the new rows are notified: 20 existing
        // and 10 new give insert range (20, 10).
        val size = mData.size
        if (bean != null && bean.list != null) {
            mData.addAll(bean.list)
            mNewsAdapter?.notifyItemRangeInserted(size, mData.size - size)
        }
        setLoadMoreEnable(mData)
    }

    override fun loadMoreFail(message: String) {
        ToastUtils.showShort(mActivity, message)
        setLoadMoreEnable(mData)
    }

    /**
     * Handles the column lookup started in onSuccess and decides whether the grid gets a header
     * image.
     */
    private val mRequestCallback = object : RequestCallback<FirstLevelColumn> {
        override fun onSuccess(bean: FirstLevelColumn?) {
            val columnBean = bean?.column
            if ((columnBean == null) || (columnBean.keyword == null)) return
            val keyword = columnBean.keyword
            if (!keyword.contains("paike://")) return
            // Stops if the adapter is not built yet or the fragment is no longer added, so that
            // Glide and the inflater are not used without a host.
            if (mNewsAdapter == null || !isAdded) return
            // A header is already present, so only its image is reloaded, which keeps repeated
            // refreshes from stacking headers.
            if (mNewsAdapter!!.headerLayoutCount > 0) {
                if (headImageView != null) {
                    Glide.with(this@PhotographerFragment).load(columnBean.imgUrl).diskCacheStrategy(
                        DiskCacheStrategy.ALL
                    ).placeholder(R.drawable.new_list_nomal_item_image_big).into(headImageView!!)
                }
                return
            }
            mNewsAdapter!!.removeAllHeaderView()
            val headerView =
                LayoutInflater.from(context).inflate(R.layout.header_image_radio, null, false)
            mNewsAdapter!!.addHeaderView(headerView)
            headImageView = headerView.findViewById(R.id.image)
            if (headImageView != null) {
                Glide.with(this@PhotographerFragment).load(columnBean.imgUrl).diskCacheStrategy(
                    DiskCacheStrategy.ALL
                ).placeholder(R.drawable.new_list_nomal_item_image_big).into(headImageView!!)
            }
            if (headImageView != null) {
                headImageView!!.setOnClickListener {
                    val cid = columnBean.keyword.split("://")[1].toInt()
                    if (bean?.columns == null) return@setOnClickListener
                    val title = bean.columns[0].columnName ?: ""
                    ActivityUtils.routePhotoGrapher(context, cid, title)
                }
            }
        }

        override fun onFail(message: String) {

        }
    }

    /**
     * Count updates from the base class are ignored here; praise counts reach the grid through
     * mData in the praise callback.
     */
    override fun setCommentViewCount(commentCount: Int) {

    }

    override fun setPraiseViewCount(praiseCount: Int, praiseOnOff: Int) {

    }

    override fun setShareViewCount(shareCount: Int) {

    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?) = PhotographerFragment().apply { arguments = args }
    }

}
