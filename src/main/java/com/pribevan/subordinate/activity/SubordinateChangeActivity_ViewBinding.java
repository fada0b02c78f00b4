/*
 * The constructor fills the activity's xrv_data list and lv_loading view from source, and it fails
 * if either id is missing. unbind nulls both fields and the stored target, so a second unbind
 * throws. No listeners are set, so there is nothing else to release.
 */
package com.pribevan.subordinate.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.view.LoadingView;
import com.pribevan.xsb_news.R;

/** Binds the views of SubordinateChangeActivity (what ButterKnife would generate). */
public class SubordinateChangeActivity_ViewBinding implements Unbinder {
    private SubordinateChangeActivity target;

    @UiThread
    public SubordinateChangeActivity_ViewBinding(SubordinateChangeActivity target, View source) {
        this.target = target;
        target.xrv_data = Utils.findRequiredViewAsType(source, R.id.xrv_data, "field 'xrv_data'", RecyclerView.class);
        target.lv_loading = Utils.findRequiredViewAsType(source, R.id.lv_loading, "field 'lv_loading'", LoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local first lets the fields be cleared after this.target is
        // nulled.
        SubordinateChangeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.xrv_data = null;
        target.lv_loading = null;
    }
}
