package com.calnovex.cms.subscription.view;

import com.calnovex.cms.welcome.view.base.BaseView;

/**
 * The member's subscribed columns, as the response text.
 */
public interface SubscribeDailyView extends BaseView {
    void loadCommentData(String result);
}
