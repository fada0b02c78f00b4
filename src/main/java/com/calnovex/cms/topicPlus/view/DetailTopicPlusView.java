/*
 * Callbacks of the topic detail screen: the topic head, a page of its discussions, and a follow
 * result text with an int type.
 */
package com.calnovex.cms.topicPlus.view;

import com.calnovex.cms.topicPlus.bean.TopicDetailDiscussListResponse;
import com.calnovex.cms.topicPlus.bean.TopicDetailMainInfoResponse;
import com.calnovex.cms.welcome.view.base.BaseView;

public interface DetailTopicPlusView extends BaseView {
    void setTopicDetailBaseInfo(TopicDetailMainInfoResponse info);

    void setTopicDetailDiscussListData(TopicDetailDiscussListResponse list);

    void followResult(String result, int type);
}
