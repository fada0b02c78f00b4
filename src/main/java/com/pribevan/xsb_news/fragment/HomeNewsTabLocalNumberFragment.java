package com.pribevan.xsb_news.fragment;

import android.os.Bundle;

import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_news.response.NewsListResponse;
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

    /** The list asks for the followed local numbers' articles (place/attention/article_list). */
    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        if (mRequest != null) mRequest.isDiFangHao = true;
    }

    /** Carries the MvpNetResult mapping for request code 1 (answers reach only a class's own handlers). */
    @Override
    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    protected void getNewsListFail(String error, int code, LoadType loadType) {
        super.getNewsListFail(error, code, loadType);
    }

    /** Carries the MvpNetResult mapping for request code 1. */
    @Override
    @MvpNetResult(netRequestCode = 1)
    protected void getNewsListSuccess(NewsListResponse response, LoadType loadType) {
        super.getNewsListSuccess(response, loadType);
    }
}
