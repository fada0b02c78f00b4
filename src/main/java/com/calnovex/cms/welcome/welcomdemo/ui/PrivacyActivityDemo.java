/*
 * Demo screen that plays the splash view role. initData builds the presenter with this activity as
 * both its context and its view, then starts the load. The loading and error callbacks are empty,
 * and loadSplashData only reads the advertisement and Android URL from the response into local
 * variables.
 */
package com.calnovex.cms.welcome.welcomdemo.ui;

import android.os.Bundle;

import com.grrb.news.R;
import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.welcome.beans.ConfigResponse;
import com.calnovex.cms.welcome.welcomdemo.p.SplashPresenterlmplDemo;
import com.calnovex.cms.welcome.welcomdemo.v.SplashViewDemo;

/**
 * 启动页配置加载演示界面
 */
public class PrivacyActivityDemo extends BaseActivity implements SplashViewDemo
    {
    /**
     * 启动页逻辑
     */
    private SplashPresenterlmplDemo splashPresenterlmplDemo;

      @Override
    protected void initView() {

     }
 
      @Override
    protected void initData() {
        // Passing this as the context lets the presenter drop results that arrive after this
        // activity starts finishing.
        splashPresenterlmplDemo = new SplashPresenterlmplDemo(this,this);
        splashPresenterlmplDemo.initialized();
    }

    /**
     * 视图布局ID
     *
     * @return
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_news_view_pager;

    }

    /**
     * 获取Acvtivity间传递的值
     *
     * @param bundle
     */
    @Override
    protected void getBundleExtras(Bundle bundle) {
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return "Demo测试";}

    @Override
    public void ShowLoading() {
    }
    @Override
    public void HideLoading() {

    }
    @Override
    public void ShowError(String errMessage) {}
    @Override
    public void ShowException(String errMessage) {}
    @Override
    public Void ShowNextError() {
        return null;
    }

    @Override
    public void loadSplashData(ConfigResponse configResponse) {

        // String.valueOf turns a null adv into the text "null" instead of throwing.
        String advPath = String.valueOf(configResponse.getAdv());
        String url = configResponse.getAndroidUrl();
    }


}
