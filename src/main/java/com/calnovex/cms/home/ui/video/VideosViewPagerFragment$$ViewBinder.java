/*
 * Looks up the fragment's content pager, tab pager and error panel in the inflated view and stores
 * them in its fields; no click handlers are bound, and unbind resets the three fields to null.
 */
package com.calnovex.cms.home.ui.video;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.grrb.news.R;

public class VideosViewPagerFragment$$ViewBinder<T extends VideosViewPagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_videos, "field 'vpVideos'");
    target.vpVideos = (ViewPager) finder.castView(view, R.id.vp_videos, "field 'vpVideos'");
    view = finder.findRequiredView(source, R.id.tab_videos, "field 'tabVideos'");
    // Both ids are cast to ViewPager, so the layout's tab_videos view must be a ViewPager for this
    // cast to succeed.
    target.tabVideos = (ViewPager) finder.castView(view, R.id.tab_videos, "field 'tabVideos'");
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layout_error'");
    target.layout_error = (LinearLayout) finder.castView(view, R.id.layout_error, "field 'layout_error'");
  }

  @Override public void unbind(T target) {
    target.vpVideos = null;
    target.tabVideos = null;
    target.layout_error = null;
  }
}
