/*
 * Binds LocalHallFragment's list, loading indicator and error panel fields to views found by
 * resource id, and sets them back to null on unbind.
 */
package com.calnovex.cms.subscription.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.grrb.news.R;

public class LocalHallFragment$$ViewBinder<T extends LocalHallFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks the view up in the source, failing with the quoted field name if it is
    // missing, then casts it to the field's declared type.
    view = finder.findRequiredView(source, R.id.listView_subscribe_fragment, "field 'listView_subscribe_fragment'");
    target.listView_subscribe_fragment = finder.castView(view, R.id.listView_subscribe_fragment, "field 'listView_subscribe_fragment'");
    view = finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layout_error'");
    target.layout_error = finder.castView(view, R.id.layout_error, "field 'layout_error'");
  }

  @Override
  public void unbind(T target) {
    // Only clears the three references; the views themselves are not touched.
    target.listView_subscribe_fragment = null;
    target.contentInitProgressbar = null;
    target.layout_error = null;
  }
}
