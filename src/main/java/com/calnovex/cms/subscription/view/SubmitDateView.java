/*
 * Callback through which the subscribed columns' articles response is handed to the screen that
 * shows it.
 */
package com.calnovex.cms.subscription.view;

import com.calnovex.cms.subscription.bean.GetSubAndArticlesBean;

import com.calnovex.cms.welcome.view.base.BaseView;

/**
 * Articles of the subscribed columns.
 */
public interface SubmitDateView extends BaseView {
    void loadCommentData(GetSubAndArticlesBean submitArticles);
}
