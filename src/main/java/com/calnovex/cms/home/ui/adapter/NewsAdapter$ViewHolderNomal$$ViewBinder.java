/*
 * Fills the view fields of a NewsAdapter.ViewHolderNomal from one item view, then clears the same
 * fields again on unbind. For each layout id it finds the view under the source and casts it to
 * the field's type. ButterKnife finds this class by its name when the holder is bound. Every id is
 * looked up as required, so each item layout this holder is built from must contain all of them,
 * whatever parts the adapter later shows or hides. The quoted field strings only label the error
 * raised when a lookup or cast fails.
 */
package com.calnovex.cms.home.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayerStandard;

import com.grrb.news.R;
import com.calnovex.cms.view.SelfadaptionImageView;

/**
 * T is bounded by the holder type so the binder can write straight to its fields. Those fields
 * therefore cannot be private and must be reachable from this package.
 */
public class NewsAdapter$ViewHolderNomal$$ViewBinder<T extends NewsAdapter.ViewHolderNomal> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * source is the root view given to ButterKnife.bind, and finder searches inside it. Each pair of
   * steps first finds a view by id, which fails if the id is missing. It then casts the view,
   * which fails with the same field label if the layout holds another view type there.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; its value matters only between a find and the cast
    // that follows it.
    View view;
    // The left and right frame containers are bound first. A layout lacking either one throws here
    // before any later field is set, and fields assigned before a failure stay assigned.
    view = finder.findRequiredView(source, R.id.fl_news_list_nomal_left_image, "field 'flNewsListNomalLeftImage'");
    target.flNewsListNomalLeftImage = (FrameLayout) finder.castView(view, R.id.fl_news_list_nomal_left_image, "field 'flNewsListNomalLeftImage'");
    view = finder.findRequiredView(source, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'");
    target.flNewsListNomalRightImage = (FrameLayout) finder.castView(view, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'");
    // Both large images are cast to the project's SelfadaptionImageView. The layout must declare
    // that class at these ids, not a plain ImageView, or the cast fails.
    view = finder.findRequiredView(source, R.id.sa_img_news_image, "field 'saImgNewsImage'");
    target.saImgNewsImage = (SelfadaptionImageView) finder.castView(view, R.id.sa_img_news_image, "field 'saImgNewsImage'");
    view = finder.findRequiredView(source, R.id.sa_img_news_image_right, "field 'saImgNewsImageRight'");
    target.saImgNewsImageRight = (SelfadaptionImageView) finder.castView(view, R.id.sa_img_news_image_right, "field 'saImgNewsImageRight'");
    // The three numbered images are cast only to ImageView, so any ImageView subclass in the
    // layout is accepted.
    view = finder.findRequiredView(source, R.id.sa_img_news_image1, "field 'saImgNewsImage1'");
    target.saImgNewsImage1 = (ImageView) finder.castView(view, R.id.sa_img_news_image1, "field 'saImgNewsImage1'");
    view = finder.findRequiredView(source, R.id.sa_img_news_image2, "field 'saImgNewsImage2'");
    target.saImgNewsImage2 = (ImageView) finder.castView(view, R.id.sa_img_news_image2, "field 'saImgNewsImage2'");
    view = finder.findRequiredView(source, R.id.sa_img_news_image3, "field 'saImgNewsImage3'");
    target.saImgNewsImage3 = (ImageView) finder.castView(view, R.id.sa_img_news_image3, "field 'saImgNewsImage3'");
    // Many fields come in pairs: a base id and one ending in _1, for title, tag, comment count,
    // read count and publish time. Both members of each pair are required, so the layout must hold
    // both even if a row shows only one.
    view = finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
    target.tvNewsItemTitle = (TextView) finder.castView(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
    view = finder.findRequiredView(source, R.id.tv_news_item_title_1, "field 'tvNewsItemTitle1'");
    target.tvNewsItemTitle1 = (TextView) finder.castView(view, R.id.tv_news_item_title_1, "field 'tvNewsItemTitle1'");
    view = finder.findRequiredView(source, R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'");
    target.tvNewsItemAbstract = (TextView) finder.castView(view, R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'");
    view = finder.findRequiredView(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'");
    target.imgNewsItemTag = (ImageView) finder.castView(view, R.id.img_news_item_tag, "field 'imgNewsItemTag'");
    view = finder.findRequiredView(source, R.id.img_news_item_tag_1, "field 'imgNewsItemTag1'");
    target.imgNewsItemTag1 = (ImageView) finder.castView(view, R.id.img_news_item_tag_1, "field 'imgNewsItemTag1'");
    view = finder.findRequiredView(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
    target.tvNewsItemTag = (TextView) finder.castView(view, R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
    view = finder.findRequiredView(source, R.id.tv_news_item_tag_1, "field 'tvNewsItemTag1'");
    target.tvNewsItemTag1 = (TextView) finder.castView(view, R.id.tv_news_item_tag_1, "field 'tvNewsItemTag1'");
    view = finder.findRequiredView(source, R.id.img_comment_ico, "field 'imgCommentIco'");
    target.imgCommentIco = (ImageView) finder.castView(view, R.id.img_comment_ico, "field 'imgCommentIco'");
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
    target.tvCommentCount = (TextView) finder.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'");
    view = finder.findRequiredView(source, R.id.tv_comment_count_1, "field 'tvCommentCount1'");
    target.tvCommentCount1 = (TextView) finder.castView(view, R.id.tv_comment_count_1, "field 'tvCommentCount1'");
    view = finder.findRequiredView(source, R.id.readCount_ico, "field 'readCountIco'");
    target.readCountIco = (ImageView) finder.castView(view, R.id.readCount_ico, "field 'readCountIco'");
    view = finder.findRequiredView(source, R.id.tv_read_count, "field 'tvReadCount'");
    target.tvReadCount = (TextView) finder.castView(view, R.id.tv_read_count, "field 'tvReadCount'");
    view = finder.findRequiredView(source, R.id.tv_read_count_1, "field 'tvReadCount1'");
    target.tvReadCount1 = (TextView) finder.castView(view, R.id.tv_read_count_1, "field 'tvReadCount1'");
    view = finder.findRequiredView(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
    target.tvNewsItemPublishTime = (TextView) finder.castView(view, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
    // This field keeps the underscore form of its id rather than camel case. The label string
    // always names the field, not the id, so errors point at the Java field.
    view = finder.findRequiredView(source, R.id.tv_news_item_publish_sur, "field 'tv_news_item_publish_sur'");
    target.tv_news_item_publish_sur = (TextView) finder.castView(view, R.id.tv_news_item_publish_sur, "field 'tv_news_item_publish_sur'");
    view = finder.findRequiredView(source, R.id.tv_news_item_publish_time_1, "field 'tvNewsItemPublishTime1'");
    target.tvNewsItemPublishTime1 = (TextView) finder.castView(view, R.id.tv_news_item_publish_time_1, "field 'tvNewsItemPublishTime1'");
    view = finder.findRequiredView(source, R.id.tv_news_item_type, "field 'tvNewsItemType'");
    target.tvNewsItemType = (TextView) finder.castView(view, R.id.tv_news_item_type, "field 'tvNewsItemType'");
    view = finder.findRequiredView(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'");
    target.tvNewsItemLivingTime = (TextView) finder.castView(view, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'");
    view = finder.findRequiredView(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'");
    target.tvNewsLivingReminder = (TextView) finder.castView(view, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'");
    view = finder.findRequiredView(source, R.id.tv_news_living_reminder_right, "field 'tvNewsLivingReminderRight'");
    target.tvNewsLivingReminderRight = (TextView) finder.castView(view, R.id.tv_news_living_reminder_right, "field 'tvNewsLivingReminderRight'");
    // The normal container is a LinearLayout and the video container a RelativeLayout. Changing
    // either tag in the layout XML needs the cast and the field type changed with it.
    view = finder.findRequiredView(source, R.id.layout_item_normal, "field 'layout_item_normal'");
    target.layout_item_normal = (LinearLayout) finder.castView(view, R.id.layout_item_normal, "field 'layout_item_normal'");
    view = finder.findRequiredView(source, R.id.layout_item_video, "field 'layout_item_video'");
    target.layout_item_video = (RelativeLayout) finder.castView(view, R.id.layout_item_video, "field 'layout_item_video'");
    view = finder.findRequiredView(source, R.id.icon_layout, "field 'icon_layout'");
    target.icon_layout = (RelativeLayout) finder.castView(view, R.id.icon_layout, "field 'icon_layout'");
    // The cn.jzvd player is cast to its standard player class. Because it is required, the layout
    // must contain the player even for rows that show no video.
    view = finder.findRequiredView(source, R.id.vp_item_video, "field 'vp_item_video'");
    target.vp_item_video = (JZVideoPlayerStandard) finder.castView(view, R.id.vp_item_video, "field 'vp_item_video'");
    view = finder.findRequiredView(source, R.id.article_title, "field 'article_title'");
    target.article_title = (TextView) finder.castView(view, R.id.article_title, "field 'article_title'");
    view = finder.findRequiredView(source, R.id.news_list_item_push_time, "field 'news_list_item_push_time'");
    target.news_list_item_push_time = (TextView) finder.castView(view, R.id.news_list_item_push_time, "field 'news_list_item_push_time'");
    view = finder.findRequiredView(source, R.id.tv_news_item_publish_sur_three, "field 'tv_news_item_publish_sur_three'");
    target.tv_news_item_publish_sur_three = (TextView) finder.castView(view, R.id.tv_news_item_publish_sur_three, "field 'tv_news_item_publish_sur_three'");
    view = finder.findRequiredView(source, R.id.news_list_item_source_void, "field 'news_list_item_source_void'");
    target.news_list_item_source_void = (TextView) finder.castView(view, R.id.news_list_item_source_void, "field 'news_list_item_source_void'");
    // The share and comment icons go to m-prefixed fields whose names differ from their ids. Any
    // error message uses the field name given in the label.
    view = finder.findRequiredView(source, R.id.iv_share, "field 'mImageViewShare'");
    target.mImageViewShare = (ImageView) finder.castView(view, R.id.iv_share, "field 'mImageViewShare'");
    view = finder.findRequiredView(source, R.id.iv_comment, "field 'mImageViewComment'");
    target.mImageViewComment = (ImageView) finder.castView(view, R.id.iv_comment, "field 'mImageViewComment'");
    // The two include roots are stored as plain View with no cast, so any view type at these ids
    // is accepted. Only their presence is checked.
    view = finder.findRequiredView(source, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'");
    target.includeNewsListItemIncludeNomal = view;
    view = finder.findRequiredView(source, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'");
    target.includeNewsListItemIncludeNomalThreeImages = view;
  }

  /**
   * Sets every field bound above back to null, in the same order, so the holder stops referring to
   * the item's views. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.flNewsListNomalLeftImage = null;
    target.flNewsListNomalRightImage = null;
    target.saImgNewsImage = null;
    target.saImgNewsImageRight = null;
    target.saImgNewsImage1 = null;
    target.saImgNewsImage2 = null;
    target.saImgNewsImage3 = null;
    target.tvNewsItemTitle = null;
    target.tvNewsItemTitle1 = null;
    target.tvNewsItemAbstract = null;
    target.imgNewsItemTag = null;
    target.imgNewsItemTag1 = null;
    target.tvNewsItemTag = null;
    target.tvNewsItemTag1 = null;
    target.imgCommentIco = null;
    target.tvCommentCount = null;
    target.tvCommentCount1 = null;
    target.readCountIco = null;
    target.tvReadCount = null;
    target.tvReadCount1 = null;
    target.tvNewsItemPublishTime = null;
    target.tv_news_item_publish_sur = null;
    target.tvNewsItemPublishTime1 = null;
    target.tvNewsItemType = null;
    target.tvNewsItemLivingTime = null;
    target.tvNewsLivingReminder = null;
    target.tvNewsLivingReminderRight = null;
    target.layout_item_normal = null;
    target.layout_item_video = null;
    target.icon_layout = null;
    target.vp_item_video = null;
    target.article_title = null;
    target.news_list_item_push_time = null;
    target.tv_news_item_publish_sur_three = null;
    target.news_list_item_source_void = null;
    target.mImageViewShare = null;
    target.mImageViewComment = null;
    target.includeNewsListItemIncludeNomal = null;
    target.includeNewsListItemIncludeNomalThreeImages = null;
  }
}
