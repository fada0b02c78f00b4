/*
 * Binds the detail activity's fragment container FrameLayout by ID, failing with the field name if
 * the layout lacks it, and nulls the reference on unbind.
 */
package com.calnovex.cms.home.ui.political;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.grrb.news.R;

public class LocalPoliticalDetailActivity$$ViewBinder<T extends LocalPoliticalDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_local_political_detail_contaner, "field 'flLocalPoliticalDetailContaner'");
    target.flLocalPoliticalDetailContaner = finder.castView(view, R.id.fl_local_political_detail_contaner, "field 'flLocalPoliticalDetailContaner'");
  }

  @Override
  public void unbind(T target) {
    target.flLocalPoliticalDetailContaner = null;
  }
}
