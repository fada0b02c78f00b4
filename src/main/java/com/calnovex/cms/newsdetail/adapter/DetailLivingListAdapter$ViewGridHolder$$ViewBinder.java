/*
 * Connects the grid-row holder of the live list to its views. bind looks up seven ids in the
 * source view, casts each one to its field's type and assigns it, and unbind nulls the same seven
 * fields. The holder's constructor calls ButterKnife.bind, which finds this class by the holder's
 * name plus $$ViewBinder. The holder's fields have no access modifier, so this class, in the same
 * package, can assign them.
 */
package com.calnovex.cms.newsdetail.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.grrb.news.R;

public class DetailLivingListAdapter$ViewGridHolder$$ViewBinder<T extends DetailLivingListAdapter.ViewGridHolder>
    implements ButterKnife.ViewBinder<T> {

  /**
   * Each id is resolved and then cast before the next is looked up. A missing id or a view of the
   * wrong type throws an exception naming the quoted field, and the fields after it stay unset.
   * source is the row view; its type is Object because Finder also serves activities and dialogs.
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
    view = finder.findRequiredView(source, R.id.living_list_item_comment_gridview, "field 'livingListItemCommentGridview'");
    target.livingListItemCommentGridview = finder.castView(view, R.id.living_list_item_comment_gridview, "field 'livingListItemCommentGridview'");
  }

  /**
   * Sets every bound field to null so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.livingListItemHead = null;
    target.livingListItemName = null;
    target.livingListItemTime = null;
    target.livingListItemContent = null;
    target.livingListItemVideo = null;
    target.flLivingListItemVideo = null;
    target.livingListItemCommentGridview = null;
  }
}
