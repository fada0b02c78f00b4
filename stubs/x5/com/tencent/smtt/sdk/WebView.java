// Stand-in for the X5 (Tencent TBS) SDK: a FrameLayout around the platform android.webkit.WebView that hands every call and callback on to it (the "system core" of X5); a javascript: URL runs as script in the page shown.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewClientExtension;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.util.Map;

@SuppressWarnings("deprecation")
public class WebView extends FrameLayout {
    public static class HitTestResult {
        public static final int UNKNOWN_TYPE = 0, ANCHOR_TYPE = 1, PHONE_TYPE = 2, GEO_TYPE = 3, EMAIL_TYPE = 4,
                IMAGE_TYPE = 5, IMAGE_ANCHOR_TYPE = 6, SRC_ANCHOR_TYPE = 7, SRC_IMAGE_ANCHOR_TYPE = 8, EDIT_TEXT_TYPE = 9;
        private final int type;
        private final String extra;

        HitTestResult(int type, String extra) {
            this.type = type;
            this.extra = extra;
        }

        public int getType() {
            return type;
        }

        public String getExtra() {
            return extra;
        }
    }

    private final SystemWebView web;
    private final WebSettings settings;
    private WebViewClient client = new WebViewClient();
    private WebChromeClient chrome = new WebChromeClient();
    private WebViewCallbackClient callbackClient;
    private IX5WebViewClientExtension clientExtension;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        web = new SystemWebView(context);
        settings = new WebSettings(web.getSettings());
        web.setWebViewClient(new SystemClient());
        web.setWebChromeClient(new SystemChrome());
        addView(web, new LayoutParams(-1, -1));
    }

    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        android.webkit.WebView.setWebContentsDebuggingEnabled(enabled);
    }

    public static void setDataDirectorySuffix(String suffix) {
        if (Build.VERSION.SDK_INT >= 28) android.webkit.WebView.setDataDirectorySuffix(suffix);
    }

    public static void enableSlowWholeDocumentDraw() {
        android.webkit.WebView.enableSlowWholeDocumentDraw();
    }

    /** The platform view that draws the page. */
    public View getView() {
        return web;
    }

    /** Only the X5 core has an extension; this is always the system core. */
    public IX5WebViewExtension getX5WebViewExtension() {
        return null;
    }

    public void setWebViewClientExtension(IX5WebViewClientExtension extension) {
        clientExtension = extension;
    }

    public void setWebViewCallbackClient(WebViewCallbackClient callbackClient) {
        this.callbackClient = callbackClient;
    }

    public WebSettings getSettings() {
        return settings;
    }

    public void setWebViewClient(WebViewClient client) {
        this.client = client == null ? new WebViewClient() : client;
    }

    public void setWebChromeClient(WebChromeClient chrome) {
        this.chrome = chrome == null ? new WebChromeClient() : chrome;
    }

    public void setDownloadListener(android.webkit.DownloadListener listener) { web.setDownloadListener(listener); }
    public void loadUrl(String url) {
        if (url != null && url.startsWith("javascript:")) web.evaluateJavascript(url.substring("javascript:".length()), null); // run as script, as a device does: the page keeps its address
        else web.loadUrl(url);
    }
    public void loadUrl(String url, Map<String, String> headers) { web.loadUrl(url, headers); }
    public void loadData(String data, String mimeType, String encoding) { web.loadData(data, mimeType, encoding); }
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) { web.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl); }
    public void evaluateJavascript(String script, android.webkit.ValueCallback<String> callback) { web.evaluateJavascript(script, callback); }
    public void addJavascriptInterface(Object object, String name) { web.addJavascriptInterface(object, name); }
    public void removeJavascriptInterface(String name) { web.removeJavascriptInterface(name); }
    public boolean canGoBack() { return web.canGoBack(); }
    public void goBack() { web.goBack(); }
    public boolean canGoForward() { return web.canGoForward(); }
    public void goForward() { web.goForward(); }
    public void reload() { web.reload(); }
    public void stopLoading() { web.stopLoading(); }
    public String getUrl() { return web.getUrl(); }
    public String getOriginalUrl() { return web.getOriginalUrl(); }
    public String getTitle() { return web.getTitle(); }
    public int getContentHeight() { return web.getContentHeight(); }
    public float getScale() { return web.getScale(); }
    public int getProgress() { return web.getProgress(); }
    public int getWebScrollY() { return web.getScrollY(); }
    public Picture capturePicture() { return web.capturePicture(); }
    public void clearHistory() { web.clearHistory(); }
    public void clearCache(boolean includeDiskFiles) { web.clearCache(includeDiskFiles); }
    public void onResume() { web.onResume(); }
    public void onPause() { web.onPause(); }

    public void destroy() {
        removeView(web);
        web.destroy();
    }

    public HitTestResult getHitTestResult() {
        android.webkit.WebView.HitTestResult r = web.getHitTestResult();
        return new HitTestResult(r == null ? HitTestResult.UNKNOWN_TYPE : r.getType(), r == null ? null : r.getExtra());
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        web.setOnTouchListener(l == null ? null : (v, e) -> l.onTouch(this, e));
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        web.setOnLongClickListener(l == null ? null : v -> l.onLongClick(this));
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean enabled) {
        super.setVerticalScrollBarEnabled(enabled);
        if (web != null) web.setVerticalScrollBarEnabled(enabled);
    }

    @Override
    public void setHorizontalScrollBarEnabled(boolean enabled) {
        super.setHorizontalScrollBarEnabled(enabled);
        if (web != null) web.setHorizontalScrollBarEnabled(enabled);
    }

    public boolean getVerticalScrollBarEnabled() {
        return web != null ? web.isVerticalScrollBarEnabled() : isVerticalScrollBarEnabled();
    }

    public boolean getHorizontalScrollBarEnabled() {
        return web != null ? web.isHorizontalScrollBarEnabled() : isHorizontalScrollBarEnabled();
    }

    @Override
    public void setScrollBarStyle(int style) {
        super.setScrollBarStyle(style);
        if (web != null) web.setScrollBarStyle(style);
    }

    @Override
    public void setScrollbarFadingEnabled(boolean enabled) {
        super.setScrollbarFadingEnabled(enabled);
        if (web != null) web.setScrollbarFadingEnabled(enabled);
    }

    // The platform view's own behaviour, for a WebViewCallbackClient to go on with.
    public boolean super_onTouchEvent(MotionEvent e) { return web.superTouch(e); }
    public boolean super_dispatchTouchEvent(MotionEvent e) { return web.superDispatch(e); }
    public boolean super_onInterceptTouchEvent(MotionEvent e) { return web.superIntercept(e); }
    public void super_computeScroll() { web.superComputeScroll(); }
    public void super_onScrollChanged(int l, int t, int oldl, int oldt) { web.superScrollChanged(l, t, oldl, oldt); }
    public void super_onOverScrolled(int x, int y, boolean cx, boolean cy) { web.superOverScrolled(x, y, cx, cy); }

    public boolean super_overScrollBy(int dx, int dy, int sx, int sy, int rx, int ry, int mx, int my, boolean touch) {
        return web.superOverScrollBy(dx, dy, sx, sy, rx, ry, mx, my, touch);
    }

    /** The platform view; its touch and scroll hooks go to the callback client when one is set. */
    private class SystemWebView extends android.webkit.WebView {
        SystemWebView(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            return callbackClient != null ? callbackClient.onTouchEvent(e, this) : super.onTouchEvent(e);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent e) {
            return callbackClient != null ? callbackClient.dispatchTouchEvent(e, this) : super.dispatchTouchEvent(e);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent e) {
            return callbackClient != null ? callbackClient.onInterceptTouchEvent(e, this) : super.onInterceptTouchEvent(e);
        }

        @Override
        public void computeScroll() {
            if (callbackClient != null) callbackClient.computeScroll(this);
            else super.computeScroll();
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            if (callbackClient != null) callbackClient.onScrollChanged(l, t, oldl, oldt, this);
            else super.onScrollChanged(l, t, oldl, oldt);
            WebView.this.onScrollChanged(l, t, oldl, oldt);
        }

        @Override
        protected void onOverScrolled(int x, int y, boolean cx, boolean cy) {
            if (callbackClient != null) callbackClient.onOverScrolled(x, y, cx, cy, this);
            else super.onOverScrolled(x, y, cx, cy);
        }

        @Override
        protected boolean overScrollBy(int dx, int dy, int sx, int sy, int rx, int ry, int mx, int my, boolean touch) {
            return callbackClient != null ? callbackClient.overScrollBy(dx, dy, sx, sy, rx, ry, mx, my, touch, this)
                    : super.overScrollBy(dx, dy, sx, sy, rx, ry, mx, my, touch);
        }

        boolean superTouch(MotionEvent e) { return super.onTouchEvent(e); }
        boolean superDispatch(MotionEvent e) { return super.dispatchTouchEvent(e); }
        boolean superIntercept(MotionEvent e) { return super.onInterceptTouchEvent(e); }
        void superComputeScroll() { super.computeScroll(); }
        void superScrollChanged(int l, int t, int oldl, int oldt) { super.onScrollChanged(l, t, oldl, oldt); }
        void superOverScrolled(int x, int y, boolean cx, boolean cy) { super.onOverScrolled(x, y, cx, cy); }
        boolean superOverScrollBy(int dx, int dy, int sx, int sy, int rx, int ry, int mx, int my, boolean touch) {
            return super.overScrollBy(dx, dy, sx, sy, rx, ry, mx, my, touch);
        }
    }

    private static WebResourceRequest request(android.webkit.WebResourceRequest r) {
        return new WebResourceRequest() {
            public Uri getUrl() { return r.getUrl(); }
            public boolean isForMainFrame() { return r.isForMainFrame(); }
            public boolean isRedirect() { return r.isRedirect(); }
            public boolean hasGesture() { return r.hasGesture(); }
            public String getMethod() { return r.getMethod(); }
            public Map<String, String> getRequestHeaders() { return r.getRequestHeaders(); }
        };
    }

    private static android.webkit.WebResourceResponse response(WebResourceResponse r) {
        if (r == null) return null;
        if (r.getResponseHeaders() == null && r.getStatusCode() == 200) return new android.webkit.WebResourceResponse(r.getMimeType(), r.getEncoding(), r.getData());
        return new android.webkit.WebResourceResponse(r.getMimeType(), r.getEncoding(), r.getStatusCode(), r.getReasonPhrase(), r.getResponseHeaders(), r.getData());
    }

    /** Hands the platform's page-load callbacks on to the X5 client. */
    private class SystemClient extends android.webkit.WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, android.webkit.WebResourceRequest request) {
            return client.shouldOverrideUrlLoading(WebView.this, request(request));
        }

        @Override
        public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
            client.onPageStarted(WebView.this, url, favicon);
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            client.onPageFinished(WebView.this, url);
        }

        @Override
        public void onLoadResource(android.webkit.WebView view, String url) {
            client.onLoadResource(WebView.this, url);
        }

        @Override
        public void onReceivedError(android.webkit.WebView view, android.webkit.WebResourceRequest request, android.webkit.WebResourceError error) {
            client.onReceivedError(WebView.this, request(request), new WebResourceError() {
                public int getErrorCode() { return error.getErrorCode(); }
                public CharSequence getDescription() { return error.getDescription(); }
            });
        }

        @Override
        public void onReceivedHttpError(android.webkit.WebView view, android.webkit.WebResourceRequest request, android.webkit.WebResourceResponse r) {
            client.onReceivedHttpError(WebView.this, request(request), new WebResourceResponse(r.getMimeType(), r.getEncoding(), r.getStatusCode(), r.getReasonPhrase(), r.getResponseHeaders(), r.getData()));
        }

        @Override
        public void onReceivedSslError(android.webkit.WebView view, android.webkit.SslErrorHandler handler, android.net.http.SslError error) {
            client.onReceivedSslError(WebView.this, new SslErrorHandler() {
                public void proceed() { handler.proceed(); }
                public void cancel() { handler.cancel(); }
            }, new SslError() {
                public android.net.http.SslCertificate getCertificate() { return error.getCertificate(); }
                public int getPrimaryError() { return error.getPrimaryError(); }
                public String getUrl() { return error.getUrl(); }
            });
        }

        @Override
        public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, android.webkit.WebResourceRequest request) {
            return response(client.shouldInterceptRequest(WebView.this, request(request)));
        }

        @Override
        public void onScaleChanged(android.webkit.WebView view, float oldScale, float newScale) {
            client.onScaleChanged(WebView.this, oldScale, newScale);
        }

        @Override
        public boolean onRenderProcessGone(android.webkit.WebView view, android.webkit.RenderProcessGoneDetail detail) {
            return client.onRenderProcessGone(WebView.this, new WebViewClient.RenderProcessGoneDetail() {
                public boolean didCrash() { return detail.didCrash(); }
                public int rendererPriorityAtExit() { return detail.rendererPriorityAtExit(); }
            });
        }
    }

    /** Hands the platform's chrome callbacks on to the X5 chrome client. */
    private class SystemChrome extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(android.webkit.WebView view, int newProgress) {
            chrome.onProgressChanged(WebView.this, newProgress);
        }

        @Override
        public void onReceivedTitle(android.webkit.WebView view, String title) {
            chrome.onReceivedTitle(WebView.this, title);
        }

        /**
         * Only alert dialogs are handed on to the X5 chrome client here; the page's confirm and
         * prompt dialogs and its console messages get the platform defaults in this stub, unlike
         * X5, which hands onJsConfirm, onJsPrompt and onConsoleMessage on to its WebChromeClient.
         */
        @Override
        public boolean onJsAlert(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
            return chrome.onJsAlert(WebView.this, url, message, new JsResult() {
                public void cancel() { result.cancel(); }
                public void confirm() { result.confirm(); }
            });
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            chrome.onShowCustomView(view, callback::onCustomViewHidden);
        }

        @Override
        public void onHideCustomView() {
            chrome.onHideCustomView();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, android.webkit.GeolocationPermissions.Callback callback) {
            chrome.onGeolocationPermissionsShowPrompt(origin, callback::invoke);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            chrome.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onPermissionRequest(android.webkit.PermissionRequest request) {
            chrome.onPermissionRequest(permission(request));
        }

        @Override
        public void onPermissionRequestCanceled(android.webkit.PermissionRequest request) {
            chrome.onPermissionRequestCanceled(permission(request));
        }

        private PermissionRequest permission(android.webkit.PermissionRequest r) {
            return new PermissionRequest() {
                public Uri getOrigin() { return r.getOrigin(); }
                public String[] getResources() { return r.getResources(); }
                public void grant(String[] resources) { r.grant(resources); }
                public void deny() { r.deny(); }
            };
        }

        @Override
        public boolean onShowFileChooser(android.webkit.WebView view, android.webkit.ValueCallback<Uri[]> callback, FileChooserParams p) {
            return chrome.onShowFileChooser(WebView.this, callback::onReceiveValue, new WebChromeClient.FileChooserParams() {
                public int getMode() { return p.getMode(); }
                public String[] getAcceptTypes() { return p.getAcceptTypes(); }
                public boolean isCaptureEnabled() { return p.isCaptureEnabled(); }
                public CharSequence getTitle() { return p.getTitle(); }
                public String getFilenameHint() { return p.getFilenameHint(); }
                public android.content.Intent createIntent() { return p.createIntent(); }
            });
        }
    }
}
