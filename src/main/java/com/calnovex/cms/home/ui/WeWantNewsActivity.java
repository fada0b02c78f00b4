/*
 * Shows a web page whose URL comes from the launching intent's weWantNews extra, in a WebView
 * inherited from the base activity that this screen adds to its own container. The page loads
 * without cache. A loading indicator appears while the page loads and is hidden 700 ms after
 * progress reaches 100. The back icon and rightMoveEvent both close the screen, and onDestroy
 * detaches and destroys the WebView.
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
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.base.WebViewBaseActivity;
import com.calnovex.cms.common.WebViewCustomClient;
import com.calnovex.cms.widget.TypefaceTextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 我要报料
 */
public class WeWantNewsActivity extends WebViewBaseActivity {

    @Bind(R.id.number_bao)
    FrameLayout number_bao;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avLoadingIndicatorView;
    @Bind(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;
    @Bind(R.id.img_right_submit)
    ImageView img_right_submit;
    @Bind(R.id.tv_home_title)
    TypefaceTextView tv_home_title;
    private String newsUrl;

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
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
    protected void getBundleExtras(Bundle extras) {
        // Reads from getIntent() rather than the extras argument; if the extra is missing, newsUrl
        // stays null and initData passes that null to loadUrl.
        newsUrl = getIntent().getStringExtra("weWantNews");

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
        // super.initView is called before the inherited webView is configured below.
        super.initView();
        // The right icon stays invisible even though an image is loaded into it.
        img_right_submit.setVisibility(View.INVISIBLE);
        Glide.with(this)
                .load("")
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.ic_title_share)
                .into(img_right_submit);
        webView.getSettings().setCacheMode(2);//设置 缓存模式：不使用缓存
        webView.setWebViewClient(new AboutWebViewClient());
        webView.setWebChromeClient(new AboutWebChromeClient());
        // The WebView is added to number_bao here and removed from it in onDestroy.
        number_bao.addView(webView);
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
        super.onDestroy();
        // The WebView is removed from its parent before it is destroyed, and the field is then
        // nulled so the null check guards any later pass.
        if (number_bao != null)
            number_bao.removeView(webView);
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }


    /**
     * 简 述：显示网页 网页正在加载的进度条
     */
    private class AboutWebViewClient extends WebViewCustomClient {
        private AboutWebViewClient() {
            // Gives the base client the application context rather than this activity.
            super(ReaderApplication.getInstace().getApplicationContext());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Shows the indicator at the start of each page load; the chrome client later hides
            // it.
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView the URL has been handled, and nothing here loads
            // it, so links tapped inside the page do not navigate.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }


    /**
     * 简 述：显示网页 网页正在加载的进度条
     */
    private class AboutWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the indicator hides after 700 ms; any lower value shows it again, including
            // when a later load starts after a finished one.
            if (newProgress == 100) {
                final Timer delayTimer = new Timer();
                delayTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The timer fires once and then cancels itself so its thread ends; the
                        // view change is posted to the UI thread because TimerTask runs off it.
                        delayTimer.cancel();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                avLoadingIndicatorView.setVisibility(View.GONE);
                            }
                        });
                    }
                }, 700L);
                
            } else {
                avLoadingIndicatorView.setVisibility(View.VISIBLE);
            }
        }
    }

}
