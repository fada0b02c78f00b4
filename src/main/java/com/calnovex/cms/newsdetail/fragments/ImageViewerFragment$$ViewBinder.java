/*
 * Binds the four view fields of ImageViewerFragment to views from its layout and clears them
 * again. bind looks each view up by id through the finder and casts it to the field's declared
 * type, one pair of calls per field. unbind sets the same four fields back to null; the fragment's
 * image-load callbacks check these fields for null before they touch them.
 */
package com.calnovex.cms.newsdetail.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.grrb.news.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import uk.co.senab.photoview.PhotoView;

public class ImageViewerFragment$$ViewBinder<T extends ImageViewerFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the source, and the quoted field text
        // goes into the error message; castView then fails if the found view is not of the field's
        // type.
        view = finder.findRequiredView(source, R.id.img_detail_imageview, "field 'imgDetailImageview'");
        target.imgDetailImageview = finder.castView(view, R.id.img_detail_imageview, "field 'imgDetailImageview'");
        view = finder.findRequiredView(source, R.id.img_detail_imageview_gif, "field 'imgDetailImageviewGif'");
        target.imgDetailImageviewGif = finder.castView(view, R.id.img_detail_imageview_gif, "field 'imgDetailImageviewGif'");
        view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
        target.contentInitProgressbar = finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
        view = finder.findRequiredView(source, R.id.tv_detail_progress, "field 'tvDetailProgress'");
        target.tvDetailProgress = finder.castView(view, R.id.tv_detail_progress, "field 'tvDetailProgress'");
    }

    /**
     * Only the references are cleared; the views themselves are left as they are.
     */
    @Override public void unbind(T target) {
        target.imgDetailImageview = null;
        target.imgDetailImageviewGif = null;
        target.contentInitProgressbar = null;
        target.tvDetailProgress = null;
    }
}
