/*
 * Relays web view load events to the host view, held weakly. A start shows the progress bar and
 * clears the error flag; an error sets isError and shows a failure message with its code. Progress
 * updates move the bar and hide it past 90, and a finish dismisses the host's progress unless an
 * error was recorded. A progress bar exists only when the host is an IProgressWebView.
 */
package com.pribevan.web.weblistener;

import android.os.Build;
import android.view.View;
import android.widget.ProgressBar;

import com.pribevan.mvp.view.IBaseView;
import com.pribevan.utils.Utils;
import com.pribevan.view.webview.IBaseWebView;
import com.pribevan.view.webview.OnWebViewLoadListener;
import com.pribevan.web.IProgressWebView;
import com.pribevan.web.IWebView;

import java.lang.ref.WeakReference;

public class NewsWebLoadListener<V extends IBaseView> extends OnWebViewLoadListener {
    public final WeakReference<V> wrf;
    public boolean isError;
    private boolean isHtml;

    public NewsWebLoadListener(WeakReference<V> wrf) {
        this(wrf, true);
    }

    public NewsWebLoadListener(V v) {
        this(Utils.newWeakReference(v));
    }

    public static <V extends IBaseView> NewsWebLoadListener get(V view, boolean isHtml) {
        return new NewsWebLoadListener<>(Utils.newWeakReference(view), isHtml);
    }

    public NewsWebLoadListener(WeakReference<V> wrf, boolean isHtml) {
        this.wrf = wrf;
        this.isHtml = isHtml;
    }

    private ProgressBar getProgressBar() {
        V v = wrf.get();
        if (v instanceof IProgressWebView) {
            return ((IProgressWebView) v).getProgressBar();
        }
        return null;
    }

    @Override
    public void onLoadUrlErrorCode(IBaseWebView webView, int errorCode) {
        isError = true;
        if (wrf.get() != null) {
            wrf.get().disMissProgressError("网页加载失败", errorCode);
        }

    }

    @Override
    public void onLoadUrlFinish(IBaseWebView webView, String url) {
        //安卓api23以下在这里再回调一次标题
        V v = wrf.get();
        if (!isError && v != null) {
            v.disMissProgress();
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && v instanceof IWebView) {
            ((IWebView) v).onLoadUrlTitle(webView, webView.getTitle());
        }
    }

    @Override
    public void onLoadUrlProgress(IBaseWebView webView, int newProgress) {
        ProgressBar progressBar = getProgressBar();
        if (progressBar != null) {
            // Every update above 10 calls onLoadUrlFinish, so the host's progress is dismissed
            // early and again for each update; for example, 15, 40 and 95 each call it. This
            // happens only when a progress bar exists.
            if (newProgress > 10) {
                onLoadUrlFinish(webView, webView.getUrl());
            }
            // The bar is written only while visible, so once it is hidden past 90, later updates
            // are ignored until the next load starts.
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setProgress(newProgress);
            }
            if (newProgress > 90) {
                Utils.setVisibility(progressBar, View.GONE);
            }
        }
    }

    @Override
    public void onLoadUrlStart(IBaseWebView webView, String url) {
        // The flag is reset per load so that an earlier error does not stop onLoadUrlFinish from
        // dismissing progress.
        isError = false;
        ProgressBar progressBar = getProgressBar();
        if (progressBar != null) {
            Utils.setVisibility(progressBar, View.VISIBLE);
        }
    }

    @Override
    public void onLoadUrlTitle(IBaseWebView webView, String title) {
        V v = wrf.get();
        if (v instanceof IWebView) {
            ((IWebView) v).onLoadUrlTitle(webView, title);
        }

    }

}
