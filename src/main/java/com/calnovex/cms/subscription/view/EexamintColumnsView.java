package com.calnovex.cms.subscription.view;

import com.calnovex.cms.subscription.bean.SubscribeColumnsBean;

import java.util.List;

import com.calnovex.cms.welcome.view.base.BaseView;

/**
 * A group's columns, each with its subscribe toggle.
 */
public interface EexamintColumnsView extends BaseView {
    void loadCommentDataList(List<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean> submitArticles);
}
