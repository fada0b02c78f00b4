/*
 * Wraps a BaseApiInterface client behind a lazy singleton and returns Retrofit Calls that have not
 * yet run: a GET, a download GET and a POST without headers, each given a full URL. Callers
 * enqueue or execute the returned Call themselves.
 */
package com.calnovex.cms.subscription.model;

import com.calnovex.cms.core.network.api.ApiGenerator;
import com.calnovex.cms.core.network.api.BaseApiInterface;
import com.calnovex.cms.newsdetail.model.ApiNewsDetail;
import com.calnovex.cms.util.Loger;

import java.util.HashMap;

import retrofit2.Call;

public class ApiSubmitSubscribe {
   /**
    * Static and reassigned by every request method, so the client made in getInstance is replaced
    * before each request.
    */
   private static BaseApiInterface baseApiInterface;
   private static volatile ApiSubmitSubscribe instance;

   private ApiSubmitSubscribe() {
   }

   public static ApiSubmitSubscribe getInstance() {
      if (instance == null) {
         synchronized (ApiNewsDetail.class) {
            if (instance == null) {
               instance = new ApiSubmitSubscribe();
               baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
            }
         }
      }
      return instance;
   }

   /**
    * Logs the URL, rebuilds the client through ApiGenerator and then returns the simpleGetMethod
    * Call.
    */
   public Call getNewsDetail(String urlParams) {
      Loger.i("getNewsDetail", "--getNewsDetail--urlParams:" + urlParams);
      baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
      Call call = baseApiInterface.simpleGetMethod(urlParams);

      return call;
   }

   public Call getNewsDetailFile(String urlParams) {
      Loger.i("getNewsDetail", "--getNewsDetail--urlParams:" + urlParams);
      baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
      Call call = baseApiInterface.downloadGetMethod(urlParams);
      return call;
   }

   /**
    * Passes the raw HashMap to PostMethodNoHeader as the request parameters; its key and value
    * types are not checked here.
    */
   public Call getPriseDetail(String urlParams,HashMap params) {
      baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
      Call call = baseApiInterface.PostMethodNoHeader(urlParams,  params);
      return call;
   }
}
