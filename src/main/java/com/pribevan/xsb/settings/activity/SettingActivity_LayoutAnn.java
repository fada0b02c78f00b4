/*
 * Sets SettingActivity's content to the settings layout, then passes its titleView to
 * setTitleView, which needs the layout set first to find that view.
 */
package com.pribevan.xsb.settings.activity;

import android.view.View;

import com.pribevan.xsb.settings.R;

/**
 * Layout builder of SettingActivity: settings_activity_setting.
 */
public class SettingActivity_LayoutAnn {
    public View view;

    public SettingActivity_LayoutAnn(SettingActivity object) {
        object.setContentView(R.layout.settings_activity_setting);
        object.setTitleView(object.findViewById(R.id.titleView));
    }

    public View getView() {
        return view;
    }
}
