/*
 * Binds the tab strip and the view pager of MySubscribeActivity by id, casting each found view
 * into its target field, and unbind releases both.
 */
package com.calnovex.cms.subscription.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.grrb.news.R;

public class MySubscribeActivity$$ViewBinder<T extends MySubscribeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_sub_tablayout, "field 'sub_tabLayout'");
    target.sub_tabLayout = finder.castView(view, R.id.my_sub_tablayout, "field 'sub_tabLayout'");
    view = finder.findRequiredView(source, R.id.my_sub_viewpager, "field 'sub_viewpager'");
    target.sub_viewpager = finder.castView(view, R.id.my_sub_viewpager, "field 'sub_viewpager'");
  }

  /**
   * Clears both fields so the activity keeps no references to views once unbound.
   */
  @Override public void unbind(T target) {
    target.sub_tabLayout = null;
    target.sub_viewpager = null;
  }
}
