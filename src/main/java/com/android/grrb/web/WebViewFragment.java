/*
 * Reads the page address from its arguments, then builds an AgentWeb inside the layout_content_web
 * container with the progress indicator turned off, and loads the address. The WebView is a
 * CustomWebView with no decider. Links starting with http stay in the WebView, and any other
 * scheme goes to a new WebInterceptHelper. onDestroyView passes the teardown to AgentWeb's
 * lifecycle before the fragment's view is released.
 */
package com.android.grrb.web;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.android.grrb.R;
import com.android.grrb.base.BaseActivity;
import com.android.grrb.base.BaseFragment;
import com.android.grrb.web.helper.WebInterceptHelper;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;

/**
 * 网页标签页（"intent_url"），页内的应用链接交给 WebInterceptHelper 处理
 */
public class WebViewFragment extends BaseFragment {
    private String mUrl;
    private AgentWeb mWebView;

    public static WebViewFragment newInstance(Bundle args) {
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_web;
    }

    @Override
    protected void getBundle(Bundle bundle) {
        // A missing key leaves mUrl null.
        mUrl = bundle.getString("intent_url");
    }

    @Override
    protected void initView(View view) {
        mWebView = AgentWeb.with(mActivity)
                .setAgentWebParent(view.findViewById(R.id.layout_content_web), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setWebView(new CustomWebView(mActivity, null))
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                        String url = request.getUrl().toString();
                        // The prefix matches both http and https. Returning false lets the WebView
                        // load such links in place.
                        if (url.startsWith("http")) {
                            return false;
                        }
                        // The cast requires the host activity to be a BaseActivity; any other host
                        // throws ClassCastException.
                        return new WebInterceptHelper((BaseActivity) mActivity).shouldOverrideUrlLoading(webView, request);
                    }
                })
                .createAgentWeb()
                .ready()
                .go(mUrl);
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            // mWebView is still null if initView never ran.
            mWebView.getWebLifeCycle().onDestroy();
        }
        super.onDestroyView();
    }
}
