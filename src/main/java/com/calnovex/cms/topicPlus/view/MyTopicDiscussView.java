/*
 * Callback that delivers a parsed discussion list response to its screen.
 */
package com.calnovex.cms.topicPlus.view;

import com.calnovex.cms.topicPlus.bean.TopicDetailDiscussListResponse;

public interface MyTopicDiscussView {
    void getTopicDiscussList(TopicDetailDiscussListResponse response);
}
