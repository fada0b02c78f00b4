/*
 * Wires the holder for the multi-image news item to its layout. bind looks up 14 required views by
 * id in the given source, casts each one to the type of its holder field and assigns it. unbind
 * sets the same 14 fields back to null. The ids are only searched within the source passed in, so
 * ids shared with other item layouts do not clash.
 */
package com.calnovex.cms.home.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.grrb.news.R;

public class NewsAdapter$ViewHolderImageNomal$$ViewBinder<T extends NewsAdapter.ViewHolderImageNomal> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds the view, failing if the id is missing from the source. It then
   * casts that view to the field's type, failing if the class does not match. A failure partway
   * through leaves the earlier fields assigned and the later ones null.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
    target.tvNewsItemTitle = finder.castView(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
    view = finder.findRequiredView(source, R.id.imagelist_count, "field 'imagelistCount'");
    target.imagelistCount = finder.castView(view, R.id.imagelist_count, "field 'imagelistCount'");
    // Three separate image slots are bound. All of them must exist in the layout, even when an
    // item has fewer images to show.
    view = finder.findRequiredView(source, R.id.sa_img_news_image1, "field 'saImgNewsImage1'");
    target.saImgNewsImage1 = finder.castView(view, R.id.sa_img_news_image1, "field 'saImgNewsImage1'");
    view = finder.findRequiredView(source, R.id.sa_img_news_image2, "field 'saImgNewsImage2'");
    target.saImgNewsImage2 = finder.castView(view, R.id.sa_img_news_image2, "field 'saImgNewsImage2'");
    view = finder.findRequiredView(source, R.id.sa_img_news_image3, "field 'saImgNewsImage3'");
    target.saImgNewsImage3 = finder.castView(view, R.id.sa_img_news_image3, "field 'saImgNewsImage3'");
    view = finder.findRequiredView(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
    target.tvNewsItemTag = finder.castView(view, R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
    view = finder.findRequiredView(source, R.id.image_station, "field 'imageStation'");
    target.imageStation = finder.castView(view, R.id.image_station, "field 'imageStation'");
    view = finder.findRequiredView(source, R.id.img_comment_count, "field 'imgCommentCount'");
    target.imgCommentCount = finder.castView(view, R.id.img_comment_count, "field 'imgCommentCount'");
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
    target.tvCommentCount = finder.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'");
    view = finder.findRequiredView(source, R.id.img_read_count, "field 'imgReadCount'");
    target.imgReadCount = finder.castView(view, R.id.img_read_count, "field 'imgReadCount'");
    view = finder.findRequiredView(source, R.id.tv_read_count, "field 'tvReadCount'");
    target.tvReadCount = finder.castView(view, R.id.tv_read_count, "field 'tvReadCount'");
    view = finder.findRequiredView(source, R.id.img_time_ico, "field 'imgTimeIco'");
    target.imgTimeIco = finder.castView(view, R.id.img_time_ico, "field 'imgTimeIco'");
    view = finder.findRequiredView(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
    target.tvNewsItemPublishTime = finder.castView(view, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
    // The last field uses a snake_case name, unlike the others. Its description string repeats
    // that exact name.
    view = finder.findRequiredView(source, R.id.tv_news_item_source, "field 'tv_news_item_source'");
    target.tv_news_item_source = finder.castView(view, R.id.tv_news_item_source, "field 'tv_news_item_source'");
  }

  /**
   * unbind nulls every field that bind set and does not touch the views themselves. After this
   * call, the holder must be bound again before its fields can be used.
   */
  @Override public void unbind(T target) {
    target.tvNewsItemTitle = null;
    target.imagelistCount = null;
    target.saImgNewsImage1 = null;
    target.saImgNewsImage2 = null;
    target.saImgNewsImage3 = null;
    target.tvNewsItemTag = null;
    target.imageStation = null;
    target.imgCommentCount = null;
    target.tvCommentCount = null;
    target.imgReadCount = null;
    target.tvReadCount = null;
    target.imgTimeIco = null;
    target.tvNewsItemPublishTime = null;
    target.tv_news_item_source = null;
  }
}
