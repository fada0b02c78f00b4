/*
 * Hosts one news channel tab and shows either a paged news list in an XRecyclerView or an embedded
 * web page, chosen by NewsJumpUtils.isWebTab on the NewsTab passed in the arguments. For list
 * tabs, getNewsList sends the list request through the presenter and, when hasAds allows, a
 * feed-ad request in parallel. getNewsListSuccess and the ad callbacks share listLoadStatus,
 * adsLoadStatus, mResponse and mLoadType, so processListData runs only after the list has arrived
 * and the ad request has settled; ads are then spliced into the articles by positionSort.
 * processListData also rebuilds the header views (marquee, focus banner, city switch), or builds a
 * ViewPager of child NewsTabFragments when the response carries second-level channels. Scroll
 * callbacks drive ad impression reporting, the header background alpha and the parent
 * NewsFragment's title bar.
 */
package com.pribevan.xsb_news.fragment;

import android.animation.Animator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.torvavel.news.analytics.Analytics;

import com.ads.adscore.manager.AdsHelper;
import com.ads.adscore.model.AdsData;
import com.ads.adscore.model.AdsEvent;
import com.ads.adscore.model.Tracking;
import com.core.network.BaseTask;
import com.pribevan.hz_ads.AdCallback;
import com.pribevan.hz_ads.AdsUtil;
import com.pribevan.hz_ads.model.AdResult;
import com.pribevan.hz_ads.model.AdsEnum;
import com.pribevan.hz_ads.model.ErrorEnum;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.BaseTitleFragment;
import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.subordinate.fragment.SubordinateFragment;
import com.pribevan.utils.AnimUtils;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.NewsJumpUtils;
import com.pribevan.utils.NormalUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.video.SimpleAnimatorListener;
import com.pribevan.view.LoadingView;
import com.pribevan.view.MyViewPager;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.view.webview.IBaseWebView;
import com.pribevan.view.webview.OnRenderProcessGoneListener;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.web.BaseWebPresenter;
import com.pribevan.web.IProgressWebView;
import com.pribevan.web.bean.Zjrb_Save_cp_subscribe_event;
import com.pribevan.web.weblistener.JsProxy;
import com.pribevan.web.weblistener.NewsJavaScriptObjectInterface;
import com.pribevan.widget.NewsListPlaceholderView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_local.fragment.LocalFragment;
import com.pribevan.xsb_news.INewsFragment;
import com.pribevan.xsb_news.NewsTabFragmentFactory;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.R2;
import com.pribevan.xsb_news.adapter.NewsTabBannerAdapter;
import com.pribevan.xsb_news.adapter.NewsTabWithSecondTabPagerAdapter;
import com.pribevan.xsb_news.bean.NewsBeanBanner;
import com.pribevan.xsb_news.presenter.NewsFragmentPresenter;
import com.pribevan.xsb_news.request.NewsListRequest;
import com.pribevan.xsb_news.response.NewsListResponse;
import com.pribevan.xsb_news_common.VideoPlayerViewManager;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanListAdapter;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanViewHolder;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsNoPicForumItemViewHolder;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsRecommendLocalNumberMoreViewHolder;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsTab;
import com.pribevan.xsb_statistics.SWUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 资讯板块列表Fragment，资讯内嵌web则开启webview，否则recyclerview
 */
public class NewsTabFragment extends BaseTitleFragment<NewsFragmentPresenter> implements ITabFragment, XRecyclerView.XRecyclerViewListener, OnItemClickListener<Object>, LoadingView.ReloadListener, IProgressWebView, NewsBeanListAdapter.OnAttentionClickListener {
    /**
     * Main list. It is null when the inflated layout lacks it, so many methods return early on
     * null.
     */
    @Nullable
    @BindView(R2.id.xrv_news_tab)
    XRecyclerView xrv_news_tab;
    /**
     * Last response handed to getNewsListSuccess. It is stored before the attached check, so it
     * can be newer than what the adapter shows.
     */
    public NewsListResponse newsListResponse;
    /**
     * Resolved in initView by walking up the parent fragments. getNewsFragment narrows it to
     * NewsFragment and returns null for any other INewsFragment.
     */
    public INewsFragment newsFragment;
    /**
     * Inflated in initView from one of two ViewStubs. While it is null, processListData skips the
     * second-level ViewPager path even when app_nav is present.
     */
    ViewPagerTabLayout vtl_vTab;

    /**
     * Holds the child NewsTabFragments for second-level channels. setFlashEnable and
     * onCreateAnalytics also reach into it to forward calls to those children.
     */
    @Nullable
    @BindView(R2.id.mvp_news)
    ViewPager mvp_news;
    /**
     * Visibility container for the list. It is toggled against fl_web_parent in initRecyclerView
     * and against fl_tab in processListData, so only one content kind shows at a time.
     */
    @Nullable
    @BindView(R2.id.fl_recylerView)
    FrameLayout fl_recylerView;
    /**
     * Skeleton shown while loading. showPlaceHolder(true) also stops lv_loading, so the two
     * indicators never run together.
     */
    @Nullable
    @BindView(R2.id.npv_placeHolder)
    NewsListPlaceholderView npv_placeHolder;
    /**
     * Container of the second-level tabs. notifyFragmentFlash reads its visibility to decide
     * whether a refresh reloads this fragment as a second-level host.
     */
    @Nullable
    @BindView(R2.id.fl_tab)
    View fl_tab;
    /**
     * Paging request. It is created only in initRecyclerView for non-web tabs, so it stays null
     * for web tabs, and hasAds returns false while it is null.
     */
    protected NewsListRequest mRequest;
    /**
     * Channel of the last processed response, or getTab when the response had none. getCurrentTab
     * prefers it over the argument tab.
     */
    public NewsTab currentTab;
    BaseWebView currentWeb;//当前显示的主web
    /**
     * Set only when the list succeeds while ads are still LOADING. An ad callback later replays it
     * through processListData.
     */
    private NewsListResponse mResponse;//列表相应暂存
    private LoadType mLoadType;//列表加载类型暂存
    //onRenderProcessGone回调后，需要添加新的webview,退出时destory的web同该正在显示的web不是一个
    FrameLayout fl_web_parent;
    /**
     * Network-change receiver for web tabs. It is registered on resume or unhide and unregistered
     * on pause or hide. Unregister exceptions are swallowed because unregistering a receiver that
     * is not registered throws.
     */
    BroadcastReceiver receiver;
    @Nullable
    @BindView(R2.id.vs_secondTabFragment)
    ViewStub vs_secondTabFragment;
    @Nullable
    @BindView(R2.id.vs_homeTabFragment)
    ViewStub vs_homeTabFragment;
    @Nullable
    @BindView(R2.id.vs_web)
    ViewStub vs_web;
    /**
     * Bubble that briefly shows how many recommended items a refresh brought; used only for
     * is_recommend tabs.
     */
    @Nullable
    @BindView(R2.id.rtv_refreshSize)
    RoundTextView rtvRefreshSize;
    /**
     * Progress bar cached by getProgressBar and cleared in onDestroyView together with the web
     * views.
     */
    ProgressBar currentPb_load;
    /**
     * Replaced with a fresh adapter every time initAdapter runs; many scroll and paging paths read
     * it without a null check.
     */
    protected NewsBeanListAdapter mAdapter;
    protected JsProxy<IBaseView> jsProxy;
    NewsJavaScriptObjectInterface javaScriptObjectInterface;
    Zjrb_Save_cp_subscribe_event events;
    /**
     * Resource flag read in initView. It is passed to every adapter and to the pager adapter, and
     * it adds 10dp of bottom padding to the focus header.
     */
    boolean news_list_first_radios;
    /**
     * Argument key. When true, processListData forces focus_special off, so a second-level tab
     * never expands its focus banner.
     */
    public static final String IS_SECOND_TAB = "IS_SECOND_TAB";

    /**
     * loadingview
     */
    @Nullable
    @BindView(R2.id.lv_loading)
    public LoadingView lv_loading;
    /**
     * Timestamp of leaving, with -1 meaning unset. setLeaveTime records it once and clearLeaveTime
     * consumes it, so only one refresh check happens per absence.
     */
    public long leaveTime = -1;
    /**
     * Ads from the latest getFeedAds call, in the order returned. insertAdsData walks them by
     * index, and exposeAds and onItemClick look them up by id.
     */
    private List<AdResult> adResults = new ArrayList<>();
    /**
     * Maps an adapter position to the ad id already reported there. Entries are dropped once they
     * leave the visible window, so an ad scrolled back into view is reported again.
     */
    private HashMap<Integer, String> exposedAds = new HashMap<>();
    /**
     * Index into adResults of the next ad still to place. processListData calls insertAdsData only
     * while it is below adResults.size().
     */
    private int adsIndex = 0;
    /**
     * Checked before adding the refresh marker in notifyComplete; reset to false in onDestroyView.
     */
    private boolean hasAddHereFlag = false;
    /**
     * One marker bean reused across refreshes, so its previous copy can be found with indexOf and
     * removed before it is appended again.
     */
    NewsBean hereFlagBean;
    /**
     * Tracks the list request and the ad request separately, so either may finish first.
     */
    private enum LoadStatus {LOADING, SUCCESS, FAILED}

    //准备加载广告
    private void loadAdsData() {
        adsLoadStatus = LoadStatus.LOADING;
        // Clearing here keeps ads and exposure records from an earlier load out of the new list.
        adResults.clear();
        adsIndex = 0;
        exposedAds.clear();

        // channelId is set in loadRecyclerData just before getNewsList. A null id marks ads
        // FAILED, so the list result is not held back waiting for them.
        if (channelId == null) {
            adsLoadStatus = LoadStatus.FAILED;
            return;
        }

        // The callbacks may run before or after the list response, which is why each one checks
        // listLoadStatus before replaying.
        AdsUtil.INSTANCE.getFeedAds(channelId, new AdCallback() {

            @Override
            public void onError(@NonNull String message) {
                adsLoadStatus = LoadStatus.FAILED;

                // Replays only when the list already succeeded and was stashed. If the list has
                // not arrived yet, getNewsListSuccess will find adsLoadStatus no longer LOADING
                // and process the list directly.
                if (listLoadStatus == LoadStatus.SUCCESS && mResponse != null && mLoadType != null) {
                    processListData(mResponse, mLoadType);
                }
            }

            @Override
            public void onNoAds(@NonNull ErrorEnum errorEnum) {
                adsLoadStatus = LoadStatus.FAILED;

                if (listLoadStatus == LoadStatus.SUCCESS && mResponse != null && mLoadType != null) {
                    processListData(mResponse, mLoadType);
                }
            }

            @Override
            public void onGetAds(@NonNull List<AdResult> list) {
                // An empty result is handled like onNoAds, so the list still gets processed
                // without ads.
                if (list.isEmpty()) {
                    adsLoadStatus = LoadStatus.FAILED;
                    if (listLoadStatus == LoadStatus.SUCCESS && mResponse != null && mLoadType != null) {
                        processListData(mResponse, mLoadType);
                    }
                    return;
                }

                // adResults was cleared in loadAdsData, so after this it holds only this request's
                // ads.
                adResults.addAll(list);
                adsLoadStatus = LoadStatus.SUCCESS;

                if (listLoadStatus == LoadStatus.SUCCESS && mResponse != null && mLoadType != null) {
                    processListData(mResponse, mLoadType);
                }
            }
        });
    }

    /**
     * Set to LOADING in getNewsList and to SUCCESS or FAILED by the two result handlers; the ad
     * callbacks read it to decide whether to replay.
     */
    private LoadStatus listLoadStatus = LoadStatus.LOADING;
    /**
     * Set to LOADING in loadAdsData and resolved by its callbacks. getNewsList forces it to FAILED
     * when ads are off.
     */
    private LoadStatus adsLoadStatus = LoadStatus.LOADING;

    //找到需要插入广告的位置
    private void insertAdsData(NewsListResponse mResponse, LoadType mLoadType) {
        List<NewsBean> article_list = mResponse.article_list;
        boolean has_more = mResponse.has_more;

        // An empty page gets no normal splicing; only a refresh may show the ads on their own.
        if (article_list == null || article_list.isEmpty()) {
            //加载更多的时候若列表为空, 直接不插入广告数据
            if (mLoadType == LoadType.MORE) {
                return;
            }
            //刷新操作时data为空，把广告展示出来
            if (mLoadType == LoadType.LOAD || mLoadType == LoadType.FLASH) {
                List<NewsBean> newsBeans = new ArrayList<>();
                for (int i = 0; i < adResults.size(); i++) {
                    newsBeans.add(mapAdsToNewsBean(adResults.get(i)));
                }
                // If no ads could be mapped, the original null or empty list is left as it was.
                if (!newsBeans.isEmpty()) {
                    mResponse.article_list = newsBeans;
                }
            }
            return;
        }

        //根据positionSort设置的位置，插入广告
        if (mLoadType == LoadType.LOAD || mLoadType == LoadType.FLASH) {
            //记录广告插入的位置
            adsIndex = 0;
            //若数据量不够，则插到最后一位
            for (int i = 0; i < adResults.size(); i++) {
                // Set before the early returns, so a deferred ad leaves adsIndex pointing at
                // itself.
                adsIndex = i;
                AdResult adResult = adResults.get(i);

                int dataSize = article_list.size();
                // positionSort is 1-based: a value of 3 targets index 2.
                int position = adResult.getAdsModel().getPositionSort() - 1;
                // A slot beyond the end waits for the next page while one exists. On the last page
                // the ad is appended so it is not lost.
                if (position > dataSize) {
                    if (has_more) {
                        //还有下一页时, 不插数据
                        return;
                    }
                    article_list.add(mapAdsToNewsBean(adResult));
                } else if (position == dataSize) {
                    article_list.add(mapAdsToNewsBean(adResult));
                } else {
                    // Inserting grows dataSize for the next ad, so later positionSort values count
                    // the ads already placed.
                    article_list.add(position, mapAdsToNewsBean(adResult));
                }
            }
        } else if (mLoadType == LoadType.MORE) {
            //广告已全部插入
            if (adsIndex >= adResults.size()) {
                return;
            }

            // Resumes at the first ad that earlier pages did not place.
            for (int i = adsIndex; i < adResults.size(); i++) {
                adsIndex = i;

                AdResult adResult = adResults.get(i);

                int dataSize = article_list.size();
                // Shifts the slot by the items the adapter already holds. Example: positionSort 25
                // with 21 items already shown gives 25 - 1 - 21 = 3, so the ad lands at index 3 of
                // the new page, which is index 24 overall.
                int position = adResult.getAdsModel().getPositionSort() - 1 - (mAdapter == null ? 0 : mAdapter.getData().size());
                //开始位置不准确，直接返回
                if (position < 0) {
                    // A negative slot means the ad's place has already scrolled past. If it is the
                    // last ad, adsIndex moves beyond the end so later pages stop trying.
                    if (adsIndex == adResults.size() - 1) {
                        adsIndex++;
                    }
                    return;
                }

                if (position > dataSize) {
                    if (has_more) {
                        //还有下一页时, 不插数据
                        return;
                    }
                    article_list.add(mapAdsToNewsBean(adResult));
                } else if (position == dataSize) {
                    article_list.add(mapAdsToNewsBean(adResult));
                } else {
                    article_list.add(position, mapAdsToNewsBean(adResult));
                }
            }
        }
    }

    //广告转化成 NewsBean
    private NewsBean mapAdsToNewsBean(AdResult adResult) {
        // Builds a list row from an ad. The two list_type values set here are the ones exposure,
        // click handling and sort_number paging check to recognise ads; any other advertisement
        // type keeps the bean's default list_type.
        NewsBean newsBean = new NewsBean();
        if (adResult.getAdsModel().getAdvertisementType() == AdsEnum.FEED_BANNER.getIndex()) {
            newsBean.list_type = 96279528;
        } else if (adResult.getAdsModel().getAdvertisementType() == AdsEnum.FEED_ARTICLE.getIndex()) {
            newsBean.list_type = 95279529;
        }

        newsBean.icon_url = adResult.getAdsData().getImageUrl();
        newsBean.title = adResult.getAdsData().getTitle();
        //利用original_id传递广告ID
        newsBean.original_id = String.valueOf(adResult.getAdsModel().getId());
        return newsBean;
    }

    /**
     * Reports an impression for the ad whose id matches secondId, the original_id string written
     * by mapAdsToNewsBean. A non-numeric id is ignored, and only the first match is reported.
     */
    private void exposeAds(String secondId) {
        int xId;
        try {
            xId = Integer.parseInt(secondId);
        } catch (NumberFormatException e) {
            return;
        }

        for (int i = 0; i < adResults.size(); i++) {
            AdResult adResult = adResults.get(i);

            if (adResult.getAdsModel().getId() == xId) {
                //adResult的广告位下的广告数据
                List<Tracking> trackingList = adResult.getAdsData().getTracking();
                if (trackingList != null) {
                    AdsHelper.getInstance().upAdsEvent(AdsEvent.IMP.name(), trackingList);
                }
                break;
            }
        }
    }


    /**
     * 刷新上次进来时间
     */
    public void clearLeaveTime() {
        // -1 means no leave time is recorded. The value is reset after the check, so a second call
        // does nothing until setLeaveTime runs again.
        if (leaveTime != -1) {
            // 1000 * 60 * 60 is 3,600,000 ms. After that gap the parent NewsFragment refreshes
            // when present; otherwise this fragment refreshes itself.
            if (System.currentTimeMillis() - leaveTime > 1000 * 60 * 60) {//隔1小时
                if (getNewsFragment() != null) {
                    getNewsFragment().notifyFragmentFlash();
                } else {
                    notifyFragmentFlash();
                }
            }
            leaveTime = -1;
        }
    }

    /**
     * 加载所需数据
     */
    @Override
    public void loadData(LoadType type) {
        // A refresh clears start and list_count first, so the request fetches the first page
        // again.
        if (type == LoadType.FLASH) {
            setRequestInit();//重置下请求参数
        }
        NewsTab newsTab = getTab();
        // presenter is checked here, but getTab builds an empty NewsTab when the argument is
        // missing, so newsTab is normally non-null.
        if (presenter == null || newsTab == null) {
            return;
        }

        //判断tab是否可用
        if (loadEnableLayout(newsTab)) return;

        // Web tabs go through loadWebView, which ignores paging and loads only once per hasLoad
        // cycle.
        if (!NewsJumpUtils.isWebTab(newsTab)) {
            //加载列表页面
            loadRecyclerData(newsTab, type);
        } else {
            //加载web页面
            loadWebView(type);
        }
    }

    /**
     * Acts only when the parent NewsFragment asks for enable checks. A null or disabled tab resets
     * the nav title, hides the loader and shows the error layout with code 506, and the true
     * result stops loadData.
     */
    public boolean loadEnableLayout(NewsTab tab) {
        if (getNewsFragment() != null && getNewsFragment().isNeedJudgeEnable() && (tab == null || !tab.enabled)) {
            if (getNewsFragment() != null) {
                getNewsFragment().initNavTitle(this);
            }
            disMissProgress();
            Utils.showLoadingError(lv_loading, 506);
            return true;
        }
        return false;
    }

    /**
     * channel_id is filled only when empty, so an id already on the request is kept. channelId is
     * copied for the ad request. LOAD sends a request only on the first call per hasLoad cycle;
     * later LOADs just restore the banner background. MORE and FLASH always send a request.
     */
    public void loadRecyclerData(NewsTab tab, LoadType type) {
        mRequest.channel_code = tab.code;
        if (TextUtils.isEmpty(mRequest.channel_id)) {
            mRequest.channel_id = NewsJumpUtils.getChannelId(tab);
        }
        channelId = mRequest.channel_id;
        if (type == LoadType.LOAD) {
            if (!hasLoad) {
                if (getNewsFragment() != null) {
                    getNewsFragment().initNavTitle(this);
                }
                getNewsList(mRequest, type);
            } else {
                loadBannerImageBg();
            }
            hasLoad = true;
        } else {
            getNewsList(mRequest, type);
        }
    }

    /**
     * Used when an already loaded tab is shown again. It restores the parent's header background
     * and height from the visible focus banner; without a banner it resets the nav title instead.
     */
    public void loadBannerImageBg() {
        NewsBeanBanner currentBanner = getCurrentBanner();
        if (currentBanner != null) {
            if (getNewsFragment() != null) {
                getNewsFragment().setImg_headerBgHeight(img_headerBgHeight);
            }
            NewsFragmentPresenter.onPageSelectedChangeFragmentBg(currentBanner, this);
        } else if (getNewsFragment() != null) {
            getNewsFragment().initNavTitle(this);
        }
    }

    //由于web版替换时判断web与recycleView是否显示一起做了, 故初始化在其下方
    public void initRecyclerView() {
        if (!NewsJumpUtils.isWebTab(getTab())) {
            Utils.setVisibility(fl_recylerView, View.VISIBLE);
            Utils.setVisibility(fl_web_parent, View.GONE);
        } else {
            Utils.setVisibility(fl_recylerView, View.GONE);
            Utils.setVisibility(fl_web_parent, View.VISIBLE);
            return;
        }
        mRequest = new NewsListRequest(NewsJumpUtils.getChannelId(getTab()));
        if (xrv_news_tab == null) {
            return;
        }
        initAdapter();
        setRecyclerViewLayoutManager();
        xrv_news_tab.setXsb_view_XRecyclerView_load_more_when_bottom(false);
        // Clearing first keeps listeners from piling up if initRecyclerView runs again. It also
        // detaches any bannerHeaderListener added earlier.
        xrv_news_tab.clearOnScrollListeners();
        // Forwards scroll events to the adapter and the parent, then reports impressions for ad
        // rows entering the visible window.
        xrv_news_tab.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (mAdapter != null) {
                    mAdapter.onScrollStateChanged(xrv_news_tab, newState);
                }
                if (getNewsFragment() != null) {
                    getNewsFragment().onRecyclerViewScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mAdapter != null) {
                    mAdapter.onScrolled(xrv_news_tab, dx, dy);
                }

                if (getNewsFragment() != null) {
                    getNewsFragment().onRecyclerViewScrolled(recyclerView, dx, dy);
                }

                // Impression tracking needs first and last visible positions, which only
                // LinearLayoutManager provides here.
                RecyclerView.LayoutManager manager = xrv_news_tab.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
                    //第一个可见位置
                    int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                    //最后一个可见见位置
                    int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                    //头部view
                    int headerViewSize = xrv_news_tab.getheaderViews().size();

                    //减去头部view,对应到现有adapter的index
                    firstVisiblePosition = firstVisiblePosition - 1 - headerViewSize;
                    // Layout positions include header views plus one more leading item. Example:
                    // with two header views, layout position 5 maps to adapter index 5 - 1 - 2 =
                    // 2.
                    lastVisiblePosition = lastVisiblePosition - 1 - headerViewSize;

                    // Both negative means only header rows are on screen, so there is nothing to
                    // report.
                    if (firstVisiblePosition < 0 && lastVisiblePosition < 0) return;

                    //移除已经不在可见区域的项
                    if (!exposedAds.isEmpty()) {
                        // Forgetting rows that left the window lets an ad be reported again when
                        // it scrolls back in.
                        Iterator<Map.Entry<Integer, String>> iterator = exposedAds.entrySet().iterator();

                        while (iterator.hasNext()) {
                            Map.Entry<Integer, String> entry = iterator.next();
                            if (entry.getKey() < firstVisiblePosition || entry.getKey() > lastVisiblePosition) {
                                iterator.remove();
                            }
                        }
                    }

                    //遍历所有需要曝光的项，记录ID，调用曝光接口
                    for (int position = firstVisiblePosition; position <= lastVisiblePosition; position++) {
                        // Skips rows already reported and indices outside the adapter data, such
                        // as footer rows.
                        if (position < 0 || exposedAds.containsKey(position) || position >= mAdapter.getData().size()) {
                            continue;
                        }

                        NewsBean newsBean = mAdapter.getData().get(position);
                        // Only the two ad list_type values assigned in mapAdsToNewsBean are
                        // reported.
                        if (newsBean == null || (newsBean.list_type != 96279528 && newsBean.list_type != 95279529)) {
                            continue;
                        }
                        String secondId = newsBean.original_id;
                        exposeAds(secondId);
                        // Remembering the position stops repeated reports while the row stays
                        // visible.
                        exposedAds.put(position, secondId);
                    }
                }
            }
        });

        //根据滑动距离以及偏移量，更改海报图高度
        xrv_news_tab.setOnHeaderHeightChangeListener(recyclerView_scale -> {
            if (getNewsFragment() != null) {
                getNewsFragment().setImg_headerBgHeightScale(recyclerView_scale, xrv_news_tab);

                // Fading applies only when an under-floor view with data exists and the direct
                // parent is a SubordinateFragment.
                if (getNewsFragment().underFloorView != null && getNewsFragment().hasUnderFloorData && getParentFragment() instanceof SubordinateFragment) {
                    SubordinateFragment subordinateFragment = (SubordinateFragment) getParentFragment();
                    // Example: under-floor alpha 0.3 gives the outer tabs 1 - (0.3 + 0.2) = 0.5,
                    // so the top tabs fade out as the under-floor view appears.
                    float currentAlpha = getNewsFragment().underFloorView.getAlpha();
                    if (subordinateFragment.ll_tabs != null) {
                        getNewsFragment().underFloorView.setOutSideView(subordinateFragment.ll_tabs);
                        //隐藏顶部标签,逐渐显示底标签
                        subordinateFragment.ll_tabs.setAlpha(1f - (currentAlpha+0.2f));
                    }
                }
            }
        });
        //打开底楼，隐藏外部View
        xrv_news_tab.setOpenUnderFloorListener(open -> {
                // Lets the parent NewsFragment open or close the under-floor view and hide its
                // outer views.
                if (getNewsFragment() != null) {
                    getNewsFragment().openUnderFloorView(open);
                }
        });
    }

    //设置recyclerview列表的layoutManager
    public void setRecyclerViewLayoutManager() {
        // Uses a vertical LinearLayoutManager; the impression logic in initRecyclerView runs only
        // with that manager type.
        if (xrv_news_tab == null) {
            return;
        }
        xrv_news_tab.setLayoutManager(new LinearLayoutManager(xrv_news_tab.getContext()));
    }

    /**
     * 重置分页请求参数
     */
    public void setRequestInit() {
        // start null and list_count 0 make the next request a first-page request; the FLASH paths
        // rely on this reset.
        if (mRequest != null) {
            mRequest.start = null;
            mRequest.list_count = 0;
        }
    }

    /**
     * 加载更多新闻条目
     */
    @Override
    public void loadMore() {
        //以列表中最后一条非广告数据的sort_number和列表数据数作为分页参数
        mRequest.start = getAdapterLastSort_number();
        mRequest.list_count = getAdapterListCount();
        // MORE keeps the channel fields. insertAdsData later offsets ad slots by the current
        // adapter size so ads line up across pages.
        loadData(LoadType.MORE);
    }

    //初始化列表adapter
    public void initAdapter() {
        // Each call builds a new adapter and attaches this fragment as the list listener. Item
        // clicks route to onItemClick, and pageType is set only when the parent is a NewsFragment.
        if (xrv_news_tab != null) {
            xrv_news_tab.setXRecyclerViewListener(this)
                    .setAdapter(mAdapter = new NewsBeanListAdapter(getMyContext())
                                    .setFirstNeedRadios(news_list_first_radios)
                                    .setOnHorizontalLayoutClickListener(this)
                    );
            // Resource flag for left and right item margins; getHeaderView reads the same flag so
            // the focus header matches.
            mAdapter.setItemMargin(XSBCoreApplication.getInstance().getResources().getBoolean(R.bool.news_list_marginLeftRight));
            mAdapter.setOnItemClickListener((v, bean, position) -> onItemClick(v, bean, position));
            if (getNewsFragment() != null) {
                mAdapter.pageType = "首页";
            }
            mAdapter.setCurrentNewsTab(getCurrentTab());
        }
    }

    @Override
    public void initView(View view, NewsFragmentPresenter presenter) {
        if (getArguments() != null) {
            isRecycleViewMarginTop_0 = getArguments().getBoolean("isRecycleViewMarginTop_0", false);
        }
        if (this.npv_placeHolder != null && isRecycleViewMarginTop_0) {
            npv_placeHolder.setPadding(npv_placeHolder.getPaddingLeft(), 0, npv_placeHolder.getPaddingRight(), npv_placeHolder.getPaddingBottom());
        }
        news_list_first_radios = getResources().getBoolean(R.bool.news_list_first_radios);
        newsFragment = NormalUtils.Companion.getINewsFragmentByRecursion(getParentFragment());

        // tab_type 0 inflates the second-level stub; any other value inflates the home stub. A
        // missing stub leaves vtl_vTab null.
        if (getTab().tab_type == 0) {
            if (vs_secondTabFragment != null)
                vtl_vTab = (ViewPagerTabLayout) vs_secondTabFragment.inflate();
        } else {
            if (vs_homeTabFragment != null)
                vtl_vTab = (ViewPagerTabLayout) vs_homeTabFragment.inflate();
        }
        // Under a NewsTitleTabFragment the strip is restyled: zero margins, 40dp height, a
        // dedicated item layout, transparent round backgrounds and one text size for both states.
        if (vtl_vTab != null && newsFragment instanceof NewsTitleTabFragment) {
            ViewGroup.MarginLayoutParams vtl_vTab_layoutParams = (ViewGroup.MarginLayoutParams) vtl_vTab.getLayoutParams();
            vtl_vTab_layoutParams.bottomMargin = 0;
            vtl_vTab_layoutParams.topMargin = 0;
            vtl_vTab_layoutParams.height = DensityUtil.dp2px(getContext(), 40);

            vtl_vTab.setItemLayout(R.layout.news_list_item_newstitletab_tab_layout_secondtab);
            int transparent = getResources().getColor(R.color.transparent);
            vtl_vTab.setRoundBgColor(transparent);
            vtl_vTab.setSelectRoundBgColor(transparent);
            int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.news_list_item_newstitletab_tab_layout_secondtab_textSize);
            vtl_vTab.setText_normal_size(dimensionPixelSize);
            vtl_vTab.setText_select_size(dimensionPixelSize);
        }
        // Must run before setOnAttentionClickListener below, because it creates mAdapter.
        initRecyclerView();

        if (lv_loading != null) {
            lv_loading.setListener(this);
        }
        if (mAdapter != null) {
            mAdapter.setOnAttentionClickListener(this);
        }
        if (getXRecyclerView() != null) {
            // A parent with a header under-floor turns off both bounce and pull-to-refresh;
            // without a NewsFragment parent both stay on.
            getXRecyclerView().setIsHuiTan(getNewsFragment() == null || !getNewsFragment().hasHeaderUnderFloor);
            //有底楼的时候
            getXRecyclerView().setFlashEnable(getNewsFragment() == null || !getNewsFragment().hasHeaderUnderFloor);
        }
    }

    @Override
    public boolean isRecyclerViewFragment() {
        // Reports true even for web tabs.
        return true;
    }

    @MvpNetResult(netRequestCode = 1)
    protected void getNewsListSuccess(NewsListResponse newsListResponse, LoadType mLoadType) {
        listLoadStatus = LoadStatus.SUCCESS;
        this.newsListResponse = newsListResponse;
        if (!isAdded() || getActivity() == null) return;
        if (getNewsFragment() != null) {
            getNewsFragment().closeSmartRefreshLayout(0);
        }
        disMissProgress();

        if (!hasAds()) {
            processListData(newsListResponse, mLoadType);
            return;
        }

        if (adsLoadStatus != LoadStatus.LOADING) {
            processListData(newsListResponse, mLoadType);
        } else {
            this.mResponse = newsListResponse;
            this.mLoadType = mLoadType;
        }
    }

    //加载广告使用的频道id
    private String channelId;

    /**
     * Turns a response into UI. It fixes up the channel, then either builds a second-level
     * ViewPager from app_nav or rebuilds headers and special rows on LOAD/FLASH, splices ads and
     * hands the rows to notifyComplete. It is reached from the list handler and from ad callbacks,
     * which may arrive after the fragment detaches.
     */
    private void processListData(NewsListResponse newsListResponse, LoadType mLoadType) {

        if (getActivity() == null) {
            return;
        }

        // Fills a missing channel from the argument tab, so currentTab below has a value.
        if (newsListResponse.channel == null) {
            newsListResponse.channel = getTab();
        }
        currentTab = newsListResponse.channel != null ? newsListResponse.channel : getTab();
        if (currentTab != null) {
            //show_nav_bg取传入tab的值
            currentTab.show_nav_bg = getTab().show_nav_bg;
        }

        if (getArguments() != null && getArguments().getBoolean(IS_SECOND_TAB, false)) {
            //二级tab不展开焦点图
            if (currentTab != null) currentTab.focus_special = false;
            if (newsListResponse.channel != null) newsListResponse.channel.focus_special = false;
        }
        // Everything below needs the list view; without it the response is dropped after the tab
        // fields are updated.
        if (xrv_news_tab == null) return;

        // Dropping the old banner listener before a new one may be added keeps the alpha logic
        // from running twice per scroll.
        if (mLoadType == LoadType.LOAD || mLoadType == LoadType.FLASH) {
            //移除之前的滑动监听
            xrv_news_tab.removeOnScrollListener(bannerHeaderListener);
        }

        //处理二级tab,加载viewPager
        if (!Utils.isEmpty(newsListResponse.app_nav) && mvp_news != null && vtl_vTab != null) {
            // Style 2 on either level selects gravity 4; otherwise gravity 0 is used. Both
            // branches apply the same side padding.
            if (newsListResponse.level_two_style != 2 && newsListResponse.level_one_style != 2) {
                int space;
                space = XSBCoreApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.new_news_item_space);
                vtl_vTab.setPadding(space, 0, space, 0);
                vtl_vTab.setTabGravity(0);
            } else {
                vtl_vTab.setTabGravity(4);
                int space = XSBCoreApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.new_news_item_space);
                vtl_vTab.setPadding(space, 0, space, 0);

            }
            // The strip is shown only for more than one child channel; a single child shows its
            // page without tabs.
            Utils.setVisibility(vtl_vTab, Utils.size(newsListResponse.app_nav) > 1 ? View.VISIBLE : View.GONE);
            Utils.setVisibility(fl_recylerView, View.GONE);
            Utils.setVisibility(fl_tab, View.VISIBLE);
            NewsTabWithSecondTabPagerAdapter adapter = new NewsTabWithSecondTabPagerAdapter(getChildFragmentManager());
            adapter.setData(newsListResponse.app_nav, newsListResponse, news_list_first_radios, true);
            mvp_news.setAdapter(adapter);

            // Setting the limit to the child count keeps every child fragment alive, so switching
            // back does not recreate or reload it.
            mvp_news.setOffscreenPageLimit(Utils.size(newsListResponse.app_nav));
            //绑定了TabLayout以及ViewPager之后，TabLayout会自动适配ViewPager的page
            vtl_vTab.setupWithViewPager(mvp_news);

            // On page change it exits any full-screen video and loads the selected child. A child
            // not yet bound to its presenter is retried once after 300 ms. Repeated LOADs on a
            // loaded child only restore its banner, because of hasLoad.
            ViewPager.SimpleOnPageChangeListener simpleOnPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    VideoPlayerViewManager.getInstance().exitFullScreen();
                    if (mvp_news.getAdapter() instanceof NewsTabWithSecondTabPagerAdapter) {
                        NewsTabFragment childFragment = ((NewsTabWithSecondTabPagerAdapter) mvp_news.getAdapter()).getFragment(position);
                        if (childFragment != null) {
                            if (childFragment.isAdded() && childFragment.presenter != null && childFragment.presenter.v != null) {//有可能未绑定的情况
                                childFragment.loadData(LoadType.LOAD);
                            } else {
                                //Fragment还未绑定成功，延时处理下再加载
                                new Handler().postDelayed(() -> childFragment.loadData(LoadType.LOAD), 300);
                            }
                        }
                    }
                }
            };
            mvp_news.addOnPageChangeListener(simpleOnPageChangeListener);
            //手动触发首个页面的加载
            simpleOnPageChangeListener.onPageSelected(0);
        } else {
            // Flat list path: headers are rebuilt only on LOAD or FLASH, while MORE keeps the
            // existing headers and only appends rows.
            Utils.setVisibility(fl_recylerView, View.VISIBLE);
            Utils.setVisibility(fl_tab, View.GONE);

            if (mLoadType == LoadType.LOAD || mLoadType == LoadType.FLASH) {
                boolean focus_list = !Utils.isEmpty(newsListResponse.focus_list);
                //移除之前的头部view
                int fl_banner_header = Utils.size(xrv_news_tab.getheaderViews());
                if (fl_banner_header > 0) {
                    for (int index = 0; index < fl_banner_header; index++) {
                        xrv_news_tab.removeView(xrv_news_tab.getheaderViews().get(index));
                    }
                }
                xrv_news_tab.removeAllHeaderView();
                bannerBgImageHeight = 0;
                headerMarqueeHeight = 0;

                //判断是否有marquee
                boolean hasMarquee = newsListResponse.channel_banner != null && !Utils.isEmpty(newsListResponse.channel_banner.banner_list) && TextUtils.equals(newsListResponse.channel_banner.display, "-1");
                View marqueeLayout = null;
                //有跑马灯
                if (hasMarquee) {
                    marqueeLayout = LayoutInflater.from(getActivity()).inflate(R.layout.news_header_newstab_marquee_layout, xrv_news_tab, false);
                    RecyclerView ml_looper_header = marqueeLayout.findViewById(R.id.ml_looper_header);
                    // The inner list cannot scroll vertically, so drags go to the outer list.
                    ml_looper_header.setLayoutManager(new LinearLayoutManager(getContext()) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    // The inner adapter overrides the marquee text colour and uses a transparent
                    // item background so the header blends with the page.
                    NewsBeanListAdapter secondAdapter = new NewsBeanListAdapter(getMyContext()) {
                        @Override
                        public int newsLooperVerticalMarqueeViewColor() {
                            return getResources().getColor(R.color.news_header_marqueeTextColor);
                        }

                        @Override
                        public int getItemBackground(@Nullable NewsBean newsBean, NewsBeanViewHolder holder, int position) {
                            return R.color.transparent;
                        }
                    };
                    secondAdapter.setOnItemClickListener((v, bean, position) -> onItemClick(v, bean, position));
                    // The inner list holds one row, channel_banner itself. For a non-zero
                    // banner_style, net_work_list replaces banner_list when present.
                    secondAdapter.setData(new ArrayList<NewsBean>() {
                        {
                            if (newsListResponse.channel_banner.banner_style != 0) {
                                newsListResponse.channel_banner.banner_list = newsListResponse.channel_banner.net_work_list == null ? newsListResponse.channel_banner.banner_list : newsListResponse.channel_banner.net_work_list;
                            }
                            add(newsListResponse.channel_banner);
                        }
                    });
                    ml_looper_header.setAdapter(secondAdapter);
                    // The tag lets getCurrentMarqueeLayout and the layout listener find this view
                    // again among the header views.
                    ml_looper_header.setTag("MarqueeLayoutTag");
                    xrv_news_tab.addHeaderView(marqueeLayout);
                }

                View headerView;//recycleView的addHeaderView的view
                if (focus_list) {
                    // The presenter wraps the focus header into the view actually added.
                    // bannerBgImageHeight takes the header's layout height, and totalHeight is the
                    // scroll distance over which the title bar reaches full opacity.
                    headerView = getHeaderView(true);
                    NewsTab realTab = newsListResponse.channel;
                    View bannerLayout = presenter.getProxyView(realTab, xrv_news_tab, headerView, getViewPager(), newsListResponse.focus_list, news_list_first_radios);
                    xrv_news_tab.addHeaderView(bannerLayout);
                    bannerBgImageHeight += headerView.getLayoutParams().height;
                    totalHeight = bannerBgImageHeight + headerMarqueeHeight;
                    // The scroll-driven header colour applies only to expanded focus banners under
                    // a NewsFragment.
                    if (getCurrentTab().focus_special && getNewsFragment() != null) {
                        bannerHeaderListener = new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                if (getNewsFragment() == null) {
                                    return;
                                }
                                if (dy != 0) {
                                    NewsBeanBanner newsBeanBanner = getCurrentBanner();
                                    if (newsBeanBanner != null && Utils.isColor(newsBeanBanner.bg_color)) {
                                        //滑动距离占焦点图总高度的比例
                                        float alpha = xrv_news_tab.getScrollYLinearLayoutManagerDistance() * 1.0f / totalHeight;
                                        if (alpha > 1) {
                                            alpha = 1f;
                                        }
                                        currentAlpha = alpha;//记录当前透明度
                                        getNewsFragment().setHeaderImageBg(NewsTabFragment.this, Color.parseColor(newsBeanBanner.bg_color));
                                        getNewsFragment().setTitleBgViewAlpha(alpha, newsBeanBanner, NewsTabFragment.this);
                                    } else {
                                        // A banner without a valid colour makes the title bar
                                        // fully opaque.
                                        getNewsFragment().setTitleBgViewAlpha(1f, null, NewsTabFragment.this);
                                    }
                                }
                            }
                        };
                        xrv_news_tab.addOnScrollListener(bannerHeaderListener);
                        //加载完成之后即刻滑动一下，方便页面根据背景色变更tab以及title
                        xrv_news_tab.postDelayed(() -> {
                            if (getNewsFragment() == null || !getCurrentTab().focus_special) {
                                return;
                            }

                            if (getCurrentBanner() == null) {
                                //焦点新闻banner可能未初始化完成，拿不到，延时下
                                xrv_news_tab.postDelayed(() -> {
                                    NewsBeanBanner tempBanner = null;
                                    if (newsListResponse.focus_list != null && !newsListResponse.focus_list.isEmpty()) {
                                        tempBanner = newsListResponse.focus_list.get(0);
                                    }
                                    postChangeHeaderBgRunnable(newsListResponse, tempBanner);
                                }, 500);
                            } else {
                                NewsBeanBanner tempBanner = null;
                                if (newsListResponse.focus_list != null && !newsListResponse.focus_list.isEmpty()) {
                                    tempBanner = newsListResponse.focus_list.get(0);
                                }
                                postChangeHeaderBgRunnable(newsListResponse, tempBanner);
                            }
                        }, 30);
                        // Header background height is the parent's header height plus 75% of the
                        // banner plus the marquee. Example: 200 + 400 * 75 / 100 + 0 = 500.
                        // Integer maths truncates, so 333 gives 249.
                        img_headerBgHeight = getNewsFragment().imgHeaderHeight + bannerBgImageHeight * 75 / 100 + headerMarqueeHeight;

                        //有跑马灯时，布局完成后重新计算头部高度
                        if (hasMarquee && onGlobalLayoutListener == null) {
                            onGlobalLayoutListener = () -> {
                                if (getNewsFragment() == null || getNewsFragment().pagerAdapter == null || getNewsFragment().pagerAdapter.getFragment(getNewsFragment().mvp_news.getCurrentItem()) != this) {
                                    return;
                                }
                                View marquee = xrv_news_tab.findViewWithTag("MarqueeLayoutTag");
                                if (marquee != null) {
                                    // UNSPECIFIED on both axes measures the marquee at its natural
                                    // size, independent of the current layout bounds.
                                    marquee.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                                    headerMarqueeHeight = marquee.getMeasuredHeight();
                                    totalHeight = bannerBgImageHeight + headerMarqueeHeight;

                                } else {
                                    headerMarqueeHeight = 0;
                                    totalHeight = bannerBgImageHeight;
                                }
                                img_headerBgHeight = getNewsFragment().imgHeaderHeight + bannerBgImageHeight * 75 / 100 + headerMarqueeHeight;
                                getNewsFragment().setImg_headerBgHeight(img_headerBgHeight);
                            };
                            marqueeLayout.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
                        }
                    } else {
                        // A focus banner that is not expanded contributes no extra height.
                        img_headerBgHeight = getNewsFragment() == null ? 0 : getNewsFragment().imgHeaderHeight;
                        if (getNewsFragment() != null) {
                            //没有展开的焦点图时标题栏背景不透明
                            getNewsFragment().setTitleBgViewAlpha(1f, null, NewsTabFragment.this);
                        }
                    }
                } else {
                    img_headerBgHeight = getNewsFragment() == null ? 0 : getNewsFragment().imgHeaderHeight;
                    if (getNewsFragment() != null) {
                        //没有焦点图时标题栏背景不透明
                        getNewsFragment().setTitleBgViewAlpha(1f, null, NewsTabFragment.this);
                    }
                    //无焦点图时按需添加切换城市的头部
                    headerView = getHeaderView(false);
                    if (headerView != null) {
                        xrv_news_tab.addHeaderView(headerView);
                    }
                }
                // Without a marquee the height is applied at once, but only while this fragment is
                // the parent's current page; with a marquee the layout listener applies it.
                if (!hasMarquee && getNewsFragment() != null&&getNewsFragment().pagerAdapter != null&& getNewsFragment().pagerAdapter.getFragment(getNewsFragment().mvp_news.getCurrentItem()) ==this) {
                    getNewsFragment().setImg_headerBgHeight(img_headerBgHeight);
                }
                // Runs first, because it may replace article_list entirely; the inserts below then
                // add their rows in front of it.
                addLocalNumberRecommendList(newsListResponse, mLoadType);

                //有下级频道时在列表顶部插入本地号入口
                if (!Utils.isEmpty(newsListResponse.channel_children) && getResources().getBoolean(R.bool.newsListHasMoreLocalNumber)) {
                    if (newsListResponse.article_list == null) {
                        newsListResponse.article_list = new ArrayList<>();
                    }
                    NewsBean newsBean = new NewsBean();
                    newsBean.channel_children = newsListResponse.channel_children;
                    newsBean.list_type = 1210;
                    if (newsListResponse.channel != null) {
                        newsBean.channel_name = newsListResponse.channel.place_number_parent_name;
                    }
                    newsListResponse.article_list.add(0, newsBean);
                }
                // Each of these inserts goes to index 0, so the last one added comes first: class
                // names, then the sub-channel entry, then the recommend entry. Ads are spliced
                // afterwards, so positionSort counts these rows too.
                addLocalNumberClassNames(newsListResponse);

                if (getNewsFragment() != null) {
                    getNewsFragment().childFragmentHasLoadSuccess(headerView);//通知父Fragment子页面加载成功
                }
                //3秒后通知adapter滑动已停止
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mAdapter != null) {
                            mAdapter.onScrollStateChanged(xrv_news_tab, RecyclerView.SCROLL_STATE_IDLE);
                        }
                    }
                }, 3000);
                //有头部底楼且不回弹时，延时执行列表动画
                if (xrv_news_tab != null && getParentFragment() instanceof NewsTabFragment && getNewsFragment() != null && getNewsFragment().hasHeaderUnderFloor && !xrv_news_tab.isHuiTan()) {
                    xrv_news_tab.postDelayed(() -> AnimUtils.animateView(xrv_news_tab, 1, 1), 500);
                }
            }

            //增加资讯列表的广告插入
            if (Utils.isEmpty(newsListResponse.local_number_classfication_names) && hasAds() && !adResults.isEmpty() && (adsLoadStatus == LoadStatus.SUCCESS) && adsIndex < adResults.size()) {
                insertAdsData(newsListResponse, mLoadType);
            }

            notifyComplete(mLoadType, newsListResponse);
        }
    }
    /**
     * Scroll distance over which the header fades to full opacity; it is recomputed when the
     * marquee height is measured.
     */
    int totalHeight;//焦点新闻海平图滑动总距离
    /**
     * Height handed to the parent's setImg_headerBgHeight, for example by loadBannerImageBg when
     * this tab is shown again.
     */
    int img_headerBgHeight;
    /**
     * Makes a LOAD fetch only once per view. It is cleared by onDestroyView, by reLoad and after a
     * web renderer crash.
     */
    public boolean hasLoad;//防止重复加载
    float currentAlpha;
    public boolean loadCache = true;
    /**
     * Set after the stay-time event is sent and cleared when a new one is built, so each visible
     * period is reported at most once.
     */
    boolean isSendAnalytics;//是否已发送停留时长埋点
    /**
     * Built when the tab becomes visible and sent with its duration when it is hidden or paused.
     */
    public Analytics analytics;
    int headerMarqueeHeight;//marquee高度
    /**
     * Prefers the channel from the processed response; before the first response it falls back to
     * the argument tab.
     */
    public NewsTab getCurrentTab() {
        return currentTab == null ? getTab() : currentTab;
    }

    /**
     * Height of the focus header, reset on every LOAD or FLASH before the headers are rebuilt.
     */
    int bannerBgImageHeight;
    /**
     * Kept so the next LOAD or FLASH can remove it, and so postChangeHeaderBgRunnable can replay a
     * scroll through it.
     */
    RecyclerView.OnScrollListener bannerHeaderListener;

    //根据焦点图更新头部背景
    public void postChangeHeaderBgRunnable(NewsListResponse newsListResponse, NewsBeanBanner bannerItem) {
        if (xrv_news_tab == null || bannerHeaderListener == null) {
            return;
        }
        NewsFragmentPresenter.onPageSelectedChangeFragmentBg(bannerItem, this);
        bannerHeaderListener.onScrolled(xrv_news_tab, 0, 1);
    }

    //获取当前显示的焦点图
    public NewsBeanBanner getCurrentBanner() {
        if (xrv_news_tab == null || getNewsFragment() == null || getNewsFragment().pagerAdapter == null || Utils.isEmpty(xrv_news_tab.getheaderViews()) || !getCurrentTab().focus_special) {
            return null;
        }
        MyViewPager headerViewPager = getHeaderViewPager();
        if (headerViewPager != null && headerViewPager.getAdapter() instanceof NewsTabBannerAdapter) {
            NewsTabBannerAdapter pagerAdapter = (NewsTabBannerAdapter) headerViewPager.getAdapter();
            if (pagerAdapter != null && pagerAdapter.getData() != null && pagerAdapter.getData().size() > 0) {
                int currentIndex = headerViewPager.getCurrentItem() % pagerAdapter.getData().size();
                return (NewsBeanBanner) pagerAdapter.getData().get(currentIndex);
            }
        }
        return null;
    }

    //获取头部焦点图的ViewPager
    public MyViewPager getHeaderViewPager() {
        if (xrv_news_tab == null) return null;
        MyViewPager viewPager = xrv_news_tab.findViewWithTag("vp_pagerTag");
        if (viewPager == null) {
            if (xrv_news_tab.getheaderViews() != null && !xrv_news_tab.getheaderViews().isEmpty()) {
                for (int i = 0; i < xrv_news_tab.getheaderViews().size(); i++) {
                    if (xrv_news_tab.getheaderViews().get(i).getId() == R.id.fl_banner_header) {
                        viewPager = xrv_news_tab.getheaderViews().get(i).findViewById(R.id.vp_pager);
                        break;
                    }
                }
            }
        }
        return viewPager;
    }

    //获取头部跑马灯列表
    public RecyclerView getCurrentMarqueeLayout() {
        if (xrv_news_tab == null || getNewsFragment() == null || getNewsFragment().pagerAdapter == null || Utils.isEmpty(xrv_news_tab.getheaderViews())) {
            return null;
        }
        RecyclerView ml_looper_header = xrv_news_tab.findViewWithTag("MarqueeLayoutTag");
        if (ml_looper_header == null) {
            if (xrv_news_tab.getheaderViews() != null && !xrv_news_tab.getheaderViews().isEmpty()) {
                for (int i = 0; i < xrv_news_tab.getheaderViews().size(); i++) {
                    if (xrv_news_tab.getheaderViews().get(i).getId() == R.id.llTabHeaderMarquee) {
                        ml_looper_header = xrv_news_tab.getheaderViews().get(i).findViewById(R.id.ml_looper_header);
                        break;
                    }
                }
            }
        }
        return ml_looper_header;
    }

    //添加地方号推荐列表到recycleView
    public void addLocalNumberRecommendList(NewsListResponse newsListResponse, LoadType mLoadType) {
        if (xrv_news_tab == null) {
            return;
        }

        if (!Utils.isEmpty(newsListResponse.recommend_list)) {
            newsListResponse.article_list = new ArrayList<>();
            NewsBean newsBean = new NewsBean();
            newsBean.recommend_list = newsListResponse.recommend_list;
            newsBean.list_type = 1222;
            if (newsListResponse.channel != null) {
                newsBean.channel_name = newsListResponse.channel.place_number_parent_name;
            }
            newsListResponse.article_list.add(0, newsBean);
            //当有recommend_list的时候没有loadmore
            xrv_news_tab.setLoadMoreEnable(false);
        } else {
            xrv_news_tab.setLoadMoreEnable(true);
        }
    }

    //添加地方号分类名称到recycleView
    public void addLocalNumberClassNames(NewsListResponse newsListResponse) {
        if (!Utils.isEmpty(newsListResponse.local_number_classfication_names) && getResources().getBoolean(R.bool.news_classfication_names)) {
            if (newsListResponse.article_list == null) {
                newsListResponse.article_list = new ArrayList<>();
            }
            NewsBean newsBean = new NewsBean();
            newsBean.local_number_classifications = newsListResponse.local_number_classfication_names;
            newsBean.list_type = 1220;
            if (newsListResponse.channel != null) {
                newsBean.channel_name = newsListResponse.channel.place_number_parent_name;
            }
            newsListResponse.article_list.add(0, newsBean);
        }
    }

    //通知加载完成
    public void notifyComplete(LoadType loadType, NewsListResponse newsListResponse) {
        // For recommend tabs a refresh prepends rows to the current data instead of replacing it.
        // It shows a count bubble and keeps one marker row after the newest batch; other tabs hand
        // the page to XRecyclerView.notifyComplete.
        if (xrv_news_tab != null) {
            if (getTab().is_recommend) {//个性化推荐
                // The bubble fades in over 300 ms, stays 1800 ms, fades out over 300 ms and is
                // then hidden. An empty refresh hides it at once.
                if (loadType == LoadType.FLASH && rtvRefreshSize != null && newsListResponse.article_list != null && !newsListResponse.article_list.isEmpty()) {
                    Utils.setVisibility(rtvRefreshSize, View.VISIBLE);
                    rtvRefreshSize.setText(String.format(Locale.getDefault(), "为你推荐%d条新内容", newsListResponse.article_list.size()));
                    rtvRefreshSize.animate().alpha(1).setListener(new SimpleAnimatorListener()).setDuration(300).start();
                    rtvRefreshSize.postDelayed(() -> rtvRefreshSize.animate().alpha(0).setDuration(300).setListener(new SimpleAnimatorListener() {
                        @Override
                        public void onAnimationEnd(@NonNull Animator animation) {
                            Utils.setVisibility(rtvRefreshSize, View.GONE);
                        }
                    }).start(), 1800);
                } else {
                    Utils.setVisibility(rtvRefreshSize, View.GONE);
                }
                //个性化新闻在新内容末尾增加引导线
                if (loadType == LoadType.FLASH && !hasAddHereFlag) {
                    if (newsListResponse.article_list != null && !newsListResponse.article_list.isEmpty()) {
                        // Turning off item animation keeps the marker move and the prepend from
                        // animating.
                        xrv_news_tab.setItemAnimator(null);//禁止条目动画
                        if (hereFlagBean == null) {
                            hereFlagBean = new NewsBean();
                            hereFlagBean.list_type = 95201;
                        } else {
                            int index = mAdapter.getData().indexOf(hereFlagBean);
                            if (index != -1) {//之前的引导线在列表中
                                mAdapter.getData().get(index - 1).isShowBottomLine = true;
                                mAdapter.getData().remove(hereFlagBean);
                            }
                        }
                        newsListResponse.article_list.get(newsListResponse.article_list.size() - 1).isShowBottomLine = false;
                        newsListResponse.article_list.add(hereFlagBean);
                    }
                }
                if (loadType == LoadType.FLASH) {
                    if (mAdapter.getData() != null && newsListResponse.article_list != null) {
                        // New rows are inserted at index 0 above the older ones. Example: 8 new
                        // rows are announced as inserted at positions 0 to 7, then the list jumps
                        // to the top.
                        mAdapter.getData().addAll(0, newsListResponse.article_list);
                        mAdapter.notifyItemRangeInserted(0, newsListResponse.article_list.size());
                        xrv_news_tab.scrollToPosition(0);
                    } else {
                        mAdapter.setData(newsListResponse.article_list);
                    }
                    xrv_news_tab.flashComplete();
                } else {
                    // has_more counts only when the page is non-empty, so an empty page ends
                    // load-more.
                    xrv_news_tab.notifyComplete(loadType, newsListResponse.article_list, newsListResponse.has_more && !Utils.isEmpty(newsListResponse.article_list));
                }
            } else {
                xrv_news_tab.notifyComplete(loadType, newsListResponse.article_list, newsListResponse.has_more && !Utils.isEmpty(newsListResponse.article_list));
            }
        }
    }

    /**
     * adapter是否没有数据
     */
    public boolean adapterDataEmpty() {
        return mAdapter == null || Utils.isEmpty(mAdapter.getData());
    }

    /**
     * 获取recyclerview的adapter中最后一条非广告数据的sort_number
     */
    public String getAdapterLastSort_number() {
        if (mAdapter == null) return null;
        int lastDataIndex = Utils.size(mAdapter.getData());
        if (lastDataIndex == 0) return null;
        lastDataIndex--;
        NewsBean newNewsBean = null;
        while (lastDataIndex >= 0) {
            NewsBean newsBean = mAdapter.getNewsBean(lastDataIndex);
            if (newsBean.list_type != 95279529 && newsBean.list_type != 96279528) {
                newNewsBean = newsBean;
                break;
            }
            lastDataIndex--;
        }
        if (newNewsBean == null) return null;
        return newNewsBean.sort_number;
    }

    /**
     * 获取recyclerview的adapter的所有数据数
     */
    public int getAdapterListCount() {
        // Sent as list_count with MORE requests.
        return mAdapter == null ? 0 : Utils.count(mAdapter.getData());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        if (getArguments() != null && view != null) {
            int paddingTop = getArguments().getInt("isRootViewPaddingTop", -1);
            if (paddingTop != -1) {
                view.setPadding(view.getPaddingLeft(), paddingTop, view.getPaddingRight(), view.getPaddingBottom());
            }
        }
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // With isCheckShow true, nothing happens unless this is the parent pager's primary
            // fragment.
            onCreateAnalytics(true, true);
            try {
                if (receiver != null && getContext() != null) {
                    getContext().unregisterReceiver(receiver);
                }
            } catch (Exception ignored) {
            }
            VideoPlayerViewManager.getInstance().exitFullScreen();
        } else {
            onCreateAnalytics(false, true);
            if (NewsJumpUtils.isWebTab(getTab())) {
                registerNetReceiver();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onTabResume();
        leaveTime = -1;
    }

    /**
     * Also callable by a parent when the tab is reselected. The receiver is registered only for
     * web tabs that are attached.
     */
    public void onTabResume() {
        leaveTime = -1;
        onCreateAnalytics(false, true);
        if (NewsJumpUtils.isWebTab(getTab()) && isAdded()) {
            registerNetReceiver();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void registerNetReceiver() {
        if (getActivity() == null) return;
        BaseWebPresenter webPresenter = new BaseWebPresenter(this);
        receiver = webPresenter.getNetChangeReceiver();
        getActivity().registerReceiver(receiver, VideoPlayerViewManager.createNetworkFilter());
    }

    @Override
    public void onPause() {
        super.onPause();
        leaveTime = -1;
        if (getNewsFragment() != null && !getNewsFragment().isHide()) {
            onCreateAnalytics(true, true);
        }
        try {
            if (receiver != null) {
                if (getActivity() != null) {
                    getActivity().unregisterReceiver(receiver);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 回到顶部并刷新
     */
    @Override
    public void notifyFragmentFlash() {
        if (xrv_news_tab != null) {
            if (fl_recylerView != null && fl_recylerView.getVisibility() == View.VISIBLE) {//显示的是recyclerview布局
                if (xrv_news_tab.getLayoutManager() != null) {
                    xrv_news_tab.getLayoutManager().scrollToPosition(0);//回到顶部
                }
                xrv_news_tab.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xrv_news_tab.removeCallbacks(this);
                        if (xrv_news_tab.isFlashEnable()) {
                            xrv_news_tab.startFlashing(true);
                        } else {
                            onFlash();
                        }
                    }
                }, 200);
            }
        }
        // A second-level host refreshes itself; the new response rebuilds the pager adapter and
        // reloads page 0.
        if (fl_tab != null && fl_tab.getVisibility() == View.VISIBLE) {
            //刷新二级tab
            loadData(LoadType.FLASH);
        }
    }

    /**
     * 获取列表，需要时先加载广告数据
     *
     * @param request
     * @param type
     */
    public void getNewsList(NewsListRequest request, LoadType type) {
        if (hasAds()) {
            // 加载更多的不重新拉广告
            if (type != LoadType.MORE) {
                loadAdsData();
            } else if (adsLoadStatus == LoadStatus.LOADING) {
                //临界状态会走到这，处理下状态
                adsLoadStatus = LoadStatus.SUCCESS;
            }
        } else {
            // FAILED here lets getNewsListSuccess process the list without waiting.
            adsLoadStatus = LoadStatus.FAILED;
        }

        listLoadStatus = LoadStatus.LOADING;

        if (request != null) {
            // Recommend tabs send isRecommend 1; other tabs send null.
            if (getTab().is_recommend) {
                request.isRecommend = 1;
            } else {
                request.isRecommend = null;
            }
        }

        presenter.getNewsList(request, type);
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    protected void getNewsListFail(String error, int code, LoadType loadType) {
        listLoadStatus = LoadStatus.FAILED;
        if (isAdded()) {
            disMissProgress();
            if (xrv_news_tab != null) {
                if (loadType != null) {
                    xrv_news_tab.stopFlashOrLoad(loadType, getString(R.string.news_load_more_error));
                }
                if (Utils.isEmpty(xrv_news_tab.getheaderViews()) && adapterDataEmpty()) {
                    showPlaceHolder(false);
                    Utils.showLoadingError(lv_loading, code);
                } else {
                    ToastUtils.showToast(getContext(), error);
                }
            }
        }
        if (getNewsFragment() != null) {
            getNewsFragment().closeSmartRefreshLayout(0);
        }
    }

    /**
     * Ads are off for city-switching tabs under a SubordinateFragment, for subclasses (the
     * simple-name check), for tabs without mRequest such as web tabs, and when the needHzSdkKey
     * argument is 1024, 1022 or 1032. A missing key reads as 0 and allows ads.
     */
    protected boolean hasAds() {
        Fragment mother = getParentFragment();
        boolean hasChangeCity = hasChangeCity(), judgeFather = mother != null && (mother instanceof SubordinateFragment || mother.getParentFragment() instanceof SubordinateFragment);
        //切换城市的不加载
        if (hasChangeCity && judgeFather) {
            return false;
        }

        //只有NewsTabFragment本身加载广告
        if (!getClass().getSimpleName().equals(NewsTabFragment.class.getSimpleName())) {
            return false;
        }

        if (mRequest == null) {
            return false;
        }

        //指定类型的列表不加载广告
        Bundle arguments = getArguments();
        if (arguments != null) {
            int type = arguments.getInt(NewsTabFragmentFactory.needHzSdkKey);
            return type <= 0 || (type != 1024 && type != 1022 && type != 1032);
        }

        return true;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * @param loadType Load  或 refresh
     */
    public void loadWebView(LoadType loadType) {
        if (getNewsFragment() != null) {
            if (loadType != LoadType.FLASH) getNewsFragment().initNavTitle(this);
        }
        if (!hasLoad) {
            jsProxy = JsProxy.getInstance(this);
            currentWeb = getCurrentWebView();
            javaScriptObjectInterface = ((NewsFragmentPresenter) presenter).initUrlWebViewOpenNew(this, getTab().nav_parameter, currentWeb, jsProxy);
            if (getActivity() instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) getActivity();
                if (baseActivity.currentWebViews == null) {
                    baseActivity.currentWebViews = new ArrayList<>();
                }
                if (!baseActivity.currentWebViews.contains(currentWeb)) {
                    baseActivity.currentWebViews.add(currentWeb);
                }
            }
            hasLoad = true;
        }
    }

    /**
     * Inflates the web stub on first use and caches the web view, attaching the renderer-crash
     * listener. After a crash the listener sets currentWeb to null, and lookup here falls back to
     * R.id.bwv_news_tab.
     */
    public BaseWebView getCurrentWebView() {
        if (fl_web_parent == null) {
            if (vs_web != null) {
                fl_web_parent = (FrameLayout) vs_web.inflate();
                Utils.setVisibility(fl_web_parent, View.VISIBLE);
            }
        }
        if (fl_web_parent != null) {
            if (currentWeb == null) {
                currentWeb = fl_web_parent.findViewById(R.id.bwv_news_tab);
                if (currentWeb != null)
                    currentWeb.setOnRenderProcessGoneListener(onRenderProcessGoneListener);
            }
        }
        return currentWeb;
    }

    //加载首页/本地/专栏页面的WebView
    @Override
    public IBaseWebView getWebView() {
        return getCurrentWebView();
    }

    @Override
    public View getWebViewParentView() {
        // Calls getCurrentWebView twice; both calls return the same cached view.
        return getCurrentWebView() == null ? null : (View) getCurrentWebView().getParent();
    }

    @Override
    public boolean reLoad(View v) {
        hasLoad = false;
        loadData(LoadType.LOAD);
        return true;
    }

    @Override
    public void showProgressDialog(String msg) {
        if (lv_loading != null) {
            lv_loading.startLoading(msg);
        }
        showPlaceHolder(true);
    }

    @Override
    public void disMissProgress() {
        if (lv_loading != null) lv_loading.stopLoading();
        showPlaceHolder(false);
    }

    @Override
    public void disMissProgressError(String msg, int code) {
        Utils.showLoadingError(lv_loading, code);
        showPlaceHolder(false);
    }

    /**
     * Hiding the placeholder leaves lv_loading untouched; showing it stops lv_loading.
     */
    public void showPlaceHolder(boolean show) {
        Utils.setVisibility(npv_placeHolder, show ? View.VISIBLE : View.GONE);
        if (npv_placeHolder != null && lv_loading != null && show) {
            lv_loading.stopLoading();
        }
    }

    @Override
    public ProgressBar getProgressBar() {
        if (fl_web_parent == null) {
            if (vs_web != null) {
                fl_web_parent = (FrameLayout) vs_web.inflate();
                Utils.setVisibility(fl_web_parent, View.VISIBLE);
            }
        }
        if (fl_web_parent != null) {
            if (currentPb_load == null) {
                currentPb_load = fl_web_parent.findViewById(R.id.pb_load);
            }
        }
        return currentPb_load;
    }

    /**
     * Read from the arguments in initView; it removes the placeholder's top padding and the focus
     * header's vertical margins.
     */
    boolean isRecycleViewMarginTop_0;

    private void doLog(String msg) {

    }

    @Override
    public void onLoadUrlTitle(IBaseWebView webView, String title) {
    }

    @Override
    public void saveSubscribeEvent(Zjrb_Save_cp_subscribe_event event) {
        events = event;
    }

    @Override
    public Zjrb_Save_cp_subscribe_event getSubscribeEvent() {
        return events;
    }

    @Override
    public void subscribe_event(String json, String jsonAttention, String jsonAttentionHead, String reporterID) {
        BaseWebPresenter baseWebPresenter = new BaseWebPresenter(this);
        baseWebPresenter.subscribe_event(getWebView(), json, jsonAttention, jsonAttentionHead, reporterID);
    }

    /**
     * 跳转前处理点击的新闻
     *
     * @param newsBean
     */
    public void interceptJumpNewsBean(NewsBean newsBean) {

    }

    /**
     * Null here; the value is passed to the presenter when building the focus banner header.
     */
    public MyViewPager getViewPager() {
        return null;
    }

    @Override
    public void onDestroyView() {
        hasLoad = false;
        hasAddHereFlag = false;
        if (currentWeb != null) {
            currentWeb.destroy();
        }
        currentWeb = null;
        fl_web_parent = null;
        currentPb_load = null;
        if (isDestroyVideoWhenDestroy) {
            VideoPlayerViewManager.getInstance().exitFullScreen();
        }
        super.onDestroyView();
    }

    @Override
    public void onFlash() {
        setRequestInit();
        loadData(LoadType.FLASH);
    }

    /**
     * Applies bounce and refresh settings to this list, then recurses into every child fragment of
     * the second-level pager that has a list.
     */
    public void setFlashEnable(boolean enable) {
        if (getXRecyclerView() != null) {
            getXRecyclerView().setIsHuiTan(enable);
            getXRecyclerView().setFlashEnable(enable);
        }
        if (mvp_news != null && mvp_news.getAdapter() instanceof NewsTabWithSecondTabPagerAdapter && mvp_news.getAdapter().getCount() > 0) {
            NewsTabWithSecondTabPagerAdapter adapter = (NewsTabWithSecondTabPagerAdapter) mvp_news.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                NewsTabFragment newsTabFragment = adapter.getFragment(i);
                if (newsTabFragment != null && newsTabFragment.getXRecyclerView() != null) {
                    newsTabFragment.setFlashEnable(enable);
                }
            }
        }
    }

    /**
     * 当列表条目被点击
     *
     * @param view
     * @param object
     * @param position
     */
    @Override
    public void onItemClick(View view, Object object, int position) {
        if (ClickTracker.isDoubleClick()) {
            return;
        }
        if (object instanceof NewsBean) {
            NewsBean newsBean = (NewsBean) object;
            interceptJumpNewsBean(newsBean);
            if (newsBean.list_type == 96279528 || newsBean.list_type == 95279529) {
                //点击广告
                for (int i = 0; i < adResults.size(); i++) {
                    AdResult adResult = adResults.get(i);
                    if (TextUtils.equals(String.valueOf(adResult.getAdsModel().getId()), newsBean.original_id)) {
                        AdsData adsData = adResult.getAdsData();
                        String clickUrl = adsData.getClickUrl();
                        String deeplink = adsData.getDeeplink();
                        if (TextUtils.isEmpty(clickUrl) && TextUtils.isEmpty(deeplink)) {
                            return;
                        }
                        if (TextUtils.isEmpty(deeplink)) {
                            JumpUtils.activityJump(getContext(), clickUrl);
                        } else {
                            Context context = getContext() == null ? XSBCoreApplication.getInstance() : getContext();
                            AdsHelper.getInstance().adsJump(context, clickUrl, deeplink);
                        }
                        if (adsData.getTracking() != null) {
                            AdsHelper.getInstance().upAdsEvent(AdsEvent.CLICK.name(), adsData.getTracking());
                        }
                        return;
                    }
                }
                return;
            }
            // The row takes the current channel's id unless isUseSelfChannelId is set.
            if (!newsBean.isUseSelfChannelId && getCurrentTab() != null && !TextUtils.isEmpty(getCurrentTab().id)) {
                newsBean.channel_id = getCurrentTab().id;
            }
            LogUtils.log("-------NewsTabFragment----onItemClick------------>" + newsBean.url);
            NewsJumpUtils.jumpNewsDetail(newsBean, this, view);
            // doc_type 3 and 5 map to fixed labels; a URL whose path equals the configured rss
            // detail path is labelled as a local-number item; anything else is labelled as news.
            String type = newsBean.doc_type == 3 ? "外链"
                    : newsBean.doc_type == 5 ? "专题"
                    : !TextUtils.isEmpty(newsBean.url) && Uri.parse(newsBean.url) != null && TextUtils.equals(getResources().getString(R.string.news_type_rssDetailPath), Uri.parse(newsBean.url).getPath())
                    ? "本地号" : "新闻";
            SWUtil.track(SWUtil.newEvent("news_click").put("channel_id", newsBean.channel_id).put("news_id", newsBean.id_2).put("type", type));
            // objectType is C61 when isReporter is non-empty and not "1", and C01 otherwise.
            Analytics.create(getContext(), "20002", "首页", false)
                    .name("新闻列表点击")
                    .objectID(newsBean.mlf_id)
                    .selfObjectID(newsBean.id_2)
                    .classID(newsBean.channel_id)
                    .classShortName(newsBean.channel_name)
                    .objectShortName(newsBean.list_title)
                    .ilurl(newsBean.url)
                    .objectType(!TextUtils.isEmpty(newsBean.isReporter) && !TextUtils.equals("1", newsBean.isReporter) ? "C61" : "C01")
                    .build().send();
        }
    }

    /**
     * With isSend true it sends the stay-time event at most once and forwards the call to a
     * current NewsQuKanTabFragment child. With isSend false it clears the sent flag and builds a
     * new event. isCheckShow limits both to the parent pager's primary fragment.
     */
    public void onCreateAnalytics(boolean isSend, boolean isCheckShow) {
        if (isCheckShow && (getNewsFragment() == null || getNewsFragment().pagerAdapter == null || getNewsFragment().pagerAdapter.getPrimaryFragment() != this)) {
            return;
        }
        if (isSend) {
            if (analytics != null && !isSendAnalytics) {
                analytics.sendWithDuration();
                isSendAnalytics = true;
            }
            if (mvp_news != null && mvp_news.getAdapter() instanceof NewsTabWithSecondTabPagerAdapter) {
                NewsTabFragment newsTabFragment = ((NewsTabWithSecondTabPagerAdapter) mvp_news.getAdapter()).getFragment(mvp_news.getCurrentItem());
                if (newsTabFragment instanceof NewsQuKanTabFragment) {
                    NewsQuKanTabFragment newsQuKanTabFragment = (NewsQuKanTabFragment) newsTabFragment;
                    if (newsQuKanTabFragment.isAdded()) {
                        newsQuKanTabFragment.onCreateAnalytics(isSend, isCheckShow);
                    }
                }
            }
        } else {
            isSendAnalytics = false;
            NewsTab newsTab = getTab();
            // The class id is the tab's channel id, or its id when the channel id is empty; no
            // event is built when both are empty.
            String classId = newsTab == null ? null : TextUtils.isEmpty(NewsJumpUtils.getChannelId(newsTab)) ? newsTab.id : NewsJumpUtils.getChannelId(newsTab);
            if (!TextUtils.isEmpty(classId)) {
                analytics = Analytics.create(XSBCoreApplication.getInstance(), "APS0021", "首页", true)
                        .name("频道停留时长")
                        .classID(classId)
                        .classShortName(newsTab.name)
                        .objectType("C90")
                        .build();
            }
        }
    }

    /**
     * Only the first call after a reset records the time, so the earliest departure counts.
     */
    public void setLeaveTime() {
        if (leaveTime == -1) {
            leaveTime = System.currentTimeMillis();
        }
    }

    /**
     * @param isCacheTAB 是否有焦点图
     * @return
     */
    public View getHeaderView(boolean isCacheTAB) {
        View headerView = null;
        //可切换城市的子tab显示切换按钮
        Fragment parentFragment = getParentFragment();
        boolean canOperate = hasChangeCity();
        boolean isSubordinate = canOperate && parentFragment != null && (parentFragment instanceof SubordinateFragment || parentFragment.getParentFragment() instanceof SubordinateFragment);
        boolean isLocalFragment = parentFragment != null && parentFragment.getParentFragment() instanceof NewsLocalTabFragment;
        if (isCacheTAB) {
            headerView = LayoutInflater.from(getActivity()).inflate(R.layout.news_header_newstab, xrv_news_tab, false);
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) headerView.getLayoutParams();
            int TopBottomMargin = isRecycleViewMarginTop_0 ? 0 : DensityUtil.dp2px(getContext(), 10);
            margin.topMargin = TopBottomMargin;
            margin.bottomMargin = TopBottomMargin;
            //是否去除列表的padding
            if (XSBCoreApplication.getInstance().getResources().getBoolean(R.bool.news_list_marginLeftRight)) {
                margin.bottomMargin = XSBCoreApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.new_news_itemView_MarginLeft_Right);
                View cardParent = headerView.findViewById(R.id.cardParent);
                if (cardParent != null) {
                    ViewGroup.MarginLayoutParams cardParent_margin = (ViewGroup.MarginLayoutParams) cardParent.getLayoutParams();
                    cardParent_margin.rightMargin = 0;
                    cardParent_margin.leftMargin = 0;
                    cardParent.setLayoutParams(cardParent_margin);
                }
            }

            if (news_list_first_radios) {
                //处理headerView最后与列表之间的间隔问题
                headerView.setPadding(headerView.getPaddingLeft(), headerView.getPaddingTop(), headerView.getPaddingRight(), headerView.getPaddingBottom() + DensityUtil.dp2px(getContext(), 10));
            }
        } else if (isSubordinate && !isLocalFragment) {
            headerView = LayoutInflater.from(getActivity()).inflate(R.layout.news_header_newstab_local_change_city, xrv_news_tab, false);
        }

        if (isSubordinate && headerView != null) {
            TextView operateLocation = headerView.findViewById(R.id.rtv_localChangeCity);
            Utils.setVisibility(operateLocation, isLocalFragment ? View.GONE : View.VISIBLE);
            // Under a LocalFragment parent or grandparent the button reads "切换定位"; otherwise it
            // reads "切换单位".
            String changeOperationStr = (parentFragment instanceof LocalFragment || parentFragment.getParentFragment() instanceof LocalFragment) ? "切换定位" : "切换单位";
            if (operateLocation != null) {
                operateLocation.setText(changeOperationStr);
                operateLocation.setOnClickListener(v -> {
                    if (parentFragment instanceof SubordinateFragment) {
                        ((SubordinateFragment) parentFragment).getRightJumpPath();
                    } else if (parentFragment.getParentFragment() instanceof SubordinateFragment) {
                        ((SubordinateFragment) parentFragment.getParentFragment()).getRightJumpPath();
                    }
                });
            }
        }
        return headerView;
    }

    /**
     * 父Fragment为SubordinateFragment时，是否可切换城市
     *
     * @return
     */
    public boolean hasChangeCity() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment == null) return false;

        if (parentFragment instanceof SubordinateFragment) {
            return ((SubordinateFragment) parentFragment).isOperateCache();
        } else if (parentFragment.getParentFragment() instanceof SubordinateFragment) {
            return ((SubordinateFragment) parentFragment.getParentFragment()).isOperateCache();
        }
        return false;
    }

    /**
     * Empty here.
     */
    public void setCurrentListBaseTask(BaseTask<RT<NewsListResponse>> accessLowUrl) {
    }

    public XRecyclerView getXRecyclerView() {
        return xrv_news_tab;
    }

    @Nullable
    public INewsFragment getINewsFragment() {
        return newsFragment;
    }

    @Nullable
    public NewsFragment<?> getNewsFragment() {
        if (newsFragment instanceof NewsFragment) {
            return (NewsFragment<?>) newsFragment;
        }
        return null;
    }

    @Override
    public NewsTab getTab() {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("NewsTab")) {
            return (NewsTab) arguments.getParcelable("NewsTab");
        }
        return new NewsTab();
    }

    /**
     * Read in onDestroyView to decide whether to exit full-screen video.
     */
    boolean isDestroyVideoWhenDestroy;//销毁时是否退出视频全屏

    public void setIsDestroyVideoWhenDestroy(boolean isDestroyVideoWhenDestroy) {
        this.isDestroyVideoWhenDestroy = isDestroyVideoWhenDestroy;
    }

    @Override
    public NewsJavaScriptObjectInterface getJavaScriptObjectInterface() {
        return javaScriptObjectInterface;
    }

    /**
     * When the web renderer dies, the reference is dropped and an error text appears. Tapping it
     * removes and destroys the dead view, drops it from the activity's list, inflates a new web
     * view at child index 1 with the same id, clears hasLoad and loads again.
     */
    OnRenderProcessGoneListener<BaseWebView> onRenderProcessGoneListener = new OnRenderProcessGoneListener<BaseWebView>() {

        @Override
        public void onRenderProcessGone(BaseWebView view) {
            int id = view.getId();
            currentWeb = null;
            if (fl_web_parent != null) {
                TextView textView = fl_web_parent.findViewById(R.id.tv_webError);
                Utils.setVisibility(textView, View.VISIBLE);
                textView.setOnClickListener(v -> {
                    fl_web_parent.removeView(view);
                    view.destroy();
                    if (getActivity() instanceof BaseActivity && ((BaseActivity) getActivity()).currentWebViews != null) {
                        ((BaseActivity) getActivity()).currentWebViews.remove(view);
                    }
                    currentWeb = (BaseWebView) LayoutInflater.from(getContext()).inflate(R.layout.news_layout_web_instance, fl_web_parent, false);
                    // Reusing the id keeps findViewById lookups by that id working on the new
                    // view.
                    currentWeb.setId(id);
                    fl_web_parent.addView(currentWeb, 1);
                    hasLoad = false;
                    Utils.setVisibility(v,View.GONE);
                    currentWeb.setOnRenderProcessGoneListener(onRenderProcessGoneListener);
                    loadWebView(LoadType.LOAD);
                });
            }
        }
    };

    /**
     * Set the first time a marquee layout listener is registered; while non-null, processListData
     * adds no further listener.
     */
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == NewsRecommendLocalNumberMoreViewHolder.loginRequestCode) {
            Object viewObject = XSBCoreApplication.getInstance().getTag(R.id.news_view_img_attention);
            if (viewObject instanceof View && XSBCoreApplication.getInstance().isLogin()) {
                View view = (View) viewObject;
                view.performClick();
            }
        }
        NewsNoPicForumItemViewHolder.onActivityResult(requestCode, resultCode, data);
    }
}
