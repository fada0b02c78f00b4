/*
 * Callback that hands a parsed discussion response to its screen.
 */
package com.calnovex.cms.topicPlus.view;

import com.calnovex.cms.topicPlus.bean.TopicDiscussContentResponse;

public interface DetailTopicDiscussContentView {
    void setTopicDiscussContent(TopicDiscussContentResponse content);
}
