/*
 * Binds the image-gallery ViewHolder's single image field to the required view in the item layout,
 * and nulls it on unbind. Binding fails if the layout lacks that id.
 */
package com.calnovex.cms.topicPlus.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.grrb.news.R;

public class DetailTopicImagesDiscussRVAdapter$ViewHolder$$ViewBinder<T extends DetailTopicImagesDiscussRVAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_topic_discuss_three_1_pic, "field 'imgTopicDiscussThree1Pic'");
    target.imgTopicDiscussThree1Pic = finder.castView(view, R.id.img_topic_discuss_three_1_pic, "field 'imgTopicDiscussThree1Pic'");
  }

  @Override
  public void unbind(T target) {
    target.imgTopicDiscussThree1Pic = null;
  }
}
