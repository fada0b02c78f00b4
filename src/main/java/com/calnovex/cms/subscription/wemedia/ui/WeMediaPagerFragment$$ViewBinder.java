/*
 * Binds WeMediaPagerFragment's tabLayout and vp_viewpager fields to their views in the given
 * source through ButterKnife's Finder, which throws an error naming the field if a required view
 * is missing. unbind sets both fields back to null so the fragment no longer refers to the views.
 */
package com.calnovex.cms.subscription.wemedia.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.grrb.news.R;

public class WeMediaPagerFragment$$ViewBinder<T extends WeMediaPagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.vp_viewpager, "field 'vp_viewpager'");
    target.vp_viewpager = finder.castView(view, R.id.vp_viewpager, "field 'vp_viewpager'");
  }

  @Override
  public void unbind(T target) {
    target.tabLayout = null;
    target.vp_viewpager = null;
  }
}
