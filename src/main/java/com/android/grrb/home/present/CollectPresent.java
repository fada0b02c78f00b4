/*
 * Stateless wrapper over two HttpService calls: a single-result event update and a paged list of
 * collected articles.
 */
package com.android.grrb.home.present;

import com.android.grrb.home.bean.EventBean;
import com.android.grrb.home.bean.MyCollectArticleBean;
import com.android.grrb.network.HttpService;
import com.android.grrb.welcome.callback.RefreshLoadMoreCallback;
import com.android.grrb.welcome.callback.RequestCallback;

/**
 * 稿件事件（浏览 0、点赞 2 等）和我的收藏
 */
public class CollectPresent {

    /**
     * sid, id, type and eventType go to the service unchanged, and the counters come back to the
     * callback as an EventBean.
     */
    public void updateEvent(int sid, int id, int type, int eventType, RequestCallback<EventBean> callback) {
        HttpService.request(HttpService.getInstance().updateEvent(sid, id, type, eventType), callback);
    }

    /**
     * The call is built from uid and rowNumber, then isRefresh and the
     * MyCollectArticleBean::getList reference are forwarded with it to requestList.
     */
    public void getMyCollect(int uid, int rowNumber, boolean isRefresh, RefreshLoadMoreCallback<MyCollectArticleBean> callback) {
        HttpService.requestList(HttpService.getInstance().getMyCollect(uid, rowNumber), isRefresh,
                MyCollectArticleBean::getList, callback);
    }
}
