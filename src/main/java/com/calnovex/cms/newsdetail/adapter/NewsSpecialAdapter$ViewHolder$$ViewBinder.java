/*
 * Connects the three row views of the news_special_item layout to a NewsSpecialAdapter.ViewHolder,
 * and clears them again. bind looks each id up in source with findRequiredView, which fails when
 * the view is absent, and casts it to the field's type. unbind sets the same three fields to null
 * so the holder stops referencing those views.
 */
package com.calnovex.cms.newsdetail.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.grrb.news.R;
import com.calnovex.cms.widget.MyListView;

public class NewsSpecialAdapter$ViewHolder$$ViewBinder<T extends NewsSpecialAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each id names the target field, so a missing or mistyped
   * view is reported by field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_special_sub_column_name, "field 'tvSpecialSubColumnName'");
    target.tvSpecialSubColumnName = finder.castView(view, R.id.tv_special_sub_column_name, "field 'tvSpecialSubColumnName'");
    view = finder.findRequiredView(source, R.id.tv_special_sub_more, "field 'tvSpecialSubMore'");
    target.tvSpecialSubMore = finder.castView(view, R.id.tv_special_sub_more, "field 'tvSpecialSubMore'");
    view = finder.findRequiredView(source, R.id.mlv_sub_column_list, "field 'mlvSubColumnList'");
    target.mlvSubColumnList = finder.castView(view, R.id.mlv_sub_column_list, "field 'mlvSubColumnList'");
  }

  @Override public void unbind(T target) {
    target.tvSpecialSubColumnName = null;
    target.tvSpecialSubMore = null;
    target.mlvSubColumnList = null;
  }
}
