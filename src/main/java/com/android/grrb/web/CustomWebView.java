/*
 * A WebView with JavaScript and DOM storage enabled that reports two things to an optional
 * decider: the URL of a long-pressed image, and whether an overscroll happened at the very top.
 * With a null decider, long presses fall through to default handling and overscrolls are ignored.
 */
package com.android.grrb.web;

import android.content.Context;
import android.webkit.WebView;

/**
 * 文章网页：长按图片时把图片地址交给回调（用于识别二维码）
 */
public class CustomWebView extends WebView {
    private final OpenScrollBoundaryDecider mDecider;

    public CustomWebView(Context context, OpenScrollBoundaryDecider decider) {
        super(context);
        mDecider = decider;
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setOnLongClickListener(v -> {
            HitTestResult result = getHitTestResult();
            // Covers plain images and images inside links. Returning true consumes the long press,
            // so no default handling follows.
            if (result != null && (result.getType() == HitTestResult.IMAGE_TYPE
                    || result.getType() == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) && mDecider != null) {
                mDecider.setOnLongClickReturnImageUrl(result.getExtra());
                return true;
            }
            return false;
        });
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (mDecider != null) {
            // True only when a vertical overscroll is clamped at scrollY 0, meaning at the top.
            // Any other overscroll, including one at the bottom, reports false.
            mDecider.setScrollBoundaryDeciderOpen(clampedY && scrollY == 0);
        }
    }

    public interface OpenScrollBoundaryDecider {
        /**
         * 网页滚到顶部时为 true（可下拉刷新）
         */
        void setScrollBoundaryDeciderOpen(boolean open);

        void setOnLongClickReturnImageUrl(String url);
    }
}
