/*
 * Fills the eight view fields of the list-row holder from one inflated row, and nulls them again
 * on unbind. bind resolves every id through the finder against the given source in a fixed order.
 * Each view is required: a missing id fails with the quoted field name as its message. The found
 * view is cast to the field's declared type, so a layout whose view has a different class also
 * fails here. unbind only drops the references and leaves the row views as they are.
 */
package com.calnovex.cms.subscription.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.grrb.news.R;

public class LocalHallFragment$ViewHoleSub$$ViewBinder<T extends LocalHallFragment.ViewHoleSub> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string names the target field and appears in the failure message for this id.
    view = finder.findRequiredView(source, R.id.title_text_item_fragment, "field 'title_text_item_fragment'");
    target.title_text_item_fragment = finder.castView(view, R.id.title_text_item_fragment, "field 'title_text_item_fragment'");
    view = finder.findRequiredView(source, R.id.relative_item_fragment_subscribe, "field 'relative_item_fragment_subscribe'");
    target.relative_item_fragment_subscribe = finder.castView(view, R.id.relative_item_fragment_subscribe, "field 'relative_item_fragment_subscribe'");
    view = finder.findRequiredView(source, R.id.image_icon, "field 'image_icon'");
    target.image_icon = finder.castView(view, R.id.image_icon, "field 'image_icon'");
    view = finder.findRequiredView(source, R.id.sa_img_news_image, "field 'sa_img_news_image'");
    target.sa_img_news_image = finder.castView(view, R.id.sa_img_news_image, "field 'sa_img_news_image'");
    view = finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tv_news_item_title'");
    target.tv_news_item_title = finder.castView(view, R.id.tv_news_item_title, "field 'tv_news_item_title'");
    view = finder.findRequiredView(source, R.id.tv_news_item_publish_time, "field 'tv_news_item_publish_time'");
    target.tv_news_item_publish_time = finder.castView(view, R.id.tv_news_item_publish_time, "field 'tv_news_item_publish_time'");
    view = finder.findRequiredView(source, R.id.tv_news_item_publish_name, "field 'tv_news_item_publish_name'");
    target.tv_news_item_publish_name = finder.castView(view, R.id.tv_news_item_publish_name, "field 'tv_news_item_publish_name'");
    // The last required view is the article body area, which the fragment's adapter gives its own
    // click listener.
    view = finder.findRequiredView(source, R.id.layout_item_normal, "field 'layout_item_normal'");
    target.layout_item_normal = finder.castView(view, R.id.layout_item_normal, "field 'layout_item_normal'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here in the same order.
    target.title_text_item_fragment = null;
    target.relative_item_fragment_subscribe = null;
    target.image_icon = null;
    target.sa_img_news_image = null;
    target.tv_news_item_title = null;
    target.tv_news_item_publish_time = null;
    target.tv_news_item_publish_name = null;
    target.layout_item_normal = null;
  }
}
