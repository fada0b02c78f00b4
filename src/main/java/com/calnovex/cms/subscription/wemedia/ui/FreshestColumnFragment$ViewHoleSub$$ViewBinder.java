/*
 * Fills the eight view fields of a FreshestColumnFragment.ViewHoleSub from one list row. It runs
 * when the holder's constructor calls ButterKnife.bind(this, view). bind finds each id under the
 * row view with findRequiredView, casts it to the field's declared type and assigns it, and unbind
 * clears all eight fields. Every id must exist in the row layout that the fragment's adapter
 * inflates (item_fragment_subscribe), or binding stops at the first absent one.
 */
package com.calnovex.cms.subscription.wemedia.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.grrb.news.R;
import com.calnovex.cms.widget.TypefaceTextViewInCircle;

public class FreshestColumnFragment$ViewHoleSub$$ViewBinder<T extends com.calnovex.cms.subscription.wemedia.ui.FreshestColumnFragment.ViewHoleSub> implements ButterKnife.ViewBinder<T> {
  /**
   * The casts must match the view classes declared for these ids in the row layout: three
   * TypefaceTextViewInCircle, two ImageView, one TextView, one RelativeLayout and one
   * LinearLayout. A mismatch fails here when the row is first bound, not later in getView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text_item_fragment, "field 'title_text_item_fragment'");
    target.title_text_item_fragment = (TextView) finder.castView(view, R.id.title_text_item_fragment, "field 'title_text_item_fragment'");
    view = finder.findRequiredView(source, R.id.relative_item_fragment_subscribe, "field 'relative_item_fragment_subscribe'");
    target.relative_item_fragment_subscribe = (RelativeLayout) finder.castView(view, R.id.relative_item_fragment_subscribe, "field 'relative_item_fragment_subscribe'");
    view = finder.findRequiredView(source, R.id.image_icon, "field 'image_icon'");
    target.image_icon = (ImageView) finder.castView(view, R.id.image_icon, "field 'image_icon'");
    view = finder.findRequiredView(source, R.id.sa_img_news_image, "field 'sa_img_news_image'");
    target.sa_img_news_image = (ImageView) finder.castView(view, R.id.sa_img_news_image, "field 'sa_img_news_image'");
    view = finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tv_news_item_title'");
    target.tv_news_item_title = (TypefaceTextViewInCircle) finder.castView(view, R.id.tv_news_item_title, "field 'tv_news_item_title'");
    view = finder.findRequiredView(source, R.id.tv_news_item_publish_time, "field 'tv_news_item_publish_time'");
    target.tv_news_item_publish_time = (TypefaceTextViewInCircle) finder.castView(view, R.id.tv_news_item_publish_time, "field 'tv_news_item_publish_time'");
    view = finder.findRequiredView(source, R.id.tv_news_item_publish_name, "field 'tv_news_item_publish_name'");
    target.tv_news_item_publish_name = (TypefaceTextViewInCircle) finder.castView(view, R.id.tv_news_item_publish_name, "field 'tv_news_item_publish_name'");
    view = finder.findRequiredView(source, R.id.layout_item_normal, "field 'layout_item_normal'");
    target.layout_item_normal = (LinearLayout) finder.castView(view, R.id.layout_item_normal, "field 'layout_item_normal'");
  }

  /**
   * Clears the same eight fields in the order bind set them, leaving the holder with no view
   * references.
   */
  @Override public void unbind(T target) {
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
