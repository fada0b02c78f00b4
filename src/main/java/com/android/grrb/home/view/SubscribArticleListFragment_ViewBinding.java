/*
 * Links the fragment's four view fields to views in its inflated layout, and clears them again.
 * The constructor looks up each view by id in source and uses the quoted field name in the error
 * if a view is missing or has the wrong type. unbind nulls every field and drops target, so a
 * second call throws IllegalStateException.
 */
package com.android.grrb.home.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.grrb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SubscribArticleListFragment_ViewBinding implements Unbinder {
  private SubscribArticleListFragment target;

  public SubscribArticleListFragment_ViewBinding(SubscribArticleListFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    // No type check is needed here because the field is declared as a plain View.
    target.mLayoutNotLogin = Utils.findRequiredView(source, R.id.layout_not_login, "field 'mLayoutNotLogin'");
    target.mTextTip = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTextTip'", TextView.class);
  }

  @Override
  public void unbind() {
    SubscribArticleListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecycler = null;
    target.mLayoutNotLogin = null;
    target.mTextTip = null;
  }
}
