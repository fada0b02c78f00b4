/*
 * Shows a web page inside a list item, sized from the item's carousel image dimensions. A
 * placeholder image covers the page when a load fails. item.is_jump_new_page chooses between two
 * modes. When it is true, tapping the item opens web_view_url on a new screen. When it is false,
 * the page works in place, and links to other URLs or downloads are sent to other screens or apps.
 * Each bindData replaces the load, navigation and download listeners with new ones that capture
 * the current item, since the holder and its web view are reused.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.view.webview.IBaseWebView;
import com.pribevan.view.webview.OnWebOperationListener;
import com.pribevan.view.webview.OnWebViewLoadListener;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;
import com.pribevan.xsb_news_common.widget.NewsListItemWebViewParent;

public class NewsRecommendWebViewViewHolder extends NewsNoPicViewHolder {
    BaseWebView webView;
    NewsListItemWebViewParent webViewParent;
    View webViewContainer;
    /**
     * 展示占位图
     */
    ImageView replaceImage;

    int loadTimeout = 1000;

    NewsRecommendWebViewViewHolder(View view, int viewType) {
        super(view, viewType);
        webView = view.findViewById(R.id.webView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // View.setNestedScrollingEnabled exists only from API 21 (Lollipop), hence the version
            // check.
            webView.setNestedScrollingEnabled(false);
        }
        webViewParent = view.findViewById(R.id.llWebContent);
        webViewContainer = view.findViewById(R.id.flWebView);
        replaceImage = view.findViewById(R.id.imgWebReplace);
    }

    @Override
    public void bindData(int pos, NewsBean item) {
        super.bindData(pos, item);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) webViewContainer.getLayoutParams();
        // As used below, this value multiplies the width to give the height.
        float aspectRatio = NewsBean.getHeightWidthProportion(item.carousel_img_width, item.carousel_img_height);
        // Full screen width minus padding on both sides: a 1080 px screen with 30 px padding gives
        // 1020, and a ratio of 0.5 then gives a height of 510.
        layoutParams.width = (int) (screenWidth - itemPadding*2.0F);
        layoutParams.height = (int) (layoutParams.width*aspectRatio);
        webViewContainer.setLayoutParams(layoutParams);

        // The placeholder and the web view get the container's exact size, so the placeholder
        // fully covers the page.
        ViewGroup.LayoutParams params = replaceImage.getLayoutParams();
        params.width = layoutParams.width;
        params.height = layoutParams.height;
        replaceImage.setLayoutParams(params);

        params = webView.getLayoutParams();
        params.width = layoutParams.width;
        params.height = layoutParams.height;
        webView.setLayoutParams(params);

        // Runs before loadUrl so it acts on the web view before this page starts loading.
        XSBCoreApplication.getInstance().doSomething(1014, webView);
        webView.loadUrl(item.web_view_url);
        // The jump-mode flag goes to the parent view; the item click listener below also acts only
        // in that mode.
        webViewParent.setOnInterceptTouchEvent(item.is_jump_new_page);

        webView.setOnWebViewLoadListener(new OnWebViewLoadListener() {
            long loadStartTime = System.currentTimeMillis();
            @Override
            public void onLoadUrlStart(IBaseWebView webView, String url) {
                loadStartTime = System.currentTimeMillis();
                replaceImage.setClickable(false);
                //因为错误状态不会销毁是否要隐藏占位图
                if (webView.getTag(R.id.news_web_viewHolder_error) instanceof Integer) {
                    NewsCommonUtils.setVisibility(replaceImage, View.VISIBLE);
                } else {
                    NewsCommonUtils.setVisibility(replaceImage, View.GONE);
                }
            }

            @Override
            public void onLoadUrlFinish(IBaseWebView webView, String url) {
                // A finished load hides the placeholder and clears the error tag, so the next
                // start hides it straight away.
                NewsCommonUtils.setVisibility(replaceImage, View.GONE);
                replaceImage.setClickable(false);
                webView.setTag(R.id.news_web_viewHolder_error, null);
            }

            @Override
            public void onLoadUrlErrorCode(IBaseWebView webView, int code) {
                // Stored as an Integer, which is the type onLoadUrlStart tests for.
                webView.setTag(R.id.news_web_viewHolder_error, code);
                NewsCommonUtils.setVisibility(replaceImage, View.VISIBLE);


                // Uses the first of list_pics, or null when that list is null or empty.
                String imageUrl = null;
                if (item.list_pics != null && item.list_pics.size() != 0) {
                    imageUrl = item.list_pics.get(0);
                }
                displayImg(replaceImage, imageUrl);
                replaceImage.setClickable(true);
            }

            @Override
            public void onLoadUrlProgress(IBaseWebView webView, int progress) {
            }
        });

        webView.setOnWebOperationListener(new OnWebOperationListener() {
            @Override
            public boolean shouldOverrideUrlLoading(IBaseWebView view, WebResourceRequest request, String url) {
                if (!TextUtils.isEmpty(url)) {
                    // In in-place mode, a link to any URL other than web_view_url opens on a new
                    // screen, and returning true keeps the web view from loading it. The page's
                    // own URL, and every URL in jump mode, fall through to default handling.
                    // Example: with web_view_url A, tapping a link to B opens B elsewhere while A
                    // stays shown.
                    if (!item.is_jump_new_page && !TextUtils.equals(item.web_view_url, url)) {
                        JumpUtils.activityJump(view.getContext(), url);
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, request, url);
            }
        });

        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            // Acts only in in-place mode; if the activity cannot start, for example because no app
            // handles the URL, the exception is ignored.
            if (!TextUtils.isEmpty(url) && !item.is_jump_new_page) {
                //下载链接交给系统打开
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    itemView.getContext().startActivity(intent);
                } catch (Exception e) {
                }
            }
        });

        itemView.setOnClickListener(v -> {
            // Rapid repeat taps are dropped before the jump-mode check.
            if (ClickTracker.isDoubleClick()) {
                return;
            }
            if (item.is_jump_new_page) {
                JumpUtils.activityJump(v.getContext(), item.web_view_url);
            }
        });
    }


    @Override
    public int getItemBackground(@Nullable NewsBean item, int pos) {
        // White regardless of item or position.
        return R.color.white;
    }

    @Override
    public int getMaxLine(int flag) {
        // The title is limited to one line whatever the flag.
        return 1;
    }

    @Override
    public NewsNoPicViewHolder setTv_title(NewsBean item) {
        return super.setTv_title(item);
    }
}
