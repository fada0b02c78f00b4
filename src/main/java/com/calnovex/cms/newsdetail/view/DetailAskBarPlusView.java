/*
 * View contract for an article's ask bar: it receives the bar's info and questions, a follow
 * result tagged with a type, and answer success.
 */
package com.calnovex.cms.newsdetail.view;

import com.calnovex.cms.askbarPlus.bean.AskBarPlusMainInfoResponse;
import com.calnovex.cms.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.calnovex.cms.welcome.view.base.BaseView;

public interface DetailAskBarPlusView extends BaseView {
    void getAskBarPlusBaseInfo(AskBarPlusMainInfoResponse info);

    void getAskBarPlusQuestionListData(AskBarPlusQuestListResponse list);

    void followResult(String result, int type);

    void commitAnswerSucess();
}
