/*
 * Runs keyword article searches and pages through the results in a pull-to-refresh list.
 * getNetSearch remembers the keyword, works out the row offset and calls SearchArticlesPresent.
 * The presenter reports back through onSuccess, loadMore, onFail or loadMoreFail. Each of these
 * stops the refresh indicators with over and updates load-more from mData, the list that
 * NewsAdapter shows.
 */
package com.android.grrb.home.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.grrb.R;
import com.android.grrb.base.BaseFragment;
import com.android.grrb.home.adapter.NewsAdapter;
import com.android.grrb.home.bean.AllColumnMessage;
import com.android.grrb.home.bean.Article;
import com.android.grrb.home.present.SearchArticlesPresent;
import com.android.grrb.utils.SoftInputManager;
import com.android.grrb.viewutils.ToastUtils;
import com.android.grrb.welcome.callback.RefreshLoadMoreCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class SearchFragment extends BaseFragment implements RefreshLoadMoreCallback<AllColumnMessage> {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    private String mSearchContent;
    private SearchArticlesPresent mPresent;
    private NewsAdapter mNewsAdapter;
    private SoftInputManager softInputManager;
    /**
     * Offset sent with the query: 0 for a refresh, otherwise the number of rows already listed.
     */
    private int rowNum = 0;
    private ArrayList<Article> mData = new ArrayList<>();

    public SearchFragment() {
    }

    public static SearchFragment newInstance(Bundle bundle) {
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_articlelist;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        setRefreshAndLoadMoreListener(refreshLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        mNewsAdapter = new NewsAdapter(mData);
        mRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setHasFixedSize(true);
        mRecycler.setFocusable(false);
        mRecycler.setAdapter(mNewsAdapter);
        mNewsAdapter.setEmptyView(R.layout.layout_no_data_new);
    }

    @Override
    protected void initNet() {
        super.initNet();
        // The presenter is created here, so getNetSearch must not run before initNet.
        mPresent = new SearchArticlesPresent();
    }

    @Override
    protected void refreshListenner(@NonNull SmartRefreshLayout refreshLayout) {
        super.refreshListenner(refreshLayout);
        // Refresh and load-more reuse the last submitted keyword. Before any search it is null, so
        // getNetSearch only shows the prompt toast and stops the indicator.
        getNetSearch(true, mSearchContent);
    }

    @Override
    protected void loadMoreListener(@NonNull SmartRefreshLayout refreshLayout) {
        super.loadMoreListener(refreshLayout);
        getNetSearch(false, mSearchContent);
    }

    public void getNetSearch(boolean refresh, String content) {
        // A null or empty keyword stops here and leaves the remembered keyword unchanged.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort(mActivity, "请输入内容");
            over();
            return;
        } else {
            mSearchContent = content;
        }
        // For example, with 20 rows listed, a load-more asks from row 20, while a refresh always
        // asks from row 0.
        if (refresh) {
            rowNum = 0;
        } else {
            rowNum = mData.size();
        }
        // The site id is parsed from the post_sid string resource on every call; a non-numeric
        // value makes parseInt throw NumberFormatException.
        mPresent.searchAll(Integer.parseInt(getString(R.string.post_sid)), mSearchContent, rowNum, refresh, this);
    }

    @Override
    public void loadMore(AllColumnMessage data) {
        ArrayList<Article> articles = data.getList();
        // An empty or null page is reported through onFail as the end of the data, and the rows
        // already shown are kept.
        if (articles == null || articles.size() == 0) {
            onFail("没有更多数据!!");
        } else {
            mData.addAll(articles);
            mNewsAdapter.notifyDataSetChanged();
        }
        over();
        setLoadMoreEnable(mData);
    }

    @Override
    public void onSuccess(AllColumnMessage data) {
        ArrayList<Article> articles = data.getList();
        if (articles == null || articles.size() == 0) {
            // An empty refresh result clears the previous list so the no-data layout shows.
            mData.clear();
            mNewsAdapter.notifyDataSetChanged();
            onFail("未查询到相关稿件!!");
        } else {
            mData.clear();
            mData.addAll(articles);
            mNewsAdapter.notifyDataSetChanged();
        }
        over();
        setLoadMoreEnable(mData);
    }

    @Override
    public void onFail(String msg) {
        // Shows the message and resets the indicators without touching mData, so the current rows
        // stay on screen.
        ToastUtils.showShort(mActivity, msg);
        over();
        setLoadMoreEnable(mData);
    }

    @Override
    public void loadMoreFail(String msg) {
        // A failed page request shows no toast; it only stops the indicators and updates
        // load-more.
        over();
        setLoadMoreEnable(mData);
    }
}
