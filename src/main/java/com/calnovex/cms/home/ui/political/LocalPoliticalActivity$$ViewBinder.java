/*
 * Binds the grid view and the loading indicator of LocalPoliticalActivity to their layout views by
 * ID, and clears both references again on unbind.
 */
package com.calnovex.cms.home.ui.political;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.grrb.news.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LocalPoliticalActivity$$ViewBinder<T extends LocalPoliticalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the ID is absent, so a layout
    // lacking either view is rejected at bind time.
    view = finder.findRequiredView(source, R.id.gv_home_local_political, "field 'gvHomeLocalPolitical'");
    target.gvHomeLocalPolitical = finder.castView(view, R.id.gv_home_local_political, "field 'gvHomeLocalPolitical'");
    view = finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
    target.avloadingprogressbar = finder.castView(view, R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
  }

  @Override
  public void unbind(T target) {
    target.gvHomeLocalPolitical = null;
    target.avloadingprogressbar = null;
  }
}
