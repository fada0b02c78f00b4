/*
 * Shows a column's small-video articles in a two-column grid with pull-to-refresh and load-more.
 * getBundle stores the column id that every request uses. initNet and a refresh fetch the first
 * page, which onSuccess uses to replace mData, and load-more fetches the page after the last
 * loaded item, which loadMore appends. Each callback passes mData to setLoadMoreEnable, whether
 * the request succeeded or failed, and tapping a cell opens that article's details.
 */
package com.android.grrb.video;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.grrb.ActivityUtils;
import com.android.grrb.R;
import com.android.grrb.base.BaseFragment;
import com.android.grrb.home.bean.AllColumnMessage;
import com.android.grrb.home.bean.Article;
import com.android.grrb.home.present.AllColumnPresentImp;
import com.android.grrb.video.adapter.SmallVideoAdapter;
import com.android.grrb.video.adapter.SmallVideoItemDecoration;
import com.android.grrb.viewutils.ToastUtils;
import com.android.grrb.welcome.callback.RefreshLoadMoreCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class SmallVideoFragment extends BaseFragment implements RefreshLoadMoreCallback<AllColumnMessage> {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    private int mCid;
    private SmallVideoAdapter mNewsAdapter;
    /**
     * Backing list handed to the adapter. The callbacks change it in place, and loadMoreListener
     * reads it to build the next-page cursor.
     */
    private ArrayList<Article> mData = new ArrayList<>();

    @Override
    protected void getBundle(Bundle bundle) {
        super.getBundle(bundle);
        // Bundle returns 0 when the key is absent.
        mCid = bundle.getInt("intent_cid");
    }

    public static SmallVideoFragment newInstance(Bundle bundle) {
        SmallVideoFragment newListFragment = new SmallVideoFragment();
        newListFragment.setArguments(bundle);
        return newListFragment;
    }

    @Override
    protected void initNet() {
        super.initNet();
        // First page: offset 0, last id 0 and the flag set to true.
        new AllColumnPresentImp().getArticleList(mCid, "", 0, 0, true, this);
    }

    @Override
    protected void refreshListenner(SmartRefreshLayout refreshLayout) {
        super.refreshListenner(refreshLayout);
        initNet();
    }

    @Override
    protected void loadMoreListener(SmartRefreshLayout refreshLayout) {
        super.loadMoreListener(refreshLayout);
        // Example: with 40 loaded items whose last file id is 97, the request sends offset 40 and
        // id 97. With nothing loaded it falls back to 0 and 0, but still sends the false flag.
        int id = 0;
        int size = 0;
        if (mData.size() > 0) {
            id = mData.get(mData.size() - 1).getFileID();
            size = mData.size();
        }
        new AllColumnPresentImp().getArticleList(mCid, "", size, id, false, this);
    }

    @Override
    protected void initView(View parentView) {
        super.initView(parentView);
        setRefreshAndLoadMoreListener(refreshLayout);
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 2);
        layoutManager.setSmoothScrollbarEnabled(true);
        mRecycler.setLayoutManager(layoutManager);
        // Nested scrolling is off and focus is refused. A fixed size tells RecyclerView that
        // content changes never alter its own size, so it can skip relayout of the list itself.
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setHasFixedSize(true);
        mRecycler.setFocusable(false);
        mNewsAdapter = new SmallVideoAdapter(R.layout.item_smallvideo);
        mRecycler.addItemDecoration(new SmallVideoItemDecoration(20, 2));
        mNewsAdapter.setNewData(mData);
        mRecycler.setAdapter(mNewsAdapter);
        // Opens the details of the tapped cell's article, looked up by position in the adapter's
        // data.
        mNewsAdapter.setOnItemClickListener((adapter, view, position) -> {
            Article article = mNewsAdapter.getData().get(position);
            ActivityUtils.routeNewsDetailsActivity(mActivity, article);
        });
    }

    @Override
    public void onSuccess(AllColumnMessage result) {
        // Clearing first makes a refresh replace the grid instead of appending to it.
        mData.clear();
        mData.addAll(result.getList());
        mNewsAdapter.notifyDataSetChanged();
        setLoadMoreEnable(mData);
    }

    @Override
    public void onFail(String result) {
        // On failure the current cells stay and the message appears in a short toast.
        ToastUtils.showShort(mActivity, result);
        setLoadMoreEnable(mData);
    }

    @Override
    public void loadMore(AllColumnMessage result) {
        // Appends after the existing cells, so the next cursor reads this page's last item.
        mData.addAll(result.getList());
        mNewsAdapter.notifyDataSetChanged();
        setLoadMoreEnable(mData);
    }

    @Override
    public void loadMoreFail(String result) {
        ToastUtils.showShort(mActivity, result);
        setLoadMoreEnable(mData);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_articlelist;
    }
}
