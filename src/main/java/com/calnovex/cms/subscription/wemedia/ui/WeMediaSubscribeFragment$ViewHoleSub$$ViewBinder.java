/*
 * Binds the row holder's title text and icon image fields by looking their ids up in the given row
 * view, then casting each to its field's type; unbind nulls both fields.
 */
package com.calnovex.cms.subscription.wemedia.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.grrb.news.R;

public class WeMediaSubscribeFragment$ViewHoleSub$$ViewBinder<T extends com.calnovex.cms.subscription.wemedia.ui.WeMediaSubscribeFragment.ViewHoleSub> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both lookups are required, so a row layout without either id makes binding fail.
    view = finder.findRequiredView(source, R.id.title_text_item_fragment_columns, "field 'title_text_item_fragment_columns'");
    target.title_text_item_fragment_columns = finder.castView(view, R.id.title_text_item_fragment_columns, "field 'title_text_item_fragment_columns'");
    view = finder.findRequiredView(source, R.id.image_icon_item_fragment_columns, "field 'image_icon_item_fragment_columns'");
    target.image_icon_item_fragment_columns = finder.castView(view, R.id.image_icon_item_fragment_columns, "field 'image_icon_item_fragment_columns'");
  }

  /**
   * Nulling the fields lets the holder drop its row's views.
   */
  @Override public void unbind(T target) {
    target.title_text_item_fragment_columns = null;
    target.image_icon_item_fragment_columns = null;
  }
}
