/*
 * Runs the news search screen for local numbers on top of NewsSearchActivity. Each result callback
 * is bound to a request code with @MvpNetResult: 1 for hot search, 2 for keyword search and 3 for
 * keyword search results. Each code has a success and a failure handler, and every handler here
 * only calls super.
 */
package com.pribevan.xsb_news.activity;

import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_news.presenter.NewsSearchPresenter;
import com.pribevan.xsb_news.response.NewsHotSearchResponse;
import com.pribevan.xsb_news.response.NewsListResponse;

public class NewsLocalNumberSearchActivity extends NewsSearchActivity<NewsSearchPresenter> {

    @Override
    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    protected void getHotSearchFail(String message, int errorCode) {
        super.getHotSearchFail(message, errorCode);
    }

    @Override
    @MvpNetResult(netRequestCode = 1)
    protected void getHotSearchSuccess(NewsHotSearchResponse response) {
        super.getHotSearchSuccess(response);
    }

    @Override
    @MvpNetResult(isSuccess = false, netRequestCode = 2)
    protected void getKeyWordSearchFail(String message, int errorCode) {
        super.getKeyWordSearchFail(message, errorCode);
    }

    @Override
    @MvpNetResult(isSuccess = false, netRequestCode = 3)
    protected void getKeyWordSearchResultFail(String message, int errorCode, LoadType type) {
        super.getKeyWordSearchResultFail(message, errorCode, type);
    }

    @Override
    @MvpNetResult(netRequestCode = 3)
    protected void getKeyWordSearchResultSuccess(NewsListResponse response, LoadType type) {
        super.getKeyWordSearchResultSuccess(response, type);
    }

    @Override
    @MvpNetResult(netRequestCode = 2)
    protected void getKeyWordSearchSuccess(NewsHotSearchResponse hotSearchResponse) {
        super.getKeyWordSearchSuccess(hotSearchResponse);
    }

    @Override
    public void onAnimationIng(int type, int currentStatus, int otherStatus) {
        disMissProgress();
        xrv_hotSearch.setAdapter(adapter.setHotData(null));
        showWitchRecyclerView(1);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
