/*
 * Connects the splash view to the configuration service. initialized starts the load and shows
 * loading on start. When the load ends, the presenter hides the loading indicator and either hands
 * a parsed ConfigResponse to the view or shows an error. Results reach the view only while
 * isViewAlive holds; loadConfigData does nothing.
 */
package com.calnovex.cms.welcome.welcomdemo.p;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.calnovex.cms.welcome.beans.ConfigResponse;
import com.calnovex.cms.welcome.welcomdemo.m.CallBackListener;
import com.calnovex.cms.welcome.welcomdemo.m.WelcomServiceDemo;
import com.calnovex.cms.welcome.welcomdemo.v.SplashViewDemo;

/**
 * 启动页逻辑层实现
 */
public class SplashPresenterlmplDemo implements SplashPersenterDemo {
    /**
     * Used only to check whether the hosting Activity is finishing.
     */
    Context context=null;
    /**
     * 视图层
     */
    SplashViewDemo splashViewDemo=null;

    /**
     * Either argument may be null: a null view makes every callback a no-op, and a context that is
     * not an Activity always counts as alive.
     */
    public SplashPresenterlmplDemo(Context context, SplashViewDemo splashViewDemo ){
         this.context =context;
         this.splashViewDemo = splashViewDemo;
    }

    @Override
    public void loadConfigData() {

    }

    @Override
    public void initialized() {
        WelcomServiceDemo.getInstance().loadConfig(new CallBackListener<String>() {
            @Override
            public void start() {
                   // Only a null check here, so start still reaches a view whose Activity is
                   // finishing.
                   if(splashViewDemo!=null){    splashViewDemo.ShowLoading();}
            }
            @Override
            public void onSuccess(String o) {
               // With no view attached, or its screen finishing, the result is dropped.
               if(isViewAlive()){
                    splashViewDemo.HideLoading();
                    // A null or empty result hides the loading indicator but gives the view
                    // neither data nor an error.
                    if(o!=null && !TextUtils.equals("",o)){
                        ConfigResponse cr =ConfigResponse.objectFromData(o);
                        splashViewDemo.loadSplashData(cr);

                    }
                   }
            }
            @Override
            public void onFail(String o) {
                if(isViewAlive()){
                    splashViewDemo.HideLoading();
                    splashViewDemo.ShowError("");
                }
            }
        });
    }

    private boolean isViewAlive() {
        if (splashViewDemo == null) {
            return false;
        }
        // A plain Context yields true; an Activity yields false once finish has been called on it.
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }

}
