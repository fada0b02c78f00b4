package com.calnovex.cms.welcome.view;

import com.calnovex.cms.welcome.beans.ConfigResponse;
import com.calnovex.cms.welcome.view.base.BaseView;

/**
 * The splash screen: shows the config's welcome ad.
 */
public interface SplashView extends BaseView {
    void loadSplashData(ConfigResponse configResponse);
}
