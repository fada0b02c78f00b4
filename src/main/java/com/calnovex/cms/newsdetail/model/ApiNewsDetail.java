/*
 * Lazily created singleton that builds Retrofit calls for news detail pages: a plain GET, a
 * download GET and a POST of like data. getInstance uses double-checked locking on a volatile
 * instance. Each request method rebuilds the shared static client through ApiGenerator before it
 * creates the call, so the client made in getInstance is replaced on every request. Calls are
 * returned without being run, and the caller enqueues or executes them.
 */
package com.calnovex.cms.newsdetail.model;

import com.calnovex.cms.core.network.api.ApiGenerator;
import com.calnovex.cms.core.network.api.BaseApiInterface;
import com.calnovex.cms.util.Loger;

import java.util.HashMap;

import retrofit2.Call;

public class ApiNewsDetail {
    private static BaseApiInterface baseApiInterface;
    private static volatile ApiNewsDetail instance;

    private ApiNewsDetail() {

    }

    public static ApiNewsDetail getInstance() {
        if (instance == null) {
            synchronized (ApiNewsDetail.class) {
                if (instance == null) {
                    instance = new ApiNewsDetail();
                    baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                }
            }
        }
        return instance;
    }


    /**
     * The returned Call is untyped; LivingDetailService, for one, enqueues it and reads the body
     * with toString.
     */
    public Call getNewsDetail(String urlParams) {
        Loger.i("getNewsDetail", "--getNewsDetail--urlParams:" + urlParams);
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.simpleGetMethod(urlParams);
    }  public Call getNewsDetailFile(String urlParams) {
        Loger.i("getNewsDetail", "--getNewsDetail--urlParams:" + urlParams);
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.downloadGetMethod(urlParams);
    }


    //提交点赞信息
    public Call getPriseDetail(String urlParams, HashMap priseContent) {
        // The map is passed as the POST body, and no header argument is sent.
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.PostMethodNoHeader(urlParams, priseContent);
    }


}
