/*
 * Binds HomeWorkerNumFragment's recycler and frame layout fields by ID, failing if either view is
 * missing or has another type. It sets them to null on unbind, which throws IllegalStateException
 * if it is called a second time.
 */
package com.android.grrb.home.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.grrb.R;

public class HomeWorkerNumFragment_ViewBinding implements Unbinder {
  private HomeWorkerNumFragment target;

  public HomeWorkerNumFragment_ViewBinding(HomeWorkerNumFragment target, View source) {
    this.target = target;

    target.mWeMediaRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_wemedia, "field 'mWeMediaRecycler'", RecyclerView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.framelayout_workernum, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HomeWorkerNumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the check above catches any later unbind.
    this.target = null;

    target.mWeMediaRecycler = null;
    target.mFrameLayout = null;
  }
}
