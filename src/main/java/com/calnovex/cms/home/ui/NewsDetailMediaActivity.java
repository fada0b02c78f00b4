/*
 * Shows one web page whose address arrives in the intent extra "NewsDetailMedia", which
 * NewsWeMediaActivity sets when it opens this screen. initView turns off the web view's cache,
 * attaches the two client classes and adds the base class's webView to the number_bao frame.
 * initData then loads the address into that web view. The chrome client puts each page title into
 * the header and drives the loading spinner through the shared delayTimer. onDestroy cancels that
 * timer and detaches and destroys the web view.
 */
package com.calnovex.cms.home.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.grrb.news.R;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.base.WebViewBaseActivity;
import com.calnovex.cms.common.WebViewCustomClient;
import com.calnovex.cms.widget.TypefaceTextView;

import java.util.Timer;
import java.util.TimerTask;

public class NewsDetailMediaActivity extends WebViewBaseActivity {

    @Bind(R.id.number_bao)
    FrameLayout number_bao;
    private String newsUrl;
    private Timer delayTimer;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avLoadingIndicatorView;
    @Bind(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;
    @Bind(R.id.img_right_submit)
    ImageView img_right_submit;
    @Bind(R.id.tv_home_title)
    TypefaceTextView tv_home_title;

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }



    @Override
    protected String ActivityTitle() {
        // This resource title is only what the base class receives; the visible header text is
        // replaced by page titles in onReceivedTitle.
        return getString(R.string.NewsWeMedia);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        finish();
    }


    @Override
    protected void getBundleExtras(Bundle bundle) {
        // Reads the address from the activity's own intent rather than the bundle argument, so the
        // bundle's content does not matter here. newsUrl is null if the extra is missing.
        newsUrl = getIntent().getStringExtra("NewsDetailMedia");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_number;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        // The share icon is hidden because this screen has no share action.
        img_right_submit.setVisibility(View.INVISIBLE);
        Glide.with(this)
                .load("")
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.ic_title_share)
                .into(img_right_submit);
        // LOAD_NO_CACHE makes each load fetch from the network instead of the web view's cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new AboutWebViewClient());
        webView.setWebChromeClient(new AboutWebChromeClient());
        // The web view is placed inside the bound frame here and taken out again in onDestroy.
        number_bao.addView(webView);
        // Back closes the screen at once; it does not step back through pages visited inside the
        // web view.
        img_left_navagation_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        webView.loadUrl(newsUrl);
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled first so that a pending spinner-hide task does not run while the
        // activity is being torn down.
        if (delayTimer != null) {
            delayTimer.cancel();
            delayTimer = null;
        }
        super.onDestroy();
        // The web view is removed from its parent before destroy is called, and each step is
        // skipped when its field is null.
        if (number_bao != null) {
            number_bao.removeView(webView);
        }
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            // Clearing the reference lets later null checks skip the destroyed web view.
            webView = null;
        }
    }

    /**
     * Receives page-level callbacks from the web view and updates this activity's header and
     * spinner.
     */
    private class AboutWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView webView, String s) {
            // The header shows whatever title the loaded page reports, in place of the resource
            // title.
            tv_home_title.setText(s);
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            // At 100 the spinner hides after 700 ms; any lower value shows it again. TimerTask
            // runs off the UI thread, hence runOnUiThread. Each 100 replaces the previous Timer.
            if (i == 100) {
                // Cancelling the earlier timer leaves only the latest hide pending. For example,
                // if progress reaches 100 at 0 ms and again at 300 ms, the spinner hides once, at
                // 1000 ms.
                if (delayTimer != null) {
                    delayTimer.cancel();
                }
                delayTimer = new Timer();
                delayTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // This check skips the hide when the spinner field has already
                                // been cleared.
                                if (avLoadingIndicatorView != null) {
                                    avLoadingIndicatorView.setVisibility(View.GONE);
                                }
                            }
                        });

                    }

                }, 700);
            } else {
                avLoadingIndicatorView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Controls navigation inside the web view. The parent client is built with the application
     * context, not the activity.
     */
    private class AboutWebViewClient extends WebViewCustomClient {
        private AboutWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext());
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            // A new page shows the spinner; onProgressChanged later hides it.
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Every link the page follows is loaded into this activity's own web view. Returning
            // true tells the web view the load is already handled.
            NewsDetailMediaActivity.this.webView.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            // Only the parent client's handling runs here.
            super.onPageFinished(webView, s);

        }
    }
}
