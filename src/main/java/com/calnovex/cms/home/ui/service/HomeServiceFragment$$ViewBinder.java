/*
 * Connects the fragment's annotated fields to the views of its inflated layout. bind looks up each
 * required view by id under source, casts it to the field's type and stores it on target. It also
 * gives the error panel a debouncing click listener that forwards to target.onClick. unbind clears
 * the same four fields so the target stops holding the views.
 */
package com.calnovex.cms.home.ui.service;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.grrb.news.R;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeServiceFragment$$ViewBinder<T extends HomeServiceFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.ww_home_service, "field 'wwHomeService'");
        target.wwHomeService = (RecyclerView) finder.castView(view, R.id.ww_home_service, "field 'wwHomeService'");
        view = (View) finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
        target.contentInitProgressbar = (AVLoadingIndicatorView) finder.castView(view, R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
        view = (View) finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
        target.layoutError = (LinearLayout) finder.castView(view, R.id.layout_error, "field 'layoutError'");
        // DebouncingOnClickListener drops taps that arrive in quick succession before calling
        // doClick, so a burst of taps on the error panel reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
        target.mWebView = (WebView) finder.castView(view, R.id.webview, "field 'mWebView'");
    }

    @Override
    public void unbind(T target) {
        target.wwHomeService = null;
        target.contentInitProgressbar = null;
        target.layoutError = null;
        target.mWebView = null;
    }
}
