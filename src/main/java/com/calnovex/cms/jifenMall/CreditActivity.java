/*
 * Hosts the points mall pages in a WebView and turns special link patterns from those pages into
 * native navigation, sharing, login and dialing. Each instance is pushed onto a static stack that
 * all instances share. That lets a page open a new instance, return one level with a refresh URL,
 * or unwind to the bottom instance. Pull-to-refresh reloads the current URL, adding the cached
 * account uid when it is missing, and is enabled only while the page is scrolled to the top.
 * Share, login, code-copy and credit-refresh events go to the static creditsListener;
 * CreditPresenterIml can also supply the mall URL through getHomeMallUrl.
 */
package com.calnovex.cms.jifenMall;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.grrb.news.R;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.digital.utils.ViewUtil;
import com.calnovex.cms.home.ui.HomeInviteCodeWebViewActivity;
import com.calnovex.cms.home.ui.service.HomeServiceWebViewActivity;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.sharesdk.HeaderUrlUtils;
import com.calnovex.cms.util.BitmapUtil;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StatusBarUtil;
import com.calnovex.cms.widget.ScrollWebView;

import java.util.Stack;

public class CreditActivity extends Activity implements CreditView {
    /**
     * Static flag read in onResume: when true, the next resumed instance reloads its URL (adding
     * the uid if logged in) and resets the flag to false.
     */
    public static boolean IS_WAKEUP_LOGIN = false;
    public static String INDEX_URI = "/chome/index";
    /**
     * Appended to the user agent once per process, in onCreate.
     */
    public final static String VERSION = "1.0.8";
    /**
     * Receives share, login, copy and refresh callbacks; every use is null-checked, so leaving it
     * null turns those actions off.
     */
    public static CreditsListener creditsListener;
    /**
     * Open instances in opening order, shared by all instances; index 0 is the oldest, which the
     * back-to-root links keep alive.
     */
    private static Stack<CreditActivity> activityStack;
    /**
     * User agent with the version token, computed by the first instance and reused by later ones.
     */
    private static String ua;
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);
    protected ScrollWebView mWebView;
    protected LinearLayout mLinearLayout;
    protected TextView mTitle;
    protected TextView mShare;
    protected RelativeLayout mNavigationBar;
    protected ImageView mBackView, imgScoreMall, img_score_rank;
    protected SwipeRefreshLayout swipeRefreshWebview;

    protected AVLoadingIndicatorView mdProgress;
    protected String shareUrl;
    protected String shareThumbnail;
    protected String shareSubtitle;
    protected String shareTitle;
    protected String url;
    /**
     * ifRefresh makes onResume reload the intent URL; the dbbackrootrefresh link sets it on the
     * root instance.
     */
    protected Boolean ifRefresh = false, delayRefresh = false;
    private CreditPresenterIml creditPresenterIml;
    private boolean mInited = false;
    private boolean mNetworkError = false;
    private Account account = null;
    /**
     * Used both as the request code for dbnewopen and as the result code sent back by
     * dbbackrefresh, so onActivityResult matching 100 ties the two together.
     */
    private int RequestCode = 100;
    /**
     * True from a pull-to-refresh until the next page finishes; decides whether the swipe spinner
     * or the center progress view shows.
     */
    private boolean isRefreshing = false;
    private ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the slide-in animation applies to this entrance.
        overridePendingTransition(R.anim.slide_right_in, 0);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_credit);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        url = getIntent().getStringExtra("url");
        // A missing url extra aborts creation, since every later load starts from this value.
        if (url == null) {
            throw new RuntimeException("url can't be blank");
        }
        setStatusBar();
        // The first instance creates the stack lazily; later instances share it.
        if (activityStack == null) {
            activityStack = new Stack<CreditActivity>();
        }
        activityStack.push(this);

        mBackView = findViewById(R.id.img_left_navagation_menu);
        mBackView.setImageDrawable(BitmapUtil.tintDrawable(getResources().getDrawable(R.drawable.ic_title_return), ColorStateList.valueOf(getResources().getColor(R.color.toolbar_icon_bg))));
        mTitle = this.findViewById(R.id.tv_credit_title);
        mShare = findViewById(R.id.tv_credit_mall_share_title);
        mdProgress = findViewById(R.id.avloadingprogressbar);
        mLinearLayout = this.findViewById(R.id.container);
        swipeRefreshWebview = findViewById(R.id.swiperefresh_webview);
        imgScoreMall = findViewById(R.id.img_scoremall);
        imgScoreMall.setImageDrawable(BitmapUtil.tintDrawable(getResources().getDrawable(R.drawable.ic_scoremall_help), ColorStateList.valueOf(getResources().getColor(R.color.toolbar_icon_bg))));
        imgScoreMall.setVisibility(View.VISIBLE);
        img_score_rank = findViewById(R.id.img_score_rank);
        img_score_rank.setImageDrawable(BitmapUtil.tintDrawable(getResources().getDrawable(R.drawable.icon_jfscore_number), ColorStateList.valueOf(getResources().getColor(R.color.toolbar_icon_bg))));
        img_score_rank.setVisibility(View.VISIBLE);
        mShare.setVisibility(View.INVISIBLE);
        mShare.setClickable(false);
        mBackView.setClickable(true);

        // initView must run before the listeners below because it creates mWebView.
        initView();

        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackClick();
            }
        });

        imgScoreMall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The rules page opens in the generic web view, with a fixed id appended to the
                // header URL.
                bundle.putString("url", HeaderUrlUtils.getInstance().getHeaderUrl() + "60695");
                bundle.putString("columnName", getString(R.string.home_jifen_rule_tips));
                intent.putExtras(bundle);
                intent.setClass(CreditActivity.this, HomeServiceWebViewActivity.class);
                CreditActivity.this.startActivity(intent);
            }
        });
        img_score_rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated taps are ignored so only one screen opens.
                if (!ViewUtil.isFastDoubleClick()) {
                    Intent intent = new Intent();
                    // Logged-in users with a cached account see their points page; otherwise the
                    // login screen opens with isdetail set.
                    if (ReaderApplication.getInstace().isLogins && getAccountInfo() != null) {
                        Bundle bundle = new Bundle();
                        String uid = getAccountInfo().getUid() + "";
                        String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                        String url = HeaderUrlUtils.getInstance().getHeaderUrl() + "60695";
                        bundle.putString("url", url);
                        bundle.putString("isInviteCode", "1");
                        bundle.putBoolean("isMall", true);
                        bundle.putString("columnName", "我的" + CreditActivity.this.getResources().getString(R.string.scoreMallUnit));
                        intent.putExtras(bundle);
                        intent.setClass(CreditActivity.this, HomeInviteCodeWebViewActivity.class);
                        CreditActivity.this.startActivity(intent);
                    } else {
                        intent.setClass(CreditActivity.this, NewLoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isdetail", true);
                        intent.putExtras(bundle);
                        CreditActivity.this.startActivity(intent);
                    }
                }
            }
        });
        if (mShare != null) {

            mShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (creditsListener != null) {
                        creditsListener.onShareClick(mWebView, shareUrl, shareThumbnail, shareTitle, shareSubtitle);
                    }
                }
            });
        }

        // Exposes the CreditJsInterface methods to page JavaScript.
        mWebView.addJavascriptInterface(new CreditJsInterface(), "duiba_app");
        // The version suffix is added only once per process; the second app marker below is added
        // per instance on top of it.
        if (ua == null) ua = mWebView.getSettings().getUserAgentString() + " Duiba/" + VERSION;
        mWebView.getSettings().setUserAgentString(ua);
        String ua0 = mWebView.getSettings().getUserAgentString();
        mWebView.getSettings().setUserAgentString(ua0 + " xkyApp");
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView b, final String s) {
                CreditActivity.this.onReceivedTitle(b, s);
            }

            @Override
            public void onProgressChanged(WebView b, int q) {
                // Progress 100 hides the center indicator and ends any swipe animation; below 100
                // shows the indicator, and starts the swipe spinner only when a pull-to-refresh
                // began the load.
                if (q == 100) {
                    mdProgress.setVisibility(View.GONE);
                    swipeRefreshWebview.setRefreshing(false);

                } else {
                    mdProgress.setVisibility(View.VISIBLE);
                    if (!swipeRefreshWebview.isRefreshing() && isRefreshing) {
                        swipeRefreshWebview.setRefreshing(true);
                    }

                }

            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // During a pull-to-refresh the swipe spinner is the only loading cue.
                if(!isRefreshing){
                    mdProgress.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return CreditActivity.this.shouldOverrideUrlByDuiba(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Any finished page ends a pull-to-refresh, since mInited stays true after the
                // first one.
                if (!mInited) {
                    mInited = true;
                }
                if (mInited) {
                    isRefreshing = false;
                }
                Loger.e("CreditActivity", url);
                // A URL containing detail in any letter case swaps the help and rank icons for the
                // share button; for example, .../mobile/detail?id=5 does.
                if (url != null && url.toLowerCase().contains("detail")) {
                    imgScoreMall.setVisibility(View.GONE);
                    img_score_rank.setVisibility(View.GONE);
                    mShare.setVisibility(View.VISIBLE);
                }
                Loger.e("onPageFinished", "LinkAndAd : " + url);
            }
        });
        // First load of the intent URL; links followed afterwards go through
        // shouldOverrideUrlByDuiba.
        mWebView.loadUrl(url);
    }

    // 请求积分商城地址
    public void getMalllUrlInfo() {
        // Creates a fresh presenter on each call; the uid is sent only when logged in with a
        // cached account, and the result arrives in getHomeMallUrl.
        creditPresenterIml = new CreditPresenterIml(this);
        creditPresenterIml.initialized();
        account = getAccountInfo();
        if (ReaderApplication.getInstace().isLogins && account != null) {
            creditPresenterIml.getHomeMallUrl("" + account.getUid(), null);

        } else {
            creditPresenterIml.getHomeMallUrl(null, null);

        }

    }

    /**
     * Reads the cached login JSON; returns null when it is absent or only whitespace, and
     * otherwise Account.objectFromData parses it.
     */
    public Account getAccountInfo() {
        Account account = null;
        String account_str = mCache.getAsString("login");
        Loger.i("-baseActivity-get-", "-baseActivity-get-" + account_str);
        if (account_str != null && !account_str.trim().equals("")) {
            account = Account.objectFromData(account_str);
        }
        return account;
    }

    /**
     * Presenter callback: replaces the current URL, so refresh and resume reload this one.
     */
    @Override
    public void getHomeMallUrl(String url) {
        this.url = url;
        mWebView.loadUrl(this.url);
    }

    /**
     * Result code 99 marks a plain back exit, distinct from the 100 used by dbbackrefresh; the
     * instance also leaves the static stack.
     */
    protected void onBackClick() {
        Intent intent = new Intent();
        setResult(99, intent);
        finishActivity(this);
    }

    protected void initView() {
        initWebView();
        mLinearLayout.addView(mWebView);
        swipeRefreshWebview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Appends &uid= only when an account is cached and the URL lacks uid; for example,
                // ...?a=1 with uid 42 becomes ...?a=1&uid=42, and the changed url is kept for
                // later reloads.
                isRefreshing = true;
                Loger.e("setOnRefreshListener", "" + url);
                if (getAccountInfo() != null && !url.contains("uid")) {
                    url = url + "&uid=" + getAccountInfo().getUid();
                }
                Loger.e("setOnRefreshListener", "" + url);
                mWebView.loadUrl(url);
            }

        });
        // The tag mirrors the enabled state so the scroll listener calls setEnabled only when the
        // state changes.
        swipeRefreshWebview.setTag(true);//可刷新
        mWebView.setScrollViewListener(new ScrollWebView.ScrollViewListener() {
            @Override
            public void onScrollChanged(WebView scrollWebView, int x, int y, int oldx, int oldy) {
                Loger.i("onScrollChanged", "onScrollChanged-ScrollWebView-y-" + y);
                if (y == 0) {    //到达顶部,打开刷新功能
                    if (!(Boolean) swipeRefreshWebview.getTag()) {
                        swipeRefreshWebview.setEnabled(true);
                        swipeRefreshWebview.setTag(true);
                    }


                } else {
                    // Any scroll away from the top disables pull-to-refresh, so a downward swipe
                    // scrolls the page instead.
                    if ((Boolean) swipeRefreshWebview.getTag()) {
                        swipeRefreshWebview.setEnabled(false);
                        swipeRefreshWebview.setTag(false);
                    }
                }



            }
        });

        swipeRefreshWebview.setColorSchemeResources(R.color.colorPrimary,
                R.color.colorPrimary, R.color.colorPrimary,
                R.color.colorPrimary);
    }

    @Override
    public void onStop() {
        swipeRefreshWebview.getViewTreeObserver().removeOnScrollChangedListener(mOnScrollChangedListener);
        super.onStop();
    }

    protected void initWebView() {
        mWebView = new ScrollWebView(this);
        mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings webSettings = mWebView.getSettings();
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            // Remote WebView debugging is turned on only for debuggable builds.
            if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    WebView.setWebContentsDebuggingEnabled(true);
                }
            }
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSaveFormData(true);
        webSettings.setSavePassword(false);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webSettings.setSupportZoom(true);
        CookieManager.getInstance().setAcceptCookie(true);
        if (Build.VERSION.SDK_INT > 8) {
            webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        }
        webSettings.setSupportMultipleWindows(true);
        mWebView.setLongClickable(true);
        mWebView.setScrollbarFadingEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setDrawingCacheEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);

    }

    /**
     * Page titles become the toolbar title as they arrive.
     */
    protected void onReceivedTitle(WebView view, final String title) {
        this.mTitle.setText(title);
    }

    /**
     * Returns true when the link is handled here, including http(s) links reloaded into this view;
     * returns false for other schemes so the WebView loads them itself.
     */
    protected boolean shouldOverrideUrlByDuiba(final WebView view, final String url) {
        boolean z = true;
        final Uri uri = Uri.parse(url);
        // A link to the current URL is reloaded in place.
        if (this.url.equals(url)) {
            view.loadUrl(url);
        } else if (url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(intent);
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            // A share link carries content=url|thumbnail|title|subtitle; for example, a|b|c|d
            // gives shareUrl a, thumbnail b, title c and subtitle d. Content that does not split
            // into exactly four parts is ignored.
            if ("/client/dbshare".equals(uri.getPath())) {
                final String content = uri.getQueryParameter("content");
                if (creditsListener != null && content != null) {
                    String[] dd = content.split("\\|");
                    if (dd.length == 4) {
                        setShareInfo(dd[0], dd[1], dd[2], dd[3]);
                        mShare.setVisibility(View.VISIBLE);
                        mShare.setClickable(true);
                    }
                }
            } else if ("/client/dblogin".equals(uri.getPath())) {
                if (creditsListener != null) {
                    // Posted so the listener runs on the UI thread with the page URL current at
                    // that moment.
                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            creditsListener.onLoginClick(mWebView, mWebView.getUrl());
                        }

                    });
                }
            } else if (url.contains("dbnewopen")) {
                Intent intent = new Intent();
                intent.setClass(this, getClass());
                String s = url.replace("dbnewopen", "none");
                intent.putExtra("url", s);
                startActivityForResult(intent, RequestCode);
            } else if (url.contains("dbbackrefresh")) {
                String s = url.replace("dbbackrefresh", "none");
                Intent intent = new Intent();
                intent.putExtra("url", s);
                setResult(RequestCode, intent);
                finishActivity(this);
            } else if (url.contains("dbbackrootrefresh")) {
                String s = url.replace("dbbackrootrefresh", "none");
                if (activityStack.size() == 1) {
                    finishActivity(this);
                } else {
                    activityStack.get(0).ifRefresh = true;
                    finishUpActivity();
                }
            } else if (url.contains("dbbackroot")) {
                String s = url.replace("dbbackroot", "none");
                if (activityStack.size() == 1) {
                    finishActivity(this);
                } else {
                    finishUpActivity();
                }
            } else if (url.contains("dbback")) {
                String s = url.replace("dbback", "none");
                finishActivity(this);
            } else if (url.endsWith(".apk") || url.contains(".apk?")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } else {
                view.loadUrl(url);
            }
        } else {
            z = false;
        }
        return z;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result 100 from a dbbackrefresh child triggers a reload; the back button's 99
        // leaves the page as it is.
        if (resultCode == 100 && data.getStringExtra("url") != null) {
            url = data.getStringExtra("url");
            mWebView.loadUrl(url);
            ifRefresh = false;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // Three exclusive cases. A root flagged by dbbackrootrefresh reloads its original intent
        // URL, dropping any in-page navigation. The login wake-up flag reloads with the uid.
        // Otherwise the page's onDBNewOpenBack hook runs if the page defines one.
        if (ifRefresh) {
            url = getIntent().getStringExtra("url");
            Loger.i("CreditActivity", "CreditActivity-onResume-url:" + url);
            mWebView.loadUrl(url);
            ifRefresh = false;
        } else if (IS_WAKEUP_LOGIN) {
            Loger.i("CreditActivity", "CreditActivity-onResume-IS_WAKEUP_LOGIN:" + IS_WAKEUP_LOGIN);
            if(getAccountInfo() != null && !url.contains("uid")) {
                url = url + "&uid=" + getAccountInfo().getUid();
            }
            mWebView.loadUrl(url);
            IS_WAKEUP_LOGIN = false;

        } else {
            Loger.i("CreditActivity", "CreditActivity-onResume-123:");
            // evaluateJavascript needs API 19; older versions run the same script through a
            // javascript: URL.
            if (Build.VERSION.SDK_INT >= 19) {
                mWebView.evaluateJavascript("if(window.onDBNewOpenBack){onDBNewOpenBack()}", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            } else {
                mWebView.loadUrl("javascript:if(window.onDBNewOpenBack){onDBNewOpenBack()}");
            }
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Removes this instance from the shared stack even when it finished without
        // finishActivity.
        if (activityStack != null) {
            activityStack.remove(this);
        }
        if (mWebView != null) {
            mLinearLayout.removeView(mWebView);
            mWebView.destroy();
        }
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean done = true;
        // Back always goes through onBackClick, so the key never steps back through WebView
        // history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackClick();
        } else {
            done = super.onKeyDown(keyCode, event);
        }
        return done;
    }

    /**
     * The stored values are handed to creditsListener.onShareClick when the share button is
     * tapped.
     */
    protected void setShareInfo(String shareUrl, String shareThumbnail, String shareTitle, String shareSubtitle) {
        this.shareUrl = shareUrl;
        this.shareThumbnail = shareThumbnail;
        this.shareSubtitle = shareSubtitle;
        this.shareTitle = shareTitle;
    }

    /**
     * Pops and finishes all but the bottom instance; with four on the stack, three finish,
     * including the caller when it is on top. The size is read once, so the loop count is fixed
     * before popping starts.
     */
    public void finishUpActivity() {
        int len = activityStack.size();
        for (int i = 0; i < len - 1; i++) {
            CreditActivity activity = activityStack.pop();
            activity.finish();
        }
    }

    /**
     * Removes the activity from the stack before finishing it; the later removal in onDestroy then
     * finds nothing to remove.
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * Every finish, including those from the stack helpers, uses the slide-out animation.
     */
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    /**
     * Passes 255 as the third StatusBarUtil.setColor argument when the status bar color equals
     * white or transparent, and 0 otherwise.
     */
    private void setStatusBar() {
        int mStatusBarColorNomal = getResources().getColor(R.color.toolbar_status_color);
        int whiteToolbar = getResources().getColor(R.color.white);

        int transparentToolbar = getResources().getColor(R.color.transparent);

        if (mStatusBarColorNomal == whiteToolbar || mStatusBarColorNomal == transparentToolbar) {
            StatusBarUtil.setColor(this, mStatusBarColorNomal, 255);
        } else {
            StatusBarUtil.setColor(this, mStatusBarColorNomal, 0);
        }

    }

    /**
     * Callbacks raised from page links and the JavaScript bridge, always delivered on the UI
     * thread.
     */
    public interface CreditsListener {
        void onLoginClick(WebView view, String url);

        void onCopyCode(WebView view, String msg);

        void onShareClick(WebView view, String url, String imgUrl, String title, String subtitle);

        void onLocalRefresh(WebView view, String msg);
    }

    /**
     * Bridge methods are invoked from page script off the main thread, so each re-posts its
     * listener call through the WebView.
     */
    public class CreditJsInterface {
        @JavascriptInterface
        public void login() {
            if (creditsListener != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        creditsListener.onLoginClick(mWebView, mWebView.getUrl());
                    }

                });
            }
        }

        @JavascriptInterface
        public void copyCode(final String code) {
            if (creditsListener != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        creditsListener.onCopyCode(mWebView, code);
                    }

                });
            }
        }

        @JavascriptInterface
        public void localRefresh(final String credits) {
            if (creditsListener != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        creditsListener.onLocalRefresh(mWebView, credits);
                    }

                });
            }
        }
    }
}
