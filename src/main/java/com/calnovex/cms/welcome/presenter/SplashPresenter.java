package com.calnovex.cms.welcome.presenter;

/**
 * The splash screen's logic: loads the app config.
 */
public interface SplashPresenter extends Presenter {
    void loadConfigData();
}
