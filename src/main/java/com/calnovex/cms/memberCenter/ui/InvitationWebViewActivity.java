/*
 * Shows an invitation-code web page in a WebView under its own title bar. onCreate binds the
 * views, applies the WebView settings and only then calls initData. initData builds the page
 * address from the base url, the device IMEI and a sign made by AES-encrypting "1##" plus that
 * IMEI with key, then loads it. The back image steps back through the WebView history and finishes
 * the activity once there is none left.
 */
package com.calnovex.cms.memberCenter.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.grrb.news.R;
import com.calnovex.cms.BaseActivity;
import com.calnovex.cms.home.presenter.AESCrypt;
import com.calnovex.cms.widget.TypefaceTextView;

import java.security.GeneralSecurityException;

public class InvitationWebViewActivity extends BaseActivity {

    private WebView invitationWeb;
    private TypefaceTextView homeTitle;
    private ImageView img_left_navagation_back;
    private String sign;
    private String key = "YOUR_AES_KEY";
    private String url = "https://invite.example/invitecode.html?siteID=1";
    private String urls;
    private String deviceId = "1##53EB66DD-FD38-44D6-8871-1A24CFE3A3D0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_web_view);
        invitationWeb = findViewById(R.id.invitationWeb);
        homeTitle = findViewById(R.id.tv_home_title);
        img_left_navagation_back = findViewById(R.id.img_left_navagation_back);
        // Settings go in before initData loads the page, so the first load already runs with
        // JavaScript and DOM storage enabled.
        initWebViewSetting();
        initData();
        homeTitle.setText("分享邀请码");
        img_left_navagation_back.setOnClickListener(v -> {
            if (invitationWeb.canGoBack()) {
                invitationWeb.goBack();
            } else {
                finish();
            }
        });
    }

    private void initData() {

        try {
            // If encryption throws, the error is only printed and sign stays null, which the
            // concatenation below writes as the text "null".
            sign = AESCrypt.encrypt(key, "1##" + getIMEI(this));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        // getIMEI is called a second time here to fill the deviceID parameter.
        urls = url + "&deviceID=" + getIMEI(this) + "&sign=" + sign;

        invitationWeb.loadUrl(urls);
    }

    private void initWebViewSetting() {
        WebSettings webSettings = invitationWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            invitationWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setUseWideViewPort(true);
        //自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setBuiltInZoomControls(true);//显示缩放按钮
        webSettings.setDisplayZoomControls(false);
        // 涉及到本地存储
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true); // 设置允许访问文件数据
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
    }

    /**
     * 获取设备的IMEI
     */
    @SuppressLint("MissingPermission")
    public static String getIMEI(Context context) {
        // Same lookup as FeedBackActivity.getIMEI; the phone-state permission still decides at
        // runtime whether the id can be read.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }
}
