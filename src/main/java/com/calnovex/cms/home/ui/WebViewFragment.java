/*
 * Leaves the layout and the browser's id to subclasses and keeps the browser it finds for them to
 * use.
 */
package com.calnovex.cms.home.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnovex.cms.base.BaseFragment;
import com.youzan.sdk.web.plugin.YouzanBrowser;

/**
 * A fragment around the YouZan shop browser: inflates getLayoutId() and finds the browser by
 * getWebViewId().
 */
public abstract class WebViewFragment extends BaseFragment {
    private YouzanBrowser mWebView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // getWebView returns null until this runs, and stays null if the layout has no view with
        // getWebViewId().
        mWebView = view.findViewById(getWebViewId());
        return view;
    }

    public YouzanBrowser getWebView() {
        return mWebView;
    }

    protected abstract int getWebViewId();

    protected abstract int getLayoutId();
}
