/*
 * Builds the service home screen: an app bar holding a banner carousel, an optional weather card,
 * a column list of news items and a category tab sticker, above a grid of service entries. A
 * pull-to-refresh or a reload calls the presenter. On success the user's recently used services
 * are merged into the response, and the banner, weather, columns, tabs and grid are filled once
 * the refresh completes. A click on a service that needs login first opens login with request code
 * 1001, and onActivityResult replays the stored click. Opening a service records it in use history
 * and re-runs the load on the cached response, and page dwell time is tracked across resume, pause
 * and hide changes.
 */
package com.pribevan.xsb_service.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.torvavel.news.analytics.Analytics;

import com.google.android.material.appbar.AppBarLayout;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.BaseTitleFragment;
import com.pribevan.mvp.news_title.MainTabBean;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.UMengToolsInit;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.MyViewPager;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanListAdapter;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanViewHolder;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;
import com.pribevan.xsb_service.R;
import com.pribevan.xsb_service.R2;
import com.pribevan.xsb_service.adapter.BannerAdapter;
import com.pribevan.xsb_service.adapter.ServiceAdapter;
import com.pribevan.xsb_service.bean.BannerBean;
import com.pribevan.xsb_service.bean.ServiceBean;
import com.pribevan.xsb_service.bean.ServiceCategoryBean;
import com.pribevan.xsb_service.bean.Weather;
import com.pribevan.xsb_service.presenter.ServicePresenter;
import com.pribevan.xsb_service.response.ServiceResponse;
import com.pribevan.xsb_service.utils.BeanUtils;
import com.pribevan.xsb_service.utils.MockUtils;
import com.pribevan.xsb_service.widget.BannerIndicatorLayout;
import com.pribevan.xsb_service.widget.ServiceGridDecoration;
import com.pribevan.xsb_service.widget.ServiceRefreshHeader;
import com.pribevan.xsb_service.widget.ServiceTabSticker;
import com.pribevan.xsb_service.widget.WeatherWidget;
import com.pribevan.xsb_statistics.SWUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import mandy.com.refreshlib.coreview.RefreshLayout;
import mandy.com.refreshlib.interfaces.DataStuffer;
import mandy.com.refreshlib.interfaces.LoadListener;

/**
 * 描述: 服务界面
 */
public class ServiceFragment extends BaseTitleFragment<ServicePresenter> implements OnItemClickListener<ServiceBean>, LoadingView.ReloadListener {
    @BindView(R2.id.rlv_column)
    RecyclerView rlv_column;//栏目列表
    @BindView(R2.id.cv_banner)
    CardView cv_banner;//轮播图
    @BindView(R2.id.rv_service)
    RecyclerView rv_service;
    @BindView(R2.id.weather_widget)
    WeatherWidget weather_widget;
    @Nullable
    @BindView(R2.id.service_weather_layout)
    View service_weather_layout;
    @BindView(R2.id.loadingview)
    LoadingView loadingView;
    @BindView(R2.id.refreshlayout)
    RefreshLayout refreshLayout;
    @BindView(R2.id.vp_banner)
    MyViewPager vpBanner;
    @BindView(R2.id.banner_indicator)
    BannerIndicatorLayout bannerIndicator;
    @BindView(R2.id.banner_container)
    LinearLayout bannerContainer;
    @BindView(R2.id.app_bar)
    AppBarLayout appBar;

    /**
     * Column count of the service grid. initView overwrites it from a string resource before the
     * grid is built, and any value other than 3 leaves out the grid decoration.
     */
    private int spanCount = 4;
    private ServiceAdapter serviceListAdapter;
    private GridLayoutManager gridLayoutManager;
    private ServiceGridDecoration gridDecoration;
    /**
     * Set true on hide and in onDestroyView, and cleared on the next show.
     */
    private boolean isHideView = true;
    /**
     * Snapshot of the current banner adapter's data, compared with the incoming banner list to
     * decide whether the pager needs a new adapter.
     */
    private List<BannerBean> oldData = new ArrayList<>();
    /**
     * Adapter position and top pixel offset of the first visible grid child. Both stay at -10
     * until toDetail captures them before leaving the page.
     */
    private int lastPosition = -10;
    private int lastOffset = -10;

    @BindView(R2.id.tanSticker)
    ServiceTabSticker mTabSticker;//标签
    @BindView(R2.id.appBarContainer)
    LinearLayout appBarContainer;//appbar 里面的布局;

    @Override
    public int isShowHomeFloatView() {
        return 2;
    }

    /**
     * Order matters here. spanCount must be read before initServiceList builds the layout manager
     * and adapter, and switchStyle sets inActivity before anything asks for the title height. The
     * DataStuffer override and the loading view listener both end in loadService.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void initView(View view, ServicePresenter presenter) {
        //初始化刷新头
        refreshLayout.addHeader(new ServiceRefreshHeader(R.layout.service_default_header, 2), 2);
        refreshLayout.addDataStuffer(new DataStuffer() {
            @Override
            public void load() {

            }

            @Override
            public void a() {
                loadService();
            }
        });
        // Integer.parseInt throws NumberFormatException if the resource string is not a plain
        // integer.
        spanCount = Integer.parseInt(getResources().getString(R.string.service_item_count));
        switchStyle();
        listenAppbar();
        initServiceList();
        setColumnList();
        loadingView.startLoading();
        loadingView.setListener(loadingView -> {
            loadService();
            return true;
        });
        // Without this, nothing in initView starts the first request.
        if (isInitLoadData()) {
            refreshLayout.autoRefresh();
        }
        //设置轮播图的高度
        setCardViewHeight((int) (DensityUtil.getScreenWidth(XSBCoreApplication.getInstance()) - XSBCoreApplication.getInstance().getResources().getDimension(R.dimen.service_banner_margin_horizontal) * 2));
    }

    /**
     * 重新加载
     */
    @Override
    public boolean reLoad(View loadingView) {
        loadService();
        return true;
    }

    /**
     * The app bar is expanded first so every reload starts from the top. loadServiceSuccess and
     * loadServiceFail both carry netRequestCode 1 in their annotations.
     */
    private void loadService() {
        appBar.setExpanded(true);
        presenter.getService();
    }

    /**
     * Creates a fresh adapter in the current spanCount layout mode, with this fragment as its
     * click listener. syncSelectedState also calls it when the adapter was cleared.
     */
    public void initServiceAdapter() {
        serviceListAdapter = new ServiceAdapter();
        serviceListAdapter.layoutMode = spanCount;
        serviceListAdapter.setOnItemClickListener(this);
    }


    private void initServiceList() {
        initServiceAdapter();
        gridLayoutManager = new GridLayoutManager(getActivity(), spanCount);
        rv_service.setLayoutManager(gridLayoutManager);
        if (gridDecoration == null) {
            gridDecoration = new ServiceGridDecoration(getContext());
        }
        // Removing before the conditional add keeps repeated calls from stacking the decoration.
        // It is only added for a 3-column grid.
        rv_service.removeItemDecoration(gridDecoration);
        if (spanCount == 3) {
            rv_service.addItemDecoration(gridDecoration);
        }
        rv_service.setAdapter(serviceListAdapter);
        mTabSticker.attachRecyclerView(rv_service, this);
        mTabSticker.setInteractListener(new ServiceTabSticker.InteractListener() {
            @Override
            public void foldAppbar() {
                if (appBar != null) {
                    appBar.setExpanded(false);
                }
            }

            @Override
            public void syncSelectedState(@Nullable ServiceBean selectedBean) {
                if (serviceListAdapter != null) {
                    serviceListAdapter.setCurrentBean(selectedBean);
                } else {
                    initServiceAdapter();
                    rv_service.setAdapter(serviceListAdapter);
                    serviceListAdapter.setCurrentBean(selectedBean);
                }
            }

            @Override
            public void updateAppBarHeight(int height) {
                if (null != appBarContainer) {
                    appBarContainer.setMinimumHeight(height);
                }
            }
        });
        // The span lookup reads serviceListAdapter at layout time, so it is installed after both
        // the adapter and the layout manager exist.
        calculateSpanSize();
        // Forwards grid scroll events to the inherited scroll hooks.
        rv_service.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                onRecyclerViewScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                onRecyclerViewScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Last collapse state reported to the tab sticker, so the sticker hears only changes and not
     * every offset.
     */
    private boolean totalCollapsed = false;//appbar 是否折叠

    /**
     * 监听 appbar 的垂直方向的偏移量
     */
    private void listenAppbar() {
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // totalScrollRange 是可滚动的总共长度， 当 verticalOffset 的绝对值等于它时，表示 appbar 完全折叠
                if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                    // With a scroll range of 300, an offset of -300 reports collapsed once. A
                    // later -299 reports expanded once, and further offsets stay silent until the
                    // state flips again.
                    if (!totalCollapsed) {
                        totalCollapsed = true;
                        mTabSticker.syncAppbarStatus(true);
                    }
                } else {
                    if (totalCollapsed) {
                        totalCollapsed = false;
                        mTabSticker.syncAppbarStatus(false);
                    }
                }
            }
        });
    }

    /**
     * Title, sub title, history and last-item rows fill a whole row, and every other item takes
     * one column. With spanCount 4, services lay out four per row under a full-width title.
     */
    private void calculateSpanSize() {
        // Does nothing before initServiceList has created the layout manager.
        if (gridLayoutManager == null) return;
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = serviceListAdapter.getItemViewType(position);
                if (type == ServiceAdapter.titleLayout || type == ServiceAdapter.lastItemLayout || type == ServiceAdapter.historyLayout || type == ServiceAdapter.subTitleLayout) {
                    return spanCount;
                }
                return 1;
            }
        });
    }

    /**
     * True when the arguments ask for the "activity" style. getServiceTitleHeight then prefers
     * this fragment's own title view.
     */
    private boolean inActivity = false;

    /**
     * Without arguments, inActivity keeps its previous value. A style other than "activity", or a
     * missing title view, sets it false.
     */
    private void switchStyle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String style = bundle.getString("style");
            if ("activity".equalsIgnoreCase(style) && newsTitleView != null) {
                inActivity = true;
                newsTitleView.setBackgroundImageDrawable(R.drawable.news_title_bg_default_white);
                newsTitleView.setTitleText(getString(R.string.service_title), Color.BLACK);
                newsTitleView.showOnlyTitle();
            } else {
                inActivity = false;
            }
        }
    }

    public int getTopMargin() {
        return 0;
    }

    /**
     * 服务首页网络请求失败
     *
     * @param message 错误信息
     * @param code    错误码
     */
    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    public void loadServiceFail(final String message, final int code) {
        // The toast and the error page are put in the listener handed to completeRefresh. With a
        // null refreshLayout, no error is shown.
        if (null != refreshLayout) {
            refreshLayout.completeRefresh(new LoadListener() {
                @Override
                public void a() {
                    ToastUtils.show(getContext(), message);
                    disMissProgressError(message, code);
                }
            });
        }
    }

    /**
     * Checks in order: the own title view in activity style, the hosting BaseActivity's title
     * view, then the own title view again. Only visible views count, and -1 means none is visible.
     */
    public int getServiceTitleHeight() {
        if (inActivity && newsTitleView != null && newsTitleView.getVisibility() == View.VISIBLE) {
            return newsTitleView.getHeight();
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            View titleView = ((BaseActivity) activity).titleView;
            if (titleView != null && titleView.getVisibility() == View.VISIBLE) {
                return titleView.getHeight();
            }
        }
        if (null != newsTitleView && newsTitleView.getVisibility() == View.VISIBLE) {
            return newsTitleView.getHeight();
        }
        return -1;
    }

    @MvpNetResult(netRequestCode = 1)
    public void loadServiceSuccess(ServiceResponse response) {
        loadSuccess(response, true);
        loadingView.stopLoading();
    }

    /**
     * Last successful response, kept so refreshUseHistory can rebuild the lists without a network
     * call. Its category_list is changed in place to carry the history category.
     */
    ServiceResponse response;

    /**
     * Whether the history category was present in category_list when refreshUseHistory last
     * removed it.
     */
    boolean hasUseList = false;

    /**
     * Recently used services as one category. After loadSuccess inserts it, its web_link_list
     * holds a single wrapper bean.
     */
    ServiceCategoryBean serviceUseCategoryBean;

    /**
     * 加载服务首页的数据;
     *
     * @param loadAll  值为 false 时,只加载service,值为true 的时候需要加载所有数据;
     */
    public void loadSuccess(final ServiceResponse response, boolean loadAll) {
        this.response = response;
        // History is read again on every pass so newly opened services appear.
        serviceUseCategoryBean = ServicePresenter.getSearchHistory();
        if (response.category_list != null) {
            // Flattens the services of every top-level category and of each child category into
            // one list, used only to check the history entries.
            List<ServiceBean> allServices = new ArrayList<>();
            for (ServiceCategoryBean categoryBean : response.category_list) {
                if (categoryBean != null) {
                    if (categoryBean.web_link_list != null) allServices.addAll(categoryBean.web_link_list);
                    List<ServiceCategoryBean> children = categoryBean.children;
                    if (children != null && !children.isEmpty()) {
                        for (ServiceCategoryBean sub : children) {
                            List<ServiceBean> list = sub.web_link_list;
                            if (list != null) allServices.addAll(list);
                        }
                    }
                }
            }
            // With no services at all, the history is dropped rather than shown alone.
            if (allServices.size() == 0) {
                serviceUseCategoryBean = null;
            }
            if (null != serviceUseCategoryBean && serviceUseCategoryBean.web_link_list != null) {
                // Each history entry still found by equals is swapped for the server's current
                // instance, and entries no longer served are removed. For example, history [A, B]
                // against services [B', C], with B equal to B', becomes [B'].
                for (Iterator<ServiceBean> iterator = serviceUseCategoryBean.web_link_list.iterator(); iterator.hasNext(); ) {
                    ServiceBean item = iterator.next();
                    if (allServices.contains(item)) {
                        //更新使用过的元素
                        serviceUseCategoryBean.web_link_list.set(serviceUseCategoryBean.web_link_list.indexOf(item), allServices.get(allServices.indexOf(item)));
                    } else {
                        iterator.remove();//删除已经不存在的元素
                    }
                }
            }
        }

        // The history is inserted into category_list, so a null list skips both the pruning and
        // the insertion.
        if (null != serviceUseCategoryBean && null != serviceUseCategoryBean.web_link_list && serviceUseCategoryBean.web_link_list.size() > 0 && null != response.category_list) {
            // The history items are copied into one wrapper bean's useHistory list, and the
            // category is left holding only that wrapper, so the grid sees a single history row.
            // Index 0 puts it first in both tabs and grid.
            ServiceBean useHistory = new ServiceBean();
            useHistory.useHistory = new ArrayList<>(serviceUseCategoryBean.web_link_list);
            serviceUseCategoryBean.web_link_list.clear();
            serviceUseCategoryBean.web_link_list.add(useHistory);
            response.category_list.add(0, serviceUseCategoryBean);
        }
        if (null != refreshLayout) {
            // All view updates wait for the listener handed to completeRefresh. With a null
            // refreshLayout, nothing is displayed.
            refreshLayout.completeRefresh(new LoadListener() {
                @Override
                public void a() {
                    // The banner and the column list are rebuilt only on a full load, while
                    // weather, tabs and grid run on every pass. Tabs come before the grid because
                    // loadServiceData takes its list from the tab sticker.
                    if (loadAll) {
                        //广告
                        loadBannerData(response.top_list);
                    }
                    //天气商情
                    showWeatherData(response);
                    if (loadAll) {
                        //栏目
                        loadColumnData(response);
                    }
                    //分类
                    loadTabData(response.category_list, loadAll);
                    //服务
                    loadServiceData(response.category_list);
                }
            });
        }
    }

    /**
     * Current banner pager adapter, null until the first non-empty banner list.
     */
    private BannerAdapter bannerAdapter;

    /**
     * 加载banner广告
     */
    private void loadBannerData(List<BannerBean> list) {
        // A null or empty list hides the whole banner container. Otherwise the list is sorted in
        // place by BannerBean's natural order.
        if (list == null || list.isEmpty()) {
            bannerContainer.setVisibility(View.GONE);
        } else {
            Collections.sort(list);
            bannerContainer.setVisibility(View.VISIBLE);
            if (getResources().getBoolean(R.bool.is_show_banner_divider)) {
                bannerContainer.setDividerDrawable(getResources().getDrawable(R.drawable.line1));
            } else {
                bannerContainer.setDividerDrawable(null);
            }
            // oldData is refilled from the current adapter on every call. The pager is rebuilt
            // only when BeanUtils.isSameItem reports a difference, so an unchanged banner keeps
            // its page.
            oldData.clear();
            if (bannerAdapter != null) {
                oldData.addAll(bannerAdapter.getData());
            }
            BannerBean temp = new BannerBean();
            if (!BeanUtils.isSameItem(oldData, list, temp)) {
                LogUtils.log("sameItem==>" + BeanUtils.isSameItem(oldData, list, temp));
                initBanner(list);
            }
            // The loop is restarted and the indicator adapter set again on every call, whether or
            // not the data changed.
            vpBanner.startLoop();
            bannerIndicator.setAdapter(new BannerIndicatorLayout.IndicatorAdapter() {
                public View getView(int position, View oldView, ViewGroup parent) {
                    // Reused dots are reset to normal size because the scroll callback may have
                    // left them enlarged.
                    if (oldView != null) {
                        oldView.setScaleX(1f);
                        oldView.setScaleY(1f);
                        return oldView;
                    }
                    return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_dot, parent, false);
                }

                @Override
                public void onPagerScrolled(int selectedPosition, View selectedView, float selectionOffset, int nextSelectedPosition, View nextSelectedView, float selectionOffsetPixels) {
                    int childCount = bannerIndicator.getChildCount();
                    if (childCount > 0) {
                        // Every dot other than the two in the current scroll goes back to scale 1.
                        for (int i = 0; i < childCount; i++) {
                            View view = bannerIndicator.getChildAt(i);
                            if (view != null && view != nextSelectedView && view != selectedView) {
                                view.setScaleX(1f);
                                view.setScaleY(1f);
                            }
                        }
                    }
                    if (nextSelectedView != null) {
                        // The incoming dot grows from 1 to 5/3 while the outgoing one shrinks from
                        // 5/3 to 1. At offset 0.5 both are 4/3, so their scales always add up to
                        // 8/3.
                        float scale = 1 + 2 * selectionOffset / 3;
                        nextSelectedView.setScaleX(scale);
                        nextSelectedView.setScaleY(scale);
                    }
                    if (selectedView != null) {
                        float scale = 5f / 3 - 2 * selectionOffset / 3;
                        selectedView.setScaleX(scale);
                        selectedView.setScaleY(scale);
                    }
                }
            });
            bannerIndicator.setupWithViewPager(vpBanner);
            //是否显示 cycleview indicator
            boolean showIndicator = getResources().getBoolean(R.bool.is_show_banner_dot);
            // Dots show only when the resource flag allows it and more than one dot exists, so a
            // single banner has no indicator.
            if (showIndicator) {
                if (bannerIndicator.getChildCount() > 1) {
                    bannerIndicator.setVisibility(View.VISIBLE);
                } else {
                    bannerIndicator.setVisibility(View.GONE);
                }
            } else {
                bannerIndicator.setVisibility(View.GONE);
            }
        }
    }

    private void initBanner(List<BannerBean> list) {
        // The old adapter is detached and the indicator cleared before the new adapter is set. The
        // start index is a multiple of the list size (3 banners start at 15000) and is applied to
        // both the pager's own position and its current item, without animation.
        bannerAdapter = new BannerAdapter(list, R.layout.item_banner);
        vpBanner.setAdapter(null);
        bannerIndicator.resetBannerView();
        vpBanner.setAdapter(bannerAdapter);
        vpBanner.setCurrentPos(list.size() * 5000);
        vpBanner.setCurrentItem(list.size() * 5000, false);
    }


    /**
     * 没有数据的情况下的 weather 展示
     */
    private void noWeatherData() {
        //没有数据的情况下,按屏幕宽度减去左右边距计算卡片的高度
        setCardViewHeight((int) (DensityUtil.getScreenWidth(XSBCoreApplication.getInstance()) - XSBCoreApplication.getInstance().getResources().getDimension(R.dimen.service_banner_margin_horizontal) * 2));
        // Without weather, the banner is inset by the horizontal margin with rounded corners, and
        // the weather widget takes no space.
        weather_widget.setVisibility(View.GONE);
        setBannerMarginAndConner(getResources().getDimensionPixelSize(R.dimen.service_banner_margin_horizontal), getResources().getDimensionPixelSize(R.dimen.service_banner_radius_4));
    }


    private NewsBeanListAdapter adapter;

    private void setColumnList() {
        // Every row gets the same top padding. Its divider is made invisible, so it keeps its
        // space, and is given a top margin equal to that padding. The adapter starts empty and is
        // filled by loadColumnData.
        adapter = new NewsBeanListAdapter(getMyContext(), new ArrayList<NewsBean>()) {
            @Override
            public void onBindViewHolder(NewsBeanViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                int topPadding = ServiceFragment.this.getResources().getDimensionPixelSize(R.dimen.service_column_news_list_margin_top);
                holder.itemView.setPadding(0, topPadding, 0, 0);
                View view_line = holder.itemView.findViewById(R.id.view_line);
                if (view_line != null && view_line.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    view_line.setVisibility(View.INVISIBLE);
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view_line.getLayoutParams();
                    lp.topMargin = topPadding;
                    view_line.setLayoutParams(lp);
                }
            }
        };
        adapter.op_location = "服务";
        adapter.pageType = "服务";
        rlv_column.setAdapter(adapter);
    }

    Analytics analytics;

    /**
     * Each start replaces any earlier record, so only the latest start is measured by onPageEnd.
     */
    private void onPageStart() {
        analytics = Analytics.create(getContext(), "APS0007", "服务", true)
                .name("服务页停留时长")
                .build();
    }

    public void onPageEnd() {
        // Sends the duration once and clears the record, so further end calls before the next
        // start send nothing.
        if (analytics != null) analytics.sendWithDuration();
        analytics = null;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Ends the timing only for a visible, not hidden, top-level fragment. A hidden one was
        // already ended in onHiddenChanged.
        if (!hidden && isVisible() && getParentFragment() == null) {
            //Fragment没有被隐藏，就具有可见性，也就是说在viewpage页中，不会调用该方法
            onPageEnd();
        }
    }

    /**
     * Last value passed to onHiddenChanged, false until the first change.
     */
    boolean hidden;

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden && getParentFragment() == null) {
            //Fragment没有被隐藏，就具有可见性，也就是说在viewpage页中，不会调用该方法
            onPageStart();
        }
        // With a cached response, a Boolean true stored on the application under the
        // item_data_search_use tag rebuilds the use-history category.
        if (null != response) {
            Object mark = XSBCoreApplication.getInstance().getTag(R.id.item_data_search_use);
            if (mark instanceof Boolean && (boolean) mark) {
                refreshUseHistory();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // Hiding ends the dwell timer, and showing starts a new one.
        if (hidden) {
            //不可见
            isHideView = true;
            onPageEnd();
        } else {
            //可见
            if (isHideView) {
                isHideView = false;
            }
            onPageStart();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code of the login jump in onItemClick. The stored view, bean and
        // position are replayed when the app reports a login, whatever resultCode holds.
        if (requestCode == 1001 && XSBCoreApplication.getInstance().isLogin()) {
            toDetail(view, clickItem, clickPosition);
        }
    }

    @Override
    public void notifyFragmentFlash() {
        // Starts an automatic refresh if the view still exists.
        if (null != refreshLayout) {
            refreshLayout.autoRefresh();
        }
    }


    public void refreshUseHistory() {
        // Runs after 500 ms on a Handler bound to the calling thread's looper. It removes the
        // earlier history category from the cached list so the next pass does not insert it twice.
        // Then it reruns loadSuccess with loadAll false, leaving banner and columns as they are. A
        // null response, as after onDestroyView, ends the task.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null == response) return;
                if (null != response.category_list) {
                    hasUseList = response.category_list.contains(serviceUseCategoryBean);
                    response.category_list.remove(serviceUseCategoryBean);
                }
                loadSuccess(response, false);
            }
        }, 500);
    }

    /**
     * 装载天气商情
     */
    private void showWeatherData(ServiceResponse response) {
        // The weather layout first gets the vertical banner margin. The margin is zeroed again
        // only when weather is shown.
        if (service_weather_layout != null && (service_weather_layout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            ((ViewGroup.MarginLayoutParams) service_weather_layout.getLayoutParams()).topMargin = XSBCoreApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.service_banner_margin_vertical);
            service_weather_layout.requestLayout();
        }
        if (response == null) {
            noWeatherData();
            return;
        }
        Weather weather = response.weather;
        if (BeanUtils.isAllFieldsNull(weather)) {
            noWeatherData();
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) weather_widget.getLayoutParams();
        // With the banner visible, the weather widget is pulled up 50 dp to overlap it, and the
        // column list is pulled up 5 dp.
        lp.topMargin = bannerContainer.getVisibility() == View.VISIBLE ? -DensityUtil.dip2px(getContext(), 50) : 0;
        weather_widget.setLayoutParams(lp);
        if (rlv_column.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) rlv_column.getLayoutParams()).topMargin = -DensityUtil.dip2px(getContext(), 5);
        }
        weather_widget.setWeatherData(weather, getActivity());
        // With weather, the banner loses its side margins and corner radius, and its height is
        // based on the full screen width instead of width minus margins.
        setBannerMarginAndConner(0, 0);
        if (service_weather_layout != null && (service_weather_layout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            ((ViewGroup.MarginLayoutParams) service_weather_layout.getLayoutParams()).topMargin = 0;
            service_weather_layout.requestLayout();
        }
        setCardViewHeight(DensityUtil.getScreenWidth(XSBCoreApplication.getInstance()));
        weather_widget.setVisibility(View.VISIBLE);
    }


    /**
     * 设置卡片的高度,
     */
    public void setCardViewHeight(int height) {
        if (cv_banner != null) {
            // The fraction resource is read with base and parent base 1, giving the plain ratio.
            // For example, a 1080 px width and a ratio of 0.5 give a 540 px card. A ratio of zero
            // or less leaves the height unchanged.
            float ratio = XSBCoreApplication.getInstance().getResources().getFraction(R.fraction.service_banner_pic_ratio, 1, 1);
            //长宽比
            if (ratio > 0) {
                ViewGroup.LayoutParams cardParams = cv_banner.getLayoutParams();
                cardParams.height = (int) (height * ratio);
                cv_banner.setLayoutParams(cardParams);
            }
        }
    }

    private void setBannerMarginAndConner(int margin, int conner) {
        if (cv_banner != null) {
            // Sets equal left and right margins and a corner radius, all in pixels. The card's
            // layout params must be margin params for the cast to work.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) cv_banner.getLayoutParams();
            params.leftMargin = margin;
            params.rightMargin = margin;
            cv_banner.setLayoutParams(params);
            cv_banner.setRadius(conner);
        }
    }


    public void loadColumnData(final ServiceResponse response) {
        // A null or empty custom_list hides the column list.
        if (response == null || response.custom_list == null || response.custom_list.size() == 0) {
            rlv_column.setVisibility(View.GONE);
        } else {
            for (NewsBean item : response.custom_list) {
                // Every item is forced to list_type 5 before the comparison and binding.
                item.list_type = 5;
            }
            rlv_column.setVisibility(View.VISIBLE);
            // The adapter data is replaced only when the content differs, and change animations
            // are off, so a refresh with the same items does not flash.
            boolean sameItem = BeanUtils.isSameItem(adapter.getData(), response.custom_list, new NewsBean());
            LogUtils.log("same==>" + sameItem);
            if (!sameItem)
                adapter.setData(response.custom_list);
            ((DefaultItemAnimator) rlv_column.getItemAnimator()).setSupportsChangeAnimations(false);
            // The click listener is set again on every non-empty load. Items without a url ignore
            // clicks.
            adapter.setOnItemClickListener((item, bean, position) -> {
                if (!TextUtils.isEmpty(bean.url)) {
                    Pair<Bundle, String> newsJump = NewsCommonUtils.getNewsJump(bean);
                    String pathUrl = newsJump.second;
                    Bundle bundle = newsJump.first;
                    // fromPage comes from the tab bean's tabName when the arguments hold a
                    // MainTabBean under that key, and otherwise from a plain fromPage string
                    // argument. Empty values are not copied.
                    if (getArguments() != null) {
                        Parcelable newsTitleData = getArguments().getParcelable("ON_GET_NEWS_TITLE_DATA_KEY");
                        if (newsTitleData instanceof MainTabBean) {
                            MainTabBean mainTabBean = (MainTabBean) newsTitleData;
                            String fromPage = mainTabBean.tabName;
                            if (!TextUtils.isEmpty(fromPage)) {
                                bundle.putString("fromPage", fromPage);
                            }
                        } else {
                            String fromPage = getArguments().getString("fromPage");
                            if (!TextUtils.isEmpty(fromPage)) {
                                bundle.putString("fromPage", fromPage);
                            }
                        }
                    }
                    // Opens the item with request code 10101, then marks it read and updates its
                    // row's read look when the clicked view is known.
                    JumpUtils.activityJump(ServiceFragment.this, pathUrl, bundle, 10101);
                    if (item != null) {
                        NewsCommonUtils.changeViewReadStatus(item, bean, 2);
                        bean.mark_read = 1;
                    }
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the state built with the view so a recreated view starts fresh. The null response
        // also stops a pending refreshUseHistory run.
        super.onDestroyView();
        serviceListAdapter = null;
        gridLayoutManager = null;
        gridDecoration = null;
        isHideView = true;
        response = null;
        serviceUseCategoryBean = null;
        bannerAdapter = null;
        oldData = new ArrayList<>();
        adapter = null;
        totalCollapsed = false;
        inActivity = false;
    }

    @Override
    public void disMissProgressError(String message, int errorCode) {
        // Shows the error state with the message and a reload label. A reload goes through the
        // listener set in initView.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setReloadText("重新加载").stopLoadingError(R.mipmap.defaultpage_network, message, true);
    }

    /**
     * 每次点击的时候都要记录这个点击的是哪一个服务,当点击登陆完成后马上把相关内容定位到需要点击的那个服务;
     */
    ServiceBean clickItem;
    int clickPosition;
    View view;


    @Override
    public void onItemClick(View view, final ServiceBean bean, int position) {
        this.clickItem = bean;
        this.clickPosition = position;
        this.view = view;
        if (bean.need_login) {
            if (XSBCoreApplication.getInstance().isLogin()) {
                toDetail(view, bean, position);
            } else {
                JumpUtils.activityJump(this, R.string.loginregister_login_path, 1001);
            }
        } else {
            toDetail(view, bean, position);
        }
    }


    /**
     * 跳转
     */
    public void toDetail(View view, final ServiceBean bean, int position) {
        // Only entries with a service_url react.
        if (!TextUtils.isEmpty(bean.service_url)) {
            if (null != gridLayoutManager) {
                // Records the first visible child's adapter position and top offset in
                // lastPosition and lastOffset before leaving the page.
                View topView = gridLayoutManager.getChildAt(0);
                if (null != topView) {
                    lastOffset = topView.getTop();
                    lastPosition = gridLayoutManager.getPosition(topView);
                }
            }
            // Saves the service to use history, and the delayed refreshUseHistory redraws the
            // history row after 500 ms.
            ServicePresenter.putUserHistory(bean);
            refreshUseHistory();
            UMengToolsInit.doTask(getContext(), getResources().getInteger(R.integer.service_task_name));
            Bundle bundle = new Bundle();
            bundle.putString("x_serviceID", bean.id);
            bundle.putString("x_serviceName", bean.name);
            String url = bean.service_url;
            // When login is needed and the resource flag allows it, Uri.Builder appends the
            // session id as a sessionid query parameter. That step sits between
            // MockUtils.handleUrl calls with true and then false.
            if (bean.need_login && getResources().getBoolean(R.bool.service_jump_with_session)) {
                url = MockUtils.handleUrl(url, true);
                Uri uri = Uri.parse(url);
                Uri.Builder uriBuilder = uri.buildUpon();
                uriBuilder.appendQueryParameter("sessionid", XSBCoreApplication.getInstance().getSessionId().id);
                uri = uriBuilder.build();
                url = uri.toString();
                url = MockUtils.handleUrl(url, false);
            }

            // After the jump, one click event is queued and uploaded through SWUtil and one
            // analytics record is sent, both with the service id and name.
            JumpUtils.activityJump(getContext(), url, bundle);
            SWUtil.addAndUploadEvents(SWUtil.createFourPowerEvent("service_click").addParam("service_id", bean.id).addParam("service_name", bean.name));
            Analytics.create(getContext(), "30001", "服务", false)
                    .name("点击服务")
                    .serviceID(bean.id)
                    .serviceName(bean.name)
                    .build()
                    .send();
        }
    }

    private void loadTabData(List<ServiceCategoryBean> list, boolean isOnlyLoadService) {
        // Tabs are hidden and the container's minimum height reset to 0 when there are fewer
        // categories than the resource minimum. Otherwise the minimum height comes from a
        // resource, and the tabs are built from the presenter-processed list, with loadAll's value
        // passed on as isOnlyLoadService.
        if (null == list || list.isEmpty() || (list.size() < getResources().getInteger(R.integer.service_tan_min_goneTab))) {
            mTabSticker.setVisibility(View.GONE);
            appBarContainer.setMinimumHeight(0);//设置为初始化状态
        } else {
            appBarContainer.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.service_min_height));
            mTabSticker.setVisibility(View.VISIBLE);
            mTabSticker.setTabData(presenter.handleServiceCategoryList(list), isOnlyLoadService);
        }
    }

    private void loadServiceData(List<ServiceCategoryBean> list) {
        // The grid shows whatever list the tab sticker returns from setData for the given
        // categories.
        List<ServiceBean> selectedData = mTabSticker.setData(list);
        serviceListAdapter.setData(selectedData);
    }

}
