/*
 * Fetches every subscribable column for the cid configured in the weCid resource and reports it
 * through a CallBackListener. Each successful body is cached in ACache under "WeMediabeService".
 * When the server returns an error status or no body, or the request fails, the cached text is
 * delivered as a success if present; otherwise the result is onFail(""). A single lazily created
 * instance is shared, and updataPrise returns the enqueued Call so a presenter can cancel it.
 */
package com.calnovex.cms.subscription.wemedia.m;

import android.text.TextUtils;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.subscription.model.ApiSubmitSubscribe;
import com.calnovex.cms.subscription.model.CallBackListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubmitSubscribeService {

    // 构建单例
    private volatile static SubmitSubscribeService instance;

    private SubmitSubscribeService() {
    }

    /**
     * Checks outside the lock for speed and again inside it so that concurrent first calls create
     * only one instance.
     */
    public static SubmitSubscribeService getInstance() {
        if (instance == null) {
            synchronized (SubmitSubscribeService.class) {
                if (instance == null) {
                    instance = new SubmitSubscribeService();
                }
            }
        }
        return instance;
    }

    /**
     * Holds the single "WeMediabeService" entry that every successful response overwrites.
     */
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);

    /**
     * Requires a non-null listener, because onStart is called on it before any null check.
     */
    public Call updataPrise(final CallBackListener callBackListener) {
        callBackListener.onStart("");
        boolean isLoadLocal = false;//是否鉴定加载本地
        String SubmitGetColumnsJson = "";//本地存储
        if (null != SubmitGetColumnsJson && !TextUtils.equals("", SubmitGetColumnsJson)) {
            if (null != callBackListener) {
                isLoadLocal = true;
                callBackListener.onSuccess(SubmitGetColumnsJson);
            }
        }
        // Final copy for the callback; while it is true, network outcomes are not passed to the
        // listener.
        final boolean finalIsLoadLocal = isLoadLocal;
        Call call = ApiSubmitSubscribe.getInstance().getNewsDetail(
                getPriseUrl());
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (null != response && response.isSuccessful()) {
                    if (null != response.body() && null != response.body().toString()) {
                        if (null != callBackListener && !finalIsLoadLocal) {
                            // Caching happens before notification, so the next failed request can
                            // serve this body.
                            mCache.put("WeMediabeService", response.body().toString());
                            callBackListener.onSuccess(response.body().toString());
                        }
                    } else {
                        if (null != callBackListener && !finalIsLoadLocal) {
                            // A 2xx with no body falls back to the cached column list and calls
                            // onFail("") only when the cache holds nothing.
                            String SubmitGetColumnsJson = mCache.getAsString("WeMediabeService");//本地存储
                            if (null != SubmitGetColumnsJson && !TextUtils.equals("", SubmitGetColumnsJson)) {
                                if (null != callBackListener) {
                                    callBackListener.onSuccess(SubmitGetColumnsJson);
                                }
                            } else {
                                callBackListener.onFail("");
                            }
                        }
                    }
                } else {
                    if (null != callBackListener && !finalIsLoadLocal) {
                        // An error status takes the same cache-then-fail path.
                        String SubmitGetColumnsJson = mCache.getAsString("WeMediabeService");//本地存储
                        if (null != SubmitGetColumnsJson && !TextUtils.equals("", SubmitGetColumnsJson)) {
                            if (null != callBackListener) {
                                callBackListener.onSuccess(SubmitGetColumnsJson);
                            }
                        } else {
                            callBackListener.onFail("");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (null != callBackListener && !finalIsLoadLocal) {
                    // Transport errors also serve the cached text if any, so the view may show
                    // columns from an earlier run.
                    String SubmitGetColumnsJson = mCache.getAsString("WeMediabeService");//本地存储
                    if (null != SubmitGetColumnsJson && !TextUtils.equals("", SubmitGetColumnsJson)) {

                        if (null != callBackListener) {
                            callBackListener.onSuccess(SubmitGetColumnsJson);
                        }
                    } else {
                        callBackListener.onFail("");
                    }
                }
            }
        });
        return call;
    }

    /**
     * 获得订阅的栏目
     */

    public String getPriseUrl() {
        // Only the cid is sent; no user id is involved, unlike the subscribed-column request in
        // SubAndArticlesService.
        return "http://203.0.113.1/api/getAllSubscribeColumn?cid=" + ReaderApplication.getInstace().getResources().getString(R.string.weCid);
    }
}
