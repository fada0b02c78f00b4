/*
 * For each URL a web view is about to load, decides whether the app opens it in another screen
 * (return true) or lets the web view load it (false). The hosting view is held through a weak
 * reference, and each branch checks its type before casting. A URL counts as in-app when an
 * activity of this package, other than the two web activities, matches a view intent built from
 * the app's action string. The order of checks matters: shopping screens, the main-activity path,
 * payopen, first-URL navigation, gaze_open and forceOpen, the share host, then the in-app test.
 */
package com.pribevan.web.weblistener;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.webview.IBaseWebView;
import com.pribevan.view.webview.OnWebOperationListener;
import com.pribevan.web.BaseWebActivity;
import com.pribevan.web.DialogWebActivity;
import com.pribevan.web.IWebView;
import com.pribevan.web.ShoppingActivity;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class NewsOnWebOperationListener<V extends IBaseView> extends OnWebOperationListener {
    private final WeakReference<V> viewRef;
    private final boolean forceOpen;

    private NewsOnWebOperationListener(WeakReference<V> wrf, boolean forceOpen) {
        this.viewRef = wrf;
        this.forceOpen = forceOpen;
    }

    public static <V extends IBaseView> NewsOnWebOperationListener create(V view, boolean forceOpen) {
        return new NewsOnWebOperationListener<>(Utils.newWeakReference(view), forceOpen);
    }

    /**
     * Scans the matches in order and pins the intent to the first one in this package whose class
     * is not excluded; otherwise it returns null. For example, [other app, this app's
     * BaseWebActivity, this app's DetailActivity] with BaseWebActivity excluded picks
     * DetailActivity. Callers only test the result for null and then jump by URL.
     */
    private Intent resolveActivityIntent(Context context, Intent intent, String exclude1, String exclude2) {
        PackageManager pm = context.getPackageManager();
        final List<ResolveInfo> resolveList = pm.queryIntentActivities(intent, PackageManager.MATCH_ALL);
        try {
            if (resolveList.size() == 0) {
                return null;
            }
            ActivityInfo activityInfo = resolveList.get(0).activityInfo;
            boolean located = false;
            for (int i = 0; i < resolveList.size(); i++) {
                if (resolveList.get(i).activityInfo.packageName.equals(context.getPackageName())) {
                    activityInfo = resolveList.get(i).activityInfo;

                    if (TextUtils.equals(exclude1, activityInfo.name) || TextUtils.equals(exclude2, activityInfo.name)) {
                        continue;
                    }
                    located = true;
                    break;
                }
            }
            if (located) {
                intent.setClassName(activityInfo.packageName, activityInfo.name);
                return intent;
            } else {
                //在当前应用中没有匹配的Activity
                return null;
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    private Intent buildViewIntent(String url, String exclude1, String exclude2) {
        Intent intent1 = new Intent();
        intent1.setAction(XSBCoreApplication.getInstance().getResources().getString(R.string.xsb_action));
        intent1.setData(Uri.parse(url));
        return resolveActivityIntent(XSBCoreApplication.getInstance(), intent1, exclude1, exclude2);
    }


    @Override
    public Activity setParentVisibility(IBaseWebView webView, int visibility) {
        IBaseView view = viewRef.get();
        Activity activity = null;
        // The returned activity is null unless the view's context is an Activity. The parent's
        // visibility changes only when the host is an IWebView.
        if (view != null && view.getMyContext() instanceof Activity) {
            activity = (Activity) view.getMyContext();
        }
        if (view instanceof IWebView) {
            Utils.setVisibility(((IWebView) view).getWebViewParentView(), visibility);
        }
        return activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(IBaseWebView webView, WebResourceRequest request, String url) {
        LogUtils.log("-----------NewsOnWebOperationListener--shouldOverrideUrlLoading---------->" + url);
        if (viewRef.get() instanceof BaseWebActivity) {
            BaseWebActivity context = (BaseWebActivity) viewRef.get();
            // This flag is reset on every navigation attempt in a BaseWebActivity host.
            context.has_exec_sport_js = false;
        }
        // When openNewActivity is set, every navigation opens a new ShoppingActivity with the URL
        // as its redirect. The current one also closes when its firstRedirect is non-empty and not
        // http-based. When openNewActivity is not set, the first navigation only sets it and falls
        // through to the checks below.
        if (viewRef.get() instanceof ShoppingActivity && ((ShoppingActivity) viewRef.get()).openNewActivity) {
            LogUtils.log("----------NewsOnWebOperationListener---ShoppingActivity---------->" + url);
            Bundle bundle = new Bundle();
            bundle.putInt(ShoppingActivity.SHOPPING_isFromShoppingKEY, 1);
            bundle.putString(ShoppingActivity.SHOPPING_redirectKEY, url);
            JumpUtils.activityJump(webView.getContext(), R.string.xsb_mine_activity_ShoppingActivity, bundle, 4322);
            if (!TextUtils.isEmpty(((ShoppingActivity) viewRef.get()).firstRedirect) && !((ShoppingActivity) viewRef.get()).firstRedirect.startsWith("http")) {
                ((ShoppingActivity) viewRef.get()).finish();
            }
            return true;
        } else if (viewRef.get() instanceof ShoppingActivity && !((ShoppingActivity) viewRef.get()).openNewActivity) {
            ((ShoppingActivity) viewRef.get()).openNewActivity = true;
        }

        String queryParameter = null;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url.replaceAll("#", "%23"));
            String path = uri.getPath();
            if (TextUtils.equals(webView.getContext().getString(R.string.main_activity_path), path)) {
                String query = uri.getQuery();
                JumpUtils.activityJump(webView.getContext(), path + (TextUtils.isEmpty(query) ? "" : ("?" + query)));
                return true;
            }
            queryParameter = uri.getQueryParameter("gaze_open");
            String payopen = uri.getQueryParameter("payopen");
            // payopen=0 makes the web view load the URL itself before any later rule runs.
            if ("0".equals(payopen)) {
                return false;
            }
        }
        String firstUrl = webView.getFirstUrl();
        // When the web view asks for interception and the URL differs from the first URL, only
        // in-app URLs open elsewhere; any other URL returns false at once, skipping the gaze_open,
        // forceOpen and share-host rules.
        if (!TextUtils.isEmpty(firstUrl) && !TextUtils.isEmpty(url) && webView.isShouldOverrideUrlLoading() && !TextUtils.equals(url, firstUrl)) {
            Intent intent = buildViewIntent(url, BaseWebActivity.class.getCanonicalName(), DialogWebActivity.class.getCanonicalName());
            if (intent != null) {
                JumpUtils.activityJump(webView.getContext(), url, 4322);
                Uri uri = Uri.parse(firstUrl.replaceAll("#", "%23"));
                String queryGaze = uri.getQueryParameter("gaze_open");
                // The current activity closes after the jump only when the first URL carried
                // gaze_open=1.
                if (viewRef.get() instanceof Activity && TextUtils.equals("1", queryGaze)) {
                    ((Activity) viewRef.get()).finish();
                }
                return true;
            }
            return false;
        } else if (!TextUtils.equals("2", queryParameter) && (TextUtils.equals("1", queryParameter) || forceOpen)) {
            JumpUtils.activityJump(webView.getContext(), url, 4322);
            return true;
        } else {
            if (!TextUtils.isEmpty(url)) {
                String shareUrlhost = Uri.parse(url).getHost();
                if (TextUtils.equals(XSBCoreApplication.getInstance().getResources().getString(R.string.router_default_shareUrl_host), shareUrlhost)) {
                    // The share host is swapped for the base URL's host only to test whether the
                    // app claims the link; the jump still uses the original URL.
                    Intent viewIntent = buildViewIntent(url.replaceFirst(shareUrlhost, Uri.parse(XSBCoreApplication.getInstance().getBaseUrl()).getHost()), BaseWebActivity.class.getCanonicalName(), DialogWebActivity.class.getCanonicalName());
                    if (viewIntent != null) {
                        JumpUtils.activityJump(webView.getContext(), url, 4322);
                        return true;
                    }
                }
            }

        }

        Intent intent = buildViewIntent(url, BaseWebActivity.class.getCanonicalName(), DialogWebActivity.class.getCanonicalName());
        LogUtils.log("---------NewsOnWebOperationListener----shouldOverrideUrlLoading---------->" + intent + "--->" + url);

        if (intent != null) {
            JumpUtils.activityJump(webView.getContext(), url, 4322);
            return true;
        }

        // The web view loads the URL itself, and any Boolean stored under this tag is cleared
        // first.
        if (webView.getTag(R.id.webView_shouldOverrideUrlLoading) instanceof Boolean) {
            webView.setTag(R.id.webView_shouldOverrideUrlLoading, null);
            LogUtils.log("-------------webView_shouldOverrideUrlLoading---------->" + false);
        }
        return false;
    }
}
