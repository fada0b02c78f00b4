/*
 * Sets the fragment's discussion list view and its empty-state view from the inflated source by
 * resource id. findRequiredView fails when an id is absent.
 */
package com.calnovex.cms.topicPlus.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.grrb.news.R;

public class MyTopicDiscussFragment$$ViewBinder<T extends MyTopicDiscussFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_my_topic_discuss, "field 'lvMyTopicDiscuss'");
    target.lvMyTopicDiscuss = finder.castView(view, R.id.lv_my_topic_discuss, "field 'lvMyTopicDiscuss'");
    view = finder.findRequiredView(source, R.id.ll_my_topic_discuss_no_data, "field 'llMyTopicDiscussNoData'");
    target.llMyTopicDiscussNoData = view;
  }

  /**
   * Clears both fields so the fragment stops referring to the views.
   */
  @Override public void unbind(T target) {
    target.lvMyTopicDiscuss = null;
    target.llMyTopicDiscussNoData = null;
  }
}
