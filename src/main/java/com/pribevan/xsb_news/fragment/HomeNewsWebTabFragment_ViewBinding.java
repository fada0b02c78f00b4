/*
 * Assigns the progress bar and the web view of HomeNewsWebTabFragment from the given source view
 * at construction, and sets them back to null in unbind. The target field is kept only so that
 * unbind can reach the fragment and detect a repeated call.
 */
package com.pribevan.xsb_news.fragment;

import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.xsb_news.R;

/** Binds the views and clicks of HomeNewsWebTabFragment (what ButterKnife would generate). */
public class HomeNewsWebTabFragment_ViewBinding implements Unbinder {
    private HomeNewsWebTabFragment target;

    @UiThread
    public HomeNewsWebTabFragment_ViewBinding(final HomeNewsWebTabFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing or the view has another type.
        target.pb_load = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'pb_load'", ProgressBar.class);
        target.bwv_news_tab = Utils.findRequiredViewAsType(source, R.id.bwv_news_tab, "field 'bwv_news_tab'", BaseWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeNewsWebTabFragment target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.pb_load = null;
        target.bwv_news_tab = null;
    }
}
