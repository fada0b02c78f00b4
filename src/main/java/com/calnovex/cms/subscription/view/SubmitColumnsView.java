package com.calnovex.cms.subscription.view;

import com.calnovex.cms.subscription.bean.SubmitColumnsBean;

import com.calnovex.cms.welcome.view.base.BaseView;

/**
 * Screen that subscribes to or cancels a column and shows the server's answer.
 */
public interface SubmitColumnsView extends BaseView {
    void loadCommentData(SubmitColumnsBean submitArticles);
}
