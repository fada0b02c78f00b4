package com.calnovex.cms.subscription.view;

import com.calnovex.cms.subscription.bean.RedColumnsNumberBean;

import com.calnovex.cms.welcome.view.base.BaseView;

/**
 * One column's header: its name, picture and subscriber count.
 */
public interface RedColumnsDateView extends BaseView {
    void loadRedCommentData(RedColumnsNumberBean submitArticles);
}
