/*
 * Base for the paged article lists. Subclasses supply the title, the first load from initNet, and
 * request(rowNumber), the Observable for one page. Pull-to-refresh calls load(0), and load-more
 * calls load with the current item count as the row offset. Results go into mData, the list shared
 * with NewsAdapter and its click listener, which is changed in place before the adapter is
 * notified.
 */
package com.android.grrb.usercenter.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.grrb.R;
import com.android.grrb.base.BaseActivity;
import com.android.grrb.databinding.ActivityCollectBinding;
import com.android.grrb.home.adapter.NewsAdapter;
import com.android.grrb.home.bean.Article;
import com.android.grrb.home.bean.MyCollectArticleBean;
import com.android.grrb.home.listener.NewsAdapterClickListener;
import com.android.grrb.network.HttpService;
import com.android.grrb.viewutils.ToastUtils;
import com.android.grrb.welcome.callback.RequestCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import io.reactivex.Observable;

/**
 * 阅读记录和推送记录共用的稿件列表页：标题栏加 activity_collect 列表，分页加载，点开进入稿件。
 */
abstract class UserArticleListActivity extends BaseActivity {
    ActivityCollectBinding binding;
    NewsAdapter mAdapter;
    /**
     * The same instance is held by the adapter and the click listener, so it is only ever cleared
     * and appended to, never replaced.
     */
    final ArrayList<Article> mData = new ArrayList<>();

    /**
     * 标题栏在上，列表（activity_collect）在下
     */
    @Override
    public View getBindContentView() {
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        View toolbar = getLayoutInflater().inflate(R.layout.toolbar, content, false);
        toolbar.setId(R.id.layout_toolbar);
        content.addView(toolbar);
        // Passing true attaches the list inside content, so content alone is returned as the page
        // view.
        binding = ActivityCollectBinding.inflate(getLayoutInflater(), content, true);
        return content;
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mAdapter = new NewsAdapter(mData);
        mAdapter.setOnItemClickListener(new NewsAdapterClickListener(mData));
        mAdapter.setEmptyView(R.layout.layout_no_data_new);
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler.setAdapter(mAdapter);
        setRefreshAndLoadMoreListener(binding.refreshLayout);
    }

    @Override
    protected void refreshListenner(SmartRefreshLayout refreshLayout) {
        load(0);
    }

    @Override
    protected void loadMoreListener(SmartRefreshLayout refreshLayout) {
        // The offset equals the items already shown: with 20 loaded, the next request starts at
        // row 20.
        load(mData.size());
    }

    abstract Observable<MyCollectArticleBean> request(int rowNumber);

    /**
     * rowNumber 为 0 时替换列表，否则接在后面
     */
    void load(int rowNumber) {
        HttpService.request(request(rowNumber), new RequestCallback<MyCollectArticleBean>() {
            @Override
            public void onSuccess(MyCollectArticleBean data) {
                // A null list is treated as an empty page, so a refresh that returns nothing
                // leaves the list empty.
                ArrayList<Article> list = data.getList() == null ? new ArrayList<>() : data.getList();
                if (rowNumber == 0) {
                    mData.clear();
                }
                mData.addAll(list);
                mAdapter.notifyDataSetChanged();
                over();
                // Receives only this page's items, not the accumulated mData.
                setLoadMoreEnable(list);
            }

            @Override
            public void onFail(String errorMsg) {
                // over is called on both paths, so a failure ends the same way as a success while
                // mData stays as it was.
                over();
                ToastUtils.showShort(UserArticleListActivity.this, errorMsg);
            }
        });
    }
}
