// Stand-in for the X5 (Tencent TBS) SDK: the settings of a WebView, handed on to the platform WebSettings.
package com.tencent.smtt.sdk;

@SuppressWarnings("deprecation")
public class WebSettings {
    /**
     * These values are the same as the platform WebSettings constants, so setCacheMode and
     * setMixedContentMode hand them on without translation.
     */
    public static final int LOAD_DEFAULT = -1;
    public static final int LOAD_NORMAL = 0;
    public static final int LOAD_CACHE_ELSE_NETWORK = 1;
    public static final int LOAD_NO_CACHE = 2;
    public static final int LOAD_CACHE_ONLY = 3;
    public static final int MIXED_CONTENT_ALWAYS_ALLOW = 0;
    public static final int MIXED_CONTENT_NEVER_ALLOW = 1;
    public static final int MIXED_CONTENT_COMPATIBILITY_MODE = 2;

    public enum LayoutAlgorithm { NORMAL, SINGLE_COLUMN, NARROW_COLUMNS }

    public enum PluginState { ON, ON_DEMAND, OFF }

    public enum RenderPriority { NORMAL, HIGH, LOW }

    public enum ZoomDensity { FAR, MEDIUM, CLOSE }

    public enum TextSize { SMALLEST, SMALLER, NORMAL, LARGER, LARGEST }

    private final android.webkit.WebSettings s;

    /**
     * Every setter and getter below only calls the same-named platform method, so the platform's
     * defaults, ranges and API-level limits apply unchanged.
     */
    WebSettings(android.webkit.WebSettings settings) {
        s = settings;
    }

    public void setJavaScriptEnabled(boolean flag) { s.setJavaScriptEnabled(flag); }
    public void setJavaScriptCanOpenWindowsAutomatically(boolean flag) { s.setJavaScriptCanOpenWindowsAutomatically(flag); }
    public void setDomStorageEnabled(boolean flag) { s.setDomStorageEnabled(flag); }
    public void setDatabaseEnabled(boolean flag) { s.setDatabaseEnabled(flag); }
    public void setDatabasePath(String path) { s.setDatabasePath(path); }
    public String getDatabasePath() { return s.getDatabasePath(); }
    public void setGeolocationEnabled(boolean flag) { s.setGeolocationEnabled(flag); }
    public void setGeolocationDatabasePath(String path) { s.setGeolocationDatabasePath(path); }
    public void setAppCacheEnabled(boolean flag) { s.setAppCacheEnabled(flag); }
    public void setAppCachePath(String path) { s.setAppCachePath(path); }
    public void setAppCacheMaxSize(long size) { s.setAppCacheMaxSize(size); }
    public void setCacheMode(int mode) { s.setCacheMode(mode); }
    public void setAllowFileAccess(boolean allow) { s.setAllowFileAccess(allow); }
    public void setAllowFileAccessFromFileURLs(boolean flag) { s.setAllowFileAccessFromFileURLs(flag); }
    public void setAllowUniversalAccessFromFileURLs(boolean flag) { s.setAllowUniversalAccessFromFileURLs(flag); }
    public void setAllowContentAccess(boolean allow) { s.setAllowContentAccess(allow); }
    public void setMixedContentMode(int mode) { s.setMixedContentMode(mode); }
    public void setUseWideViewPort(boolean use) { s.setUseWideViewPort(use); }
    public void setLoadWithOverviewMode(boolean overview) { s.setLoadWithOverviewMode(overview); }
    public void setLoadsImagesAutomatically(boolean flag) { s.setLoadsImagesAutomatically(flag); }
    public boolean getLoadsImagesAutomatically() { return s.getLoadsImagesAutomatically(); }
    public void setSupportZoom(boolean support) { s.setSupportZoom(support); }
    public void setBuiltInZoomControls(boolean enabled) { s.setBuiltInZoomControls(enabled); }
    public void setDisplayZoomControls(boolean enabled) { s.setDisplayZoomControls(enabled); }
    public void setSupportMultipleWindows(boolean support) { s.setSupportMultipleWindows(support); }
    public void setSaveFormData(boolean save) { s.setSaveFormData(save); }
    public void setSavePassword(boolean save) { s.setSavePassword(save); }
    public void setMediaPlaybackRequiresUserGesture(boolean require) { s.setMediaPlaybackRequiresUserGesture(require); }
    public void setDefaultTextEncodingName(String encoding) { s.setDefaultTextEncodingName(encoding); }
    public void setDefaultFontSize(int size) { s.setDefaultFontSize(size); }
    public void setTextZoom(int textZoom) { s.setTextZoom(textZoom); }
    public int getTextZoom() { return s.getTextZoom(); }
    public void setUserAgentString(String ua) { s.setUserAgentString(ua); }
    public String getUserAgentString() { return s.getUserAgentString(); }
    /**
     * Each enum is mapped by constant name through valueOf, so a stub constant with no same-named
     * platform constant would throw IllegalArgumentException, and a null argument throws
     * NullPointerException at name().
     */
    public void setLayoutAlgorithm(LayoutAlgorithm l) { s.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(l.name())); }
    public void setPluginState(PluginState state) { s.setPluginState(android.webkit.WebSettings.PluginState.valueOf(state.name())); }
    public void setRenderPriority(RenderPriority p) { s.setRenderPriority(android.webkit.WebSettings.RenderPriority.valueOf(p.name())); }
    public void setDefaultZoom(ZoomDensity zoom) { s.setDefaultZoom(android.webkit.WebSettings.ZoomDensity.valueOf(zoom.name())); }
    public void setTextSize(TextSize t) { s.setTextSize(android.webkit.WebSettings.TextSize.valueOf(t.name())); }
}
