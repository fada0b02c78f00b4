/*
 * Finds five views of a HomePoliticalListActivity by resource id and stores each in the matching
 * field of the target, then clears the same fields on unbind. Each lookup uses findRequiredView,
 * so a layout missing one of these ids fails during bind instead of leaving a null field. castView
 * then converts the found view to the field's declared type.
 */
package com.calnovex.cms.home.ui.political;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.grrb.news.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.widget.ListViewOfNews;

public class HomePoliticalListActivity$$ViewBinder<T extends HomePoliticalListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups can run in any order because each writes a separate field. The text passed with
   * each id names the field in the error raised when the view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_home_political_newlist, "field 'lvHomePoliticalNewlist'");
    target.lvHomePoliticalNewlist = finder.castView(view, R.id.lv_home_political_newlist, "field 'lvHomePoliticalNewlist'");
    view = finder.findRequiredView(source, R.id.tv_area_political, "field 'tvAreaPolitical'");
    target.tvAreaPolitical = finder.castView(view, R.id.tv_area_political, "field 'tvAreaPolitical'");
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError'");
    target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
    view = finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
  }

  /**
   * Nulling every bound field drops the activity's references to its views, so the fields must not
   * be read again until bind runs.
   */
  @Override public void unbind(T target) {
    target.lvHomePoliticalNewlist = null;
    target.tvAreaPolitical = null;
    target.btnRefresh = null;
    target.layoutError = null;
    target.contentInitProgressbar = null;
  }
}
