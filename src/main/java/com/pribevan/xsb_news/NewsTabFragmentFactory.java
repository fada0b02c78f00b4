/*
 * Builds the fragment for a home-page news tab. createTabFragmentWithResponse picks a fragment
 * class in a fixed order. It first uses the news-agent fragment when the tab name equals a
 * configured string. For a nav_parameter starting with http, it then chooses by URL path, first
 * through an app-listener filter and then through a chain of configured route strings. Anything
 * left falls back to NewsJumpUtils.getTabFragment. Most chosen fragments get an int under
 * needHzSdkKey through setFragmentType before being returned. isExternalLink classifies a tab by
 * the same path strings plus nav_type, and jumpToActivity routes non-http links through JumpUtils.
 */
package com.pribevan.xsb_news;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.pribevan.application.NewsApplication;
import com.pribevan.community.fragment.CommunityVideoGridFragment;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.NewsJumpUtils;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news.fragment.HomeNewsTabLocalNumberFragment;
import com.pribevan.xsb_news.fragment.NewsDetailVerticalVideoViewPagerFragment;
import com.pribevan.xsb_news.fragment.NewsDoubleColumnsFragment;
import com.pribevan.xsb_news.fragment.NewsLiveTabFragment;
import com.pribevan.xsb_news.fragment.NewsLocalTabFragment;
import com.pribevan.xsb_news.fragment.NewsQuKanTabFragment;
import com.pribevan.xsb_news.fragment.NewsTabFragment;
import com.pribevan.xsb_news.newsAgent.NewsAgentTabFragment;
import com.pribevan.xsb_news.newsOtherSdkFragment.NewsOtherSdkTabFragment;
import com.pribevan.xsb_news.response.NewsListResponse;
import com.pribevan.xsb_news_common.bean.NewsTab;

/**
 * desc   : 提供创建首页tab对应fragment的方法
 */
public class NewsTabFragmentFactory {

    /**
     * 添加Fragment的Type
     */
    public static String needHzSdkKey = "NEED_HZ_SDK_KEY";
    public static final int FRAGMENT_TYPE_1022 = 1022;
    public static final int FRAGMENT_TYPE_1023 = 1023;
    /**
     * The fragment type value stored by every branch below that calls setFragmentType.
     */
    public static final int FRAGMENT_TYPE_1024 = 1024;
    public static final int FRAGMENT_TYPE_1025 = 1025;
    public static final int FRAGMENT_TYPE_1026 = 1026;
    public static final int FRAGMENT_TYPE_1027 = 1027;
    public static final int FRAGMENT_TYPE_1028 = 1028;
    public static final int FRAGMENT_TYPE_1029 = 1029;
    public static final int FRAGMENT_TYPE_1030 = 1030;
    public static final int FRAGMENT_TYPE_1031 = 1031;
    public static final int FRAGMENT_TYPE_1032 = 1032;

    /**
     * Same as createTabFragmentWithResponse with a null response.
     */
    public static NewsTabFragment createTabFragment(NewsTab newsTab) {
        return createTabFragmentWithResponse(newsTab, null);
    }

    /**
     * A null newsTab skips every branch and is passed on to NewsJumpUtils.getTabFragment.
     */
    public static NewsTabFragment createTabFragmentWithResponse(NewsTab newsTab, NewsListResponse response) {
        if (newsTab != null) {
            // Matches when the tab name is non-empty and equal to the newsTab_use_newsAgentName
            // string resource.
            if (TextUtils.equals(XSBCoreApplication.getInstance().getString(R.string.newsTab_use_newsAgentName), newsTab.name) && !TextUtils.isEmpty(newsTab.name)) {
                NewsAgentTabFragment fragment = new NewsAgentTabFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("NewsTab",newsTab);
                setFragmentType(fragment, FRAGMENT_TYPE_1024);
                fragment.setArguments(bundle);
                return fragment;
            }
            // Only values starting with http, which includes https, reach path routing. The path
            // excludes scheme, host and query, so each branch reads its query parameters
            // separately from uri.
            if (!TextUtils.isEmpty(newsTab.nav_parameter) && newsTab.nav_parameter.startsWith("http")) {
                Uri uri = Uri.parse(newsTab.nav_parameter);
                String path = uri.getPath();

                // Checked before the configured routes, so any path the app listener accepts is
                // handled by NewsOtherSdkTabFragment.
                if (NewsApplication.getNewsAppListener() != null && NewsApplication.getNewsAppListener().matchesFilter(path)) {
                    NewsOtherSdkTabFragment fragment = new NewsOtherSdkTabFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("NewsTab",newsTab);
                    bundle.putString("args_tab_path",path);
                    // setFragmentType runs after setArguments and writes 1024 under this same key
                    // into the fragment's arguments.
                    bundle.putInt(needHzSdkKey,0);
                    fragment.setArguments(bundle);
                    setFragmentType(fragment, FRAGMENT_TYPE_1024);
                    return fragment;
                }

                // Each route compares the path to a string resource ignoring case; a null path
                // matches none of them and falls through to the final fallback.
                if (XSBCoreApplication.getInstance().getString(R.string.news_CommunityVideoListActivity).equalsIgnoreCase(path)) {
                    // forumId comes from the tab URL's query string and is null when that
                    // parameter is absent.
                    String forumId = uri.getQueryParameter("forumId");
                    CommunityVideoGridFragment fragment = CommunityVideoGridFragment.getInstance(newsTab, forumId, false, false);
                    setFragmentType(fragment, FRAGMENT_TYPE_1024);
                    return fragment;
                }
                else if(XSBCoreApplication.getInstance().getString(R.string.news_NewsChannelLiveActivity).equalsIgnoreCase(path)) {
                    String id = uri.getQueryParameter("id");
                    NewsLiveTabFragment tabFragment = NewsLiveTabFragment.getInstance(newsTab, id, false, false);
                    setFragmentType(tabFragment, FRAGMENT_TYPE_1024);
                    return tabFragment;
                }
                else if(XSBCoreApplication.getInstance().getString(R.string.news_localNumberPath).equalsIgnoreCase(path)) {
                    HomeNewsTabLocalNumberFragment tabFragment = HomeNewsTabLocalNumberFragment.getInstance(newsTab,false, true);
                    setFragmentType(tabFragment, FRAGMENT_TYPE_1024);
                    return tabFragment;
                }
                else if(XSBCoreApplication.getInstance().getString(R.string.news_channelPath).equalsIgnoreCase(path)) {
                    uri.getQueryParameter("name");
                    // Rebuilds a channel tab from the URL: the code and id query values become
                    // code and nav_parameter, the name and enabled flag are copied, and tab_type
                    // is set to 2.
                    String code = uri.getQueryParameter("code");
                    String nav_parameter = uri.getQueryParameter("id");
                    NewsTab temp = new NewsTab();
                    temp.tab_type = 2;
                    temp.code = code;
                    temp.nav_parameter = nav_parameter;
                    temp.name = newsTab.name;
                    // This also changes the caller's newsTab, not only the temporary tab.
                    newsTab.nav_type = "channel";
                    temp.nav_type = "channel";
                    temp.enabled = newsTab.enabled;
                    NewsTabFragment tabFragment = NewsJumpUtils.getTabFragment(temp,0);
                    setFragmentType(tabFragment, FRAGMENT_TYPE_1024);
                    return tabFragment;
                }
                else if(XSBCoreApplication.getInstance().getString(R.string.news_channelQuKanPath).equalsIgnoreCase(path)) {
                    // Example: a URL without channelId uses newsTab.id. type becomes 2 only for
                    // type=2; any other or missing value gives 1.
                    String channelId = uri.getQueryParameter("channelId");
                    if (TextUtils.isEmpty(channelId)) channelId = newsTab.id;
                    String typeStr = uri.getQueryParameter("type");
                    int type = 1;
                    if (TextUtils.equals(typeStr, "2"))
                        type = 2;
                    String taskId = uri.getQueryParameter("taskId");
                    NewsQuKanTabFragment tabFragment = NewsQuKanTabFragment.getInstance(channelId, type, false);
                    // When getInstance already set arguments, only taskId and the tab are added;
                    // otherwise a full bundle is built with loadData false.
                    if (tabFragment.getArguments() != null) {
                        tabFragment.getArguments().putString("taskId", taskId);
                        tabFragment.getArguments().putParcelable("NewsTab",newsTab);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("args_id", channelId);
                        bundle.putInt("args_type", type);
                        bundle.putBoolean("loadData", false);
                        bundle.putParcelable("NewsTab",newsTab);
                        bundle.putString("taskId", taskId);
                        tabFragment.setArguments(bundle);
                    }
                    setFragmentType(tabFragment,FRAGMENT_TYPE_1024);
                    return tabFragment;
                }
                else if(XSBCoreApplication.getInstance().getString(R.string.NewsLocalActivity).equalsIgnoreCase(path)) {
                    String id = uri.getQueryParameter("id");
                    String name = uri.getQueryParameter("name");
                    NewsLocalTabFragment fragment = new NewsLocalTabFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    bundle.putString("name", name);
                    bundle.putParcelable("NewsTab",newsTab);
                    fragment.setArguments(bundle);
                    // Written after setArguments; this branch differs from the next one only in
                    // this flag being true.
                    bundle.putBoolean("isLocalFragmentKey", true);
                    setFragmentType(fragment, FRAGMENT_TYPE_1024);
                    return fragment;
                }
                else if(XSBCoreApplication.getInstance().getString(R.string.NewsSubordinateActivity).equalsIgnoreCase(path)) {
                    String id = uri.getQueryParameter("id");
                    String name = uri.getQueryParameter("name");
                    NewsLocalTabFragment fragment = new NewsLocalTabFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    bundle.putString("name", name);
                    bundle.putParcelable("NewsTab",newsTab);
                    bundle.putBoolean("isLocalFragmentKey", false);
                    fragment.setArguments(bundle);
                    setFragmentType(fragment, FRAGMENT_TYPE_1024);
                    return fragment;
                }
                else if(XSBCoreApplication.getInstance().getString(R.string.news_NewsDoubleColumnsFragment).equalsIgnoreCase(path)) {
                    uri.getQueryParameter("name");
                    String code = uri.getQueryParameter("code");
                    String nav_parameter = uri.getQueryParameter("id");
                    NewsTab temp = new NewsTab();
                    // Same rebuild as the channel route, but with tab_type 0 and a double-column
                    // fragment.
                    temp.tab_type = 0;
                    temp.code = code;
                    temp.nav_parameter = nav_parameter;
                    temp.name = newsTab.name;
                    newsTab.nav_type = "channel";
                    temp.nav_type = "channel";
                    temp.enabled = newsTab.enabled;
                    NewsDoubleColumnsFragment tabFragment = NewsDoubleColumnsFragment.getInstance(temp,false);
                    setFragmentType(tabFragment, FRAGMENT_TYPE_1024);
                    return tabFragment;
                }
                else if(XSBCoreApplication.getInstance().getString(R.string.news_fragment_route).equalsIgnoreCase(path)) {
                    // Marks the fragment with isFragmentTypeKey 1 and, unlike most routes, sets no
                    // value under needHzSdkKey.
                    NewsLocalTabFragment fragment = new NewsLocalTabFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("NewsTab",newsTab);
                    bundle.putInt("isFragmentTypeKey", 1);
                    fragment.setArguments(bundle);
                    return fragment;
                }
                else if (XSBCoreApplication.getInstance().getString(R.string.news_type_webChannelsVideo).equalsIgnoreCase(path)) {
                    // A fresh tab holding only tab_type 2 is passed, while the whole nav_parameter
                    // URL goes separately as the second argument.
                    NewsTab channelTab = new NewsTab();
                    channelTab.tab_type = 2;
                    NewsDetailVerticalVideoViewPagerFragment fragment = NewsDetailVerticalVideoViewPagerFragment.getInstance(channelTab, newsTab.nav_parameter, false);
                    Bundle arguments = fragment.getArguments();
                    // hasBack is added only when getInstance created arguments; this route also
                    // sets no needHzSdkKey value.
                    if (arguments != null) {
                        arguments.putInt("hasBack", 1);
                    }
                    return fragment;
                }
            }
        }

        // Reached for a null tab, a non-http nav_parameter, or an http path that matches no route.
        return NewsJumpUtils.getTabFragment(newsTab,0);
    }

    /**
     * Sets only tab_type, code, name and nav_parameter; every other field keeps NewsTab's default.
     */
    public static NewsTab createNewsTab(String code ,String nav_parameter,String name, int tab_type){
        NewsTab newsTab = new NewsTab();
        newsTab.tab_type=tab_type;
        newsTab.code = code;
        newsTab.name = name;
        newsTab.nav_parameter = nav_parameter;
        return newsTab;
    }

    /**
     * Requires a non-null newsTab. Returns true only when nav_parameter is non-empty, its path
     * matches none of the seven in-app routes checked here, and nav_type is link or paper. For
     * example, nav_type link with the channel path gives false. No http prefix is required here,
     * and the local, subordinate and fragment routes are not among the seven.
     */
    public static boolean isExternalLink(NewsTab newsTab){
        boolean isLink = false;
        String nav_parameter = newsTab.nav_parameter;
        if (TextUtils.isEmpty(nav_parameter)){
            return isLink;
        }else {
            Uri uri = Uri.parse(nav_parameter);
            String path = uri.getPath();
            if (XSBCoreApplication.getInstance().getString(R.string.news_CommunityVideoListActivity).equalsIgnoreCase(path)) {
                return isLink;
            }
            else if(XSBCoreApplication.getInstance().getString(R.string.news_NewsChannelLiveActivity).equalsIgnoreCase(path)) {
                return isLink;
            }
            else if(XSBCoreApplication.getInstance().getString(R.string.news_localNumberPath).equalsIgnoreCase(path)) {
                return isLink;
            }
            else if(XSBCoreApplication.getInstance().getString(R.string.news_channelPath).equalsIgnoreCase(path)) {
                return isLink;
            }
            else if(XSBCoreApplication.getInstance().getString(R.string.news_channelQuKanPath).equalsIgnoreCase(path)) {
                return isLink;
            }
            else if(XSBCoreApplication.getInstance().getString(R.string.news_NewsDoubleColumnsFragment).equalsIgnoreCase(path)) {
                return isLink;
            }
            else if (XSBCoreApplication.getInstance().getString(R.string.news_type_webChannelsVideo).equalsIgnoreCase(path)) {
                return isLink;
            }else if("link".equals(newsTab.nav_type) || "paper".equals(newsTab.nav_type)){
                isLink = true;
                return isLink;
            }
            return isLink;
        }
    }

    /**
     * Requires a non-null link. Only links not starting with http are routed, through the
     * JumpUtils overload for a Fragment or an Activity; http links and other caller types do
     * nothing after the log line.
     */
    public static void jumpToActivity(Object jumpActivity, String link){
        LogUtils.log("------jumpToActivityWhenSelect--------->" + link);
        if(!link.startsWith("http")) {
            if (jumpActivity instanceof Fragment) {
                JumpUtils.activityJump((Fragment) jumpActivity, link);
            }else if (jumpActivity instanceof Activity){
                JumpUtils.activityJump((Activity)jumpActivity, link);
            }
        }
    }

    /**
     * A null fragment is ignored. Existing arguments get the key added; otherwise a new bundle
     * holding only this key is set.
     */
    public static void setFragmentType(NewsTabFragment fragment, int fragmentType){
        if(fragment!=null){
            if(fragment.getArguments()!=null){
                fragment.getArguments().putInt(needHzSdkKey,fragmentType);
            }else{
                Bundle bundle = new Bundle();
                bundle.putInt(needHzSdkKey,fragmentType);
                fragment.setArguments(bundle);
            }
        }
    }

    /**
     * Returns false for every tab, including null.
     */
    public static boolean shouldUseHzSdk(NewsTabFragment Tab){
        return  false;
    }
}
