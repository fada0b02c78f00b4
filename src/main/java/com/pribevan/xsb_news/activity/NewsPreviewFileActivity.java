/*
 * Loads the file's URL into a WebView with JavaScript and pinch zoom on. It shows a progress bar
 * until loading reports 100 and destroys the WebView when the activity is destroyed.
 */
package com.pribevan.xsb_news.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_news.R;

/**
 * An article's attachment opened in a page (route R.string.NewsPreviewFileActivity): extras
 * "url" the file and "STRING_KEY" its name, shown as the title.
 */
public class NewsPreviewFileActivity extends BaseActivity<IBasePresenter> {
    WebView wv_file;

    @Override
    public void initView(IBasePresenter presenter) {
        String url = JumpUtils.getString("url", getIntent());
        String name = JumpUtils.getString("STRING_KEY", getIntent());
        // An empty or missing name falls back to the generic preview title string.
        if (titleView != null) titleView.setTitle(TextUtils.isEmpty(name) ? getString(R.string.news_preview_file_title) : name);
        ProgressBar progress = findViewById(R.id.pb_load);
        wv_file = findViewById(R.id.wv_file);
        wv_file.getSettings().setJavaScriptEnabled(true);
        wv_file.getSettings().setBuiltInZoomControls(true);
        // Built-in zoom keeps pinch gestures, while the on-screen zoom buttons stay hidden.
        wv_file.getSettings().setDisplayZoomControls(false);
        // A plain WebViewClient keeps followed links in this WebView instead of an outside
        // browser.
        wv_file.setWebViewClient(new WebViewClient());
        wv_file.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progress.setProgress(newProgress);
                // Any value below 100 shows the bar again, so a new page load brings it back.
                progress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        if (!TextUtils.isEmpty(url)) wv_file.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        if (wv_file != null) wv_file.destroy();
        super.onDestroy();
    }
}
