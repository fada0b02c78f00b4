/*
 * Loads the user's own comments page by page for a MyCommentView. initialized requests the first
 * page at index 0. loadingData and getNextData each set the isRefresh/isLoadMore pair before their
 * request, so the shared onSuccess knows whether to replace or append the list. A page of exactly
 * 20 entries marks more data as available. detachView drops the view and cancels the call stored
 * by loadingData; every view call checks the view for null first, so callbacks that arrive after
 * detaching do nothing.
 */
package com.calnovex.cms.memberCenter.presenter;

import android.content.Context;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.memberCenter.beans.MyComment;
import com.calnovex.cms.memberCenter.model.MemberCenterService;
import com.calnovex.cms.memberCenter.view.MyCommentView;
import com.calnovex.cms.welcome.presenter.Presenter;

import java.util.ArrayList;

import retrofit2.Call;

public class MyCommentPresentImpl implements Presenter, CallBackListener<String> {
    private final static String TAG = MyCommentPresentImpl.class.getSimpleName();

    private Context mContext;
    private ReaderApplication readApp;
    /**
     * Each load method sets exactly one of the two to true; both are false before any load.
     */
    boolean isRefresh = false, isLoadMore = false;
    private MyCommentView mMyCommentView;
    /**
     * Only loadingData stores its Call here; getNextData does not keep its Call.
     */
    private Call callMyComment = null;
    private String userId;

    public MyCommentPresentImpl(Context context, ReaderApplication app, MyCommentView MyCommentView,String userId) {
        mContext = context;
        readApp = app;
        mMyCommentView = MyCommentView;
        this.userId = userId;
    }

    @Override
    public void initialized() {
        loadingData(0);
    }

    public void loadingData(int eIndex) {
        isRefresh = true;
        isLoadMore = false;
       callMyComment = MemberCenterService.getInstance()
                .loadMyComment(eIndex,userId, this);
    }

    @Override
    public void onStart() {
        if (mMyCommentView != null) {
            mMyCommentView.showLoading();
            mMyCommentView.startLoadData(isRefresh, isLoadMore);
        }
    }

    @Override
    public void onSuccess(String result) {
        MyComment myComment = MyComment.objectFromData(result);
        // The cast relies on getList returning an ArrayList.
        ArrayList<MyComment.ListEntity> myCommentData = (ArrayList<MyComment.ListEntity>) myComment.getList();

        if (myCommentData != null && myCommentData.size() > 0) {
            if (mMyCommentView != null) {
                // Exactly 20 entries counts as a full page: 20 sets more data to true, 7 sets it
                // to false.
                if (myCommentData.size() == 20) {
                    mMyCommentView.setHasMoretData(true);
                } else {
                    mMyCommentView.setHasMoretData(false);
                }
            }
                if (isRefresh && mMyCommentView != null) {
                    mMyCommentView.loadMyCommentData(myCommentData);
                }
                if (isLoadMore && mMyCommentView != null) {
                    mMyCommentView.loadNextData(myCommentData);
                }
        } else {
            // On an empty or missing page, a refresh gives the view a null list, and a load-more
            // gives null and also turns more data off.
            if (mMyCommentView != null ) {
                if (isRefresh) {
                    mMyCommentView.loadMyCommentData(null);
                } else if (isLoadMore) {
                    mMyCommentView.loadNextData(null);
                    mMyCommentView.setHasMoretData(false);
                }
            }
        }

        if (mMyCommentView != null) {
            mMyCommentView.hideLoading();
        }
    }

    @Override
    public void onFail(String result) {

        if (mMyCommentView != null) {
            mMyCommentView.showError(result);
            mMyCommentView.hideLoading();
        }

    }


    public void getNextData(int eIndex) {
        isRefresh = false;
        isLoadMore = true;
        // The returned Call is not stored, so detachView does not cancel this request.
        MemberCenterService.getInstance()
                .loadMyComment(eIndex,userId, this);

    }

    public void detachView() {
        if (null != mMyCommentView) {
            mMyCommentView = null;
        }
        if (null != callMyComment) {
            callMyComment.cancel();
        }
    }
}
