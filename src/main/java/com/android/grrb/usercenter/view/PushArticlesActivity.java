/*
 * Push-history list: plugs the getPushArticles page request into the shared article list and loads
 * the first page with no login check.
 */
package com.android.grrb.usercenter.view;

import com.android.grrb.home.bean.MyCollectArticleBean;
import com.android.grrb.network.HttpService;

import io.reactivex.Observable;

/**
 * 推送记录：推送过的稿件（getPushArticles），不需要登录。
 */
public class PushArticlesActivity extends UserArticleListActivity {

    @Override
    protected String initTitle() {
        return "推送记录";
    }

    @Override
    protected void initNet() {
        load(0);
    }

    @Override
    Observable<MyCollectArticleBean> request(int rowNumber) {
        return HttpService.getInstance().getApi().getPushArticles(rowNumber, HttpService.PAGE_SIZE);
    }
}
