/*
 * Shows one gallery image, taken from the "imgGalleryUrl" argument. It appears either as an
 * animated GIF in a plain ImageView or as a still bitmap in a zoomable PhotoView. onResume picks
 * the view by the URL's ending, loads the image with Glide, and hides the progress bar once the
 * load succeeds or fails. Taps on either view ask the hosting ImageGalleryActivity to hide its
 * button bar, so the fragment must be hosted by that activity.
 */
package com.calnovex.cms.newsdetail.fragments;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.grrb.news.R;
import com.calnovex.cms.base.BaseFragment;
import com.calnovex.cms.newsdetail.ImageGalleryActivity;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageGalleryFragment extends BaseFragment {

    @Bind(R.id.img_detail_imageview)
    PhotoView imgDetailImageview;
    @Bind(R.id.img_detail_imageview_gif)
    ImageView imgDetailImageviewGif;
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;

    /**
     * This method only shows the progress bar; the Glide callbacks in onResume hide it, so
     * hideLoading is left empty.
     */
    @Override
    public void showLoading() {
        contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.image_gallery_fragment;
    }

    /**
     * Without arguments, the URL stays null and onResume loads nothing.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null)
            imgGalleryUrl = extras.getString("imgGalleryUrl");
    }


    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        imgDetailImageview.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                ((ImageGalleryActivity) activity).setButtonBarInvisible();
            }
        });
    }

    private String imgGalleryUrl;

    @Override
    public void onResume() {
        super.onResume();

        // The load runs on every resume, not just the first, so returning to the page requests the
        // image again.
        String url = imgGalleryUrl;
        Loger.i(TAG_LOG, TAG_LOG + "-0-url-" + url);

        // A blank URL skips both loads and leaves the progress bar in whatever state it had.
        if (!StringUtils.isBlank(url)) {
            // The suffix check is case-sensitive: "a.gif" and "a.GIF" take the GIF path, while
            // "a.Gif" falls through to the bitmap path.
            if (url.endsWith(".gif") || url.endsWith("GIF")) {
                Loger.i(TAG_LOG, TAG_LOG + "-1-url-" + url);
                imgDetailImageviewGif.setVisibility(View.VISIBLE);
                imgDetailImageview.setVisibility(View.GONE);
                // Both callbacks return false, so Glide still applies the result or error to the
                // target after the progress bar is hidden.
                Glide.with(getActivity()).asGif().load(url).listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        contentInitProgressbar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        contentInitProgressbar.setVisibility(View.GONE);
                        return false;
                    }
                }).diskCacheStrategy(DiskCacheStrategy.DATA).into(imgDetailImageviewGif);

                // The tap listener from initViewsAndEvents is on the PhotoView only, so the GIF
                // view gets its own click handler doing the same.
                imgDetailImageviewGif.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ImageGalleryActivity) activity).setButtonBarInvisible();
                    }
                });
            } else {

                imgDetailImageviewGif.setVisibility(View.GONE);
                imgDetailImageview.setVisibility(View.VISIBLE);

                // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded result on
                // disk, whereas the GIF path keeps only the source data.
                Glide.with(getActivity()).asBitmap().load("" + url).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new BitmapImageViewTarget(imgDetailImageview) {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                                super.onResourceReady(resource, glideAnimation);
                                imgDetailImageview.setImageBitmap(resource);
                                contentInitProgressbar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                // The callback can arrive after the views are unbound, when this
                                // field is null, so it returns early.
                                if (contentInitProgressbar == null) return;
                                contentInitProgressbar.setVisibility(View.GONE);
                            }
                        });
            }
        }
    }


}
