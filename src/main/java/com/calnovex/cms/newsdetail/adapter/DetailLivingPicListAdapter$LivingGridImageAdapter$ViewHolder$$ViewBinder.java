/*
 * Connects the grid cell holder to its layout. bind finds the image view and the video view by id
 * and stores them in the holder, and unbind clears both references.
 */
package com.calnovex.cms.newsdetail.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.grrb.news.R;

public class DetailLivingPicListAdapter$LivingGridImageAdapter$ViewHolder$$ViewBinder<T extends DetailLivingPicListAdapter.LivingGridImageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.row_gridview_imageview, "field 'rowGridviewImageview'");
        target.rowGridviewImageview = finder.castView(view, R.id.row_gridview_imageview, "field 'rowGridviewImageview'");
        view = finder.findRequiredView(source, R.id.row_video, "field 'rowVideo'");
        target.rowVideo = finder.castView(view, R.id.row_video, "field 'rowVideo'");
    }

    @Override
    public void unbind(T target) {
        target.rowGridviewImageview = null;
        target.rowVideo = null;
    }
}
