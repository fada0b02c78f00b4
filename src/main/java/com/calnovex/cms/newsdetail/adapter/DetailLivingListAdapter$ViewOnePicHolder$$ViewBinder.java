/*
 * Connects the one-picture row holder of the live list to its views. bind resolves seven ids in
 * the source view, which are the six shared with the other row holders plus the single picture
 * slot. It casts each view to its field's type and assigns it, and unbind nulls the same seven
 * fields. The holder's constructor reaches this class through ButterKnife.bind, and the
 * package-private fields let it assign them.
 */
package com.calnovex.cms.newsdetail.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.grrb.news.R;

public class DetailLivingListAdapter$ViewOnePicHolder$$ViewBinder<T extends DetailLivingListAdapter.ViewOnePicHolder>
    implements ButterKnife.ViewBinder<T> {

  /**
   * Ids are resolved and cast one at a time in field order. A missing id or a wrong view type
   * throws an exception that names the quoted field, so the layout must contain all seven ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.living_list_item_head, "field 'livingListItemHead'");
    target.livingListItemHead = finder.castView(view, R.id.living_list_item_head, "field 'livingListItemHead'");
    view = finder.findRequiredView(source, R.id.living_list_item_name, "field 'livingListItemName'");
    target.livingListItemName = finder.castView(view, R.id.living_list_item_name, "field 'livingListItemName'");
    view = finder.findRequiredView(source, R.id.living_list_item_time, "field 'livingListItemTime'");
    target.livingListItemTime = finder.castView(view, R.id.living_list_item_time, "field 'livingListItemTime'");
    view = finder.findRequiredView(source, R.id.living_list_item_content, "field 'livingListItemContent'");
    target.livingListItemContent = finder.castView(view, R.id.living_list_item_content, "field 'livingListItemContent'");
    view = finder.findRequiredView(source, R.id.living_list_item_video, "field 'livingListItemVideo'");
    target.livingListItemVideo = finder.castView(view, R.id.living_list_item_video, "field 'livingListItemVideo'");
    view = finder.findRequiredView(source, R.id.fl_living_list_item_video, "field 'flLivingListItemVideo'");
    target.flLivingListItemVideo = finder.castView(view, R.id.fl_living_list_item_video, "field 'flLivingListItemVideo'");
    // This is the one id that sets this layout apart from the no-picture row.
    view = finder.findRequiredView(source, R.id.living_list_item_pic1, "field 'livingListItemPic1'");
    target.livingListItemPic1 = finder.castView(view, R.id.living_list_item_pic1, "field 'livingListItemPic1'");
  }

  /**
   * Nulls all seven references, including the picture slot.
   */
  @Override public void unbind(T target) {
    target.livingListItemHead = null;
    target.livingListItemName = null;
    target.livingListItemTime = null;
    target.livingListItemContent = null;
    target.livingListItemVideo = null;
    target.flLivingListItemVideo = null;
    target.livingListItemPic1 = null;
  }
}
