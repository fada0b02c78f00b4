/*
 * Callback that delivers a topic list bean to its screen.
 */
package com.calnovex.cms.topicPlus.view;

import com.calnovex.cms.topicPlus.bean.TopicListBean;

public interface MyTopicFollowView {
    void getTopicFollow(TopicListBean topicListBean);
}
