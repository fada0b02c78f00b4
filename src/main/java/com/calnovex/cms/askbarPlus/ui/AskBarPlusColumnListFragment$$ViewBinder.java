/*
 * ButterKnife binder that looks up the fragment's four view fields by resource id and casts each
 * one to its field type. Clicks on the error layout go to the fragment's onClick through a
 * debouncing listener, and unbind nulls the same four fields.
 */
package com.calnovex.cms.askbarPlus.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.grrb.news.R;

public class AskBarPlusColumnListFragment$$ViewBinder<T extends com.calnovex.cms.askbarPlus.ui.AskBarPlusColumnListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the id is missing from the layout; the string names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.askbar_list_fragment, "field 'askbarListFragment'");
    target.askbarListFragment = finder.castView(view, R.id.askbar_list_fragment, "field 'askbarListFragment'");
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
    // The debouncing listener ignores further clicks until it re-enables itself, on top of the
    // fragment's own fast-double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'proNewslist'");
    target.proNewslist = finder.castView(view, R.id.avloadingprogressbar, "field 'proNewslist'");
  }

  @Override public void unbind(T target) {
    target.askbarListFragment = null;
    target.btnRefresh = null;
    target.layoutError = null;
    target.proNewslist = null;
  }
}
