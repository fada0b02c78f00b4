/*
 * Shows a column's video articles in a pull-to-refresh list, with an optional publish button and
 * comment, share and praise actions on each item. getBundle stores the column id and the publish
 * flag, and initView and every request rely on them. initNet and the refresh gesture request the
 * first page, which onSuccess uses to replace mData. The load-more gesture asks for the page after
 * the last item, which loadMore appends. Each callback, on success or failure, ends by passing
 * mData to setLoadMoreEnable.
 */
package com.android.grrb.video;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.grrb.ActivityUtils;
import com.android.grrb.R;
import com.android.grrb.base.CommentSharePraiseAbsFragment;
import com.android.grrb.home.bean.AllColumnMessage;
import com.android.grrb.home.bean.Article;
import com.android.grrb.home.listener.VideoItemCommentSharePraiseClickListener;
import com.android.grrb.home.present.AllColumnPresentImp;
import com.android.grrb.video.adapter.NormalVideoAdapter;
import com.android.grrb.viewutils.ToastUtils;
import com.android.grrb.welcome.callback.RefreshLoadMoreCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

//普通视频列表
public class NormalVideoFragment extends CommentSharePraiseAbsFragment implements RefreshLoadMoreCallback<AllColumnMessage> {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.text_publish)
    TextView mTextPublish;

    /**
     * Column id from the arguments, used for every article request and for the publish screen.
     */
    private int mCid;
    private boolean mShowPublish;
    private NormalVideoAdapter mNewsAdapter;
    /**
     * Backing list handed to the adapter. The callbacks change it in place and then call
     * notifyDataSetChanged, and loadMoreListener reads its size and last item to build the
     * next-page cursor.
     */
    private ArrayList<Article> mData = new ArrayList<>();

    public NormalVideoFragment() {
    }

    public static NormalVideoFragment newInstance(Bundle bundle) {
        NormalVideoFragment newListFragment = new NormalVideoFragment();
        newListFragment.setArguments(bundle);
        return newListFragment;
    }

    @Override
    protected void initView(View parentView) {
        super.initView(parentView);
        setRefreshAndLoadMoreListener(refreshLayout);
        // The publish button is shown only when the arguments ask for it, and it opens the publish
        // screen for this same column id.
        if (mShowPublish){
            mTextPublish.setVisibility(View.VISIBLE);
            mTextPublish.setOnClickListener(v->{
                ActivityUtils.routePublishActivity(mActivity,mCid);
            });
        }else {
            mTextPublish.setVisibility(View.GONE);
        }
        mNewsAdapter = new NormalVideoAdapter(R.layout.item_home_normal_video);
        mNewsAdapter.setNewData(mData);
        initRecyclerview(mRecycler);
        mRecycler.setAdapter(mNewsAdapter);
        // The position is looked up in the adapter's own data, so the tapped row opens the details
        // of its matching article.
        mNewsAdapter.setOnItemClickListener((adapter, view, position) -> {
            Article article = mNewsAdapter.getData().get(position);
            ActivityUtils.routeNewsDetailsActivity(mActivity, article);
        });
        // Comment, share and praise taps go to the base class checks, along with the tapped
        // article and its position.
        mNewsAdapter.setVideoCommentSharePraiselistener(new VideoItemCommentSharePraiseClickListener() {
            @Override
            public void onClickComment(Article article, int position) {
                checkComment(mActivity, article, position);
            }

            @Override
            public void onClickShare(Article article, int position) {
                checkShare(article, position);
            }

            @Override
            public void onClickPraise(Article article, int position) {
                checkPraise(article, position);
            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_video_list;
    }

    @Override
    protected void getBundle(Bundle bundle) {
        super.getBundle(bundle);
        // If a key is missing, Bundle returns 0 and false, which leaves the publish button hidden.
        mCid = bundle.getInt("intent_cid");
        mShowPublish = bundle.getBoolean("intent_show_publish");
    }

    @Override
    protected void initNet() {
        super.initNet();
        // First-page request: offset and last id are both 0 and the flag is true, unlike the
        // load-more request below.
        new AllColumnPresentImp().getArticleList(mCid, "", 0, 0, true, this);
    }

    @Override
    protected void refreshListenner(SmartRefreshLayout refreshLayout) {
        super.refreshListenner(refreshLayout);
        // A refresh simply repeats the initial first-page request.
        initNet();
    }

    @Override
    protected void loadMoreListener(SmartRefreshLayout refreshLayout) {
        super.loadMoreListener(refreshLayout);
        // Cursor for the next page is the current item count plus the last item's file id. For
        // example, 20 loaded items ending with file id 812 send offset 20 and id 812, while an
        // empty list sends 0 and 0.
        int id = 0;
        int size = 0;
        if (mData.size() > 0) {
            id = mData.get(mData.size() - 1).getFileID();
            size = mData.size();
        }
        new AllColumnPresentImp().getArticleList(mCid, "", size, id, false, this);
    }

    @Override
    public void onSuccess(AllColumnMessage result) {
        // Clearing first makes a fresh load replace what was shown instead of extending it.
        mData.clear();
        mData.addAll(result.getList());
        mNewsAdapter.notifyDataSetChanged();
        setLoadMoreEnable(mData);
    }

    @Override
    public void onFail(String result) {
        // On failure the current items stay on screen and only a short toast with the message
        // appears.
        ToastUtils.showShort(mActivity, result);
        setLoadMoreEnable(mData);
    }

    @Override
    public void loadMore(AllColumnMessage result) {
        // Appends the next page after the items already loaded, so the next cursor from
        // loadMoreListener points at the new end of the list.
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
    public Context getPageContext() {
        return mActivity;
    }

    @Override
    public void setCommentViewCount(int courseCode) {

    }

    @Override
    public void setShareViewCount(int courseCode) {

    }

    @Override
    public void setPraiseViewCount(int state, int courseCode) {

    }
}
