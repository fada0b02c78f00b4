package com.pribevan.xsb_news.fragment;

import android.os.Bundle;

import com.pribevan.xsb_news_common.bean.NewsTab;

/**
 * The local-number channel (the tab whose link is the local-number path): the articles of the
 * local numbers the reader follows, with the recommended ones the server adds to the list.
 */
public class HomeNewsTabLocalNumberFragment extends NewsTabFragment {
    static final String KEY_SHOW_TITLE = "showTitle";
    static final String KEY_LOAD_DATA = "loadData";

    /**
     * @param showTitle the page shows its own title bar (opened alone, not in the news pager)
     * @param loadData  the list loads when the view is ready rather than when the tab is selected
     */
    public static HomeNewsTabLocalNumberFragment getInstance(NewsTab newsTab, boolean showTitle, boolean loadData) {
        HomeNewsTabLocalNumberFragment fragment = new HomeNewsTabLocalNumberFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("NewsTab", newsTab);
        bundle.putBoolean(KEY_SHOW_TITLE, showTitle);
        bundle.putBoolean(KEY_LOAD_DATA, loadData);
        fragment.setArguments(bundle);
        return fragment;
    }
}
