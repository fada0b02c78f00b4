/*
 * Binds HomeYouZanWebViewActivity's views by id: the container and the spinner are cast into
 * fields, and the back icon only gets a debounced click listener that forwards to onClick. Because
 * the back icon has no field, unbind clears just the two fields.
 */
package com.calnovex.cms.home.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.grrb.news.R;

public class HomeYouZanWebViewActivity$$ViewBinder<T extends HomeYouZanWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_left_youzan, "field 'flLeftYouzan'");
    target.flLeftYouzan = finder.castView(view, R.id.fl_left_youzan, "field 'flLeftYouzan'");
    view = finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
    target.avloadingprogressbar = finder.castView(view, R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
    view = finder.findRequiredView(source, R.id.img_left_navagation_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.flLeftYouzan = null;
    target.avloadingprogressbar = null;
  }
}
