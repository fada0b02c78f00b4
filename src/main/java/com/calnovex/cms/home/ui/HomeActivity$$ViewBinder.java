/*
 * Binds HomeActivity's view fields and click handlers to the inflated layout for ButterKnife. bind
 * looks up each required view by id, casts it to the field's type and stores it on the target. Two
 * of the views also get click listeners that forward to the target's onClick. unbind clears the
 * same nine fields, so the activity stops holding those views.
 */
package com.calnovex.cms.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.grrb.news.R;
import com.calnovex.cms.view.CustomGridView;
import com.calnovex.cms.view.DragGridView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class HomeActivity$$ViewBinder<T extends com.calnovex.cms.home.ui.HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception that names the quoted description when the id is
    // missing, so every id here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = (MaterialProgressBar) finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, R.id.ll_home_bottom_navigation_bottom, "field 'llHomeBottomNavigationBottom'");
    target.llHomeBottomNavigationBottom = (LinearLayout) finder.castView(view, R.id.ll_home_bottom_navigation_bottom, "field 'llHomeBottomNavigationBottom'");
    // This view is both stored in a field and given a click listener, so its description names
    // both.
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = (LinearLayout) finder.castView(view, R.id.layout_error, "field 'layoutError'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a burst of taps reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_toolbar_container, "field 'layout_toolbar_container'");
    target.layout_toolbar_container = (LinearLayout) finder.castView(view, R.id.layout_toolbar_container, "field 'layout_toolbar_container'");
    view = finder.findRequiredView(source, R.id.container, "field 'layoutContainer'");
    target.layoutContainer = (FrameLayout) finder.castView(view, R.id.container, "field 'layoutContainer'");
    view = finder.findRequiredView(source, R.id.ll_column_custmer, "field 'popViewSubScribe'");
    // Stored without a cast because the field takes a plain View.
    target.popViewSubScribe = view;
    view = finder.findRequiredView(source, R.id.tv_column_complete, "field 'tvColumnComplete'");
    target.tvColumnComplete = (ImageView) finder.castView(view, R.id.tv_column_complete, "field 'tvColumnComplete'");
    view = finder.findRequiredView(source, R.id.custom_gridview_above, "field 'customGridviewAbove'");
    target.customGridviewAbove = (DragGridView) finder.castView(view, R.id.custom_gridview_above, "field 'customGridviewAbove'");
    view = finder.findRequiredView(source, R.id.custom_gridview_under, "field 'customGridviewUnder'");
    target.customGridviewUnder = (CustomGridView) finder.castView(view, R.id.custom_gridview_under, "field 'customGridviewUnder'");
    // This view is not kept in a field; only its click listener is set, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.img_score_rank, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.contentInitProgressbar = null;
    target.llHomeBottomNavigationBottom = null;
    target.layoutError = null;
    target.layout_toolbar_container = null;
    target.layoutContainer = null;
    target.popViewSubScribe = null;
    target.tvColumnComplete = null;
    target.customGridviewAbove = null;
    target.customGridviewUnder = null;
  }
}
