/*
 * Stateless wrapper for the subscribed-articles list, reached through HttpService's getApi().
 */
package com.android.grrb.home.present;

import com.android.grrb.home.bean.MySubArticlesBean;
import com.android.grrb.network.HttpService;
import com.android.grrb.welcome.callback.RefreshLoadMoreCallback;

/**
 * 获取我订阅栏目的稿件
 */
public class GetMySubScribArticlesPresent {

    /**
     * Paging passes rowNumber, lastFileId and pageSize together, all unchanged; isRefresh and
     * MySubArticlesBean::getList go to requestList with the call.
     */
    public void getMySubScribArticles(int uid, int rowNumber, int lastFileId, int pageSize, boolean isRefresh, RefreshLoadMoreCallback<MySubArticlesBean> callback) {
        HttpService.requestList(HttpService.getInstance().getApi().getMySubScribArticles(uid, rowNumber, lastFileId, pageSize), isRefresh,
                MySubArticlesBean::getList, callback);
    }
}
