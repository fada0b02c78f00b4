/*
 * Submits a column request through SubmitColunmsService with the cid, uid and cancel values passed
 * to the constructor, and gives the view the parsed SubmitColumnsBean. start issues the request
 * and keeps its Call. detachView cancels that Call and clears the view, so callbacks arriving
 * afterwards do nothing.
 */
package com.calnovex.cms.subscription.wemedia.p;

import android.text.TextUtils;
import android.util.Log;

import com.calnovex.cms.subscription.bean.SubmitColumnsBean;
import com.calnovex.cms.subscription.model.CallBackListener;
import com.calnovex.cms.subscription.model.SubmitColunmsService;
import com.calnovex.cms.subscription.presenter.SubmitPresenterlml;
import com.calnovex.cms.subscription.view.SubmitColumnsView;

import retrofit2.Call;

public class SubmitColumnsPresenterlml implements SubmitPresenterlml {
    private SubmitColumnsView submitDateView = null;
    private Call submitCall;
    private String uid;
    private String cid;
    /**
     * This default is always replaced by the constructor argument.
     */
    private String cancel = "";

    public SubmitColumnsPresenterlml(String cid, String uid, String cancel, SubmitColumnsView submitDateView) {
        this.submitDateView = submitDateView;
        this.uid = uid;
        this.cancel = cancel;
        this.cid = cid;
    }

    @Override
    public void initialized() {

    }

    @Override
    public void start() {
        // The Call is kept only so detachView can cancel a request that is still running.
        submitCall = SubmitColunmsService.getInstance().updataPrise(cid, uid, cancel, new CallBackListener<String>() {
            // The start event is ignored, so no loading indicator is shown for this request.
            @Override
            public void onStart(String msg) {
            }

            @Override
            public void onSuccess(String result) {
                Log.i("SubAdd", result);
                // A null or empty result is dropped silently: the view receives neither data nor
                // an error.
                if (null != submitDateView && null != result && !TextUtils.equals("", result)) {
                    SubmitColumnsBean submitArticles = SubmitColumnsBean.objectFromData(result);
                    submitDateView.loadCommentData(submitArticles);
                    Log.i("SubResult", result);
                }
            }

            @Override
            public void onFail(String result) {

                if (null != submitDateView) {
                    // The failure text is discarded, and the view always gets an empty message.
                    submitDateView.showException("");
                }
            }
        });

    }


    @Override
    public void detachView() {
        // Cancelling and then clearing the view both matter: the first stops the request, and the
        // second turns any late callback into a no-op.
        if (null != submitCall) {
            submitCall.cancel();
            submitCall = null;
        }
        if (null != submitDateView) {
            submitDateView = null;
        }
    }

}
