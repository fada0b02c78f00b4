/*
 * Sets the fragment's lvMyTopicFollow field to the list view found by resource id in the inflated
 * source, and clears it on unbind so the fragment drops the view.
 */
package com.calnovex.cms.topicPlus.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.grrb.news.R;

public class MyTopicFollowFragment$$ViewBinder<T extends MyTopicFollowFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_my_topic_follow, "field 'lvMyTopicFollow'");
    target.lvMyTopicFollow = finder.castView(view, R.id.lv_my_topic_follow, "field 'lvMyTopicFollow'");
  }

  @Override public void unbind(T target) {
    target.lvMyTopicFollow = null;
  }
}
