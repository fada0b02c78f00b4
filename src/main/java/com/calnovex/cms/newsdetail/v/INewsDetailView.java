/*
 * Callbacks a presenter uses to drive an article screen's loading, error and content states and to
 * pass it the loaded article and its counters.
 */
package com.calnovex.cms.newsdetail.v;

import android.view.View;
import com.calnovex.cms.newsdetail.bean.ArticalStatCountBean;

/**
 * What the article presenter shows on an article screen.
 */
public interface INewsDetailView {
    void setLoading(boolean isLoading);

    void showError(boolean isShow, Throwable throwable);

    void showContentLayout(boolean isShow);

    void refreshView(Object result);

    void getArticleStatCount(ArticalStatCountBean articalStatCountBean);

    void onItemClick(View view);

    void showToast(String msg);
}
