/*
 * Loads one page of a media account's articles through HttpService.requestList. The isRefresh flag
 * and MediaNewsListBean::getList, which takes the rows out of the response, are passed on to that
 * method.
 */
package com.android.grrb.wemedia.present;

import com.android.grrb.network.HttpService;
import com.android.grrb.welcome.callback.RefreshLoadMoreCallback;
import com.android.grrb.workenum.bean.MediaNewsListBean;

/**
 * 媒体号的稿件，按最后一篇稿件号和已加载条数翻页（每页 20 条）
 */
public class WeMediaArticlePresent {

    public static void getWeMediaNewArticles(int mediaID, int catalogID, int userID, String userIDSign, int subCatalogID,
                                             int lastArticleID, int rowNumber, boolean isRefresh,
                                             RefreshLoadMoreCallback<MediaNewsListBean> callback) {
        // The page number comes from the rows already loaded. With PAGE_SIZE 20 and rowNumber 40,
        // 40 / 20 + 1 gives 3. Because this is integer division, a partial count such as 45 also
        // gives 3.
        HttpService.requestList(HttpService.getInstance().getWeMediaArticleList(mediaID, catalogID, userID, userIDSign,
                subCatalogID, lastArticleID, rowNumber, rowNumber / HttpService.PAGE_SIZE + 1), isRefresh,
                MediaNewsListBean::getList, callback);
    }
}
