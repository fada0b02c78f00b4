/*
 * Fetches one media account's details by id for a user, sending the user id and its sign.
 * HttpService.request delivers the result to the callback.
 */
package com.android.grrb.wemedia.present;

import com.android.grrb.network.HttpService;
import com.android.grrb.welcome.callback.RequestCallback;
import com.android.grrb.workenum.bean.MediaDetailBean;

/**
 * 媒体号详情
 */
public class CatalogMediaPresent {

    public static void getWeMediaDetailsByID(int mediaID, int userID, String userIDSign, RequestCallback<MediaDetailBean> callback) {
        HttpService.request(HttpService.getInstance().getApi().getWeMediaDetails(mediaID, userID, userIDSign), callback);
    }
}
