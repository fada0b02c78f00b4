/*
 * Opens the detail screen that matches a clicked article's type through ActivityUtils. Both
 * onClick overloads lead to onClickContext, so an Activity and a plain Context are routed the same
 * way.
 */
package com.android.grrb.home.listener;

import android.app.Activity;
import android.content.Context;

import com.android.grrb.ActivityUtils;
import com.android.grrb.home.bean.Article;
import com.android.grrb.home.bean.BannerArticleSpecial;
import com.android.grrb.home.bean.BannerArticleVideo;

public class ArticleRouteListener {
    private Article mArticle;

    public ArticleRouteListener(Article mArticle) {
        this.mArticle = mArticle;
    }
    public void onClick(Context from){
        onClickContext(from);
    }
    public void onClick(Activity from){
        onClickContext(from);
    }
    /**
     * 列表子项点击
     *
     * @param from
     */
    public void onClickContext(Context from) {
        if (mArticle instanceof BannerArticleVideo) {
            // 视频轮播图不在此跳转
        } else if (mArticle instanceof BannerArticleSpecial) {
            // 专题轮播图不在此跳转
        } else {
            // Articles with a fileID of 0 are dropped before their type is looked at.
            if (mArticle.getFileID() == 0) {
                return;
            }
            // Types 0 and 2 share the news detail route. Any type outside 0–4 matches no case, so
            // nothing opens.
            switch (mArticle.getArticleType()) {
                case 0://普通文章
                    ActivityUtils.routeNewsDetailsActivity(from, mArticle);
                    break;
                case 1://图集文章
                    ActivityUtils.routeImageActivity(from, mArticle);
                    break;
                case 2://视频类
                    ActivityUtils.routeNewsDetailsActivity(from, mArticle);
                    break;
                case 3://文章+文章链接
                    ActivityUtils.routeNewsLinkDetailsActivity(from, mArticle);
                    break;
                case 4://专题
                    // The last argument passed for a special topic is always false here.
                    ActivityUtils.routeSpecialActivity(from, mArticle, false);
                    break;
            }
        }
    }
}
