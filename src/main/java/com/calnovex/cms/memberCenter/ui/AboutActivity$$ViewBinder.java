/*
 * Wires the about screen's views for ButterKnife: bind looks up the frame that will host the web
 * view and the loading indicator in the given source, casts each one and stores it on the
 * activity, and unbind clears both fields so the activity no longer holds the views.
 */
package com.calnovex.cms.memberCenter.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.grrb.news.R;
import com.wang.avi.AVLoadingIndicatorView;

public class AboutActivity$$ViewBinder<T extends com.calnovex.cms.memberCenter.ui.AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_about_us, "field 'flAboutUs'");
    target.flAboutUs = finder.castView(view, R.id.fl_about_us, "field 'flAboutUs'");
    view = finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'avLoadingIndicatorView'");
    target.avLoadingIndicatorView = finder.castView(view, R.id.avloadingprogressbar, "field 'avLoadingIndicatorView'");
  }

  @Override
  public void unbind(T target) {
    target.flAboutUs = null;
    target.avLoadingIndicatorView = null;
  }
}
