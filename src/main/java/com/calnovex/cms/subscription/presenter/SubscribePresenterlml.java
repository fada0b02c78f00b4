/*
 * Queries subscribed articles for a SubmitDateView in three variants that differ only in the
 * service overload they call. start() passes rowNmuber and lastFileID, initMicroData() adds the
 * int 1, and initLocalData() adds an empty string. Each reply that is not null or empty is parsed
 * into GetSubAndArticlesBean and sent to loadCommentData, while empty replies and failures go to
 * showError, with hideLoading after every outcome. All three variants store their request in
 * submitCall, which detachView() cancels before dropping the view.
 */
package com.calnovex.cms.subscription.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.calnovex.cms.subscription.bean.GetSubAndArticlesBean;
import com.calnovex.cms.subscription.model.CallBackListener;
import com.calnovex.cms.subscription.model.SubAndArticlesService;
import com.calnovex.cms.subscription.view.SubmitDateView;

import retrofit2.Call;

public class SubscribePresenterlml implements SubmitPresenterlml {
    private SubmitDateView submitDateView = null;
    private String rowNmuber;
    private String lastFileID;
    /**
     * Shared by all three request methods, so starting another one overwrites it and detachView()
     * cancels only the latest.
     */
    private Call submitCall;

    /**
     * rowNmuber and lastFileID are fixed at construction, so every variant called on one instance
     * sends the same values.
     */
    public SubscribePresenterlml(String rowNmuber, String lastFileID, SubmitDateView submitDateView) {
        this.submitDateView = submitDateView;
        this.rowNmuber = rowNmuber;
        this.lastFileID = lastFileID;

    }

    @Override
    public void initialized() {

    }

    /**
     * 查询所有订阅稿件
     */
    @Override
    public void start() {
        submitCall = SubAndArticlesService.getInstance().SubAndArticleDate(rowNmuber, lastFileID, new CallBackListener<String>() {
            @Override
            public void onStart(String start) {
                if (submitDateView != null) {
                    submitDateView.showLoading();
                }
            }

            @Override
            public void onSuccess(String successData) {
                if (submitDateView != null) {
                    // Null and empty replies skip parsing and reach showError as they are, and
                    // hideLoading runs after either branch.
                    if (successData != null && !TextUtils.equals("", successData)) {
                        GetSubAndArticlesBean submitArticles = GetSubAndArticlesBean.objectFromData(successData);
                        submitDateView.loadCommentData(submitArticles);
                    } else {
                        submitDateView.showError(successData);
                    }
                    submitDateView.hideLoading();
                }
            }

            @Override
            public void onFail(String errorData) {
                // onFail hides loading as well, so while the view is attached every path through
                // the callback ends with hideLoading.
                if (submitDateView != null) {
                    submitDateView.showError(errorData);
                    submitDateView.hideLoading();
                }
            }
        });
    }

    /**
     * 查询所有订阅稿件（微数据）
     */
    public void initMicroData() {
        // Passing the int 1 selects a different SubAndArticleDate overload from the one start()
        // uses, and the reply is handled the same way.
        submitCall = SubAndArticlesService.getInstance().SubAndArticleDate(rowNmuber, lastFileID, 1, new CallBackListener<String>() {
            @Override
            public void onStart(String start) {
                if (submitDateView != null) {
                    submitDateView.showLoading();
                }
            }

            @Override
            public void onSuccess(String successData) {
                if (submitDateView != null) {
                    if (successData != null && !TextUtils.equals("", successData)) {
                        // Logs the raw reply before parsing, which no other variant here does.
                        Log.i("result===", successData);
                        GetSubAndArticlesBean submitArticles = GetSubAndArticlesBean.objectFromData(successData);
                        submitDateView.loadCommentData(submitArticles);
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

    public void initLocalData() {
        // The empty-string argument selects yet another SubAndArticleDate overload through its
        // String type, and the reply handling matches start().
        submitCall = SubAndArticlesService.getInstance().SubAndArticleDate(rowNmuber, lastFileID, "", new CallBackListener<String>() {
            @Override
            public void onStart(String start) {
                if (submitDateView != null) {
                    submitDateView.showLoading();
                }
            }
            @Override
            public void onSuccess(String successData) {
                if (submitDateView != null) {
                    if (successData != null && !TextUtils.equals("", successData)) {
                        GetSubAndArticlesBean submitArticles = GetSubAndArticlesBean.objectFromData(successData);
                        submitDateView.loadCommentData(submitArticles);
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
        // Cancelling and nulling submitCall and then the view turns later callbacks into no-ops
        // and lets detachView() be called twice.
        if (submitCall != null) {
            submitCall.cancel();
            submitCall = null;
        }
        if (submitDateView != null) {
            submitDateView = null;
        }
    }
}
