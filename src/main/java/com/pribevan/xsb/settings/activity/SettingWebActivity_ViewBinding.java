/*
 * Assigns the five views that SettingWebActivity declares with @BindView by looking up their IDs
 * under a root view, and clears those fields again on unbind. findRequiredViewAsType fails if a
 * view is missing or of another type.
 */
package com.pribevan.xsb.settings.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.view.webview.BaseWebView;
import com.pribevan.xsb.settings.R;

public class SettingWebActivity_ViewBinding implements Unbinder {
    private SettingWebActivity target;

    @UiThread
    public SettingWebActivity_ViewBinding(SettingWebActivity target) {
        // Searches the activity's whole window through its decor view, so the content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingWebActivity_ViewBinding(SettingWebActivity target, View source) {
        this.target = target;
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", BaseWebView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
        target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
        target.tvLoad = Utils.findRequiredViewAsType(source, R.id.tvLoad, "field 'tvLoad'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingWebActivity target = this.target;
        // unbind works once: target is cleared first, so a second call throws instead of nulling
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.mProgressBar = null;
        target.group = null;
        target.tvError = null;
        target.tvLoad = null;
    }
}
