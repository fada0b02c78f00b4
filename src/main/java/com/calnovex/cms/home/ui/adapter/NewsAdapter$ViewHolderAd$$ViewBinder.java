/*
 * Wires an ad list-item holder to its layout. bind looks up three required views by id inside the
 * given source and stores each one, cast to its field's type, on the holder. unbind clears the
 * same three fields so the holder stops referencing those views.
 */
package com.calnovex.cms.home.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.grrb.news.R;

public class NewsAdapter$ViewHolderAd$$ViewBinder<T extends NewsAdapter.ViewHolderAd> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
    target.tvNewsItemTitle = finder.castView(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
    view = finder.findRequiredView(source, R.id.img_news_item_image, "field 'imgNewsItemImage'");
    target.imgNewsItemImage = finder.castView(view, R.id.img_news_item_image, "field 'imgNewsItemImage'");
    view = finder.findRequiredView(source, R.id.layoutAdRatio, "field 'layoutAdRatio'");
    target.layoutAdRatio = finder.castView(view, R.id.layoutAdRatio, "field 'layoutAdRatio'");
  }

  @Override public void unbind(T target) {
    target.tvNewsItemTitle = null;
    target.imgNewsItemImage = null;
    target.layoutAdRatio = null;
  }
}
