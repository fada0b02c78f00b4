/*
 * Shows one picture of an image gallery page, with a progress bar and a progress text while it
 * loads. The image entity is read from the fragment arguments. Each time the fragment resumes, the
 * URL suffix chooses between a GIF path into a plain ImageView and a still-image path into a
 * zoomable PhotoView, and Glide loads the picture. On either path the progress bar and text are
 * hidden once the load succeeds or fails. Taps on either view go to the hosting ImageViewActivity.
 * A byte-count listener writes a percentage into the progress text and is removed from
 * GlideProgressListener in onDestroy.
 */
package com.calnovex.cms.newsdetail.fragments;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.calnovex.cms.core.glide.GlideProgressListener;
import com.calnovex.cms.core.glide.ProgressListener;
import com.calnovex.cms.newsdetail.ImageViewActivity;
import com.calnovex.cms.newsdetail.bean.ImageViewDetailResponse;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;

import java.text.NumberFormat;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageViewerFragment extends BaseFragment {
    private static final String TAG = ImageViewerFragment.class.getName();
    /**
     * Key under which getBundleExtras reads the serialized image entity.
     */
    private static final String IMG_ENTITY = "imgEntity";
    private static final String IMG_TITLW = "imgTitle";
    /**
     * These four fields are filled by the generated ViewBinder and set back to null on unbind,
     * which is why the async callbacks below test them.
     */
    @Bind(R.id.img_detail_imageview)
    PhotoView imgDetailImageview;
    @Bind(R.id.img_detail_imageview_gif)
    ImageView imgDetailImageviewGif;
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @Bind(R.id.tv_detail_progress)
    TextView tvDetailProgress;

    /**
     * Stays null when no arguments were given; the tap handlers test for that before they read
     * imageType.
     */
    private ImageViewDetailResponse.ImagesEntity imagesEntity;

    /**
     * Only shows the bar; the image-load callbacks in onResume are what hide it again.
     */
    @Override
    public void showLoading() {
        contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showException(String error) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.image_view_fragment;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // With null extras imagesEntity keeps its previous value, null on a new fragment.
        if (extras != null) {
            imagesEntity = (ImageViewDetailResponse.ImagesEntity) extras.getSerializable(IMG_ENTITY);
        }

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
        // Tap routing: imageType 1 calls setDateLinkAd; any other type, or a null entity, calls
        // setButtonBarInvisible. Any exception from the cast or the call is caught and dropped.
        imgDetailImageview.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                try {
                    if (imagesEntity != null && imagesEntity.imageType == 1) {
                        ((ImageViewActivity) activity).setDateLinkAd();
                    } else {
                        ((ImageViewActivity) activity).setButtonBarInvisible();
                    }
                } catch (Exception e) {

                }
            }
        });

    }

    /**
     * Runs on every resume, so returning to the page starts the load again.
     */
    @Override
    public void onResume() {
        super.onResume();
        String url = imagesEntity.getImageUrl();
        Loger.i(TAG_LOG, TAG_LOG + "-0-url-" + url);
        // A blank URL leaves both views and the progress bar in their current state.
        if (StringUtils.isBlank(url)) {
            return;
        }

        // The suffix test is case-sensitive: "a.gif" and "a.GIF" take the GIF path, but "a.Gif"
        // falls through to the still-image path.
        if (url.endsWith(".gif") || url.endsWith("GIF")) {
            Loger.i(TAG_LOG, TAG_LOG + "-1-url-" + url);
            // Only one of the two image views is visible at a time; the still-image branch swaps
            // them the other way.
            imgDetailImageviewGif.setVisibility(View.VISIBLE);
            imgDetailImageview.setVisibility(View.GONE);
            Glide.with(getActivity())
                    .asGif()
                    .load(url)
                    .listener(new RequestListener<GifDrawable>() {
                        // Returning false from both callbacks lets Glide go on and set the result
                        // or the error into the target as usual.
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            contentInitProgressbar.setVisibility(View.GONE);
                            tvDetailProgress.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            contentInitProgressbar.setVisibility(View.GONE);
                            tvDetailProgress.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(imgDetailImageviewGif);

            // The GIF view is a plain ImageView without a PhotoView tap listener, so the same
            // routing as in initViewsAndEvents is attached as a click listener.
            imgDetailImageviewGif.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (imagesEntity != null && imagesEntity.imageType == 1) {
                            ((ImageViewActivity) activity).setDateLinkAd();
                        } else {
                            ((ImageViewActivity) activity).setButtonBarInvisible();
                        }
                    } catch (Exception e) {

                    }
                }
            });


        } else {
            imgDetailImageviewGif.setVisibility(View.GONE);
            imgDetailImageview.setVisibility(View.VISIBLE);
            if (url.contains("imagecloud.example")) {
                url = "" + url;
            }
            Loger.i(TAG_LOG, TAG_LOG + "-1-url-" + url);
            // ALL keeps both the source and the decoded result in the disk cache.
            Glide.with(getActivity())
                    .asBitmap()
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new BitmapImageViewTarget(imgDetailImageview) {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                            // The superclass call already puts the bitmap into the target view.
                            super.onResourceReady(resource, glideAnimation);
                            if (imgDetailImageview == null) return; // the page was dropped while its picture loaded
                            imgDetailImageview.setImageBitmap(resource);
                            contentInitProgressbar.setVisibility(View.GONE);
                            tvDetailProgress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // Guards against the views having been unbound before the load failed.
                            if (contentInitProgressbar == null || tvDetailProgress == null) return;
                            contentInitProgressbar.setVisibility(View.GONE);
                            tvDetailProgress.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * Converts bytes read into a whole-number percent text, e.g. 512 of 2048 bytes gives 0.25,
     * which formats as "25%". With a contentLength of 0 the division is in double arithmetic, so
     * it does not throw.
     */
    ProgressListener listener = new ProgressListener() {
        @Override
        public void update(long bytesRead, long contentLength, boolean done) {
            double percent = (double) bytesRead / contentLength;
            // A percent instance multiplies by 100 when formatting, so 0.256 comes out as "26%".
            NumberFormat nt = NumberFormat.getPercentInstance();
            nt.setMinimumFractionDigits(0);
            final String progressStr = "" + nt.format(percent);
            if (tvDetailProgress != null) {
                // post runs the update on the view's UI thread; the field is tested again inside
                // because the view may be unbound before the runnable runs.
                tvDetailProgress.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tvDetailProgress != null) {
                            tvDetailProgress.setText(progressStr);
                        }
                    }
                });
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener so the progress source stops holding this fragment.
        GlideProgressListener.removeGlideProgressListener(listener);
    }
}
