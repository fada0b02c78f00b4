/*
 * Shows one discussion image full screen, using a zoomable PhotoView for ordinary images and a
 * SubsamplingScaleImageView for very tall ones. The bundle supplies a path or URL.
 * initViewsAndEvents shows the spinner, then either asks OssImageInfoPresenterIml for the size of
 * an http or https image, which arrives later through getOssImageInfo, or decodes a local file to
 * read its size directly. Both routes end in setImageShow, which loads the image with Glide and
 * hides the spinner when it is ready. Tapping the frame or either image finishes the hosting
 * activity.
 */
package com.calnovex.cms.topicPlus.ui;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.grrb.news.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.base.BaseFragment;
import com.calnovex.cms.common.OssImageInfoCommon.OssImageInfoBean;
import com.calnovex.cms.common.OssImageInfoCommon.OssImageInfoPresenterIml;
import com.calnovex.cms.common.OssImageInfoCommon.OssImageInfoView;
import com.calnovex.cms.util.BitmapUtil;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;

import java.io.File;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 话题讨论图片大图预览
 */

public class TopicDiscussImageShowFragment extends BaseFragment implements OssImageInfoView {

    /**
     * Bound by the generated ViewBinder and set back to null by its unbind, so these are only
     * usable between those two calls.
     */
    @Bind(R.id.fl_topic_discuss_image_show)
    FrameLayout flTopicDiscussImageShow;
    @Bind(R.id.img_topic_discuss_image_show)
    PhotoView imgTopicDiscussImageShow;
    @Bind(R.id.img_topic_discuss_image_show_big)
    SubsamplingScaleImageView imgTopicDiscussImageShowBig;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    /**
     * Raw value from the bundle; the network check below is made against it, while Glide loads
     * showUrl.
     */
    private String topicDisucssImageUrl;
    private String showUrl;
    private OssImageInfoPresenterIml ossImageInfoPresenterIml;
    /**
     * Set when the height is more than twice the width; setImageShow reads only this flag to pick
     * the viewer.
     */
    private boolean isLargeverticalImage = false;//是否长图
    private boolean isLargeHorizontalImage = false;//是否超宽图

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing key yields null, which fails both URL checks in initViewsAndEvents and sends
        // it down the local-file branch.
        topicDisucssImageUrl = extras.getString("topic_discuss_image_url");
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * The presenter's loading and error callbacks do nothing; the spinner is driven by
     * initViewsAndEvents and the Glide targets instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showException(String errorMsg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_topicdiscuss_imageshow;
    }

    @Override
    protected void initViewsAndEvents() {
        // Stays visible until a Glide target's onResourceReady hides it.
        avloadingprogressbar.setVisibility(View.VISIBLE);
        Loger.i(TAG_LOG, TAG_LOG + "topicDisucssImageUrl:" + topicDisucssImageUrl);
        showUrl = topicDisucssImageUrl;
        if (URLUtil.isHttpsUrl(showUrl) || URLUtil.isHttpUrl(showUrl)) {
            showUrl = "" + topicDisucssImageUrl;
        } else {
            showUrl = topicDisucssImageUrl;
        }
        // A network image's size comes from the presenter, which replies asynchronously through
        // getOssImageInfo, so the rest of this method does not wait for it.
        if (URLUtil.isHttpsUrl(topicDisucssImageUrl) || URLUtil.isHttpUrl(topicDisucssImageUrl)) {

            ossImageInfoPresenterIml = new OssImageInfoPresenterIml(this);
            ossImageInfoPresenterIml.getOssImageInfo(topicDisucssImageUrl);

        } else {
            // The local file is decoded in full only to read its size, then recycled at once since
            // just the two numbers are kept; for example, 800x2000 gives 2000 > 1600, so the tall
            // viewer is used.
            Bitmap bitmap = BitmapUtil.getFilePathToBitmap2(showUrl);
            int imgWidthInt = bitmap.getWidth();//截图图片的宽
            int imgHeightInt = bitmap.getHeight();//截图图片的高
            bitmap.recycle();
            isLargeverticalImage = imgHeightInt > imgWidthInt * 2;
            setImageShow(imgWidthInt, imgHeightInt);
        }
        flTopicDiscussImageShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity finishes only if the view is in the pressed state when the click
                // arrives.
                if (v.isPressed()) {
                    getActivity().finish();
                }

            }
        });
        imgTopicDiscussImageShowBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isPressed()) {
                    getActivity().finish();
                }

            }
        });

        // PhotoView reports taps through its attacher's tap listener instead of a click listener,
        // so it needs its own handler.
        imgTopicDiscussImageShow.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                if (view.isPressed()) {

                    getActivity().finish();
                }

            }
        });
    }

    @Override
    public void getOssImageInfo(OssImageInfoBean ossImageInfoBean) {
        // A null reply skips size classification and falls back to a plain Glide load into the
        // PhotoView.
        if (ossImageInfoBean != null) {
            String imgWidth = "";
            String imgHeight = "";
            int imgWidthInt = 0;//截图图片的宽
            int imgHeightInt = 0;//截图图片的高
            imgWidth = ossImageInfoBean.getImageWidth().getValue();//获取截图图片的宽
            imgHeight = ossImageInfoBean.getImageHeight().getValue();//获取截图图片的高
            // If either value is blank, both stay 0, so neither ratio test passes and the image
            // goes to the PhotoView. A non-numeric string makes Integer.valueOf throw
            // NumberFormatException.
            if (!StringUtils.isBlank(imgWidth) && !StringUtils.isBlank(imgHeight)) {
                imgWidthInt = Integer.valueOf(imgWidth);
                imgHeightInt = Integer.valueOf(imgHeight);
            }
            // Uses a factor of 2: 1000x2500 gives 2500 > 2000 and counts as tall. Any other result
            // leaves isLargeverticalImage false, which sends the image to the PhotoView.
            if (imgHeightInt > imgWidthInt * 2) {
                //长图
                isLargeverticalImage = true;
            } else if (imgWidthInt > imgHeightInt * 2) {
                //超宽图
                isLargeHorizontalImage = true;
            } else {
                //普通图
                isLargeHorizontalImage = true;
            }
            setImageShow(imgWidthInt, imgHeightInt);
        } else {
            Glide.with(getActivity()).asBitmap()
                    .load(showUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new BitmapImageViewTarget(imgTopicDiscussImageShow) {

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap>
                                glideAnimation) {
                            super.onResourceReady(resource, glideAnimation);
                            Loger.i("imgTopicDiscussOnePic", "imgTopicDiscussOnePic-souce-" + "Heigh:" + resource.getHeight() + ",Width:" + resource.getWidth());
                            ViewGroup.LayoutParams params = imgTopicDiscussImageShow.getLayoutParams();
                            // Fits the bitmap to the usable width, which is the view width minus
                            // horizontal padding, and derives the height from the aspect ratio.
                            // For example, a 1080-wide view with no padding and a 540x800 bitmap
                            // gives scale 2.0 and vh 1600, so the height becomes 1600.
                            int vw = imgTopicDiscussImageShow.getWidth() - imgTopicDiscussImageShow
                                    .getPaddingLeft() - imgTopicDiscussImageShow.getPaddingRight();
                            float scale = (float) vw / (float) resource.getWidth();
                            int vh = Math.round(resource.getHeight() * scale);
                            params.height = vh + imgTopicDiscussImageShow.getPaddingTop() +
                                    imgTopicDiscussImageShow.getPaddingBottom();
                            imgTopicDiscussImageShow.setLayoutParams(params);
                            avloadingprogressbar.setVisibility(View.GONE);
                            imgTopicDiscussImageShow.setImageBitmap(resource);
                        }
                    });

        }

    }

    /**
     * Hides whichever viewer is not chosen, so only one is on screen, and loads showUrl into the
     * other.
     */
    private void setImageShow(int imgWidthInt, int imgHeightInt) {
        if (isLargeverticalImage) {//如果是长图,使用SubsamplingScaleImageView控件

            imgTopicDiscussImageShowBig.setVisibility(View.VISIBLE);
            imgTopicDiscussImageShow.setVisibility(View.GONE);
            // The scale limits are set before setImage, so they are already in force when the
            // first image appears.
            imgTopicDiscussImageShowBig.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
            imgTopicDiscussImageShowBig.setMinScale(0.5f);
            imgTopicDiscussImageShowBig.setMaxScale(10.0f);
            // downloadOnly delivers the cached file instead of a decoded bitmap, because
            // SubsamplingScaleImageView decodes the image itself from a file URI.
            Glide.with(getActivity()).load(showUrl)
                    .downloadOnly(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File resource, Transition<? super File>
                                glideAnimation) {
                            // The initial state is scale 1.0 centred on source point (0,0) with
                            // orientation 0, so the image opens at its top-left corner rather than
                            // its middle.
                            imgTopicDiscussImageShowBig.setImage(ImageSource.uri(Uri.fromFile
                                    (resource)), new ImageViewState(1.0f, new PointF(0, 0), 0));
                            avloadingprogressbar.setVisibility(View.GONE);

                        }
                    });
        } else {
            imgTopicDiscussImageShowBig.setVisibility(View.GONE);
            imgTopicDiscussImageShow.setVisibility(View.VISIBLE);
            // Uses the same fit-width sizing as the null-reply fallback in getOssImageInfo.
            Glide.with(getActivity()).asBitmap()
                    .load(showUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new BitmapImageViewTarget(imgTopicDiscussImageShow) {

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap>
                                glideAnimation) {
                            super.onResourceReady(resource, glideAnimation);
                            Loger.i("imgTopicDiscussOnePic", "imgTopicDiscussOnePic-souce-" + "Heigh:" + resource.getHeight() + ",Width:" + resource.getWidth());
                            ViewGroup.LayoutParams params = imgTopicDiscussImageShow.getLayoutParams();
                            int vw = imgTopicDiscussImageShow.getWidth() - imgTopicDiscussImageShow
                                    .getPaddingLeft() - imgTopicDiscussImageShow.getPaddingRight();
                            float scale = (float) vw / (float) resource.getWidth();
                            int vh = Math.round(resource.getHeight() * scale);
                            params.height = vh + imgTopicDiscussImageShow.getPaddingTop() +
                                    imgTopicDiscussImageShow.getPaddingBottom();
                            imgTopicDiscussImageShow.setLayoutParams(params);
                            avloadingprogressbar.setVisibility(View.GONE);
                            imgTopicDiscussImageShow.setImageBitmap(resource);
                        }
                    });

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 本地图片不创建presenter
        if (ossImageInfoPresenterIml != null) {
            ossImageInfoPresenterIml.detachView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
