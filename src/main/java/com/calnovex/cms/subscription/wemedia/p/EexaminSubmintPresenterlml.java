/*
 * Presents a column list that the caller supplies, with no network request. The constructor copies
 * the given beans into its own list. start then shows them on the view, or shows an error when the
 * list is empty.
 */
package com.calnovex.cms.subscription.wemedia.p;

import com.calnovex.cms.subscription.bean.SubscribeColumnsBean;
import com.calnovex.cms.subscription.presenter.SubmitPresenterlml;
import com.calnovex.cms.subscription.view.EexamintColumnsView;

import java.util.ArrayList;
import java.util.List;

public class EexaminSubmintPresenterlml implements SubmitPresenterlml {
    private EexamintColumnsView submitDateView = null;
    private List<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean> list = new ArrayList<>();

    public EexaminSubmintPresenterlml(EexamintColumnsView submitDateView, List<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean> columnsBeans) {
        this.submitDateView = submitDateView;
        // Copies the elements, so later changes to the caller's list do not change what start
        // shows; columnsBeans must not be null.
        list.addAll(columnsBeans);

    }

    @Override
    public void initialized() {

    }

    @Override
    public void start() {
        // Loading is hidden right after it is shown in both branches because the data is already
        // in memory; an empty list reports showError with an empty message.
        submitDateView.showLoading();
        if (null != list && list.size() > 0) {
            submitDateView.hideLoading();
            submitDateView.loadCommentDataList(list);
        } else {
            submitDateView.hideLoading();
            submitDateView.showError("");
        }
    }


    @Override
    public void detachView() {
        // Releases the view reference so the presenter keeps no hold on it after detach.
        if (null != submitDateView) {
            submitDateView = null;
        }
    }

}
