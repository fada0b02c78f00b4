/*
 * Binds the refresh layout, list and publish text views from the fragment's layout into its
 * fields, and sets those fields back to null on unbind.
 */
package com.android.grrb.video;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.grrb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class NormalVideoFragment_ViewBinding implements Unbinder {
  private NormalVideoFragment target;

  public NormalVideoFragment_ViewBinding(NormalVideoFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a layout that lacks one of these ids, or holds a view of another
    // type there, fails at this point.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mTextPublish = Utils.findRequiredViewAsType(source, R.id.text_publish, "field 'mTextPublish'", TextView.class);
  }

  @Override
  public void unbind() {
    NormalVideoFragment target = this.target;
    // A second unbind throws, because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecycler = null;
    target.mTextPublish = null;
  }
}
