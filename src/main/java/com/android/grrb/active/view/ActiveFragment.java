/*
 * Fragment that lists the articles of one column, chosen by the 'intent_cid' argument, with
 * pull-to-refresh and load-more. Initial load and refresh request the first page, which replaces
 * mData. Load-more requests the page after the last item and appends it. Each callback edits mData
 * and then notifies the adapter that was given mData in initView. A failed first load shows the
 * error and falls back to the column's cached list in ACache, if there is one.
 */
package com.android.grrb.active.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.grrb.ActivityUtils;
import com.android.grrb.R;
import com.android.grrb.active.adapter.ActiveListAdapter;
import com.android.grrb.base.BaseFragment;
import com.android.grrb.helper.cache.ACache;
import com.android.grrb.home.bean.AllColumnMessage;
import com.android.grrb.home.bean.Article;
import com.android.grrb.home.present.AllColumnPresentImp;
import com.android.grrb.viewutils.ToastUtils;
import com.android.grrb.welcome.callback.RefreshLoadMoreCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class ActiveFragment extends BaseFragment implements RefreshLoadMoreCallback<AllColumnMessage>
{

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView      mRecycler;


    /**
     * Backing list passed to the adapter in initView. It is cleared on first-page success and on
     * cache fallback, and appended to on load-more.
     */
    private ArrayList<Article> mData=new ArrayList<>();

    private ActiveListAdapter mNewsAdapter;
    private View mEmptyView;
    private TextView mEmptyText;
    private View mNoDataView;
    private ImageView mLoadingView;
    private int          mCid;


    public static ActiveFragment newInstance(Bundle args)
    {
        ActiveFragment fragment = new ActiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getBundle(Bundle arguments)
    {
        super.getBundle(arguments);
        // getInt returns 0 when the key is absent, so a fragment built without 'intent_cid'
        // requests column 0.
        mCid = arguments.getInt("intent_cid");
    }

    @Override
    protected void initNet()
    {
        super.initNet();
        // Offset 0 and file ID 0 request the column from its start.
        new AllColumnPresentImp().getArticleList(mCid,"",0, 0,true, this);
    }

    @Override
    protected void refreshListenner(SmartRefreshLayout refreshLayout)
    {
        super.refreshListenner(refreshLayout);
        // Refresh reruns the first-page request.
        initNet();
    }

    @Override
    protected void loadMoreListener(SmartRefreshLayout refreshLayout)
    {
        super.loadMoreListener(refreshLayout);
        int offset = 0;
        int fileId = 0;
        // Paging cursor. With 20 items loaded, offset is 20 and fileId is the 20th item's file ID.
        // With none loaded, both stay 0, which matches the first-page request.
        if (mData.size() > 0)
        {
            fileId = mData.get(mData.size() - 1).getFileID();
            offset = mData.size();
        }
        new AllColumnPresentImp().getArticleList(mCid,"",offset, fileId,false, this);
    }

    @Override
    public int getLayoutID()
    {
        return R.layout.fragment_articlelist;
    }

    @Override
    protected void initView(View view)
    {
        super.initView(view);
        setRefreshAndLoadMoreListener(refreshLayout);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mActivity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        mRecycler.setLayoutManager(linearLayoutManager);
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setHasFixedSize(true);
        mRecycler.setFocusable(false);
        mNewsAdapter=new ActiveListAdapter(R.layout.item_active_recycler);
        mNewsAdapter.setNewData(mData);
        mRecycler.setAdapter(mNewsAdapter);
        // Reads the adapter's current data at the clicked position and routes to the detail screen
        // using the context of the fragment's root view.
        mNewsAdapter.setOnItemClickListener((adapter,view1,posiotion)->{
            Article data=( Article)mNewsAdapter.getData().get(posiotion);
            ActivityUtils.routeNewsLinkDetailsActivity(view.getContext(), data);
        });
        mRecycler.setAdapter(mNewsAdapter);
        // The empty layout shows while the adapter has no data. Its loading text and animated
        // loading image are set up just below.
        mNewsAdapter.setEmptyView(R.layout.layout_loading_empty);

        mEmptyView = mNewsAdapter.getEmptyLayout();
        mEmptyText = mEmptyView.findViewById(R.id.text);
        mNoDataView = mEmptyView.findViewById(R.id.linear_emptyview);
        mLoadingView = mEmptyView.findViewById(R.id.loading_view);
        mEmptyText.setText(getString(R.string.emptyview_loading));
        Glide.with(this).load(R.drawable.loading)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(mLoadingView);
    }

    @Override
    public void onSuccess(AllColumnMessage news)
    {
        // A successful first page replaces the list instead of appending, so refreshing does not
        // duplicate rows.
        mData.clear();
        mData.addAll(news.getList());
        mNewsAdapter.notifyDataSetChanged();
        setLoadMoreEnable(mData);
    }

    @Override
    public void onFail(String error)
    {
        ToastUtils.showShort(mActivity, error);
        // Load-more state is updated before the cache check, so it runs even when there is no
        // cache.
        setLoadMoreEnable(mData);
        String articeCache =
                ACache.get(mActivity).getAsString("file_name_article_cache_" + mCid);
        if (TextUtils.isEmpty(articeCache))
        {
            return;
        }
        AllColumnMessage articleList = new Gson().fromJson(articeCache, AllColumnMessage.class);
        mData.clear();
        mData.addAll(articleList.getList());
        mNewsAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadMore(AllColumnMessage news)
    {
        // Appends the next page, then passes the whole list to setLoadMoreEnable.
        mData.addAll(news.getList());
        mNewsAdapter.notifyDataSetChanged();
        setLoadMoreEnable(mData);
    }

    @Override
    public void loadMoreFail(String error)
    {
        ToastUtils.showShort(mActivity, error);
        // A failed next page keeps the existing rows and only updates the load-more state.
        setLoadMoreEnable(mData);
    }
}
