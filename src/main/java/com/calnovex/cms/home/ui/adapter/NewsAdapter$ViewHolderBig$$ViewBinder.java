/*
 * Wires the holder for the large news item to its layout. bind fills 23 holder fields from views
 * found by id in the source, and unbind clears those same 23 fields. Both methods have to cover
 * the same set of fields. A field added to bind but left out of unbind keeps its view referenced
 * after unbinding. One left out of bind stays null while the holder is in use.
 */
package com.calnovex.cms.home.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.grrb.news.R;

public class NewsAdapter$ViewHolderBig$$ViewBinder<T extends NewsAdapter.ViewHolderBig> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView searches the source for the id and fails if that
   * id is absent, using the quoted field description in its error message. castView then converts
   * the found view to the field's declared type, which generic inference takes from the
   * assignment, and it fails if the view is of another class.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // A single local is reused for every lookup. It only carries each found view from the lookup
    // to its cast, so nothing depends on its value between pairs.
    View view;
    // The lookups happen in the order the fields are listed. That order only matters when
    // something is missing, because bind stops at the first id that cannot be found and leaves the
    // later fields unset.
    view = finder.findRequiredView(source, R.id.rfl_news_item_big_image, "field 'rflNewsItemBigImage'");
    target.rflNewsItemBigImage = finder.castView(view, R.id.rfl_news_item_big_image, "field 'rflNewsItemBigImage'");
    view = finder.findRequiredView(source, R.id.img_news_item_big_image, "field 'imgNewsItemBigImage'");
    target.imgNewsItemBigImage = finder.castView(view, R.id.img_news_item_big_image, "field 'imgNewsItemBigImage'");
    view = finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
    target.tvNewsItemTitle = finder.castView(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
    view = finder.findRequiredView(source, R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'");
    target.tvNewsItemAbstract = finder.castView(view, R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'");
    view = finder.findRequiredView(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'");
    target.imgNewsItemTag = finder.castView(view, R.id.img_news_item_tag, "field 'imgNewsItemTag'");
    view = finder.findRequiredView(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
    target.tvNewsItemTag = finder.castView(view, R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
    view = finder.findRequiredView(source, R.id.img_comment_count_ico, "field 'imgCommentCountIco'");
    target.imgCommentCountIco = finder.castView(view, R.id.img_comment_count_ico, "field 'imgCommentCountIco'");
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
    target.tvCommentCount = finder.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'");
    view = finder.findRequiredView(source, R.id.img_read_count_ico, "field 'imgReadCountIco'");
    target.imgReadCountIco = finder.castView(view, R.id.img_read_count_ico, "field 'imgReadCountIco'");
    view = finder.findRequiredView(source, R.id.tv_read_count, "field 'tvReadCount'");
    target.tvReadCount = finder.castView(view, R.id.tv_read_count, "field 'tvReadCount'");
    view = finder.findRequiredView(source, R.id.img_news_item_time_icon, "field 'imgNewsItemTimeIcon'");
    target.imgNewsItemTimeIcon = finder.castView(view, R.id.img_news_item_time_icon, "field 'imgNewsItemTimeIcon'");
    view = finder.findRequiredView(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
    target.tvNewsItemPublishTime = finder.castView(view, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
    view = finder.findRequiredView(source, R.id.tv_news_item_type, "field 'tvNewsItemType'");
    target.tvNewsItemType = finder.castView(view, R.id.tv_news_item_type, "field 'tvNewsItemType'");
    view = finder.findRequiredView(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'");
    target.tvNewsItemLivingTime = finder.castView(view, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'");
    view = finder.findRequiredView(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'");
    target.tvNewsLivingReminder = finder.castView(view, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'");
    // Both item containers, the normal one and the video one, are required. Every layout handed to
    // this binder must include both ids, even if only one of them is shown at a time.
    view = finder.findRequiredView(source, R.id.layout_item_normal, "field 'layout_item_normal'");
    target.layout_item_normal = finder.castView(view, R.id.layout_item_normal, "field 'layout_item_normal'");
    view = finder.findRequiredView(source, R.id.layout_item_video, "field 'layout_item_video'");
    target.layout_item_video = finder.castView(view, R.id.layout_item_video, "field 'layout_item_video'");
    view = finder.findRequiredView(source, R.id.icon_layout, "field 'icon_layout'");
    target.icon_layout = finder.castView(view, R.id.icon_layout, "field 'icon_layout'");
    view = finder.findRequiredView(source, R.id.vp_item_video, "field 'vp_item_video'");
    target.vp_item_video = finder.castView(view, R.id.vp_item_video, "field 'vp_item_video'");
    // The last four lookups use snake_case field names. The description string must still match
    // each field name exactly, because it appears in the error when the id is missing.
    view = finder.findRequiredView(source, R.id.article_title, "field 'article_title'");
    target.article_title = finder.castView(view, R.id.article_title, "field 'article_title'");
    view = finder.findRequiredView(source, R.id.tv_push_from, "field 'tv_push_from'");
    target.tv_push_from = finder.castView(view, R.id.tv_push_from, "field 'tv_push_from'");
    view = finder.findRequiredView(source, R.id.article_title_push_time, "field 'article_title_push_time'");
    target.article_title_push_time = finder.castView(view, R.id.article_title_push_time, "field 'article_title_push_time'");
    view = finder.findRequiredView(source, R.id.article_title_source_form, "field 'article_title_source_form'");
    target.article_title_source_form = finder.castView(view, R.id.article_title_source_form, "field 'article_title_source_form'");
  }

  /**
   * unbind clears all 23 fields, in the same order as bind, and looks up no views.
   */
  @Override public void unbind(T target) {
    target.rflNewsItemBigImage = null;
    target.imgNewsItemBigImage = null;
    target.tvNewsItemTitle = null;
    target.tvNewsItemAbstract = null;
    target.imgNewsItemTag = null;
    target.tvNewsItemTag = null;
    target.imgCommentCountIco = null;
    target.tvCommentCount = null;
    target.imgReadCountIco = null;
    target.tvReadCount = null;
    target.imgNewsItemTimeIcon = null;
    target.tvNewsItemPublishTime = null;
    target.tvNewsItemType = null;
    target.tvNewsItemLivingTime = null;
    target.tvNewsLivingReminder = null;
    target.layout_item_normal = null;
    target.layout_item_video = null;
    target.icon_layout = null;
    target.vp_item_video = null;
    target.article_title = null;
    target.tv_push_from = null;
    target.article_title_push_time = null;
    target.article_title_source_form = null;
  }
}
