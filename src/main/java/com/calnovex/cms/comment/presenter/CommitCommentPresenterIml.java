/*
 * Submits a comment by POSTing the given form fields to a fixed URL through BaseService, without
 * extra headers. It parses the JSON reply and reports two values to the CommitCommentView: whether
 * the submit succeeded, and the noAudit flag. A failed request and a reply that cannot be parsed
 * both report (false, -1). Loading is shown on start and hidden after either outcome.
 */
package com.calnovex.cms.comment.presenter;

import com.calnovex.cms.comment.view.CommitCommentView;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.welcome.presenter.Presenter;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交评论
 */

public class CommitCommentPresenterIml implements Presenter {
    private static final String TAG = CommitCommentPresenterIml.class.getSimpleName();
    private CommitCommentView commitCommentView;

    public CommitCommentPresenterIml(CommitCommentView commitCommentView) {
        this.commitCommentView = commitCommentView;
    }

    @Override
    public void initialized() {

    }

    /**
     * 提交评论
     */
    public void commintComment(HashMap<String, String> commintInfo) {
        // The map is sent as the request's form fields. No Call is kept, so this request cannot be
        // cancelled from the presenter.
        BaseService.getInstance().simplePostRequestNoHead(getCommintCommentUrl(), commintInfo, new CallBackListener<String>() {
            @Override
            public void onStart() {
                commitCommentView.showLoading();
            }

            @Override
            public void onSuccess(String result) {
                Loger.i(TAG, TAG + "-commintComment-onSuccess-" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Both keys are required. A reply that lacks success or noAudit, or is not
                    // valid JSON, lands in the catch and reports (false, -1).
                    boolean isSucess = jsonObject.getBoolean("success");
                    //是否评论无需审核
                    int noAudit = jsonObject.getInt("noAudit");
                    commitCommentView.isCommitCommentSucess(isSucess, noAudit);
                } catch (JSONException e) {
                    commitCommentView.isCommitCommentSucess(false, -1);
                }
                commitCommentView.hideLoading();

            }

            @Override
            public void onFail(String result) {
                Loger.i(TAG, TAG + "-commintComment-onFail-" + result);
                commitCommentView.isCommitCommentSucess(false, -1);
                commitCommentView.hideLoading();
            }
        });
    }

    /**
     * Returns the submit endpoint. The trailing '?' is part of the string passed as the POST URL.
     */
    public String getCommintCommentUrl() {
        return "http://203.0.113.1/api/submitComment?";
    }
}
