package com.pribevan.xsb_news.fragment;

import com.pribevan.xsb_news_common.bean.NewsTab;

/**
 * A fragment that shows one news tab (channel) and tells which.
 */
public interface ITabFragment {
    NewsTab getTab();
}
