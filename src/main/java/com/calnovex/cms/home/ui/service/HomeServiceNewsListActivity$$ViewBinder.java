/*
 * Binds the news list and loading spinner of the single-list service screen for ButterKnife: bind
 * looks each up in the source by resource id and stores it on the activity, failing with an error
 * that names the field if either is missing, and unbind sets both back to null.
 */
package com.calnovex.cms.home.ui.service;

import android.view.View;

import butterknife.ButterKnife;

import com.grrb.news.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.widget.ListViewOfNews;

public class HomeServiceNewsListActivity$$ViewBinder<T extends com.calnovex.cms.home.ui.service.HomeServiceNewsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_home_service_newlist, "field 'lvHomeServiceNewlist'");
    // castView infers the field's declared type, so the list needs no explicit cast here.
    target.lvHomeServiceNewlist = finder.castView(view, R.id.lv_home_service_newlist, "field 'lvHomeServiceNewlist'");
    view = finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
  }

  /**
   * Clears exactly the two fields set in bind so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.lvHomeServiceNewlist = null;
    target.contentInitProgressbar = null;
  }
}
