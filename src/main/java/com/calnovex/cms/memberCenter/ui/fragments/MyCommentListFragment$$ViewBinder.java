/*
 * Connects MyCommentListFragment's four view fields to their views in an inflated layout, looking
 * each up by resource id, and sets them back to null on unbind. Each findRequiredView call takes a
 * description of the field, which ButterKnife puts in its error message if the id is missing from
 * the layout. castView then converts the found View to the field's declared type.
 */
package com.calnovex.cms.memberCenter.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.grrb.news.R;

public class MyCommentListFragment$$ViewBinder<T extends com.calnovex.cms.memberCenter.ui.fragments.MyCommentListFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_member_center_mycomment, "field 'lvMemberCenterMycomment'");
    target.lvMemberCenterMycomment = finder.castView(view, R.id.lv_member_center_mycomment, "field 'lvMemberCenterMycomment'");
    view = finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layout_error'");
    target.layout_error = finder.castView(view, R.id.layout_error, "field 'layout_error'");
  }

  @Override
  public void unbind(T target) {
    target.lvMemberCenterMycomment = null;
    target.contentInitProgressbar = null;
    target.tvNoData = null;
    target.layout_error = null;
  }
}
