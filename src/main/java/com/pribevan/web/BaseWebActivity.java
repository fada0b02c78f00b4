/*
 * Hosts one web page in a title-bar activity and links it to native features: sharing, location,
 * permissions, activity results, login reloads, sport results and reading the page aloud. initView
 * resolves the start URL from the intent, reads page flags from its query string and sets up the
 * web view. It then hands the view and a JsProxy to the presenter, which returns the JavaScript
 * bridge object. System callbacks, title-bar clicks and broadcasts are passed on to the web view,
 * the bridge and the proxy, and onDestroy releases all three. The speech path fetches the page
 * text, synthesises it on a worker thread and streams PCM chunks into an AudioPlayer, using the
 * activity's monitor as the lock.
 */
package com.pribevan.web;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.media.AudioFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.torvavel.news.analytics.Analytics;

import com.amap.api.location.AMapLocation;
import com.gyf.immersionbar.ImmersionBar;
import com.iflytek.sparkchain.core.SparkChain;
import com.iflytek.sparkchain.core.SparkChainConfig;
import com.iflytek.sparkchain.core.tts.OnlineTTS;
import com.iflytek.sparkchain.core.tts.TTS;
import com.iflytek.sparkchain.core.tts.TTSCallbacks;
import com.tencent.smtt.sdk.ValueCallback;
import com.pribevan.application.NewsApplication;
import com.pribevan.dialog.ShareDialog;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.StatusBarUtils;
import com.pribevan.mvp.utils.UMengToolsInit;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.umeng_tools.UMengTools;
import com.pribevan.utils.AudioPlayer;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.NetUtils;
import com.pribevan.utils.NewsJumpUtils;
import com.pribevan.utils.ScreenOprUtils;
import com.pribevan.utils.ShareUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.dialog.XSBBottomGridDialog;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.view.webview.IBaseWebView;
import com.pribevan.view.webview.OnRenderProcessGoneListener;
import com.pribevan.web.bean.EventEnum;
import com.pribevan.web.bean.Zjrb_Save_cp_subscribe_event;
import com.pribevan.web.weblistener.JsProxy;
import com.pribevan.web.weblistener.NewsJavaScriptObjectInterface;
import com.pribevan.xsb_core_net.NetGo;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.R2;
import com.pribevan.xsb_news.activity.NewsDetailWebActivity;
import com.pribevan.xsb_news.bean.NewsDetailBean;
import com.pribevan.xsb_news.request.QuanZongShareUploadRequest;
import com.pribevan.xsb_news_common.VideoPlayerViewManager;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_statistics.SWUtil;
import com.pribevan.xsb_uploader_media.MediaUploader;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BaseWebActivity extends BaseActivity<BaseWebPresenter> implements IProgressWebView, LoadingView.ReloadListener {
    /**
     * Created anew in each loadWebUrlData call. It can intercept back navigation and receives
     * activity results, permission results and locations. It is set to null in onDestroy, so every
     * use checks for null first.
     */
    protected JsProxy<IBaseView> jsProxy;

    /**
     * Request code checked in onActivityResult; an OK result carrying it may hold sport totals,
     * which are passed into the page once.
     */
    public static final int WEB_TO_OTHER_ACTIVITY_REQUEST = 4322;
    /**
     * Query parameter names read from the start URL in initView; their values are kept as raw
     * strings in gaze_reload and noCache.
     */
    public static final String gaze_reload_key = "gaze_reload";
    /**
     * Read as an intent extra, and also appended as a query parameter when getWebUrl builds the
     * user-center address.
     */
    public static final String isCompleteSignKey = "isCompleteSign";
    public static final String noCacheKey = "noCache";
    public static final String isShareCardKey= "isShareCardKey";//是否是分享卡页面
    /**
     * Also read again from the current page URL in setTitleLeftImg, so the voice button follows
     * in-page navigation rather than only the start URL.
     */
    public static final String isNeedVoiceLoadKey = "isNeedVoiceLoad";//是否需要语音功能，1需要
    /**
     * Can be null even after binding: a render-process crash clears it until the user taps the
     * error text to rebuild it, so every use checks for null.
     */
    @BindView(R2.id.bwv_news_tab) @Nullable public BaseWebView bwv_news_tab;//网页展示载体
    /**
     * Parent the crashed web view is removed from and the replacement is put back into, at the
     * same child index.
     */
    @BindView(R2.id.flWebParent) @Nullable ViewGroup flWebParent;
    @BindView(R2.id.lv_loading) @Nullable protected LoadingView lv_loading;//数据加载界面
    @BindView(R2.id.pb_load) @Nullable ProgressBar pb_load;//进度条
    @BindView(R2.id.tv_webError) @Nullable TextView tv_webError;//严重错误页面
    @BindView(R2.id.ll_webContent) @Nullable public LinearLayout ll_webContent;
    /**
     * Start URL, resolved once by getWebUrl. Most later code reads the live page URL from
     * bwv_news_tab instead; this field still supplies the share-upload scheme and host, the
     * status-bar style and the video-play check.
     */
    String url;
    protected NewsJavaScriptObjectInterface javaScriptObjectInterface;//网页js和java交互对象
    private ShareDialog shareDialog;
    /**
     * Set the first time sport totals are sent to the page, so a later matching result in this
     * activity does not call xsb_sport_complete again.
     */
    public boolean has_exec_sport_js;//已经执行过了体育运动的信息

    @Override public NewsJavaScriptObjectInterface getJavaScriptObjectInterface() {
        return javaScriptObjectInterface;
    }

    @Override public ProgressBar getProgressBar() {
        return pb_load;
    }

    @Override public IBaseWebView getWebView() {
        return bwv_news_tab;
    }

    /**
     * Returns null while the crashed web view has been removed and not yet recreated.
     */
    @Override public View getWebViewParentView() {
        return bwv_news_tab == null ? null : (View) bwv_news_tab.getParent();
    }

    @Override public void saveSubscribeEvent(Zjrb_Save_cp_subscribe_event events) {
        this.events = events;
    }

    @Override public Zjrb_Save_cp_subscribe_event getSubscribeEvent() {
        return events;
    }

    /**
     * True only for a non-empty start URL whose path is exactly /community/videoPlay; host and
     * query are not checked.
     */
    @Override public boolean isAudioFloatDisable() {
        return !TextUtils.isEmpty(url) && "/community/videoPlay".equals(Uri.parse(url).getPath());
    }

    /**
     * The null check is needed because the field is cleared between a render crash and the
     * rebuild.
     */
    private boolean canBack() {
        return bwv_news_tab != null && bwv_news_tab.canGoBack();
    }

    /**
     * 判断网页是否拦截后退
     */
    private boolean isInterceptBack() {
        return jsProxy == null ? false : jsProxy.shouldInterceptBack();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Created before super.onCreate so it already exists during the base class's setup;
        // onResume and onPause use it without a null check.
        mRotationObserver = new RotationObserver(new Handler());
        super.onCreate(savedInstanceState);
    }

    /**
     * Order matters: isCompleteSign is read before getWebUrl, which appends it to a built
     * user-center URL. url is resolved before the query flags, the page load and the default share
     * content, because all of them use it.
     */
    @Override public void initView(BaseWebPresenter presenter) {
        Intent intent = getIntent();
        Bundle bundle = intent != null ? intent.getExtras() : null;
        newsBean = NewsJumpUtils.getNewsBean(getIntent());
        isCompleteSign = JumpUtils.getInt(isCompleteSignKey, getIntent());
        url = getWebUrl();
        LogUtils.log("----------BaseWebActivity--url----->" + url);
        // With an empty URL the three flags stay null and the voice flag stays false, so the title
        // bar shows the refresh icon.
        if(!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            gaze_reload = uri.getQueryParameter(BaseWebActivity.gaze_reload_key);//获取是否返回需要重新加载url,
            noCache = uri.getQueryParameter(BaseWebActivity.noCacheKey);//获取是否缓存 1：不需要缓存当前页面
            isNeedVoiceLoad = uri.getQueryParameter(BaseWebActivity.isNeedVoiceLoadKey);//获取是否需要语音
            isNeedVoiceLoadBoolean = TextUtils.equals(isNeedVoiceLoad,"1");
        }
        // Page-view start in whole seconds since the epoch; onDestroy pairs it with an end time
        // when a service ID is present.
        view_start = String.valueOf(System.currentTimeMillis() / 1000);
        isShareCard = JumpUtils.getInt(isShareCardKey, getIntent());
        initWbViewSetting();
        loadData();
        // Default share content: the resource title and summary with the start URL. onLoadUrlTitle
        // later replaces title and link with the page's own, unless a custom share was set.
        shareBean = new UMengToolsInit.ShareBean(getString(R.string.share_default_title_link), url, null, getString(R.string.share_default_summary));//初始化分享内容
        x_serviceID = JumpUtils.getString("x_serviceID", getIntent());
        x_serviceName = JumpUtils.getString("x_serviceName", getIntent());
        presenter.initTitleView(titleView, this);
        if(lv_loading != null) {
            lv_loading.setListener(this);//加载错误后可点击重新加载
        }
        Utils.initTitleViewByUrl(url, titleView, ll_webContent);
        if(titleView != null) {
            Utils.setVisibility(titleView.getView_statusBar(), View.GONE);
        }
        // Runs after the voice flag is known, so the right button shows play or refresh to match
        // the page.
        setTitleRefreshIcon();
        // Registered once here and unregistered in onDestroy, so sport scripts can reach the page
        // for the activity's whole life.
        registerSportJsReceiver();
    }


    protected void loadData() {
        loadWebUrlData(url);
    }


    /**
     * Every load builds a new proxy and a new bridge: first load, login reload, crash recovery and
     * the loading-error retry. The presenter receives the view and the URL and returns the bridge.
     */
    protected void loadWebUrlData(String url) {
        JsProxy<IBaseView> jsProxy = JsProxy.getInstance(this);
        this.jsProxy = jsProxy;
        javaScriptObjectInterface = presenter.initUrlWebView(this, url, bwv_news_tab,
                true, jsProxy);
    }

    /**
     * Returns null here. onRightClick and showShare treat null as no article data, so no report
     * entry is offered and the voice-page share builds its own bean.
     */
    public NewsDetailBean getBean() {
        return null;
    }

    /**
     * initWebView
     */
    public void initWbViewSetting() {
        // Skipped while the view is null after a crash; it runs again once a replacement view has
        // been inflated.
        if(bwv_news_tab != null) {
            bwv_news_tab.setOnRenderProcessGoneListener(onRenderProcessGoneListener);
            XSBCoreApplication.getInstance().doSomething(1025, this, bwv_news_tab);
        }
    }

    /**
     * Goes through loadData, so the proxy and bridge are replaced rather than reused.
     */
    public void reloadWeb() {
        loadData();
    }

    /**
     * bwv_news_tab崩溃监听
     */
    OnRenderProcessGoneListener<BaseWebView> onRenderProcessGoneListener = new OnRenderProcessGoneListener<BaseWebView>() {
        // A web view whose render process has died cannot be reused. Its id and child index are
        // saved, the view is removed and destroyed, and the field is cleared so other callbacks
        // skip it. The error text then offers a one-tap rebuild.
        @Override public void onRenderProcessGone(BaseWebView baseWebView) {
            final int id = baseWebView.getId();
            final int index = flWebParent.indexOfChild(baseWebView);
            flWebParent.removeView(baseWebView);
            baseWebView.destroy();
            bwv_news_tab = null;
            //重新建一个base_web_view
            Utils.setVisibility(tv_webError, View.VISIBLE);
            if(tv_webError != null) {
                tv_webError.setOnClickListener(v -> {
                    // Inflated without attaching so it can be inserted at the saved index. It gets
                    // the old id, so anything that finds the view by that id still finds it.
                    bwv_news_tab = (BaseWebView) LayoutInflater.from(BaseWebActivity.this)
                            .inflate(R.layout.news_layout_web_instance, flWebParent, false);
                    bwv_news_tab.setId(id);
                    // The new view takes the crashed view's place among flWebParent's children.
                    flWebParent.addView(bwv_news_tab, index);
                    Utils.setVisibility(v, View.GONE);
                    //重新创建WebView和重新加载数据,
                    initWbViewSetting();
                    // Setup runs before loading so the new view has the crash listener before its
                    // page starts.
                    reloadWeb();
                });
            }
        }
    };

    /**
     * The message is ignored; only the loading view animates.
     */
    @Override public void showProgressDialog(String Msg) {
        if(lv_loading != null) {
            lv_loading.startLoading();
        }
    }

    /**
     * Besides hiding the loader, this resets the voice state for the loaded page and stops the
     * spinning refresh icon started in onRightClick.
     */
    @Override public void disMissProgress() {//加载完成
        if(lv_loading != null) {
            lv_loading.stopLoading();
        }
        setTitleLeftImg();
        stopTitleRefreshIcon();
    }


    /**
     * With the network connected and any code other than 804, the page is treated as shown and
     * only the loader is hidden. Otherwise the error view gets 804 when the code is 804, and 404
     * for every other code. For example, being offline with code 500 shows 404.
     */
    @Override public void disMissProgressError(String msg, int code) {//加载失败
        boolean netConnect = NetUtils.isNetworkConnected(getApplicationContext());
        //代表网络可达,但请求服务器失败了,应该是加载页面发生错误
        if(netConnect && code != 804) {
            disMissProgress();
        } else {
            Utils.showLoadingError(lv_loading, code != 804 ? 404 : 804);
        }
        setTitleLeftImg();
        stopTitleRefreshIcon();
    }

    /**
     * 设置状态栏文字颜色
     */
    public void setStatusBarTextColor(boolean isDarkFont, boolean isOverlay, String hex, boolean
            isFullScreenMode) {
        // Does nothing without ll_webContent. In full-screen mode the content stops fitting system
        // windows. Its top padding is zero only when both full-screen and overlay are set;
        // otherwise it equals the status-bar height, so content stays below the bar.
        if(ll_webContent != null) {
            ll_webContent.setFitsSystemWindows(!isFullScreenMode);
            if(isFullScreenMode && isOverlay) {//全屏模式+沉浸模式，任何view不占用statusbar
                ll_webContent.setPadding(0, 0, 0, 0);
            } else {
                ll_webContent.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
            }
            ImmersionBar.with(this).statusBarDarkFont(isDarkFont).fitsSystemWindows(true).keyboardMode(32).init();
            if(titleView != null) {
                // The title is hidden in full-screen mode. Its own status-bar spacer is always
                // hidden, because the content padding already reserves that space.
                titleView.setVisibility(isFullScreenMode ? View.GONE : View.VISIBLE);
                Utils.setVisibility(titleView.getView_statusBar(), View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to the web view first, then the bridge helper, the proxy and the share
        // tools in turn.
        super.onActivityResult(requestCode, resultCode, data);
        if(bwv_news_tab != null) {
            bwv_news_tab.onActivityResult(requestCode, resultCode, data);
            //可能需要执行体育运动的回传请求
            if(resultCode == RESULT_OK && requestCode == WEB_TO_OTHER_ACTIVITY_REQUEST) {
                if(data != null) {
                    // The extras default to false and 0. For example, 1200 steps and 600 seconds
                    // give the script javascript:xsb_sport_complete(1200,600).
                    boolean isSport = data.getBooleanExtra("SPORT_XSBBodySportFragment", false);
                    if(isSport) {
                        int allSteps = data.getIntExtra("XSB_SPORT_COUNT", 0);
                        int allSecond = data.getIntExtra("XSB_SPORT_TIME_COUNT", 0);
                        String execUrl = "javascript:xsb_sport_complete(" + allSteps + "," + allSecond + ")";
                        // The flag is set before the call and is not reset anywhere in this class,
                        // so only the first sport result reaches the page.
                        if(!has_exec_sport_js) {
                            has_exec_sport_js = true;
                            bwv_news_tab.evaluateJavascript(execUrl, new ValueCallback<String>() {
                                @Override public void onReceiveValue(String value) {
                                }
                            });
                        }
                    }
                }
            }
        }
        // A 10020 result that returns OK while the user is logged in reloads the page through
        // afterLogin; a live web view is also required.
        if(resultCode == RESULT_OK && requestCode == 10020 && bwv_news_tab != null && XSBCoreApplication.getInstance().isLogin()) {
            afterLogin();
        }
        // The static helper is called even when the bridge or the view is null.
        NewsJavaScriptObjectInterface.onActivityResult(javaScriptObjectInterface, resultCode, requestCode, bwv_news_tab, data);
        if(jsProxy != null) {
            jsProxy.onActivityResult(requestCode, resultCode, data);
        }
        UMengTools.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a share dialog that is showing receives permission results.
        if(shareDialog != null && shareDialog.isShowing()) {
            shareDialog.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if(bwv_news_tab != null) {//webview处理权限回调
            bwv_news_tab.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        NewsJavaScriptObjectInterface.onRequestPermissionsResult(javaScriptObjectInterface, requestCode,
                permissions, grantResults, bwv_news_tab);
        if(jsProxy != null) {
            // The proxy takes lists, so the int array is boxed one element at a time in order. The
            // permissions array is wrapped in the same order, so the indexes still pair up.
            List<Integer> grantResultList = new ArrayList<>();
            for(int tmp : grantResults) {
                grantResultList.add(tmp);
            }
            jsProxy.onRequestPermissionsResult(requestCode, Arrays.asList(permissions), grantResultList);
        }
    }

    @Override public void onLoadUrlTitle(IBaseWebView view, String title) {
        // Titles can arrive after a crash has cleared the view; they are ignored then.
        if(bwv_news_tab == null) {//已经销毁了,直接返回
            return;
        }
        boolean isUrl = false;
        // A title that java.net.URL accepts, meaning one that starts with a known protocol, is
        // treated as an address rather than a real title. It is used for neither the share content
        // nor the title bar.
        try {
            URL turl = new URL(title);
            isUrl = true;
        } catch(Exception ignored) {
        }
        // The share title follows the page only while setShareBean has not marked a custom share,
        // and never on NewsDetailWebActivity. The link becomes the URL of the page currently
        // shown.
        if(!isSetShare && !TextUtils.isEmpty(title)) {
            if(shareBean != null && !isUrl && !(this instanceof NewsDetailWebActivity)) {
                shareBean.title = title;
                shareBean.link = view.getUrl();
            }
        }
        if(titleView != null) {
            // The title bar is updated only when the view reports a URL and the title is not an
            // address.
            if(!TextUtils.isEmpty(view.getUrl()) && !isUrl) {
                titleView.setTitle(title);
            }
        }
        // Each new title resets the voice state and the right icon for the page now shown.
        setTitleLeftImg();
        setTitleRefreshIcon();
    }

    //根据当前网页重置语音状态，能后退时显示关闭按钮
    private void setTitleLeftImg() {
        // Re-reads the voice flag from the current page's own URL, so moving to a page with
        // isNeedVoiceLoad=1 turns the right button into play. Any speech still running is stopped
        // and its player released, because the page has changed.
        if(bwv_news_tab != null) {
            String url = bwv_news_tab.getUrl();
            Uri uri = Uri.parse(url);
            isNeedVoiceLoad = uri.getQueryParameter(isNeedVoiceLoadKey);
            isNeedVoiceLoadBoolean = TextUtils.equals(isNeedVoiceLoad, "1");
            if(mOnlineTTS != null) {
                mOnlineTTS.stop();
            }
            isVoiceRunning = false;
            if(audioPlayer != null) {
                audioPlayer.stop();
            }
            setTitleRefreshIcon();
        }
        // The second left button shows the close icon only when there is history to go back to; 0
        // removes the icon.
        titleView.setLeftTwoImge(canBack() ? R.mipmap.app_navigation_icon_close_dark : 0);
    }

    @Override
    protected boolean isOnCallBackLocation() {
        return true;
    }

    //定位和传递
    @Override
    public void onLocationCallBack(AMapLocation aMapLocation, int errorCode) {
        // The location goes to the page through the bridge helper and, with the error code, to the
        // proxy.
        NewsJavaScriptObjectInterface.onLocationCallBack(bwv_news_tab, aMapLocation);
        if(jsProxy != null) {
            jsProxy.onGetLocation(aMapLocation, errorCode);
        }
    }

    @Override public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Broadcasts the current pixel size under the VIEW_SIZE action. Width and height swap
        // between orientations and are sent exactly as reported.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        Intent intent = new Intent(EventEnum.VIEW_SIZE.getEvent());
        Bundle b = new Bundle();
        //长、宽在水平和垂直时是相反的，向网页发送原始的长和宽
        b.putInt("screenWidth", screenWidth);
        b.putInt("screenHeight", screenHeight);
        intent.putExtras(b);
        sendBroadcast(intent);
    }

    @Override public void onPanelSlide(View panel, float slideOffset) {
        super.onPanelSlide(panel, slideOffset);
        //滑动
        if(slideOffset > 0) {
            // While the panel slides, the window background turns transparent once per gesture;
            // the flag prevents repeating the call for every offset.
            if(!hasTransparent) {
                hasTransparent = true;
                getWindow().setBackgroundDrawableResource(R.color.transparent);
            }
        } else {
            // When the offset returns to zero, the normal background comes back after 50 ms on a
            // Handler bound to the calling thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hasTransparent = false;
                    getWindow().setBackgroundDrawableResource(R.color.color_normal_bg);
                }
            }, 50);
        }
    }

    @Override public void onBackPressed() {
        // Back handling in order: the page may intercept it, a page that disabled swipe-back
        // blocks it, and otherwise it goes one step back in web history or finishes when there is
        // none.
        if(isInterceptBack()) {//拦截后退
            return;
        }
        if(!enableSwipeBack) {
            return;
        }
        // With a positive count, each loop pass goes back one step or finishes, then decrements
        // until the count reaches zero, so the count is used up.
        if(closePageCount > 0) {
            while(closePageCount > 0) {
                if(canBack() && bwv_news_tab != null) {
                    bwv_news_tab.goBack();
                } else {
                    finish();
                }
                closePageCount--;
            }
        } else {
            if(canBack() && bwv_news_tab != null) {
                bwv_news_tab.goBack();
            } else {
                finish();
            }
        }
    }


    /**
     * Taps that ClickTracker sees as a double click are dropped. Index 4 shares; index 2 refreshes
     * the page or toggles speech, depending on the page's voice flag.
     */
    @Override public void onRightClick(View view, int index) {
        //计算两次点击时间间隔
        if(ClickTracker.isDoubleClick()) {
            return;
        }
        //分享
        if(4 == index) {
            // Voice pages without article data fetch the page text to build a share card; every
            // other case shares data directly.
            final NewsDetailBean data = getBean();
            if(isNeedVoiceLoadBoolean && data == null) {
                if(bwv_news_tab != null) {
                    String url = bwv_news_tab.getUrl();
                    // On success a card bean is built with the fetched title and a card link; on
                    // failure the share opens with null data. Either way the listener sends the
                    // share record.
                    WebCrashUtils.fetchContent(url, (isSuc, doc_title, content) -> {
                        ShareUtils.OnClickListener listener = type -> {
                            // Scheme and host come from the start URL, while the uploaded link is
                            // the current page URL captured above, not the start URL.
                            Uri uri = Uri.parse(this.url);
                            String scheme = uri.getScheme();
                            String host = uri.getHost();
                            QuanZongShareUploadRequest request = new QuanZongShareUploadRequest();
                            Account account = XSBCoreApplication.getInstance().getAccount();
                            request.accountId = account == null ? null : account.id;
                            request.link = url;
                            NetGo.go(NewsApplication.getApiService().uploadQuanZongShare(scheme, host, request));
                        };
                        if(isSuc) {
                            NewsDetailBean bean = new NewsDetailBean();
                            bean.doc_title = doc_title;
                            // The template base depends on the current environment value. The page
                            // URL is then encoded with Uri.encode and appended as the url
                            // parameter, so its own query characters do not break the card link.
                            String card_url_link = XSBCoreApplication.getInstance().getCurrentEnvironment() == 10 ?
                                    XSBCoreApplication.getInstance().getString(R.string.xsb_Static_resource_library_scheme_host_dapp) + "/oss-static/app/client_worker_paper_template.html" :
                                    XSBCoreApplication.getInstance().getString(R.string.xsb_Static_resource_library_scheme_host_preimg) + "/oss-static/app/client_worker_paper_template.html";
                            card_url_link = card_url_link + "?url=" + Uri.encode(url);
                            bean.card_url_link = card_url_link;
                            showShare(bean, listener);
                        } else {
                            showShare(null, listener);
                        }
                    });
                    // Returns so the plain share below does not open as well.
                    return;
                }
            }
            showShare(data);
            //刷新或语音
        } else if(2 == index) {
            if(bwv_news_tab != null) {
                if(isNeedVoiceLoadBoolean) {
                    // Any earlier synthesis is stopped before the toggle.
                    if(mOnlineTTS != null) {
                        mOnlineTTS.stop();
                    }
                    // A running session is stopped and the icon reset. Otherwise the icon switches
                    // to playing before the text arrives. A second tap during the fetch clears
                    // isVoiceRunning, so chunks from the synthesis that still starts are not
                    // played.
                    if(isVoiceRunning) {//停止语音
                        releaseAudioPlayer();
                        voiceRunningOrStop(false, null);
                    } else {//开始语音
                        voiceRunningOrStop(true, null);
                        String url = bwv_news_tab.getUrl();
                        WebCrashUtils.fetchContent(url, (isSuc, doc_title, content) -> {
                            if(TextUtils.isEmpty(content)) {//播放失败,没文本
                                voiceRunningOrStop(false, "获取文本信息失败");
                            } else {
                                // The SDK is set up on every start with values read from string
                                // resources. A non-zero return stops playback and shows a toast.
                                SparkChainConfig sparkChainConfig = SparkChainConfig.builder().appID(XSBCoreApplication.getInstance().getString(R.string.OnlineTTS_appId))
                                        .apiKey(XSBCoreApplication.getInstance().getString(R.string.OnlineTTS_apiKey))
                                        .apiSecret(XSBCoreApplication.getInstance().getString(R.string.OnlineTTS_apiSecret)).logLevel(0);
                                int ret = SparkChain.getInst().init(getApplicationContext(), sparkChainConfig);
                                if(ret != 0) {//初始化失败
                                    voiceRunningOrStop(false, "SDK初始化失败");
                                } else {
                                    // Only the first 2000 characters are read: content of 3500
                                    // characters is cut to its first 2000.
                                    readText(content.length() > 2000 ? content.substring(0, 2000) : content);
                                }
                            }
                        });
                    }
                } else {//刷新
                    // Refresh spins the right icon around its centre, one turn per 700 ms,
                    // repeating until stopTitleRefreshIcon clears it when loading ends or fails.
                    RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF,
                            0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                    rotateAnimation.setDuration(700);
                    rotateAnimation.setRepeatCount(Animation.INFINITE);
                    rotateAnimation.setStartOffset(10);
                    titleView.getImb_right_one().startAnimation(rotateAnimation);
                    bwv_news_tab.reload();
                }
            }
        }
    }

    public String getWebUrl() {
        Intent intent = getIntent();
        //用户中心则对地址直接进行拦截
        if(intent != null && intent.getData() != null&&TextUtils.equals(intent.getData().getPath(),getString(R.string.member_MemberActivity))) {
            // If the intent data path equals the member_MemberActivity resource, a non-empty
            // configured user-center URL wins. Otherwise the URL is built from the intent's scheme
            // and host, the configured path, and tenantId, gaze_control and isCompleteSign
            // parameters, encoded by Uri.Builder. Any other intent takes its URL from JumpUtils
            // with a null key.
            Uri uri = intent.getData();
            String url = getString(R.string.path_userCenter_url);
            if(!TextUtils.isEmpty(url)) {
                return url;
            }
            String scheme = uri.getScheme();
            String schemeHost = uri.getHost();
            String path = getString(R.string.path_userCenter_path);
            String tenantId = XSBCoreApplication.getInstance().getTENANT_ID();
            return new Uri.Builder().scheme(scheme).authority(schemeHost).path(path).appendQueryParameter("tenantId",
                    tenantId).appendQueryParameter("gaze_control", "023").appendQueryParameter(isCompleteSignKey,
                    String.valueOf(isCompleteSign)).build().toString();
        }
        return JumpUtils.getString(null, getIntent());
    }


    @Override
    protected void onPause() {
        if(bwv_news_tab != null) {
            // The web view is paused before the base class's own pause work.
            bwv_news_tab.onPause();
        }
        super.onPause();
        // Null unless onPageStart built an analytics object for a news page.
        if(analytics != null) {
            analytics.sendWithDuration();
        }
        try {
            // Unregistering a receiver that is not registered throws; the exception is ignored so
            // pausing still finishes.
            if(receiver != null) {
                unregisterReceiver(receiver);
            }
        } catch(Exception ignored) {
        }
        mRotationObserver.unregisterRotationObserver();//注销屏幕旋转监听
    }

    @Override
    protected void onResume() {
        super.onResume();
        //注册网络变化监听
        registerNetReceiver();
        // The network receiver is registered again on every resume, pairing with the unregister in
        // onPause.
        if(bwv_news_tab != null) {
            bwv_news_tab.onResume();
        }
        // A new analytics object is built on every resume, replacing the one sent in onPause.
        onPageStart();
        mRotationObserver.registerRotationObserver();//注册屏幕旋转监听
    }

    public void onPageStart() {
        //统计页面停留时长
        if(TextUtils.isEmpty(x_serviceID)) {
            // Only news pages without a service ID are tracked here; service pages report once
            // from onDestroy instead.
            if(newsBean != null) {
                analytics = Analytics.create(this, "APS0010", "新闻详情页", true)
                        .name("页面停留时长")
                        .objectID(newsBean.mlf_id)
                        .selfObjectID(newsBean.id_2)
                        .classID(newsBean.channel_id)
                        .classShortName(newsBean.channel_name)
                        .objectShortName(newsBean.doc_title)
                        .ilurl(newsBean.url)
                        .objectType("C01")
                        .build();
            }
        }
    }

    public String getUrl() {
        return url;
    }

    public void toggleNavigationBar(boolean hide) {
        titleView.setVisibility(hide ? View.GONE : View.VISIBLE);
    }


    public void toggleSwipeBack(boolean disable) {
        // The same flag is passed to setSwipeBack and stored. While it is false, onBackPressed
        // does nothing until the left button sets it to true again.
        setSwipeBack(disable);
        enableSwipeBack = disable;
    }

    public void afterLogin() {
        reloadWeb();
    }

    public void changeScreenOrientation(int orientation) {
        setRequestedOrientation(orientation);
    }

    /**
     * Watches the system auto-rotate setting. It is registered in onResume and unregistered in
     * onPause, so it only reacts while the activity is in the foreground.
     */
    private class RotationObserver extends ContentObserver {
        ContentResolver mResolver;

        //通过handler这个类来获取系统设置变化情况
        public RotationObserver(Handler handler) {
            super(handler);
            mResolver = getContentResolver();
        }

        //注册监听屏幕旋转
        public void registerRotationObserver() {
            // Watches only that exact setting URI, not its descendants.
            mResolver.registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, this);
        }

        //解除注册监听
        public void unregisterRotationObserver() {
            mResolver.unregisterContentObserver(this);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            //判断是否开启自动旋转
            if(ScreenOprUtils.getAccelerometerRotation(BaseWebActivity.this) == 1) {
                // When auto-rotate reads 1, the orientation stored in currentRequestedOrientation
                // is applied; any other value forces portrait.
                BaseWebActivity.this.setRequestedOrientation(currentRequestedOrientation);
            } else
                BaseWebActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    RotationObserver mRotationObserver;

    /**
     * The orientation applied when auto-rotate is switched on; it starts as portrait.
     */
    public int currentRequestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    boolean hasTransparent = false;
    private boolean enableSwipeBack = true;
    /**
     * Number of back steps one back press performs; 0 means a single step.
     */
    private int closePageCount = 0;
    public String view_start;
    public String x_serviceID;
    public String x_serviceName;
    private String isNeedVoiceLoad = null;//是否展示语音的服务地址
    private boolean isNeedVoiceLoadBoolean = false;
    public String gaze_reload = null;
    public String noCache = null;
    public int isCompleteSign = -1;
    public UMengToolsInit.ShareBean shareBean;
    boolean isSetShare = false;//是否自定义分享
    public int isShareCard;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(bwv_news_tab != null) {
            // When noCache is "1", cache and history are cleared before destroy. Failures are
            // ignored so destroy still runs.
            if(TextUtils.equals("1", noCache)) {
                try {
                    bwv_news_tab.clearCache(true);
                    bwv_news_tab.clearHistory();
                } catch(Exception ignored) {
                }
            }
            bwv_news_tab.destroy();
        }
        // The bridge and proxy are released after the view; the proxy field is cleared so late
        // callbacks skip it.
        if(javaScriptObjectInterface != null) {
            javaScriptObjectInterface.onDestroy();
        }
        if(jsProxy != null) {
            jsProxy.onDestroy();
            jsProxy = null;
        }
        MediaUploader.release();
        // Service pages send one view event with the start and end times in seconds.
        if(!TextUtils.isEmpty(x_serviceID)) {
            SWUtil.addAndUploadEvents(SWUtil.createFourPowerEvent("service_page_view")
                    .addParam("service_name", x_serviceName)
                    .addParam("service_id", x_serviceID)
                    .addParam("view_start", view_start)
                    .addParam("view_end", String.valueOf(System.currentTimeMillis() / 1000)));
        }
        try {
            if(sportReceiver != null) {
                unregisterReceiver(sportReceiver);
            }
        } catch(Exception ignored) {
        }
        // Synthesis is stopped, the SDK shut down and the player released last, so no chunk plays
        // after the page is gone.
        if(mOnlineTTS != null) {
            mOnlineTTS.stop();
        }
        SparkChain.getInst().unInit();
        releaseAudioPlayer();
    }

    BroadcastReceiver receiver;

    @Override
    public void registerNetReceiver() {
        // A fresh receiver comes from the presenter on each resume and is kept so onPause can
        // unregister it.
        receiver = presenter.getNetChangeReceiver();
        registerReceiver(receiver, VideoPlayerViewManager.createNetworkFilter());
    }


    /**
     * Re-enables back before running it, so the left arrow works even when the page disabled
     * swipe-back; interception by the page still applies.
     */
    @Override protected void onLeftOneClick(View view) {
        if(isInterceptBack()) {//拦截后退
            return;
        }
        enableSwipeBack = true;
        onBackPressed();
    }

    /**
     * Closes the activity directly, whatever the web history holds, unless the page intercepts
     * back.
     */
    @Override protected void onLeftTwoClick(View view) {
        if(isInterceptBack()) {//拦截后退
            return;
        }
        finish();
    }

    Analytics analytics;

    public void setShareBean(boolean setShareBean) {
        isSetShare = setShareBean;
    }

    Zjrb_Save_cp_subscribe_event events;

    @Override public void subscribe_event(String name, String url, String scheme, String host) {
        presenter.subscribe_event(getWebView(), name, url, scheme, host);
    }

    NewsBean newsBean;

    BroadcastReceiver sportReceiver = null;

    /**
     * Speech state: mOnlineTTS is replaced on each read, mTTSCallback is created once and shared,
     * audioPlayer is created on the first chunk and cleared by releaseAudioPlayer, and
     * isVoiceRunning decides whether chunks are played.
     */
    OnlineTTS mOnlineTTS;
    TTSCallbacks mTTSCallback;
    AudioPlayer audioPlayer;
    boolean isVoiceRunning = false;

    /**
     * Builds a new synthesis session for each read, with raw output and the shared callbacks.
     */
    private OnlineTTS getOnlineTTS() {//在线合成
        OnlineTTS onlineTTS = new OnlineTTS("aisxping");
        onlineTTS.aue("raw");//合成音频格式
        if(mTTSCallback==null){
            mTTSCallback = new TTSCallbacks() {
                @Override public void onResult(TTS.TTSResult ttsResult, Object usrTag) {
                    // Each result is one chunk of audio; the status tells whether it is the last
                    // one.
                    byte[] audioData = ttsResult.getData();
                    int audioLen = ttsResult.getLen();
                    int status = ttsResult.getStatus();//2 表示最后一次合成音频(结束)
                    int ced = ttsResult.getCed();
                    LogUtils.log("---------TTSCallbacks-----onResult-------->" + status + "-->" + ttsResult.getSid());
                    // Uses the same monitor as the synchronized releaseAudioPlayer, so the player
                    // cannot be released between its creation and playAudio. Chunks that arrive
                    // after a stop are dropped because isVoiceRunning is false.
                    synchronized(BaseWebActivity.this) {
                    if(isVoiceRunning) {
                        if(audioPlayer == null) {
                            audioPlayer = new AudioPlayer();
                            // The player takes 16000 Hz mono 16-bit PCM, the format the raw chunks
                            // are fed in as.
                            audioPlayer.audioPlayer(16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
                        }
                        try {
                            if(audioPlayer != null) {
                                audioPlayer.playAudio(audioData);
                            }
                        } catch(Exception e) {
                            LogUtils.log("---------TTSCallbacks-----Exception-------->" + e.getMessage());
                        }
                    }
                    }
                    // The last chunk resets the play state on the UI thread, outside the lock.
                    if(status == 2) {//结束
                        runOnUiThread(new Runnable() {
                            @Override public void run() {
                                voiceRunningOrStop(false, null);
                            }
                        });
                    }
                }

                @Override public void onError(TTS.TTSError ttsError, Object usrTag) {
                    // Errors are handled on the UI thread. An empty SDK message is replaced by a
                    // fixed text that includes the error code.
                    runOnUiThread(new Runnable() {
                        @Override public void run() {
                            int errCode = ttsError.getCode();
                            LogUtils.log("---------TTSCallbacks----onError--------->" + errCode);
                            String errMsg = ttsError.getErrMsg();
                            if(TextUtils.isEmpty(errMsg)) {
                                errMsg = "播放失败:SDK播放失败" + errCode;
                            }
                            String sid = ttsError.getSid();
                            voiceRunningOrStop(false, errMsg);
                        }
                    });
                }

            };
        }
        onlineTTS.registerCallbacks(mTTSCallback);
        return onlineTTS;
    }

    /**
     * Stops the previous session, builds a new one and runs aRun on a new thread so the UI thread
     * is not blocked. A non-zero start code stops playback with a toast showing it; audio arrives
     * through the shared callbacks.
     */
    public void readText(String text) {
        if(mOnlineTTS != null) {
            mOnlineTTS.stop();
        }
        mOnlineTTS = getOnlineTTS();
        new Thread(() -> {
            LogUtils.log("----------readText------>");
            int ret = mOnlineTTS.aRun(text); // 启动在线合成
            if(ret != 0) {
                runOnUiThread(() -> {
                    voiceRunningOrStop(false, "合成出错:" + ret);
                });
            }
        }).start();
    }


    /**
     * Starting only sets the flag and the selected play icon. Stopping clears the flag, stops
     * synthesis, releases the player, resets the icon and shows msg when it is not empty.
     */
    public void voiceRunningOrStop(boolean isPlay, String msg) {//true 开始播放 false结束播放
        if(isPlay) {//开始播放
            isVoiceRunning = true;
            titleView.setRightOneImge(R.drawable.nav_bar_play_btn_select);

        } else {//结束播放
            isVoiceRunning = false;
            if(mOnlineTTS != null) {
                mOnlineTTS.stop();
            }
            releaseAudioPlayer();
            titleView.setRightOneImge(R.drawable.nav_bar_play_btn_normal);
            if(!TextUtils.isEmpty(msg)) {
                ToastUtils.show(this, msg);
            }
        }

    }

    public void playVoice() {
    }


    /**
     * Synchronized on the activity, the same lock the result callback holds while playing.
     */
    public synchronized void releaseAudioPlayer() {
        if(audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    public void registerSportJsReceiver() {
        // Handles xsb.action.sport broadcasts by running the SPORT_execJS extra in the current web
        // view; scripts are dropped while the view is null.
        IntentFilter intentFilter = new IntentFilter("xsb.action.sport");
        // An existing receiver is reused instead of creating another one.
        if(sportReceiver == null) {
            sportReceiver = new BroadcastReceiver() {
                @Override public void onReceive(Context context, Intent intent) {
                    String js = intent.getStringExtra("SPORT_execJS");
                    LogUtils.log("------registerSportJsReceiver---execUrl----->" + js);
                    if(bwv_news_tab != null) {
                        bwv_news_tab.evaluateJavascript(js, new ValueCallback<String>() {
                            @Override public void onReceiveValue(String value) {
                            }
                        });
                    }
                }
            };
        }
        try {
            // Registered as not exported, so broadcasts from other apps are not delivered. A
            // failed registration is ignored and the page opens without sport scripts.
            registerReceiver(sportReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } catch(Exception ignored) {
        }

    }

    @Override public boolean reLoad(View view) {
        // Retry from the loading error view: runs a full loadData, which creates a new proxy and
        // bridge.
        loadData();
        return true;
    }

    public String getBigData() {
        return JumpUtils.getString("bigData", getIntent());
    }

    public void showShare(NewsDetailBean data) {
        showShare(data, null);
    }

    public void showShare(NewsDetailBean data, ShareUtils.OnClickListener listner) {

        // Kept in shareDialog so permission results can reach it. The report click listener is
        // added only when data is not null; the report grid item only when data has a non-empty
        // id_2.
        shareDialog = ShareUtils.buildShareDialogFull(this,
                shareBean,
                data, null, null,
                data == null ? null : ShareUtils.createReportClickListener(this, data.id_2, 3),
                listner,
                data == null || TextUtils.isEmpty(data.id_2) ? null :
                        XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_report_dialog, ShareDialog.SHARE_REPORT_TITLE));
    }

    public void setTitleRefreshIcon() {
        if(titleView != null) {
            // Voice pages show the play icon on the right; all other pages show refresh.
            if(isNeedVoiceLoadBoolean) {
                titleView.setRightOneImge(R.drawable.nav_bar_play_btn_normal);
            } else {
                titleView.setRightOneImge(R.drawable.nav_bar_refresh_btn_normal);
            }
        }
    }

    public void stopTitleRefreshIcon() {
        if(titleView != null) {
            titleView.getImb_right_one().clearAnimation();
        }
    }

    public void setShareDialog(ShareDialog shareDialog) {
        this.shareDialog = shareDialog;
    }

    @Override
    public void setStatusBarTextColor() {
        // These defaults are used when url is empty: full-screen with dark font.
        boolean isFullScreenMode = true, isDarkFont = true;
        View view = titleView != null ? titleView.getView_statusBar() : this.findViewById(R.id.view_status_bar);
        StatusBarUtils.setStatusBar(this, view);
        if(!TextUtils.isEmpty(url)) {
            // Example: view type 3 gives full-screen with a light font, 2 gives full-screen with a
            // dark font, and any other type gives the normal layout with a dark font.
            int viewType = Utils.getUrlViewType(url, 2);
            isFullScreenMode = viewType == 2 || viewType == 3; //是否全屏
            isDarkFont = !(viewType == 3);   // 是否是深色
            //全屏模式 不占用statusbar
            if(isFullScreenMode && ll_webContent != null) {
                // In full-screen mode the sliding pane, the content and the web view stop fitting
                // system windows, so the page draws under the status bar.
                if(slidingPaneLayout != null) {
                    slidingPaneLayout.setFitsSystemWindows(false);
                }
                ll_webContent.setFitsSystemWindows(false);
                if(bwv_news_tab != null) {//去掉状态栏
                    bwv_news_tab.setFitsSystemWindows(false);
                }
                ImmersionBar.with(this).fitsSystemWindows(true).init();
            }

        }
        // The background is reset, then the immersion bar and the native light-status-bar flag are
        // applied with the same font choice.
        getWindow().setBackgroundDrawableResource(R.color.color_normal_bg);
        ImmersionBar.with(this).statusBarDarkFont(isDarkFont).fitsSystemWindows(true).keyboardMode(32).init();
        StatusBarUtils.setAndroidNativeLightStatusBar(this, isDarkFont);
    }
}
