package com.pribevan.xsb.settings.view;

import com.pribevan.mvp.view.IBaseView;

/**
 * The settings screen as its presenter sees it.
 */
public interface SettingsView extends IBaseView {
    void showCacheSize(String size);
}
