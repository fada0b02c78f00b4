/*
 * Loads the column list for the post_sid resource, answering from cache first when it can. If the
 * SubmitGetColumns entry is non-empty, onSuccess receives it immediately and the network result
 * that follows is dropped: it is neither delivered nor stored. With no cached entry, a successful
 * body is stored and delivered, and each failure path reads the key again before reporting onFail.
 * SubAndArticlesService's uid overload writes the same key.
 */
package com.calnovex.cms.subscription.model;

import android.text.TextUtils;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.cache.ACache;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubmitGetColumnsService {
    public ACache mCache;
    private static volatile SubmitGetColumnsService instance; //声明成 volatile

    private SubmitGetColumnsService() {
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    public static SubmitGetColumnsService getInstance() {
        if (instance == null) {
            synchronized (SubmitGetColumnsService.class) {
                if (instance == null) {
                    instance = new SubmitGetColumnsService();
                }
            }
        }
        return instance;
    }

    public Call updataSubscribes(final CallBackListener callBackListener) {
        // The listener must be non-null because onStart is called unguarded; the null checks
        // further down therefore always pass.
        callBackListener.onStart("");

        //设置是否加载本地值false 没有 true有
        boolean isLoadLocal = false;
        // A null or empty entry counts as no cache and leaves isLoadLocal false.
        String SubmitGetColumnsJson = mCache.getAsString("SubmitGetColumns");

        if (SubmitGetColumnsJson != null && !TextUtils.equals("", SubmitGetColumnsJson)) {
            if (callBackListener != null) {
                // Setting the flag makes every callback branch below do nothing, so the listener
                // gets exactly one result: the cached text.
                isLoadLocal = true;
                callBackListener.onSuccess(SubmitGetColumnsJson);
            }
        }

        // Final copy so the anonymous Callback can capture a flag that was reassigned above.
        final boolean finalIsLoadLocal = isLoadLocal;
        Call call = ApiSubmitSubscribe.getInstance().getNewsDetail(getPriseUrl(ReaderApplication.getInstace().
                getResources().getString(R.string.post_sid)));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null && !finalIsLoadLocal) {
                            // Written only on this no-cache path, so the stored value changes here
                            // only when the key was empty at the start.
                            mCache.put("SubmitGetColumns", response.body().toString());
                            callBackListener.onSuccess(response.body().toString());
                        }
                    } else {
                        if (callBackListener != null && !finalIsLoadLocal) {
                            // Reached only when the key was empty at the start, so this read finds
                            // text only if the key was filled while the request was in flight.
                            final String SubmitGetColumnsJson = mCache.getAsString("SubmitGetColumns");
                            if (SubmitGetColumnsJson != null && !TextUtils.equals("", SubmitGetColumnsJson)) {
                                callBackListener.onSuccess(SubmitGetColumnsJson);
                            } else {
                                callBackListener.onFail("");
                            }
                        }
                    }
                } else {
                    if (callBackListener != null && !finalIsLoadLocal) {
                        final String SubmitGetColumnsJson = mCache.getAsString("SubmitGetColumns");
                        if (SubmitGetColumnsJson != null && !TextUtils.equals("", SubmitGetColumnsJson)) {
                            callBackListener.onSuccess(SubmitGetColumnsJson);
                        } else {
                            callBackListener.onFail("");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Network errors and cancellation of the returned Call take the same
                // re-read-then-fail path.
                if (callBackListener != null && !finalIsLoadLocal) {
                    final String SubmitGetColumnsJson = mCache.getAsString("SubmitGetColumns");
                    if (SubmitGetColumnsJson != null && !TextUtils.equals("", SubmitGetColumnsJson)) {
                        callBackListener.onSuccess(SubmitGetColumnsJson);
                    } else {
                        callBackListener.onFail("");
                    }
                }
            }
        });
        return call;
    }

    /**
     * Example: a sid of 7 yields getSubscribes?sid=7 on the fixed host.
     */
    public String getPriseUrl(String sid) {
        return "http://203.0.113.10/api/getSubscribes?sid=" + sid;
    }
}
