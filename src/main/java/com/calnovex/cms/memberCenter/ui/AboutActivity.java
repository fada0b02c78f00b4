/*
 * Shows the about-us page in the inherited web view, which is placed inside a frame layout with a
 * loading indicator over it. initView configures the web view and adds it to the frame. initData
 * loads a local HTML file: from the downloaded template folder when a cache flag says so,
 * otherwise from the copy bundled in the app's assets. The web view client shows the indicator
 * when a page starts, and the chrome client hides it 700 ms after progress reaches 100 using a
 * timer. onDestroy cancels that timer and tears the web view down.
 */
package com.calnovex.cms.memberCenter.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.grrb.news.R;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.base.WebViewBaseActivity;
import com.calnovex.cms.common.FileUtils;
import com.calnovex.cms.common.WebViewCustomClient;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.welcome.model.WelcomeService;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 类描述：关于我们
 */
public class AboutActivity extends WebViewBaseActivity {
    @Bind(R.id.fl_about_us)
    FrameLayout flAboutUs;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avLoadingIndicatorView;
    /**
     * Holds the pending delayed hide of the indicator, so a newer completion or onDestroy can
     * cancel it.
     */
    private Timer hideTimer;

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return getString(R.string.member_about_us);
    }

    @Override
    public void leftMoveEvent() {}

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.about;
    }

    @Override
    protected boolean isHideNavigation() {
        return  false;
    }

    @Override
    protected void initView() {
        super.initView();
        // Disables the web view cache, so every load fetches the page afresh instead of reusing a
        // cached copy.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new AboutWebViewClient());
        webView.setWebChromeClient(new AboutWebChromeClient());
        // The web view is attached to the frame here and detached again in onDestroy before it is
        // destroyed.
        flAboutUs.addView(webView);
    }

    @Override
    protected void initData() {
        //获取web离线包的路径
        String folderName = FileUtils.getFile(ReaderApplication.getInstace(), "FounderReader" + File.separator + "localClientTemplate", FileUtils.getStorePlace()).getAbsolutePath();
        // The cache entry "newsTemplateDown" is read as a string. Only the exact value "true"
        // selects the downloaded template; null, empty or any other value falls back to the
        // bundled asset page.
        String newsTemplate_Folder = WelcomeService.getInstance().mCache.getAsString("newsTemplateDown");
        if (newsTemplate_Folder != null && !TextUtils.equals(newsTemplate_Folder, "")) {
            if (TextUtils.equals("true", newsTemplate_Folder)) {
                webView.loadUrl("file:///" + folderName + "/www/html/aboutus.html");
            } else {
                webView.loadUrl("file:///android_asset/" + "www/html/aboutus.html");
            }
        } else {
            webView.loadUrl("file:///android_asset/" + "www/html/aboutus.html");
        }
    }

    /*
* WebView处理自定义类
* */
    private class AboutWebViewClient extends WebViewCustomClient {

        private AboutWebViewClient() {
            // Gives the base client the application context rather than this activity.
            super(ReaderApplication.getInstace().getApplicationContext());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Shows the indicator whenever a page begins loading. Hiding it is left to the chrome
            // client's progress callback, because onPageFinished does nothing.
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Loger.i(TAG_LOG, TAG_LOG+ "-shouldOverrideUrlLoading-url-" +url);
            // Loads every navigated URL in this same web view. Returning true tells the web view
            // that the URL has been handled here.
            webView.loadUrl(url);
            return true;
        }
    }

    private class AboutWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress below 100 keeps the indicator visible; only a value of exactly 100
            // schedules the hide.
            if (newProgress == 100) {
                //加载完毕后延时隐藏进度条
                if (hideTimer != null) hideTimer.cancel();
                // Any earlier pending hide is cancelled first, so only the latest timer stays
                // active. The final local copy lets the task cancel its own timer even after
                // hideTimer has been replaced.
                final Timer timer = hideTimer = new Timer();
                TimerTask timerTask = new TimerTask() {

                    @Override
                    public void run() {
                        // Cancelling ends the timer's thread after this single run. The visibility
                        // change is posted to the UI thread because timer tasks run on the timer's
                        // own thread.
                        timer.cancel();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                avLoadingIndicatorView.setVisibility(View.GONE);
                            }
                        });
                    }
                };
                // The delay is in milliseconds. For example, when progress hits 100, the indicator
                // becomes GONE 700 ms later, unless another 100 arrives first and restarts the
                // wait.
                timer.schedule(timerTask, 700);
            } else {
                avLoadingIndicatorView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops any pending hide before the activity is torn down.
        if (hideTimer != null) hideTimer.cancel();
        super.onDestroy();
        // Detaches the web view from the frame, then removes its children and destroys it. Nulling
        // the field marks it as gone for any later check.
        if (flAboutUs != null)
            flAboutUs.removeView(webView);
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }
}
