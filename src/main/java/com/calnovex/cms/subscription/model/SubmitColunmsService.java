/*
 * Sends a subscribe or unsubscribe request for one column and user through
 * ApiSubmitSubscribe.getPriseDetail. The cancel flag picks the endpoint, and cid and uid are sent
 * as a parameter map. The body text, or an empty failure message, goes to the CallBackListener; no
 * response is cached.
 */
package com.calnovex.cms.subscription.model;

import android.text.TextUtils;
import android.util.Log;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.cache.ACache;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubmitColunmsService {
    public ACache mCache;
    /**
     * Holds the most recent Call from updataPrise; because the service is a singleton, each
     * request replaces it for every caller.
     */
    private Call call;
    private static volatile SubmitColunmsService instance; //声明成 volatile

    private SubmitColunmsService() {
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    public static SubmitColunmsService getInstance() {
        if (instance == null) {
            synchronized (SubmitColunmsService.class) {
                if (instance == null) {
                    instance = new SubmitColunmsService();
                }
            }
        }
        return instance;
    }

    /**
     * callBackListener must not be null: onStart is called before any check, so a null listener
     * throws NullPointerException here.
     */
    public Call updataPrise(String cid, String uid, final String cancel,
                            final CallBackListener callBackListener) {
        callBackListener.onStart("");

        call = ApiSubmitSubscribe.getInstance().getPriseDetail(getPriseUrl(cancel), getPriseHashMap(cid, uid));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        // Logs the full body text under the 订阅result tag before handing it to the
                        // listener.
                        Log.i("订阅result", response.body().toString());
                        if (callBackListener != null) {
                            callBackListener.onSuccess(response.body().toString());
                        }
                    } else {
                        callBackListener.onFail("");
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail("");
                }
            }
        });
        return call;
    }

    public String getPriseUrl(String cancel) {
        String url = "";
        // TextUtils.equals is null-safe and case-sensitive: only the exact text cancel selects
        // cancelSubscribe, while null, Cancel or any other value selects submitSubscribe.
        if (TextUtils.equals("cancel", cancel)) {
            Log.i("取消订阅", "cancel");
            url = "http://203.0.113.10/api/cancelSubscribe";
        } else {
            Log.i("订阅", "submit");
            url = "http://203.0.113.10/api/submitSubscribe";
        }
        return url;
    }

    /**
     * Builds a fresh map per call with exactly the keys cid and uid; HashMap accepts null values,
     * so a null argument is stored as is.
     */
    public HashMap getPriseHashMap(String cid, String uid) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("cid", cid);
        params.put("uid", uid);
        return params;
    }
}
