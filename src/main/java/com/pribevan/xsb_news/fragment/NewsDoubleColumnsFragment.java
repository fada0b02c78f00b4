/*
 * Shows a news tab as a two-column staggered grid of vertical-video items, paged from the vertical
 * video list API. initView reads the grid dimensions and creates the request before handing over
 * to the base tab fragment, then optionally starts the first load. The other overrides are hooks
 * of the base tab fragment: adapter and layout manager setup, fetching, completion and jump
 * interception. Paging state lives in the request field: getNewsList fills its cursor from the
 * last adapter item on MORE and clears it otherwise. Item jumps are rewritten so live-room links
 * point at the vertical video pager path and channel-less items carry their video_resource_id.
 */
package com.pribevan.xsb_news.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.Utils;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.ItemDecoration.StaggeredGridLayoutItemDecoration;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.adapter.NewsDoubleColumnsAdapter;
import com.pribevan.xsb_news.presenter.NewsFragmentPresenter;
import com.pribevan.xsb_news.request.NewsDetailVerticalVideoViewPagerRequest;
import com.pribevan.xsb_news.request.NewsListRequest;
import com.pribevan.xsb_news.response.NewsListResponse;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsTab;

public class NewsDoubleColumnsFragment extends NewsTabFragment
{
    /**
     * Pixel gap between the two columns; the 7 is only a starting value, replaced from the
     * news_double_columns_space dimension in initView.
     */
    int gridSpace = 7;
    NewsDoubleColumnsAdapter newsDoubleColumnsAdapter;
    StaggeredGridLayoutManager staggeredGridLayoutManager;
    StaggeredGridLayoutItemDecoration staggeredGridLayoutItemDecoration;

    /**
     * Stores the tab, and whether initView should start loading at once, in the arguments, so both
     * values are kept when the system recreates the fragment.
     */
    public static NewsDoubleColumnsFragment getInstance(NewsTab newsTab, boolean needLoadData)
    {
        Bundle arguments = new Bundle();
        arguments.putParcelable("NewsTab", newsTab);
        arguments.putBoolean("loadData", needLoadData);
        NewsDoubleColumnsFragment newsTabFragment = new NewsDoubleColumnsFragment();
        newsTabFragment.setArguments(arguments);
        return newsTabFragment;
    }

    @Override
    public boolean adapterDataEmpty()
    {
        // A null adapter counts as empty, so this returns true before initAdapter has run.
        return newsDoubleColumnsAdapter == null || Utils.isEmpty(newsDoubleColumnsAdapter.getData());
    }

    @Override
    public String getAdapterLastSort_number()
    {
        // Returns null both before the adapter exists and when it has no items; otherwise it
        // returns the sort_number of the last loaded item.
        if(newsDoubleColumnsAdapter == null)return null;
        int count = Utils.getSize(newsDoubleColumnsAdapter.getData());
        if(count == 0)return null;
        return newsDoubleColumnsAdapter.getData().get(count - 1).sort_number;
    }

    @Override
    public int getAdapterListCount()
    {
        return newsDoubleColumnsAdapter == null ? 0 : Utils.getCount(newsDoubleColumnsAdapter.getData());
    }

    @Override
    public void getNewsList(NewsListRequest request, final LoadType type)
    {
        // The page size is set on the passed request, while the call below sends the request
        // field; only channel_id is carried over from the parameter, with an empty string turned
        // into null.
        request.size = 20;
        this.request.channel_id = TextUtils.isEmpty(request.channel_id) ? null : request.channel_id;
        // Paging cursor: with no channel the last item's video_resource_id is sent, with a channel
        // its id_2. Every other load type clears both, so the list starts from the top.
        if(type == LoadType.MORE)
        {
            int count = Utils.getSize(newsDoubleColumnsAdapter.getData());
            if(count > 0)
            {
                if(TextUtils.isEmpty(this.request.channel_id))this.request.video_resource_id = newsDoubleColumnsAdapter.getData().get(count - 1).video_resource_id;
                else this.request.id = newsDoubleColumnsAdapter.getData().get(count - 1).id_2;
            }
        }
        else
        {
            this.request.video_resource_id = null;
            this.request.id = null;
        }
        // Both callbacks pass the original load type on to the base success and failure handlers.
        CreateTaskFactory.createTask(NewsApplication.getApiService()
                .getVerticalVideoList(this.request), new NetCallBack()
        {
            @MvpNetResult(isSuccess = false)
            public void error(String msg, int code)
            {
                getNewsListFail(msg, code, type);
            }

            @MvpNetResult
            public void success(NewsListResponse newsListResponse)
            {
                getNewsListSuccess(newsListResponse, type);
            }
        });
    }

    @Override
    public void initAdapter()
    {
        if(xrv_news_tab != null)
        {
            // Column width is the screen width minus the outer margin on both sides and the single
            // gap between columns, halved. For a 1080 px screen, 30 px margins and a 20 px gap:
            // (1080 - 60 - 20) / 2 = 500 px.
            int width = (DensityUtil.getScreenWidth(getContext()) - new_news_item_space * 2 - gridSpace) / 2;
            // The adapter is created once, but the click listener is attached again on every call.
            if(newsDoubleColumnsAdapter == null)
            {
                xrv_news_tab.setXRecyclerViewListener(this).setAdapter(newsDoubleColumnsAdapter = new NewsDoubleColumnsAdapter(width));
            }
            newsDoubleColumnsAdapter.setOnItemClickListener((v, bean, position) -> onItemClick(v, bean, position));
        }
    }

    @Override
    public void interceptJumpNewsBean(NewsBean item)
    {
        // A live-room URL keeps its scheme, host and query, but its path is replaced with the
        // vertical video pager path.
        if(!TextUtils.isEmpty(item.url))
        {
            Uri uri = Uri.parse(item.url);
            if(TextUtils.equals(uri.getPath(), XSBCoreApplication.getInstance()
                    .getString(R.string.path_LiveRoomActivity)))
                item.url = uri.buildUpon()
                        .path(XSBCoreApplication.getInstance()
                                .getString(R.string.news_type_NewsDetailVerticalVideoViewPagerActivity_Path))
                        .build()
                        .toString();
        }
        // For channel-less lists, an item with a video_resource_id gets doc_type 9 unless it is
        // already 8, and the id is appended as a query parameter. The contains check stops a
        // second jump on the same bean from adding it twice.
        if(request != null && TextUtils.isEmpty(request.channel_id) && !TextUtils.isEmpty(item.url) && !item.url.contains("video_resource_id"))
        {
            if(!TextUtils.isEmpty(item.video_resource_id))
            {
                if(item.doc_type != 8)
                    item.doc_type = 9;
                item.url = Uri.parse(item.url).buildUpon()
                        .appendQueryParameter("video_resource_id", item.video_resource_id)
                        .build()
                        .toString();
            }
        }
    }

    @Override
    protected boolean hasAds()
    {
        // Ads are turned off for this grid.
        return false;
    }

    @Override
    public void notifyComplete(LoadType type, NewsListResponse newsListResponse)
    {
        if(xrv_news_tab != null)
        {
            // Whether more pages exist is judged from the returned article list through
            // Utils.hasMore.
            xrv_news_tab.notifyCompleteItemRange(type,
                    newsListResponse.article_list,
                    Utils.hasMore(newsListResponse.article_list));
        }
    }

    /**
     * Outer item margin and bottom spacing in pixels; both are zero until initView reads them from
     * dimension resources.
     */
    int news_double_columns_bottom_space, new_news_item_space;

    @Override
    public void setRecyclerViewLayoutManager()
    {
        if(xrv_news_tab != null)
        {
            // The layout manager and the decoration are each guarded by a null check, so repeated
            // calls do not add a second decoration and double the spacing.
            if(staggeredGridLayoutManager == null)
            {
                staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                        StaggeredGridLayoutManager.VERTICAL);
                // GAP_HANDLING_NONE stops the layout manager from moving items between spans to
                // close gaps, so items keep their column while scrolling.
                staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                xrv_news_tab.setLayoutManager(staggeredGridLayoutManager);
            }
            if(staggeredGridLayoutItemDecoration == null)
                xrv_news_tab.addItemDecoration(staggeredGridLayoutItemDecoration = new StaggeredGridLayoutItemDecoration(
                        new_news_item_space,
                        gridSpace,
                        news_double_columns_bottom_space));
        }
    }

    @Override
    public void initView(View view, NewsFragmentPresenter presenter)
    {
        // The request and all dimension values are set before super.initView, so anything that
        // uses them during the base setup already sees real values instead of null or zero.
        request = new NewsDetailVerticalVideoViewPagerRequest();
        // setTitleViewGone has an effect only if it is called before this point.
        if(isTitleViewGone)Utils.setVisibility(newsTitleView, View.GONE);
        gridSpace = getResources().getDimensionPixelSize(R.dimen.news_double_columns_space);
        news_double_columns_bottom_space = getResources().getDimensionPixelSize(R.dimen.news_double_columns_bottom_space);
        new_news_item_space = getResources().getDimensionPixelSize(R.dimen.new_news_item_space);
        super.initView(view, presenter);
        Bundle bundle = getArguments();
        // Missing arguments mean no automatic first load.
        boolean loadData = bundle != null && bundle.getBoolean("loadData");
        if(loadData)
        {
            loadData(LoadType.LOAD);
        }
    }

    NewsDetailVerticalVideoViewPagerRequest request;
    boolean isTitleViewGone;

    public void setTitleViewGone(boolean titleViewGone)
    {
        isTitleViewGone = titleViewGone;
    }
}
