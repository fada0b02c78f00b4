/*
 * Shows one article's comments in a pull-to-refresh list that can load more pages. A full load
 * clears mData and fetches the hot comments. Whether that succeeds or fails, it then fetches the
 * first page of newest comments, and both groups are appended to mData, the one list the adapter
 * shows. Paging uses rowNum as the offset, and load-more stays enabled only while that running
 * count is a multiple of 20. A pull-to-refresh or an UpdateNewsCommentList event restarts the full
 * load, and a tap hands the comment's ID and user name to the click callback.
 */
package com.android.grrb.comment.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.grrb.R;
import com.android.grrb.comment.adapter.CommentAdapter;
import com.android.grrb.comment.base.CommentBaseFragment;
import com.android.grrb.comment.bean.CommentListBean;
import com.android.grrb.comment.present.CommentPresent;
import com.android.grrb.home.bean.Article;
import com.android.grrb.utils.BindEventBus;
import com.android.grrb.utils.Loger;
import com.android.grrb.utils.MessageEvent;
import com.android.grrb.welcome.callback.RefreshLoadMoreCallback;
import com.android.grrb.welcome.callback.RequestCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：评论列表
 */
@BindEventBus
public class CommentListFragment extends CommentBaseFragment implements RefreshLoadMoreCallback<CommentListBean> {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    /**
     * Read from the "intent_article" argument; its getFileID() picks the article for every comment
     * request, so it must be set before initNet or loadMoreListener runs.
     */
    private Article mArticle;
    private CommentPresent mPresent;
    private CommentAdapter mAdapter;
    /**
     * Stays 0 in this class and is passed unchanged to each getCommentList call.
     */
    private int lastFileID = 0;
    /**
     * Count of newest comments loaded so far, sent as the paging offset: 0 on a full load, the
     * first page's size after onSuccess, and increased by each page in loadMore.
     */
    private int rowNum = 0;
    /**
     * Set by newInstance for this instance only. A fragment the system recreates takes its host.
     */
    private CommentItemClickCallback mCallback;

    /**
     * The same list object is handed to the adapter, so it is only changed in place and must be
     * followed by notifyDataSetChanged.
     */
    private ArrayList<CommentListBean.ListBean> mData = new ArrayList<>();
    private ArrayList<CommentListBean.ListBean> mHotData = new ArrayList<>();
    private ArrayList<CommentListBean.ListBean> mNewData = new ArrayList<>();


    public static CommentListFragment newInstance(Bundle bundle, CommentItemClickCallback callback) {
        CommentListFragment fragment = new CommentListFragment();
        fragment.setArguments(bundle);
        // Kept only in this field; initView falls back to the activity when it is null.
        fragment.mCallback = callback;
        return fragment;
    }


    @Override
    protected void getBundle(Bundle bundle) {
        mArticle = (Article) bundle.getSerializable("intent_article");
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setRefreshAndLoadMoreListener(refreshLayout);
        // The activity is used only when no callback was passed in and it implements the
        // interface; otherwise a tap just logs.
        if (mCallback == null && getActivity() instanceof CommentItemClickCallback) mCallback = (CommentItemClickCallback) getActivity();
        mAdapter = new CommentAdapter(R.layout.item_comment, R.layout.head_comment_list, mData);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRecycler.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setHasFixedSize(true);
        mRecycler.setFocusable(false);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            Loger.e("123", "点击条目的 ");
            // The adapter position indexes mData directly, the list the adapter was built on.
            CommentListBean.ListBean listBean = mData.get(position);
            int userID = listBean.getUserID();
            int commentID = listBean.getCommentID();
            String userName = listBean.getUserName();
            // Passes only the comment ID and user name; the user ID is read just for the log
            // below.
            if (mCallback != null) mCallback.clickComment(commentID, userName);
            Loger.e("123", "点击条目的 userid------------" + userID + "----------userName-------" + userName);
        });
    }

    @Override
    public int getArticleType() {
        return 0;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_articlelist;
    }


    @Override
    protected void initNet() {
        // Clears old rows before the requests start; the null check lets this run before initView
        // has created the adapter.
        mData.clear();
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
        rowNum = 0;
        if (mPresent == null) {
            mPresent = new CommentPresent();
        }
        /**拿最热评论数据 拿完接着拿最新评论*/
        mPresent.getHotCommentList(mArticle.getFileID(), 0, new RequestCallback<CommentListBean>() {
            @Override
            public void onSuccess(CommentListBean bean) {
                List<CommentListBean.ListBean> list = bean.getList();
                // A null hot list adds nothing, and the newest comments still follow.
                if (list != null) setListTitle(list, "最热评论");
                // Passing this routes the newest-comment result to this fragment's callbacks. The
                // true flag marks a first page, while loadMoreListener makes the same call with
                // false.
                mPresent.getCommentList(mArticle.getFileID(), 0, lastFileID, rowNum, true, CommentListFragment.this);
            }

            @Override
            public void onFail(String msg) {
                // A failed hot request still loads the newest comments, so the list is not left
                // empty because of it.
                mPresent.getCommentList(mArticle.getFileID(), 0, lastFileID, rowNum, true, CommentListFragment.this);
            }
        });
    }

    /**
     * Flags only the first item as a header, stamps the title on every item, then appends. For a
     * list of 3, the flags are true, false, false; an empty list adds nothing. loadMore also calls
     * this, so the first item of every later page is flagged as well.
     */
    private void setListTitle(List<CommentListBean.ListBean> list, String title) {
        for (int i = 0; i < list.size(); i++) {
            CommentListBean.ListBean listBean = list.get(i);
            listBean.setIsHeader((i == 0 ? true : false));
            listBean.setHeader(title);
        }
        mData.addAll(list);
    }


    @Override
    public void loadMore(CommentListBean bean) {
        List<CommentListBean.ListBean> list = bean.getList();
        if (list != null && list.size() > 0) {
            setListTitle(list, "最新评论");
            // Worked example: pages of 20, 20 and 7 give rowNum 20, then 40, then 47. Since 47 %
            // 20 is 7, load-more is then turned off.
            rowNum += list.size();
            //是否还有更多数据,没有数据的时候,禁止加载
            setLoadMoreEnable(rowNum);
        }
        mAdapter.notifyDataSetChanged();
        over();
    }

    @Override
    public void onSuccess(CommentListBean bean) {
        List<CommentListBean.ListBean> list = bean.getList();
        if (list != null && list.size() > 0) {
            setListTitle(list, "最新评论");
            // Set rather than added, because initNet has just reset rowNum to 0 and cleared mData.
            rowNum = list.size();
            //是否还有更多数据,没有数据的时候,禁止加载
            setLoadMoreEnable(rowNum);
        }
        mAdapter.notifyDataSetChanged();
        over();
    }

    @Override
    public void onFail(String msg) {
        // Redraws the rows the hot request may have added, and ends the refresh.
        mAdapter.notifyDataSetChanged();
        over();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reLoadList(MessageEvent.UpdateNewsCommentList list) {
        Loger.e("123", "收到更新界面的消息--------------");
        initNet();
    }

    @Override
    protected void refreshListenner(SmartRefreshLayout refreshLayout) {
        super.refreshListenner(refreshLayout);
        initNet();
    }


    @Override
    protected void loadMoreListener(SmartRefreshLayout refreshLayout) {
        super.loadMoreListener(refreshLayout);
        // Relies on initNet having created mPresent; rowNum is the offset of the next page.
        mPresent.getCommentList(mArticle.getFileID(), 0, lastFileID, rowNum, false, this);
    }


    /**
     * A full page is taken to be 20 rows. For example, 20 or 40 keeps load-more on and 35 turns it
     * off. This is never called with 0, because both callers add a non-empty page first.
     */
    private void setLoadMoreEnable(int rowCount) {
        //是否还有更多数据,没有数据的时候,禁止加载
        if (rowCount % 20 == 0) {
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
    }


    @Override
    public void loadMoreFail(String msg) {
        // Leaves rowNum and mData untouched, so a retry asks for the same offset.
        over();
    }


}
