/*
 * Binds the activity's seven views to their fields, and wires the question and follow tab labels
 * so a click reaches target.onClick with the clicked view. Each lookup fails if the id is absent
 * or the view has the wrong type; unbind nulls every bound field.
 */
package com.calnovex.cms.askbarPlus.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.grrb.news.R;

public class MyAskBarPlusActivity$$ViewBinder<T extends com.calnovex.cms.askbarPlus.ui.MyAskBarPlusActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_askbar_plus_recommend_list, "field 'myAskbarPlusRecommendList'");
    target.myAskbarPlusRecommendList = (FrameLayout) finder.castView(view, R.id.my_askbar_plus_recommend_list, "field 'myAskbarPlusRecommendList'");
    view = finder.findRequiredView(source, R.id.my_askbar_data_list, "field 'myAskbarDataList'");
    target.myAskbarDataList = (LinearLayout) finder.castView(view, R.id.my_askbar_data_list, "field 'myAskbarDataList'");
    view = finder.findRequiredView(source, R.id.ll_my_askbar_plus_loading, "field 'llMyAskbarPlusLoading'");
    // The field is a plain View, so no cast is needed.
    target.llMyAskbarPlusLoading = view;
    view = finder.findRequiredView(source, R.id.tv_my_askbar_plus_question, "field 'tvMyAskbarPlusQuestion' and method 'onClick'");
    target.tvMyAskbarPlusQuestion = (TextView) finder.castView(view, R.id.tv_my_askbar_plus_question, "field 'tvMyAskbarPlusQuestion'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap switches the tab only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_askbar_plus_follow, "field 'tvMyAskbarPlusFollow' and method 'onClick'");
    target.tvMyAskbarPlusFollow = (TextView) finder.castView(view, R.id.tv_my_askbar_plus_follow, "field 'tvMyAskbarPlusFollow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_askbar_plus_question_follow, "field 'myAskbarPlusQuestionFollow'");
    target.myAskbarPlusQuestionFollow = (LinearLayout) finder.castView(view, R.id.my_askbar_plus_question_follow, "field 'myAskbarPlusQuestionFollow'");
    view = finder.findRequiredView(source, R.id.vp_my_askbar_plus, "field 'vpMyAskbarPlus'");
    target.vpMyAskbarPlus = (ViewPager) finder.castView(view, R.id.vp_my_askbar_plus, "field 'vpMyAskbarPlus'");
  }

  /**
   * Nulls every bound field, releasing the views after the activity's layout is gone.
   */
  @Override public void unbind(T target) {
    target.myAskbarPlusRecommendList = null;
    target.myAskbarDataList = null;
    target.llMyAskbarPlusLoading = null;
    target.tvMyAskbarPlusQuestion = null;
    target.tvMyAskbarPlusFollow = null;
    target.myAskbarPlusQuestionFollow = null;
    target.vpMyAskbarPlus = null;
  }
}
