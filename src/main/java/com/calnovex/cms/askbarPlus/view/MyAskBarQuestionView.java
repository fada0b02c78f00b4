/*
 * Callback that hands a view the member's own questions.
 */
package com.calnovex.cms.askbarPlus.view;

import com.calnovex.cms.askbarPlus.bean.MyAskBarQuestionBean;
import java.util.List;

public interface MyAskBarQuestionView {
    void getMyAskBarQuestionList(List<MyAskBarQuestionBean.ListEntity> list);
}
