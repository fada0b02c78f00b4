/*
 * Callback that hands a view one question together with the ask bar details sent with it.
 */
package com.calnovex.cms.askbarPlus.view;

import com.calnovex.cms.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.calnovex.cms.askbarPlus.bean.AskBarQuestionDetailBean;
import com.calnovex.cms.welcome.view.base.BaseView;

public interface MyAskBarQuestionDetailView extends BaseView {
    void getAskBarPlusQuestionDetail(AskBarPlusQuestListResponse.ListEntity question, AskBarQuestionDetailBean detail);
}
