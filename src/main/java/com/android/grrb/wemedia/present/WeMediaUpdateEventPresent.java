/*
 * Reports app start and app stop as statistics events. Each method copies its string arguments
 * into a JSON object under keys of the same name and wraps it as a UTF-8 JSON request body. post
 * then subscribes on the IO scheduler and calls back on the main thread. Unlike the other
 * presenters, this class subscribes to the Observable itself rather than going through
 * HttpService.request.
 */
package com.android.grrb.wemedia.present;

import com.android.grrb.network.HttpService;
import com.android.grrb.welcome.callback.RequestCallback;
import com.android.grrb.workenum.bean.AppsBean;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 统计上报：应用启动（appinit）和离开（columnclick），JSON 请求体。
 */
public class WeMediaUpdateEventPresent {

    public static void postAppStart(String appID, String deviceID, String appKey, String userID, String os,
                                    String network, String carrier, String packageName, String channel,
                                    String appVersion, String platform, String osVersion, String brand,
                                    String model, String resolution, String bundleID,
                                    RequestCallback<AppsBean> callback) {
        // Keys are sent exactly as spelled, so renaming one changes the JSON the endpoint
        // receives. A null argument is added as JSON null rather than left out.
        JsonObject body = new JsonObject();
        body.addProperty("appID", appID);
        body.addProperty("deviceID", deviceID);
        body.addProperty("appKey", appKey);
        body.addProperty("userID", userID);
        body.addProperty("os", os);
        body.addProperty("network", network);
        body.addProperty("carrier", carrier);
        body.addProperty("packageName", packageName);
        body.addProperty("channel", channel);
        body.addProperty("appVersion", appVersion);
        body.addProperty("platform", platform);
        body.addProperty("osVersion", osVersion);
        body.addProperty("brand", brand);
        body.addProperty("model", model);
        body.addProperty("resolution", resolution);
        body.addProperty("bundleID", bundleID);
        post(HttpService.getInstance().postAppStart(json(body)), callback);
    }

    public static void postAppStop(String appID, String deviceID, String appKey, String userID,
                                   RequestCallback<AppsBean> callback) {
        // The stop event sends only the four identifying fields, which match the first four keys
        // of the start body.
        JsonObject body = new JsonObject();
        body.addProperty("appID", appID);
        body.addProperty("deviceID", deviceID);
        body.addProperty("appKey", appKey);
        body.addProperty("userID", userID);
        post(HttpService.getInstance().postAppStop(json(body)), callback);
    }

    /**
     * toString gives compact JSON, and the fixed media type marks the body as JSON in UTF-8.
     */
    private static RequestBody json(JsonObject body) {
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body.toString());
    }

    private static void post(Observable<AppsBean> observable, RequestCallback<AppsBean> callback) {
        // subscribeOn moves the network call to the IO pool. observeOn brings onNext and onError
        // back to the main thread, so the callbacks may touch views.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(AppsBean appsBean) {
                        callback.onSuccess(appsBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The callback receives the throwable's message, which can be null for
                        // some exceptions.
                        callback.onFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
