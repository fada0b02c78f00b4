/*
 * Binds the sub-column grid item holder's one text view by id, which must exist, and nulls it
 * again on unbind; the holder's constructor triggers this through ButterKnife.bind.
 */
package com.calnovex.cms.newsdetail;

import android.view.View;

import butterknife.ButterKnife;

import com.grrb.news.R;

public class NewsSpecialActivity$SpecialSubColumnAdapter$ViewHolder$$ViewBinder<T extends com.calnovex.cms.newsdetail.NewsSpecialActivity.SpecialSubColumnAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sp_sub_column_gv_item, "field 'spSubColumnGvItem'");
    target.spSubColumnGvItem = finder.castView(view, R.id.sp_sub_column_gv_item, "field 'spSubColumnGvItem'");
  }

  @Override public void unbind(T target) {
    target.spSubColumnGvItem = null;
  }
}
