package com.calnovex.cms.home.ui;

import android.content.Intent;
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
import com.calnovex.cms.sharesdk.ShareInfoBean;
import com.calnovex.cms.sharesdk.UmengShareUtils;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.widget.TypefaceTextView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows a web page from the "newsLink" extra, with the header title taken from "news_title", plus
 * a share button. Link handling in AboutWebViewClient routes each address by substring: some pages
 * load in place, and others open in NewsDetailMediaActivity or WeWantNewsActivity. logUrl carries
 * the last vote-content page between calls, so later login pages can be rebuilt on top of it. The
 * spinner logic matches NewsDetailMediaActivity: it is shown while loading and hidden 700 ms after
 * progress reaches 100, through delayTimer.
 */
public class NewsWeMediaActivity extends WebViewBaseActivity {

    @Bind(R.id.number_bao)
    FrameLayout number_bao;
    private String newsUrl;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avLoadingIndicatorView;
    @Bind(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;
    @Bind(R.id.img_right_submit)
    ImageView img_right_submit;
    @Bind(R.id.tv_home_title)
    TypefaceTextView tv_home_title;
    private String newsTitle;
    private Timer delayTimer;


    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }



    @Override
    protected String ActivityTitle() {
        // An empty title goes to the base class; the visible header is set directly from the
        // extras in initView.
        return "";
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
        // When the bundle is null, newsTitle and newsUrl stay null, so the header text and the
        // loaded address are both null.
        if (bundle != null) {
            int countPraise = bundle.getInt("countPraise");
            int countComment = bundle.getInt("countComment");
            newsTitle = bundle.getString("news_title");
            String newsAbstract = bundle.getString("news_abstract");
            String newsID = bundle.getInt("news_id") + "";// 返回的是个数 要拼接下
            String lefrtImageUrl = bundle.getString("leftImageUrl");
            int discussClosed = bundle.getInt("discussClosed");
            String article_type = bundle.getString("article_type");
            String columnFullName = bundle.getString("columnFullName");
            String commentEnabledStr = String.valueOf(3);
            String magic_window_id = bundle.getString("magic_window_id");//如果有魔窗就 会传过来魔窗的id
            newsUrl = bundle.getString("newsLink");

        }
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
        img_right_submit.setVisibility(View.VISIBLE);
        // The header keeps this extras title because onReceivedTitle below ignores page titles.
        tv_home_title.setText(newsTitle);
        Glide.with(this)
                .load("")
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.ic_title_share)
                .into(img_right_submit);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new AboutWebViewClient());
        webView.setWebChromeClient(new AboutWebChromeClient());
        number_bao.addView(webView);
        img_left_navagation_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Back steps through the web view's own history first, and closes the
                        // screen only when there is no earlier page.
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            finish();
                        }
                    }
                });
            }
        });
        img_right_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareShow();
            }
        });
    }

    @Override
    protected void initData() {
        Map<String, Object> map = new HashMap<>();
        webView.loadUrl(newsUrl);
    }

    /**
     * Builds share data from the NewsWeMedia string resource and a fixed page address rather than
     * the page now shown, then hands it to the share utility's single instance with this activity.
     */
    public void shareShow() {
        ShareInfoBean shareInfoBean = new ShareInfoBean();
        shareInfoBean.articleTitle = getString(R.string.NewsWeMedia);
        shareInfoBean.articleDesc = getString(R.string.NewsWeMedia);
        shareInfoBean.imageUrl = "";
        shareInfoBean.url = "http://vote.example/wxvote/newsmedia.html";
        shareInfoBean.articleID = "";
        UmengShareUtils.getInstance().shareTo(this, shareInfoBean);
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before teardown so that a pending hide task does not run
        // afterwards. The web view is then detached from the frame before it is destroyed.
        if (delayTimer != null) {
            delayTimer.cancel();
        }
        super.onDestroy();
        if (number_bao != null) {
            number_bao.removeView(webView);
        }
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    private class AboutWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView webView, String s) {
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            // At progress 100 a hide is scheduled for 700 ms later, and a second 100 cancels and
            // reschedules it. For example, 100 at 0 ms and again at 200 ms hides the spinner at
            // 900 ms. Any other value shows the spinner.
            if (i == 100) {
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
                                avLoadingIndicatorView.setVisibility(View.GONE);
                            }
                        });

                    }

                }, 700);
            } else {
                avLoadingIndicatorView.setVisibility(View.VISIBLE);
            }
        }
    }

    private class AboutWebViewClient extends WebViewCustomClient {
        private AboutWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext());
        }

        /**
         * Holds the last vote-content page loaded in place. It is null until one is loaded, which
         * keeps the first branch below from running.
         */
        private String logUrl;

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            Loger.i(TAG_LOG, TAG_LOG + "-shouldOverrideUrlLoading-url-" + url);
            // This branch must come before the plain login_copy.html branch, which also matches
            // these addresses. For example, with logUrl "p/content.html" and url
            // "q/login_copy.html?appid=7&t=1", the part from the last "?" is appended, giving
            // "p/content.html?appid=7&t=1".
            if (url.contains("login_copy.html?appid=") && logUrl != null) {
                String newUrl = url.substring(url.lastIndexOf("?"));
                String stringBuffer= logUrl + newUrl;
                NewsWeMediaActivity.this.webView.loadUrl(stringBuffer);
            } else if (url.contains("weixin.qq.com")) {
                // Matching addresses open in a new NewsDetailMediaActivity screen through its
                // "NewsDetailMedia" extra, while the current page stays as it is.
                Intent intent = new Intent(NewsWeMediaActivity.this, NewsDetailMediaActivity.class);
                intent.putExtra("NewsDetailMedia", url);
                startActivity(intent);
            } else if (url.contains("newsmedia_picwordvote_content") ||
                    url.contains("newsmedia_h5vote_content.html") ||
                    url.contains("newsmedia_audioandvideovote_content.html")) {
                // The address is remembered before loading so that a later login redirect can be
                // rebuilt on it.
                logUrl = url;
                NewsWeMediaActivity.this.webView.loadUrl(url);
            } else if (url.contains("login_copy.html")) {
                NewsWeMediaActivity.this.webView.loadUrl(url);
            }else if(url.contains("votepage_content.html")){
                // Vote pages open in WeWantNewsActivity, with the address passed under
                // "weWantNews".
                Intent intent =new Intent(NewsWeMediaActivity.this,WeWantNewsActivity.class);
                intent.putExtra("weWantNews",url);
                startActivity(intent);
            }
            // Returning true for every address means one that matches no branch is not loaded
            // anywhere.
            return true;
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            // Only the parent client's handling runs here.
            super.onPageFinished(webView, s);

        }
    }
}
