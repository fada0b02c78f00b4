/*
 * Fetches the detail of one ask-bar question and passes it to a view. getAskBarQuestionDetail
 * builds the request URL from the question id and sends it as a GET through the shared
 * BaseService. The callback parses the same response body into two beans and hands both to the
 * view in one call. A failure reaches the view as a pair of nulls, so the view must treat nulls as
 * the error case. detachView clears the view reference, so callbacks that arrive later find a null
 * view and skip the update.
 */
package com.calnovex.cms.askbarPlus.presenter;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.calnovex.cms.askbarPlus.bean.AskBarQuestionDetailBean;
import com.calnovex.cms.askbarPlus.view.MyAskBarQuestionDetailView;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.welcome.presenter.Presenter;

import retrofit2.Call;

public class MyAskBarQuestionDetailIml implements Presenter {
    private com.calnovex.cms.askbarPlus.view.MyAskBarQuestionDetailView myAskBarQuestionDetailView = null;
    /**
     * Holds the call returned by the latest getAskBarQuestionDetail request; each new request
     * replaces it.
     */
    private Call myAskBarQuestionDetailCall;

    public MyAskBarQuestionDetailIml(MyAskBarQuestionDetailView myAskBarQuestionDetailView) {
        this.myAskBarQuestionDetailView = myAskBarQuestionDetailView;
    }

    @Override
    public void initialized() {

    }

    /**
     * Runs asynchronously: the result comes back through the listener below, not as a return
     * value.
     */
    public void getAskBarQuestionDetail(String qid) {
        myAskBarQuestionDetailCall = BaseService.getInstance().simpleGetRequest(getAskBarQuestionDetailUrl(qid), new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                Loger.e("=========", "===success==" + result);
                // A body that StringUtils.isBlank rejects produces no view callback at all, unlike
                // onFail, which always notifies a non-null view.
                if (myAskBarQuestionDetailView != null && !StringUtils.isBlank(result)) {
                    // The same JSON text is parsed twice, once as a list entry and once as a
                    // detail bean.
                    AskBarPlusQuestListResponse.ListEntity listEntity = AskBarPlusQuestListResponse.ListEntity.objectFromData(result);
                    AskBarQuestionDetailBean askBarQuestionDetailBean = AskBarQuestionDetailBean.objectFromData(result);
                    myAskBarQuestionDetailView.getAskBarPlusQuestionDetail(listEntity, askBarQuestionDetailBean);
                }
            }

            @Override
            public void onFail(String result) {
                Loger.e("=========", "===fail==" + result);
                if (myAskBarQuestionDetailView != null) {
                    myAskBarQuestionDetailView.getAskBarPlusQuestionDetail(null, null);
                }
            }
        });
    }

    /**
     * Builds the base endpoint, with the app's sid string resource as the first part of the query.
     * When qid is not blank it appends "&qid=" and the qid without encoding, so qid "42" adds
     * "&qid=42".
     */
    private String getAskBarQuestionDetailUrl(String qid) {
        String url = "http://203.0.113.10/api/getAskBarPlusQuestionDetail?"
                + ReaderApplication.getInstace().getResources().getString(R.string.sid);
        if (!StringUtils.isBlank(qid)) {
            url = url + (StringUtils.isBlank(qid) ? "" : "&qid=" + qid);
        }
        Loger.e("====getAskBarQuestionDetailUrl====", "" + url);
        return url;
    }

    /**
     * Only the references are cleared here; pending callbacks then see a null view and do nothing.
     */
    public void detachView() {
        if (myAskBarQuestionDetailView != null) {
            myAskBarQuestionDetailView = null;
        }
        if (myAskBarQuestionDetailCall != null) {
            myAskBarQuestionDetailCall = null;
        }
    }
}
