/*
 * Binds the fragment's list view, loading indicator and error layout to its three @Bind fields by
 * looking each id up in the source view; unbind nulls the same fields.
 */
package com.calnovex.cms.subscription.wemedia.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.grrb.news.R;

public class WeMediaSubscribeFragment$$ViewBinder<T extends com.calnovex.cms.subscription.wemedia.ui.WeMediaSubscribeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, using the quoted field description in its
    // message; castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.listView_subscribe_daily_fragment, "field 'listView_subscribe_daily_fragment'");
    target.listView_subscribe_daily_fragment = finder.castView(view, R.id.listView_subscribe_daily_fragment, "field 'listView_subscribe_daily_fragment'");
    view = finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layout_error'");
    target.layout_error = finder.castView(view, R.id.layout_error, "field 'layout_error'");
  }

  /**
   * Nulling the fields lets the bound views be released.
   */
  @Override public void unbind(T target) {
    target.listView_subscribe_daily_fragment = null;
    target.contentInitProgressbar = null;
    target.layout_error = null;
  }
}
