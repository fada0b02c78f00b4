package com.calnovex.cms.home.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.grrb.news.R;

public class MyInteractionActivity$$ViewBinder<T extends MyInteractionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rc_view_my_interaction, "field 'rcViewMyInteraction'");
    target.rcViewMyInteraction = finder.castView(view, R.id.rc_view_my_interaction, "field 'rcViewMyInteraction'");
  }

  @Override public void unbind(T target) {
    target.rcViewMyInteraction = null;
  }
}
