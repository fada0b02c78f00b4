/*
 * Shows an external link in an embedded WebView, along with a close icon, a loading spinner and a
 * tap-to-retry error layout. The URL and a fallback title come from the launch extras. The inner
 * WebViewClient routes each navigation: download links open in an outside viewer, a login-check
 * scheme triggers login or posts user data to the page, and http(s) links stay in this view. The
 * mInited and mNetworkError flags are shared between the error and page-finished callbacks and the
 * retry click, and they decide whether the page or the error layout is visible. isLoginReturn ties
 * a login launched from the page to onResume, which then pushes the account into the page's
 * JavaScript.
 */
package com.calnovex.cms.home.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.grrb.news.R;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.base.WebViewBaseActivity;
import com.calnovex.cms.common.WebViewCustomChromeClient;
import com.calnovex.cms.common.WebViewCustomClient;
import com.calnovex.cms.digital.utils.ViewUtil;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.newsdetail.LinkWebViewActivity;
import com.calnovex.cms.util.BitmapUtil;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.VertifyUtils;

/**
 * 打开外部链接
 */
public class HomeWebViewOutActivity extends WebViewBaseActivity {

    /**
     * URL from the "url" extra; it can be null if the extra is absent, which is why initView
     * checks it before use.
     */
    private String m_url;
    private String thisColumnName;
    @Bind(R.id.img_right_submit)
    ImageView imgRightSubmit;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @Bind(R.id.fl_home_webview_activity)
    FrameLayout flHomeWebviewActivity;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    /**
     * Becomes true after the first page finishes with no network error recorded; from then on,
     * every later page finish shows the WebView.
     */
    private boolean mInited = false;
    /**
     * Set only for host-lookup, timeout and connect errors, and cleared only by the retry click.
     */
    private boolean mNetworkError = false;

    /**
     * Set when the page asks for a login check, so that onResume can send user info once the login
     * screen closes.
     */
    private boolean isLoginReturn = false;// 是否由登录页面返回

    @OnClick({R.id.img_right_submit, R.id.layout_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_right_submit:
                finish();
                break;
            // A tap on the error layout starts a retry, unless ViewUtil reports it as a fast
            // double click, in which case it is dropped. The retry clears both flags before
            // reloading so that onPageFinished can mark the load as initialised again.
            case R.id.layout_error:
                if (ViewUtil.isFastDoubleClick()) {

                } else {
                    mNetworkError = false;
                    mInited = false;
                    initData();
                    showError(false);
                }
                break;
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        thisColumnName = extras.getString("columnName");
        m_url = extras.getString("url");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.home_service_webview_activity;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return " ";
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        setSwipeBackEnable(false);
        // The page is always fetched from the network instead of the WebView cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        imgRightSubmit.setVisibility(View.VISIBLE);
        Drawable tintDrawable = BitmapUtil.tintDrawable(getResources().getDrawable(R.drawable.icon_close),
                ColorStateList.valueOf(getResources().getColor(R.color.toolbar_icon_bg)));
        imgRightSubmit.setImageDrawable(tintDrawable);


        // App cache is turned off only for a non-null URL that lacks this substring; any other URL
        // keeps the WebView's default setting.
        if (m_url != null && !m_url.contains("newaircloud")) {
            webView.getSettings().setAppCacheEnabled(false);
        }
        webView.setWebViewClient(new HomeWebViewClient());
        webView.setWebChromeClient(new HomeWebChromeClient());
        // The WebView is attached to the container, and onDestroy removes it again before
        // destroying it.
        flHomeWebviewActivity.addView(webView);

    }

    @Override
    protected void initData() {
        webView.loadUrl(m_url);

    }

    private class HomeWebViewClient extends WebViewCustomClient {
        private HomeWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext());
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            boolean t_bool = true;
            super.shouldOverrideUrlLoading(webView, url);
            Loger.i(TAG_LOG, TAG_LOG + "-shouldOverrideUrlLoading-url-" + url);

            if (!StringUtils.isBlank(url) && VertifyUtils.isDownloadFile(VertifyUtils.getURLExtensionName(url))) {//下载文件
                Uri uri = Uri.parse(url);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(i);
            } else if (url.toLowerCase().startsWith("checkuserlogin")) {
                // The flag is set before the branch, so onResume re-posts user info even on the
                // logged-in path, unless the posting runnable has already cleared it.
                isLoginReturn = true;
                Account userData = getAccountInfo();
                if (userData == null) {
                    // 未登录，则跳转登录
                    Intent t_intent = new Intent();
                    t_intent.setClass(mContext, NewLoginActivity.class);
                    Bundle t_Bundle = new Bundle();
                    // The "isdetail" extra is read by the login screen and is passed as true here.
                    t_Bundle.putBoolean("isdetail", true);
                    t_intent.putExtras(t_Bundle);
                    startActivity(t_intent);
                } else {
                    postUserInfoToHtml();
                }
            } else if (!StringUtils.isBlank(url) && (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url))) {
                HomeWebViewOutActivity.this.webView.loadUrl(url);
            } else {
                t_bool = false;
            }
            return t_bool;
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            showError(true);
            if (errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_TIMEOUT || errorCode == WebViewClient.ERROR_CONNECT) {
                mNetworkError = true;
            }
            Loger.e("onReceivedError1 ", errorCode + " : " + failingUrl);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {

            String title = webView.getTitle();
            // A blank title, or one that is itself a URL, is replaced by the column name from the
            // extras.
            if (StringUtils.isBlank(title) || StringUtils.isURL(webView.getTitle())) {//自定义标题
                setTitle(thisColumnName);
            } else {
                setTitle(webView.getTitle());
            }
            // For example, after a DNS failure mNetworkError is true, so mInited stays false and
            // the error layout remains; after a clean load mInited becomes true and the page is
            // shown.
            if (!mInited && !mNetworkError) {
                mInited = true;
            }
            if (mInited) {
                showError(false);
            } else {
                showError(true);
            }
        }
    }

    private class HomeWebChromeClient extends WebViewCustomChromeClient {

        private HomeWebChromeClient() {
            super(HomeWebViewOutActivity.this);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The spinner stays visible until progress reaches exactly 100.
            if (newProgress == 100) {
                contentInitProgressbar.setVisibility(View.GONE);
            } else {
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs when the activity comes back, for example from the login screen opened by a login
        // check. The flag is cleared afterwards so a later resume does not post again.
        if (isLoginReturn) {
            postUserInfoToHtml();
            isLoginReturn = false;
        }
        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * Does nothing when there is no account. Otherwise, on the UI thread, it checks the current
     * URL with LinkWebViewActivity.isTrustedPage and, if that passes, calls the page's
     * postUserInfo JavaScript function with the account data and the password stored in the
     * "user_info" preferences.
     */
    private void postUserInfoToHtml() {
        final Account userData = getAccountInfo();
        if (userData != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // This clears the flag here so that onResume does not send the data a second
                    // time.
                    isLoginReturn = false;
                    if (!LinkWebViewActivity.isTrustedPage(webView.getUrl())) {
                        return;
                    }
                    SharedPreferences sp = mContext.getSharedPreferences("user_info", mContext.MODE_PRIVATE);
                    String password = sp.getString("password", "0");
                    webView.loadUrl("javascript: postUserInfo('" + Account.getPostUserInfo(userData, password) + "')");
                }
            });
        }
    }

    /**
     * error 页面显示
     *
     * @param isShowError
     */
    public void showError(boolean isShowError) {
        // The error layout and the WebView container are toggled in opposite directions, so only
        // one of them is visible at a time.
        if (isShowError) {
            layoutError.setVisibility(View.VISIBLE);
            flHomeWebviewActivity.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flHomeWebviewActivity.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent before destroy(), and the field is then set to
        // null so that onResume's null check skips it.
        if (flHomeWebviewActivity != null) {
            flHomeWebviewActivity.removeView(webView);
        }
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }
}
