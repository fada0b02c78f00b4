/*
 * Submits a subscription request for one column and one user and reports the outcome. start()
 * passes cid, uid and the cancel string to SubmitColunmsService.updataPrise. A non-empty reply is
 * parsed into SubmitColumnsBean, and its isSuccess() decides between loadCommentData and
 * showError. A failed request goes to showException, and no loading state is shown at any point.
 */
package com.calnovex.cms.subscription.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.calnovex.cms.subscription.adapter.MySearchAdapter;
import com.calnovex.cms.subscription.bean.SubmitColumnsBean;
import com.calnovex.cms.subscription.model.CallBackListener;
import com.calnovex.cms.subscription.model.SubmitColunmsService;
import com.calnovex.cms.subscription.view.SubmitColumnsView;

import retrofit2.Call;

public class SubmitColumnsPresenterlml implements SubmitPresenterlml {
    private SubmitColumnsView submitDateView = null;
    private String cancel = "";
    MySearchAdapter mySearchAdapter;
    private Call submitCall;
    private String uid;//用户编号
    private String cid;//订阅的栏目ID
    public SubmitColumnsPresenterlml(String cid,String uid, String cancel, SubmitColumnsView submitDateView) {
        this.submitDateView = submitDateView;
        this.uid = uid;
        this.cancel = cancel;
        this.cid=cid;
    }
    /**
     * This constructor stores the adapter and leaves submitDateView null, so when the presenter is
     * built this way every callback below skips its view update.
     */
    public SubmitColumnsPresenterlml(String cid,String uid, String cancel, MySearchAdapter mySearchAdapter) {
        this.mySearchAdapter = mySearchAdapter;
        this.uid = uid;
        this.cancel = cancel;
        this.cid=cid;
    }

    @Override
    public void initialized() {

    }

    /**
     * 调用接口加载数据
     */
    @Override
    public void start() {
        submitCall = SubmitColunmsService.getInstance().updataPrise(cid,uid, cancel, new CallBackListener<String>() {
            @Override
            public void onStart(String start) {

            }

            @Override
            public void onSuccess(String successData) {
                // Null or empty replies fall through silently here, with no error shown and
                // nothing parsed.
                if (submitDateView != null&&successData != null && !TextUtils.equals("", successData)) {
                    SubmitColumnsBean submitArticles = SubmitColumnsBean.objectFromData(successData);

                    if (submitArticles.isSuccess()) {

                        submitDateView.loadCommentData(submitArticles);
                        Log.e("订阅result", successData);
                    } else {
                        submitDateView.showError("");
                    }
                }
            }

            @Override
            public void onFail(String errorData) {

                if (submitDateView != null) {
                    // A request failure calls showException with an empty message, which is
                    // distinct from the showError used for a reply whose isSuccess() is false.
                    submitDateView.showException("");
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
