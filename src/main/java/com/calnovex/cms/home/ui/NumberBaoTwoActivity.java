/*
 * Shows one digital paper article in a WebView inside the number_bao frame, and keeps every
 * followed link in that same view. The address comes from the "url" extra, or failing that from
 * the "numberLinkUrl" extra that NumberBaoActivity sets, and initData loads it.
 * AboutWebChromeClient stores the page title in titleNews, which becomes both the bar title and
 * the share title, while shareShow sends linkUrl. dispatchTouchEvent watches two-finger pinches
 * and calls the page's script to make its font larger or smaller. The loading indicator and Timer
 * cleanup work as in NumberBaoActivity.
 */
package com.calnovex.cms.home.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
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

import java.util.Timer;
import java.util.TimerTask;

public class NumberBaoTwoActivity extends WebViewBaseActivity implements View.OnTouchListener{
    @Bind(R.id.number_bao)
    FrameLayout number_bao;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avLoadingIndicatorView;
    private String linkUrl; //数字报链接地址
    @Bind(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;
    @Bind(R.id.img_right_galley)
    ImageView img_right_galley;
    @Bind(R.id.img_right_submit)
    ImageView img_right_submit;
    @Bind(R.id.tv_home_title)
    TypefaceTextView tv_home_title;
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
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return getString(R.string.number_bao);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // "url" is tried first. An empty but non-null value still wins over the fallback.
        linkUrl = getIntent().getStringExtra("url");
        // NumberBaoActivity passes the address as "numberLinkUrl"
        if(linkUrl == null){
            linkUrl = getIntent().getStringExtra("numberLinkUrl");
        }
        Log.e("数字报",linkUrl);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected void initView() {
        super.initView();
        // Only the share button is made visible here, not img_right_galley. The title text is left
        // to onReceivedTitle.
        img_right_submit.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load("")
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.ic_title_share)
                .into(img_right_submit);
        // Each load skips the cache. The WebView shows once it is added to the number_bao frame.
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
                Log.i("分享按钮","aa");
                UmengShareUtils.getInstance().setPlatform(null);
                shareShow();
            }
        });

    }

    /**
     * 页面初始化走的数据加载逻辑
     */
    @Override
    protected void initData() {
        // Loads linkUrl. Links followed after this stay in this WebView through
        // AboutWebViewClient.
        webView.loadUrl(linkUrl);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
    /**
     * Finger spacing in pixels. downLenght is set when a second finger lands and upLenght when one
     * of two fingers lifts. Both keep their last values between gestures.
     */
    private double downLenght = 0, upLenght = 0;
    // 触碰两点间距离
    private double getDistance(MotionEvent event) {
        // Reads only pointers 0 and 1, so callers first check for exactly two pointers. With one
        // pointer, getX(1) would fail.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return Math.sqrt(x * x + y * y);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // ACTION_MASK strips the pointer index bits, so ACTION_POINTER_DOWN and ACTION_POINTER_UP
        // match whichever finger changed.
        switch (event.getAction() & MotionEvent.ACTION_MASK){
            case MotionEvent.ACTION_POINTER_DOWN:
                //有两个手指头放到屏幕的时候监听距离
                if(event.getPointerCount() == 2){
                    downLenght = getDistance(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // At ACTION_POINTER_UP the lifting finger still counts, so 2 means two fingers
                // were down and one of them is leaving.
                if(event.getPointerCount() == 2){
                    upLenght = getDistance(event);
                    // A spread of more than 100 px calls fontLarger, and a pinch of more than 100
                    // px calls fontSmaller. For example, going from 200 to 350 gives 150 and the
                    // font grows, while going from 200 to 150 gives -50 and nothing happens.
                    if(upLenght - downLenght > 100){
                        String baseJS = "javascript:fontLarger()";
                        if(webView != null){
                            webView.loadUrl(baseJS);
                        }
                    }else if(upLenght - downLenght < -100){
                        String baseJS = "javascript:fontSmaller()";
                        if(webView != null){
                            webView.loadUrl(baseJS);
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Every event still goes on to normal dispatch, so the WebView also receives the gesture.
        return super.dispatchTouchEvent(event);
    }
    private String numberColumns;
    /**
     * Timer that hides the loading indicator; replaced on each 100 and cancelled at destroy.
     */
    private Timer delayTimer;
    /**
     * Set by onReceivedTitle and used as the share title. It is null until the first title
     * arrives.
     */
    private String titleNews;
    /**
     * 分享UI展示
     */
    public void shareShow(){
        ShareInfoBean shareInfoBean = new ShareInfoBean();
        shareInfoBean.articleTitle = titleNews;
        shareInfoBean.articleDesc  = getString(R.string.number_bao);
        shareInfoBean.imageUrl     = "";
        // The share link is the starting address, even after links inside the page have been
        // followed.
        shareInfoBean.url          = linkUrl;
        shareInfoBean.articleID    = "";
        UmengShareUtils.getInstance().shareTo(NumberBaoTwoActivity.this,shareInfoBean);
    }
    /**
     * 关闭页面时候，释放WebView资源
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending 700 ms hide from running after the activity is destroyed.
        if(delayTimer != null){
            delayTimer.cancel();
            delayTimer = null;
        }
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
     * Keeps every link in this WebView and shows the indicator whenever a page starts loading.
     */
    private class AboutWebViewClient extends WebViewCustomClient {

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
            // Loading the link here and returning true keeps navigation inside this view. This
            // client never opens another page.
            webView.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

    }

    private class AboutWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            // Keeps the text after the first dash with every dash removed. For example,
            // "Site-Story A" gives "Story A" and "A-B-C" gives "BC". A title without a dash is
            // used whole.
            if(s.contains("-")){
                String substring = s.substring(s.indexOf("-"));
                titleNews = substring.replace("-", "");
            }else{
                titleNews = s;
            }
            tv_home_title.setText(titleNews);
        }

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
                // Any progress below 100 shows the indicator again.
                avLoadingIndicatorView.setVisibility(View.VISIBLE);
            }
        }
    }
}
