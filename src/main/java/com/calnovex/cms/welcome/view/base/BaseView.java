package com.calnovex.cms.welcome.view.base;

/**
 * What every 1.1.4 screen shows while it loads data.
 */
public interface BaseView {
    void showLoading();

    void hideLoading();

    void showError(String msg);

    void showException(String msg);

    void showNetError();
}
