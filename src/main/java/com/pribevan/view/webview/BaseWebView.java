/*
 * A WebView subclass on the SDK's WebView that sets up the engine, wraps HTML fragments in asset
 * templates, and turns engine callbacks into calls on OnWebViewLoadListener and
 * OnWebOperationListener. The templates get stylesheets, scripts and an optional font injected.
 * Two inner clients, MyWebViewClient and MWebChromeClient, share the view's isError, isFinish and
 * isDestroy flags to decide when a page counts as started, finished or failed, and their callbacks
 * return early once destroy has run. File choosing, camera capture, and microphone, camera and
 * location grants go out as activity or permission requests. Their answers come back through
 * onActivityResult and onRequestPermissionsResult, which the host must forward to this view.
 * Fullscreen video is moved into a container on the activity's decor view, and goBack or
 * hideCustomView undo it.
 */
package com.pribevan.view.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewClientExtension;
import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewCallbackClient;
import com.tencent.smtt.sdk.WebViewClient;
import com.tormenix.xsb_permissions.PermissionsUtils;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.FileUtils;
import com.pribevan.utils.FontSwitcher;
import com.pribevan.utils.ImageSaveUtils;
import com.pribevan.utils.JSCSSUtils;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.TurnToUrlUtils;
import com.pribevan.view.R;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The static default asset urls call XSBCoreApplication.getInstance() in their initializers, so
 * the application instance must exist before this class is first loaded.
 */
public class BaseWebView extends WebView implements IBaseWebView {
    /**
     * 注入H5的图片标识
     */
    public static final String WEB_IMG_HEADER = "HEADER:";
    /**
     * 注入H5的图片标识分隔符
     */
    public static final String WEB_IMG_SPLIT = "@:@";
    /**
     * 浏览器的css(app上线)
     */
    public static String defaultUrlCss = XSBCoreApplication.getInstance().getString(R.string.xsb_Static_resource_library_scheme_host_dapp) +
            "/oss-static/app/zmc_newsdetail_index.css";
    /**
     * 浏览器的js(app上线)
     */
    public static String defaultUrlJs = XSBCoreApplication.getInstance().getString(R.string.xsb_Static_resource_library_scheme_host_dapp) +
            "/oss-static/app/zmc_newsdetail_index.js";
    /**
     * 浏览器的css(app测试)
     */
    public static String defaultUrlCssTest = XSBCoreApplication.getInstance().getString(R.string.xsb_Static_resource_library_scheme_host_pre) +
            "/oss-static/app/zmc_newsdetail_index.css";
    /**
     * 浏览器的js(app测试)
     */
    public static String defaultUrlJsTest = XSBCoreApplication.getInstance().getString(R.string.xsb_Static_resource_library_scheme_host_pre) +
            "/oss-static/app/zmc_newsdetail_index.js";
    /**
     * 本地模板
     */
    public static final String ASSETS_PATH = "webView_html.html";
    /**
     * 注入js,css模板
     */
    public final static String ASSETS_HTML_PATH = "webView_html_new.html";
    /**
     * 浏览器中外部访问的文件夹
     */
    public static final String WEB_APP_CACHE_DIR = "/WEB_APP_CACHE";

    /**
     * Starts at 15 and is replaced in the constructor by the webView_default_margin resource; it
     * fills two template slots each time page HTML is built, so setMargin only affects pages built
     * afterwards.
     */
    int margin = 15;
    /**
     * Applied once in initViewClient as the engine's default font size.
     */
    int defaultTextSize = 17;
    /**
     * Holds the last value given to setTextZoom; initViewClient sets the engine's text zoom to 100
     * directly without touching this field.
     */
    int zoom;
    private Context context;
    /**
     * Set when a main-frame error arrives and cleared in onPageStarted; while it is true, neither
     * onPageFinished nor onProgressChanged reports a finish.
     */
    boolean isError;
    private MWebChromeClient mWebChromeClient;
    private MyWebViewClient mMyWebViewClient;
    /**
     * Guards against reporting one load as finished twice, since onProgressChanged and
     * onPageFinished can both report it; onPageStarted resets it.
     */
    boolean isFinish;
    private OnWebViewLoadListener onWebViewLoadListener;
    /**
     * Set once by destroy; the client callbacks and getWebResourceResponse check it and return
     * early, so nothing reaches listeners after teardown.
     */
    private boolean isDestroy;
    /**
     * Kept from onShowFileChooser until takePhoto builds its intent, then cleared; an early return
     * for permissions leaves it set, so the retry after the grant still uses it.
     */
    WebChromeClient.FileChooserParams fileChooserParams;
    /**
     * Fullscreen holder for the page's custom view, present only between onShowCustomView and
     * onHideCustomView.
     */
    WebFullScreenContainer container;
    /**
     * Camera output targets created by takePhoto; getCamera reads them when the camera returns no
     * intent, and every result path nulls them.
     */
    File photoFile;
    File videoFile;
    /**
     * True until the first touch reaches dispatchTouchEvent, which sets it false; only
     * setShouldOverrideUrlLoading turns it back on.
     */
    boolean shouldOverrideUrlLoading = true;
    /**
     * Kept so takePhoto can be rerun with the same types after a permission prompt, and so
     * getCamera knows whether to look at photoFile or videoFile.
     */
    String acceptType;
    String[] acceptTypes;
    public boolean attachedToWindow;
    //scroll event
    OnScrollListener onScrollListener;
    //webView touch event
    OnWebViewTouchListener onWebViewTouchListener;
    //webViewClient event
    OnWebViewClientScrollListener onWebViewClientScrollListener;
    /**
     * Last url starting with http that was given to loadUrl; other loads leave the previous value
     * in place.
     */
    private String firstUrl;

    ShouldInterceptRequestListener shouldInterceptRequestListener;
    OnRenderProcessGoneListener<BaseWebView> onRenderProcessGoneListener;

    /**
     * onActivityResult and onRequestPermissionsResult match on these request codes, so they must
     * stay distinct; REQUEST_CODE serves both the chooser intent and its permission prompt.
     */
    public final int REQUEST_CODE = 33303;
    public final int REQUEST_CODE_CHOSE_MORE_FILE = 3330322;
    public final int REQUEST_LOCAL_CODE = 43303;
    public final int REQUEST_RECORD_AUDIO = 43313;//麦克风
    public final int REQUEST_RECORD_AUDIO_CAMERA = 4331323;//麦克风，相机同时申请
    public final int REQUEST_CAMERA = 43323;//根据需求可选，相机权限

    private Uri imageUri;
    private Uri videoUri;

    /**
     * Non-null while fullscreen content is shown; goBack and canGoBack use it to treat leaving
     * fullscreen as a back step.
     */
    private View xCustomView;
    IX5WebChromeClient.CustomViewCallback xCustomViewCallback;

    /**
     * 设置是否禁止父视图拦截touch事件，默认不禁止
     */
    boolean requestDisallowInterceptTouchEvent;

    /**
     * 禁止父视图拦截touch事件
     */
    @Override
    public void setIsRequestDisallowInterceptTouchEvent(boolean requestDisallowInterceptTouchEvent) {
        this.requestDisallowInterceptTouchEvent = requestDisallowInterceptTouchEvent;
    }

    public void setOnRenderProcessGoneListener(OnRenderProcessGoneListener<BaseWebView> onRenderProcessGoneListener) {
        this.onRenderProcessGoneListener = onRenderProcessGoneListener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    public void setOnWebViewClientScrollListener(OnWebViewClientScrollListener listener) {
        this.onWebViewClientScrollListener = listener;
    }

    public void setOnWebViewTouchListener(OnWebViewTouchListener listener) {
        this.onWebViewTouchListener = listener;
    }

    public void setShouldInterceptRequestListener(ShouldInterceptRequestListener listener) {
        this.shouldInterceptRequestListener = listener;
    }

    /**
     * Called from two paths: the view's own onScrollChanged and the client extension's
     * onScrollChanged.
     */
    public interface OnScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public interface OnWebViewTouchListener {
        boolean onTouchEvent(MotionEvent event, View view);
    }

    /**
     * Receives the old and new page scale forwarded from MyWebViewClient.onScaleChanged.
     */
    public interface OnWebViewClientScrollListener {
        void onScaleChanged2(WebView view, float oldScale, float newScale);
    }

    /**
     * Passes null attributes so both constructors run the same setup.
     */
    public BaseWebView(Context context) {
        this(context, null);
    }

    /**
     * When true, CallbackClient claims each touch from parent views and releases it on
     * over-scroll; when false, it leaves parent interception alone.
     */
    private boolean needRequestDisallowInterceptTouchEvent = true;//触摸时是否禁止父视图拦截事件
    /**
     * Installed by the task that initViewClient posts; mWebViewClientExtension also forwards its
     * hooks here.
     */
    WebViewCallbackClient mCallbackClient = new CallbackClient();

    /**
     * Sends the SDK's scroll and touch hooks back into the view's super_ implementations, which
     * keeps the default scrolling intact while adjusting which view owns the gesture.
     */
    class CallbackClient implements WebViewCallbackClient {
        @Override
        public void computeScroll(View view) {
            super_computeScroll();
        }

        @Override
        public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                    int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) {
            return super_overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent);
        }

        @Override
        public void invalidate() {

        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event, View view) {
            return super_dispatchTouchEvent(event);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event, View view) {
            return super_onInterceptTouchEvent(event);
        }

        @Override
        public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
            super_onOverScrolled(scrollX, scrollY, clampedX, clampedY);
            // Reaching an edge hands the gesture back to parents, so a horizontal pager, for
            // example, can take over a swipe the page can no longer scroll.
            if (needRequestDisallowInterceptTouchEvent)
                requestDisallowInterceptTouchEvent(false);
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
            super_onScrollChanged(l, t, oldl, oldt);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event, View view) {
            // Claims the gesture on each touch; the listener is told about the touch, but its
            // return value is ignored, so it cannot consume the event.
            if (needRequestDisallowInterceptTouchEvent)
                requestDisallowInterceptTouchEvent(true);
            if (onWebViewTouchListener != null) {
                onWebViewTouchListener.onTouchEvent(event, view);
            }
            return super_onTouchEvent(event);
        }
    }

    /**
     * Mirrors the last clampedX from over-scroll: true when horizontal scrolling hit a bound.
     */
    boolean isScrollX = false;//是否横向滑动到了边界
    /**
     * Forwards the extension's hooks to mCallbackClient; only onScrollChanged and onOverScrolled
     * add anything, by notifying onScrollListener and recording isScrollX.
     */
    private IX5WebViewClientExtension mWebViewClientExtension = new ProxyWebViewClientExtension() {
        @Override
        public boolean onTouchEvent(MotionEvent e, View supervisor) {
            return mCallbackClient.onTouchEvent(e, supervisor);
        }

        @Override
        public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                    int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) {
            return mCallbackClient.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent, view);

        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
            mCallbackClient.onScrollChanged(l, t, oldl, oldt, view);
            if (onScrollListener != null) {
                onScrollListener.onScrollChanged(l, t, oldl, oldt);
            }
        }

        @Override
        public void onReceivedViewSource(String viewSource) {
        }

        @Override
        public void invalidate() {
        }

        @Override
        public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
            // Recorded before forwarding, so isScrollX is already current when parents regain
            // interception.
            isScrollX = clampedX;
            mCallbackClient.onOverScrolled(scrollX, scrollY, clampedX, clampedY, view);
        }

        @Override
        public void computeScroll(View view) {
            mCallbackClient.computeScroll(view);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent e, View supervisor) {
            return mCallbackClient.onInterceptTouchEvent(e, supervisor);

        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event, View v) {
            return mCallbackClient.dispatchTouchEvent(event, v);
        }

        @Override
        public void onResponseReceived(WebResourceRequest request, WebResourceResponse response, int status) {
            super.onResponseReceived(request, response, status);
        }
    };

    @SuppressLint("AddJavascriptInterface")
    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The resource value replaces the default of 15 before any HTML is built.
        margin = context.getResources().getInteger(R.integer.webView_default_margin);
        initViewClient();

    }

    /**
     * Reachable from page scripts once addTouchJavascriptInterface registers this view; it sets
     * the same flag as setIntercept, which onTouchEvent then passes on to the parents.
     */
    @JavascriptInterface
    public void disPatchTouchViewPager(boolean intercept) {
        isIntercept = intercept;
    }

    @Override
    public void loadUrl(String url) {
        // Marks the page as url-loaded; loadDataWithBaseURL sets the flag back to true.
        isLoadHtml = false;
        // Only urls starting with http, which includes https, get a Referer header and update
        // firstUrl; any other url drops the header map and loads without extra headers.
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            firstUrl = url;
            // The map is reused across loads, so entries that other code puts into extraHeaders
            // stay on later http loads.
            if (extraHeaders == null) extraHeaders = new HashMap<>();
            String referer = url;
            if (!getResources().getBoolean(R.bool.Referer_AllUrl)) {
                Uri uri = Uri.parse(url);
                referer = uri.getScheme() + "://" + uri.getHost();
            }
            extraHeaders.put("Referer", referer);
        } else {
            extraHeaders = null;
        }
        if (extraHeaders == null) super.loadUrl(url);
        else {
            super.loadUrl(url, extraHeaders);
        }
    }

    @Override
    public String getFirstUrl() {
        return firstUrl;
    }

    /**
     * 增加自定义js调用方法名
     *
     * @param Name
     */
    @Override
    @SuppressLint("AddJavascriptInterface")
    public void addTouchJavascriptInterface(String Name) {
        addJavascriptInterface(this, Name);
    }

    /**
     * 是否正在被销毁
     *
     * @return
     */
    @Override
    public boolean isDestroy() {
        return isDestroy;
    }

    boolean isLoadHtml;

    /**
     * 添加头部信息
     */
    Map<String, String> extraHeaders = null;

    /**
     * 加载内容
     *
     * @param data
     * @param mimeType
     * @param encoding
     * @param jsUrls
     * @param cssUrls
     */
    @Override
    public void loadData(String data, @Nullable String mimeType, @Nullable String encoding, List<String> jsUrls, List<String> cssUrls) {
        // Wraps the fragment in the new template, then Base64-encodes its UTF-8 bytes; the engine
        // receives encoded text, so the encoding argument has to name base64 for it to be decoded.
        data = getHtmlDataNew(data, jsUrls, cssUrls);
        try {
            data = Base64.encodeToString(data.getBytes("UTF-8"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        super.loadData(data, mimeType, encoding);
    }

    /**
     * Same path as loadData, but it uses getHtmlData's older template and positional slots.
     */
    public void loadDataOld(String data, @Nullable String mimeType, @Nullable String encoding, List<String> jsUrls, List<String> cssUrls) {
        data = getHtmlData(data, jsUrls, cssUrls);
        try {
            data = Base64.encodeToString(data.getBytes("UTF-8"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        super.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        isLoadHtml = true;
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void loadDataWithBaseURL(String data, List<String> jsUrls, List<String> cssUrls) {
        // Uses an empty base url, no history url and the new template.
        loadDataWithBaseURL("", getHtmlDataNew(data, jsUrls, cssUrls), "text/html", "UTF-8", null);
    }

    public void loadDataWithBaseURLOld(String data, List<String> jsUrls, List<String> cssUrls) {
        loadDataWithBaseURL("", getHtmlData(data, jsUrls, cssUrls), "text/html", "UTF-8", null);
    }

    /**
     * 用本地模板拼接页面的Html
     *
     * @param html
     * @return
     */
    @Override
    public String getHtmlData(String html, List<String> jsUrls, List<String> cssUrls) {
        // The asset is a java.util.Formatter pattern; the fragment is placed into its slots.
        String data = FileUtils.readAssetsFile(ASSETS_PATH, context);
        html = html == null ? "" : html;
        // Renames inline font-family declarations to font-family---, which is not a valid CSS
        // property, so the browser ignores them and the template's font applies.
        html = html.replaceAll("font-family:", "font-family---:");
        // Slot order the template depends on: 0 css url, 1 js url, 2 and 4 font name, 3 font url,
        // 5 and 6 margin, 7 body html, 8 extra tags; changing it means changing the asset too.
        Object[] objects = new Object[9];
        // With no css url from setUrlJsAndCss, it uses the test defaults when debug logging is on
        // or the tenant id equals "6", and the release defaults otherwise; a set urlCss brings
        // urlJs along even when urlJs is null.
        if (TextUtils.isEmpty(urlCss)) {
            if (LogUtils.isDebug() || TextUtils.equals(XSBCoreApplication.getInstance().getTENANT_ID(), "6")) {
                objects[0] = defaultUrlCssTest;
                objects[1] = defaultUrlJsTest;
            } else {
                objects[0] = defaultUrlCss;
                objects[1] = defaultUrlJs;
            }

        } else {
            objects[0] = urlCss;
            objects[1] = urlJs;
        }
        FontSwitcher fontSwitcher = FontSwitcher.getInstance(getContext().getApplicationContext());
        // The font slots are filled only when the switcher is enabled and has both font info and a
        // url; otherwise they stay null and String.format prints them as null.
        if (fontSwitcher.enabled && fontSwitcher.getFontInfo() != null && !TextUtils.isEmpty(fontSwitcher.fontUrl)) {
            objects[2] = objects[4] = fontSwitcher.getFontInfo().first;//字体名称
            objects[3] = fontSwitcher.fontUrl;//字体地址
        }
        int size = getSize(jsUrls);
        int size2 = getSize(cssUrls);
        objects[5] = margin;
        objects[6] = margin;
        objects[7] = html;
        StringBuilder builder = null;
        // Extra tags are built only when a list has entries: scripts first, then stylesheets, each
        // in list order.
        if (size > 0 || size2 > 0) {
            builder = new StringBuilder();
        }
        if (builder != null) {
            for (int i = 0; i < size; i++) {
                builder.append(String.format("<script type=\"text/javascript\" src=\"%s\" charset=\"UTF-8\"></script>", jsUrls.get(i)));
            }
            for (int i = 0; i < size2; i++) {
                builder.append(String.format("<link rel=\"stylesheet\" type=\"text/css\" href=\"%s\">", cssUrls.get(i)));
            }
            objects[8] = builder.toString();
        } else {
            objects[8] = "";
        }
        // An empty or unreadable template returns the body alone, with the font-family rename
        // already applied.
        if (!TextUtils.isEmpty(data)) {
            html = String.format(data, objects);
        }
        return html;
    }

    public String getHtmlDataNew(String html, List<String> jsUrls, List<String> cssUrls) {
        // The newer template takes full tag strings from addCssBuilder and addJsBuilder, so cached
        // local copies can stand in for remote files.
        String data = FileUtils.readAssetsFile(ASSETS_HTML_PATH, context);
        html = html == null ? "" : html;
        html = html.replaceAll("font-family:", "font-family---:");
        if (!TextUtils.isEmpty(data)) {
            // Slot order: 0 stylesheet tags, 1 and 3 font name, 2 font url, 4 and 5 margin, 6
            // body, 7 script tags.
            Object[] objects = new Object[8];
            StringBuilder builderCss = new StringBuilder();
            // The default sheet is appended before the extra cssUrls, so the extra sheets win over
            // it under normal cascade order.
            if (!TextUtils.isEmpty(urlCss)) {
                addCssBuilder(builderCss, urlCss);
            } else if (LogUtils.isDebug() || TextUtils.equals(XSBCoreApplication.getInstance().getTENANT_ID(), "6")) {
                addCssBuilder(builderCss, defaultUrlCssTest);
            } else {
                addCssBuilder(builderCss, defaultUrlCss);
            }
            int size2 = getSize(cssUrls);
            if (size2 > 0) {
                for (int i = 0; i < size2; i++) {
                    addCssBuilder(builderCss, cssUrls.get(i));
                }
            }
            objects[0] = builderCss.toString();
            FontSwitcher fontSwitcher = FontSwitcher.getInstance(getContext().getApplicationContext());
            if (fontSwitcher.enabled && fontSwitcher.getFontInfo() != null && !TextUtils.isEmpty(fontSwitcher.fontUrl)) {
                objects[1] = objects[3] = fontSwitcher.getFontInfo().first;//字体名称
                objects[2] = fontSwitcher.fontUrl;//字体地址
            }
            objects[4] = margin;
            objects[5] = margin;
            objects[6] = html;
            StringBuilder builderJs = new StringBuilder();
            // Unlike getHtmlData, urlJs is chosen independently of urlCss, so an empty urlJs falls
            // back to a default script.
            if (!TextUtils.isEmpty(urlJs)) {
                addJsBuilder(builderJs, urlJs);
            } else if (LogUtils.isDebug() || TextUtils.equals(XSBCoreApplication.getInstance().getTENANT_ID(), "6")) {
                addJsBuilder(builderJs, defaultUrlJsTest);
            } else {
                addJsBuilder(builderJs, defaultUrlJs);
            }
            int size = getSize(jsUrls);
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    addJsBuilder(builderJs, jsUrls.get(i));
                }
            }
            objects[7] = builderJs.toString();
            html = String.format(data, objects);
        }
        return html;
    }

    /**
     * A null list counts as empty.
     */
    private int getSize(List<?> list) {
        return list == null ? 0 : list.size();
    }

    @Override
    public void setTextSize(int textSize) {
        WebSettings settings = getSettings();
        settings.setDefaultFontSize(textSize);
    }

    @Override
    public void setTextZoom(int zoom) {
        this.zoom = zoom;
        getSettings().setTextZoom(zoom);
    }

    @Override
    public void setUrlJsAndCss(String urlJs, String urlCss) {
        // Affects only HTML built after this call.
        this.urlJs = urlJs;
        this.urlCss = urlCss;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    /**
     * 执行js并回调结果，空结果回调null，去掉字符串结果两端的引号
     */
    public void evaluateCommonJavascript(String script, CommonValueCallback<String> callback) {
        // The engine hands back a JSON-encoded value: empty, null and an empty quoted string all
        // become null, and a quoted string loses its outer quotes, so "abc" in quotes becomes abc
        // while 42 or true stays as is; inner escapes are not decoded.
        evaluateJavascript(script, value -> {
            if (!TextUtils.isEmpty(value) && !TextUtils.equals("null", value) && !TextUtils.equals("\"\"", value)) {
                try {
                    if (value.matches("\".*\"")) {
                        value = value.substring(1, value.length() - 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    value = null;
                }
            } else {
                value = null;
            }
            if (callback != null) {
                callback.onReceiveValue(value);
            }
        });
    }

    /**
     * 获取WebView的内容高度
     *
     * @param listener
     */
    public void getBodyScrollHeight(final OnContentHeightCallback listener) {
        // Reads the body's scroll height in CSS pixels and passes it through DensityUtil.dip2px; a
        // missing or non-numeric result gives 0, which Float.valueOf's exception also produces.
        evaluateCommonJavascript("document.body.scrollHeight", result -> {
            int contentHeight = 0;

            if (!TextUtils.isEmpty(result)) {
                try {
                    contentHeight = DensityUtil.dip2px(getContext(), Float.valueOf(result));
                } catch (Exception e) {
                    e.printStackTrace();
                    contentHeight = 0;
                }
            }
            // Delivered with post, so the listener runs on the UI thread after this callback
            // returns.
            post(new ContentHeightRunnable(this, listener, contentHeight));
        });

    }

    /**
     * 按内容高度调整WebView的高度
     */
    public void updateWebViewHeight() {
        // Sets the height to the content height plus 70, so 1600 becomes 1670, and requests layout
        // only when that value changes; it needs layout params, meaning the view must already be
        // in a parent.
        getBodyScrollHeight(contentHeight -> {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            int height = contentHeight + 70;
            if (layoutParams.height != height) {
                layoutParams.height = height;
                requestLayout();
            }
        });
    }

    public void setNeedRequestDisallowInterceptTouchEvent(boolean needRequestDisallowInterceptTouchEvent) {
        this.needRequestDisallowInterceptTouchEvent = needRequestDisallowInterceptTouchEvent;
    }

    boolean isIntercept;

    @Override
    public void setIntercept(boolean intercept) {
        isIntercept = intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogUtils.log("---------onTouchEvent---MotionEvent------->" + event.getAction());
        // When enabled with setIsRequestDisallowInterceptTouchEvent, each touch passes isIntercept
        // to the parents: true stops them from intercepting, false allows it.
        if (requestDisallowInterceptTouchEvent) requestDisallowInterceptTouchEvent(isIntercept);
        return super.onTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    private OnWebOperationListener onWebOperationListener;

    @Override
    public IBaseWebView setOnWebViewLoadListener(OnWebViewLoadListener onWebViewLoadListener) {
        this.onWebViewLoadListener = onWebViewLoadListener;
        return this;

    }

    @Override
    public IBaseWebView setOnWebOperationListener(OnWebOperationListener onWebOperationListener) {
        this.onWebOperationListener = onWebOperationListener;
        return this;
    }

    public OnWebOperationListener getOnWebOperationListener() {
        return onWebOperationListener;
    }

    public OnWebViewLoadListener getOnWebViewLoadListener() {
        return onWebViewLoadListener;
    }

    @Override
    public WebView.HitTestResult getHitTestResult_() {
        return getHitTestResult();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initViewClient() {
        isDestroy = false;
        // A process-wide switch on the platform WebView class that makes later views render the
        // whole document instead of only the visible part.
        android.webkit.WebView.enableSlowWholeDocumentDraw();
        WebSettings webSettings = getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");//设置编码
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);//支持插件
        webSettings.setJavaScriptEnabled(true);//设置js可用
        setTextSize(defaultTextSize);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // The cache mode comes from a resource, so each build can choose it.
        webSettings.setCacheMode(getResources().getInteger(R.integer.xsb_view_webView_CacheMode));
        webSettings.setDomStorageEnabled(true);
        //开启debug
        if (getResources().getBoolean(R.bool.setWebContentsDebuggingEnabled)) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // 开启应用缓存
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(false);
        // 设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setBuiltInZoomControls(false);
        // 隐藏原生的缩放控件
        webSettings.setDisplayZoomControls(false);
        // Appended only when the resource string is non-empty, giving six semicolon-separated
        // fields: the original agent, the app string, the extra string, versionName, native_app,
        // and the branch resource.
        String ua = webSettings.getUserAgentString();
        String juaString = getResources().getString(R.string.xsb_view_webView_userAgent);
        if (!TextUtils.isEmpty(juaString)) {
            ua = String.format("%s;%s;%s;%s;%s;%s", ua, juaString, getResources().getString(R.string.xsb_view_webView_userAgent_extra), getAppVersion(), "native_app", getResources().getString(R.string.mainline_git_branch));
            webSettings.setUserAgentString(ua);
        }
        //设置地理位置
        webSettings.setGeolocationEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setTextZoom(100);
        webSettings.setMixedContentMode(2);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // This later call is the one in effect, so file access ends up enabled while file-URL and
        // universal access from file URLs stay off.
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowContentAccess(true);
        // The clients are kept in fields so hideCustomView can reach the chrome client; destroy
        // nulls them.
        setWebViewClient(mMyWebViewClient = new MyWebViewClient());
        setWebChromeClient(mWebChromeClient = new MWebChromeClient());
        //硬件加速
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Installs the touch and scroll hooks on a later main-loop turn, after construction; if
        // this throws, it is only logged, the hooks stay unset, and isScrollX is never updated.
        post(() -> {
            try {
                setWebViewCallbackClient(mCallbackClient);
                setWebViewClientExtension(mWebViewClientExtension);
            } catch (Exception e) {
                LogUtils.log("------>" + e.getMessage());
            }
        });
    }

    public String getAppVersion() {
        // Returns an empty string when the package lookup fails.
        try {
            return getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return "";
    }

    public WebViewCallbackClient getCallbackClient() {
        return mCallbackClient;
    }

    /**
     * 是否 拦截URL
     *
     * @return
     */
    @Override
    public boolean isShouldOverrideUrlLoading() {
        return shouldOverrideUrlLoading;
    }

    @Override
    public void setShouldOverrideUrlLoading(boolean shouldOverrideUrlLoading) {
        this.shouldOverrideUrlLoading = shouldOverrideUrlLoading;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachedToWindow = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attachedToWindow = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch that reaches the view clears the flag; here only isShouldOverrideUrlLoading
        // and a log line read it.
        shouldOverrideUrlLoading = false;
        return super.dispatchTouchEvent(ev);

    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private class MyWebViewClient extends WebViewClient {
        /**
         * False until the first onPageStarted; an error before then only sets isError.
         */
        boolean pageStarted;
        /**
         * Url of the latest onPageStarted; errors are reported only when the failing request
         * matches it.
         */
        String currentUrl;

        @Override
        public boolean onRenderProcessGone(WebView view, WebViewClient.RenderProcessGoneDetail detail) {
            LogUtils.logTag("onRenderProcessGone", "------BaseWebView-onRenderProcessGone--1--->" + view.getContext());
            // Acts only on the loss of this view's own renderer, and returns true to report it as
            // handled. A parented view tells the load listener the load finished, is removed and
            // destroyed, and is then handed to onRenderProcessGoneListener; an unparented view
            // just returns true.
            if (BaseWebView.this.equals(view)) {
                if (view.getParent() instanceof ViewGroup) {
                    if (onWebViewLoadListener != null) {
                        onWebViewLoadListener.onLoadUrlFinish(BaseWebView.this, view.getUrl());
                    }
                    ((ViewGroup) view.getParent()).removeView(view);
                    view.destroy();
                    if (onRenderProcessGoneListener != null) {
                        onRenderProcessGoneListener.onRenderProcessGone(BaseWebView.this);
                    }
                }
                return true;
            }
            return false;
        }

        protected Intent resolveOwnActivity(Intent intent) {
            List<ResolveInfo> actvities = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                actvities = getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_ALL);
            }
            try {
                if (actvities != null && !actvities.isEmpty()) {
                    for (int i = 0; i < actvities.size(); i++) {
                        ResolveInfo info = actvities.get(i);
                        ActivityInfo activityInfo = info.activityInfo;
                        if (activityInfo.packageName.equals(context.getPackageName())) {
                            intent.setClassName(activityInfo.packageName, activityInfo.name);
                            return intent;
                        }
                    }
                }
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return null;
        }

        public boolean handleOverrideUrl(WebView view, WebResourceRequest request, String url) {
            // Returns true to stop the engine from loading. A listener may supply a replacement
            // url, which is used when it is non-empty. A url that doesn't start with http is
            // offered to TurnToUrlUtils.startThirdApp, and the request counts as handled if that
            // succeeds. Otherwise the listener decides, unless the view is destroyed. On false,
            // the engine loads the original request, not the replacement.
            LogUtils.log("-------BaseWebView--shouldOverrideUrlLoading-->" + url + "-->" + shouldOverrideUrlLoading + "-->" + firstUrl);
            if (onWebOperationListener != null) {
                final String setUrl = onWebOperationListener.interceptShouldOverrideUrlLoading((IBaseWebView) view, request, url);
                if (!TextUtils.isEmpty(setUrl)) {
                    url = setUrl;
                }
            }
            if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                boolean startThirdApp = TurnToUrlUtils.startThirdApp(url, view.getContext());
                LogUtils.log("-------------------startThirdApp---------->" + startThirdApp);
                if (startThirdApp) return true;
            }
            if (!isDestroy && onWebOperationListener != null && onWebOperationListener.shouldOverrideUrlLoading((IBaseWebView) view, request, url)) {
                return true;
            }
            return false;
        }

        @RequiresApi(api = 21)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request object is passed on here, while the legacy overload passes null, so
            // listeners must accept a null request.
            String url = request.getUrl().toString();
            return handleOverrideUrl(view, request, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleOverrideUrl(view, null, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancels on every certificate error, so the failing resource is not loaded and no
            // prompt is shown.
            handler.cancel();
        }

        @RequiresApi(api = 23)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (isDestroy) return;
            /*
            首先回调的是这个方法，然后才是 onReceivedHttpError

            如果 request.isForMainFrame() 不等于 true 的话，说明当前报错的页面并不是 mainFrame，可能是某些其他资源，所以直接过滤掉，不需要作后续处理
             */
            if (!request.isForMainFrame()) {
                return;
            }
            isError = true;
            // An error before any page start only marks isError.
            if (!pageStarted) {
                return;//未开始请求
            }
            int code = error.getErrorCode();
            // The engine error code goes out only when the failing url is the one currently
            // loading.
            if (request.getUrl().toString().equals(currentUrl)) {
                loadErrorWeb(view, code);
            }
        }

        @RequiresApi(api = 21)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            if (isDestroy) return;
            if (!request.isForMainFrame()) {
                return;
            }
            isError = true;
            if (!pageStarted) {
                return;
            }
            // HTTP status codes such as 404 go through the same onLoadUrlErrorCode as engine error
            // codes.
            int code = errorResponse.getStatusCode();
            if (request.getUrl().toString().equals(currentUrl)) {
                loadErrorWeb(view, code);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (isDestroy) return;
            // The legacy overload has no main-frame flag, so it compares the failing url with the
            // view's current url instead.
            if (!failingUrl.equals(view.getUrl())) {
                return;
            }
            isError = true;
            if (!pageStarted) {
                return;
            }
            if (failingUrl.equals(currentUrl))
                loadErrorWeb(view, errorCode);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap bitmap) {
            if (isDestroy) return;
            // A new load clears the error and finish flags and records the url that later errors
            // are matched against.
            isError = false;
            pageStarted = true;
            isFinish = false;
            currentUrl = url;
            if (onWebViewLoadListener != null) {
                onWebViewLoadListener.onLoadUrlStart((BaseWebView) view, url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (isDestroy) return;
            // Reports a finish only after a start with no error, and only when the view's url
            // equals the finished url; isFinish is set even when nothing was reported.
            if (pageStarted && !isError) {
                isError = false;
                String thisUrl = view.getUrl();
                if (!isFinish && thisUrl != null && thisUrl.equals(url)) {
                    if (onWebViewLoadListener != null) {
                        onWebViewLoadListener.onLoadUrlFinish((BaseWebView) view, url);
                    }
                }
                isFinish = true;
            }
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
            if (onWebViewClientScrollListener != null) {
                onWebViewClientScrollListener.onScaleChanged2(view, oldScale, newScale);
            }
        }

        @RequiresApi(api = 21)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Reduced to the url string, so headers and method never reach the listener.
            String url = request.getUrl().toString();
            return shouldInterceptRequest(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // The listener may rewrite the url; the rewritten url drives both the font check and
            // the load-listener lookup, and a null response lets the engine fetch normally.
            if (shouldInterceptRequestListener != null) {
                url = shouldInterceptRequestListener.shouldInterceptRequest(view, url);
            }
            return getWebResourceResponse(url);
        }
    }

    public class MWebChromeClient extends WebChromeClient {

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // Kept until it is answered, either here or in onRequestPermissionsResult.
            mPermissionRequest = request;
            if (request != null) {
                String[] res = request.getResources();
                List<String> requests = new ArrayList<>();
                // Audio capture maps to RECORD_AUDIO and MODIFY_AUDIO_SETTINGS, and video capture
                // to CAMERA; only permissions not yet granted are collected, and other resources
                // add nothing.
                for (String re : res) {
                    if ("android.webkit.resource.AUDIO_CAPTURE".equals(re)) {
                        if (PermissionsUtils.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                            requests.add(Manifest.permission.RECORD_AUDIO);//录音
                        }
                        if (PermissionsUtils.checkSelfPermission(getContext(), Manifest.permission.MODIFY_AUDIO_SETTINGS) != PackageManager.PERMISSION_GRANTED) {
                            requests.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);//录音
                        }
                    }
                    if ("android.webkit.resource.VIDEO_CAPTURE".equals(re)) {
                        if (PermissionsUtils.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            requests.add(Manifest.permission.CAMERA);//相机
                        }
                    }
                }
                // When nothing is missing, every requested resource is granted at once, including
                // unmapped ones.
                if (requests.isEmpty()) {
                    request.grant(request.getResources());
                    mPermissionRequest = null;
                } else {
                    int size = requests.size();
                    String[] requestPermissions = new String[size];
                    String expain = null;
                    Fragment fragment = getFragment();
                    // The explanation depends on what is missing: camera alone gets the camera
                    // text; any other single permission or two without camera get the audio text;
                    // two with camera, or three, get the combined text. If a page asks for audio
                    // and video with only camera missing, the camera text is used.
                    if (size == 1) {
                        requestPermissions[0] = requests.get(0);
                        if (requests.contains(Manifest.permission.CAMERA)) {
                            expain = XSBCoreApplication.getInstance().getString(R.string.permissions_camera_explain);
                        } else {
                            expain = XSBCoreApplication.getInstance().getString(R.string.permissions_audio_explain);
                        }
                    } else if (size == 2) {
                        requestPermissions[0] = requests.get(0);
                        requestPermissions[1] = requests.get(1);
                        if (!requests.contains(Manifest.permission.CAMERA)) {
                            expain = XSBCoreApplication.getInstance().getString(R.string.permissions_audio_explain);
                        } else {
                            expain = "麦克风,相机权限使用说明\n您上传录音、发表语音评论时使用/您扫描二维码、拍照、录制视频时使用";
                        }

                    } else if (size == 3) {
                        requestPermissions[0] = requests.get(0);
                        requestPermissions[1] = requests.get(1);
                        requestPermissions[2] = requests.get(2);
                        expain = "麦克风,相机权限使用说明\n您上传录音、发表语音评论时使用/您扫描二维码、拍照、录制视频时使用";
                    }
                    // A fragment found through view tags is preferred; otherwise the context must
                    // be an Activity for the cast. The answer returns under
                    // REQUEST_RECORD_AUDIO_CAMERA.
                    if (fragment != null) {//fragment中使用
                        PermissionsUtils.requestPermissionsByFragment(fragment, expain, REQUEST_RECORD_AUDIO_CAMERA, requestPermissions);
                    } else {
                        PermissionsUtils.requestPermissionsByActivity((Activity) getContext(), expain, REQUEST_RECORD_AUDIO_CAMERA, requestPermissions);
                    }
                }
            }
        }

        @Override
        public void onPermissionRequestCanceled(PermissionRequest request) {
            // Only logs; mPermissionRequest keeps whatever it held.
            if (request != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    LogUtils.log("---------BaseWebView---onPermissionRequestCanceled------->" + request + "--->" + Arrays.toString(request.getResources()));
                }
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
            // Stored so onRequestPermissionsResult can answer later under REQUEST_LOCAL_CODE.
            geolocationCallback = callback;
            geolocationOrigin = origin;
            Activity activity = null;
            // The activity is taken from the context or from a ContextThemeWrapper's base; without
            // one, the callback is never invoked.
            if (getContext() instanceof Activity) {
                activity = (Activity) getContext();
            } else if (getContext() instanceof ContextThemeWrapper) {
                ContextThemeWrapper contextThemeWrapper = (ContextThemeWrapper) getContext();
                if (contextThemeWrapper.getBaseContext() instanceof Activity) {
                    activity = (Activity) contextThemeWrapper.getBaseContext();
                }
            }
            if (activity != null) {
                String explain = XSBCoreApplication.getInstance().getString(R.string.permissions_local_explain);
                // Invoked right away only when checkPermission returns true; retain is false, so
                // the page is asked again on its next request.
                if (checkPermission(activity, explain, REQUEST_LOCAL_CODE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
                    callback.invoke(origin, true, false);
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // An empty url returns false and leaves the default alert handling.
            if (TextUtils.isEmpty(url)) return false;
            // The dialog cannot be cancelled, so only its button confirms the result that the
            // page's script is waiting on.
            new AlertDialog.Builder(view.getContext())
                    .setMessage(message)
                    .setPositiveButton("确定", (dialog, which) -> result.confirm())
                    .setCancelable(false)
                    .create()
                    .show();
            return true;
        }

        @Override
        public void onHideCustomView() {
            // Does nothing when no fullscreen view is shown or the view is destroyed.
            if (xCustomView == null || isDestroy) return;
            Activity activity = null;
            if (onWebOperationListener != null) {
                // The listener shows the parent again and returns the activity; without an
                // activity, the decor, orientation and system bars are left alone, but the custom
                // view is still released.
                activity = onWebOperationListener.setParentVisibility(BaseWebView.this, View.VISIBLE);
            }
            if (activity != null) {
                FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
                if (container != null) decorView.removeView(container);
                // Forces portrait, whatever the orientation was before fullscreen.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                exitFullScreen(activity);
            }
            if (container != null) container.removeAllViews();
            container = null;
            xCustomView = null;
            // The page is told last, after this view's own fullscreen state is cleared.
            xCustomViewCallback.onCustomViewHidden();
        }

        /**
         * Filled by enterFullScreen and restored by exitFullScreen; an exit without a matching
         * enter restores zeros.
         */
        private int savedCutoutMode;
        private int savedUiVisibility;
        private int savedStatusBarColor;

        protected void enterFullScreen(Activity activity) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                activity.getWindow().getDecorView().setSystemUiVisibility(8);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                View decorView = activity.getWindow().getDecorView();
                // Current values are saved before anything changes, so exitFullScreen can put them
                // back.
                savedUiVisibility = decorView.getSystemUiVisibility();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    savedCutoutMode = activity.getWindow().getAttributes().layoutInDisplayCutoutMode;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    savedStatusBarColor = activity.getWindow().getStatusBarColor();
                }
                // Sticky immersive mode that hides both the navigation bar and the status bar.
                int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; // hide nav bar
                uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN; // hide status bar
                decorView.setSystemUiVisibility(uiOptions);
            }
        }

        protected void exitFullScreen(Activity activity) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                View decorView = activity.getWindow().getDecorView();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Restores the status bar color, then the cutout mode, then the saved
                    // visibility flags.
                    activity.getWindow().setStatusBarColor(savedStatusBarColor);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                    lp.layoutInDisplayCutoutMode = savedCutoutMode;
                    activity.getWindow().setAttributes(lp);
                }
                decorView.setSystemUiVisibility(savedUiVisibility);
            }
        }

        @Override
        public void onShowCustomView(View view, int requestedOrientation, IX5WebChromeClient.CustomViewCallback callback) {
            // The requested orientation is ignored.
            onShowCustomView(view, callback);
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            if (isDestroy) return;
            // if a view already exists then immediately terminate the new one
            if (xCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            Activity activity = null;
            if (onWebOperationListener != null) {
                // The listener hides the parent and supplies the activity; without one, the view
                // is recorded but shown nowhere, and hiding still works.
                activity = onWebOperationListener.setParentVisibility(BaseWebView.this, View.GONE);
            }
            if (activity != null) {
                //跟随传感器旋转
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                Window window = activity.getWindow();
                FrameLayout decorView = (FrameLayout) window.getDecorView();
                // 创建全屏容器WebFullScreenContainer，并add进当前DecorView
                container = new WebFullScreenContainer(activity);
                // The custom view fills the container; a title view added afterwards draws above
                // it at its wrapped height.
                container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                View titleView = null;
                if (onWebOperationListener != null)
                    titleView = onWebOperationListener.getTitleView(BaseWebView.this, container);

                if (titleView != null) {
                    container.addView(titleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                decorView.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Called before the status bar turns black and the cutout changes, so the saved
                // values are the ones from before fullscreen.
                enterFullScreen(activity);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.setStatusBarColor(Color.BLACK);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    WindowManager.LayoutParams lp = window.getAttributes();
                    // Lets content extend into the cutout along the short edges.
                    lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    window.setAttributes(lp);
                }
            }
            xCustomView = view;
            xCustomViewCallback = callback;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (isDestroy) return;
            int contentHeight = view.getContentHeight();
            // Reports finish early once there is no error, no finish yet, a content height above 0
            // and progress of at least 70, so progress 75 with height 500 reports; isFinish is set
            // only when a listener exists.
            if (!isError && !isFinish && contentHeight > 0 && newProgress >= 70) {
                if (onWebViewLoadListener != null) {//回调结束
                    onWebViewLoadListener.onLoadUrlFinish((BaseWebView) view, view.getUrl());
                    isFinish = true;
                }
            }
            if (onWebViewLoadListener != null) {
                // Progress is always forwarded, even after a finish.
                onWebViewLoadListener.onLoadUrlProgress((BaseWebView) view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (isDestroy) return;
            if (onWebViewLoadListener != null) {
                onWebViewLoadListener.onLoadUrlTitle((BaseWebView) view, title);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            // The callback is stored for onUploadCallback; the first accept type picks the mode,
            // and the full list narrows file mode.
            mUploadCallbackAboveL = filePathCallback;
            String[] acceptTypes = null;
            String type = null;
            if (fileChooserParams != null) {
                acceptTypes = fileChooserParams.getAcceptTypes();
                if (acceptTypes != null && acceptTypes.length > 0) {
                    type = acceptTypes[0];
                }
            }
            BaseWebView.this.fileChooserParams = fileChooserParams;
            // takePhoto always returns true, so the engine waits for the callback.
            return takePhoto(type, acceptTypes);

        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            // Legacy single-uri path, without an accept-type list.
            mUploadCallbackBelow = uploadMsg;
            takePhoto(acceptType);
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        // When the xsb_webView_pause_screenOff resource is false, the engine is always told the
        // view is visible and focused, so hiding the view or turning the screen off doesn't reach
        // the page.
        if (getResources().getBoolean(R.bool.xsb_webView_pause_screenOff)) {
            super.onVisibilityChanged(changedView, visibility);
        } else {
            super.onVisibilityChanged(changedView, View.VISIBLE);
        }
    }

    @Override
    public void dispatchWindowVisibilityChanged(int visibility) {
        if (getResources().getBoolean(R.bool.xsb_webView_pause_screenOff)) {
            super.dispatchWindowVisibilityChanged(visibility);
        } else {
            super.dispatchWindowVisibilityChanged(View.VISIBLE);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (getResources().getBoolean(R.bool.xsb_webView_pause_screenOff)) {
            super.onWindowFocusChanged(hasWindowFocus);
        } else {
            super.onWindowFocusChanged(true);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        if (getResources().getBoolean(R.bool.xsb_webView_pause_screenOff)) {
            super.onWindowVisibilityChanged(visibility);
        } else {
            super.onWindowVisibilityChanged(View.VISIBLE);
        }
    }


    @Override
    public void goBack() {
        // Back leaves fullscreen first and only then navigates history.
        if (xCustomView != null) hideCustomView();
        else {
            super.goBack();
        }
    }

    public void hideCustomView() {
        mWebChromeClient.onHideCustomView();
    }


    @Override
    public boolean canGoBack() {
        // Fullscreen counts as a back step, so hosts route back to goBack.
        return xCustomView != null || super.canGoBack();
    }


    @SuppressLint("AddJavascriptInterface")
    @Override
    public void destroy() {
        try {
            // Pauses even on repeated calls, because it runs before the isDestroy guard; failures
            // are only logged.
            super.dispatchWindowVisibilityChanged(View.GONE);
            onPause();
        } catch (Exception e) {
            LogUtils.log("-----------WebView---destroy--异常了--->");
        }
        try {
            // The teardown body runs once.
            if (isDestroy) return;
            isDestroy = true;
            stopLoading();
            if (container != null) container.removeAllViews();
            container = null;
            onScrollListener = null;
            // Scripts are disabled and the clients detached before the native destroy, so later
            // callbacks don't reach listeners.
            getSettings().setJavaScriptEnabled(false);
            onWebViewLoadListener = null;
            mWebChromeClient = null;
            mMyWebViewClient = null;
            setWebViewClient(null);
            setWebChromeClient(null);
            ViewParent viewParent = getParent();
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(this);
            }
            removeAllViews();
            // Removes any bridges registered under these names before the native destroy.
            removeJavascriptInterface("xsb");
            removeJavascriptInterface("xsb_");
            removeJavascriptInterface("searchBoxJavaBridge_");
            removeJavascriptInterface("accessibility");
            removeJavascriptInterface("accessibilityTraversal");
            removeJavascriptInterface("JSBridgeNative");
            super.destroy();
        } catch (Exception e) {
            // If teardown throws part way, super.destroy is still attempted, and a second failure
            // is swallowed.
            try {
                super.destroy();
            } catch (Exception e1) {

            }
        }
    }

    /**
     * 加载错误的回调
     *
     * @param view
     * @param errorCode
     */
    public void loadErrorWeb(WebView view, int errorCode) {
        // The view is cast to BaseWebView for the listener.
        if (onWebViewLoadListener != null) {
            onWebViewLoadListener.onLoadUrlErrorCode((BaseWebView) view, errorCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Takes the uri from the data, or else the first clip item, so only one file is passed on
        // multi-select; a null intent, as a camera returns, falls back to getCamera. A cancelled
        // pick with a null intent also goes to getCamera, which gives null and deletes an empty
        // file.
        if (requestCode == REQUEST_CODE) {
            Uri uri = null;
            if (data != null) {
                uri = data.getData();
                if (uri == null && data.getClipData() != null && data.getClipData().getItemCount() > 0) {
                    uri = data.getClipData().getItemAt(0).getUri();
                }
            } else {
                uri = getCamera();//相机回调时data为空，从拍照或录像保存的文件中取
            }
            onUploadCallback(uri);
            // Cleared after the callback, so the next chooser starts without stale files or types.
            photoFile = null;
            videoFile = null;
            imageUri = null;
            videoUri = null;
            acceptType = null;
            acceptTypes = null;
        } else if (requestCode == REQUEST_CODE_CHOSE_MORE_FILE) {
            Uri uri = null;
            if (data != null) {
                uri = data.getData();
                if (uri == null && data.getClipData() != null && data.getClipData().getItemCount() > 0) {
                    uri = data.getClipData().getItemAt(0).getUri();
                }
            }
            onUploadCallback(uri);
            photoFile = null;
            videoFile = null;
            imageUri = null;
            videoUri = null;
            acceptType = null;
            acceptTypes = null;
        }
    }

    /**
     * 判断所有权限是否都已经授权
     */
    private boolean checkPermission(Activity activity, String message, int requestCode, String... permissions) {
        // Hands WebUtils the fragment found through view tags.
        return WebUtils.checkPermissions(activity, message, requestCode, getFragment(), permissions);
    }

    public Fragment getFragment() {
        return getFragment(BaseWebView.this);
    }

    public Fragment getFragment(View view) {
        // Walks up the parent chain checking the tag_fragment tag; a view whose parent is not a
        // View, such as the window's root, is not inspected, and null means no fragment was found.
        if (view != null && view.getParent() instanceof View) {
            Object tag = view.getTag(R.id.tag_fragment);
            if (tag instanceof Fragment) {
                return (Fragment) tag;
            }
            return getFragment((View) view.getParent());
        }
        return null;
    }


    private ValueCallback<Uri> mUploadCallbackBelow;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    @MainThread
    public WebResourceResponse getWebResourceResponse(String url) {
        // Returns null after destroy, so the engine fetches the resource itself.
        if (isDestroy) return null;
        // Serves every .woff2 request from the asset of the current font key, whatever the url; a
        // missing key or asset throws, is logged, and falls through to the listener.
        if (!TextUtils.isEmpty(url) && url.endsWith(".woff2")) {
            try {
                String key = FontSwitcher.getInstance(getContext().getApplicationContext()).getFontKey();
                String font = FontSwitcher.getInstance(getContext().getApplicationContext()).getFontMap().get(key);
                InputStream is = getContext().getAssets().open(font);
                if (is != null) {
                    return getWebResourceResponse(url, is);
                }
            } catch (Exception e) {
                LogUtils.log("------getWebResourceResponse--加载字体异常---->" + e.getMessage());
            }
        }
        InputStream is = null;
        // The listener may supply a stream for any url.
        if (onWebViewLoadListener != null && url != null) {
            is = onWebViewLoadListener.onInterceptRequest(BaseWebView.this, url);
        }
        if (is != null) {
            return getWebResourceResponse(url, is);
        }
        return null;
    }

    /**
     * @param url
     * @param is
     * @return
     */
    public WebResourceResponse getWebResourceResponse(String url, InputStream is) {
        // The MIME type is derived from the url; when none is known, the response is null and the
        // engine loads normally.
        String mineType = MimeTypeMapUtils.getMimeType(url);
        if (null == mineType) return null;
        Map<String, String> headers = new HashMap<>();
        // The CORS headers let page scripts read these responses from any origin; the status is
        // 200 with an empty encoding.
        headers.put("Access-Control-Allow-Origin", "*");
        headers.put("Access-Control-Allow-Headers", "Content-Type");
        return new WebResourceResponse(mineType, "", 200, "ok", headers, is);
    }


    public boolean takePhoto(String acceptType) {
        return takePhoto(acceptType, null);
    }

    public boolean takePhoto(String acceptType, String[] acceptTypes) {
        // Stored so the permission retry and getCamera see the same types.
        this.acceptType = acceptType;
        this.acceptTypes = acceptTypes;
        Fragment fragment = getFragment();
        // Permissions are checked only when the context is an Activity; while they are missing it
        // returns true with the callback pending, and onRequestPermissionsResult under
        // REQUEST_CODE reruns this or cancels.
        Activity activity = getContext() instanceof Activity ? (Activity) getContext() : null;
        if (activity != null) {
            String message = XSBCoreApplication.getInstance().getString(R.string.permissions_camera_external_explain);
            if (!checkPermission(activity, message, REQUEST_CODE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                return true;
        }
        //是否为选择文件，选择文件时不打开图片/视频选择器
        boolean isFileMode = false;
        Parcelable[] initialIntents = null;

        // A type naming both image and video opens only the system chooser, with no capture
        // option.
        if (acceptType.contains("image") && acceptType.contains("video")) {
            //同时接受图片和视频时只打开系统选择器
        } else if (acceptType.contains("image")) {// "image/*"图片
            photoFile = null;
            try {
                photoFile = ImageSaveUtils.Companion.createImageFile(getContext(), 0, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (photoFile != null) {
                Intent capturePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The FileProvider authority is the package name plus the provider_providerName
                // resource, and must match the declared provider.
                imageUri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + getContext().getResources().getString(R.string.provider_providerName), photoFile);
                capturePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // Lets the camera app write into the provided file.
                capturePhotoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                initialIntents = new Parcelable[]{capturePhotoIntent};
            }
        } else if (acceptType.contains("video")) {//视频
            videoFile = null;
            try {
                videoFile = ImageSaveUtils.Companion.createImageFile(getContext(), 1, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (videoFile != null) {
                Intent captureVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                videoUri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + getContext().getResources().getString(R.string.provider_providerName), videoFile);
                captureVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
                initialIntents = new Parcelable[]{captureVideoIntent};
            }
        } else {
            // Any other type, for example application/pdf or an empty string, opens a picker for
            // all types; it is narrowed to the listed document MIME types when the page gave any
            // accept types, and the result returns under REQUEST_CODE_CHOSE_MORE_FILE.
            isFileMode = true;
            Intent chooserIntent = new Intent(Intent.ACTION_GET_CONTENT);
            chooserIntent.setType("*/*");
            if (acceptTypes != null && acceptTypes.length > 0) {
                chooserIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{
                        "application/pdf",
                        "application/msword",
                        "application/vnd.ms-excel",
                        "text/plain",
                        "text/log",
                        "text/x-log",
                        "application/txt"});
            }
            chooserIntent.addCategory(Intent.CATEGORY_OPENABLE);
            chooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startIntent(Intent.createChooser(chooserIntent, "选择文件"), fragment, activity, REQUEST_CODE_CHOSE_MORE_FILE);

        }
        if (!isFileMode) {//打开系统选择器，可附带拍照或录像
            // Uses the page's chooser params when present, or a GET_CONTENT for acceptType
            // otherwise; it is wrapped in a chooser with the capture intent only when a capture
            // file was created.
            Intent captureIntent = fileChooserParams != null ? fileChooserParams.createIntent() : new Intent(Intent.ACTION_GET_CONTENT).setType(acceptType).addCategory(Intent.CATEGORY_OPENABLE);
            if (initialIntents != null) {
                captureIntent = Intent.createChooser(captureIntent, "选择图片或视频");
                captureIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, initialIntents);
            }
            startIntent(captureIntent, fragment, activity, REQUEST_CODE);
        }
        XSBCoreApplication.getInstance().doSomething(1030, Boolean.TRUE);
        // Params are cleared so a later call without new ones uses the fallback intent; true is
        // returned even if nothing launched.
        fileChooserParams = null;
        return true;
    }

    /**
     * The fragment is preferred; it returns true even when both targets are null and nothing
     * starts, and false when launching throws.
     */
    public boolean startIntent(Intent intent, Fragment fragment, Activity activity, int requestCode) {
        try {
            if (fragment != null) {//fragment中使用
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (activity != null) {
                    activity.startActivityForResult(intent, requestCode);
                }
            }
            return true;
        } catch (Exception e) {
            LogUtils.log("---------startIntent---->" + e.getMessage());
            return false;
        }
    }

    /**
     * 统一处理图片回调
     */
    public void onUploadCallback(Uri imgUri) {
        // Both callbacks are fired and cleared, so each request gets one answer; for the array
        // callback, a null uri sends null and a uri sends a one-element array.
        LogUtils.log("---------------onUploadCallback--------------->" + imgUri + "---->" + mUploadCallbackBelow + "-->" + mUploadCallbackAboveL);
        if (mUploadCallbackBelow != null) {
            mUploadCallbackBelow.onReceiveValue(imgUri);
        }
        mUploadCallbackBelow = null;
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(imgUri == null ? null : new Uri[]{imgUri});
        }
        //恢复为null
        mUploadCallbackAboveL = null;
    }

    private void chooseBelow(int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            updatePhotos(data);
            if (data != null) {
                Uri result = data.getData();
                mUploadCallbackBelow.onReceiveValue(result);
            } else {
                mUploadCallbackBelow.onReceiveValue(imageUri);
            }
        } else {
            mUploadCallbackBelow.onReceiveValue(null);
        }
        mUploadCallbackBelow = null;

    }

    /**
     * 加载本地或者第三方的js，css文件
     */
    String urlCss;
    String urlJs;
    /**
     * A cached local file is linked through a FileProvider content uri; otherwise the remote url
     * is linked and handed to JSCSSUtils.initJSCSS.
     */
    public void addCssBuilder(StringBuilder builder, String url) {
        File file = JSCSSUtils.INSTANCE.getCssByUrl(url);
        if (null == file || !file.isFile() || !file.exists()) {
            builder.append("<link rel='stylesheet' href='");
            builder.append(url);
            builder.append("'>");
            JSCSSUtils.INSTANCE.initJSCSS(url);
        } else {
            Uri uri = FileProvider.getUriForFile(XSBCoreApplication.getInstance(), XSBCoreApplication.getInstance().getPackageName() + XSBCoreApplication.getInstance().getResources().getString(R.string.provider_providerName), file);
            builder.append("<link rel='stylesheet' href='");
            builder.append(uri.toString());
            builder.append("'>");
        }

    }

    /**
     * Same choice as addCssBuilder, but producing script tags.
     */
    public void addJsBuilder(StringBuilder builder, String url) {
        File file = JSCSSUtils.INSTANCE.getJsByUrl(url);
        if (null == file || !file.isFile() || !file.exists()) {
            builder.append("<script type='text/javascript' src='");
            builder.append(url);
            builder.append("'></script>");
            JSCSSUtils.INSTANCE.initJSCSS(url);
        } else {
            Uri uri = FileProvider.getUriForFile(XSBCoreApplication.getInstance(), XSBCoreApplication.getInstance().getPackageName() + XSBCoreApplication.getInstance().getResources().getString(R.string.provider_providerName), file);
            builder.append("<script type='text/javascript' src='");
            builder.append(uri.toString());
            builder.append("'></script>");
        }
    }

    /**
     * Shared by onPermissionRequest, askForPermission and onRequestPermissionsResult;
     * onRequestPermissionsResult clears it after any result.
     */
    PermissionRequest mPermissionRequest;
    GeolocationPermissionsCallback geolocationCallback;
    String geolocationOrigin;

    public void askForPermission(String origin, String resource, String permission, int requestCode) {
        // A missing permission is requested with the resource text as its explanation; when it is
        // already granted, a pending web request gets all its resources.
        if (PermissionsUtils.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
            Fragment fragment = getFragment();
            if (fragment != null) {
                PermissionsUtils.requestPermissionsByFragment(fragment, resource, requestCode, permission);
            } else {
                PermissionsUtils.requestPermissionsByActivity((Activity) getContext(), resource, requestCode, permission);
            }
        } else if (mPermissionRequest != null) {
            mPermissionRequest.grant(mPermissionRequest.getResources());
        }
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A pending web request is answered only for REQUEST_RECORD_AUDIO_CAMERA: granted when
        // every result is granted, denied when any is denied or none came back, so [0, -1] denies.
        if (mPermissionRequest != null) {
            if (requestCode == REQUEST_RECORD_AUDIO_CAMERA) {
                List<Integer> integerList = new ArrayList<>();
                for (int grant : grantResults) {
                    integerList.add(grant);
                }
                if (!integerList.isEmpty() && !integerList.contains(PackageManager.PERMISSION_DENIED)) {
                    mPermissionRequest.grant(mPermissionRequest.getResources());
                } else {
                    mPermissionRequest.deny();
                }
            }
            mPermissionRequest = null;
        }
        // Empty results leave the callback pending; all granted reruns takePhoto with the stored
        // types; otherwise the page gets null and the state is reset.
        if (requestCode == REQUEST_CODE) {
            if (grantResults.length == 0) {
                return;
            }
            boolean granted = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            LogUtils.log("---------------takePhoto------>" + granted);
            if (granted) {
                takePhoto(acceptType, acceptTypes);
            } else {
                fileChooserParams = null;
                onUploadCallback(null);
                photoFile = null;
                videoFile = null;
                imageUri = null;
                videoUri = null;
                acceptType = null;
                acceptTypes = null;
            }
        }
        // Only the first result, for the first permission requested, is checked; when it is
        // denied, the geolocation callback is never invoked.
        if (requestCode == REQUEST_LOCAL_CODE) {
            if (grantResults.length == 0) {
                return;
            }
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (geolocationCallback != null)
                    geolocationCallback.invoke(geolocationOrigin, true, false);
            }
        }
    }


    @Override
    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    @Override
    public Uri getImageUri() {
        return imageUri;
    }

    public Uri getCamera() {
        // Picks the file by acceptType: a non-empty file is announced through
        // ImageSaveUtils.notifyImages and its uri returned, an empty one is deleted and null
        // returned, and a type with no capture file gives null.
        if (acceptType != null) {
            if (acceptType.contains("image")) {
                if (photoFile != null && photoFile.length() > 0) {
                    Uri result = imageUri;
                    ImageSaveUtils.Companion.notifyImages(getContext(), photoFile, photoFile.getName());
                    return result;
                } else {//上次还原图片没存成功，直接删除
                    if (photoFile != null) photoFile.delete();
                }

            } else if (acceptType.contains("video")) {
                if (videoFile != null && videoFile.length() > 0) {
                    Uri result = videoUri;
                    ImageSaveUtils.Companion.notifyImages(getContext(), videoFile, videoFile.getName());
                    return result;
                } else {//上次还原视频没存成功，直接删除
                    if (videoFile != null) videoFile.delete();
                }
            }
        }
        return null;
    }
    private void  chooseAbove(int resultCode, Intent data) {
        LogUtils.log("---------------chooseAbove------>");
        if (Activity.RESULT_OK == resultCode) {
            updatePhotos(data);
            if (data != null) {
                Uri result = data.getData();
                if (result != null) {
                    Uri[] results = new Uri[]{result};
                    mUploadCallbackAboveL.onReceiveValue(results);
                } else {
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
            } else {
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{imageUri});
            }
        } else {
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        mUploadCallbackAboveL = null;

    }
    /**
     * 添加到系统媒体库
     *
     * @param data
     */
    private void updatePhotos(Intent data) {
        //BELOW A YOU MUST SCAN THE FILE OTHERWISE IT WONT SHOW UP IN GALLERY
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        if (data != null && data.getData() != null) {
            mediaScanIntent.setData(data.getData());
        } else {//相册取消时，返回null，直接设置拍照后的图片添加到系统照片库中
            mediaScanIntent.setData(imageUri);
        }
        getContext().sendBroadcast(mediaScanIntent);
    }
}
