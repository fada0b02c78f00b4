/*
 * Fetches recommended media accounts for a catalog whose id is given as a string, sending the user
 * id and its sign. Results go to the callback through HttpService.request.
 */
package com.android.grrb.wemedia.present;

import com.android.grrb.network.HttpService;
import com.android.grrb.welcome.callback.RequestCallback;
import com.android.grrb.workenum.bean.MediaListBean;

/**
 * 推荐的媒体号
 */
public class RecommendWeMediaPresent {

    public static void getRecommendWeMedia(String catalogID, int userID, String userIDSign, RequestCallback<MediaListBean> callback) {
        HttpService.request(HttpService.getInstance().getRecommendWeMedia(catalogID, userID, userIDSign), callback);
    }
}
