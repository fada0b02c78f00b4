/*
 * Binds ActiveFragment's refreshLayout and mRecycler fields to views found by ID in the source
 * view, failing if either is missing or has the wrong type. unbind clears both fields again.
 */
package com.android.grrb.active.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.grrb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActiveFragment_ViewBinding implements Unbinder {
  private ActiveFragment target;

  public ActiveFragment_ViewBinding(ActiveFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActiveFragment target = this.target;
    // Only one unbind is allowed: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecycler = null;
  }
}
