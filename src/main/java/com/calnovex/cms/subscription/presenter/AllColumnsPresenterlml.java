/*
 * Loads a page of articles for one column and hands them to an AllColumnsDateView. start() sends
 * cid, lastFileID, count and rowNmuber through AllColumnsGetColumnsService. The callback copies
 * the reply's "list" field into a map, turns it into rows with ReaderHelper.getColumnArticalsList,
 * and passes them to loadCommentData. detachView() cancels the call and drops the view, and each
 * callback checks the view first, so replies that arrive later change nothing.
 */
package com.calnovex.cms.subscription.presenter;

import android.text.TextUtils;

import com.calnovex.cms.common.ReaderHelper;
import com.calnovex.cms.subscription.model.AllColumnsGetColumnsService;
import com.calnovex.cms.subscription.model.CallBackListener;
import com.calnovex.cms.subscription.view.AllColumnsDateView;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;

public class AllColumnsPresenterlml implements SubmitPresenterlml {
    private AllColumnsDateView submitDateView = null;
    private String rowNmuber;
    private String lastFileID;
    private String count;
    private Call submitCall;
    private String cid;
    public AllColumnsPresenterlml(String cid,String lastFileID,String count, String rowNmuber, AllColumnsDateView submitDateView) {
        this.submitDateView = submitDateView;
        this.rowNmuber = rowNmuber;
        this.lastFileID = lastFileID;
        this.cid=cid;
        this.count=count;

    }

    @Override
    public void initialized() {

    }

    /**
     * 调用接口加载数据
     */
    @Override
    public void start() {
        // The Call is kept only so detachView() can cancel it, and a second start() overwrites it.
        submitCall = AllColumnsGetColumnsService.getInstance().updataSubscribes(cid,lastFileID,count,rowNmuber, new CallBackListener<String>() {
            @Override
            public void onStart(String start) {
                if (submitDateView != null)
                    submitDateView.showLoading();
            }

            @Override
            public void onSuccess(String successData) {
                if (submitDateView != null) {
                    // Null or "" skip parsing and reach showError with that same value, while
                    // whitespace-only text passes here and is caught by the isBlank test inside.
                    if (successData != null && !TextUtils.equals("", successData)) {
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        // If the response lacks "list", the map stays empty and is still passed to
                        // the view.
                        try {
                            // contains("list") is a plain substring test, so a body that mentions
                            // "list" without having that key still reaches getString, which throws
                            // into the catch below.
                            if (!StringUtils.isBlank(successData)
                                    && successData.contains("list")) {
                                JSONObject jsonObject = new JSONObject(
                                        successData);
                                String jsonData = jsonObject.getString("list");
                                if (!StringUtils.isBlank(jsonData)) {
                                    // The map given to getColumnArticalsList holds version "0",
                                    // hasMore true, and the raw "list" text under "articles".
                                    map.put("version", "0");
                                    map.put("hasMore", true);
                                    map.put("articles", jsonData);
                                }
                            }
                        } catch (Exception e) {
                            // A parse failure shows an empty error, hides loading and returns, so
                            // loadCommentData is skipped for that reply.
                            Loger.i("TAG", "TAG-loadNewsListData-e-" + e.toString());
                            submitDateView.showError("");
                            submitDateView.hideLoading();
                            return;
                        }
                        // Reached with either a filled or an empty map whenever parsing did not
                        // throw.
                        ArrayList<HashMap<String, String>>  mListData = ReaderHelper.getColumnArticalsList(
                                map, 0);
                        submitDateView.loadCommentData(mListData);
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
        if (submitCall != null) {
            submitCall.cancel();
            submitCall = null;
        }
        if (submitDateView != null) {
            submitDateView = null;
        }
    }
}
