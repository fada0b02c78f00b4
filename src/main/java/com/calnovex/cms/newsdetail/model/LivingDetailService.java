/*
 * Singleton that fetches live-page data from a URL and reports the result through a
 * CallBackListener. onStart is called synchronously before the request is queued. The body's
 * toString then goes to onSuccess, or onFail is called with an empty message. The constructor
 * creates an ACache on the application context and exposes it as mCache.
 */
package com.calnovex.cms.newsdetail.model;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.digital.model.CallBackListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LivingDetailService {
    private static volatile LivingDetailService instance;
    public ACache mCache;

    private LivingDetailService() {
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    public static LivingDetailService getInstance() {
        if (instance == null) {
            synchronized (NewsDetailService.class) {
                if (instance == null) {
                    instance = new LivingDetailService();
                }
            }
        }
        return instance;
    }


    /**
     * The listener may be null; every callback is guarded.
     */
    public void getLivingData(String urlString,final CallBackListener callBackListener) {
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        Call call= ApiNewsDetail.getInstance().getNewsDetail(urlString);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx response or a null response ends in onFail("").
                if (response != null && response.isSuccessful()) {
                    // A successful response with a null body also ends in onFail("").
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            callBackListener.onSuccess(response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail("");
                        }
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

    }

}
