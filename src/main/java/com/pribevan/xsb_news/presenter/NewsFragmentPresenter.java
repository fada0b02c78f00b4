/*
 * Drives the news home screen's tab and banner logic for the view v that it is built with. It
 * stores chosen tabs as JSON in two key-value stores, and it picks which article or tab endpoint
 * to call from the request type, the load type and the view's own state, then hands each task to
 * getHttpData. It merges old and new tab lists, dims disabled tabs and builds the looping banner
 * header. In that header, getProxyView wires a HeaderViewPagerChangeListener that calls back into
 * setBannerText on every page change. The only mutable state is that listener, which is replaced
 * each time the header is rebuilt, so a pager never gets two of them. It also maps list sources to
 * analytics labels and codes.
 */
package com.pribevan.xsb_news.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import cn.torvavel.news.analytics.Analytics;

import com.alibaba.fastjson.JSON;
import com.core.network.BaseTask;
import com.pribevan.application.NewsApplication;
import com.pribevan.commone.api.Api;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.BaseFragment;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.mvp.utils.SPUtil_MMKV;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.subordinate.fragment.SubordinateEditTabFragment;
import com.pribevan.subordinate.fragment.SubordinateFragment;
import com.pribevan.utils.DrawableUtils;
import com.pribevan.utils.InitBannerUtils;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.MyViewPager;
import com.pribevan.view.dialog.XSBDialog;
import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.web.BaseWebPresenter;
import com.pribevan.web.weblistener.JsProxy;
import com.pribevan.web.weblistener.NewsJavaScriptObjectInterface;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_local.request.GetNewsLocalTabRequest;
import com.pribevan.xsb_local.request.LocalFragmentRequest;
import com.pribevan.xsb_local.response.OtherCityListResponse;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.adapter.NewsTabBannerAdapter;
import com.pribevan.xsb_news.bean.NewsBeanBanner;
import com.pribevan.xsb_news.fragment.EditNewTabFragment;
import com.pribevan.xsb_news.fragment.NewsFragment;
import com.pribevan.xsb_news.fragment.NewsLocalTabFragment;
import com.pribevan.xsb_news.fragment.NewsTabFragment;
import com.pribevan.xsb_news.fragment.NewsTitleTabFragment;
import com.pribevan.xsb_news.request.BatchSubscribeRequest;
import com.pribevan.xsb_news.request.GetWeatherDataRequest;
import com.pribevan.xsb_news.request.NewsListRequest;
import com.pribevan.xsb_news.response.NewsListResponse;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsHorizontalViewPagerViewHolder;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsTab;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;
import com.pribevan.xsb_news_common.widget.AlignCornerTextView;

import java.util.ArrayList;
import java.util.List;

public class NewsFragmentPresenter extends IBasePresenter<IBaseView> {
    public static final String LOGIN_SUCCESS_ACTION = "com.pribevan.xsb.login.success";
    public static final String vp_pagerTag = "vp_pagerTag";
    public static final int headerImgHeight = 75;
    public static final String MarqueeLayoutTag = "MarqueeLayoutTag";

    /**
     * The listener most recently attached by getProxyView; kept so the next call can detach it
     * before adding a new one.
     */
    private HeaderViewPagerChangeListener headerViewPagerChangeListener;
    public NewsFragmentPresenter(IBaseView mvpView) {
        super(mvpView);
    }

    // ================属地号缓存功能相关============================================================================================

    /**
     * 保存本地频道
     * */
    public static void saveHomeLocalTab(String key, NewsTab newsTab) {
        // A null tab returns without writing, so any value already stored under the key stays.
        if (newsTab == null) return;
        SPUtil_MMKV spUtil= SPUtil_MMKV.get();
        String json= JSON.toJSONString(newsTab);
        spUtil.put(key,json);
    }
    /**
     * 获取本地频道的数据
     * */
    public static NewsTab getHomeLocalTab(String key) {
        SPUtil_MMKV spUtil= SPUtil_MMKV.get();
        // Reads from the MMKV-backed store, not from the SPUtil store used by the subordinate
        // cache methods below.
        String json = spUtil.getString(key, null);

        // A missing or empty entry and a JSON parse failure both end in null, so callers only need
        // one null check.
        if (!TextUtils.isEmpty(json)) {
            NewsTab list;
            try {
                list= JSON.parseObject(json, NewsTab.class);
            } catch (Exception e) {
                list=null;

            }
            return list;
        }
        return null;
    }
    /**用户保存当前选择的属地号
     * */
    public static void saveCacheChooseSubordinate(String key, NewsTab newsTab) {

        try {
            SPUtil spUtil=SPUtil.get();
            String json =new String();
            // A null tab is stored as "{}" rather than removed; reading it back through fastjson
            // gives a NewsTab with default field values, not null.
            if(newsTab==null)
                json="{}";
            else  json= JSON.toJSONString(newsTab);

            // Any failure while serialising or writing is swallowed, so the previous stored value
            // may stay in place.
            spUtil.put(key,json);
        }catch (Exception e){

        }

    }
    public static NewsTab getCacheChooseSubordinate(String key) {
        SPUtil spUtil=SPUtil.get();
        String json =spUtil.getString(key, null);

        // Returns null for a missing or empty entry, or when the stored JSON cannot be parsed into
        // a NewsTab.
        if (!TextUtils.isEmpty(json)) {
            NewsTab newsTab;
            try {
                newsTab= JSON.parseObject(json, NewsTab.class);
            } catch (Exception e) {
                return null;
            }
            return newsTab;
        }
        return null;
    }



    /**
     * 转发获取本地频道数据列表
     */
    public void getSubordinateTab(GetNewsLocalTabRequest request){
        // Location-based requests are routed to getLocalTab, which shows its own progress dialog,
        // so returning here avoids showing it twice.
        if (request instanceof  LocalFragmentRequest){
            getLocalTab((LocalFragmentRequest)request);
            return;
        }
        v.showProgressDialog("正在加载");
        // The cached result is pushed to the view first, so the screen can show stale tabs while
        // the network request for fresh ones runs.
        getCacheResponse(request);
        getHttpData(NewsApplication.getApiService().getNewsLocalTab(request),1);
    }

    /**
     * 获取本地频道数据列表
     */
    public void getLocalTab(LocalFragmentRequest request){
        v.showProgressDialog("正在加载");
        Api api = NewsApplication.getApiService();
        BaseTask task;
        // An empty area_id means the area is unknown, so the tab is looked up by location;
        // otherwise it is looked up by the given area id.
        if (TextUtils.isEmpty(request.area_id)) {
            task = api.getLocalTabByLocation(request);
        } else {
            task = api.getLocalTabByAreaId(request);
        }
        getHttpData(task,1);
    }

    public void saveLocalTab(List<NewsTab> urbanTabs, List<NewsTab> campusTabs,GetNewsLocalTabRequest request){
        // Builds a response by hand that looks like a successful one (code 0): own_area is the
        // subordinate last saved under "cacheSubordinateKey" and areas are the urban tabs.
        RT<OtherCityListResponse> rt = new RT<>();
        rt.code = 0;
        rt.data=new OtherCityListResponse();
        rt.data.own_area=NewsFragmentPresenter.getCacheChooseSubordinate("cacheSubordinateKey");
        rt.data.areas=urbanTabs;
        Api api=NewsApplication.getApiService();
       BaseTask task=api.getAreaNavIfSuccess(request);
        // Stored under the cache key of the getAreaNavIfSuccess task, which is the same key that
        // getCacheResponse reads, so the edited list shows up on the next load.
        Utils.saveCache(task,rt);
    }

    /**
     * 获取属地号
     * @param request
     */
    public void getCacheResponse(GetNewsLocalTabRequest request){
        RT<OtherCityListResponse> cacheTab=Utils.getCache(NewsApplication.getApiService().getAreaNavIfSuccess(request));
        // The progress dialog is dismissed only when the cache holds an own_area; otherwise it
        // stays up until the network result arrives.
        if (cacheTab!=null&&cacheTab.data!=null){
            if(cacheTab.data.own_area!=null)
                    this.v.disMissProgress();
        }
        // Both fragment types get the cached data, or null when there is no cache, with their
        // flags set to true so they can treat it as a cache result.
        if (this.v instanceof SubordinateFragment){
            ((SubordinateFragment)this.v).newsTabSuccess(cacheTab==null?null:cacheTab.data,true,true);
        }else if (this.v instanceof  SubordinateEditTabFragment)
            ((SubordinateEditTabFragment)this.v).newsTabSuccess(cacheTab==null?null:cacheTab.data,true);

    }

    /**
     * @param savedTabs        表示修改后的列表
     * @param UnsavedTabs 没有保存的列表
     */
    public void saveNewsTab(List<NewsTab> savedTabs, List<NewsTab> UnsavedTabs) {
        // Each list is turned into one joined id string; the server receives the subscribed and
        // unsubscribed ids together in one batch request.
        String subscribed_channel_ids = Utils.joinIds(savedTabs);
        String no_subscribed_channel_ids = Utils.joinIds(UnsavedTabs);

        //如果没有保存的和保存的都是空的话则不执行保存操作
        if (TextUtils.isEmpty(subscribed_channel_ids) && TextUtils.isEmpty(no_subscribed_channel_ids)) {
            return;
        }
        BatchSubscribeRequest BatchSubscribeRequest = new BatchSubscribeRequest(subscribed_channel_ids, no_subscribed_channel_ids);
        getHttpData(NewsApplication.getApiService().updateNavByUser(BatchSubscribeRequest), 0);
    }

    /**获取顶部tab*/
    public void getNewsTab() {
        v.showProgressDialog("正在加载");
        getHttpData(NewsApplication.getApiService().listNavTabs(), 1);
    }

    /**
     * 获取新闻列表
     */
    public void getNewsList(NewsListRequest cacheChannelArticlesRequest, LoadType loadType) {
        // The blocking progress dialog is shown only for the first LOAD, not for refresh or
        // paging, and only while a view is attached.
        if (loadType == LoadType.LOAD && v != null) v.showProgressDialog("正在加载");
        // The page size is forced to 20 on the caller's request object, whatever the caller set.
        cacheChannelArticlesRequest.size = 20;
        Api api = NewsApplication.getApiService();

            BaseTask<RT<NewsListResponse>> task = null;
       // Requests flagged isDiFangHao ignore isRecommend and channel_code and only pick between
       // the three attention-article variants by load type.
       if (cacheChannelArticlesRequest.isDiFangHao){//地方号
            if (loadType == LoadType.LOAD)
                task = api.listAttentionArticlesAfterCache(cacheChannelArticlesRequest);
            else if (loadType == LoadType.FLASH)
                task = api.listAttentionArticlesCacheOnly(cacheChannelArticlesRequest);
            else
                task = api.listAttentionArticles(cacheChannelArticlesRequest);
        }else {
            if (loadType == LoadType.LOAD){
                // In a NewsTabFragment, the first LOAD depends on loadCache: when it is set, the
                // *First endpoints are used and recommended channels are honoured; when it is not,
                // the *Cached channel endpoints are used and isRecommend is ignored.
                if (v instanceof NewsTabFragment) {//频道
                    if (((NewsTabFragment) v).loadCache) {
                        if (cacheChannelArticlesRequest.isRecommend != null && cacheChannelArticlesRequest.isRecommend == 1) {
                            task = api.listRecommendedArticlesFirst(cacheChannelArticlesRequest);
                        } else {
                            if(TextUtils.isEmpty(cacheChannelArticlesRequest.channel_code))
                                task = api.listChannelArticlesFirst(cacheChannelArticlesRequest);
                            else
                                task = api.listChannelArticlesByCodeFirst(cacheChannelArticlesRequest);
                        }

                    }
                    else {//没有缓存的频道
                        // When channel_code is empty the channel is looked up by id; otherwise the
                        // ByCode endpoint is used. The same rule is applied in every branch below.
                        if (TextUtils.isEmpty(cacheChannelArticlesRequest.channel_code)) {
                            task = api.listChannelArticlesCached(cacheChannelArticlesRequest);
                        } else {
                            task = api.listChannelArticlesByCodeCached(cacheChannelArticlesRequest);

                        }
                    }
                } else {
                    {
                        // Views other than NewsTabFragment always use the non-recommended *First
                        // channel endpoints on LOAD.
                        if (TextUtils.isEmpty(cacheChannelArticlesRequest.channel_code))
                            task = api.listChannelArticlesFirst(cacheChannelArticlesRequest);
                        else
                            task = api.listChannelArticlesByCodeFirst(cacheChannelArticlesRequest);
                    }
                }
            } else {
                // FLASH uses the *Cached variants; any other load type (such as paging) uses the
                // plain network endpoints. Both branches choose between recommended, by-id and
                // by-code.
                if (loadType == LoadType.FLASH) {
                    if (cacheChannelArticlesRequest.isRecommend != null && cacheChannelArticlesRequest.isRecommend == 1) {
                        task = api.listRecommendedArticlesCached(cacheChannelArticlesRequest);
                    } else {
                        if (TextUtils.isEmpty(cacheChannelArticlesRequest.channel_code)) {
                            task = api.listChannelArticlesCached(cacheChannelArticlesRequest);
                        } else {
                            task = api.listChannelArticlesByCodeCached(cacheChannelArticlesRequest);
                        }
                    }

                } else {
                    if (cacheChannelArticlesRequest.isRecommend != null && cacheChannelArticlesRequest.isRecommend == 1) {
                        task = api.listRecommendedArticles(cacheChannelArticlesRequest);
                    } else {
                        if (TextUtils.isEmpty(cacheChannelArticlesRequest.channel_code)) {
                            task = api.listChannelArticles(cacheChannelArticlesRequest);
                        } else {
                            task = api.listChannelArticlesByCode(cacheChannelArticlesRequest);

                        }
                    }
                }
            }
        }

        // The task is handed to the fragment before the request starts, so it holds the list task
        // that is currently in flight.
        if (v instanceof NewsTabFragment)
            ((NewsTabFragment) v).setCurrentListBaseTask(task);//用于保存task
        if (task != null)
            getHttpData(task, loadType, 1);
    }
    /**
     * 获取匹配后的列表数据
     * @param originalSavedTabs  原集合
     * @return 新集合中叉掉的tab放在最前面，后接两边都不叉的原tab，再接原来叉掉而新集合不叉的tab，最后是新集合新增的tab
     */
    public List<NewsTab> getMatchingData(List<NewsTab> originalSavedTabs, List<NewsTab> updatedTabs) {
        // An empty original list returns updatedTabs itself, not a copy; an empty updated list
        // returns a new empty list, so all tabs are dropped.
        if (Utils.isEmpty(originalSavedTabs)) return updatedTabs;
        if (Utils.isEmpty(updatedTabs)) return new ArrayList<>();
        List<NewsTab> originalSelectedSubTabs = new ArrayList<>();
        List<NewsTab> matchedSubTabs = new ArrayList<>();
        List<NewsTab> unseltedSubTabs = new ArrayList<>();
        List<NewsTab> newAddedSubTabs = new ArrayList<>();
        for (NewsTab newsTab : originalSavedTabs) {
            // Matching relies on NewsTab.equals, and updatedTabs.get(indexOf(...)) takes the first
            // equal entry in the new list.
            if (updatedTabs.contains(newsTab)) {
                NewsTab updatedTab = updatedTabs.get(updatedTabs.indexOf(newsTab));//根据相等获取新的tab实体类
                // A tab that is not collapsed in either list keeps the original object, with its
                // display fields overwritten from the new one, so the user's order is kept.
                if (!newsTab.collapsed && !updatedTab.collapsed) {//如果都不叉的话

                    newsTab.name = updatedTab.name;//如果name不一样，改为新的name
                    newsTab.nav_type = updatedTab.nav_type;
                    newsTab.nav_parameter = updatedTab.nav_parameter;
                    newsTab.enabled = updatedTab.enabled;

                    matchedSubTabs.add(newsTab);
                }
                // A tab that was collapsed before but is not collapsed now uses the updated object
                // and goes after the matched tabs.
                if (newsTab.collapsed && !updatedTab.collapsed)
                    originalSelectedSubTabs.add(updatedTab);//之前叉掉的,改为选中状态
            }
        }
        for (NewsTab newsTab : updatedTabs) {

            // Example: original [A, B(collapsed), C] and updated [A, B, D(collapsed), E] give D in
            // the unselected list and E in the new list; C is dropped because it is no longer in
            // the new list.
            if (newsTab.collapsed)//新集合如果叉了
                unseltedSubTabs.add(newsTab);
            else if (!originalSavedTabs.contains(newsTab)) {//新增的tab
                newAddedSubTabs.add(newsTab);
            }

        }
        // Continuing the example, the result is [D, A, B, E]: first the collapsed tabs from the
        // new list, then the matched tabs, then the re-enabled tabs, then the newly added tabs.
        List<NewsTab> totalList = new ArrayList<>(unseltedSubTabs);
        totalList.addAll(matchedSubTabs);
        totalList.addAll(originalSelectedSubTabs);
        totalList.addAll(newAddedSubTabs);
        return totalList;
    }

    public void changeTabEnableStatus(ViewPagerTabLayout tabLayout, List<NewsTab> tabs, boolean unsusbscriable, int selectedPosition) {
        // Does nothing unless unsusbscriable is true, so subscribable tab bars are never dimmed.
        if (!unsusbscriable) return;
        if (tabLayout == null) return;
        int count = tabLayout.getContentLayout().getChildCount();
        if (count == 0) return;
        int size = Utils.getSize(tabs);
        // Only the first min(tabs size, child count) children are visited, so a tab list longer
        // than the tab bar cannot index past its children; the selected tab keeps its own colour.
        for (int i = 0; i < size; i++) {
            if (i < count) {
                NewsTab newsTab = tabs.get(i);
                if (i!=selectedPosition)
                changeTextColor(newsTab, tabLayout.getContentLayout().getChildAt(i), unsusbscriable);
            }
        }
    }

    public void changeTextColor(NewsTab newsTab, View childView, boolean unsusbscriable) {
        if (!unsusbscriable) return;
        if (childView instanceof TextView) {
            TextView textView = (TextView) childView;
            // The dimmed colour is derived from the view's current colour at 0.3 alpha and applied
            // only to tabs whose enabled flag is false.
            int color = DrawableUtils.getAlphaColor(textView.getCurrentTextColor(), 0.3f);
            if (!newsTab.enabled) {
                textView.setTextColor(color);
            }
        }
    }

    /**
     * 登录相关
     */
    public LoginBroadcast registerLoginBroadcast() {
        LoginBroadcast loginBroadcast = new LoginBroadcast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(LOGIN_SUCCESS_ACTION);
        // Registered on the application-wide LocalBroadcastManager; the receiver is returned so
        // that the caller can unregister it.
        LocalBroadcastManager.getInstance(XSBCoreApplication.getInstance()).registerReceiver(loginBroadcast, intentFilter);
        return loginBroadcast;
    }


    public class LoginBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.log("------------登录成功----->");
            // Only a NewsFragment view is told about the login; for any other view the broadcast
            // is just logged.
            if (v instanceof NewsFragment)
                ((NewsFragment) v).registerLoginBroadcastCallback();
        }
    }
    /**
     * 获取天气数据
     */
    public void getWeather(String cityCode, String key, String url) {
        GetWeatherDataRequest getWeatherDataRequest = new GetWeatherDataRequest(cityCode, key, url);
        // Builds the request from the caller's city code, key and url and passes it to getHttpData
        // with tag 2.
        getHttpData(NewsApplication.getApiService().getWeatherData(getWeatherDataRequest), 2);//获取天气
    }
    public static void bannerClickEvent(NewsTab newsTab, NewsBeanBanner newsBeanBanner) {
        // For the class id: with no tab the banner's channel_id is used; otherwise the tab's
        // nav_parameter is used, falling back to its id when nav_parameter is empty.
        String tab_id = newsTab == null ? newsBeanBanner.channel_id : TextUtils.isEmpty(newsTab.nav_parameter) ? newsTab.id : newsTab.nav_parameter;
        String tab_name = newsTab == null ? newsBeanBanner.channel_name : newsTab.name;
        Analytics.create(XSBCoreApplication.getInstance(), "20003", "首页", false)
                .name("焦点图点击")
                .objectID(newsBeanBanner.mlf_id)
                .selfObjectID(newsBeanBanner.id)
                .classID(tab_id)
                .classShortName(tab_name)
                .objectShortName(newsBeanBanner.title)
                .ilurl(newsBeanBanner.url)
                .objectType("C01")
                .build()
                .send();
    }
    /**
     * 代理点击事件
     */
    public <V extends IBaseView> NewsJavaScriptObjectInterface initUrlWebViewOpenNew(V v, String url, BaseWebView mvpWebview, JsProxy<IBaseView> jsProxy) {
       // v.getMyContext() must be a BaseActivity, or the cast throws; this overload passes false
       // for the flag that the other overload also fixes to false.
       return new BaseWebPresenter(v).initUrlWebView((BaseActivity) v.getMyContext(), url, mvpWebview, false, jsProxy);
    }
    /**
     * 代理点击事件
     */
    public <V extends IBaseView> NewsJavaScriptObjectInterface initUrlWebViewOpenNew(V v, String url, BaseWebView mvpWebview,boolean needAccount, JsProxy<IBaseView> jsProxy) {
        // Same as the overload above, but it also passes needAccount through to BaseWebPresenter.
        BaseActivity baseActivity = (BaseActivity) v.getMyContext();
        BaseWebPresenter baseWebPresenter = new BaseWebPresenter(v);
        return baseWebPresenter.initUrlWebView(baseActivity, url, mvpWebview,false,needAccount, jsProxy);
    }
    public static void setTabText(String name, TextView tvText) {
        if (TextUtils.isEmpty(name)) return;
        if (tvText==null) return;
        if (TextUtils.isEmpty(name)) return;
        // Names longer than four characters are cut to their first four, so "国际新闻频道" shows as
        // "国际新闻"; an empty name leaves the text view unchanged.
        if (name.length() <= 4) {
            tvText.setText(name);
        } else {
            tvText.setText(name.substring(0, 4));
        }
    }



    /**
     * Requires a non-null newstab and at least one banner, because mNewsListBanners.get(0) and
     * newstab.focus_display_badge are read without checks.
     */
    public View getProxyView(NewsTab newstab,XRecyclerView mRecyclerView, View rootHeaderView, MyViewPager vpHeadBanner,
                             List<NewsBeanBanner> mNewsListBanners, boolean changeToTransparent) {
        if (vpHeadBanner == null) {
            vpHeadBanner = rootHeaderView.findViewById(R.id.vp_pager);
        }

        // The background is cleared to transparent only when changeToTransparent is false.
        if (!changeToTransparent)
            rootHeaderView.setBackgroundColor(Color.TRANSPARENT);
        vpHeadBanner.setNestedScrollingEnabled(false);

        InitBannerUtils.initViewPager( rootHeaderView, mNewsListBanners, vpHeadBanner);

        TextView tvBannerTitle = rootHeaderView.findViewById(R.id.tv_bannerTitle);
        View llBannerPage = rootHeaderView.findViewById(R.id.llBannerPage);
        TextView tvTag = rootHeaderView.findViewById(R.id.tv_tag);
        NewsTabBannerAdapter newsTabBannerAdapter = new NewsTabBannerAdapter(mNewsListBanners, R.layout.news_item_newstab_banner,vpHeadBanner);
        newsTabBannerAdapter.setNewsTab(newstab);
        vpHeadBanner.setAdapter(newsTabBannerAdapter);
        int size = Utils.getSize(mNewsListBanners);
        // A single banner neither loops nor auto-scrolls; indicator views are hidden for it
        // further down.
        vpHeadBanner.setCanLoop(size != 1);
        if (size != 1) {
            // Starting at size * 1000 leaves room to swipe backward in a looping pager; for 5
            // banners the start is 5000, and 5000 % 5 = 0, so the first banner is shown.
            vpHeadBanner.setCurrentItem(size * 1000, false);
            vpHeadBanner.startLoop();
        }



        View zhezhaoBanner = rootHeaderView.findViewById(R.id.view_zhezhao);
        // Fills in the title, page number and dots for banner 0 straight away, because the
        // listener only fires on later page changes.
        setBannerText(0, size, mNewsListBanners.get(0), tvBannerTitle, llBannerPage, tvTag, zhezhaoBanner);
        // The old listener is removed from the pager passed in before the new one is added, so
        // rebuilding the header does not stack duplicate callbacks.
        if (headerViewPagerChangeListener != null)
            vpHeadBanner.removeOnPageChangeListener(headerViewPagerChangeListener);
        vpHeadBanner.addOnPageChangeListener(headerViewPagerChangeListener = new HeaderViewPagerChangeListener(this,mNewsListBanners, tvBannerTitle, llBannerPage, tvTag).setCoverView(zhezhaoBanner));

        int focusdisplay=newstab.focus_display_badge;
        // With one banner both the page counter and the dot row are hidden, whatever
        // focus_display_badge is.
        if (size==1){
            LinearLayout ll_point = rootHeaderView.findViewById(com.pribevan.xsb_news_common.R.id.ll_point);
            Utils.setVisibility(llBannerPage, View.GONE);
            Utils.setVisibility(ll_point, View.GONE);
        }
        else if (focusdisplay == 1) {//1表示提供图片页码，而非小点。
            Utils.setVisibility(llBannerPage, View.VISIBLE);
            if (llBannerPage != null) {
                TextView tvBannerPageOne = llBannerPage.findViewById(R.id.tv_bannerPage_one);
                TextView tvBannerPageTwo = llBannerPage.findViewById(R.id.tv_bannerPage_two);
                if (tvBannerPageOne != null) {
                    tvBannerPageOne.setText(String.valueOf(1));
                    // The counter starts at "1" with the total after a slash, for example "1" and
                    // "/5"; setBannerText updates the first number on each page change.
                    tvBannerPageTwo.setText("/" + size);
                }
            }
        }
        else {//focusdisplay == 2表示提供图片小点来代表所在页码，不提供图片页码。
            LinearLayout ll_point = rootHeaderView.findViewById(com.pribevan.xsb_news_common.R.id.ll_point);
            // Any value other than 1 builds the dot row, one dot per banner.
            getPagerList(ll_point, size);

        }

        // Tags the pager with vp_pagerTag so that other code can find it by that tag.
        vpHeadBanner.setTag(vp_pagerTag);
        return rootHeaderView;
    }
    private void getPagerList(LinearLayout llContainr, int size) {
        if (llContainr == null) return;
        // Old dots are cleared first, so a header rebuilt with fewer banners leaves no extra dots;
        // for 0 or 1 banners the container is left empty.
        llContainr.removeAllViews();
        //创建点集合
        if (size == 0 || size == 1) {
            return;
        } else {
            Utils.setVisibility(llContainr, View.VISIBLE);
        }
        int pointStyle = llContainr.getResources().getInteger(R.integer.new_tab_header_point_style);
        // The point style comes from an integer resource: 0 selects the rectangle drawables and
        // any other value selects the round ones.
        boolean isIndicatorRectangle = pointStyle == 0;

        int drawableId = isIndicatorRectangle ? R.drawable.news_point_rectangle_selector : R.drawable.news_point_round_selector;
        int normalDrawableId = isIndicatorRectangle ? R.drawable.news_point_rectangle_normal : R.drawable.news_point_round_normal;

        for (int i = 0; i < size; i++) {
            View pointView = LayoutInflater.from(llContainr.getContext()).inflate(R.layout.news_item_viewpager_item_point, llContainr, false);
            llContainr.addView(pointView);
            // Only the first dot (i == 0) is drawn as selected; later selection changes are
            // handled by setBannerText.
            NewsHorizontalViewPagerViewHolder.updatePointStyle(pointView, i == 0, pointStyle, drawableId, normalDrawableId);
        }
        llContainr.requestLayout();

    }
    
    public String getPageType(int from,NewsBean newsBean){
        // A DiFangHao bean returns "地方号首页" whatever the from code; otherwise 2, 3 and 4 map to
        // their pages and every other value gives "新闻页".
        if (NewsCommonUtils.isDiFangHao(newsBean))  return "地方号首页";
        String result="新闻页";
        switch (from){
            case 2:{
                result="直播页面";
                break;
            }
            case 3:{
                result="活动页面";
                break;
            }
            case 4:{
                result="地方号首页";
                break;
            }
        }
        return result;

    }
    
    /**
     * The isDiFangHao override is not applied here; only the from code and, in the default case,
     * doc_type 5 affect the result.
     */
    public String getObjectType(int from,NewsBean newsBean){

        String result = "普通新闻列表";
        switch (from){
            case 2:{
                result="直播新闻列表";
                break;
            }
            case 3:{
                result="活动新闻列表";
                break;
            }
            case 4:{
                result="地方号列表";
                break;
            }
            default:{
                if (newsBean.doc_type == 5)
                    result = "专题新闻列表";
                break;
            }
        }
        return result;
    }
    public String getEvent_Code(int from,NewsBean newsBean){
        // Same mapping as getPageType, but in the default case a bean with doc_type 5 gives
        // "200005" instead of "200004"; for example, from 1 with doc_type 5 returns "200005".
        if (NewsCommonUtils.isDiFangHao(newsBean)) return  "130004";
        String result="200004";
        switch (from){
            case 2:{
                result="500001";
                break;
            }
            case 3:{
                result="700001";
                break;
            }
            case 4:{
                result="130004";
                break;
            }
            default:{
                if (newsBean.doc_type == 5)
                    result = "200005";
                break;
            }
        }
        return result;
    }
    
    public String getSe_Name(int from,NewsBean newsBean){
        // A DiFangHao bean and from 4 both give the plain "新闻列表点击"; doc_type 5 changes the label
        // only in the default branch.
        if (NewsCommonUtils.isDiFangHao(newsBean)) return  "新闻列表点击";
        String result="新闻列表点击";
        switch (from){
            case 2:{
                result="直播列表点击进入新闻详情页";
                break;
            }
            case 3:{
                result="活动列表点击进入新闻详情页";
                break;
            }
            case 4:{
                result="新闻列表点击";

                break;
            }
            default:{
                if (newsBean.doc_type == 5)
                    result = "专题新闻列表点击";
                break;
            }
        }
        return result;
    }
    
    public String getUserId() {
        Account account = (XSBCoreApplication.getInstance().getAccount());
        // Returns an empty string instead of null when nobody is logged in.
        return account == null ? "" : account.id;
    }

    public void showErrorDialog(Activity activity, String error, boolean isChannelTab) {
        // Does nothing for non-channel tabs; the dialog closes on either button, and only the
        // confirm button reloads the tabs, and only when the view is an EditNewTabFragment.
        if (isChannelTab) {
            XSBDialog.createDialog(activity, error, null, "取消", "重试").setOnDialogClickListener(new XSBDialog.OnDialogClickListener() {
                @Override
                public void onClick(XSBDialog dialog, boolean clickConfirm) {
                    dialog.dismiss();
                    if (clickConfirm) {
                        if (v instanceof EditNewTabFragment) {
                            ((EditNewTabFragment) v).getNewsTab();
                        }
                    }
                }
            }).show();
        }
    }
    /**
     * 切换头图或替换头图模块
     * @param newsTabBannerBean
     * @param newsTabFragment
     */
    public static void onPageSelectedChangeFragmentBg(NewsBeanBanner newsTabBannerBean, NewsTabFragment newsTabFragment) {//切换头图或替换头图模块
        // Does nothing when the tab fragment or its parent NewsFragment is missing, so it is
        // harmless to call while fragments are detached.
        if (newsTabFragment == null || newsTabFragment.getNewsFragment() == null) return;
        newsTabFragment.getNewsFragment().changeImg_headerBg(newsTabFragment,newsTabBannerBean);
    }

    /**
     * Updates the banner text and indicators when the page changes, and changes the header
     * background only when the owning tab is the page currently shown.
     */
    public static class HeaderViewPagerChangeListener extends ViewPager.SimpleOnPageChangeListener {
       TextView titleView;
       View pageLayout;
       TextView tagView;
       List<NewsBeanBanner> banners;
                 NewsFragmentPresenter presenter;
                 /**
                  * Counted once, when the listener is built; a new listener is made each time the
                  * header is rebuilt, so this count matches that banner list.
                  */
                 int bannerCount;
                          View coverView;

        HeaderViewPagerChangeListener(NewsFragmentPresenter presenter,List<NewsBeanBanner> banners, TextView titleView, View pageLayout, TextView tagView) {
            this.banners = banners;
            this.presenter=presenter;
            this.bannerCount=Utils.getSize(banners);
            this.titleView = titleView;
            this.pageLayout = pageLayout;
            this.tagView = tagView;
        }
        public  HeaderViewPagerChangeListener setCoverView(View zhezhaoBanner) {
            this.coverView=zhezhaoBanner;
            return this;
        }

        @Override
        public void onPageSelected(int position) {
            // Maps the pager's large loop position back to a banner index; for example, position
            // 5003 with 5 banners gives index 3.
            int pos = position %  bannerCount;
            NewsBeanBanner newsBeanBanner = banners.get(pos);
            // The ll_dots view is looked up in coverView's parent and is hidden while a banner
            // with a video_url is showing.
            View view = ((ViewGroup) coverView.getParent()).findViewById(R.id.ll_dots);
            if (!TextUtils.isEmpty(newsBeanBanner.video_url)){
                Utils.setVisibility(view, View.GONE);
            }
            else{
                Utils.setVisibility(view, View.VISIBLE);
            }
            presenter.setBannerText(pos,  bannerCount, newsBeanBanner,  titleView,  pageLayout,  tagView,  coverView);
            // The title's grandparent is used as the anchor view for finding which fragment this
            // header belongs to.
            View titleLayout = (View) (this.titleView.getParent().getParent());
            Fragment fragment = BaseFragment.findAttachFragmentByView(titleLayout);
            if (fragment instanceof NewsTabFragment) {
                NewsTabFragment newsTabFragment= ((NewsTabFragment) fragment);

                if (newsTabFragment.getNewsFragment() == null || newsTabFragment.getNewsFragment().getViewPager() == null)
                    return;
                NewsFragment newsFragment = newsTabFragment.getNewsFragment();
                int currentItem = newsFragment.mvp_news.getCurrentItem();
                // In the nested case, a NewsFragment sits inside a NewsLocalTabFragment, which
                // sits inside a NewsTitleTabFragment.
                boolean isChildNews = newsFragment.getParentFragment() instanceof NewsLocalTabFragment && newsFragment.getParentFragment().getParentFragment() instanceof NewsTitleTabFragment;
                if (isChildNews) {
                    NewsTitleTabFragment parentTabFragment = (NewsTitleTabFragment) (newsFragment.getParentFragment().getParentFragment());
                    // The nested case goes on only when the outer title tab is showing its
                    // NewsLocalTabFragment and that fragment has a child news fragment.
                    if (!(parentTabFragment.getCurrentTabFragment() instanceof NewsLocalTabFragment)
                            || ((NewsLocalTabFragment) parentTabFragment.getCurrentTabFragment()).childNewsFragment == null)
                        return;
                    Fragment childNewsFragment = newsFragment.pagerAdapter.getFragment(currentItem);
                    // Looping banners in tabs that are not the selected page also fire this
                    // callback, so the background changes only when this fragment is the page the
                    // NewsFragment is showing.
                    if (childNewsFragment != fragment) return;
                    onPageSelectedChangeFragmentBg(newsBeanBanner, newsTabFragment);
                } else {
                    Fragment selectedPagerFragment = newsFragment.pagerAdapter.getFragment(currentItem);

                    if (selectedPagerFragment != fragment) return;
                    onPageSelectedChangeFragmentBg(newsBeanBanner, (NewsTabFragment) fragment);
                }

            }

        }
    }

    /**
     * 设置头条文本
     *
     * @param position 当前选中页
     * @param tvBannerTitle 文本
     * @param llBannerPage 页码
     * @param tvTag 标签
     * @param zhezhaoBanner 遮罩
     */
    public void setBannerText(int position, int size, NewsBeanBanner newsBeanBanner, TextView tvBannerTitle, View llBannerPage, TextView tvTag, View zhezhaoBanner) {
        LinearLayout llContainer;
        int focusDisplay;
        // The display mode comes from the attached NewsTabFragment's currentTab; with no such
        // fragment or no current tab it defaults to 2, the dot style.
        if (v instanceof NewsTabFragment) {
            NewsTab bean = ((NewsTabFragment) v).currentTab;
            if (bean != null) {
                focusDisplay = bean.focus_display_badge;
            } else {
                focusDisplay = 2;
            }
        } else
            focusDisplay = 2;
        if (size == 1) {
            Utils.setVisibility(llBannerPage, View.GONE);
            // Assumes the dot container is the second child of the title's parent view.
            LinearLayout ll_point = (LinearLayout) ((ViewGroup) tvBannerTitle.getParent()).getChildAt(1);
            Utils.setVisibility(ll_point, View.GONE);
        } else if (focusDisplay == 1) {//1表示提供图片页码，而非小点。
            Utils.setVisibility(llBannerPage, View.VISIBLE);
            {
                TextView tvBannerPageOne = llBannerPage.findViewById(R.id.tv_bannerPage_one);
                TextView tvBannerPageTwo = llBannerPage.findViewById(R.id.tv_bannerPage_two);
                if (tvBannerPageOne != null) {
                    // Shows a 1-based page number; position 2 with 5 banners displays "3" and
                    // "/5".
                    tvBannerPageOne.setText(String.valueOf(position + 1));
                    tvBannerPageTwo.setText("/" + size);
                }
            }
        }
        else {//focusdisplay == 2表示提供图片小点来代表所在页码，不提供图片页码。

            int pointStyle = tvBannerTitle.getResources().getInteger(R.integer.new_tab_header_point_style);
            boolean isIndicatorRectangle = pointStyle == 0;

            int drawableId = isIndicatorRectangle ? R.drawable.news_point_rectangle_selector : R.drawable.news_point_round_selector;
            int normalDrawableId = isIndicatorRectangle ? R.drawable.news_point_rectangle_normal : R.drawable.news_point_round_normal;

            llContainer = (LinearLayout) ((ViewGroup) tvBannerTitle.getParent()).getChildAt(1);

            Utils.setVisibility(llContainer, View.VISIBLE);

            // Restyles every child that already exists in the container, marking as selected only
            // the one whose index equals position.
            int count = llContainer.getChildCount();
            for (int i = 0; i < count; i++) {
                NewsHorizontalViewPagerViewHolder.updatePointStyle(llContainer.getChildAt(i), i == position, pointStyle, drawableId, normalDrawableId);
            }
        }
        // The banner is stored as the title view's tag, so click handlers can read it from the
        // view.
        tvBannerTitle.setTag(newsBeanBanner);
        if (tvBannerTitle instanceof AlignCornerTextView) {
            ((AlignCornerTextView) tvBannerTitle).setText(newsBeanBanner.title, newsBeanBanner.tag);
        } else {
            tvBannerTitle.setText(newsBeanBanner.title);
        }
        // The cover view is hidden when the title is empty or only whitespace, and shown
        // otherwise.
        Utils.setVisibility(zhezhaoBanner, TextUtils.isEmpty(newsBeanBanner.title) || TextUtils.isEmpty(newsBeanBanner.title.trim()) ? View.GONE : View.VISIBLE);
    }
}
