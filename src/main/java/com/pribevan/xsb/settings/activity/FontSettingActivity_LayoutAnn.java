/*
 * Sets FontSettingActivity's content to the font settings layout, then passes its titleView to
 * setTitleView, which needs the layout set first to find that view.
 */
package com.pribevan.xsb.settings.activity;

import android.view.View;

import com.pribevan.xsb.settings.R;

/**
 * Layout builder of FontSettingActivity: settings_activity_font_setting.
 */
public class FontSettingActivity_LayoutAnn {
    public View view;

    public FontSettingActivity_LayoutAnn(FontSettingActivity object) {
        object.setContentView(R.layout.settings_activity_font_setting);
        object.setTitleView(object.findViewById(R.id.titleView));
    }

    public View getView() {
        return view;
    }
}
