/*
 * Connects the single content frame of NewsListActivity's layout to its field on bind, and clears
 * it on unbind.
 */
package com.calnovex.cms.home.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.grrb.news.R;

public class NewsListActivity$$ViewBinder<T extends NewsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the field description if the layout lacks this id.
    View view;
    view = finder.findRequiredView(source, R.id.layout_newslist_content, "field 'layout_newslist_content'");
    target.layout_newslist_content = finder.castView(view, R.id.layout_newslist_content, "field 'layout_newslist_content'");
  }

  @Override
  public void unbind(T target) {
    target.layout_newslist_content = null;
  }
}
