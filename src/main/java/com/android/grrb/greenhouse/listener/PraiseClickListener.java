/*
 * Row callbacks. A praise tap gives the position and article; a title tap gives the position.
 */
package com.android.grrb.greenhouse.listener;

import com.android.grrb.home.bean.Article;

/**
 * 点赞和标题的点击回调
 */
public interface PraiseClickListener {
    void praiseClick(int position, Article article);

    void clickTextTitle(int position);
}
