package com.pribevan.xsb_news.newsAgent;

import com.pribevan.xsb_news.fragment.NewsTabFragment;

/**
 * The news assistant channel's page: the articles of its tab, as any channel lists them. The
 * factory gives it the tab under "NewsTab".
 */
public class NewsAgentTabFragment extends NewsTabFragment {
}
