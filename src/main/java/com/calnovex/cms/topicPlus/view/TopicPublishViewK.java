/*
 * No-argument callback a screen receives for inserting a discussion.
 */
package com.calnovex.cms.topicPlus.view;

import com.calnovex.cms.welcome.view.base.BaseView;

public interface TopicPublishViewK extends BaseView {
    void insertDiscuss();
}
