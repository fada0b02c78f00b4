/*
 * Finds the grid cell's two image views inside the source view by id, casts each to its field's
 * type and stores it on the holder, and unbind sets both fields back to null. ButterKnife.bind in
 * the holder's constructor finds this class by the holder's name plus $$ViewBinder.
 */
package com.calnovex.cms.newsdetail.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.grrb.news.R;

public class DetailLivingListAdapter$LivingGridImageAdapter$ViewHolder$$ViewBinder
    <T extends DetailLivingListAdapter.LivingGridImageAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the quoted field text appears in that
    // error.
    view = finder.findRequiredView(source, R.id.row_gridview_imageview, "field 'rowGridviewImageview'");
    target.rowGridviewImageview = finder.castView(view, R.id.row_gridview_imageview, "field 'rowGridviewImageview'");
    view = finder.findRequiredView(source, R.id.row_video, "field 'rowVideo'");
    target.rowVideo = finder.castView(view, R.id.row_video, "field 'rowVideo'");
  }

  @Override public void unbind(T target) {
    target.rowGridviewImageview = null;
    target.rowVideo = null;
  }
}
