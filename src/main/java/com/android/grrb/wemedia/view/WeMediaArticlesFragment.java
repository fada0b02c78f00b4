/*
 * Shows a scrollable list of one media account's articles, filtered by a sub-catalog, with
 * pull-to-refresh and load-more paging. The IDs come from the argument bundle in getBundle, and
 * initNet and the load-more listener both request through WeMediaArticlePresent with this fragment
 * as the callback. onSuccess and onFail handle a full list; loadMore and loadMoreFail handle a
 * further page. The empty view reads as a loading prompt until the first result or failure
 * switches it to the no-data text.
 */
package com.android.grrb.wemedia.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.grrb.R;
import com.android.grrb.base.BaseFragment;
import com.android.grrb.helper.AccountHelper;
import com.android.grrb.welcome.callback.RefreshLoadMoreCallback;
import com.android.grrb.wemedia.adapter.WeMediaArtclesListAdapter;
import com.android.grrb.wemedia.bean.ArticlesBean;
import com.android.grrb.wemedia.present.WeMediaArticlePresent;
import com.android.grrb.workenum.bean.MediaNewsListBean;
import com.android.grrb.workenum.inter.ClickAddFollowListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import vellavio.android.com.depends.utils.ToastUtils;

public class WeMediaArticlesFragment extends BaseFragment implements RefreshLoadMoreCallback<MediaNewsListBean>, ClickAddFollowListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private TextView mEmptyText;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    private WeMediaArtclesListAdapter mNewsAdapter;
    /**
     * The adapter receives this list once in initView; afterwards it is only cleared and appended
     * in place, never reassigned, and each change is followed by notifyDataSetChanged.
     */
    private List<ArticlesBean> mNewsData = new ArrayList<>();
    private int mMediaID;
    private int mSubCatalogID;


    public static WeMediaArticlesFragment newInstance(Bundle bundle) {
        WeMediaArticlesFragment fragment = new WeMediaArticlesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void getBundle(final Bundle bundle) {
        super.getBundle(bundle);
        // A missing key yields 0 for either ID, and that 0 is sent to the request unchanged.
        mMediaID = bundle.getInt("intent_media_id", 0);
        mSubCatalogID = bundle.getInt("intent_subcatalog_id", 0);
    }


    @Override
    protected void refreshListenner(SmartRefreshLayout refreshLayout) {
        super.refreshListenner(refreshLayout);
        initNet();
    }

    @Override
    protected void loadMoreListener(SmartRefreshLayout refreshLayout) {
        super.loadMoreListener(refreshLayout);
        // The paging cursor is the last loaded article's ID plus the count of loaded items: with
        // 20 articles whose last has ID 5120 the request sends 5120 and 20, while an empty list
        // sends 0 and 0, the same values a refresh uses.
        int maxNewsId, id;
        if (mNewsData.size() == 0) {
            maxNewsId = id = 0;
        } else {
            maxNewsId = mNewsData.get(mNewsData.size() - 1).getArticleID();
            id = mNewsData.size() ;
        }

        //加载更多数据
        WeMediaArticlePresent.getWeMediaNewArticles(mMediaID, 0, AccountHelper.get().getUid(), AccountHelper.get().getUserDesign()
                , mSubCatalogID,  maxNewsId, id, false, this);

    }

    @Override
    protected void initNet() {
        super.initNet();
        int maxNewsId, id;
        // A refresh always starts with both cursor values at 0 and the flag true, whereas paging
        // passes false.
        maxNewsId = id = 0;
        WeMediaArticlePresent.getWeMediaNewArticles(mMediaID, 0, AccountHelper.get().getUid(), AccountHelper.get().getUserDesign()
                , mSubCatalogID,  maxNewsId, id, true, this);
    }

    @Override
    protected void initView(final View view) {
        super.initView(view);
        setRefreshAndLoadMoreListener(refreshLayout);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecycler.setLayoutManager(manager);
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setHasFixedSize(true);
        mRecycler.setFocusable(false);

        mNewsAdapter = new WeMediaArtclesListAdapter( mNewsData, true);
        mRecycler.setAdapter(mNewsAdapter);
        mNewsAdapter.setEmptyView(R.layout.layout_no_data_new);
        // The empty layout's text view is kept so the callbacks can swap the loading prompt for
        // the no-data message.
        mEmptyText = (TextView) mNewsAdapter.getEmptyLayout().findViewById(R.id.text);
        mEmptyText.setText("正在加载,请稍等");
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_articlelist;
    }


    @Override
    public void onSuccess(final MediaNewsListBean data) {
        // A full result replaces everything loaded so far, so a refresh drops pages added by
        // earlier load-more calls.
        mNewsData.clear();
        mNewsData.addAll(data.getList());
        mNewsAdapter.notifyDataSetChanged();
        setLoadMoreEnable(mNewsData);
        mEmptyText.setText(getString(R.string.str_no_data));
    }

    @Override
    public void onFail(final String msg) {
        ToastUtils.showShort(mActivity, msg);
        setLoadMoreEnable(mNewsData);
        mEmptyText.setText(getString(R.string.str_no_data));
    }


    @Override
    public void loadMore(final MediaNewsListBean data) {
        // An empty page leaves the list, the adapter and the load-more state untouched.
        if (data.getList().size() == 0) {
            return;
        }
        mNewsData.addAll(data.getList());
        mNewsAdapter.notifyDataSetChanged();
        setLoadMoreEnable(mNewsData);
    }

    @Override
    public void loadMoreFail(final String msg) {
        ToastUtils.showShort(mActivity, msg);
        setLoadMoreEnable(mNewsData);
        mEmptyText.setText(getString(R.string.str_no_data));
    }


    @Override
    public void onClickAddFollow(int position, int type, int isFollow) {

    }
}
