/*
 * Looks up each of the eight row views of the follows list by id and stores it in the matching
 * ViewHolder field, then nulls those fields again in unbind. ButterKnife.bind in the holder's
 * constructor drives bind, so every id used here must exist in the inflated row layout.
 */
package com.calnovex.cms.askbarPlus.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.grrb.news.R;

/**
 * The type parameter lets one binder fill the holder or any subclass of it. It assigns the
 * holder's package-private fields directly, so those fields must stay non-private.
 */
public class MyAskBarFollowsListAdatper$ViewHolder$$ViewBinder<T extends MyAskBarFollowsListAdatper.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_askbar_author_name, "field 'tvAskbarAuthorName'");
		target.tvAskbarAuthorName = finder.castView(view, R.id.tv_askbar_author_name, "field 'tvAskbarAuthorName'");
		view = finder.findRequiredView(source, R.id.tv_askbar_job, "field 'tvAskbarJob'");
		target.tvAskbarJob = finder.castView(view, R.id.tv_askbar_job, "field 'tvAskbarJob'");
		view = finder.findRequiredView(source, R.id.tv_askbar_time, "field 'tvAskbarTime'");
		target.tvAskbarTime = finder.castView(view, R.id.tv_askbar_time, "field 'tvAskbarTime'");
		view = finder.findRequiredView(source, R.id.img_askbar_image, "field 'imgAskbarImage'");
		target.imgAskbarImage = finder.castView(view, R.id.img_askbar_image, "field 'imgAskbarImage'");
		view = finder.findRequiredView(source, R.id.tv_askbar_status, "field 'tvAskbarStatus'");
		target.tvAskbarStatus = finder.castView(view, R.id.tv_askbar_status, "field 'tvAskbarStatus'");
		view = finder.findRequiredView(source, R.id.login_head_left, "field 'loginHeadLeft'");
		target.loginHeadLeft = finder.castView(view, R.id.login_head_left, "field 'loginHeadLeft'");
		view = finder.findRequiredView(source, R.id.tv_askbar_title, "field 'tvAskbarTitle'");
		target.tvAskbarTitle = finder.castView(view, R.id.tv_askbar_title, "field 'tvAskbarTitle'");
		view = finder.findRequiredView(source, R.id.tv_askbar_ask_follow, "field 'tvAskbarAskFollow'");
		target.tvAskbarAskFollow = finder.castView(view, R.id.tv_askbar_ask_follow, "field 'tvAskbarAskFollow'");
	}

	/**
	 * Clears every field bound above so the holder no longer holds references to the row views.
	 */
	@Override public void unbind(T target) {
		target.tvAskbarAuthorName = null;
		target.tvAskbarJob = null;
		target.tvAskbarTime = null;
		target.imgAskbarImage = null;
		target.tvAskbarStatus = null;
		target.loginHeadLeft = null;
		target.tvAskbarTitle = null;
		target.tvAskbarAskFollow = null;
	}
}
