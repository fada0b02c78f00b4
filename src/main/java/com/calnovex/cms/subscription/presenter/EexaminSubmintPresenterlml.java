/*
 * Shows a column list the caller already holds, with no network request. The constructor copies
 * the given items into its own ArrayList, so later changes to the caller's list are not seen.
 * start() then passes that copy to an EexamintColumnsView, or reports an error when it is empty.
 */
package com.calnovex.cms.subscription.presenter;

import com.calnovex.cms.subscription.bean.SubscribeColumnsBean;
import com.calnovex.cms.subscription.view.EexamintColumnsView;

import java.util.ArrayList;
import java.util.List;

public class EexaminSubmintPresenterlml implements SubmitPresenterlml {
    private EexamintColumnsView submitDateView = null;
    private List<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean> list = new ArrayList<>();

    public EexaminSubmintPresenterlml(EexamintColumnsView submitDateView, List<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean> list) {
        this.submitDateView = submitDateView;
        this.list.addAll(list);
    }

    @Override
    public void initialized() {

    }

    /**
     * 把传入的栏目列表交给视图显示
     */
    @Override
    public void start() {
        // showLoading and hideLoading run back to back because no request is waited on, and an
        // empty copy leads to showError("").
        submitDateView.showLoading();
        if (list != null && list.size() > 0) {
            submitDateView.hideLoading();
            submitDateView.loadCommentDataList(list);
        } else {
            submitDateView.hideLoading();
            submitDateView.showError("");
        }
    }

    @Override
    public void detachView() {
        if (submitDateView != null) {
            submitDateView = null;
        }
    }
}
