/*
 * Binds the splash screen's views to the activity's fields and clears them again on unbind. bind
 * looks up each view id in the finder's source, casts it to the field's type and assigns it. The
 * skip button, the ad image and the error layout also get a click listener that forwards to the
 * activity's onClick, which then switches on the view id. unbind sets every field that bind
 * assigned back to null.
 */
package com.calnovex.cms.welcome.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.grrb.news.R;

public class SplashActivity$$ViewBinder<T extends com.calnovex.cms.welcome.ui.SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description text when the id is missing from the layout, so
    // every id bound here must exist in the splash layout.
    view = finder.findRequiredView(source, R.id.ivSpashGif, "field 'ivSpashGif'");
    target.ivSpashGif = finder.castView(view, R.id.ivSpashGif, "field 'ivSpashGif'");
    view = finder.findRequiredView(source, R.id.ivSpash, "field 'ivSpash' and method 'onClick'");
    target.ivSpash = finder.castView(view, R.id.ivSpash, "field 'ivSpash'");
    // A debouncing listener drops clicks that arrive before the previous click has been handled,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vdoViSpash, "field 'vdoViSpash'");
    target.vdoViSpash = finder.castView(view, R.id.vdoViSpash, "field 'vdoViSpash'");
    view = finder.findRequiredView(source, R.id.flSplashWebview, "field 'flSplashWebview'");
    target.flSplashWebview = finder.castView(view, R.id.flSplashWebview, "field 'flSplashWebview'");
    view = finder.findRequiredView(source, R.id.btnSplashSkip, "field 'btnSplashSkip' and method 'onClick'");
    target.btnSplashSkip = finder.castView(view, R.id.btnSplashSkip, "field 'btnSplashSkip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layout_content, "field 'layoutContent'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.point_group, "field 'mPointGroup'");
    target.mPointGroup = finder.castView(view, R.id.point_group, "field 'mPointGroup'");
    view = finder.findRequiredView(source, R.id.white_point, "field 'mWhitePoint'");
    target.mWhitePoint = finder.castView(view, R.id.white_point, "field 'mWhitePoint'");
    view = finder.findRequiredView(source, R.id.start_pager_into, "field 'start_pager_into'");
    target.start_pager_into = finder.castView(view, R.id.start_pager_into, "field 'start_pager_into'");
  }

  /**
   * Only the fields are reset here; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.ivSpashGif = null;
    target.ivSpash = null;
    target.vdoViSpash = null;
    target.flSplashWebview = null;
    target.btnSplashSkip = null;
    target.layoutError = null;
    target.layoutContent = null;
    target.mViewPager = null;
    target.mPointGroup = null;
    target.mWhitePoint = null;
    target.start_pager_into = null;
  }
}
