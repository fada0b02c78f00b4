/*
 * Contract a member's comment list screen implements: a presenter triggers loading, then supplies
 * the first page or further pages and says whether more pages exist.
 */
package com.calnovex.cms.memberCenter.view;

import com.calnovex.cms.memberCenter.beans.MyComment;
import com.calnovex.cms.welcome.view.base.BaseView;

import java.util.ArrayList;

public interface MyCommentView extends BaseView {
    void startLoadData(boolean isRefresh, boolean showLoading);

    void loadMyCommentData(ArrayList<MyComment.ListEntity> datas);

    void loadNextData(ArrayList<MyComment.ListEntity> nextData);

    void setHasMoretData(boolean hasMoretData);
}
