/*
 * Binds the question list fragment's two views by resource id: bind looks up each required view in
 * source and stores it in the matching target field, and unbind sets both fields back to null so
 * the fragment no longer refers to them.
 */
package com.calnovex.cms.askbarPlus.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.grrb.news.R;

public class MyAskBarQuestionListFragment$$ViewBinder<T extends MyAskBarQuestionListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_my_askbar_questions, "field 'lvMyAskbarQuestions'");
        target.lvMyAskbarQuestions = finder.castView(view, R.id.lv_my_askbar_questions, "field 'lvMyAskbarQuestions'");
        view = finder.findRequiredView(source, R.id.ll_my_askbar_plus_no_data, "field 'llMyAskbarPlusNoData'");
        target.llMyAskbarPlusNoData = view;
    }

    @Override
    public void unbind(T target) {
        target.lvMyAskbarQuestions = null;
        target.llMyAskbarPlusNoData = null;
    }
}
