/*
 * Subscribes to or unsubscribes from a media account. Both calls build the same JSON body and send
 * it through post. post wraps the caller's tagged callback in a plain RequestCallback, so the
 * caller gets its tag back with either the result or the error message.
 */
package com.android.grrb.wemedia.present;

import com.android.grrb.network.HttpService;
import com.android.grrb.welcome.callback.RequestCallback;
import com.android.grrb.wemedia.listener.RequestCallBackWithTag;
import com.android.grrb.workenum.bean.WeMediaBaseBean;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 关注和取消关注媒体号（JSON 请求体：mediaID、userID、userIDSign）
 */
public class SubWeMediaMessagePresent {

    public static void subScribWeMedia(int mediaID, int userID, String userIDSign, int tag, RequestCallBackWithTag<WeMediaBaseBean> callback) {
        post(HttpService.getInstance().getApi().subScribWeMedia(body(mediaID, userID, userIDSign)), tag, callback);
    }

    public static void unSubScribWeMedia(int mediaID, int userID, String userIDSign, int tag, RequestCallBackWithTag<WeMediaBaseBean> callback) {
        post(HttpService.getInstance().getApi().unSubScribWeMedia(body(mediaID, userID, userIDSign)), tag, callback);
    }

    /**
     * The property names are sent exactly as written: mediaID 5, userID 9 and sign "s" give
     * {"mediaID":5,"userID":9,"userIDSign":"s"}.
     */
    private static RequestBody body(int mediaID, int userID, String userIDSign) {
        JsonObject json = new JsonObject();
        json.addProperty("mediaID", mediaID);
        json.addProperty("userID", userID);
        json.addProperty("userIDSign", userIDSign);
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json.toString());
    }

    /**
     * The tag is captured by the anonymous callback and returned unchanged, so replies that arrive
     * in any order can still be matched to the list item that asked.
     */
    private static void post(Observable<WeMediaBaseBean> observable, int tag, RequestCallBackWithTag<WeMediaBaseBean> callback) {
        HttpService.request(observable, new RequestCallback<WeMediaBaseBean>() {
            @Override
            public void onSuccess(WeMediaBaseBean data) {
                callback.onSuccess(data, tag);
            }

            @Override
            public void onFail(String errorMsg) {
                callback.onFail(errorMsg, tag);
            }
        });
    }
}
