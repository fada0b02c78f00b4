/*
 * Shows one page from an intent URL in a WebView inside a frame, with a spinner while loading and
 * an error panel on failure. initView installs the page and chrome clients and attaches the
 * WebView, initData loads the URL, and the client callbacks drive the spinner, error panel and
 * title through the shared mInited and mNetworkError flags. A checkuserlogin link either opens the
 * login screen, after which onResume pushes user info into the page, or pushes it at once. The
 * back key and toolbar back walk the WebView history before finishing.
 */
package com.calnovex.cms.home.ui.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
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
import com.calnovex.cms.newsdetail.LinkWebViewActivity;
import com.calnovex.cms.util.BitmapUtil;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.VertifyUtils;

public class HomeServiceWebViewActivity extends WebViewBaseActivity {

    private String m_url;
    private String thisColumnName;
    @Bind(R.id.img_right_submit)
    ImageView imgRightSubmit;
    @Bind(R.id.fl_home_webview_activity)
    FrameLayout flHomeWebviewActivity;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;

    /**
     * Becomes true at the first page finish without a network error; once true, onPageFinished
     * hides the error panel even after later failures.
     */
    private boolean mInited = false;
    /**
     * Set by onReceivedError for codes -6, -8 and -2; while it is set, the first onPageFinished
     * leaves the error panel showing.
     */
    private boolean mNetworkError = false;

    private boolean isLoginReturn = false;     //是否后台登录之后返回当前页面

    @OnClick({R.id.img_right_submit, R.id.layout_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_right_submit:
                finish();
                break;
            case R.id.layout_error:
                // Retry resets both flags so the next onPageFinished can mark the page loaded,
                // reloads m_url and hides the panel at once; a fast repeat tap is skipped.
                if (!ViewUtil.isFastDoubleClick()) {
                    mNetworkError = mInited = false;
                    initData();
                    showError(false);
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        thisColumnName = extras.getString("columnName");
        m_url = extras.getString("url");
        Loger.i(TAG_LOG, TAG_LOG + "-m_url-" + m_url);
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
        return thisColumnName;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        setSwipeBackEnable(false);
        imgRightSubmit.setVisibility(View.VISIBLE);
        imgRightSubmit.setImageDrawable(BitmapUtil.tintDrawable(getResources().getDrawable(R.drawable.icon_close), ColorStateList.valueOf(getResources().getColor(R.color.toolbar_icon_bg))));
        // Switches the app cache off for URLs lacking the substring checked below; with a null URL
        // the setting is left unchanged.
        if (m_url != null) {
            if (!m_url.contains("newaircloud")) {
                webView.getSettings().setAppCacheEnabled(false);
            }
        }
        // Installs the page client, which drives the spinner, error panel and link handling, and
        // the chrome client, which drives the title and spinner.
        webView.setWebViewClient(new HomeWebViewClient(ReaderApplication.getInstace().getApplicationContext()));
        webView.setWebChromeClient(new HomeWebChromeClient());
        flHomeWebviewActivity.addView(webView);

        ImageView imgLeftNavagationBack = ButterKnife.findById(this, R.id.img_left_navagation_back);
        imgLeftNavagationBack.setImageDrawable(BitmapUtil.tintDrawable(getResources().getDrawable(R.drawable.ic_title_return), ColorStateList.valueOf(getResources().getColor(R.color.toolbar_icon_bg))));		//标题返回按钮
        imgLeftNavagationBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toolbar back walks back through WebView history and finishes only when none is
                // left, matching onKeyDown.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        webView.loadUrl(m_url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after a checkuserlogin link set the flag, so user info is sent on return from
        // the login screen once an account exists.
        if (isLoginReturn) {
            postUserInfoToHtml();     //是否后台登录之后返回当前页面
            isLoginReturn = false;
        }
        webView.onResume();
    }

    private void postUserInfoToHtml() {
        final Account account = getAccountInfo();
        if (account != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isLoginReturn = false;
                    // Returns early unless LinkWebViewActivity.isTrustedPage accepts the page's
                    // current URL, so the javascript call below runs only for accepted pages.
                    if (!LinkWebViewActivity.isTrustedPage(webView.getUrl())) {
                        return;
                    }
                    // Reads the stored password entry from the user_info preferences, falling back
                    // to "0", and passes it with the account to Account.getPostUserInfo; the
                    // result is placed inside single quotes as the argument to the page's
                    // postUserInfo function.
                    String passwordMD5 = mContext.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("password", "0");
                    webView.loadUrl("javascript: postUserInfo('" + Account.getPostUserInfo(account, passwordMD5)
                            + "')");

                }
            });
        }
    }

    public void showError(boolean isShowError) {
        if (isShowError) {
            layoutError.setVisibility(View.VISIBLE);
            flHomeWebviewActivity.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flHomeWebviewActivity.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with history goes back one page and consumes the key; back without history
        // finishes; every case that does not go back returns false.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack(); //goBack()表示返回WebView的上一页面
            return true;
        } else if ((keyCode == KeyEvent.KEYCODE_BACK) && !webView.canGoBack()) {
            finish();//退出
        }

        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (flHomeWebviewActivity != null) {
            flHomeWebviewActivity.removeView(webView);
        }

        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    private class HomeWebViewClient extends WebViewCustomClient {

        private HomeWebViewClient(Context context) {
            super(context);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Shows the spinner on every page start; onProgressChanged hides it once progress
            // reaches 100.
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The superclass result is ignored and the local flag decides. Branches are tried in
            // order: a URL whose extension counts as a download goes to an external ACTION_VIEW
            // activity, any URL starting with http (which covers https) loads in this WebView, and
            // a checkuserlogin link is handled in the app; anything else returns false and the
            // WebView handles it.
            super.shouldOverrideUrlLoading(view, url);
            Loger.i(TAG_LOG, TAG_LOG + "-shouldOverrideUrlLoading-" + "url-" + url);
            boolean flag = false;
            if (!StringUtils.isBlank(url) && VertifyUtils.isDownloadFile(VertifyUtils.getURLExtensionName(url))) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                flag = true;
            } else if (!StringUtils.isBlank(url) && (url.startsWith("http") || url.startsWith("https"))) {
                webView.loadUrl(url);
                flag = true;
            } else if (url.toLowerCase().startsWith("checkuserlogin")) {
                flag = true;
                // Set before either branch so onResume posts user info after the login screen; in
                // the account branch the runnable in postUserInfoToHtml clears it again.
                isLoginReturn = true;
                if (getAccountInfo() == null) {
                    Intent intent = new Intent();
                    intent.setClass(HomeServiceWebViewActivity.this, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    postUserInfoToHtml();
                }
            }
            return flag;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            showError(true);
            // Example: a failed first load with code -2 sets mNetworkError, so onPageFinished
            // keeps mInited false and the panel stays; with code -1 the flag stays clear, and
            // onPageFinished marks the page loaded and hides the panel shown here.
            if (errorCode == -6 || errorCode == -8 || errorCode == -2) {
                mNetworkError = true;
            }
            Loger.e("onReceivedError1 ", errorCode + " : " + failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (!mInited && !mNetworkError) {
                mInited = true;
            }
            if (mInited) {
                showError(false);
            } else {
                showError(true);
            }
            // The page title replaces the toolbar title even when a column name was given, unless
            // it is blank or looks like a URL.
            if (!StringUtils.isBlank(view.getTitle()) && !StringUtils.isURL(view.getTitle())) {
                HomeServiceWebViewActivity.this.setTitle(view.getTitle());
            }
        }
    }

    private class HomeWebChromeClient extends WebViewCustomChromeClient {

        private HomeWebChromeClient() {
            super(HomeServiceWebViewActivity.this);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The received title is used only when no column name came in the extras.
            if (StringUtils.isBlank(thisColumnName)) {
                HomeServiceWebViewActivity.this.setTitle(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            if (progress == 100) {
                contentInitProgressbar.setVisibility(View.GONE);
            } else {
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }
        }

    }
}
