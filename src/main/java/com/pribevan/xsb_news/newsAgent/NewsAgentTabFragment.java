package com.pribevan.xsb_news.newsAgent;

import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_news.fragment.NewsTabFragment;
import com.pribevan.xsb_news.response.NewsListResponse;

/**
 * The news assistant channel's page: the articles of its tab, as any channel lists them. The
 * factory gives it the tab under "NewsTab".
 */
public class NewsAgentTabFragment extends NewsTabFragment {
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
