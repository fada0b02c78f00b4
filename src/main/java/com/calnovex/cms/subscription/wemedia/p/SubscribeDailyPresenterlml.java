/*
 * Loads the columns a user subscribes to through the uid overload of
 * SubAndArticlesService.SubAndArticleDate and gives the raw response text to SubscribeDailyView
 * without parsing it. Loading is shown on onStart and hidden on both success and failure.
 * detachView cancels the Call and releases the view.
 */
package com.calnovex.cms.subscription.wemedia.p;

import android.text.TextUtils;

import com.calnovex.cms.subscription.model.CallBackListener;
import com.calnovex.cms.subscription.presenter.SubmitPresenterlml;
import com.calnovex.cms.subscription.view.SubscribeDailyView;
import com.calnovex.cms.subscription.wemedia.m.SubAndArticlesService;

import retrofit2.Call;

public class SubscribeDailyPresenterlml implements SubmitPresenterlml {
    private SubscribeDailyView submitDateView = null;
    private Call submitCall;
    /**
     * Passed unchanged into the request URL.
     */
    private String uid;

    public SubscribeDailyPresenterlml(String uid, SubscribeDailyView submitDateView) {
        this.submitDateView = submitDateView;
        this.uid = uid;

    }

    @Override
    public void initialized() {

    }

    @Override
    public void start() {
        // This overload does not use the cache, so any server or transport failure reaches onFail.
        submitCall = SubAndArticlesService.getInstance().SubAndArticleDate(uid, new CallBackListener<String>() {
            @Override
            public void onStart(String msg) {
                if (null != submitDateView) {
                    submitDateView.showLoading();
                }
            }

            @Override
            public void onSuccess(String result) {

                if (null != submitDateView) {
                    // An empty result only hides loading, with no error shown; this differs from
                    // onFail, which calls showError.
                    if (null != result && !TextUtils.equals("", result)) {
                        submitDateView.loadCommentData(result);
                        submitDateView.hideLoading();
                    } else {
                        submitDateView.hideLoading();
                    }
                }
            }

            @Override
            public void onFail(String result) {

                if (null != submitDateView) {
                    // The shown service sends an empty message on failure.
                    submitDateView.showError(result);
                    submitDateView.hideLoading();
                }
            }
        });

    }


    @Override
    public void detachView() {
        // Cancels the pending request and drops the view so any later callback is ignored.
        if (null != submitCall) {
            submitCall.cancel();
            submitCall = null;
        }
        if (null != submitDateView) {
            submitDateView = null;
        }
    }

}
