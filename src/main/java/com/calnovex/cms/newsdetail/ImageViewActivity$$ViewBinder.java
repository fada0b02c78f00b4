/*
 * Connects an ImageViewActivity to the views of its layout. bind looks up each required view by
 * resource id through the ButterKnife Finder, casts it to the field's declared type and stores it
 * on the target. For the back, share, save, comment, praise, collect, retry and comment-input
 * views, bind also installs a DebouncingOnClickListener that forwards the click to target.onClick.
 * unbind nulls the same fields so the activity stops referencing the views. bind must run before
 * any activity code reads these fields, because each one stays null until then. A missing id or a
 * wrong widget type fails during binding instead of later.
 */
package com.calnovex.cms.newsdetail;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.grrb.news.R;
import com.calnovex.cms.widget.ImageViewPager;
import com.calnovex.cms.widget.TypefaceTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * The T bound lets bind and unbind write the package-private fields of ImageViewActivity directly,
 * because this class is in the same package; a subclass of the activity can be bound with the same
 * code.
 */
public class ImageViewActivity$$ViewBinder<T extends ImageViewActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object the Finder searches. The string passed with each lookup only names the
     * field and method in the failure message; it does not change which view is found.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is a scratch variable reused for each view that also needs a click listener, so the
        // listener is set on the same widget object that was just stored in the field.
        View view;
        // layoutError is declared as a plain View, so it needs no castView step; tapping it
        // reaches onClick, whose layout_error branch calls initData again.
        view = (View) finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
        target.layoutError = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // thread has handled the current one, so a burst of taps runs onClick once. Every listener
        // passes the clicked View, so onClick can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Fields without a click handler use the two-step form: findRequiredView locates the view,
        // and castView checks it against the field's type and throws if the layout declares a
        // different widget.
        target.imageViewpager = (ImageViewPager) finder.castView((View) finder.findRequiredView(source, R.id.image_viewpager, "field 'imageViewpager'"), R.id.image_viewpager, "field 'imageViewpager'");
        target.contentInitProgressbar = (MaterialProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'"), R.id.content_init_progressbar, "field 'contentInitProgressbar'");
        target.tvPageHeaderSingle = (TypefaceTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_page_header_single, "field 'tvPageHeaderSingle'"), R.id.tv_page_header_single, "field 'tvPageHeaderSingle'");
        target.tvPageHeaderSum = (TypefaceTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_page_header_sum, "field 'tvPageHeaderSum'"), R.id.tv_page_header_sum, "field 'tvPageHeaderSum'");
        // The description names both the field and onClick, so a missing save button is reported
        // as breaking both bindings at once.
        view = (View) finder.findRequiredView(source, R.id.img_btn_detail_photo_download_news, "field 'imgBtnDetailPhotoDownload' and method 'onClick'");
        // castView runs on the view found just above, so the field and the listener below refer to
        // one and the same widget.
        target.imgBtnDetailPhotoDownload = (ImageButton) finder.castView(view, R.id.img_btn_detail_photo_download_news, "field 'imgBtnDetailPhotoDownload'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvPageHeade holds the combined "n/total" page indicator, which initViewPage and
        // onPageSelected rewrite on every page change.
        target.tvPageHeade = (TypefaceTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_page_header, "field 'tvPageHeade'"), R.id.tv_page_header, "field 'tvPageHeade'");
        // img_back_view and img_image_view_share are the overlay back and share icons;
        // setButtonBarInvisible sets both visible whichever way it toggles.
        view = (View) finder.findRequiredView(source, R.id.img_back_view, "field 'img_back_view' and method 'onClick'");
        target.img_back_view = (ImageView) finder.castView(view, R.id.img_back_view, "field 'img_back_view'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_image_view_share, "field 'img_image_view_share' and method 'onClick'");
        target.img_image_view_share = (ImageView) finder.castView(view, R.id.img_image_view_share, "field 'img_image_view_share'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvImgDetailTitleAd is bound as a plain TextView; the activity shows it only on an
        // appended ad page, next to the ad's title.
        target.tvImgDetailTitleAd = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_img_detail_title_ad, "field 'tvImgDetailTitleAd'"), R.id.tv_img_detail_title_ad, "field 'tvImgDetailTitleAd'");
        target.tvImgDetailTitle = (TypefaceTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_img_detail_title, "field 'tvImgDetailTitle'"), R.id.tv_img_detail_title, "field 'tvImgDetailTitle'");
        target.tvImgDetailContent = (TypefaceTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_img_detail_content, "field 'tvImgDetailContent'"), R.id.tv_img_detail_content, "field 'tvImgDetailContent'");
        target.textImageScrollview = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.text_image_scrollview, "field 'textImageScrollview'"), R.id.text_image_scrollview, "field 'textImageScrollview'");
        target.llDetailBottom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_detail_bottom, "field 'llDetailBottom'"), R.id.ll_detail_bottom, "field 'llDetailBottom'");
        target.layoutDetailDownloadImage = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_detail_download_image, "field 'layoutDetailDownloadImage'"), R.id.layout_detail_download_image, "field 'layoutDetailDownloadImage'");
        target.contentBotom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.content_botom, "field 'contentBotom'"), R.id.content_botom, "field 'contentBotom'");
        // The layout id lldetail_back differs in spelling from the field name llDetailBack, so
        // renaming either side must keep this pairing intact.
        target.llDetailBack = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lldetail_back, "field 'llDetailBack'"), R.id.lldetail_back, "field 'llDetailBack'");
        view = (View) finder.findRequiredView(source, R.id.img_btn_comment_publish, "field 'imgBtnCommentPublish' and method 'onClick'");
        target.imgBtnCommentPublish = (ImageButton) finder.castView(view, R.id.img_btn_comment_publish, "field 'imgBtnCommentPublish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onClick'");
        target.imgBtnCommontViewer = (ImageButton) finder.castView(view, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Praise and praise-cancel are two separate buttons, both bound to onClick; showPriseBtn
        // keeps exactly one of them visible, and both branches call dealPrise.
        view = (View) finder.findRequiredView(source, R.id.img_detail_praise, "field 'imgDetailPraise' and method 'onClick'");
        target.imgDetailPraise = (ImageButton) finder.castView(view, R.id.img_detail_praise, "field 'imgDetailPraise'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_detail_praise_cancle, "field 'imgDetailPraiseCancle' and method 'onClick'");
        target.imgDetailPraiseCancle = (ImageButton) finder.castView(view, R.id.img_detail_praise_cancle, "field 'imgDetailPraiseCancle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvDetailPraiseNum = (TypefaceTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_praise_num, "field 'tvDetailPraiseNum'"), R.id.tv_detail_praise_num, "field 'tvDetailPraiseNum'");
        view = (View) finder.findRequiredView(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare' and method 'onClick'");
        target.imgBtnDetailShare = (ImageButton) finder.castView(view, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Collect and collect-cancel form the same kind of pair; showCollectBtn keeps one visible,
        // and onClick passes true or false to dealCollect depending on which one was tapped.
        view = (View) finder.findRequiredView(source, R.id.img_btn_detail_collect, "field 'imgBtnDetailCollect' and method 'onClick'");
        target.imgBtnDetailCollect = (ImageButton) finder.castView(view, R.id.img_btn_detail_collect, "field 'imgBtnDetailCollect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'imgBtnDetailCollectCancle' and method 'onClick'");
        target.imgBtnDetailCollectCancle = (ImageButton) finder.castView(view, R.id.img_btn_detail_collect_cancle, "field 'imgBtnDetailCollectCancle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
        target.img_back = (ImageView) finder.castView(view, R.id.img_back, "field 'img_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.linear_btn_detail_share = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_btn_detail_share, "field 'linear_btn_detail_share'"), R.id.linear_btn_detail_share, "field 'linear_btn_detail_share'");
        target.relative_comment_see_selector = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.relative_comment_see_selector, "field 'relative_comment_see_selector'"), R.id.relative_comment_see_selector, "field 'relative_comment_see_selector'");
        target.linear_comment_viewer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_comment_viewer, "field 'linear_comment_viewer'"), R.id.linear_comment_viewer, "field 'linear_comment_viewer'");
        target.linear_selector_comment_back = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_selector_comment_back, "field 'linear_selector_comment_back'"), R.id.linear_selector_comment_back, "field 'linear_selector_comment_back'");
        // linear_edt_topic_input_topic is a LinearLayout used as a button; with its listener, a
        // tap leads to the comment dialog path in onClick.
        view = (View) finder.findRequiredView(source, R.id.linear_edt_topic_input_topic, "field 'linear_edt_topic_input_topic' and method 'onClick'");
        target.linear_edt_topic_input_topic = (LinearLayout) finder.castView(view, R.id.linear_edt_topic_input_topic, "field 'linear_edt_topic_input_topic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // commentNumTV is public in the activity but is bound like the package-private fields; its
        // id tv_detail_comment_num does not match the field name.
        target.commentNumTV = (TypefaceTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_comment_num, "field 'commentNumTV'"), R.id.tv_detail_comment_num, "field 'commentNumTV'");
    }
    /**
     * unbind clears every field that bind set, in the same order. The click listeners are not
     * removed, so only the activity's references to the views are dropped.
     */
    @Override
    public void unbind(T target) {
        target.layoutError = null;
        target.imageViewpager = null;
        target.contentInitProgressbar = null;
        target.tvPageHeaderSingle = null;
        target.tvPageHeaderSum = null;
        target.imgBtnDetailPhotoDownload = null;
        target.tvPageHeade = null;
        target.img_back_view = null;
        target.img_image_view_share = null;
        target.tvImgDetailTitleAd = null;
        target.tvImgDetailTitle = null;
        target.tvImgDetailContent = null;
        target.textImageScrollview = null;
        target.llDetailBottom = null;
        target.layoutDetailDownloadImage = null;
        target.contentBotom = null;
        target.llDetailBack = null;
        target.imgBtnCommentPublish = null;
        target.imgBtnCommontViewer = null;
        target.imgDetailPraise = null;
        target.imgDetailPraiseCancle = null;
        target.tvDetailPraiseNum = null;
        target.imgBtnDetailShare = null;
        target.imgBtnDetailCollect = null;
        target.imgBtnDetailCollectCancle = null;
        target.img_back = null;
        target.linear_btn_detail_share = null;
        target.relative_comment_see_selector = null;
        target.linear_comment_viewer = null;
        target.linear_selector_comment_back = null;
        target.linear_edt_topic_input_topic = null;
        target.commentNumTV = null;
    }
}
