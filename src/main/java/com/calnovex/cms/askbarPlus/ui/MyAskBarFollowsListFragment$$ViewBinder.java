/*
 * Binds the fragment's news list view to its lvMyAskbarFollows field when the fragment's view is
 * created, and clears that field in unbind so the fragment no longer references the destroyed
 * view.
 */
package com.calnovex.cms.askbarPlus.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.grrb.news.R;
import com.calnovex.cms.widget.ListViewOfNews;

public class MyAskBarFollowsListFragment$$ViewBinder<T extends com.calnovex.cms.askbarPlus.ui.MyAskBarFollowsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout has no view with this id, and castView fails if that
    // view is not a ListViewOfNews.
    view = finder.findRequiredView(source, R.id.lv_my_askbar_follows, "field 'lvMyAskbarFollows'");
    target.lvMyAskbarFollows = (ListViewOfNews) finder.castView(view, R.id.lv_my_askbar_follows, "field 'lvMyAskbarFollows'");
  }

  @Override public void unbind(T target) {
    target.lvMyAskbarFollows = null;
  }
}
