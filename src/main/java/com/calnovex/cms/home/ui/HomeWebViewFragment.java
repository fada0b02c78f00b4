/*
 * Shows a web page inside a home tab, choosing at setup between a Youzan mall browser and the
 * inherited webView. A URL on the koudaitong.com or youzan.com domain, or an isYouZan flag of 1,
 * picks the mall browser. Both paths share one swipe-refresh layout, loading indicator and error
 * layout, plus the flags mInited, mNetworkError and isRefreshing. The page clients, the refresh
 * listener and the error-layout click reset and read these flags to decide whether the page or the
 * error view shows. Login requests from pages open NewLoginActivity, and on return the user's
 * details are pushed to the page's JavaScript.
 */
package com.calnovex.cms.home.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.grrb.news.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.youzan.sdk.model.goods.GoodsShareModel;
import com.youzan.sdk.web.bridge.IBridgeEnv;
import com.youzan.sdk.web.event.ShareDataEvent;
import com.youzan.sdk.web.event.UserInfoEvent;
import com.youzan.sdk.web.plugin.YouzanBrowser;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.base.WebViewBaseFragment;
import com.calnovex.cms.common.WebViewCustomChromeClient;
import com.calnovex.cms.common.WebViewCustomClient;
import com.calnovex.cms.digital.utils.ViewUtil;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.newsdetail.LinkWebViewActivity;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.VertifyUtils;
import com.calnovex.cms.widget.CustomYouzanBrowser;
import com.calnovex.cms.widget.ScrollWebView;
import com.calnovex.cms.widget.ScrollWebViewNative;

import org.json.JSONObject;

public class HomeWebViewFragment extends WebViewBaseFragment {

    @Bind(R.id.swiperefresh_webview)
    SwipeRefreshLayout swipeRefreshWebview;
    @Bind(R.id.fl_home_webview)
    FrameLayout flHomeWebview;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView proNewslist;
    @Bind(R.id.imgbtn_webview_back)
    ImageButton imgbtnWebviewBack;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;

    /**
     * Set by the first page finish that saw no network error; while it is false, a finished page
     * shows the error view. It is reset before each reload or navigation.
     */
    private boolean mInited = false;
    /**
     * Set when a load fails with a connect, timeout or host-lookup code; it keeps mInited from
     * being set on the next page finish.
     */
    private boolean mNetworkError = false;
    /**
     * URL reloaded by pull-to-refresh and by the error-layout click. Navigation callbacks
     * overwrite it with the latest URL, so a reload repeats the current page rather than the first
     * one.
     */
    private String m_url;
    private CustomYouzanBrowser youZanWebViewBrowser;
    private int theParentColumnId = 0;
    private int RequestCode = 100;
    protected Boolean ifRefresh = true;

    private ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener;
    /**
     * True only for user-started reloads, so the progress callbacks spin the swipe indicator and
     * showLoading keeps the centre indicator hidden; cleared when a page finishes successfully.
     */
    private boolean isRefreshing = false;//是否在刷新中

    private boolean isYouZan;//是否是有赞商城
    private String homeUrl;//当前webview显示的内容url
    /**
     * Chosen once in initViewsAndEvents; every later branch uses it to pick which browser to
     * drive.
     */
    private boolean isYouzanScoreMall = false;//true,该webview是有赞商城，false，该webview不是有赞商城（内容页）
    /**
     * Set when a page asks for login; onResume then posts the user's details once and clears it.
     */
    private boolean isLoginReturn = false;//是否从login页面返回

    @Override
    protected void getBundleExtras(Bundle extras) {
        // extras must be non-null; a missing url key leaves m_url null.
        m_url = extras.getString("url");
        if (extras.containsKey("thisAttID")){
            theParentColumnId = extras.getInt("thisAttID");
        }
        // isYouZan arrives as a JSON string with an integer isYouZan field. A value of 1 selects
        // the mall browser; any other value, a missing field or unparseable text gives false. A
        // blank or absent string leaves the default false.
        String isYouZanStrKey = extras.getString("isYouZan");
        if (!StringUtils.isBlank(isYouZanStrKey)){
            try {
                JSONObject object = new JSONObject(isYouZanStrKey);
                int value = object.getInt("isYouZan");
                if (value == 1){
                    isYouZan = true;
                } else {
                    isYouZan = false;
                }
            } catch (Exception ex){
                isYouZan = false;
            }
        }
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts login details after returning from the NewLoginActivity started by a
        // checkuserlogin request; the flag is cleared so later resumes do not post again.
        if (isLoginReturn){
            postUserInfoToHtml();
            this.isLoginReturn = false;
        }
        // Forwards resume to the inherited webView when it exists; the mall browser gets no call
        // here.
        if (webView != null){
            webView.onResume();
        }
    }

    /**
     * Does nothing unless getAccountInfo returns an account. The work is posted to the UI thread
     * because it touches the WebView.
     */
    private void postUserInfoToHtml(){
        final Account account = getAccountInfo();
        if (account != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isLoginReturn = false;
                    // Nothing is sent unless LinkWebViewActivity.isTrustedPage accepts the page
                    // now shown.
                    if (!LinkWebViewActivity.isTrustedPage(webView.getUrl())) {
                        return;
                    }
                    String pwd = "0";
                    // The stored password from the user_info preferences, or "0" when none is
                    // stored, goes with the account to Account.getPostUserInfo. The result is
                    // passed to the page's postUserInfo JavaScript function as a single-quoted
                    // string argument.
                    SharedPreferences sharedPreferences = mContext.getSharedPreferences("user_info", Context.MODE_PRIVATE);
                    pwd = sharedPreferences.getString("password", "0");
                    webView.loadUrl("javascript: postUserInfo('" + Account.getPostUserInfo(account, pwd) + "')");
                }
            });
        }
    }

    /**
     * True when the URL is non-blank and contains either mall domain; a null or blank URL gives
     * false.
     */
    private boolean isYouzanScoreMall(String url){
        boolean result = false;
        if (!StringUtils.isBlank(url) && url.contains("koudaitong.com")) {
            result = true;
        } else if (!StringUtils.isBlank(url) && url.contains("youzan.com")) {
            result = true;
        }
        return result;
    }

    @Override
    protected void initViewsAndEvents() {
        Loger.d(TAG_LOG, TAG_LOG + "-initViewsAndEvents-m_url:" + m_url);
        // Either a mall domain in the URL or the isYouZan extra selects the mall browser. m_url
        // must be non-null on this path, since replace is called on it.
        if (isYouzanScoreMall(m_url) || this.isYouZan) {
            // Because the old domain is rewritten first, homeUrl, and so the onPageFinished
            // comparison, uses the youzan.com form.
            m_url = m_url.replace("koudaitong.com", "youzan.com");
            swipeRefreshWebview.setEnabled(true);
            youZanWebViewBrowser = new CustomYouzanBrowser(mContext);
            youZanWebViewBrowser.loadUrl(m_url);
            isYouzanScoreMall = true;
            initYouZanWebView();
            flHomeWebview.addView(youZanWebViewBrowser);

            // The mall browser gets the progress-only chrome client; its page client is set inside
            // initYouZanWebView.
            youZanWebViewBrowser.setWebChromeClient(new HomeYouZanWebChromeClient());
        } else {
            // The base class's setup runs here; the non-mall branch below then configures the
            // inherited webView and loads the URL.
            super.initViewsAndEvents();
        }

        // Saved before any navigation so the mall client can tell the starting page from pages
        // reached afterward.
        this.homeUrl = m_url;//当前webview显示的内容url

        if (!isYouzanScoreMall){
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.requestFocus();
            webView.setWebViewClient(new HomeWebViewClient());
            webView.setWebChromeClient(new HomeWebChromeClient());
            flHomeWebview.addView(webView);
            webView.loadUrl(m_url);
        }

        // The refresh setup also sets the swipe layout's Boolean tag. The scroll listeners read
        // that tag with getTag().toString(), so this call must come before addScrollListener.
        addSwipeReFreshLayoutListener();//下拉刷新监听
        addScrollListener();//滑动监听

        swipeRefreshWebview.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
    }

    private void initYouZanWebView(){
        youZanWebViewBrowser.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        youZanWebViewBrowser.requestFocus();

        // A page share request becomes a plain-text ACTION_SEND intent: the text is the
        // description followed directly by the link, and the subject is the title.
        youZanWebViewBrowser.subscribe(new ShareDataEvent() {
            @Override
            public void call(IBridgeEnv iBridgeEnv, GoodsShareModel data) {
                String content = data.getDesc() + data.getLink();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, content);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, data.getTitle());
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sendIntent.setType("text/plain");
                HomeWebViewFragment.this.startActivity(sendIntent);
            }
        });

        youZanWebViewBrowser.subscribe(new UserInfoEvent() {
            @Override
            public void call(IBridgeEnv iBridgeEnv) {
                // Logged-in users are synced at once. Others are sent to NewLoginActivity with
                // isYouzanLogin set, and the result returns to onActivityResult under
                // REQUEST_LOGIN.
                if (readApp.isLogins) {
                    Loger.i(TAG_LOG, TAG_LOG + "-dennglu-0-");
                    syncYzUser();
                } else {
                    Loger.i(TAG_LOG, TAG_LOG + "-dennglu-1-");
                    Intent intent = new Intent(activity, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isYouzanLogin", true);
                    intent.putExtras(bundle);
                    startActivityForResult(intent,REQUEST_LOGIN);
                }
            }
        });

        youZanWebViewBrowser.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each navigation records the new URL and resets the load flags, so that page's
                // own finish decides whether the error view shows. Returning the superclass result
                // leaves loading to the browser.
                m_url = url;
                mNetworkError = false;
                mInited = false;
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                // Both visibility changes are posted to run after the current UI work rather than
                // being applied inline.
                layoutError.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutError.setVisibility(View.VISIBLE);
                    }
                }, 0);
                flHomeWebview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flHomeWebview.setVisibility(View.GONE);
                    }
                }, 0);
                // In Android's WebViewClient these codes mean connect failure, timeout and host
                // lookup. Only they mark a network error, so other errors still let the next
                // finish mark the page as loaded.
                if (i == -6 || i == -8 || i == -2) {
                    mNetworkError = true;
                }
                Loger.e("onReceivedError1 ", i + " : " + s1);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                m_url = s;
                Loger.i(TAG_LOG, TAG_LOG + "-youZanWebViewBrowser-onPageFinished-homeUrl-" + homeUrl);
                Loger.i(TAG_LOG, TAG_LOG + "-youZanWebViewBrowser-onPageFinished-nowUrl-" + s);
                Loger.i(TAG_LOG, TAG_LOG + "-youZanWebViewBrowser-onPageFinished.pageCanGoBack()-" + youZanWebViewBrowser.pageCanGoBack());
                // HomeActivity.setYouZanWebViewBack gets false on the starting homeUrl and true on
                // any other page. The host must be a HomeActivity, or the cast throws.
                if (!StringUtils.isBlank(s) && homeUrl.equals(s)) {
                    Loger.i(TAG_LOG, TAG_LOG + "-youZanWebViewBrowser-onPageFinished-0----");
                    ((HomeActivity) activity).setYouZanWebViewBack(false);
                } else {
                    Loger.i(TAG_LOG, TAG_LOG + "-youZanWebViewBrowser-onPageFinished-1----");
                    ((HomeActivity) activity).setYouZanWebViewBack(true);
                }

                // Example: a load failing with -2 sets mNetworkError, so mInited stays false here
                // and the error view shows. A clean load sets mInited, hides the error view and
                // ends the refresh state.
                if (!mInited && !mNetworkError){
                    mInited = true;
                }
                if (mInited){
                    showError(false);
                    isRefreshing = false;
                }
                else {
                    showError(true);
                }
            }
        });
    }

    private void syncYzUser() {
        getAccountInfo();
    }

    @Override
    public void onStop() {
        swipeRefreshWebview.getViewTreeObserver().removeOnScrollChangedListener(mOnScrollChangedListener);
        super.onStop();
    }

    public static final int REQUEST_LOGIN = 16;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Loger.i(TAG_LOG, TAG_LOG + "-youzan-onActivityResult-0-");
        // For the login result, success syncs the mall user. Any other result, such as backing
        // out, steps the mall browser back from the page that asked for login.
        if (requestCode == REQUEST_LOGIN) {
            Loger.i(TAG_LOG, TAG_LOG + "-youzan-onActivityResult-1-");
            if (resultCode == Activity.RESULT_OK) {
                Loger.i(TAG_LOG, TAG_LOG + "-youzan-onActivityResult-2-");
                syncYzUser();
            } else {
                Loger.i(TAG_LOG, TAG_LOG + "-youzan-onActivityResult-3-");
                onWebViewBackPressed();//登录后退，webview返回
            }
        } else if (youZanWebViewBrowser != null) {
            Loger.i(TAG_LOG, TAG_LOG + "-youzan-onActivityResult-4-");
            youZanWebViewBrowser.isReceiveFileForWebView(requestCode, data);
        }
    }

    /**
     * Needs the mall browser, which exists only in mall mode. pageGoBack reports whether it
     * stepped back in page history; if it did not, a plain goBack is tried. The return value is
     * pageGoBack's result, not whether goBack moved.
     */
    public boolean onWebViewBackPressed() {
        boolean isCanGoBack = false;
        isCanGoBack = youZanWebViewBrowser.pageGoBack();
        Loger.i(TAG_LOG, TAG_LOG + "-onWebViewBackPressed-youzan-isCanGoBack-" + isCanGoBack);
        if (!isCanGoBack) {//当前页不能后退了
            youZanWebViewBrowser.goBack();
        }
        return isCanGoBack;
    }
    /**
     * Also needs the mall browser to exist.
     */
    public boolean webViewCanGoBack() {
        return youZanWebViewBrowser.pageCanGoBack();
    }

    /**
     * Null unless the fragment is in mall mode.
     */
    public YouzanBrowser getYouZanWebViewBrowser() {
        return youZanWebViewBrowser;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void addSwipeReFreshLayoutListener() {
        swipeRefreshWebview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull marks the reload as user-started, so the progress callbacks keep the
                // swipe spinner running. It also clears the flags so the coming finish decides
                // afresh.
                isRefreshing = true;
                mNetworkError = false;
                mInited = false;
                layoutError.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutError.setVisibility(View.GONE);
                    }
                }, 0);
                // Both the page frame and the error layout stay hidden until onPageFinished shows
                // one of them.
                flHomeWebview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flHomeWebview.setVisibility(View.GONE);
                    }
                }, 0);
                // Reloads m_url in whichever browser initViewsAndEvents chose.
                if (!isYouzanScoreMall){
                    webView.loadUrl(m_url);
                } else {
                    youZanWebViewBrowser.loadUrl(m_url);
                }
            }
        });

        // Tag = true, enable the layout
        swipeRefreshWebview.setTag(true);
    }

    /**
     * swipe layout 滑动监听
     */
    private void addScrollListener(){
        if (youZanWebViewBrowser != null){
            youZanWebViewBrowser.setScrollViewListener(new ScrollWebViewNative.ScrollViewListener() {
                @Override
                public void onScrollChanged(WebView scrollWebViewNative, int x, int y, int oldx, int oldy) {
                    // The swipe layout is enabled only at scroll offset 0, so a pull inside a
                    // scrolled page scrolls the page instead of refreshing. The tag mirrors the
                    // enabled state, so setEnabled is called only on a change. Example: scrolling
                    // to y=120 disables it and sets the tag false; returning to 0 re-enables it.
                    if (y == 0) {
                        if (!Boolean.valueOf(swipeRefreshWebview.getTag().toString())) {
                            swipeRefreshWebview.setEnabled(true);
                            swipeRefreshWebview.setTag(true);
                        }
                    } else {
                        if (Boolean.valueOf(swipeRefreshWebview.getTag().toString())) {
                            swipeRefreshWebview.setEnabled(false);
                            swipeRefreshWebview.setTag(false);
                        }
                    }
                }
            });
        }

        if (webView != null){
            webView.setScrollViewListener(new ScrollWebView.ScrollViewListener() {
                @Override
                public void onScrollChanged(com.tencent.smtt.sdk.WebView scrollWebViewNative, int x, int y, int oldx, int oldy) {
                    // Same rule as the mall listener, applied to the Tencent WebView behind the
                    // inherited webView.
                    Loger.i(TAG_LOG, TAG_LOG + "-ScrollWebView-y-" + y);
                    if (y == 0) {
                        if (!Boolean.valueOf(swipeRefreshWebview.getTag().toString())) {
                            swipeRefreshWebview.setEnabled(true);
                            swipeRefreshWebview.setTag(true);
                        }
                    } else {
                        if (Boolean.valueOf(swipeRefreshWebview.getTag().toString())) {
                            swipeRefreshWebview.setEnabled(false);
                            swipeRefreshWebview.setTag(false);
                        }
                    }
                }
            });
        }
    }

    /**
     * 显示加载失败View
     */
    public void showError(boolean isShowError) {
        // Each branch posts two zero-delay runnables, so the swap happens after the current UI
        // message, in posted order. Visibility changes that callers post afterward override it.
        Loger.i(TAG_LOG, TAG_LOG + "-showError-isShowError-" + isShowError);
        if (isShowError) {// 显示错误view
            layoutError.postDelayed(new Runnable() {
                @Override
                public void run() {
                    layoutError.setVisibility(View.VISIBLE);
                }
            }, 0);
            flHomeWebview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    flHomeWebview.setVisibility(View.GONE);
                }
            }, 0);
        } else {// 隐藏错误view
            layoutError.postDelayed(new Runnable() {
                @Override
                public void run() {
                    layoutError.setVisibility(View.GONE);
                }
            }, 0);
            flHomeWebview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    flHomeWebview.setVisibility(View.VISIBLE);
                }
            }, 0);
        }
    }

    /**
     * Page client for the inherited webView: sends special URLs out of the page and uses the same
     * finish and error rules as the mall client.
     */
    private class HomeWebViewClient extends WebViewCustomClient {
        private HomeWebViewClient(){
            // Built with the application context from ReaderApplication rather than the fragment's
            // context.
            super(ReaderApplication.getInstace().getApplicationContext());
        }

        @Override
        public void onPageStarted(com.tencent.smtt.sdk.WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
            // The superclass result is ignored; the branches below decide the return value, where
            // true means the page does not load the URL itself.
            super.shouldOverrideUrlLoading(view, url);
            Loger.i(TAG_LOG, TAG_LOG + "-shouldOverrideUrlLoading-url-" + url);
            boolean b = false;
            // Cases are checked in order. A blank URL is swallowed. A URL whose extension
            // VertifyUtils treats as a download goes to an external ACTION_VIEW app. A
            // checkuserlogin prefix, in any case, handles login. Other URLs open inline or in a
            // new activity. Anything else returns false and loads normally.
            if (StringUtils.isBlank(url)) {
                b = true;
            }
            else if (!StringUtils.isBlank(url) && (VertifyUtils.isDownloadFile(VertifyUtils.getURLExtensionName(url)))) {
                Uri uri = Uri.parse(url);
                //调用系统自带的浏览器
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                b = true;
            } else if (url.toLowerCase().startsWith("checkuserlogin")) {
                // Set before either branch so that onResume posts the user's details when the
                // login screen closes; when an account already exists, the details are posted at
                // once.
                isLoginReturn = true;
                if (getAccountInfo() == null) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    postUserInfoToHtml();
                }
                b = true;
            } else if (StringUtils.isURL(url)) {
                // A URL carrying xky_newpage=0 stays in this webView; any other URL opens in
                // HomeWebViewOutActivity, and this page does not navigate.
                if (url.contains("xky_newpage=0")) {
                    webView.loadUrl(url);
                    b = true;
                } else {
                    if (!StringUtils.isBlank(url)) {
                        b = true;
                        Intent intent = new Intent();
                        intent.setClass(activity, HomeWebViewOutActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                        b = true;
                    } else {
                        b = false;
                    }
                }
            }
            return b;
        }

        @Override
        public void onReceivedError(com.tencent.smtt.sdk.WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
            showError(true);
            // showError(true) runs for every error code; only the same three network codes mark a
            // network error.
            if (i == -6 || i == -8 || i == -2) {
                mNetworkError = true;
            }
            Loger.e("onReceivedError1 ", i + " : " + s1);
        }

        @Override
        public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String s) {
            // Same finish rule as the mall client: the first finish without a network error marks
            // the page loaded; otherwise the error view shows.
            if (!mInited && !mNetworkError){
                mInited = true;
            }
            if (mInited){
                showError(false);
                isRefreshing = false;
            }
            else {
                showError(true);
            }
        }
    }

    /**
     * Progress from the mall browser: at 100 both indicators stop. Below 100 the centre indicator
     * shows, and the swipe spinner starts only for a user-started refresh that is not already
     * spinning.
     */
    private class HomeYouZanWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int progress) {
            if (progress == 100) {
                proNewslist.setVisibility(View.GONE);
                swipeRefreshWebview.setRefreshing(false);
            } else {
                proNewslist.setVisibility(View.VISIBLE);
                if (!swipeRefreshWebview.isRefreshing() && isRefreshing) {
                    swipeRefreshWebview.setRefreshing(true);
                }
            }
        }
    }

    /**
     * Same progress handling for the inherited webView; this fragment is passed to the base chrome
     * client.
     */
    private class HomeWebChromeClient extends WebViewCustomChromeClient {
        public HomeWebChromeClient() {
            super(HomeWebViewFragment.this);
        }

        @Override
        public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int progress) {
            if (progress == 100) {
                proNewslist.setVisibility(View.GONE);
                swipeRefreshWebview.setRefreshing(false);
            } else {
                proNewslist.setVisibility(View.VISIBLE);
                if (!swipeRefreshWebview.isRefreshing() && isRefreshing) {
                    swipeRefreshWebview.setRefreshing(true);
                }
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.home_webview_fragment;
    }

    /**
     * During a pull refresh only the swipe spinner shows, not the centre indicator.
     */
    @Override
    public void showLoading() {
        if (!isRefreshing) {
            proNewslist.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        proNewslist.setVisibility(View.GONE);
    }

    /**
     * Exception, network and message errors only hide the loading indicator; the error layout is
     * driven by the page clients.
     */
    @Override
    public void showException(String msg) {
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        proNewslist.setVisibility(View.GONE);
    }

    @OnClick({R.id.imgbtn_webview_back,R.id.layout_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgbtn_webview_back:
                // Back steps through the current browser's history; with no history left, the
                // button is made visible.
                if (!isYouzanScoreMall){
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        imgbtnWebviewBack.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (youZanWebViewBrowser.canGoBack()) {
                        youZanWebViewBrowser.goBack();
                    } else {
                        imgbtnWebviewBack.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.layout_error:
                // ViewUtil.isFastDoubleClick filters out rapid repeat taps. A retry resets the
                // load flags and marks the reload as user-started.
                if (!ViewUtil.isFastDoubleClick()) {
                    showError(false);
                    mNetworkError = false;
                    mInited = false;
                    isRefreshing = true;
                    // These posts run after the ones from showError(false), so both views end up
                    // hidden until the reload's onPageFinished shows the page or the error again.
                    layoutError.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            layoutError.setVisibility(View.GONE);
                        }
                    }, 0);
                    flHomeWebview.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            flHomeWebview.setVisibility(View.GONE);
                        }
                    }, 0);
                    if (!isYouzanScoreMall){
                        webView.loadUrl(m_url);
                    } else {
                        youZanWebViewBrowser.loadUrl(m_url);
                    }
                }
                break;
        }
    }

    /**
     * Visibility changes trigger no work; loading starts in initViewsAndEvents.
     */
    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void onFirstUserVisible() {
    }
}
