/*
 * Builds subscription API URLs, runs them asynchronously through ApiSubmitSubscribe, and turns the
 * Retrofit outcome into CallBackListener events: onStart before the request, then onSuccess with
 * the body as text or onFail with an empty message. One lazily created instance is shared, and
 * both fetch methods return the enqueued Call so the caller can cancel it. The paged overload also
 * stores each successful body in the application's ACache under one key. When that request fails
 * or returns no body, it reports the stored text before resorting to onFail.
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

public class SubAndArticlesService {

    // 构建单例
    private volatile static SubAndArticlesService instance;

    private SubAndArticlesService() {

    }

    /**
     * The first check skips locking once the instance exists; the second check inside the lock
     * stops two threads that both saw null from each creating one.
     */
    public static SubAndArticlesService getInstance() {
        if (instance == null) {
            synchronized (SubAndArticlesService.class) {
                if (instance == null) {
                    instance = new SubAndArticlesService();
                }
            }
        }
        return instance;
    }

    /**
     * Fetches the subscribed columns for the given uid. The listener may be null because every
     * callback is guarded. Unlike the paged overload, this one neither reads nor writes the cache.
     */
    public Call SubAndArticleDate(String uid, final CallBackListener callBackListener) {
        if (null != callBackListener) {
            callBackListener.onStart("");
        }
        Call call = ApiSubmitSubscribe.getInstance().getNewsDetail(
                getPriseUrl(uid));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Success needs a non-null Response with a 2xx status and a non-null body;
                // anything else, including a 2xx with no body, ends in onFail("").
                if (null != response && response.isSuccessful()) {
                    if (null != response.body() && null != response.body().toString()) {
                        if (null != callBackListener) {
                            callBackListener.onSuccess(response.body().toString());
                        }
                    } else {
                        if (null != callBackListener) {
                            callBackListener.onFail("");
                        }
                    }
                } else {
                    if (null != callBackListener) {
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (null != callBackListener) {
                    callBackListener.onFail("");
                }
            }
        });
        return call;
    }


    /**
     * Shared by every call on the singleton. The paged overload keeps a single key,
     * "WeMediaSubscribe", in it, so each successful page overwrites the previously stored one.
     */
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);

    /**
     * Fetches one page of subscribed articles; rowNumber and lastFileID go into the query
     * unchanged. With a non-null listener, each network outcome produces exactly one onSuccess or
     * onFail.
     */
    public Call SubAndArticleDate(String rowNumber, String lastFileID, final CallBackListener callBackListener) {
        if (null != callBackListener) {
            callBackListener.onStart("");
        }
        boolean isLoadLocal = false;//是否鉴定加载本地
        String SubmitGetColumnsJson = "";//本地存储
        if (null != SubmitGetColumnsJson && !TextUtils.equals("", SubmitGetColumnsJson)) {
            if (null != callBackListener) {
                isLoadLocal = true;
                callBackListener.onSuccess(SubmitGetColumnsJson);
            }
        }
        // Copied into a final local so the anonymous callback can read it; while it is true, none
        // of the network outcomes below reaches the listener.
        final boolean finalIsLoadLocal = isLoadLocal;
        Call call = ApiSubmitSubscribe.getInstance().getNewsDetail(
                getPriseUrl(rowNumber, lastFileID));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (null != response && response.isSuccessful()) {
                    if (null != response.body() && null != response.body().toString()) {
                        // Prints the raw body to standard output on every successful page.
                        System.out.println("打印数据--" + response.body().toString());
                        if (null != callBackListener && !finalIsLoadLocal) {
                            // The body is stored before the listener is notified, so a later
                            // failed page request can fall back to it.
                            mCache.put("WeMediaSubscribe", response.body().toString());
                            callBackListener.onSuccess(response.body().toString());
                        }
                    } else {
                        if (null != callBackListener && !finalIsLoadLocal) {
                            // A 2xx with no body delivers the last stored page as a success, which
                            // may be an older page than the one requested; onFail is used only
                            // when nothing is stored.
                            String SubmitGetColumnsJson = mCache.getAsString("WeMediaSubscribe");//本地存储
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
                        // An error status uses the same fallback: the stored page if present,
                        // otherwise onFail("").
                        String SubmitGetColumnsJson = mCache.getAsString("WeMediaSubscribe");//本地存储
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
                    // Transport errors arrive here instead of onResponse and take the same
                    // stored-page fallback.
                    String SubmitGetColumnsJson = mCache.getAsString("WeMediaSubscribe");//本地存储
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
     * 获得真正的url
     */
    public String getPriseUrl(String uid) {
        // The query carries the uid as given, with no URL encoding, plus the cid read from the
        // weCid string resource.
        return "http://203.0.113.1/api/getMySubscribeColumn?uid=" + uid + "&cid=" + ReaderApplication.getInstace().getResources().getString(R.string.weCid);
    }

    /**
     * 获得真正的url  分页
     */
    public String getPriseUrl(String rowNumber, String lastFileID) {
        // For example, rowNumber "20" and lastFileID "0" append "&rowNumber=20&lastFileID=0" after
        // the cid parameter.
        return "http://203.0.113.1/api/getAllSubscribeArticle?cid=" + ReaderApplication.getInstace().getResources().getString(R.string.weCid) + "&rowNumber=" + rowNumber + "&lastFileID=" + lastFileID;
    }
}
