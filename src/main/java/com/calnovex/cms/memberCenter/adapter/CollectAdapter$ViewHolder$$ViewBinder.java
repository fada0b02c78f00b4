/*
 * Binds the two views of a collected-item row holder by resource id and clears them again on
 * unbind.
 */
package com.calnovex.cms.memberCenter.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.grrb.news.R;
import com.calnovex.cms.view.SelfadaptionImageView;
import com.calnovex.cms.widget.TypefaceTextView;

public class CollectAdapter$ViewHolder$$ViewBinder<T extends CollectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a description naming the target field, so that a layout without the id
    // makes findRequiredView fail with a message saying which field could not be bound.
    view = finder.findRequiredView(source, R.id.img_mycollent_item_icon, "field 'imgMycollentItemIcon'");
    target.imgMycollentItemIcon = finder.castView(view, R.id.img_mycollent_item_icon, "field 'imgMycollentItemIcon'");
    view = finder.findRequiredView(source, R.id.tv_mycollent_item_title, "field 'tvMycollentItemTitle'");
    target.tvMycollentItemTitle = finder.castView(view, R.id.tv_mycollent_item_title, "field 'tvMycollentItemTitle'");
  }

  /**
   * Setting both fields to null releases the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.imgMycollentItemIcon = null;
    target.tvMycollentItemTitle = null;
  }
}
