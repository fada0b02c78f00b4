/*
 * Binds SettingActivity's two SettingView groups and its logout TextView when constructed, and
 * nulls them on unbind; the one-argument constructor looks in the window's decor view.
 */
package com.pribevan.xsb.settings.activity;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pribevan.xsb.settings.R;
import com.pribevan.xsb.settingview.SettingView;

/** ButterKnife binder of SettingActivity (its generated class): the bound views and click handlers. */
public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view is not of the requested type.
        target.mSettingView1 = Utils.findRequiredViewAsType(source, R.id.mSettingView1, "field 'mSettingView1'", SettingView.class);
        target.mSettingView2 = Utils.findRequiredViewAsType(source, R.id.mSettingView2, "field 'mSettingView2'", SettingView.class);
        target.mLogoutBtn = Utils.findRequiredViewAsType(source, R.id.mLogoutBtn, "field 'mLogoutBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mSettingView1 = null;
        target.mSettingView2 = null;
        target.mLogoutBtn = null;
    }
}
