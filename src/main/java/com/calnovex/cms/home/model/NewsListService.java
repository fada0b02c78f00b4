/*
 * Loads a news list for a URL parameter string, handing any cached copy to the listener first and
 * then fetching fresh data through Retrofit. The single instance holds an ACache built from the
 * application context, and every entry is keyed "news_list_" plus the parameters, so the same
 * parameters always read and write the same slot. A listener can receive onStart twice and
 * onSuccess twice, once from the cache and once from the network, so it has to tolerate repeated
 * delivery.
 */
package com.calnovex.cms.home.model;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.util.Loger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsListService {
    public ACache mCache;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile NewsListService instance;

    private NewsListService() {
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    public static NewsListService getInstance() {
        if (instance == null) {
            synchronized (NewsListService.class) {
                if (instance == null) {
                    instance = new NewsListService();
                }
            }
        }
        return instance;
    }

    public void loadNewsList(boolean isRec, boolean loadFirst, final String urlParams, final CallBackListener callBackListener) {
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        String json = mCache.getAsString("news_list_" + urlParams);
        if (json != null && !"null".equalsIgnoreCase(json) && json.length() > 0) {//加载缓存
            // Cached text reaches the listener only when isRec is false and loadFirst is true;
            // otherwise the cache is read but unused, and only the network result arrives.
            if (isRec == false && callBackListener != null && loadFirst) {
                Loger.i("loadNewsList", "loadNewsList-result:" + json);
                callBackListener.onSuccess(json);
            }
        }

        if (callBackListener != null) {
            callBackListener.onStart();
        }

        Call call = ApiNewsList.getInstance().getNewsList(urlParams);

        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        // Only text whose ends look like JSON is cached, yet the listener still
                        // receives the body when this check fails.
                        if (testJson(response.body().toString())) {
                            Loger.i("AAA-loadNewsList", "AAA--loadNewsList:" + response.body().toString());
                            mCache.put("news_list_" + urlParams, response.body().toString());
                        }
                        if (callBackListener != null) {
                            callBackListener.onSuccess(response.body().toString());
                        }
                    } else if (callBackListener != null) {
                        callBackListener.onFail("");
                    }

                } else if (callBackListener != null) {
                    callBackListener.onFail("");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail("");
                }
            }

        });

    }

    /**
     * Looks only at the first and last characters: "{\"a\":1}" passes, while " {}" with a leading
     * space or "[1" fails; the content in between is not checked.
     */
    private boolean testJson(String text) {
        if (text.startsWith("[")) {
            if (text.endsWith("]")) {
                return true;
            } else {
                return false;
            }
        } else if (text.startsWith("{")) {
            if (text.endsWith("}")) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }
}
