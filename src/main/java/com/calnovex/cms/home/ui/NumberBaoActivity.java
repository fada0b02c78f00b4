/*
 * Shows the digital paper page in a WebView placed inside the number_bao frame, under a title bar
 * with back and share buttons. getBundleExtras reads the address from the "linkUrl" extra, and
 * initData loads it. AboutWebViewClient hands each link containing "content" to
 * NumberBaoTwoActivity and loads every other link in place, storing that link in shareUrl for
 * shareShow. AboutWebChromeClient and the Timer in delayTimer drive the loading indicator.
 * onDestroy cancels that Timer, clears the isNumber flag set in onStart and frees the WebView.
 */
package com.calnovex.cms.home.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.common.WebViewCustomClient;
import com.calnovex.cms.sharesdk.ShareInfoBean;
import com.calnovex.cms.sharesdk.UmengShareUtils;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.widget.TypefaceTextView;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 *     数字报主页面
 */
public class NumberBaoActivity extends WebViewBaseActivity {
    @Bind(R.id.number_bao)
    FrameLayout number_bao;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avLoadingIndicatorView;
    private String linkUrl; //数字报链接地址
    @Bind(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;
    @Bind(R.id.img_right_submit)
    ImageView img_right_submit;
    @Bind(R.id.tv_home_title)
    TypefaceTextView tv_home_title;
    @Bind(R.id.img_right_galley)
    ImageView img_right_galley;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_number;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return getString(R.string.member_bao);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The address comes only from the launching Intent's "linkUrl" extra. If that extra is
        // missing, linkUrl stays null, and initData passes null to loadUrl.
        linkUrl = getIntent().getStringExtra("linkUrl");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, and only onDestroy resets the flag. So it stays true while the
        // activity exists after its first start, including while it is stopped.
        ReaderApplication.isNumber = true;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        // A right move finishes the page. leftMoveEvent is empty, so only this direction reacts.
        finish();
    }

    @Override
    protected void initView() {
        super.initView();
        tv_home_title.setText(getString(R.string.member_bao));
        img_right_submit.setVisibility(View.VISIBLE);
        img_right_galley.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load("")
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.ic_title_share)
                .into(img_right_submit);
        // Each load skips the cache, so the page is fetched again. The WebView only shows once it
        // is added to the number_bao frame below.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new AboutWebViewClient());
        webView.setWebChromeClient(new AboutWebChromeClient());
        number_bao.addView(webView);
        img_left_navagation_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        });
        img_right_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares shareUrl, which is the last link that AboutWebViewClient opened in place.
                shareShow();
            }
        });

    }

    private String shareUrl;
    private String numberColumns;
    /**
     * Timer that hides the loading indicator; replaced on each 100 and cancelled at destroy.
     */
    private Timer delayTimer;

    /**
     * 页面初始化走的数据加载逻辑
     */
    @Override
    protected void initData() {
        // Loads the address read in getBundleExtras. Links followed after this go through
        // AboutWebViewClient.shouldOverrideUrlLoading.
        webView.loadUrl(linkUrl);
    }



    /**
     * 键盘事件
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key, not just Back, finishes the page and posts a JiFenMallMessageEvent carrying 0.
        // onDestroy posts the same event again, so a key press leads to two posts of it.
        finish();
        MessageEvent.JiFenMallMessageEvent jiFenMallMessageEvent = new MessageEvent.JiFenMallMessageEvent(0);
        EventBus.getDefault().post(jiFenMallMessageEvent);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 分享UI展示
     */
    public void shareShow(){
        ShareInfoBean shareInfoBean = new ShareInfoBean();
        shareInfoBean.articleTitle = getString(R.string.number_bao);
        shareInfoBean.articleDesc  = getString(R.string.number_bao);
        // The title and description are both the number_bao string. The link is shareUrl, which is
        // null until a link without "content" has been followed in this page.
        shareInfoBean.imageUrl     = "";
        shareInfoBean.url          = shareUrl;
        shareInfoBean.articleID    = "";
        UmengShareUtils.getInstance().shareTo(NumberBaoActivity.this,shareInfoBean);
    }

    /**
     * 关闭页面时候，释放WebView资源
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a pending 700 ms hide from touching the indicator after the
        // activity is destroyed.
        if(delayTimer != null){
            delayTimer.cancel();
            delayTimer = null;
        }
        ReaderApplication.isNumber = false;
        MessageEvent.JiFenMallMessageEvent jiFenMallMessageEvent = new MessageEvent.JiFenMallMessageEvent(0);
        EventBus.getDefault().post(jiFenMallMessageEvent);
        // The WebView is taken out of its frame before it is destroyed, and the field is then
        // nulled.
        if(number_bao != null){
            number_bao.removeView(webView);
        }
        if(webView != null){
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }
    /**
     * Decides for each link whether it stays in this WebView or goes to NumberBaoTwoActivity.
     * Shows the loading indicator as each page starts.
     */
    private class AboutWebViewClient extends WebViewCustomClient {

        /**
         * Holds the rewritten address for one shouldOverrideUrlLoading call only.
         */
        private String numberUrl;

        private AboutWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Loger.i(TAG_LOG, TAG_LOG + "-" + "shouldOverrideUrlLoading" + "-" + "url" + "-" + url);
            // Links containing "content" open in a new NumberBaoTwoActivity instead of here.
            // Returning true below stops this WebView from loading them itself.
            if(url != null && url.contains("content")){
                if(url != null && url.contains("operate=true")){
                    // replace removes every "true" in the link, not only the one in operate=true.
                    // For example, a/content?operate=true becomes a/content?operate=.
                    numberUrl = url.replace("true", "");
                }
                Intent intent = new Intent(NumberBaoActivity.this,NumberBaoTwoActivity.class);
                // The rewritten address is used when it is non-empty; otherwise the link is passed
                // on unchanged as "numberLinkUrl".
                if(numberUrl != null && !TextUtils.equals("",numberUrl)){
                    intent.putExtra("numberLinkUrl",numberUrl);
                }else{
                    intent.putExtra("numberLinkUrl",url);
                }
                // the rewritten address only applies to the link that produced it
                numberUrl = null;
                startActivity(intent);
            }else{
                // Every other link loads in this same WebView and becomes the address that
                // shareShow sends.
                shareUrl= url;
                webView.loadUrl(url);
            }

            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

    }

    private class AboutWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // Hidden 700 ms after progress reaches 100; runOnUiThread is needed because TimerTask
            // runs on the Timer's own thread. Each 100 replaces the previous Timer.
            if(newProgress == 100) {
                if(delayTimer != null){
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
            }else{
                // Any progress below 100 shows the indicator, in addition to onPageStarted doing
                // so.
                avLoadingIndicatorView.setVisibility(View.VISIBLE);
            }
        }
    }
}
