/*
 * Callback that receives the tapped load-more row together with its list position.
 */
package com.android.grrb.home.listener;

import com.android.grrb.home.bean.SpecialColumnLoadMoreArticle;

/**
 * 专题页子栏目“加载更多”的点击回调
 */
public interface SpecialLoadMoreClickListener {
    void OnSpecialLoadMoreClickListener(SpecialColumnLoadMoreArticle columnBean, int position);
}
