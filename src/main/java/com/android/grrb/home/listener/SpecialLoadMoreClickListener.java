package com.android.grrb.home.listener;

import com.android.grrb.home.bean.Article_5;

/**
 * 专题页子栏目“加载更多”的点击回调
 */
public interface SpecialLoadMoreClickListener {
    void OnSpecialLoadMoreClickListener(Article_5 columnBean, int position);
}
