/*
 * Loads every subscribable column through SubmitSubscribeService and drives a SubmitSubscribeView.
 * Loading is shown on onStart. On completion the view gets either the parsed SubscribeColumnsBean
 * or an error, and loading is hidden after either outcome. detachView clears the view and cancels
 * the pending Call.
 */
package com.calnovex.cms.subscription.wemedia.p;

import android.text.TextUtils;

import com.calnovex.cms.subscription.bean.SubscribeColumnsBean;
import com.calnovex.cms.subscription.model.CallBackListener;
import com.calnovex.cms.subscription.presenter.SubmitPresenterlml;
import com.calnovex.cms.subscription.view.SubmitSubscribeView;
import com.calnovex.cms.subscription.wemedia.m.SubmitSubscribeService;

import retrofit2.Call;

public class SubscribeColumnsPresenterlml implements SubmitPresenterlml {
    private SubmitSubscribeView view;
    /**
     * Kept so detachView can cancel the request.
     */
    private Call callColumns;

    public SubscribeColumnsPresenterlml(SubmitSubscribeView view) {
        this.view = view;
    }

    @Override
    public void initialized() {

    }

    @Override
    public void start() {
        // The service may answer from its cache, so the columns shown here can come from an
        // earlier successful response.
        callColumns = SubmitSubscribeService.getInstance().updataPrise(new CallBackListener<String>() {
            @Override
            public void onStart(String msg) {
                if (null != view) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(String result) {

                if (null != view) {
                    // An empty or null result is passed to showError as the message; hideLoading
                    // then runs in both branches.
                    if (null != result && !TextUtils.equals("", result)) {
                        SubscribeColumnsBean submitArticles = SubscribeColumnsBean.objectFromData(result);
                        view.loadColunmsData(submitArticles);
                    } else {
                        view.showError(result);
                    }
                    view.hideLoading();
                }
            }

            @Override
            public void onFail(String result) {

                if (null != view) {
                    // The shown service always sends an empty message here.
                    view.showError(result);
                    view.hideLoading();
                }
            }
        });

    }


    @Override
    public void detachView() {
        // Clearing the view makes late callbacks no-ops, and cancel stops the request itself; both
        // are needed.
        if (view != null) {
            view = null;
        }
        if (null != callColumns) {
            callColumns.cancel();
            callColumns = null;
        }

    }

}
