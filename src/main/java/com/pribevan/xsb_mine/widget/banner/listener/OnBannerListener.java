package com.pribevan.xsb_mine.widget.banner.listener;

/**
 * A click on a banner page: its item and real position.
 */
public interface OnBannerListener<T> {
    void onBannerClick(T data, int position);
}
