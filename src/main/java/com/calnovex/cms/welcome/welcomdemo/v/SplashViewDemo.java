/*
 * Declares the callbacks a demo splash screen receives: loading shown or hidden, error and
 * exception messages, and the loaded ConfigResponse.
 */
package com.calnovex.cms.welcome.welcomdemo.v;

import com.calnovex.cms.welcome.beans.ConfigResponse;

/**
 * The demo splash screen.
 */
public interface SplashViewDemo {
    void ShowLoading();

    void HideLoading();

    void ShowError(String errMessage);

    void ShowException(String errMessage);

    Void ShowNextError();

    void loadSplashData(ConfigResponse configResponse);
}
