/*
 * Builds the local-news page. It picks an area from the device location or from cache, requests
 * that area's tab list, and reconciles the answer with the area already shown. Control flows from
 * initViewAfter or a location callback through handlerLocalCity and getDataByLocation to
 * changeCity, which rebuilds localRequest and sends it through the presenter. Results land in
 * newsTabSuccess or newsTabFail, which may adopt the returned own_area, ask with a dialog, or
 * remember a declined area; onlyChangeCity re-requests directly and reports to
 * subordinateTabSuccess. currentTab, localRequest, isLoadedData and the pending popup message are
 * shared across these steps, and tabSuccess adds a tab-picker popup when hosted in the home local
 * tab.
 */
package com.pribevan.xsb_local.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.application.NewsApplication;
import com.pribevan.commone.listener.SimpleAnimationListener;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.mvp.location.LocationUtils;
import com.pribevan.mvp.utils.StatusBarUtils;
import com.pribevan.subordinate.fragment.SubordinateFragment;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.NormalUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.dialog.XSBDialog;
import com.pribevan.widget.NoScrollViewPager_;
import com.pribevan.xsb_core_net.NetGo;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_local.request.GetNewsLocalTabRequest;
import com.pribevan.xsb_local.request.LocalFragmentRequest;
import com.pribevan.xsb_local.response.OtherCityListResponse;
import com.pribevan.xsb_news.INewsFragment;
import com.pribevan.xsb_news.ItemDecoration.GridDividerItemDecoration;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.fragment.NewsFragment;
import com.pribevan.xsb_news.fragment.NewsLocalTabFragment;
import com.pribevan.xsb_news.presenter.NewsFragmentPresenter;
import com.pribevan.xsb_news_common.bean.NewsTab;
import com.pribevan.xsb_statistics.SWBuilder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * 本地
 * 初始化后，会定位，没有定位到就显示默认位置的新闻内容
 * 定位到了则查询新闻关联地区，不是同一个则弹框切换；
 * 不切换则把当前地区缓存为不再询问的地区
 */
public class LocalFragment extends SubordinateFragment<NewsFragmentPresenter> {

    /**
     * Cache key for the chosen area; getCacheKey returns it, and onActivityResult reads currentTab
     * back from it.
     */
    public static final String cacheLocalCityKey = "cacheLocalCityKey";
    /**
     * Cache key for the area the user chose to keep; handlerLocalCity skips the location lookup
     * while currentTab has this id.
     */
    public static final String cacheNoChangeLocalCityKey = "cacheNoChangeLocalCityKey";
    /**
     * Cache key for the home local tab; changeCurrentTabName writes it and getDataByLocation reads
     * it when currentTab is still null.
     */
    public static final String cacheLocalHomeTabKey = "cacheLocalHomeTabKey";
    public static final String isNewsTab_key = "isNewsTab";
    /**
     * Reload-button text set by showChangeCityEmptyLayout; reLoad compares the tapped view's text
     * with it to choose between opening the city picker and relocating.
     */
    public static final String chooseCityText = "点我切换定位";
    LocalFragmentRequest localRequest;
    public NewsTab noChangeTab;//不用切换的地区
    boolean isHasLoadFromLocal;//已按定位加载数据
    /**
     * Server message waiting to be shown once; newsTabSuccess sets it and
     * childFragmentHasLoadSuccess shows it.
     */
    public String isShowPopupWindowMessage;
    /**
     * Start time in milliseconds of the current stay, passed to onPageStatisticsEnd when the page
     * is hidden.
     */
    long start;
    View popupWindowAnchor;//提示弹窗的锚点控件
    /**
     * getRightJumpPath ignores taps while this is false; handlerLocalCity clears it, and the
     * success and failure handlers set it again.
     */
    private boolean isLoadedData = true;//数据请求是否已返回

    boolean isShowPopupWindow = false;//是否已经show过了
    //页面数据统计时长
    SWBuilder builder = Utils.createStatisticsBuilder("本地页面停留时长", "A0010",
            "PageStay", "本地页面");

    @Override
    protected boolean isOnCallBackLocation() {
        return true;
    }

    @Override
    public String getCacheKey() {
        return cacheLocalCityKey;
    }

    /**
     * The middle title keeps its space (INVISIBLE) while the tab row is removed until tab data
     * makes tabSuccess or showLl_Tabs show it.
     */
    @Override
    public void initView(View rootView, NewsFragmentPresenter mvpPresenter) {
        super.initView(rootView, mvpPresenter);
        if (newsTitleView != null)
            Utils.setVisibility(newsTitleView.ll_middle, View.INVISIBLE);
        Utils.setVisibility(ll_tabs, View.GONE);
    }

    /**
     * With caching on, it reuses a location already held in LocationUtils.newLocation or starts
     * locating behind a spinner; otherwise it requests tabs for param and title directly.
     * Page-stay timing starts in every case.
     */
    @Override
    public void initViewAfter() {
        if (isOperateCache()) {
            AMapLocation aMapLocation = LocationUtils.newLocation;
            if (aMapLocation == null) {
                lv_loading.startLoading("正在定位");
                startLocation();
            } else {
                onLocationCallBack(aMapLocation, 0);
            }
        } else {
            changeCity(null, null, param, title);
        }
        onPageStart();
    }

    /**
     * Left empty because tabs are fetched only through changeCity and onlyChangeCity.
     */
    @Override
    protected void getNewsTab() {
        //do nothing
    }

    /**
     * Called again by onHiddenChanged each time the page is shown, so every start pairs with the
     * onPageStatisticsEnd made on hide.
     */
    public void onPageStart() {
        //开始统计页面停留时长
        start = System.currentTimeMillis();
        Utils.onPageStatisticsStart(builder);
    }

    /** The locating shown in lv_loading ends with the area's answer. */
    @Override
    public void disMissProgress() {
        super.disMissProgress();
        if (lv_loading != null) lv_loading.stopLoading();
    }

    @Override
    public void registerLocationReceiver() {
        super.registerLocationReceiver();
    }

    @Override
    public void onLocationCallBack(AMapLocation aMapLocation, int flag) {
        handlerLocalCity();
    }

    /**
     * Re-reads the declined area from cache on every call. Example: currentTab id "A" and cached
     * declined id "A" gives changeCity(null, null, "A", name), with no location lookup; any other
     * case goes to getDataByLocation.
     */
    public void handlerLocalCity() {
        isLoadedData = false;
        AMapLocation aMapLocation = LocationUtils.newLocation;
        noChangeTab = NewsFragmentPresenter.getCacheChooseSubordinate(cacheNoChangeLocalCityKey);
        if (currentTab != null && noChangeTab != null && currentTab.id.equals(noChangeTab.id)) {//当前地区已选择不切换
            changeCity(null, null, currentTab.id, currentTab.name);
        } else
            getDataByLocation(aMapLocation);
    }


    /**
     * 地图返回结果时，处理此结果
     *
     * @param aMapLocation
     */
    public void getDataByLocation(AMapLocation aMapLocation) {

        // With no area yet, falls back to the home local tab saved by changeCurrentTabName.
        if (currentTab == null) {
            currentTab = NewsFragmentPresenter.getHomeLocalTab(cacheLocalHomeTabKey);
        }
        // Without a location, a known area is requested by id. With no area, the default
        // param/title is requested once locating has ended; while locating is still running, the
        // spinner stays up and the next callback retries.
        if (aMapLocation == null) {
            if (currentTab != null)
                changeCity(null, null, currentTab.id, currentTab.name);
            else {
                Utils.setVisibility(ll_tabs, View.GONE);
                if (!LocationUtils.isLocationIng()) {
                    isLoadedData = true;
                    changeCity(null, null, param, title);
                } else {
                    lv_loading.startLoading("正在定位");
                }
            }

        } else {
            // Coordinates go as strings with a null area id, so initLocalRequest builds the
            // lat/lon form of the request.
            isHasLoadFromLocal = true;
            changeCity(String.valueOf(aMapLocation.getLatitude()), String.valueOf(aMapLocation.getLongitude()), null, aMapLocation.getCity());
        }

    }

    /**
     * Replaces localRequest on each call, so getRequest always returns the latest one. A non-null
     * area id wins over coordinates, and a non-empty title overrides city_name. Example: area_id
     * null, lat "30.1", lon "120.2" gives the lat/lon constructor with type 1.
     */
    public void initLocalRequest(String lat, String lon, String area_id, String city_name) {
        Utils.setVisibility(ll_tabs, View.GONE);
        if (area_id != null)
            localRequest = new LocalFragmentRequest(area_id);
        else
            localRequest = new LocalFragmentRequest(lat, lon);
        localRequest.type = 1;
        localRequest.city_name = city_name;
        if (!TextUtils.isEmpty(title)) {
            localRequest.city_name = title;
        }
    }

    /**
     * Later success handling writes own_area.id back into this same localRequest object.
     */
    public void changeCity(String lat, String lon, String area_id, String city_name) {

        initLocalRequest(lat, lon, area_id, city_name);
        //请求本地tab接口
        presenter.getLocalTab(localRequest);
    }


    /**
     * Handles the response tagged netRequestCode 1.
     */
    @MvpNetResult(netRequestCode = 1)
    @Override
    public void newsTabSuccess(OtherCityListResponse obj) {
        isLoadedData = true;
        disMissProgress();
        if (obj != null) {
            // The message is stored only when caching is on, and isShowPopupWindow is reset so
            // childFragmentHasLoadSuccess shows it once more.
            if (isOperateCache() && !TextUtils.isEmpty(obj.message)) {
                //第一次加载完毕提示
                isShowPopupWindow = false;
                isShowPopupWindowMessage = obj.message;
            }
            // Without caching, the parent takes the result as it is.
            if (!isOperateCache()) {
                super.newsTabSuccess(obj);
            } else {
                // First result: own_area is adopted, its id is written into the request, and the
                // home tab name is synced and saved.
                if (currentTab == null) {
                    if (localRequest != null) {
                        localRequest.area_id = obj.own_area.id;
                    }
                    currentTab = obj.own_area;
                    changeCurrentTabName();
                    super.newsTabSuccess(obj);
                } else if (TextUtils.equals(currentTab.id, obj.own_area.id)) {//与当前地区相同
                    if (localRequest != null) {
                        localRequest.area_id = obj.own_area.id;
                    }
                    super.newsTabSuccess(obj);
                } else {
                    // A different area with a message is adopted without asking; unlike the
                    // first-result branch, the home tab name is not synced here.
                    if (!TextUtils.isEmpty(obj.message))//有提示信息时直接使用返回的地区
                    {
                        currentTab = obj.own_area;
                        super.newsTabSuccess(obj);
                    } else//弹框询问是否切换到定位地区
                    {
                        // A different area without a message reloads the current area first, then
                        // asks. Example: own_area.name "X" shows the prompt with "X", and a null
                        // name shows "??".
                        onlyChangeCity(currentTab.id, currentTab.name);

                        //不切换则继续使用当前地区，并缓存为不再询问的地区
                        XSBDialog dialog = XSBDialog.create(getActivity(), String.format("检测到您现在在%s\n是否要切换定位？", obj.own_area.name == null ? "??" : obj.own_area.name),
                                null, "取消", "切换");
                        // Not cancelable, so one of the two button paths always runs.
                        dialog.setCancelable(false);
                        dialog.setOnButtonClickListener((dialog1, confirm) -> {
                            dialog1.dismiss();
                            if (confirm) {//切换
                                // With both id and name empty, only a toast is shown and nothing
                                // changes.
                                if (TextUtils.isEmpty(obj.own_area.id) && TextUtils.isEmpty(obj.own_area.name)) {//返回数据无效
                                    ToastUtils.showToast(getActivity(), "数据有误");
                                } else {
                                    if (localRequest != null) {
                                        localRequest.area_id = obj.own_area.id;
                                    }
                                    // currentTab is cleared before reloading, so a later
                                    // newsTabFail skips its retry and a later getDataByLocation
                                    // falls back to the cached home tab.
                                    currentTab = null;
                                    onlyChangeCity(obj.own_area.id, obj.own_area.name);

                                }
                            } else {
                                // Declining stores the current area under
                                // cacheNoChangeLocalCityKey, so handlerLocalCity requests it by id
                                // next time instead of locating again.
                                noChangeTab = currentTab;
                                if (localRequest != null) {
                                    localRequest.area_id = noChangeTab.id;
                                }
                                if (noChangeTab != null) {
                                    NewsFragmentPresenter.saveCacheChooseSubordinate(cacheNoChangeLocalCityKey, noChangeTab);
                                }
                            }
                        }).show();
                    }
                }

            }
        } else {
            // A null response shows the empty page with code 50010 and hides the location-change
            // row.
            Utils.showLoadingEmpty(lv_loading, "\n没有相关新闻", 50010);
            if (ll_tabs != null) {
                Utils.setVisibility(ll_tabs.findViewById(R.id.llLocationChange), View.GONE);
            }
        }
    }

    //网络失败处理
    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    @Override
    public void newsTabFail(String msg, int code) {
        // Set first so the city picker works again even when the failure is passed on.
        isLoadedData = true;
        // With a known area and code 50010, the area is requested again by id and the parent
        // failure handling is skipped, unless the failed request was already for that area id.
        if (currentTab != null && code == 50010
                && (localRequest == null || !TextUtils.equals(localRequest.area_id, currentTab.id))) {
            //按当前地区重新请求
            changeCity(null, null, currentTab.id, currentTab.name);
            // Example: currentTab id "A", a failed location request with area_id null, and code
            // 50010 retry by id "A". If that retry also fails with 50010, area_id already equals
            // "A", so the failure goes to the parent and the retries stop.
            return;
        }
        super.newsTabFail(msg, code);
    }


    /**
     * 仅此源请求，地方切换
     */
    public void onlyChangeCity(String area_id, String name) {
        // Bypasses the presenter and sends results to subordinateTabSuccess and newsTabFail, so
        // the area checks and dialog in newsTabSuccess are not run again. An empty area id selects
        // the by-location endpoint; otherwise the by-area-id endpoint is used.
        initLocalRequest(null, null, area_id, name);
        if (TextUtils.isEmpty(localRequest.area_id))
            NetGo.go(NewsApplication.getApiService().getLocalTabByLocation(localRequest),
                    new Function1<OtherCityListResponse, Unit>() {
                        @Override
                        public Unit invoke(OtherCityListResponse p1) {
                            subordinateTabSuccess(p1);
                            return null;
                        }
                    }, new Function2<String, Integer, Unit>() {
                        @Override
                        public Unit invoke(String p1, Integer p2) {
                            newsTabFail(p1, p2);
                            return null;
                        }
                    });
        else
            NetGo.go(NewsApplication.getApiService().getLocalTabByAreaId(localRequest),
                    new Function1<OtherCityListResponse, Unit>() {
                        @Override
                        public Unit invoke(OtherCityListResponse p1) {
                            subordinateTabSuccess(p1);
                            return null;
                        }
                    }, new Function2<String, Integer, Unit>() {
                        @Override
                        public Unit invoke(String p1, Integer p2) {
                            newsTabFail(p1, p2);
                            return null;
                        }
                    });
    }


    /**
     * 加载失败，还可以点击重试，请重新加载本地的
     *
     * @param view
     */
    @Override
    public boolean reLoad(View view) {
        // The tapped view is cast to TextView. Text equal to chooseCityText opens the city picker
        // and returns false; any other text relocates and returns true.
        if (chooseCityText.equals(((TextView) view).getText().toString())) {//跳转切换城市
            getRightJumpPath();
        } else {//重新定位加载
            handlerLocalCity();
            return true;
        }

        return false;
    }

    @Override
    public void tabSuccess(List<NewsTab> currentTabs, List<NewsTab> sndTabs, int isSelected) {
        // Extra setup happens only in the home local tab: swiping is disabled, the location-change
        // row is shown, the location-tab row is hidden, and the change-location button opens the
        // picker.
        super.tabSuccess(currentTabs, sndTabs, isSelected);
        if (ll_tabs != null && isHomeNewsFragment()) {
            if (mvp_news instanceof NoScrollViewPager_) {
                ((NoScrollViewPager_) mvp_news).setCanScroll(false);
            }
            View llLocationChange = ll_tabs.findViewById(R.id.llLocationChange);
            Utils.setVisibility(llLocationChange, View.VISIBLE);
            View llLocationTab = ll_tabs.findViewById(R.id.llLocationTab);
            Utils.setVisibility(llLocationChange, View.VISIBLE);
            Utils.setVisibility(llLocationTab, View.GONE);
            RoundTextView rtvChangeLocation = ll_tabs.findViewById(R.id.rtvChangeLocation);
            final RoundTextView rtvChangeTab = ll_tabs.findViewById(R.id.rtvChangeTab);
            rtvChangeLocation.setOnClickListener(v -> getRightJumpPath());
            // With zero or one tab, the tab button is hidden and no popup is wired.
            if (currentTabs != null && currentTabs.size() > 1) {
                // Clamps the pager index to the last tab; example: 3 tabs and current item 5 gives
                // index 2.
                NewsTab currentTab = currentTabs.get(Math.min(mvp_news.getCurrentItem(), currentTabs.size() - 1));
                if (currentTab == null) {
                    return;
                }
                if (mvp_news != null) {
                    // The chosen tab is kept as the button's tag; the popup adapter reads it to
                    // highlight the matching item.
                    rtvChangeTab.setTag(currentTab);
                    rtvChangeTab.setText(currentTab.name, 7);
                }
                Utils.setVisibility(rtvChangeTab, View.VISIBLE);
                rtvChangeTab.setOnClickListener(v -> {
                    // The header app bar is collapsed before the popup is built and shown.
                    final INewsFragment parentFragment = NormalUtils.Companion.getINewsFragmentByRecursion(this);
                    if (parentFragment instanceof NewsFragment) {
                        ((NewsFragment) parentFragment).closeNewHeaderAppBar();
                    }
                    View newsLocationTabChangePopup = LayoutInflater.from(getContext()).inflate(R.layout.news_location_tab_change_child_popup, null);
                    // A full-screen, focusable popup with a transparent background.
                    final PopupWindow popupWindow = new PopupWindow(newsLocationTabChangePopup,
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                    popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
                    popupWindow.setOutsideTouchable(true);
                    View viewPopupBg = newsLocationTabChangePopup.findViewById(R.id.viewPopupBg);
                    View llContent = newsLocationTabChangePopup.findViewById(R.id.llContent);
                    // Runs 30 ms later. Top padding is the window y of ll_tabs minus the
                    // status-bar height; example: y 300 with a 60 px status bar gives 240, so the
                    // content starts at the tab row.
                    ll_tabs.postDelayed(() -> {
                        //弹窗内容从ll_tabs位置开始显示
                        int[] xy = new int[2];
                        ll_tabs.getLocationInWindow(xy);
                        newsLocationTabChangePopup.setPadding(0, xy[1] - StatusBarUtils.getStatusBarHeight(getActivity()), 0, 0);
                        Animation loadAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.news_popup_top_down_in);
                        llContent.startAnimation(loadAnimation);
                        loadAnimation.setAnimationListener(new SimpleAnimationListener() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // The backdrop fades in only if the popup is still open when the
                                // slide-in ends.
                                if (popupWindow.isShowing())
                                    viewPopupBg.animate().setDuration(50).alpha(1).start();

                            }
                        });
                        popupWindow.showAsDropDown(ll_tabs, 0, 0);
                    }, 30);


                    // A tap on the backdrop or on the close button dismisses the popup.
                    newsLocationTabChangePopup.setOnClickListener(v1 -> {
                        dismissChangeTabPopup(popupWindow, viewPopupBg);
                    });
                    newsLocationTabChangePopup.findViewById(R.id.rtvClose).setOnClickListener(v1 -> {
                        dismissChangeTabPopup(popupWindow, viewPopupBg);
                    });

                    RecyclerView rlvContent = newsLocationTabChangePopup.findViewById(R.id.rlvContent);
                    rlvContent.addItemDecoration(new GridDividerItemDecoration(30, 0));
                    // The list tabSuccess received; item clicks index this same list.
                    final List<NewsTab> newsTabList = currentTabs;
                    BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<NewsTab, BaseRecycleViewHolder>(newsTabList, R.layout.news_location_tab_change_child_popup_item) {
                        @Override
                        protected void setViewData(BaseRecycleViewHolder holder, NewsTab item, int position) {
                            RoundTextView rtvItem = (RoundTextView) holder.getView(R.id.rtvItem);
                            rtvItem.setText(item.name);
                            NewsTab tag = null;
                            if (rtvChangeTab.getTag() instanceof NewsTab) {
                                tag = (NewsTab) rtvChangeTab.getTag();
                            }
                            // Highlighting matches by tab name, not id.
                            rtvItem.setRoundBg(ResourcesCompat.getColor(holder.itemView.getResources(), tag != null && TextUtils.equals(tag.name, item.name) ? R.color.news_location_tab_change_child_popup_item_select : R.color.news_local_tab_popup_item_normal_bg, null));
                            rtvItem.setTextColor(ResourcesCompat.getColor(holder.itemView.getResources(), tag != null && TextUtils.equals(tag.name, item.name) ? R.color.news_location_tab_change_child_popup_item_select_textColor : R.color.news_location_tab_change_child_popup_item_normal_textColor, null));

                        }
                    };
                    // A click jumps the pager without animation; the bounds check guards the
                    // button update, then the popup closes.
                    adapter.setOnItemClickListener((OnItemClickListener<NewsTab>) (view, status, position) -> {
                        if (mvp_news != null) {
                            mvp_news.setCurrentItem(position, false);
                            if (position < currentTabs.size()) {
                                NewsTab sNewsTab = currentTabs.get(position);
                                if (sNewsTab != null) {
                                    rtvChangeTab.setTag(sNewsTab);
                                    rtvChangeTab.setText(sNewsTab.name, 7);
                                }
                            }
                            dismissChangeTabPopup(popupWindow, viewPopupBg);
                        }
                    });
                    rlvContent.setAdapter(adapter);
                });
            } else {
                Utils.setVisibility(rtvChangeTab, View.GONE);
            }
        }
    }

    /**
     * All three close paths end here.
     */
    public void dismissChangeTabPopup(PopupWindow popupWindow, View viewPopupBg) {
        popupWindow.dismiss();
    }

    @Override
    public int getOnChangeCityPath() {
        return R.string.LocalChangeCityActivity;
    }

    /**
     * Ignored while a tab request is pending.
     */
    @Override
    public void getRightJumpPath() {
        if (isLoadedData)
            super.getRightJumpPath();
    }

    /**
     * Null until changeCity or onlyChangeCity first builds a request.
     */
    @Override
    public GetNewsLocalTabRequest getRequest() {
        return localRequest;
    }

    public void setPopupWindowAnchor(View popupWindowAnchor) {
        this.popupWindowAnchor = popupWindowAnchor;
    }

    public View getPopupWindowAnchor() {
        // Falls back to the tab strip when no anchor has been set.
        return popupWindowAnchor == null ? vtl_vTab : popupWindowAnchor;
    }

    /**
     * Does nothing when no anchor is found or the text is empty. A TextView anchor gets offset (0,
     * 20 px); any other anchor gets x = header item space + 5 dp and y = change-city height - 10
     * dp.
     */
    public void showPopupWindow(String text, View anchorView) {
        if (anchorView == null) anchorView = getPopupWindowAnchor();
        if (anchorView == null || TextUtils.isEmpty(text)) return;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.xsb_view_layout_toast_middle, null);
        ((TextView) view.findViewById(R.id.rtv_showText)).setText(text);
        final PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.update();
        popupWindow.showAsDropDown(anchorView, anchorView instanceof TextView ? 0 : (int) (getResources().getDimension(R.dimen.new_news_header_img_item_space) + DensityUtil.dip2px(getContext(), 5.0F))

                , anchorView instanceof TextView ? 20 : ((int) getResources().getDimension(R.dimen.news_header_change_city_height) - DensityUtil.dip2px(getContext(), 10.0F)));

        // A Handler built with no looper binds to the calling thread's looper, so this must run on
        // a thread that has one; the popup closes after 4500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                popupWindow.dismiss();
            }
        }, 4500);
    }

    /**
     * Needs a non-null currentTab. It writes the area name into the selected tab of the home pager
     * adapter, the tab strip and the tab editor's data, each guarded by an index check, and saves
     * currentTab for getDataByLocation.
     */
    public void changeCurrentTabName() {
        //首页中本地tab的名称同步为当前地区
        if (!isHomeNewsFragment()) return;
        final INewsFragment newsFragment = NormalUtils.Companion.getINewsFragmentByRecursion(getParentFragment());
        if (newsFragment instanceof NewsFragment) {
            NewsFragment newNewsFragment = (NewsFragment) newsFragment;
            if (newNewsFragment.mvp_news == null) return;
            int newsSelectItem = newNewsFragment.mvp_news.getCurrentItem();
            if (newNewsFragment.pagerAdapter != null && newsSelectItem < newNewsFragment.pagerAdapter.getTabs().size())
                newNewsFragment.pagerAdapter.getTabs().get(newsSelectItem).name = currentTab.name;
            if (newNewsFragment.vtl_vTab != null) {
                View currentTabView = newNewsFragment.vtl_vTab.getCurrentTabView();
                if (currentTabView instanceof TextView) {
                    ((TextView) currentTabView).setText(currentTab.name);
                    // Scrolling to the current tab is posted 20 ms after the text changes.
                    currentTabView.postDelayed(() -> newNewsFragment.vtl_vTab.setScrollToCurrentPosition(), 20);
                }
            }

            if (newNewsFragment.editNewTabFragment != null && newNewsFragment.editNewTabFragment.mAdapter != null && newNewsFragment.editNewTabFragment.mAdapter.getData() != null && newsSelectItem < newNewsFragment.editNewTabFragment.mAdapter.getData().size())
                newNewsFragment.editNewTabFragment.mAdapter.getData().get(newsSelectItem).name = currentTab.name;
            //存本地
            NewsFragmentPresenter.saveHomeLocalTab(cacheLocalHomeTabKey, currentTab);
        }
    }

    @Override
    public void showChangeCityEmptyLayout() {
        Utils.setVisibility(lv_loading, View.VISIBLE);
        if (ll_tabs != null)
            Utils.setVisibility(ll_tabs.findViewById(R.id.llLocationChange), View.GONE);
        if (isHomeNewsFragment()) {
            lv_loading.getRtv_reload().setRadios(200);
            lv_loading.getRtv_reload().setRoundBg(getResources().getColor(R.color.color_normal_theme));
        }
        lv_loading.setReloadText(chooseCityText).stopLoadingError(R.mipmap.defaultpage_collection, "\n没有相关新闻", true);
    }

    @Override
    public void showLl_Tabs(List<NewsTab> currentTabs) {
        if (isHomeNewsFragment()) {
            Utils.setVisibility(ll_tabs, View.VISIBLE);
            if (ll_tabs != null) {
                Utils.setVisibility(ll_tabs.findViewById(R.id.rtvChangeTab), currentTabs == null || currentTabs.size() <= 1 ? View.GONE : View.VISIBLE);
            }
        } else super.showLl_Tabs(currentTabs);
    }

    @Override
    public void childFragmentHasLoadSuccess(View view) {
        // The pending message is shown once per newsTabSuccess that stored it, anchored to
        // rtv_localChangeCity, or to the fallback anchor when that view is missing; the view's
        // text is then reapplied through setTextViewText.
        if (view == null) return;
        View rtv_localChange = view.findViewById(R.id.rtv_localChangeCity);
        if (!isShowPopupWindow && !TextUtils.isEmpty(isShowPopupWindowMessage)) {
            isShowPopupWindow = true;
            showPopupWindow(isShowPopupWindowMessage, rtv_localChange);
        }
        if (rtv_localChange instanceof TextView)
            setTextViewText((TextView) rtv_localChange, ((TextView) rtv_localChange).getText().toString());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            //离开
            Utils.onPageStatisticsEnd(builder, start);
        } else {
            onPageStart();
        }
    }

    @Override
    public void registerLoginBroadcastCallback() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chosen area is read back from the cacheLocalCityKey cache.
        if (resultCode == Activity.RESULT_OK) {
            setMainTabText(mainTabText);
            currentTab = NewsFragmentPresenter.getCacheChooseSubordinate(getCacheKey());
            if (currentTab != null) {
                Utils.setVisibility(ll_tabs, View.GONE);
                if (mvp_news != null)
                    mvp_news.setCurrentItem(0, false);
                changeCity(null, null, currentTab.id, currentTab.name);
                changeCurrentTabName();
            }
        }
    }

    /**
     * True only when the parent fragment is NewsLocalTabFragment; home-only layout and naming
     * branches test this.
     */
    public boolean isHomeNewsFragment() {
        //父fragment为首页本地tab时
        return getParentFragment() instanceof NewsLocalTabFragment;
    }
}
