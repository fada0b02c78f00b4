package com.pribevan.xsb_news_common.widget.marqee;

/**
 * Told when a scrolling title starts (0) or finishes (2) its run.
 */
public interface OnMarqueeTextViewScrollListener {
    void onScrolling(MarqueeTextView marqueeTextView, int newScrollState);
}
