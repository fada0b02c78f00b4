/*
 * Ties the three @Bind fields of FreshestColumnFragment to views in its layout. bind looks up each
 * id under source with findRequiredView, casts the view to the field's declared type and assigns
 * it. unbind sets the same fields back to null so the fragment stops holding the views.
 */
package com.calnovex.cms.subscription.wemedia.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.grrb.news.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.widget.ListViewOfNews;

public class FreshestColumnFragment$$ViewBinder<T extends com.calnovex.cms.subscription.wemedia.ui.FreshestColumnFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each description string names the field being bound, so a missing view or a wrong type is
   * reported against that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView_subscribe_fragment, "field 'listView_subscribe_fragment'");
    target.listView_subscribe_fragment = (ListViewOfNews) finder.castView(view, R.id.listView_subscribe_fragment, "field 'listView_subscribe_fragment'");
    view = finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = (AVLoadingIndicatorView) finder.castView(view, R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layout_error'");
    target.layout_error = (LinearLayout) finder.castView(view, R.id.layout_error, "field 'layout_error'");
  }

  @Override public void unbind(T target) {
    target.listView_subscribe_fragment = null;
    target.contentInitProgressbar = null;
    target.layout_error = null;
  }
}
