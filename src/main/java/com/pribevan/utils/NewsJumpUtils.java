package com.pribevan.utils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_news.fragment.NewsTabFragment;
import com.pribevan.xsb_news.fragment.NewsTabWebFragment;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsTab;

/**
 * Opens a news item's screen and reads the tabs of the news lists. An item opens by its url: the
 * url's path is the route of its detail screen (article, gallery, video, topic, web page), and the
 * item itself goes along under {@link #NEWS_BEAN_KEY}. An audio item opens by its router url.
 */
public class NewsJumpUtils {
    public static final String NEWS_BEAN_KEY = "NewsBean";

    /**
     * The item a detail screen was opened with, or null.
     */
    public static NewsBean getNewsBean(Intent intent) {
        if (intent == null) return null;
        Bundle extras = intent.getExtras();
        if (extras == null) return null;
        extras.setClassLoader(NewsBean.class.getClassLoader());
        Object bean = extras.get(NEWS_BEAN_KEY);
        return bean instanceof NewsBean ? (NewsBean) bean : null;
    }

    /**
     * Opens the item's screen from an activity, a fragment or a view.
     */
    public static void jumpToNews(NewsBean bean, Object from, View view) {
        if (bean == null) return;
        String url = bean.doc_type == 11 ? bean.getRouterUrl() : bean.url;
        if (TextUtils.isEmpty(url)) return;
        Bundle bundle = new Bundle();
        bundle.putParcelable(NEWS_BEAN_KEY, bean);
        JumpUtils.activityJump(from != null ? from : view, url, bundle);
    }

    public static void jumpToNews(View view, NewsBean bean) {
        jumpToNews(bean, view, view);
    }

    public static void jumpNewsDetail(NewsBean bean, Object from, View view) {
        jumpToNews(bean, from, view);
    }

    public static void jumpNews(NewsBean bean, Object from, View view) {
        jumpToNews(bean, from, view);
    }

    /**
     * Marks an opened item read, so its list shows its title in the read colour.
     */
    public static void markRead(NewsBean bean, Object from) {
        if (bean != null) bean.mark_read = 1;
    }

    /**
     * A tab whose content is a link (nav_type link or paper) rather than a channel list.
     */
    public static boolean isLinkTab(NewsTab tab) {
        return tab != null && ("link".equals(tab.nav_type) || "paper".equals(tab.nav_type));
    }

    /**
     * A link tab whose link is a web page.
     */
    public static boolean isWebTab(NewsTab tab) {
        return isLinkTab(tab) && !TextUtils.isEmpty(tab.nav_parameter) && tab.nav_parameter.startsWith("http");
    }

    /**
     * A tab that shows its link in a web view.
     */
    public static boolean isWebViewTab(NewsTab tab) {
        return isWebTab(tab);
    }

    /**
     * The link of a link tab, null for a channel tab.
     */
    public static String getTabLink(NewsTab tab) {
        return isLinkTab(tab) ? tab.nav_parameter : null;
    }

    /**
     * The channel a channel tab lists: its nav_parameter, else its id; null for a link tab.
     */
    public static String getChannelId(NewsTab tab) {
        if (tab == null || isLinkTab(tab)) return null;
        return TextUtils.isEmpty(tab.nav_parameter) ? tab.id : tab.nav_parameter;
    }

    /**
     * The page of a tab: a web page fragment for a link tab, a channel list otherwise.
     */
    public static NewsTabFragment getTabFragment(NewsTab tab, int type) {
        NewsTabFragment fragment = isLinkTab(tab) ? new NewsTabWebFragment() : new NewsTabFragment();
        Bundle bundle = new Bundle();
        if (tab != null) bundle.putParcelable("NewsTab", tab);
        fragment.setArguments(bundle);
        return fragment;
    }
}
