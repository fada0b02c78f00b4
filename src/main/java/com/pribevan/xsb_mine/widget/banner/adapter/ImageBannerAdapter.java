/*
 * Supplies a banner adapter whose holders wrap a full-size, center-cropped ImageView; subclasses
 * still implement bindHolder to load each item into it.
 */
package com.pribevan.xsb_mine.widget.banner.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.pribevan.xsb_mine.widget.banner.viewholder.ImageViewHolder;

import java.util.List;

/**
 * Desc 提供的图片轮播数据适配器
 */
public abstract class ImageBannerAdapter<T> extends BannerAdapter<T, ImageViewHolder> {

    public ImageBannerAdapter(List<T> mDatas) {
        super(mDatas);
    }

    @Override
    public ImageViewHolder createHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // Match-parent in both directions so each image fills the banner page; CENTER_CROP then
        // scales it to cover the page and crops the overflow.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageViewHolder(imageView);
    }
}
