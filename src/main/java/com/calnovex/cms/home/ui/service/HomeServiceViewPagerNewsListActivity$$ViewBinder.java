/*
 * Binds the views of the tabbed service-news screen for ButterKnife: bind looks up eight views in
 * the source by resource id and assigns each, cast to its field type, to the target activity, and
 * unbind clears the same eight fields. findRequiredView fails with an error naming the field when
 * a view is missing, so the layout must contain every one of these ids.
 */
package com.calnovex.cms.home.ui.service;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.grrb.news.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.widget.TypefaceTextView;
import com.calnovex.cms.widget.tabSlideLayout.TabSlideLayout;

public class HomeServiceViewPagerNewsListActivity$$ViewBinder<T extends com.calnovex.cms.home.ui.service.HomeServiceViewPagerNewsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'");
    target.imgLeftNavagationBack = (ImageView) finder.castView(view, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'");
    view = finder.findRequiredView(source, R.id.tv_home_title, "field 'tvHomeTitle'");
    target.tvHomeTitle = (TypefaceTextView) finder.castView(view, R.id.tv_home_title, "field 'tvHomeTitle'");
    view = finder.findRequiredView(source, R.id.view_toolbar_bottom_line, "field 'viewToolbarBottomLine'");
    // No cast is needed because this field is declared as a plain View.
    target.viewToolbarBottomLine = view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.fl_news_nice_tab_contaner, "field 'flNewsNiceTabContaner'");
    target.flNewsNiceTabContaner = (FrameLayout) finder.castView(view, R.id.fl_news_nice_tab_contaner, "field 'flNewsNiceTabContaner'");
    view = finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = (AVLoadingIndicatorView) finder.castView(view, R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, R.id.vp_service_news, "field 'vpServiceNews'");
    target.vpServiceNews = (ViewPager) finder.castView(view, R.id.vp_service_news, "field 'vpServiceNews'");
    view = finder.findRequiredView(source, R.id.main_slide_layout, "field 'mainSlideLayout'");
    target.mainSlideLayout = (TabSlideLayout) finder.castView(view, R.id.main_slide_layout, "field 'mainSlideLayout'");
  }

  /**
   * Resets every field bound above to null so the activity drops its references to the views.
   */
  @Override public void unbind(T target) {
    target.imgLeftNavagationBack = null;
    target.tvHomeTitle = null;
    target.viewToolbarBottomLine = null;
    target.toolbar = null;
    target.flNewsNiceTabContaner = null;
    target.contentInitProgressbar = null;
    target.vpServiceNews = null;
    target.mainSlideLayout = null;
  }
}
