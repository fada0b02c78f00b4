/*
 * Fetches the column list for three column ids taken from string resources: cid in updataPrise,
 * local_cid in localPrise and micro_cid in videosPrise. All three follow the same steps: onStart,
 * an optional immediate answer from the SubmitSubscribeService cache key, then a queued request.
 * Its body text goes to onSuccess and its failures go to onFail with an empty message. All three
 * read the same cache key and none of them writes it, so a stored value gives all three the same
 * answer and suppresses their network results.
 */
package com.calnovex.cms.subscription.model;

import android.text.TextUtils;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.cache.ACache;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubmitSubscribeService {
    /**
     * Read by all three fetch methods under the single key SubmitSubscribeService; no method in
     * this class writes to it.
     */
    public ACache mCache;
    /**
     * volatile so that the unlocked read in getInstance never observes a partly constructed
     * instance.
     */
    private static volatile SubmitSubscribeService instance; //声明成 volatile

    private SubmitSubscribeService() {
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second test stops a duplicate construction.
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
     * The listener must be non-null because onStart is called before any check.
     */
    public Call updataPrise(final CallBackListener callBackListener) {
        callBackListener.onStart("");

        //设置是否加载本地值false 没有 true有
        boolean isLoadLocal = false;
        // A null or empty entry means no preload, and the network result alone decides the
        // outcome.
        String SubmitGetColumnsJson = mCache.getAsString("SubmitSubscribeService");

        if (SubmitGetColumnsJson != null && !TextUtils.equals("", SubmitGetColumnsJson)) {
            if (callBackListener != null) {
                isLoadLocal = true;

                // After this onSuccess, every callback branch is guarded by finalIsLoadLocal, so
                // the listener receives no second result, not even a failure.
                callBackListener.onSuccess(SubmitGetColumnsJson);
            }
        }

        final boolean finalIsLoadLocal = isLoadLocal;
        // getPriseUrl reads the cid resource; the returned Call can be cancelled by the caller.
        Call call = ApiSubmitSubscribe.getInstance().getNewsDetail(getPriseUrl());
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        // The body is delivered without being stored, so the cache key stays as it
                        // was.
                        if (callBackListener != null && !finalIsLoadLocal) {
                            callBackListener.onSuccess(response.body().toString());
                        }
                    } else {
                        // A null body or a non-success status reports onFail with no cache
                        // fallback.
                        if (callBackListener != null && !finalIsLoadLocal) {
                            callBackListener.onFail("");
                        }
                    }
                } else {
                    if (callBackListener != null && !finalIsLoadLocal) {
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Network errors and cancellation of the returned Call end here; onFail fires only
                // when no cached answer was already given.
                if (callBackListener != null && !finalIsLoadLocal) {
                    callBackListener.onFail("");
                }
            }
        });
        return call;
    }

    //本地
    public Call localPrise(final CallBackListener callBackListener) {
        callBackListener.onStart("");

        //设置是否加载本地值false 没有 true有
        boolean isLoadLocal = false;
        String SubmitGetColumnsJson = mCache.getAsString("SubmitSubscribeService");

        if (SubmitGetColumnsJson != null && !TextUtils.equals("", SubmitGetColumnsJson)) {
            if (callBackListener != null) {
                isLoadLocal = true;

                callBackListener.onSuccess(SubmitGetColumnsJson);
            }
        }

        final boolean finalIsLoadLocal = isLoadLocal;
        // Only the URL differs from updataPrise; callback handling is identical.
        Call call = ApiSubmitSubscribe.getInstance().getNewsDetail(getLocalUrl());
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null && !finalIsLoadLocal) {
                            callBackListener.onSuccess(response.body().toString());
                        }
                    } else {
                        if (callBackListener != null && !finalIsLoadLocal) {
                            callBackListener.onFail("");
                        }
                    }
                } else {
                    if (callBackListener != null && !finalIsLoadLocal) {
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null && !finalIsLoadLocal) {
                    callBackListener.onFail("");
                }
            }
        });
        return call;
    }

    //微视
    public Call videosPrise(final CallBackListener callBackListener) {
        callBackListener.onStart("");

        //设置是否加载本地值false 没有 true有
        boolean isLoadLocal = false;
        String SubmitGetColumnsJson = mCache.getAsString("SubmitSubscribeService");

        if (SubmitGetColumnsJson != null && !TextUtils.equals("", SubmitGetColumnsJson)) {
            if (callBackListener != null) {
                isLoadLocal = true;

                callBackListener.onSuccess(SubmitGetColumnsJson);
            }
        }

        final boolean finalIsLoadLocal = isLoadLocal;
        Call call = ApiSubmitSubscribe.getInstance().getNewsDetail(getVideosUrl());
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null && !finalIsLoadLocal) {
                            callBackListener.onSuccess(response.body().toString());
                        }
                    } else {
                        if (callBackListener != null && !finalIsLoadLocal) {
                            callBackListener.onFail("");
                        }
                    }
                } else {
                    if (callBackListener != null && !finalIsLoadLocal) {
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null && !finalIsLoadLocal) {
                    callBackListener.onFail("");
                }
            }
        });
        return call;
    }

    /**
     * Example: the URL is getAllSubscribeColumn?cid= followed by the cid resource text on the
     * fixed host.
     */
    public String getPriseUrl() {
        return "http://203.0.113.10/api/getAllSubscribeColumn?cid=" + ReaderApplication.getInstace().getResources().getString(R.string.cid);
    }

    /**
     * Same endpoint, but reads the local_cid resource.
     */
    public String getLocalUrl() {
        return "http://203.0.113.10/api/getAllSubscribeColumn?cid=" + ReaderApplication.getInstace().getResources().getString(R.string.local_cid);
    }

    /**
     * Same endpoint, but reads the micro_cid resource; the three builders differ only in which
     * resource they read.
     */
    public String getVideosUrl() {
        return "http://203.0.113.10/api/getAllSubscribeColumn?cid=" + ReaderApplication.getInstace().getResources().getString(R.string.micro_cid);
    }
}
