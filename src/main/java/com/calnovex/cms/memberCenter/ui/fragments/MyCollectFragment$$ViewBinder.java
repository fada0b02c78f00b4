/*
 * Generated ButterKnife binder that fills MyCollectFragment's list and no-data text view from the
 * layout, throwing if either id is missing, and clears both fields on unbind.
 */
package com.calnovex.cms.memberCenter.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.grrb.news.R;

public class MyCollectFragment$$ViewBinder<T extends MyCollectFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_my_collect, "field 'lvMyCollect'");
    target.lvMyCollect = finder.castView(view, R.id.lv_my_collect, "field 'lvMyCollect'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
  }

  @Override
  public void unbind(T target) {
    // Nulled so the fragment drops its view references once unbound.
    target.lvMyCollect = null;
    target.tvNoData = null;
  }
}
