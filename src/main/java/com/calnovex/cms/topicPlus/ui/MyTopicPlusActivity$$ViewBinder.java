/*
 * Attaches the views of the inflated layout to the matching fields of a MyTopicPlusActivity and
 * detaches them again. For each id, bind looks the view up with findRequiredView, converts it to
 * the field's type with castView and stores it on the target. The two tab labels also get click
 * listeners that forward to the target's single onClick method. unbind sets every bound field back
 * to null.
 */
package com.calnovex.cms.topicPlus.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.grrb.news.R;

public class MyTopicPlusActivity$$ViewBinder<T extends com.calnovex.cms.topicPlus.ui.MyTopicPlusActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, so each listener has to be attached right after
    // its own lookup, before the next findRequiredView replaces the value.
    View view;
    view = finder.findRequiredView(source, R.id.my_topic_plus_recommend_list, "field 'myTopicPlusRecommendList'");
    target.myTopicPlusRecommendList = finder.castView(view, R.id.my_topic_plus_recommend_list, "field 'myTopicPlusRecommendList'");
    view = finder.findRequiredView(source, R.id.my_topic_data_list, "field 'myTopicDataList'");
    target.myTopicDataList = finder.castView(view, R.id.my_topic_data_list, "field 'myTopicDataList'");
    view = finder.findRequiredView(source, R.id.ll_my_topic_plus_loading, "field 'llMyTopicPlusLoading'");
    // The field is declared as a plain View, so no cast is needed.
    target.llMyTopicPlusLoading = view;
    view = finder.findRequiredView(source, R.id.tv_my_topic_plus_discuss, "field 'tvMyTopicPlusDiscuss' and method 'onClick'");
    target.tvMyTopicPlusDiscuss = finder.castView(view, R.id.tv_my_topic_plus_discuss, "field 'tvMyTopicPlusDiscuss'");
    // Both tab labels forward to the same target.onClick, which tells them apart by view id. The
    // debouncing listener suppresses clicks that arrive too close together.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_my_topic_plus_follow, "field 'tvMyTopicPlusFollow' and method 'onClick'");
    target.tvMyTopicPlusFollow = finder.castView(view, R.id.tv_my_topic_plus_follow, "field 'tvMyTopicPlusFollow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_topic_plus_question_follow, "field 'myTopicPlusQuestionFollow'");
    target.myTopicPlusQuestionFollow = finder.castView(view, R.id.my_topic_plus_question_follow, "field 'myTopicPlusQuestionFollow'");
    view = finder.findRequiredView(source, R.id.vp_my_topic_plus, "field 'vpMyTopicPlus'");
    target.vpMyTopicPlus = finder.castView(view, R.id.vp_my_topic_plus, "field 'vpMyTopicPlus'");
  }

  /**
   * Only the field references are cleared. The click listeners set in bind stay attached to their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.myTopicPlusRecommendList = null;
    target.myTopicDataList = null;
    target.llMyTopicPlusLoading = null;
    target.tvMyTopicPlusDiscuss = null;
    target.tvMyTopicPlusFollow = null;
    target.myTopicPlusQuestionFollow = null;
    target.vpMyTopicPlus = null;
  }
}
