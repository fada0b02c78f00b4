/*
 * Binds ImageGalleryActivity's annotated fields to views in the inflated layout, and routes clicks
 * on the back image and the download button to the activity's onClick. bind must run after the
 * content view is set, because every lookup is required and fails when an id is absent. unbind
 * only clears the seven fields. The click listeners stay attached to the views, so the views
 * rather than the activity drop them when the layout is discarded.
 */
package com.calnovex.cms.newsdetail;

import android.view.View;

import com.grrb.news.R;

/**
 * Each lookup pairs findRequiredView with castView. The quoted description names the field in the
 * error raised if the id is not found or the view has the wrong type.
 */
public class ImageGalleryActivity$$ViewBinder<T extends com.calnovex.cms.newsdetail.ImageGalleryActivity> implements butterknife.ButterKnife.ViewBinder<T> { @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_page_header, "field 'tvPageHeader'");
    target.tvPageHeader = finder.castView(view, R.id.tv_page_header, "field 'tvPageHeader'");
    view = finder.findRequiredView(source, R.id.see_image_gallery_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.see_image_gallery_viewpager, "field 'viewPager'");
    // This id both fills a field and gets a click listener, so the found view is reused for
    // setOnClickListener.
    view = finder.findRequiredView(source, R.id.see_image_gallery_back, "field 'seeImageGalleryBack' and method 'onClick'");
    target.seeImageGalleryBack = finder.castView(view, R.id.see_image_gallery_back, "field 'seeImageGalleryBack'");
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so one tap
    // triggers a single onClick.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_detail_download_image, "field 'layoutDetailDownloadImage'");
    target.layoutDetailDownloadImage = finder.castView(view, R.id.layout_detail_download_image, "field 'layoutDetailDownloadImage'");
    view = finder.findRequiredView(source, R.id.tv_page_header_single, "field 'tvPageHeaderSingle'");
    target.tvPageHeaderSingle = finder.castView(view, R.id.tv_page_header_single, "field 'tvPageHeaderSingle'");
    view = finder.findRequiredView(source, R.id.tv_page_header_sum, "field 'tvPageHeaderSum'");
    target.tvPageHeaderSum = finder.castView(view, R.id.tv_page_header_sum, "field 'tvPageHeaderSum'");
    view = finder.findRequiredView(source, R.id.img_btn_detail_photo_download_news, "field 'imgBtnDetailPhotoDownloadNews' and method 'onClick'");
    target.imgBtnDetailPhotoDownloadNews = finder.castView(view, R.id.img_btn_detail_photo_download_news, "field 'imgBtnDetailPhotoDownloadNews'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulling the fields lets the views be collected once the activity releases its layout. Any
   * later use of these fields in the activity would throw NullPointerException.
   */
  @Override public void unbind(T target) {
    target.tvPageHeader = null;
    target.viewPager = null;
    target.seeImageGalleryBack = null;
    target.layoutDetailDownloadImage = null;
    target.tvPageHeaderSingle = null;
    target.tvPageHeaderSum = null;
    target.imgBtnDetailPhotoDownloadNews = null;
  }
}
