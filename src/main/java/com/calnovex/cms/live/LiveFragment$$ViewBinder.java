/*
 * Binds LiveFragment's ten annotated view fields to views found by id in its layout, and clears
 * them again. bind looks each id up in source through the Finder. findRequiredView fails when an
 * id is missing, and names the field in its message. unbind nulls every field so the fragment
 * stops holding the views. After unbind the fields must not be used until bind runs again.
 */
package com.calnovex.cms.live;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.grrb.news.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveFragment$$ViewBinder<T extends LiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    target.titleLine = view;
    view = finder.findRequiredView(source, R.id.live_line, "field 'liveLine'");
    target.liveLine = view;
    view = finder.findRequiredView(source, R.id.lookback_line, "field 'lookbackLine'");
    target.lookbackLine = view;
    view = finder.findRequiredView(source, R.id.round, "field 'mRoundNum'");
    // castView is used only where the field type is narrower than View (TextView, ViewFlipper,
    // RecyclerView, SmartRefreshLayout, NestedScrollView). Plain View fields are assigned
    // directly.
    target.mRoundNum = finder.castView(view, R.id.round, "field 'mRoundNum'");
    view = finder.findRequiredView(source, R.id.viewflipper, "field 'mViewFlipper'");
    target.mViewFlipper = finder.castView(view, R.id.viewflipper, "field 'mViewFlipper'");
    view = finder.findRequiredView(source, R.id.live_recycler, "field 'mLiveRecyclerView'");
    target.mLiveRecyclerView = finder.castView(view, R.id.live_recycler, "field 'mLiveRecyclerView'");
    view = finder.findRequiredView(source, R.id.lookback_recycler, "field 'mLookBackRecyclerView'");
    target.mLookBackRecyclerView = finder.castView(view, R.id.lookback_recycler, "field 'mLookBackRecyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mErrorLayout = view;
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scroll_view, "field 'mScrollView'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same ten fields that bind set, so the two lists must be kept in step when a
    // binding is added or removed.
    target.titleLine = null;
    target.liveLine = null;
    target.lookbackLine = null;
    target.mRoundNum = null;
    target.mViewFlipper = null;
    target.mLiveRecyclerView = null;
    target.mLookBackRecyclerView = null;
    target.refreshLayout = null;
    target.mErrorLayout = null;
    target.mScrollView = null;
  }
}
