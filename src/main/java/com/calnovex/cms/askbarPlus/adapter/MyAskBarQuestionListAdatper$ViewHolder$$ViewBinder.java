/*
 * Looks up the five views of a question-list row by id, stores them in the matching
 * MyAskBarQuestionListAdatper.ViewHolder fields, and nulls them again in unbind.
 */
package com.calnovex.cms.askbarPlus.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.grrb.news.R;

/**
 * The binder assigns the holder's package-private fields directly, so those fields must stay
 * non-private.
 */
public class MyAskBarQuestionListAdatper$ViewHolder$$ViewBinder<T extends MyAskBarQuestionListAdatper.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_my_askbar_question_tag, "field 'tvMyAskbarQuestionTag'");
		target.tvMyAskbarQuestionTag = finder.castView(view, R.id.tv_my_askbar_question_tag, "field 'tvMyAskbarQuestionTag'");
		view = finder.findRequiredView(source, R.id.tv_my_askbar_question_time, "field 'tvMyAskbarQuestionTime'");
		target.tvMyAskbarQuestionTime = finder.castView(view, R.id.tv_my_askbar_question_time, "field 'tvMyAskbarQuestionTime'");
		view = finder.findRequiredView(source, R.id.tv_my_askbar_question_content, "field 'tvMyAskbarQuestionContent'");
		target.tvMyAskbarQuestionContent = finder.castView(view, R.id.tv_my_askbar_question_content, "field 'tvMyAskbarQuestionContent'");
		view = finder.findRequiredView(source, R.id.tv_my_askbar_question_status, "field 'tvMyAskbarQuestionStatus'");
		target.tvMyAskbarQuestionStatus = finder.castView(view, R.id.tv_my_askbar_question_status, "field 'tvMyAskbarQuestionStatus'");
		view = finder.findRequiredView(source, R.id.img_my_askbar_question_repled, "field 'imgMyAskbarQuestionRepled'");
		target.imgMyAskbarQuestionRepled = finder.castView(view, R.id.img_my_askbar_question_repled, "field 'imgMyAskbarQuestionRepled'");
	}

	/**
	 * Clears all five fields so the holder drops its references to the row views.
	 */
	@Override public void unbind(T target) {
		target.tvMyAskbarQuestionTag = null;
		target.tvMyAskbarQuestionTime = null;
		target.tvMyAskbarQuestionContent = null;
		target.tvMyAskbarQuestionStatus = null;
		target.imgMyAskbarQuestionRepled = null;
	}
}
