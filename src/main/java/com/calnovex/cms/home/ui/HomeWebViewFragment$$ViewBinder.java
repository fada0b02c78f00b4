/*
 * Wires HomeWebViewFragment to its layout: bind looks up five views by ID from the source, casts
 * each one and stores it in the fragment's field. It also gives the back button and the error
 * layout debounced click listeners that both forward to the fragment's onClick. unbind clears the
 * same five fields.
 */
package com.calnovex.cms.home.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.grrb.news.R;

public class HomeWebViewFragment$$ViewBinder<T extends com.calnovex.cms.home.ui.HomeWebViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the ID is missing from the
    // source, so the layout must contain every bound view.
    view = finder.findRequiredView(source, R.id.swiperefresh_webview, "field 'swipeRefreshWebview'");
    target.swipeRefreshWebview = finder.castView(view, R.id.swiperefresh_webview, "field 'swipeRefreshWebview'");
    view = finder.findRequiredView(source, R.id.fl_home_webview, "field 'flHomeWebview'");
    target.flHomeWebview = finder.castView(view, R.id.fl_home_webview, "field 'flHomeWebview'");
    view = finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'proNewslist'");
    target.proNewslist = finder.castView(view, R.id.avloadingprogressbar, "field 'proNewslist'");
    view = finder.findRequiredView(source, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack' and method 'onClick'");
    target.imgbtnWebviewBack = finder.castView(view, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack'");
    // The debouncing listener drops repeat clicks until its posted re-enable runs, so rapid taps
    // reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners stay attached to the views.
    target.swipeRefreshWebview = null;
    target.flHomeWebview = null;
    target.proNewslist = null;
    target.imgbtnWebviewBack = null;
    target.layoutError = null;
  }
}
