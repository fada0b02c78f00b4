/*
 * Requests one page of subscribed articles through the paged SubAndArticleDate, parses it into
 * GetSubAndArticlesBean and hands it to SubmitDateView. Because the service falls back to its
 * stored page, onSuccess can carry cached text after a network failure, and this presenter handles
 * it like fresh data. The rowNumber and lastFileID are fixed at construction, so every start asks
 * for the same page.
 */
package com.calnovex.cms.subscription.wemedia.p;

import android.text.TextUtils;
import android.util.Log;

import com.calnovex.cms.subscription.bean.GetSubAndArticlesBean;
import com.calnovex.cms.subscription.model.CallBackListener;
import com.calnovex.cms.subscription.presenter.SubmitPresenterlml;
import com.calnovex.cms.subscription.view.SubmitDateView;
import com.calnovex.cms.subscription.wemedia.m.SubAndArticlesService;

import retrofit2.Call;

public class SubscribePresenterlml implements SubmitPresenterlml {
    private SubmitDateView submitDateView = null;
    private Call submitCall;
    /**
     * Stored as given and sent as the rowNumber query parameter.
     */
    private String rowNmuber;
    private String lastFileID;

    public SubscribePresenterlml(String rowNumber, String lastFileID, SubmitDateView submitDateView) {
        this.submitDateView = submitDateView;
        this.rowNmuber = rowNumber;
        this.lastFileID = lastFileID;
    }

    @Override
    public void initialized() {

    }

    @Override
    public void start() {
        // The returned Call is kept so detachView can cancel it.
        submitCall = SubAndArticlesService.getInstance().SubAndArticleDate(rowNmuber, lastFileID, new CallBackListener<String>() {
            @Override
            public void onStart(String msg) {
                if (null != submitDateView) {
                    submitDateView.showLoading();
                }
            }

            @Override
            public void onSuccess(String result) {

                // The result is logged before the view check, so the log line is written even
                // after detach.
                Log.i("cancan", result);
                if (null != submitDateView) {
                    // An empty or null result goes to showError as the message; hideLoading then
                    // runs in both branches.
                    if (null != result && !TextUtils.equals("", result)) {
                        GetSubAndArticlesBean submitArticles = GetSubAndArticlesBean.objectFromData(result);
                        submitDateView.loadCommentData(submitArticles);
                    } else {
                        submitDateView.showError(result);
                    }
                    submitDateView.hideLoading();
                }
            }

            @Override
            public void onFail(String result) {

                if (null != submitDateView) {
                    // On failure the error is shown before loading is hidden, matching the order
                    // used in the success path.
                    submitDateView.showError(result);
                    submitDateView.hideLoading();
                }
            }
        });

    }


    @Override
    public void detachView() {
        // Cancels the pending request, then drops the view so that callbacks already queued do
        // nothing.
        if (null != submitCall) {
            submitCall.cancel();
            submitCall = null;
        }
        if (null != submitDateView) {
            submitDateView = null;
        }
    }

}
