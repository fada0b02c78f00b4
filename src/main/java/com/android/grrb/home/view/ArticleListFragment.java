/*
 * Shows one column of news articles as a pull-to-refresh, load-more list whose rows come from
 * mData through NewsAdapter. The column id arrives in the fragment arguments, initNet asks
 * AllColumnPresentImp for the first page, and onSuccess, onFail (through the cache) and loadMore
 * all feed mData. realTotal and realLastFileId are updated from each page and sent back with the
 * next load-more request. When the host is HomeActivity, loadData also builds a header view and,
 * for the app's first column, starts a chain of extra fetches that splice video and special blocks
 * into fixed list positions. Main-list responses and several side fetches are stored as JSON in
 * ACache, and failures fall back to those entries.
 */
package com.android.grrb.home.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.grrb.ActivityUtils;
import com.android.grrb.HomeActivity;
import com.android.grrb.R;
import com.android.grrb.ReadApplication;
import com.android.grrb.base.CommentSharePraiseAbsFragment;
import com.android.grrb.helper.cache.ACache;
import com.android.grrb.home.adapter.NewsAdapter;
import com.android.grrb.home.bean.AllColumnMessage;
import com.android.grrb.home.bean.Article;
import com.android.grrb.home.bean.BannerArticleSpecial;
import com.android.grrb.home.bean.BannerArticleVideo;
import com.android.grrb.home.bean.ColumnBean;
import com.android.grrb.home.bean.ColumnsBean;
import com.android.grrb.home.bean.LocalHeadlinesArticle;
import com.android.grrb.home.bean.SpecialArticle;
import com.android.grrb.home.bean.VoiceBean;
import com.android.grrb.home.inter.RefreshNotifyListener;
import com.android.grrb.home.listener.ArticleRouteListener;
import com.android.grrb.home.listener.VideoItemCommentSharePraiseClickListener;
import com.android.grrb.home.present.AllColumnPresentImp;
import com.android.grrb.home.present.GetVoiceDataPresent;
import com.android.grrb.home.utils.PlayVoiceHealper;
import com.android.grrb.home.viewholder.HomeTopBannerViewholder;
import com.android.grrb.utils.BindEventBus;
import com.android.grrb.utils.FeatureAvailabilityChecker;
import com.android.grrb.utils.Loger;
import com.android.grrb.utils.MessageEvent;
import com.android.grrb.utils.MultipleImageItemUtils;
import com.android.grrb.welcome.callback.RefreshLoadMoreCallback;
import com.android.grrb.welcome.callback.RequestCallback;
import com.android.grrb.widget.barragephoto.adapter.BarrageAdapter;
import com.android.grrb.widget.barragephoto.adapter.BarrageCusViewHolder;
import com.android.grrb.widget.barragephoto.model.BarrageData;
import com.android.grrb.widget.barragephoto.ui.BarrageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vellavio.android.com.depends.constants.UrlConstants;
import vellavio.android.com.depends.utils.AppColorUtils;
import vellavio.android.com.depends.utils.FloatPermissionManager;
import vellavio.android.com.live.player_aliba.utils.SharedPreferencesUtil;

/**
 * Annotated with BindEventBus, and reLoadHomeFirstColumn is subscribed, so a ReLoadHomeFirstColumn
 * event can re-run the first-page request while the fragment is registered.
 */
@BindEventBus
public class ArticleListFragment extends CommentSharePraiseAbsFragment implements
        RefreshLoadMoreCallback<AllColumnMessage> {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    private TextView mEmptyText;
    private NewsAdapter mNewsAdapter;
    private AllColumnPresentImp mPresent;
    /**
     * Column id read from the "intent_cid" argument in getBundle; it selects both the request and
     * the cache key for the main list.
     */
    private int mCid;
    /**
     * Backing list shared with NewsAdapter, so every mutation here must be followed by a notify
     * call on the adapter. Besides plain articles, it can hold the banner and special wrapper
     * objects inserted at fixed indexes.
     */
    private ArrayList<Article> mData = new ArrayList<>();

    private View mEmptyView;

    private int count = 0;

    private View mNoDataView;
    private ImageView mLoadingView;
    /**
     * Number of articles received so far, counting header items split off by loadData, and sent as
     * the offset of the next load-more request. For example, a first page of 20 with topCount 3
     * leaves mData at 17 but realTotal at 20.
     */
    private int realTotal;
    /**
     * File id of the last article of the most recent non-empty page, passed with realTotal so the
     * server can continue after it.
     */
    private int realLastFileId;

    private LinearLayout mTopView;
    private FrameLayout mLayoutFlipperFirst;
    private FrameLayout mLayoutFlipperSecond;

    /**
     * When false, pulling to refresh does not reload this column but delegates to mRefeshListener;
     * defaults to true when the argument is absent.
     */
    private boolean mParentRefreshEnable = true;
    /**
     * Together with temp, records the dy of the very first scroll event, which becomes a fixed
     * baseline subtracted from every later dy.
     */
    private boolean isFirstScroll = true;
    private int temp;
    /**
     * Number of leading articles the column marks for the top banner, taken from ColumnBean in
     * loadData.
     */
    private int topCount;

    /**
     * Called instead of reloading when mParentRefreshEnable is false; must be set through
     * setRefreshNotifyListener before such a refresh happens.
     */
    RefreshNotifyListener mRefeshListener;

    /**
     * Last non-empty article list from a secondary fetch; a later empty response keeps the
     * previous value instead of clearing it.
     */
    private ArrayList<Article> mSecondBannerData;
    private ViewFlipper mSecondFlipper;

    private View mSecondView;

    private View mPlayVoiceLayout;

    private ArrayList<Article> mBannerArticlesData;

    private VoiceBean mVoiceBean;

    /**
     * Column metadata from the most recent loadData; null until the first page or cache has been
     * applied, which reLoadHomeFirstColumn checks for.
     */
    private ColumnBean column;

    /**
     * Wires the refresh layout to this fragment's refresh and load-more hooks, builds the adapter
     * over mData, and sets up the empty view that shows a loading animation until data or a
     * no-data message replaces it.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        setRefreshAndLoadMoreListener(refreshLayout);
        mNewsAdapter = new NewsAdapter(mData);

        // Comment, share and praise taps on video items are handed to the base-class checks, which
        // report back through setPraiseViewCount and the other count setters below.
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

        // A vertical LinearLayoutManager is required: the scroll listener casts getLayoutManager()
        // to it.
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setHasFixedSize(true);
        mRecycler.setFocusable(false);
        mRecycler.setAdapter(mNewsAdapter);
        mRecycler.setAdapter(mNewsAdapter);

        // The empty layout holds both the loading image and the no-data block; onFail and loadData
        // switch between them when mData stays empty.
        mNewsAdapter.setEmptyView(R.layout.layout_loading_empty);
        mEmptyView = mNewsAdapter.getEmptyLayout();
        mEmptyText = mEmptyView.findViewById(R.id.text);
        mEmptyText.setText("正在加载,请稍等");
        mNoDataView = mEmptyView.findViewById(R.id.linear_emptyview);
        mLoadingView = mEmptyView.findViewById(R.id.loading_view);
        mEmptyText.setText(getString(R.string.emptyview_loading));
        // Glide loads the loading drawable into the empty view and caches it on disk with the ALL
        // strategy.
        Glide.with(this).load(R.drawable.loading)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mLoadingView);
        // Forwards scroll distances to the adapter so video rows can react to scrolling.
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the first event sets temp, so later calls send dy minus that first value.
                // For example, a first dy of 12 gives temp 12, and a later dy of 30 is passed on
                // as 18.
                if (isFirstScroll) {
                    temp = dy;
                    isFirstScroll = false;
                }
                LinearLayoutManager layoutManager1 = (LinearLayoutManager) mRecycler.getLayoutManager();
                View childAt = layoutManager1.findViewByPosition(layoutManager1.findFirstVisibleItemPosition());
                int height = childAt.getHeight();
                int top = childAt.getTop();

                // Scrolling caused by a refresh or load-more in progress is not passed to the
                // video items.
                if (!refreshLayout.isRefreshing() && !refreshLayout.isLoading()) {
                    if (mNewsAdapter != null) {
                        mNewsAdapter.scrollVideoItem(dy - temp, dx);
                    }
                }
            }
        });
    }

    /**
     * Standard factory: the bundle becomes the fragment arguments and is read back in getBundle.
     */
    public static ArticleListFragment newInstance(Bundle bundle) {
        ArticleListFragment articleListFragment = new ArticleListFragment();
        articleListFragment.setArguments(bundle);
        return articleListFragment;
    }

    public void setRefreshNotifyListener(RefreshNotifyListener listener) {
        this.mRefeshListener = listener;
    }

    /**
     * Reads the column id and the refresh flag; getInt returns 0 when "intent_cid" is missing.
     */
    @Override
    protected void getBundle(Bundle bundle) {
        super.getBundle(bundle);
        mCid = bundle.getInt("intent_cid");
        mParentRefreshEnable = bundle.getBoolean("intent_refresh", true);
    }

    /**
     * Pull-to-refresh handler. With refresh enabled it reloads page one with offset and last id 0;
     * otherwise it notifies the listener and ends the refresh animation at once, since no request
     * will finish it.
     */
    @Override
    protected void refreshListenner(SmartRefreshLayout refreshlayout) {
        super.refreshListenner(refreshlayout);
        if (mParentRefreshEnable) {
            count = 0;
            mPresent.getArticleList(mCid, "", 0, 0, true, this);
        } else {
            mRefeshListener.notifyRefresh();
            refreshLayout.finishRefresh();
        }

    }


    /**
     * Requests the next page using the paging pair kept by onSuccess and loadMore; relies on
     * mPresent having been created in initNet.
     */
    @Override
    protected void loadMoreListener(SmartRefreshLayout refreshlayout) {
        super.loadMoreListener(refreshlayout);
        mPresent.getArticleList(mCid, "", realTotal, realLastFileId, false, this);
    }


    /**
     * The presenter is created lazily so that repeated calls, such as the one from
     * reLoadHomeFirstColumn, reuse it. Every call asks for page one with offset 0 and last id 0.
     */
    @Override
    protected void initNet() {
        if (null == mPresent) {
            mPresent = new AllColumnPresentImp();
        }
        mPresent.getArticleList(mCid, "", 0, 0, true, this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * First-page success: records paging state, caches the raw response under a key built from
     * mCid so loadCache can replay it, then renders it through loadData.
     */
    @Override
    public void onSuccess(AllColumnMessage obj) {
        ArrayList<Article> list = obj.getList();
        // An empty page leaves realTotal and realLastFileId unchanged.
        if (list.size() != 0) {
            realTotal = list.size();
            Article lastArticle = list.get(list.size() - 1);
            realLastFileId = lastArticle.getFileID();
        }
        ACache.get(mActivity).put("file_name_article_cache_" + mCid, new Gson().toJson(obj));
        loadData(obj);

    }

    /**
     * Fills the first header flipper from a separate fixed-id request. On failure it falls back to
     * the entry stored under the matching cache key.
     */
    private void getNetFlipperNewsData() {
        mPresent.getArticleList(281, "", 0, 0, true, new RefreshLoadMoreCallback<AllColumnMessage>() {
            @Override
            public void onSuccess(AllColumnMessage response) {
                ArrayList<Article> arrayList = response.getList();
                // The response may arrive after the fragment is detached; isAdded skips building
                // views then.
                if (isAdded())
                    initFlipperNewsData(arrayList);

            }

            @Override
            public void onFail(String errorMsg) {
                String cacheData = ACache.get(ReadApplication.getInstance()).getAsString("file_name_article_cache_281");
                if (TextUtils.isEmpty(cacheData)) {
                    return;
                }
                AllColumnMessage temp = new Gson().fromJson(cacheData, AllColumnMessage.class);
                ArrayList<Article> temArrayList = temp.getList();
                initFlipperNewsData(temArrayList);
            }

            @Override
            public void loadMore(AllColumnMessage response) {

            }

            @Override
            public void loadMoreFail(String errorMsg) {

            }
        });
    }

    /**
     * Builds the news ticker in mLayoutFlipperFirst from at most the first five titles. A null or
     * empty list leaves the current ticker untouched.
     */
    private void initFlipperNewsData(ArrayList<Article> arrayList) {
        if (arrayList == null || arrayList.size() <= 0) {
            return;
        }
        // Caps the items at five. For example, 8 articles give 5 pages and 3 give 3.
        int size = 0;
        if (arrayList.size() >= 5) {
            size = 5;
        } else {
            size = arrayList.size();
        }

        // The ticker layout is inflated fresh on each call and swapped into mLayoutFlipperFirst
        // below, so the old ticker is discarded.
        View mFlipperView = mActivity.getLayoutInflater().inflate(R.layout.layout_flipper, null);
        ViewFlipper flipper = mFlipperView.findViewById(R.id.viewflipper);
        TextView mTextTopping = mFlipperView.findViewById(R.id.texttopping);
        flipper.removeAllViews();
        for (int i = 0; i < size; i++) {
            View itemview = LayoutInflater.from(getActivity())
                    .inflate(R.layout.item_flipper_news, null);
            TextView mTextNewsContent = itemview.findViewById(R.id.text_newscontent);
            Article article = arrayList.get(i);
            // The topping label links to the sixth article, index 5, which exists only when the
            // list holds more than five items; otherwise a tap on it does nothing.
            Article toppingarticle = arrayList.size() > 5 ? arrayList.get(5) : null;
            mTextNewsContent.setText(article.getTitle());
            flipper.addView(itemview);
            itemview.setOnClickListener(view -> {
                ArticleRouteListener listener = new ArticleRouteListener(article);
                listener.onClick(mActivity);
            });
            // This listener is set again on every loop pass, always with the same article, so the
            // last assignment is the one that remains.
            mTextTopping.setOnClickListener(view -> {
                if (toppingarticle == null) {
                    return;
                }
                ArticleRouteListener listener = new ArticleRouteListener(toppingarticle);
                listener.onClick(mActivity);
            });
        }
        mLayoutFlipperFirst.removeAllViews();
        mLayoutFlipperFirst.addView(mFlipperView);
        // With a single page, flipping is turned off; otherwise the pages rotate every 4000 ms and
        // restart automatically.
        if (size == 1) {
            flipper.setAutoStart(false);
            flipper.stopFlipping();
        } else {
            flipper.setFlipInterval(4000);
            flipper.startFlipping();
            flipper.setAutoStart(true);
        }
    }

    //初始化视频轮播图
    private void initVideoBanner() {
        // First step of the chain started by loadData for the first column. On success or cache
        // fallback, loadVideoData inserts the video block and then calls initSpecial.
        mPresent.getArticleList(291, "", 0, 0, true, new RefreshLoadMoreCallback<AllColumnMessage>() {
            @Override
            public void onSuccess(AllColumnMessage response) {
                // The success response is stored under a cache key that onFail reads back below.
                ACache.get(mActivity).put("file_name_article_cache_53", new Gson().toJson(response));
                loadVideoData(response);
            }

            @Override
            public void onFail(String errorMsg) {
                String cacheData = ACache.get(ReadApplication.getInstance()).getAsString("file_name_article_cache_53");
                if (TextUtils.isEmpty(cacheData)) {
                    return;
                }

                AllColumnMessage msg = new Gson().fromJson(cacheData, AllColumnMessage.class);
                loadVideoData(msg);
            }

            @Override
            public void loadMore(AllColumnMessage response) {

            }

            @Override
            public void loadMoreFail(String errorMsg) {

            }

            // Puts up to ten videos in a BannerArticleVideo at list index 10, then continues with
            // initSpecial whether or not anything was inserted.
            private void loadVideoData(AllColumnMessage response) {
                ArrayList<Article> mItemVideoData = response.getList();
                // With no videos, the chain still moves on to initSpecial so the special block is
                // not lost.
                if (null == mItemVideoData || mItemVideoData.size() == 0) {
                    initSpecial();
                    return;
                }
                List<Article> mVideoDatalist = new ArrayList<>();
                // subList returns a view of the response list rather than a copy. For example, 14
                // videos yield items 0 to 9.
                if (mItemVideoData.size() >= 10) {
                    mVideoDatalist = mItemVideoData.subList(0, 10);
                } else {
                    mVideoDatalist.addAll(mItemVideoData);
                }
                // Index 10 is valid only when mData already has at least ten rows. A shorter list
                // gets no video block.
                if (mData.size() >= 10) {
                    BannerArticleVideo bannerArtilceVideo = new BannerArticleVideo();
                    bannerArtilceVideo.setArrayList(mVideoDatalist);
                    mData.add(10, bannerArtilceVideo);
                    mNewsAdapter.notifyDataSetChanged();
                }

                initSpecial();
            }
        });
    }

    /**
     * 获取本地头条文章
     */
    private void getLocalheadlinesData() {
        // Inserts a LocalHeadlinesArticle of up to twenty articles at index 6. A failed request
        // inserts nothing.
        mPresent.getArticleList(288, "", 0, 0, true, new RefreshLoadMoreCallback<AllColumnMessage>() {
            @Override
            public void onSuccess(AllColumnMessage response) {
                loadLocalheadlinesData(response);
            }

            @Override
            public void onFail(String errorMsg) {

            }

            private void loadLocalheadlinesData(AllColumnMessage response) {
                List<Article> localheadlinesData = response.getList();
                if (localheadlinesData.size() >= 20) {
                    localheadlinesData = localheadlinesData.subList(0, 20);
                }
                // The insert and notify happen only when mData has at least six rows, since add(6,
                // …) needs index 6 to be within range.
                if (mData.size() >= 6) {
                    LocalHeadlinesArticle article = new LocalHeadlinesArticle();
                    article.setArrayList(localheadlinesData);
                    mData.add(6, article);
                    mNewsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void loadMore(AllColumnMessage response) {

            }

            @Override
            public void loadMoreFail(String errorMsg) {

            }
        });
    }

    //    初始化专题轮播图
    private void initSpecialBanner() {
        // Loads a fixed-id list and inserts it as a BannerArticleSpecial at index 3, then
        // continues with getLocalheadlinesData.
        mPresent.getArticleList(54, "", 0, 0, true, new RefreshLoadMoreCallback<AllColumnMessage>() {
            @Override
            public void onSuccess(AllColumnMessage response) {
                ACache.get(mActivity).put("file_name_article_cache_54", new Gson().toJson(response));
                loadSpeciaData(response);
            }

            @Override
            public void onFail(String errorMsg) {
                // This specific server message ends the chain early with no cache fallback, so the
                // local-headlines step is skipped too.
                if (errorMsg.equals("没有更多稿件！！")) {
                    return;
                }
                String cacheData = ACache.get(ReadApplication.getInstance()).getAsString("file_name_article_cache_54");
                if (TextUtils.isEmpty(cacheData)) {
                    return;
                }

                AllColumnMessage msg = new Gson().fromJson(cacheData, AllColumnMessage.class);
                loadSpeciaData(msg);
            }

            // The insert at index 3 is not followed by a notify; the notifyDataSetChanged in the
            // local-headlines step refreshes the adapter for both inserts, but only when mData
            // reaches six rows. With an empty response it goes straight to that step.
            private void loadSpeciaData(AllColumnMessage response) {
                ArrayList<Article> mItemSpecialBannerData = response.getList();
                if (null == mItemSpecialBannerData || mItemSpecialBannerData.size() <= 0) {
                    getLocalheadlinesData();
                    return;
                }
                List<Article> mSpecialDatalist = mItemSpecialBannerData;

                if (mItemSpecialBannerData.size() >= 20) {
                    mSpecialDatalist = mItemSpecialBannerData.subList(0, 20);
                }
                if (mData.size() >= 3) {
                    BannerArticleSpecial bannerArtilceSpecial = new BannerArticleSpecial();
                    bannerArtilceSpecial.setArrayList(mSpecialDatalist);
                    mData.add(3, bannerArtilceSpecial);
                }

                getLocalheadlinesData();
            }

            @Override
            public void loadMore(AllColumnMessage response) {

            }

            @Override
            public void loadMoreFail(String errorMsg) {

            }
        });
    }

    /**
     * Loads a fixed-id list for the second header area, caches it, and builds the voice-enabled
     * flipper from it.
     */
    private void getSecondData() {
        mPresent.getArticleList(15, "", 0, 0, true, new RefreshLoadMoreCallback<AllColumnMessage>() {
            @Override
            public void onSuccess(AllColumnMessage response) {
                ACache.get(mActivity).put("file_name_article_cache_15", new Gson().toJson(response));
                setSecondData(response);
            }

            // The same server message hides the second area; any other error replays the cached
            // copy if one exists.
            @Override
            public void onFail(String errorMsg) {
                if (errorMsg.equals("没有更多稿件！！")) {
                    if (mSecondView != null) {
                        mSecondView.setVisibility(View.GONE);
                    }
                    return;
                }

                String cacheData = ACache.get(ReadApplication.getInstance()).getAsString("file_name_article_cache_15");
                if (TextUtils.isEmpty(cacheData)) {
                    return;
                }
                AllColumnMessage temp = new Gson().fromJson(cacheData, AllColumnMessage.class);
                setSecondData(temp);
            }

            @Override
            public void loadMore(AllColumnMessage response) {

            }

            @Override
            public void loadMoreFail(String errorMsg) {

            }

            // A fresh item_top_view is added to mLayoutFlipperSecond each time. Because
            // initSeconedView always sets mSecondView, the flipper and voice lookup then run with
            // the newest non-empty data.
            private void setSecondData(AllColumnMessage response) {
                if (response.getList() != null && response.getList().size() > 0) {
                    mSecondBannerData = response.getList();
                }
                mLayoutFlipperSecond.addView(initSeconedView());
                if (mSecondView != null) {
                    mSecondView.setVisibility(View.VISIBLE);
                    initSecondFlipper(mSecondBannerData);
                    getVoiceData(mSecondBannerData);
                }
            }
        });

    }

    /**
     * Same five-item cap and 4000 ms rotation as the news ticker, but it fills mSecondFlipper,
     * which must already have been set by initSeconedView or initSpecialView.
     */
    private void initSecondFlipper(ArrayList<Article> arrayList) {
        if (arrayList != null && arrayList.size() > 0) {
            mSecondFlipper.removeAllViews();
            int size = 0;
            if (arrayList.size() >= 5) {
                size = 5;
            } else {
                size = arrayList.size();
            }
            for (int i = 0; i < size; i++) {
                View itemview = LayoutInflater.from(getActivity())
                        .inflate(R.layout.item_flipper_second, null);
                TextView mTextNewsContent = itemview.findViewById(R.id.text_newscontent);
                Article article = arrayList.get(i);

                mTextNewsContent.setText(article.getTitle());
                mSecondFlipper.addView(itemview);
                itemview.setOnClickListener(view -> {
                    ArticleRouteListener listener = new ArticleRouteListener(article);
                    listener.onClick(mActivity);
                });
            }
            if (size == 1) {
                mSecondFlipper.setAutoStart(false);
                mSecondFlipper.stopFlipping();
            } else {
                mSecondFlipper.setFlipInterval(4000);
                mSecondFlipper.startFlipping();
                mSecondFlipper.setAutoStart(true);
            }

        }
    }

    /**
     * Variant of the second flipper that shows up to twenty articles and writes each title into
     * all three text views of its page.
     */
    private void initSpecialFlipper(ArrayList<Article> arrayList) {
        if (arrayList != null && arrayList.size() > 0) {
            mSecondFlipper.removeAllViews();
            int size = 0;
            // For example, 25 articles give 20 pages and 7 give 7; a single page disables flipping
            // as in the other flippers.
            if (arrayList.size() < 20) {
                size = arrayList.size();
            } else {
                size = 20;
            }
            for (int i = 0; i < size; i++) {
                View itemview = LayoutInflater.from(getActivity())
                        .inflate(R.layout.item_flipper_special, null);

                TextView mTextNewsContent = itemview.findViewById(R.id.text_newscontent);
                TextView mTextNewsContentTwo = itemview.findViewById(R.id.text_newscontent_two);
                TextView mTextNewsContentThree = itemview.findViewById(R.id.text_newscontent_three);

                Article article = arrayList.get(i);

                mTextNewsContent.setText(article.getTitle());
                mTextNewsContentTwo.setText(article.getTitle());
                mTextNewsContentThree.setText(article.getTitle());
                Log.e("123", "article.getTitle()--" + article.getTitle());
                mSecondFlipper.addView(itemview);
                itemview.setOnClickListener(view -> {
                    ArticleRouteListener listener = new ArticleRouteListener(article);
                    listener.onClick(mActivity);
                });
            }
            if (size == 1)

            {
                mSecondFlipper.setAutoStart(false);
                mSecondFlipper.stopFlipping();
            } else

            {
                mSecondFlipper.setFlipInterval(4000);
                mSecondFlipper.startFlipping();
                mSecondFlipper.setAutoStart(true);
            }
        }
    }

    /**
     * Load-more success: appends the page to mData and advances the paging state.
     */
    @Override
    public void loadMore(AllColumnMessage response) {
        List<Article> temp = response.getList();

        if (temp != null && temp.size() > 0) {

            // The offset grows by the page size. For example, realTotal 20 plus a page of 15 gives
            // 35, and the last id becomes the file id of that page's final article.
            realTotal = realTotal + temp.size();
            Article lastArticle = temp.get(temp.size() - 1);
            realLastFileId = lastArticle.getFileID();

            mData.addAll(temp);
            mNewsAdapter.notifyDataSetChanged();
            if (mData == null || mData.size() == 0) {
                mEmptyText.setText(mActivity.getString(R.string.str_no_data));
            }
        }
        // Always ends the load-more animation, even for an empty page; a full page keeps load-more on.
        setLoadMoreEnable(temp);
    }


    /**
     * over() ends the refresh and load-more animations; the no-data text appears only if the list
     * is still empty.
     */
    @Override
    public void loadMoreFail(String errorMsg) {
        Loger.e("123", "加载更多------列表加载错误---------" + errorMsg);
        over();
        if (mData == null || mData.size() == 0) {
            mEmptyText.setText(mActivity.getString(R.string.str_no_data));
        }
    }

    /**
     * First-page failure ends the animations and replays the cached copy of this column. If that
     * still leaves mData empty, the loading image is replaced by the no-data block.
     */
    @Override
    public void onFail(String errorMsg) {
        Loger.e("123", "刷新-----列表加载错误---------" + errorMsg);
        over();
        loadCache();

        if (mData == null || mData.size() == 0) {
            mLoadingView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.VISIBLE);
            mEmptyText.setText(mActivity.getString(R.string.str_no_data));
        }
    }

    /**
     * Replays the JSON stored by onSuccess for this mCid through loadData. Nothing happens when no
     * entry exists.
     */
    private void loadCache() {
        String cacheData = ACache.get(mActivity).getAsString("file_name_article_cache_" + mCid);
        if (TextUtils.isEmpty(cacheData)) {
            return;
        }
        AllColumnMessage temp = new Gson().fromJson(cacheData, AllColumnMessage.class);
        loadData(temp);
    }

    /**
     * Renders one first-page response, from the network or from cache. It replaces mData, may
     * split off the top articles into a header, and may start the extra-block chain.
     */
    private void loadData(AllColumnMessage allColumnMessage) {
        this.column = allColumnMessage.getColumn();
        int columnID = column.getColumnID();
        // For the app's first column, the time of each render is saved as a string under the
        // homepage refresh-time key in SharedPreferences.
        if (columnID == ReadApplication.app.getFirstColumn().getColumnID()) {
            SharedPreferencesUtil.newInstance(mActivity, "file_name_sp_time");
            SharedPreferencesUtil.saveString("sp_key_homepage_refresh_time", "" + System.currentTimeMillis());
        }

        topCount = column.getTopCount();
        List<Article> arrayList = allColumnMessage.getList();
        //这个fragment存在两种页面每一种跳转过来的
        if (topCount > 0 && mActivity instanceof HomeActivity) {
            // The header split happens only inside HomeActivity. subList(0, topCount) needs the
            // response to hold at least topCount articles.
            List<Article> topList = arrayList.subList(0, topCount);
            // toArray().length equals the list size here, so the rest of the list starts right
            // after the top items. For example, 20 articles with topCount 3 put 3 in the banner
            // and 17 in the list.
            arrayList = arrayList.subList(topCount, arrayList.toArray().length);
            initTopView(topList, columnID, topCount);
        }
        // mData is cleared and refilled, rather than replaced, because the adapter holds this same
        // list instance.
        mData.clear();
        mData.addAll(arrayList);
        mNewsAdapter.notifyDataSetChanged();

        // The extra-block chain runs only for the first column inside HomeActivity; it inserts
        // rows, so it has to start after mData has been refilled.
        if (mActivity instanceof HomeActivity) {
            if (column.getColumnID() == ReadApplication.getInstance().getFirstColumn().getColumnID()) {
                initVideoBanner();
            }
        }
        // The page-size check gets the full response list, top items included, not the trimmed
        // list.
        setLoadMoreEnable(allColumnMessage.getList());
        if (mData == null || mData.size() == 0) {
            mEmptyText.setText(mActivity.getString(R.string.str_no_data));
            mLoadingView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the barrage area in the header and feeds it one BarrageData per entry of
     * UrlConstants.barrageData, using the array index as the third constructor argument.
     */
    private void initDanmakuView() {
        View mLayoutDanmaku = mTopView.findViewById(R.id.layout_danmaku);
        mLayoutDanmaku.setVisibility(View.VISIBLE);
        BarrageView barrageView = mLayoutDanmaku.findViewById(R.id.barrage);
        List<BarrageData> dataList1 = new LinkedList<>();
        for (int index = 0; index < UrlConstants.barrageData.length; index++) {
            BarrageData barrageData = new BarrageData(UrlConstants.barrageData[index], 0, index);
            dataList1.add(barrageData);
        }
        setDnamakuView(barrageView, dataList1);
    }


    /**
     * Configures the barrage view and its adapter. A tap on the view or on any item routes to the
     * same fixed news detail id.
     */
    private void setDnamakuView(BarrageView barrageView, List<BarrageData> dataList1) {
        barrageView.setOnClickListener(view -> ActivityUtils.routeNewsDetails(mActivity, 350289));
        barrageView.setOptions(new BarrageView.Options()
                .setGravity(7)
                .setInterval(250L)
                .setSpeed(190, 0)
                .setModel(1)
                .setRepeat(-1)
                .setClick(true));

        // Items use the normal barrage layout, and their holders are BarrageCusViewHolder bound to
        // the host activity.
        BarrageAdapter<BarrageData> barrageAdapter = new BarrageAdapter<BarrageData>((holder, item) -> {
            ActivityUtils.routeNewsDetails(mActivity, 350289);
        }, mActivity) {
            @Override
            public int getItemLayout(BarrageData data) {
                return R.layout.barrage_item_normal;
            }

            @Override
            public BarrageViewHolder<BarrageData> onCreateViewHolder(View item, int type) {
                return new BarrageCusViewHolder(item, mActivity);
            }
        };
        barrageView.setAdapter(barrageAdapter);
        barrageAdapter.addList(dataList1);
    }

    /**
     * 给动态滚动的报头赋值
     */
    private ArrayList<HashMap<String, String>> initTopViewData(List<Article> articleListData, int topCount) {
        // Returns null unless the list holds more than topCount articles. Otherwise it removes the
        // first topCount articles from articleListData, keeping them in order after the reverse
        // below.
        if (articleListData.size() <= topCount) {
            return null;
        }
        ArrayList<Article> articleList = new ArrayList<>(topCount);
        // Walking backwards from topCount - 1 and then reversing restores the original order. For
        // example, a topCount of 3 collects items 2, 1, 0 and reverses them to 0, 1, 2.
        for (int i = topCount - 1; i >= 0; i--) {
            Article article = articleListData.get(i);
            articleList.add(article);
            articleListData.remove(article);
        }
        Collections.reverse(articleList);
        Gson gson = new Gson();
        String articleJson = gson.toJson(articleList);
        mBannerArticlesData = articleList;
        // The Gson round trip turns each article into a string-to-string map using Gson's field
        // names.
        Type type = new TypeToken<ArrayList<HashMap<String, String>>>() {
        }.getType();
        return gson.fromJson(articleJson, type);
    }

    /**
     * Builds a new header view and caches its two flipper containers, which the ticker and
     * second-area code later fill. It then installs the header as the adapter's only header.
     */
    private void initTopView(List<Article> list, int columnId, int topCount) {
        mTopView = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.layout_top, null);
        mLayoutFlipperFirst = mTopView.findViewById(R.id.flipper_content);
        mLayoutFlipperSecond = mTopView.findViewById(R.id.flipper_second);
        if (mTopView.getParent() != null) {
            ((ViewGroup) mTopView.getParent()).removeView(mTopView);
        }
        mLayoutFlipperFirst.removeAllViews();
        mLayoutFlipperSecond.removeAllViews();
        // The barrage and the news ticker appear only for the app's first column, and the barrage
        // also needs FeatureAvailabilityChecker to report the feature as available.
        if (column.getColumnID() == ReadApplication.getInstance().getFirstColumn().getColumnID()) {
            if (FeatureAvailabilityChecker.isFeatureAvailable()) {
                initDanmakuView();
            }
        }
        //新闻轮播
        if (column.getColumnID() == ReadApplication.getInstance().getFirstColumn().getColumnID()) {
            getNetFlipperNewsData();
        }
        if (topCount > 0) {
            initTopBanner(list);
        }
        // Existing headers are removed first, so repeated loads do not stack several header views.
        if (mNewsAdapter != null) {
            mNewsAdapter.removeAllHeaderView();
            mNewsAdapter.addHeaderView(mTopView);
        }
    }

    /**
     * Article list for the SpecialArticle block, cut to at most 21 items before insertion.
     */
    private List<Article> specialList;

    /**
     * Last step of the chain started by initVideoBanner. It fetches through getArticleListes and
     * inserts a SpecialArticle at index 11, just after the video block at index 10.
     */
    private void initSpecial() {
        mPresent.getArticleListes(425, "", 0, 0, true, new RefreshLoadMoreCallback<AllColumnMessage>() {
            @Override
            public void onSuccess(AllColumnMessage response) {
                ACache.get(mActivity).put("file_name_article_cache_425", new Gson().toJson(response));
                setSecondData(response);
            }

            @Override
            public void onFail(String errorMsg) {
                // The specific no-more-articles message hides the second area; other errors fall
                // back to the cached copy.
                if (errorMsg.equals("没有更多稿件！！")) {
                    if (mSecondView != null) {
                        mSecondView.setVisibility(View.GONE);
                    }
                    return;
                }

                String cacheData = ACache.get(ReadApplication.getInstance()).getAsString("file_name_article_cache_425");
                if (TextUtils.isEmpty(cacheData)) {
                    return;
                }

                AllColumnMessage temp = new Gson().fromJson(cacheData, AllColumnMessage.class);
                setSecondData(temp);
            }

            @Override
            public void loadMore(AllColumnMessage response) {

            }

            @Override
            public void loadMoreFail(String errorMsg) {

            }

            // Inflates the special view and then adds initSpecialView()'s separate inflation into
            // its flipper. initSpecialView reassigns mSecondView and mSecondFlipper, so afterwards
            // both fields refer to the inner view.
            private void setSecondData(AllColumnMessage response) {
                specialList = response.getList();
                mSecondView = LayoutInflater.from(mActivity).inflate(R.layout.item_special_view, null);
                mSecondFlipper = mSecondView.findViewById(R.id.viewflipper);
                if (response.getList() != null && response.getList().size() > 0) {
                    mSecondBannerData = response.getList();
                }
                mSecondFlipper.addView(initSpecialView());
                if (mSecondView != null) {
                    mSecondView.setVisibility(View.VISIBLE);
                }
                // For example, 30 articles are cut to the first 21.
                if (specialList.size() >= 21) {
                    specialList = specialList.subList(0, 21); //截取容量
                }
                // Index 11 exists only when mData has at least eleven rows. With the video block
                // already at index 10, that means at least ten original articles.
                if (mData.size() >= 11) {
                    SpecialArticle bannerArtilceSpecial = new SpecialArticle();
                    bannerArtilceSpecial.setArrayList(specialList);
                    mData.add(11, bannerArtilceSpecial);
                    mNewsAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Inflates item_special_view and stores it and its flipper in the shared second-area fields,
     * replacing the previous references.
     */
    private View initSpecialView() {
        mSecondView = LayoutInflater.from(mActivity).inflate(R.layout.item_special_view, null);
        mSecondFlipper = mSecondView.findViewById(R.id.viewflipper);
        return mSecondView;
    }

    /**
     * Sizes the top banner to the screen width, with a height derived from an image width and the
     * ratio stored as a string resource, then starts a non-looping, autoplaying pager over the top
     * articles.
     */
    private void initTopBanner(List<Article> list) {
        BannerViewPager mViewpager = mTopView.findViewById(R.id.banner_view);
        FigureIndicatorView mIndicatorView = mTopView.findViewById(R.id.indicator_view);
        // Float.valueOf throws NumberFormatException if the resource string is not a number.
        float mRatioValue = Float.valueOf(mActivity.getResources().getString(R.string.listThreeArticalImageShowNormalRatio));
        //有几个顶置图片 就这里传几
        int mItemImageWidth = MultipleImageItemUtils.getImageViewWidth(mActivity, 1, 40);
        // The ratio converts the computed image width into the banner height. The layout params
        // then use the full screen width with that height.
        int mItemImageHeight = MultipleImageItemUtils.getImageViewHeight(mItemImageWidth, mRatioValue);
        int screenWidth = MultipleImageItemUtils.getScreenWidth(mActivity);
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, mItemImageHeight);
        mViewpager.setLayoutParams(layoutParams);
        // getResources() requires an attached fragment, so the whole setup is skipped when the
        // fragment has been detached.
        if (isAdded())
            mViewpager.setInterval(3000)
                    .setCanLoop(false)
                    .setAutoPlay(true)
                    .setIndicatorSliderColor(Color.parseColor("#935656"), AppColorUtils.getThemeColor())
                    .setIndicatorGravity(4)
                    .setScrollDuration(1000)
                    .setAdapter(new HomeTopBannerViewholder())
                    .setPageMargin(getResources().getDimensionPixelOffset(R.dimen.dp_10))
                    .setRevealWidth(getResources().getDimensionPixelOffset(R.dimen.dp_10))
                    .setPageStyle(2)
                    .setIndicatorView(mIndicatorView)
                    .setOnPageClickListener((view, position) -> {
                        // The page position indexes straight into the list passed to create, so
                        // both must stay the same list.
                        Article article = list.get(position);
                        ArticleRouteListener listener = new ArticleRouteListener(article);
                        listener.onClick(mActivity);
                    })
                    .create(list);
    }

    /**
     * Inflates the second-area layout and stores it and its flipper in the shared fields. A tap on
     * the play area starts the last voice data that getVoiceData fetched.
     */
    private View initSeconedView() {
        mSecondView = LayoutInflater.from(mActivity).inflate(R.layout.item_top_view, null);
        mSecondFlipper = mSecondView.findViewById(R.id.viewflipper);
        mPlayVoiceLayout = mSecondView.findViewById(R.id.layout_playvoice);
        // Nothing happens on tap until a voice fetch has succeeded and set the static
        // nextVoiceBean.
        mPlayVoiceLayout.setOnClickListener(v -> {
            if (PlayVoiceHealper.nextVoiceBean != null) {
                checkPermission(PlayVoiceHealper.nextVoiceBean);
            }
        });
        return mSecondView;
    }

    /**
     * Speech starts only when a voice bean exists and the float-window permission check passes;
     * otherwise a short toast explains why.
     */
    private void checkPermission(VoiceBean mTempVoiceBean) {
        if (mTempVoiceBean != null) {
            // applyFloatWindow decides whether the floating player may be shown; a false result
            // shows the permission toast instead.
            boolean mIsOpenFloatView = FloatPermissionManager.getInstance().applyFloatWindow(mActivity);
            if (mIsOpenFloatView) {
                PlayVoiceHealper.initSpeechUtility(mActivity, mTempVoiceBean);
            } else {
                Toast.makeText(mActivity, "请在系统权限界面打开悬浮窗权限", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mActivity, "无播放内容,请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    private Object voiceData;

    /**
     * 获取语音的数据
     */
    public void getVoiceData(ArrayList<Article> list) {
        // Only the first article is used; a null or empty list skips the request.
        if (list == null || list.size() == 0) {
            return;
        }
        Article article = list.get(0);
        new GetVoiceDataPresent().getVoiceData(article.getFileID(), article.getColumnID(), new RequestCallback<VoiceBean>() {
            @Override
            public void onSuccess(VoiceBean nextVoiceBean) {
                Loger.e("123", "----------获取语音文件成功----" + new Gson().toJson(nextVoiceBean));
                // The result goes into a static field of PlayVoiceHealper, so it is shared across
                // fragments and read by the play button in initSeconedView.
                PlayVoiceHealper.nextVoiceBean = nextVoiceBean;
            }

            @Override
            public void onFail(String errorMsg) {
                Loger.e("123", "----------获取语音文件失败");

            }
        });
    }

    /**
     * Layout inflated by the base class; it must contain the refreshLayout and recycler ids bound
     * above.
     */
    @Override
    public int getLayoutID() {
        return R.layout.fragment_articlelist;
    }

    /**
     * Runs on the main thread through EventBus. It reloads only if this fragment shows the app's
     * first column, matched by id or by column name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reLoadHomeFirstColumn(MessageEvent.ReLoadHomeFirstColumn columnBean) {
        ColumnsBean firstColumn = ReadApplication.getInstance().getFirstColumn();
        // Before any data has loaded, column is null and the event is ignored.
        if (null == firstColumn || null == column) {
            return;
        }
        Loger.e("123", "收到更新首页头条页面fragment的消息--------------");
        // Either the argument id or the loaded column's name must match the first column; a match
        // re-runs initNet, which requests page one again.
        if (mCid == firstColumn.getColumnID() || column.getColumnName().equals(firstColumn.getColumnName())) {
            initNet();
            Loger.e("123", "重新刷新首页的头条页面===================================");
        }
    }

    /**
     * Base-class hook; returns the host activity as the page context.
     */
    @Override
    public Context getPageContext() {
        return mActivity;
    }

    /**
     * Comment and share counts are not shown in this list, so these callbacks leave the rows
     * unchanged.
     */
    @Override
    public void setCommentViewCount(int count) {

    }

    @Override
    public void setShareViewCount(int count) {

    }

    /**
     * Updates the praise count on the row at articlePosition and refreshes only that item. The
     * position is used as an index into mData.
     */
    @Override
    public void setPraiseViewCount(int count, int articlePosition) {
        mData.get(articlePosition).setCountPraise(count);
        mNewsAdapter.notifyItemChanged(articlePosition);
    }
}
