/*
 * Shows a digital newspaper page in a WebView and sends every link the user taps to
 * NumberBaoTwoActivity instead of following it in place. initData applies the WebView settings,
 * loads the page address with the current date appended as its t parameter, and then installs the
 * client that intercepts navigation. The top-left back button and the system back key follow the
 * same rule: step back in the WebView history when possible, otherwise close the screen.
 */
package com.calnovex.cms.home.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.grrb.news.R;
import com.calnovex.cms.base.BaseActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 数字报链接
 */
public class EpaperNumActivity extends BaseActivity {
    private WebView webview_epaperNum;
    private TextView tv_home_title;
    private ImageView img_right_submit;
    private ImageView img_right_galley;
    private ImageView rl_left_youzan_back_menu;
    /**
     * getDateString's text is appended directly after "t=", so this value must end with that
     * parameter name.
     */
    String epaperNumUrl = "http://web.app.example/epaper.html?id=1&t=";
    private int urlLength = epaperNumUrl.length();
    private Boolean isShowHomeUrl;


    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_epaper_num;
    }


    @Override
    protected void initView() {
        webview_epaperNum = findViewById(R.id.webview_epaperNum);
        tv_home_title = findViewById(R.id.tv_home_title);
        img_right_submit = findViewById(R.id.img_right_submit);
        img_right_galley = findViewById(R.id.img_right_galley);
        rl_left_youzan_back_menu = findViewById(R.id.rl_left_youzan_back_menu);

        // Same rule as onBackPressed, so both back paths behave alike.
        rl_left_youzan_back_menu.setOnClickListener(v -> {
            if (webview_epaperNum.canGoBack()) {
                webview_epaperNum.goBack();

            } else {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        initWebViewSetting();
        // The title is written straight onto the layout's text view here.
        tv_home_title.setText("数字报");

        System.currentTimeMillis();
        webview_epaperNum.loadUrl(
                epaperNumUrl + getDateString());

        webview_epaperNum.setWebViewClient(new WebViewClient() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Log.e("123", "1111111------网址-------------" + url);
                String Numurl = url;
                Log.e("url--", Numurl);
                Intent numintent = new Intent(EpaperNumActivity.this, NumberBaoTwoActivity.class);

                numintent.putExtra("url", Numurl);
                startActivity(numintent);
                // Returning true stops the WebView from loading the address itself. This page
                // stays on screen, and each tap starts a new NumberBaoTwoActivity with the address
                // in its "url" extra.
                return true;
            }
        });

    }

    private void initWebViewSetting() {
        android.webkit.WebSettings webSettings = webview_epaperNum.getSettings();
        webSettings.setJavaScriptEnabled(true);//与js交互
        webSettings.setUseWideViewPort(true);//打开页面调整页面大小以适应手机屏幕
        webSettings.setLoadWithOverviewMode(true); //缩放至屏幕的大小
        webSettings.setSupportZoom(true); //支持变焦
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false); //隐藏变焦图标
        // LOAD_CACHE_ELSE_NETWORK uses a cached copy whenever one exists, even a stale one.
        // Because the date is part of the address, a new day's address does not match earlier
        // cache entries.
        webSettings.setCacheMode(android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK); //设置缓存模式
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 页面支持自动加载图片，有些图片是异步加载的，这句话告诉WebView，不用等所有图片都加载完整后才显示，能加载多少算多少
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        webSettings.setDomStorageEnabled(true);
    }

    //获取当前日期
    public String getDateString() {
        // getDateInstance uses the default style and the device's default locale, so the same day
        // can produce different t values on devices set to different locales.
        DateFormat dateFormat = SimpleDateFormat.getDateInstance();
        String result = dateFormat.format(new Date());
        return result;
    }


    @Override
    public void onBackPressed() {
        if (webview_epaperNum.canGoBack()) {
            webview_epaperNum.goBack();
        } else {
            finish();
        }
    }
}
