package com.calnovex.cms.welcome.welcomdemo.p;

import com.calnovex.cms.welcome.presenter.SplashPresenter;

/**
 * The demo splash logic.
 */
public interface SplashPersenterDemo extends SplashPresenter {
}
