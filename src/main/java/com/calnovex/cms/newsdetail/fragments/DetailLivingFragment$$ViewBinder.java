/*
 * Generated view binder: bind looks up five views in the fragment's layout by resource id and
 * assigns them, cast to each field's declared type, to DetailLivingFragment's package-visible
 * fields. unbind clears those same fields, so the fragment keeps no view references once its
 * layout is gone.
 */
package com.calnovex.cms.newsdetail.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.grrb.news.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.widget.ListViewOfNews;

public class DetailLivingFragment$$ViewBinder<T extends com.calnovex.cms.newsdetail.fragments.DetailLivingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field if the id is absent from the
    // inflated layout, so every id here must exist in it.
    view = finder.findRequiredView(source, R.id.see_detail_living_list, "field 'seeDetailLivingList'");
    target.seeDetailLivingList = finder.castView(view, R.id.see_detail_living_list, "field 'seeDetailLivingList'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.listview_top, "field 'listview_top'");
    target.listview_top = finder.castView(view, R.id.listview_top, "field 'listview_top'");
    view = finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'mdProLivingProgressbar'");
    target.mdProLivingProgressbar = finder.castView(view, R.id.avloadingprogressbar, "field 'mdProLivingProgressbar'");
    view = finder.findRequiredView(source, R.id.layout_living_list, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layout_living_list, "field 'layoutContent'");
  }

  @Override
  public void unbind(T target) {
    // Only the references are cleared; the views themselves are not touched.
    target.seeDetailLivingList = null;
    target.empty = null;
    target.listview_top = null;
    target.mdProLivingProgressbar = null;
    target.layoutContent = null;
  }
}
