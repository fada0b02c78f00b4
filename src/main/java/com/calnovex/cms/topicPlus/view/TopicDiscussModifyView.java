/*
 * No-argument callback a screen receives for a discussion modification.
 */
package com.calnovex.cms.topicPlus.view;

import com.calnovex.cms.welcome.view.base.BaseView;

public interface TopicDiscussModifyView extends BaseView {
    void modifyTopicDiscuss();
}
