/*
 * On construction, looks up six views by id in the given source view and assigns them to the
 * activity's fields; unbind sets those fields back to null. Each lookup is optional, so an id
 * missing from the layout leaves its field null instead of failing. A view of the wrong class
 * makes the lookup throw.
 */
package com.pribevan.web;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.pribevan.view.LoadingView;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.xsb_news.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/** Binds the views of BaseWebActivity (what ButterKnife would generate). */
public class BaseWebActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. Null means the binding has already been
     * released.
     */
    private BaseWebActivity target;

    /**
     * Runs on the main thread, once the source view that holds these ids exists.
     */
    @UiThread
    public BaseWebActivity_ViewBinding(BaseWebActivity target, View source) {
        this.target = target;
        target.bwv_news_tab = Utils.findOptionalViewAsType(source, R.id.bwv_news_tab, "field 'bwv_news_tab'", BaseWebView.class);
        target.flWebParent = Utils.findOptionalViewAsType(source, R.id.flWebParent, "field 'flWebParent'", ViewGroup.class);
        target.lv_loading = Utils.findOptionalViewAsType(source, R.id.lv_loading, "field 'lv_loading'", LoadingView.class);
        target.pb_load = Utils.findOptionalViewAsType(source, R.id.pb_load, "field 'pb_load'", ProgressBar.class);
        target.tv_webError = Utils.findOptionalViewAsType(source, R.id.tv_webError, "field 'tv_webError'", TextView.class);
        target.ll_webContent = Utils.findOptionalViewAsType(source, R.id.ll_webContent, "field 'll_webContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseWebActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.bwv_news_tab = null;
        target.flWebParent = null;
        target.lv_loading = null;
        target.pb_load = null;
        target.tv_webError = null;
        target.ll_webContent = null;
    }
}
