/*
 * Three callbacks for a video row's buttons, each given the row's article and its list position.
 */
package com.android.grrb.home.listener;

import com.android.grrb.home.bean.Article;

/**
 * 视频行的评论、分享、点赞点击回调
 */
public interface VideoItemCommentSharePraiseClickListener {
    void onClickComment(Article article, int position);

    void onClickShare(Article article, int position);

    void onClickPraise(Article article, int position);
}
