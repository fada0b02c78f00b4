/*
 * Connects the gallery page's zoomable image, GIF image and progress bar to their layout views,
 * and releases them again. bind looks up each view by resource id as a required view, casts it to
 * the field's type and assigns it. unbind nulls the same three fields.
 */
package com.calnovex.cms.newsdetail.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.grrb.news.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import uk.co.senab.photoview.PhotoView;

public class ImageGalleryFragment$$ViewBinder<T extends ImageGalleryFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_detail_imageview, "field 'imgDetailImageview'");
        target.imgDetailImageview = (PhotoView) finder.castView(view, R.id.img_detail_imageview, "field 'imgDetailImageview'");

        view = finder.findRequiredView(source, R.id.img_detail_imageview_gif, "field 'imgDetailImageviewGif'");
        target.imgDetailImageviewGif = (ImageView) finder.castView(view, R.id.img_detail_imageview_gif, "field 'imgDetailImageviewGif'");

        view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
        target.contentInitProgressbar = (MaterialProgressBar) finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    }

    /**
     * Clears exactly the fields bound above, so the fragment keeps no views once they are
     * released.
     */
    @Override
    public void unbind(T target) {
        target.imgDetailImageview = null;
        target.imgDetailImageviewGif = null;
        target.contentInitProgressbar = null;
    }
}
