/*
 * Callbacks for a paged topic list: whether more pages exist together with the last id, and the
 * list data.
 */
package com.calnovex.cms.topicPlus.view;

import com.calnovex.cms.topicPlus.bean.TopicListBean;
import com.calnovex.cms.welcome.view.base.BaseView;

public interface TopicColumnListView extends BaseView {
    void setHasMoretData(boolean hasMore, int lastID, TopicListBean topicListBean);

    void getTopicColumnListData(TopicListBean topicListBean);
}
