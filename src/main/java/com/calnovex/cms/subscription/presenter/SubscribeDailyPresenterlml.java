/*
 * Loads daily subscription content for one user and passes the raw reply text to a
 * SubscribeDailyView without parsing it. start() calls SubAndArticlesService.SubAndArticleDate
 * with the uid. detachView() cancels that call and drops the view, which every callback checks
 * first.
 */
package com.calnovex.cms.subscription.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.calnovex.cms.subscription.model.CallBackListener;
import com.calnovex.cms.subscription.model.SubAndArticlesService;
import com.calnovex.cms.subscription.view.SubscribeDailyView;

import retrofit2.Call;

public class SubscribeDailyPresenterlml implements SubmitPresenterlml {
    private SubscribeDailyView submitDateView = null;
    private String uid;
    private Call submitCall;

    public SubscribeDailyPresenterlml(String uid, SubscribeDailyView submitDateView) {
        this.submitDateView = submitDateView;
        this.uid = uid;
    }

    @Override
    public void initialized() {

    }

    /**
     * 调用接口加载数据
     */
    @Override
    public void start() {
        submitCall = SubAndArticlesService.getInstance().SubAndArticleDate(uid, new CallBackListener<String>() {
            @Override
            public void onStart(String start) {
                if (submitDateView != null) {
                    submitDateView.showLoading();
                }
            }
            @Override
            public void onSuccess(String successData) {
                if (submitDateView != null) {
                    // Unlike the other presenters, a null or empty reply shows no error here:
                    // loading is hidden and loadCommentData is not called.
                    if (successData != null && !TextUtils.equals("", successData)) {
                        // The body reaches the view as an unparsed String, and hideLoading follows
                        // the load.
                        submitDateView.loadCommentData(successData);
                        submitDateView.hideLoading();
                        Log.i("onSuccess", successData);
                    } else {
                        submitDateView.hideLoading();
                        Log.i("onSuccess", "hideLoading");
                    }
                }
            }
            @Override
            public void onFail(String errorData) {
                // Only failures reach showError here, carrying the text the service passed to
                // onFail.
                if (submitDateView != null) {
                    submitDateView.showError(errorData);
                    submitDateView.hideLoading();
                }

            }
        });

    }

    @Override
    public void detachView() {
        if (submitCall != null) {
            submitCall.cancel();
            submitCall = null;
        }
        if (submitDateView != null) {
            submitDateView = null;
        }
    }
}
