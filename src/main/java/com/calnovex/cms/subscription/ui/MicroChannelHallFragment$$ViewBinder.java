/*
 * Binds the three views that MicroChannelHallFragment uses, looking each up by id in the source
 * and casting it into the matching target field. The quoted text names the field in the failure
 * message if an id is missing.
 */
package com.calnovex.cms.subscription.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.grrb.news.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.widget.ListViewOfNews;

public class MicroChannelHallFragment$$ViewBinder<T extends MicroChannelHallFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView_subscribe_fragment, "field 'listView_subscribe_fragment'");
    target.listView_subscribe_fragment = finder.castView(view, R.id.listView_subscribe_fragment, "field 'listView_subscribe_fragment'");
    view = finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layout_error'");
    target.layout_error = finder.castView(view, R.id.layout_error, "field 'layout_error'");
  }

  /**
   * Sets the same three fields back to null, so the target holds no views after its layout is
   * released.
   */
  @Override public void unbind(T target) {
    target.listView_subscribe_fragment = null;
    target.contentInitProgressbar = null;
    target.layout_error = null;
  }
}
