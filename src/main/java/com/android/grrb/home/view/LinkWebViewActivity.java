/*
 * Opens the intent's URL in an AgentWeb-managed CustomWebView inside the page layout. A loading
 * animation shows until each page finishes, and the page title is copied into the toolbar. When a
 * non-zero voice id is given, initNet loads the voice data and only then reveals the read-aloud
 * button. The menu button shares the current URL and page title. Subclasses change the URL source
 * and the share content by overriding initData and shareShow.
 */
package com.android.grrb.home.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.grrb.R;
import com.android.grrb.base.WebViewBaseActivity;
import com.android.grrb.home.bean.VoiceBean;
import com.android.grrb.home.utils.PlayVoiceHealper;
import com.android.grrb.home.utils.ShareHelper;
import com.android.grrb.network.HttpService;
import com.android.grrb.web.CustomWebView;
import com.android.grrb.web.helper.WebInterceptHelper;
import com.android.grrb.welcome.callback.RequestCallback;
import com.bumptech.glide.Glide;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.umeng.socialize.bean.SHARE_MEDIA;

import vellavio.android.com.depends.share.ShareInfoBean;
import vellavio.android.com.depends.utils.FloatPermissionManager;

/**
 * 网页页面（"intent_url"）；带 "intent_voice_id" 时可朗读该电子报稿件。标题取网页标题，可分享当前网页。
 */
public class LinkWebViewActivity extends WebViewBaseActivity {
    protected AgentWeb mWebView;
    protected String mUrl;
    /**
     * Starts empty and is replaced by each title the page reports, so sharing before a title
     * arrives sends an empty title.
     */
    protected String mTitle = "";
    /**
     * Zero means there is no voice data. It is also the value used when the extra is absent.
     */
    private int mVoiceId;
    /**
     * Null until initNet's request succeeds. The voice button does nothing while it is null.
     */
    private VoiceBean mVoiceBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_normal_webview;
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }

    @Override
    protected void initData(Intent intent) {
        mUrl = intent.getStringExtra("intent_url");
        mVoiceId = intent.getIntExtra("intent_voice_id", 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImageView loading = findViewById(R.id.loading_view);
        Glide.with(this).load(R.drawable.loading).into(loading);
        mImageMore.setVisibility(View.VISIBLE);
        mImageMore.setOnClickListener(v -> shareShow(null));
        mImageVoice.setOnClickListener(v -> {
            // Playback needs both the loaded voice data and floating-window permission. The
            // permission check runs only once the data exists.
            if (mVoiceBean != null && FloatPermissionManager.getInstance().applyFloatWindow(this)) {
                PlayVoiceHealper.initSpeechUtility(this, mVoiceBean);
            }
        });
        mWebView = AgentWeb.with(this)
                .setAgentWebParent(findViewById(R.id.layout_content_web), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setWebView(new CustomWebView(this, null))
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        mTitle = title;
                        mTitleText.setText(title);
                    }
                })
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        loading.setVisibility(View.GONE);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        String url = request.getUrl().toString();
                        // Any URL starting with "http", which covers both http and https, stays in
                        // the WebView. Other schemes go to WebInterceptHelper, whose result
                        // decides the outcome.
                        if (url.startsWith("http")) {
                            return false;
                        }
                        return new WebInterceptHelper(LinkWebViewActivity.this).shouldOverrideUrlLoading(view, request);
                    }
                })
                .createAgentWeb()
                .ready()
                .go(mUrl);
    }

    @Override
    protected void initNet() {
        // Subclasses that pass no voice extra skip the request here.
        if (mVoiceId == 0) {
            return;
        }
        HttpService.request(HttpService.getInstance().getApi().getLinkVoiceBean(mVoiceId), new RequestCallback<VoiceBean>() {
            @Override
            public void onSuccess(VoiceBean data) {
                mVoiceBean = data;
                mImageVoice.setVisibility(View.VISIBLE);
            }

            // On failure the voice button is left as it was.
            @Override
            public void onFail(String errorMsg) {
            }
        });
    }

    /**
     * 分享当前网页；platform 为 null 时弹出分享面板
     */
    public void shareShow(SHARE_MEDIA platform) {
        ShareInfoBean info = new ShareInfoBean();
        info.articleTitle = mTitle;
        info.url = mUrl;
        ShareHelper.getInstance().init(this, info, platform).share();
    }

    @Override
    public AgentWeb getWebView() {
        return mWebView;
    }

    @Override
    protected void onPause() {
        // The AgentWeb lifecycle calls here and in onResume and onDestroy assume initView has
        // already created mWebView.
        mWebView.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mWebView.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mWebView.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}
