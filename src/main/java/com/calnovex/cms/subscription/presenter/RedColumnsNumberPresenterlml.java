/*
 * Fetches a red-count result for one column and hands it to a RedColumnsDateView. start() asks
 * AllColumnsGetColumnsService.loadRedNumber for the stored cid and shows loading in onStart. In
 * onSuccess it converts the body with RedColumnsNumberBean.objectFromData before passing it on,
 * and onFail forwards the error text. detachView() cancels the call and drops the view, and each
 * callback checks the view for null, so late replies are ignored.
 */
package com.calnovex.cms.subscription.presenter;

import android.text.TextUtils;

import com.calnovex.cms.subscription.bean.RedColumnsNumberBean;
import com.calnovex.cms.subscription.model.AllColumnsGetColumnsService;
import com.calnovex.cms.subscription.model.CallBackListener;
import com.calnovex.cms.subscription.view.RedColumnsDateView;

import retrofit2.Call;

public class RedColumnsNumberPresenterlml implements SubmitPresenterlml {
    private RedColumnsDateView submitDateView = null;
    private Call submitCall;
    private String cid;

    public RedColumnsNumberPresenterlml(String cid, RedColumnsDateView submitDateView) {
        this.cid = cid;
        this.submitDateView = submitDateView;
    }

    @Override
    public void initialized() {

    }

    @Override
    public void start() {
        submitCall = AllColumnsGetColumnsService.getInstance().loadRedNumber(cid, new CallBackListener<String>() {
            @Override
            public void onStart(String start) {
                if (submitDateView != null) {
                    submitDateView.showLoading();
                }
            }

            @Override
            public void onSuccess(String successData) {
                if (submitDateView != null) {
                    // A null or empty body is not parsed, so showError receives that same null or
                    // empty value, and hideLoading follows either branch.
                    if (successData != null && !TextUtils.equals("", successData)) {
                        RedColumnsNumberBean submitArticles = RedColumnsNumberBean.objectFromData(successData);
                        submitDateView.loadRedCommentData(submitArticles);
                    } else {
                        submitDateView.showError(successData);
                    }
                    submitDateView.hideLoading();
                }
            }

            @Override
            public void onFail(String errorData) {
                if (submitDateView != null) {
                    submitDateView.showError(errorData);
                    submitDateView.hideLoading();
                }
            }
        });

    }

    @Override
    public void detachView() {
        // The call is cancelled before the view is released, and because both fields end up null a
        // second detachView() does nothing.
        if (submitCall != null) {
            submitCall.cancel();
            submitCall = null;
        }
        if (submitDateView != null) {
            submitDateView = null;
        }
    }
}
