/*
 * Fetches the splash configuration asynchronously and reports progress through a CallBackListener.
 * loadConfig calls start on the calling thread, takes the URL and Call from ApiWelcomDome, and
 * enqueues the Call. When the request finishes, the listener gets onSuccess with the body's string
 * form or onFail with an empty message. The service is a lazily created singleton, and its ACache
 * is opened on the application context when that instance is first built.
 */
package com.calnovex.cms.welcome.welcomdemo.m;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.cache.ACache;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WelcomServiceDemo {


    /**
     * Volatile for the same double-checked locking pattern used in getInstance.
     */
    public  volatile static WelcomServiceDemo welcomServiceDemo;
    public  ACache aCache = ACache.get(ReaderApplication.applicationContext);


    private WelcomServiceDemo() {

    }

    /**
     * 单列模式
     * @return
     */
    public static WelcomServiceDemo getInstance(){
         if(welcomServiceDemo==null){
             synchronized (WelcomServiceDemo.class){
                 if(welcomServiceDemo==null){
                     welcomServiceDemo =  new WelcomServiceDemo();
                 }

             }

         }
         return welcomServiceDemo;
    }





    /**
     * 获取启动画面信息
     */
    public  void loadConfig(CallBackListener callBackListener) {

            // start fires before the request is queued, so a loading state can appear before any
            // result arrives.
            if(callBackListener!=null){
                callBackListener.start();
            }
            Call call = ApiWelcomDome.getInstance().getWelcomConfigUrl(ApiWelcomDome.getInstance().getUrlConfig());
            call.enqueue(new Callback() {
                 @Override
                 public void onResponse(Call call, Response response) {
                     // A non-success status or a null body is reported through onFail.
                     if (response.isSuccessful() && response!=null && response.body()!=null && response.body().toString()!=null) {
                         if (callBackListener != null) {
                             // The listener receives body().toString(), so the text it sees
                             // depends on the body type the client's converter produces.
                             callBackListener.onSuccess( response.body().toString() );
                         }
                     } else if (callBackListener != null) {
                         callBackListener.onFail("");
                     }
                    }
                 @Override
                  public void onFailure(Call call, Throwable t) {
                                            // Transport errors and cancellation end here with the
                                            // same empty message as a non-success status, so the
                                            // listener cannot tell these cases apart.
                                            if (callBackListener != null) {
                                               callBackListener.onFail("");
                                              } }   });

    }
}
