/*
 * Stateless wrapper for the published-articles list, reached through HttpService's getApi() rather
 * than a shortcut method.
 */
package com.android.grrb.home.present;

import com.android.grrb.home.bean.MyCollectArticleBean;
import com.android.grrb.network.HttpService;
import com.android.grrb.welcome.callback.RefreshLoadMoreCallback;

/**
 * 获取我发布的稿件（按已加载条数翻页）
 */
public class GetMyCreatArticlesPresent {

    /**
     * uid, rowNumber and pageSize go to the API unchanged; requestList receives isRefresh and the
     * list getter rather than the whole bean.
     */
    public void getMyCreatArticles(int uid, int rowNumber, int pageSize, boolean isRefresh, RefreshLoadMoreCallback<MyCollectArticleBean> callback) {
        HttpService.requestList(HttpService.getInstance().getApi().getMyCreatArticle(uid, rowNumber, pageSize), isRefresh,
                MyCollectArticleBean::getList, callback);
    }
}
