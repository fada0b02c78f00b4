/*
 * Binds the fragment's list view by looking up the required view user_center_mlv in the source,
 * casting it to ListView and storing it in myListView. unbind sets that field back to null.
 */
package com.calnovex.cms.home.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.grrb.news.R;

public class HomeUserCenterFragment$$ViewBinder<T extends HomeUserCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.user_center_mlv, "field 'myListView'");
    target.myListView = (ListView) finder.castView(view, R.id.user_center_mlv, "field 'myListView'");
  }

  @Override
  public void unbind(T target) {
    target.myListView = null;
  }
}
