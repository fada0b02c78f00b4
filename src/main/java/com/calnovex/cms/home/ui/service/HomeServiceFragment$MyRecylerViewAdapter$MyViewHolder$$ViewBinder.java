/*
 * Binds a grid cell's image and title views into a view holder and releases them again. bind finds
 * each view by id under source, failing with the quoted field name if one is absent, and casts it
 * to ImageView or TextView; unbind sets both fields back to null.
 */
package com.calnovex.cms.home.ui.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.grrb.news.R;

public class HomeServiceFragment$MyRecylerViewAdapter$MyViewHolder$$ViewBinder<T extends HomeServiceFragment.MyRecylerViewAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.home_service_griditem_image, "field 'homeServiceGriditemImage'");
        target.homeServiceGriditemImage = (ImageView) finder.castView(view, R.id.home_service_griditem_image, "field 'homeServiceGriditemImage'");
        view = (View) finder.findRequiredView(source, R.id.home_service_griditem_title, "field 'homeServiceGriditemTitle'");
        target.homeServiceGriditemTitle = (TextView) finder.castView(view, R.id.home_service_griditem_title, "field 'homeServiceGriditemTitle'");
    }

    @Override
    public void unbind(T target) {
        target.homeServiceGriditemImage = null;
        target.homeServiceGriditemTitle = null;
    }
}
