/*
 * Hosts the Youzan SDK browser, which loads a mall URL taken from a string resource. It connects
 * the SDK's bridge events to the app: a share event opens the system share sheet, and a user-info
 * event either syncs an existing login or starts the login screen for a result. onActivityResult
 * splits results by request code into login outcomes and file picks for the browser. Back presses
 * move through the browser's page history before the activity finishes.
 */
package com.calnovex.cms.home.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.grrb.news.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.youzan.sdk.model.goods.GoodsShareModel;
import com.youzan.sdk.web.bridge.IBridgeEnv;
import com.youzan.sdk.web.event.ShareDataEvent;
import com.youzan.sdk.web.event.UserInfoEvent;
import com.youzan.sdk.web.plugin.YouzanBrowser;
import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.util.Loger;

/**
 * 有赞商城页面
 */

public class HomeYouZanWebViewActivity extends BaseActivity {

    @Bind(R.id.fl_left_youzan)
    FrameLayout flLeftYouzan;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    private String m_url;
    private YouzanBrowser youZanWebViewBrowser;
    /**
     * The request code that marks a login result; onActivityResult passes every other code to the
     * browser's file-receiving handler.
     */
    public static final int REQUEST_LOGIN = 16;

    @Override
    protected String ActivityTitle() {
        return getString(R.string.youZanLeftName);
    }

    @Override
    protected void getBundleExtras(Bundle mExtras) {

    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home_youzan_webview;
    }

    @OnClick({R.id.img_left_navagation_back})
    public void onClick(View view) {
        switch (view.getId()) {
            // The back icon goes through onBackPressed, so it also steps back through page history
            // before closing.
            case R.id.img_left_navagation_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
    }

    @Override
    protected void initData() {
        m_url = getResources().getString(R.string.youZanMallUrl);
        // The browser is created and its load is started before the bridge subscriptions and the
        // container attachment. The chrome client that drives the spinner is set last.
        youZanWebViewBrowser = new YouzanBrowser(mContext);
        youZanWebViewBrowser.loadUrl(m_url);
        initYouZanWebView();
        flLeftYouzan.addView(youZanWebViewBrowser);
        youZanWebViewBrowser.setWebChromeClient(new HomeWebChromeClient());

    }

    //有赞支持
    private void initYouZanWebView() {
        youZanWebViewBrowser.subscribe(new ShareDataEvent() {
            @Override
            public void call(IBridgeEnv iBridgeEnv, GoodsShareModel goodsShareModel) {
                // 实现分享逻辑
                String text = goodsShareModel.getDesc() + goodsShareModel.getLink();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, goodsShareModel.getTitle());
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });

        // 同步用户
        youZanWebViewBrowser.subscribe(new UserInfoEvent() {
            @Override
            public void call(IBridgeEnv bridgeEnv) {
                Loger.i(TAG_LOG, TAG_LOG + "-dennglu-00-");
                // readApp.isLogins decides between syncing now and launching login for a result.
                if (readApp.isLogins) {
                    Loger.i(TAG_LOG, TAG_LOG + "-dennglu-0-");
                    syncYzUser();
                } else {
                    Loger.i(TAG_LOG, TAG_LOG + "-dennglu-1-");
                    // 未登录时跳转登录,
                    Intent t_intent = new Intent(mContext, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isYouzanLogin", true);
                    t_intent.putExtras(bundle);
                    startActivityForResult(t_intent, REQUEST_LOGIN);
                }
            }
        });

        // This client only records the latest URL in m_url, both on navigation and when a page
        // finishes; it leaves the loading decisions to the default behaviour.
        youZanWebViewBrowser.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                m_url = url;
                return super.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                m_url = url;

                Loger.i(TAG_LOG, TAG_LOG + "-youZanWebViewBrowser-onPageFinished-url-" + url);
                Loger.i(TAG_LOG, TAG_LOG + "-youZanWebViewBrowser-shouldOverrideUrlLoading-url-" + url);
            }
        });

    }

    private void syncYzUser() {
        getAccountInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Loger.i(TAG_LOG, TAG_LOG + "-youzan-onActivityResult-0-");
        // A login that returns RESULT_OK syncs the user. Any other result steps back out of the
        // page that requested login.
        if (requestCode == REQUEST_LOGIN) {
            Loger.i(TAG_LOG, TAG_LOG + "-youzan-onActivityResult-1-");
            if (resultCode == RESULT_OK) {
                Loger.i(TAG_LOG, TAG_LOG + "-youzan-onActivityResult-2-");
                syncYzUser();
            } else {
                // 否则直接返回
                Loger.i(TAG_LOG, TAG_LOG + "-youzan-onActivityResult-3-");
                onWebViewBackPressed();
            }
        } else {
            Loger.i(TAG_LOG, TAG_LOG + "-youzan-onActivityResult-4-");
            // 使用有赞的拍照，相册
            youZanWebViewBrowser.isReceiveFileForWebView(requestCode, intent);
        }
    }

    /**
     * It first tries the SDK's pageGoBack. Only if that reports no page to return to does it call
     * the WebView's own goBack. The return value is the result of pageGoBack.
     */
    public boolean onWebViewBackPressed() {
        boolean isCanGoBack = youZanWebViewBrowser.pageGoBack();
        Loger.i(TAG_LOG, TAG_LOG + "-onWebViewBackPressed-youzan-isCanGoBack-" + isCanGoBack);
        if (!isCanGoBack) {
            youZanWebViewBrowser.goBack();
        }
        return isCanGoBack;
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when the browser has no earlier page to show.
        boolean isCanGoBack = youZanWebViewBrowser.pageGoBack();
        if (!isCanGoBack) {
            super.onBackPressed();
        }
    }

    private class HomeWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The spinner stays visible until progress reaches 100.
            if (newProgress == 100) {
                avloadingprogressbar.setVisibility(View.GONE);
            } else {
                avloadingprogressbar.setVisibility(View.VISIBLE);
            }
        }
    }

}
