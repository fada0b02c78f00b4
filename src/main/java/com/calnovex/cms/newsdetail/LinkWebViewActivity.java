/*
 * Shows a linked web page in a WebView placed inside a frame, with a loading indicator, an error
 * layout that retries on tap, back navigation through page history, and a share button. Extras
 * give the URL, title, share flag and id; initView attaches the WebView and its two clients, and
 * initData loads the URL. The page client's callbacks flip between the error layout and the page
 * using the mInited and mNetworkError flags, which the retry tap resets. Links that contain
 * "checkuserlogin" start a login round trip: isLoginReturn is set, and onResume later sends the
 * account to the page if its host matches the header URL.
 */
package com.calnovex.cms.newsdetail;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.grrb.news.R;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.base.WebViewBaseActivity;
import com.calnovex.cms.common.WebViewCustomChromeClient;
import com.calnovex.cms.common.WebViewCustomClient;
import com.calnovex.cms.digital.utils.ViewUtil;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.sharesdk.HeaderUrlUtils;
import com.calnovex.cms.sharesdk.ShareAndBusnessUtils;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.VertifyUtils;

public class LinkWebViewActivity extends WebViewBaseActivity {
    private String url;
    private String newsTitle, imageUrl, articleType, isHasShare;
    private String TAG = "LinkWebViewActivity";
    @Bind(R.id.
            fl_web_view)
    FrameLayout flWebView;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView contentInitProgressbar;

    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.img_close)
    ImageView imgClose;
    @Bind(R.id.img_right_submit)
    ImageView img_right_submit;

    private boolean mInited = false;
    /**
     * Set only for timeout, host lookup and connect errors; while true, a finished page cannot
     * count as the first successful load.
     */
    private boolean mNetworkError = false;
    private boolean isShowShare = true;
    /**
     * Appended to the header URL to form the shared link.
     */
    private int theNewsID;

    @OnClick({R.id.img_close, R.id.img_left_navagation_back, R.id.img_right_submit, R.id.layout_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.img_left_navagation_back:
                // The back arrow walks the page history first and closes the screen only when
                // there is no earlier page.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.img_right_submit:
                shareShow();
                break;
            case R.id.layout_error:
                // Clearing both flags before reloading lets the next onPageFinished count the
                // retry as a first load; a fast second tap is ignored.
                if (!ViewUtil.isFastDoubleClick()) {
                    mNetworkError = false;
                    mInited = false;
                    initData();
                }
                break;
        }

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing "isShowShare" extra reads as false, which hides the share button, and a
        // missing "fileId" extra reads as 0.
        url = extras.getString("url");
        newsTitle = extras.getString("title");
        isShowShare = extras.getBoolean("isShowShare");
        theNewsID = extras.getInt("fileId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.link_webview_activity;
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
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

    }

    private void initWindows() {
        // On Lollipop and later, the status bar is drawn in the theme color and content is laid
        // out beneath it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.theme_color_other));
        }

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
    protected boolean toggleOverridePendingTransitionStart() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        setSwipeBackEnable(false);
        if (isHasShare != null && isHasShare.equals("false")) {
            img_right_submit.setVisibility(View.INVISIBLE);
        } else {
            img_right_submit.setVisibility(View.VISIBLE);
        }
        // This runs after the isHasShare branch, so the isShowShare extra sets the final
        // visibility.
        img_right_submit.setVisibility(isShowShare ? View.VISIBLE : View.INVISIBLE);

        // The WebView must sit in the frame before initData loads into it, and onDestroy removes
        // it again.
        flWebView.addView(webView);

        if (url != null && !url.contains("newaircloud"))// 非newaircloud的链接不使用缓存
            webView.getSettings().setAppCacheEnabled(false);
        webView.setWebViewClient(new LinkWebViewClient());
        webView.setWebChromeClient(new LinkWebChromeClient());
    }

    @Override
    protected void initData() {
        Loger.i(TAG, TAG + "-url-:" + url);
        webView.loadUrl(url);
    }

    /**
     * 显示错误页面
     */
    public void showError(boolean isShowError) {
        if (isShowError) {
            layoutError.setVisibility(View.VISIBLE);
            flWebView.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flWebView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set when a login link was intercepted, so the account goes to the page once after
        // returning from the login screen.
        if (isLoginReturn) {// 登录后返回，通知H5
            postUserInfoToHtml();
            isLoginReturn = false;
        }
        img_right_submit.setClickable(true);

        webView.onResume();

    }

    private boolean isLoginReturn = false;

    /**
     * Does nothing when no account is stored; otherwise, on the UI thread, it sends the account to
     * a postUserInfo function in the page as a javascript: URL, using the stored password (or "0"
     * if none is stored).
     */
    private void postUserInfoToHtml() {
        Account account = getAccountInfo();
        if (account != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isLoginReturn = false;
                    // The account is sent only when the page currently shown has the same host as
                    // the header URL.
                    if (!isTrustedPage(webView.getUrl())) {
                        return;
                    }

                    SharedPreferences preference = getSharedPreferences(
                            "user_info",
                            MODE_PRIVATE);
                    String loginPwd = preference.getString("password", "0");

                    String postUserInfoJs = "javascript: postUserInfo('" + Account.getPostUserInfo(account, loginPwd) + "')";
                    Loger.i(TAG_LOG, TAG_LOG + ",postUserInfo");
                    webView.loadUrl(postUserInfoJs);
                }
            });
        }
    }


    /**
     * Compares hosts without regard to case, so any scheme or path on a page whose host matches
     * the header URL passes, while a blank URL, a blank header URL or a URL without a host fails.
     */
    public static boolean isTrustedPage(String pageUrl) {
        String headerUrl = HeaderUrlUtils.getInstance().getHeaderUrl();
        if (StringUtils.isBlank(pageUrl) || StringUtils.isBlank(headerUrl)) {
            return false;
        }
        String host = Uri.parse(pageUrl).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(headerUrl).getHost());
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes one page back and consumes the key; with no history it finishes and still
        // returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && !webView.canGoBack()) {
            finish();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its frame and its cache and history are cleared before
        // destroy.
        super.onDestroy();
        if (flWebView != null) {
            flWebView.removeAllViews();
            flWebView.destroyDrawingCache();
        }
        webView.destroyDrawingCache();
        webView.clearCache(true);
        webView.clearHistory();
        webView.removeAllViews();
        webView.destroy();
        System.gc();
    }

    /**
     * 监听WebView调用状况
     */
    private class LinkWebViewClient extends WebViewCustomClient {
        private LinkWebViewClient() {
            // Uses the application context rather than the activity.
            super(ReaderApplication.getInstace().getApplicationContext());

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The method always returns true, so the WebView never loads a link by itself; http
            // and https links are loaded through the explicit loadUrl below.
            super.shouldOverrideUrlLoading(view, url);
            if (!StringUtils.isBlank(url)) {
                String extensionName = VertifyUtils.getURLExtensionName(url);
                // A link whose extension marks a download is handed to another app through
                // ACTION_VIEW; if it is http or https, it is also loaded in the page.
                if (VertifyUtils.isDownloadFile(extensionName)) {
                    Uri fileUri2 = Uri.parse(url);
                    Intent intent2 = new Intent(Intent.ACTION_VIEW, fileUri2);
                    startActivity(intent2);
                }
            }
            if ((url.startsWith("http://") || url.startsWith("https://"))) {
                webView.loadUrl(url);
            } else if (!(url.startsWith("http://") || url.startsWith("https://")) && url.toLowerCase().contains("checkuserlogin")) {
                if (getAccountInfo() == null) {
                    isLoginReturn = true;

                    Intent intent = new Intent();
                    intent.setClass(LinkWebViewActivity.this, NewLoginActivity.class);
                    //再进行传递参数
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {//用户存在，通知H5
                    isLoginReturn = true;
                    postUserInfoToHtml();
                }
            }

            return true;
        }

        ;

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The error layout appears for any error, but only the three network codes stop the
            // next finished page from clearing it.
            showError(true);
            if (errorCode == WebViewClient.ERROR_TIMEOUT || errorCode == WebViewClient.ERROR_HOST_LOOKUP
                    || errorCode == WebViewClient.ERROR_CONNECT) {
                mNetworkError = true;
            }

            Loger.e("onReceivedError1 ", errorCode + " : " + failingUrl);

        }


        @Override
        public void onPageFinished(WebView view, String url) {
            // For example, a first load that ends without error sets mInited and shows the page. A
            // first load that times out leaves mInited false, so the error layout stays. After a
            // successful first load, any later finish shows the page again.
            if (!mInited && !mNetworkError) {
                mInited = true;
            }
            if (mInited) {
                showError(false);
            } else {
                showError(true);
            }
            if (webView.canGoBack()) {
            }
        }


    }

    private class LinkWebChromeClient extends WebViewCustomChromeClient {
        private LinkWebChromeClient() {
            super(LinkWebViewActivity.this);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            // The indicator stays visible until progress reaches exactly 100.
            if (newProgress == 100) {
                contentInitProgressbar.setVisibility(View.GONE);
            } else {
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }

        }

    }

    //分享
    public void shareShow() {
        // Sharing needs a non-empty title and URL; the shared link is the header URL with the
        // fileId appended as text, so an id of 42 adds "42" to its end.
        if (newsTitle != null && !newsTitle.equals("") && url != null && !url.equals("")) {
            ShareAndBusnessUtils.getInstance(this).setBusnessParames("", "", "0", "3");//不需要传递业务参数
            String shareurl = ((HeaderUrlUtils.getInstance().getHeaderUrl()) + theNewsID);
            ShareAndBusnessUtils.getInstance(this).showShare(newsTitle, "", "", imageUrl, shareurl, webView);
        }
    }

}
