/*
 * Shows the articles the signed-in user has created, in a pull-to-refresh list that loads further
 * pages. Requests to GetMyCreatArticlesPresent pass an offset, a page size of 20, and a flag that
 * is true for the first load or refresh and false for load-more. onSuccess replaces the contents
 * of mData and loadMore appends to them. The list object itself is shared with the adapter and
 * click listener and is never reassigned. Every outcome ends with over().
 */
package com.android.grrb.user.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.grrb.ActivityUtils;
import com.android.grrb.R;
import com.android.grrb.base.BaseFragment;
import com.android.grrb.home.adapter.UserArtilcesAdapter;
import com.android.grrb.home.bean.Article;
import com.android.grrb.home.bean.MyCollectArticleBean;
import com.android.grrb.home.listener.NewsAdapterClickListener;
import com.android.grrb.home.present.GetMyCreatArticlesPresent;
import com.android.grrb.utils.Loger;
import com.android.grrb.welcome.callback.RefreshLoadMoreCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class MyCreatArticlesFragment extends BaseFragment implements RefreshLoadMoreCallback<MyCollectArticleBean> {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    private UserArtilcesAdapter mNewsAdapter;
    /**
     * Offset for the next request: 0 for the first load and refresh, and the number of rows
     * already loaded for load-more.
     */
    private int rowNum = 0;
    private int lastFileId = 0;
    private GetMyCreatArticlesPresent mPresent;
    /**
     * The adapter and NewsAdapterClickListener both use this exact list, so its contents must be
     * changed in place and the field never reassigned.
     */
    private ArrayList<Article> mData = new ArrayList<>();


    @Override
    protected void initView(View view) {
        super.initView(view);
        setRefreshAndLoadMoreListener(refreshLayout);

        //新闻数据List
        mNewsAdapter = new UserArtilcesAdapter(R.layout.item_usercenter_article);
        mNewsAdapter.setNewData(mData);
        mNewsAdapter.setOnItemClickListener(new NewsAdapterClickListener(mData));

        // The layout manager uses the host activity as its context, where the collect-list
        // fragment uses getContext().
        mRecycler.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setHasFixedSize(true);
        mRecycler.setFocusable(false);
        mRecycler.setAdapter(mNewsAdapter);
        //没有数据的时候现实的view
        mNewsAdapter.setEmptyView(R.layout.layout_no_data_new);
        refreshLayout.setEnableLoadMore(true);
    }

    public static MyCreatArticlesFragment newInstance(Bundle bundle) {
        MyCreatArticlesFragment fragment = new MyCreatArticlesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void getBundle(Bundle bundle) {
        super.getBundle(bundle);
    }

    @Override
    protected void refreshListenner(SmartRefreshLayout refreshLayout) {
        super.refreshListenner(refreshLayout);
        rowNum = 0;
        // The page size of 20 is sent with every request, both on refresh and on load-more.
        mPresent.getMyCreatArticles(mUid,rowNum,20, true,this);
    }

    @Override
    protected void loadMoreListener(SmartRefreshLayout refreshLayout) {
        super.loadMoreListener(refreshLayout);
        // Example: after one full page of 20 rows, load-more requests 20 rows starting at offset
        // 20.
        rowNum = mData.size();
        mPresent.getMyCreatArticles(mUid,rowNum,20,false,this);
    }

    @Override
    public void loadMoreFail(String msg) {
        over();
    }
    @Override
    public int getLayoutID() {
        return R.layout.fragment_articlelist;
    }

    @Override
    protected void initNet() {
        mPresent = new GetMyCreatArticlesPresent();

        // Without an account, the login screen opens and the host activity finishes. No request
        // is made in that case.
        if (getAccountInfo()==null){
            // The login screen opens and the host activity finishes, so this fragment goes away
            // without sending any request.
            ActivityUtils.routeLoginActivity(mActivity);
            mActivity.finish();
            return;
        }
        mPresent.getMyCreatArticles(mUid,rowNum,20,true,this);
    }

    @Override
    public void onSuccess(MyCollectArticleBean result) {
        // getList() must not be null, since ArrayList.addAll throws NullPointerException on a null
        // argument.
        ArrayList<Article> news = result.getList();
        // Clearing before adding makes a refresh replace the rows instead of appending a duplicate
        // first page.
        mData.clear();
        mData.addAll(news);
        mNewsAdapter.notifyDataSetChanged();
        over();
    }

    @Override
    public void onFail(String msg) {
        // Only logs the message and stops the indicator, and rows already displayed stay
        // unchanged.
        Loger.e("123", "列表加载错误---------"+msg);
        over();
    }

    @Override
    public void loadMore(MyCollectArticleBean result) {
        ArrayList<Article> news = result.getList();
        // New rows go at the end, so mData.size() matches the offset used by the next load-more.
        mData.addAll(news);
        mNewsAdapter.notifyDataSetChanged();
        over();
    }
}
