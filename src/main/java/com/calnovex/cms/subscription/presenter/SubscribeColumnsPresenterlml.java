/*
 * Loads subscribable column data for a SubmitSubscribeView from one of three
 * SubmitSubscribeService requests: start() uses updataPrise, local() uses localPrise and videos()
 * uses videosPrise. All three have identical callbacks that show loading, then either parse a
 * non-empty reply into SubscribeColumnsBean for loadColunmsData or pass the error text to
 * showError, and finally hide loading. They also share the callColumns field, so whichever request
 * was started last is the one detachView() cancels.
 */
package com.calnovex.cms.subscription.presenter;

import android.text.TextUtils;

import com.calnovex.cms.subscription.bean.SubscribeColumnsBean;
import com.calnovex.cms.subscription.model.CallBackListener;
import com.calnovex.cms.subscription.model.SubmitSubscribeService;
import com.calnovex.cms.subscription.view.SubmitSubscribeView;

import retrofit2.Call;

public class SubscribeColumnsPresenterlml implements SubmitPresenterlml {
    private SubmitSubscribeView view;
    /**
     * Holds only the most recently started request, because start(), local() and videos() each
     * overwrite it.
     */
    private Call callColumns;

    @Override
    public void initialized() {

    }

    public SubscribeColumnsPresenterlml(SubmitSubscribeView view) {
        this.view = view;
    }

    @Override
    public void start() {
        // onStart calls showLoading only while the view is still attached, and the start string
        // itself is not used.
        callColumns = SubmitSubscribeService.getInstance().updataPrise(new CallBackListener<String>() {
            @Override
            public void onStart(String start) {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(String successData) {
                if (view != null) {
                    // A null or empty body skips parsing and reaches showError unchanged, and
                    // hideLoading then runs in both branches.
                    if (successData != null && !TextUtils.equals("", successData)) {
                        SubscribeColumnsBean submitArticles = SubscribeColumnsBean.objectFromData(successData);
                        view.loadColunmsData(submitArticles);
                    } else {
                        view.showError(successData);
                    }
                    view.hideLoading();
                }
            }

            @Override
            public void onFail(String errorData) {
                if (view != null) {
                    view.showError(errorData);
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * Follows the same flow as start() but against localPrise, and the parsed bean goes to the
     * same loadColunmsData, so the view cannot tell which request it came from.
     */
    public void local() {
        callColumns = SubmitSubscribeService.getInstance().localPrise(new CallBackListener<String>() {
            @Override
            public void onStart(String start) {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(String successData) {
                if (view != null) {
                    if (successData != null && !TextUtils.equals("", successData)) {
                        SubscribeColumnsBean submitArticles = SubscribeColumnsBean.objectFromData(successData);
                        view.loadColunmsData(submitArticles);
                    } else {
                        view.showError(successData);
                    }
                    view.hideLoading();
                }
            }

            @Override
            public void onFail(String errorData) {
                if (view != null) {
                    view.showError(errorData);
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * Follows the same flow again against videosPrise, also writing into callColumns and feeding
     * loadColunmsData.
     */
    public void videos() {
        callColumns = SubmitSubscribeService.getInstance().videosPrise(new CallBackListener<String>() {
            @Override
            public void onStart(String start) {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(String successData) {
                if (view != null) {
                    if (successData != null && !TextUtils.equals("", successData)) {
                        SubscribeColumnsBean submitArticles = SubscribeColumnsBean.objectFromData(successData);
                        view.loadColunmsData(submitArticles);
                    } else {
                        view.showError(successData);
                    }
                    view.hideLoading();
                }
            }

            @Override
            public void onFail(String errorData) {
                if (view != null) {
                    view.showError(errorData);
                    view.hideLoading();
                }
            }
        });
    }

    @Override
    public void detachView() {
        // The view is released before the call is cancelled, and since every callback checks view
        // for null, any reply delivered afterward does nothing.
        if (view != null) {
            view = null;
        }
        if (callColumns != null) {
            callColumns.cancel();
            callColumns = null;
        }
    }

}
