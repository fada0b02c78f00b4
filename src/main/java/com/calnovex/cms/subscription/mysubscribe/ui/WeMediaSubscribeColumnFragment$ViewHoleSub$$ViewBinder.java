/*
 * Fills a row holder's title text, icon image and heading fields from a row view by id, and nulls
 * them on unbind. Each lookup is required and cast to the field's type, so a row layout that lacks
 * one of these ids, or has a view of another type under it, fails when the holder is built.
 */
package com.calnovex.cms.subscription.mysubscribe.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.grrb.news.R;

public class WeMediaSubscribeColumnFragment$ViewHoleSub$$ViewBinder<T extends com.calnovex.cms.subscription.mysubscribe.ui.WeMediaSubscribeColumnFragment.ViewHoleSub> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text_item_fragment_columns, "field 'title_text_item_fragment_columns'");
    target.title_text_item_fragment_columns = finder.castView(view, R.id.title_text_item_fragment_columns, "field 'title_text_item_fragment_columns'");
    view = finder.findRequiredView(source, R.id.image_icon_item_fragment_columns, "field 'image_icon_item_fragment_columns'");
    target.image_icon_item_fragment_columns = finder.castView(view, R.id.image_icon_item_fragment_columns, "field 'image_icon_item_fragment_columns'");
    view = finder.findRequiredView(source, R.id.titleNameView, "field 'titleNameView'");
    target.titleNameView = finder.castView(view, R.id.titleNameView, "field 'titleNameView'");
  }

  /**
   * Drops the three view references the holder keeps.
   */
  @Override public void unbind(T target) {
    target.title_text_item_fragment_columns = null;
    target.image_icon_item_fragment_columns = null;
    target.titleNameView = null;
  }
}
