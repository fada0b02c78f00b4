package com.calnovex.cms.subscription.view;

import com.calnovex.cms.subscription.bean.SubscribeColumnsBean;

import com.calnovex.cms.welcome.view.base.BaseView;

/**
 * Subscription hall: the groups of columns one can subscribe to.
 */
public interface SubmitSubscribeView extends BaseView {
    void loadColunmsData(SubscribeColumnsBean subscribeBean);
}
