/*
 * Single-method callback fired when the first home tab is swiped further left.
 */
package com.android.grrb.home.listener;

/**
 * 首页第一个标签继续向左滑动的回调
 */
public interface ScrollFirstTabListener {
    void onScrollLeft();
}
