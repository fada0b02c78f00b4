/*
 * Requests subscription data for one uid and passes on a successful, non-empty answer. start
 * issues the call through SubAndArticlesService and keeps it in submitCall. onSuccess acts only
 * while submitDateView is set, handing the text to the IsSubscribe from getInstanse(uid, null),
 * getGosn before getDate. detachView cancels the call and drops the view, so later answers are
 * ignored.
 */
package com.calnovex.cms.subscription.ui;

import android.text.TextUtils;
import android.util.Log;

import com.calnovex.cms.subscription.model.CallBackListener;
import com.calnovex.cms.subscription.model.SubAndArticlesService;
import com.calnovex.cms.subscription.presenter.SubmitPresenterlml;

import retrofit2.Call;

public class SubscribeNetWork implements SubmitPresenterlml {

    private IsSubscribe submitDateView = null;
    private String uid;
    private Call submitCall;

    public SubscribeNetWork(String uid, IsSubscribe submitDateView) {
        this.submitDateView = submitDateView;
        this.uid = uid;
    }

    @Override
    public void initialized() {

    }

    @Override
    public void start() {
        submitCall = SubAndArticlesService.getInstance().SubAndArticleDate(uid, new CallBackListener<String>() {
            @Override
            public void onStart(String str) {
            }

            @Override
            public void onSuccess(String result) {
                if (submitDateView != null) {
                    if (result != null) {
                        if (!TextUtils.equals("", result)) {
                            // The answer goes to the instance from getInstanse, not to
                            // submitDateView, which here only marks that the presenter is still
                            // attached.
                            IsSubscribe isSubscribe = IsSubscribe.getInstanse(uid, null);
                            isSubscribe.getGosn(result);
                            Log.e("TAG", "result");
                            isSubscribe.getDate();
                        }
                    }
                }
            }

            @Override
            public void onFail(String fails) {
            }
        });
    }

    /**
     * Both fields end up null, so a second call finds nothing left to cancel or drop.
     */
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
