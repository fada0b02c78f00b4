/*
 * Stateless wrapper that builds the article-detail call from HttpService and passes it with the
 * caller's callback to HttpService.request.
 */
package com.android.grrb.home.present;

import com.android.grrb.home.bean.ArticleDetail;
import com.android.grrb.network.HttpService;
import com.android.grrb.welcome.callback.RequestCallback;

/**
 * 按稿件号获取稿件详情
 */
public class ArticleDetailPresent {

    public void getArticleDetail(int articleId, RequestCallback<ArticleDetail> callback) {
        HttpService.request(HttpService.getInstance().getArticle(articleId), callback);
    }
}
