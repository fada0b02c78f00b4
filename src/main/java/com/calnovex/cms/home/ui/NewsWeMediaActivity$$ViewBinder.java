/*
 * Connects five views from NewsWeMediaActivity's layout to its fields. bind looks up each view by
 * id in the source, checks its type and assigns it to the target. unbind sets those same fields
 * back to null.
 */
package com.calnovex.cms.home.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.grrb.news.R;

public class NewsWeMediaActivity$$ViewBinder<T extends NewsWeMediaActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description if an id is missing, and castView
    // fails if a view's type does not match the field.
    View view;
    view = finder.findRequiredView(source, R.id.number_bao, "field 'number_bao'");
    target.number_bao = finder.castView(view, R.id.number_bao, "field 'number_bao'");
    view = finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'avLoadingIndicatorView'");
    target.avLoadingIndicatorView = finder.castView(view, R.id.avloadingprogressbar, "field 'avLoadingIndicatorView'");
    view = finder.findRequiredView(source, R.id.img_left_navagation_back, "field 'img_left_navagation_back'");
    target.img_left_navagation_back = finder.castView(view, R.id.img_left_navagation_back, "field 'img_left_navagation_back'");
    view = finder.findRequiredView(source, R.id.img_right_submit, "field 'img_right_submit'");
    target.img_right_submit = finder.castView(view, R.id.img_right_submit, "field 'img_right_submit'");
    view = finder.findRequiredView(source, R.id.tv_home_title, "field 'tv_home_title'");
    target.tv_home_title = finder.castView(view, R.id.tv_home_title, "field 'tv_home_title'");
  }

  @Override
  public void unbind(T target) {
    target.number_bao = null;
    target.avLoadingIndicatorView = null;
    target.img_left_navagation_back = null;
    target.img_right_submit = null;
    target.tv_home_title = null;
  }
}
