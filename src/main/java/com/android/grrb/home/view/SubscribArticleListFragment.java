/*
 * Shows the signed-in user's articles from subscribed columns in a pull-to-refresh list, or a
 * sign-in prompt when there is no account. initView binds the adapter to mData, and setView
 * switches between the list and the prompt based on getAccountInfo. getNetData asks for the first
 * page with the cursor reset to zero, while loadMoreListener sends the current list size and the
 * last article's file id as the cursor. Results come back through RefreshLoadMoreCallback:
 * onSuccess replaces the list, loadMore appends to it, and both failure paths end the refresh
 * state. An event bus message reloads from the first page.
 */
package com.android.grrb.home.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.grrb.ActivityUtils;
import com.android.grrb.R;
import com.android.grrb.base.BaseFragment;
import com.android.grrb.home.adapter.NewsAdapter;
import com.android.grrb.home.bean.Article;
import com.android.grrb.home.bean.MySubArticlesBean;
import com.android.grrb.home.listener.NewsAdapterClickListener;
import com.android.grrb.home.present.GetMySubScribArticlesPresent;
import com.android.grrb.utils.BindEventBus;
import com.android.grrb.utils.Loger;
import com.android.grrb.utils.MessageEvent;
import com.android.grrb.viewutils.ToastUtils;
import com.android.grrb.welcome.callback.RefreshLoadMoreCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class SubscribArticleListFragment extends BaseFragment implements RefreshLoadMoreCallback<MySubArticlesBean> {
    /**
     * Paging cursor sent with each request: the id of the last article shown, or 0 for a first
     * page.
     */
    private int lastFileId = 0;
    private int mColumnId = 0;
    /**
     * Count of articles already shown, sent as the offset for the next page.
     */
    private int rowNumber = 0;
    /**
     * The adapter and the click listener both hold this list, so callbacks change it in place and
     * never replace it.
     */
    private ArrayList<Article> mData = new ArrayList<>();
    private NewsAdapter mNewsAdapter;
    private TextView mEmptyText;
    /**
     * A new presenter is created on every full reload in getNetData, so loadMoreListener depends
     * on that having run first.
     */
    private GetMySubScribArticlesPresent mPresent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.layout_not_login)
    View mLayoutNotLogin;
    @BindView(R.id.text)
    TextView mTextTip;

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        setRefreshAndLoadMoreListener(refreshLayout);

        mNewsAdapter = new NewsAdapter(mData);
        mNewsAdapter.setNewData(mData);
        // The listener gets the same list, so a clicked position maps to the article currently
        // shown at that row.
        mNewsAdapter.setOnItemClickListener(new NewsAdapterClickListener(mData));

        mRecycler.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setHasFixedSize(true);
        mRecycler.setFocusable(false);
        mRecycler.setAdapter(mNewsAdapter);
        // Until a response arrives, the empty view says loading; each callback later switches it
        // to str_no_data if nothing was returned.
        mNewsAdapter.setEmptyView(R.layout.layout_no_data_new);
        View mEmptyView = mNewsAdapter.getEmptyLayout();
        mEmptyText = mEmptyView.findViewById(R.id.text);
        mEmptyText.setText("正在加载,请稍等");

        setView();
        // Tapping the sign-in prompt opens the login screen.
        mLayoutNotLogin.setOnClickListener(v -> {
            ActivityUtils.routeLoginActivity(mActivity);
        });
    }

    /**
     * Load more is off in both branches; it is turned back on only through setLoadMoreEnable once
     * data arrives.
     */
    private void setView() {
        if (getAccountInfo() == null) {
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
            mRecycler.setVisibility(View.GONE);
            mLayoutNotLogin.setVisibility(View.VISIBLE);
            mTextTip.setText("请点击登录，查看我的订阅信息");
        } else {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(false);
            mRecycler.setVisibility(View.VISIBLE);
            mLayoutNotLogin.setVisibility(View.GONE);
            mTextTip.setText("点击查看更多栏目！！");
        }
    }

    public static SubscribArticleListFragment newInstance(Bundle bundle) {
        SubscribArticleListFragment newsFragment = new SubscribArticleListFragment();
        newsFragment.setArguments(bundle);
        return newsFragment;
    }

    @Override
    protected void getBundle(Bundle arguments) {
        super.getBundle(arguments);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_articlelist_subscrib;
    }

    @Override
    protected void refreshListenner(SmartRefreshLayout layout) {
        super.refreshListenner(layout);
        getNetData();
    }

    @Override
    protected void loadMoreListener(SmartRefreshLayout refreshLayout) {
        super.loadMoreListener(refreshLayout);
        if (getAccountInfo() == null) {
            return;
        }
        // For example, with 40 articles shown and a last fileID of 1234, the next request is
        // offset 40, cursor 1234, page size 20.
        rowNumber = mData.size();
        lastFileId = mData.get(mData.size() - 1).getFileID();
        mPresent.getMySubScribArticles(getAccountInfo().getUid(), rowNumber, lastFileId, 20, false, SubscribArticleListFragment.this);
    }

    @Override
    protected void initNet() {
        getNetData();
    }

    /**
     * Resets the cursor and calls setView again, so a sign-in or sign-out since the last load
     * changes what is shown; no request is sent without an account.
     */
    private void getNetData() {
        mPresent = new GetMySubScribArticlesPresent();
        rowNumber = 0;
        lastFileId = 0;
        setView();
        if (getAccountInfo() != null) {
            // The true flag marks a first-page request; loadMoreListener sends false for the next
            // page.
            mPresent.getMySubScribArticles(getAccountInfo().getUid(), rowNumber, lastFileId, 20, true, this);
        }
    }

    @Override
    public void onSuccess(MySubArticlesBean mySubArticlesBean) {
        ArrayList<Article> list = mySubArticlesBean.getList();
        // Clearing before adding makes a refresh replace old rows instead of duplicating them.
        mData.clear();
        mData.addAll(list);
        mNewsAdapter.notifyDataSetChanged();
        over();
        setLoadMoreEnable(mData);
        if (mData == null || mData.size() == 0) {
            mEmptyText.setText(mActivity.getString(R.string.str_no_data));
        }
    }

    @Override
    public void loadMore(MySubArticlesBean mySubArticlesBean) {
        Loger.e("123", "上拉加载成功---------" + mySubArticlesBean.getList().size());
        ArrayList<Article> list = mySubArticlesBean.getList();
        mData.addAll(list);
        mNewsAdapter.notifyDataSetChanged();
        over();
        setLoadMoreEnable(mData);
        if (mData == null || mData.size() == 0) {
            mEmptyText.setText(mActivity.getString(R.string.str_no_data));
        }
    }

    @Override
    public void onFail(String e) {
        Loger.e("123", "列表加载错误---------" + e);
        // Clearing on failure empties the list, so the empty view shows the no-data text instead
        // of stale rows.
        mData.clear();
        mNewsAdapter.notifyDataSetChanged();
        over();
        ToastUtils.showShort(mActivity, e);
        setLoadMoreEnable(mData);
        if (mData == null || mData.size() == 0) {
            mEmptyText.setText(mActivity.getString(R.string.str_no_data));
        }
    }

    @Override
    public void loadMoreFail(String e) {
        Loger.e("123", "上拉加载 列表加载错误---------" + e);
        // A failed next page keeps the rows already loaded and only ends the loading state.
        over();
        setLoadMoreEnable(mData);
        if (mData == null || mData.size() == 0) {
            mEmptyText.setText(mActivity.getString(R.string.str_no_data));
        }
    }

    /**
     * Runs on the main thread because getNetData updates views; any such event reloads from the
     * first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshArticlesList(MessageEvent.NotifyMySubColumnsArticles message) {
        getNetData();
    }
}
