package com.calnovex.cms.subscription.searchcolumn.v;

import com.calnovex.cms.subscription.bean.SearchBean;
import com.calnovex.cms.subscription.bean.SubscribeColumnsBean;
import com.calnovex.cms.welcome.view.base.BaseView;

import java.util.List;

/**
 * Column search: the columns whose names match the keyword (found locally, then by the server).
 */
public interface SearchColumnView extends BaseView {
    void loadCommentData(List<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean> commentList);

    void loadCommentDatas(List<SearchBean.ListBean> list);
}
