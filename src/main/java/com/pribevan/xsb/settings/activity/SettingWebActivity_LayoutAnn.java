/*
 * Sets SettingWebActivity's content to the web view layout, then passes its titleView to
 * setTitleView, which needs the layout set first.
 */
package com.pribevan.xsb.settings.activity;

import android.view.View;

import com.pribevan.xsb.settings.R;

/**
 * Layout builder of SettingWebActivity: settings_activity_webview.
 */
public class SettingWebActivity_LayoutAnn {
    public View view;

    public SettingWebActivity_LayoutAnn(SettingWebActivity object) {
        object.setContentView(R.layout.settings_activity_webview);
        object.setTitleView(object.findViewById(R.id.titleView));
    }

    public View getView() {
        return view;
    }
}
