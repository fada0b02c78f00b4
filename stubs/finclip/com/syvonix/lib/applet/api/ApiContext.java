// Stand-in for the mini-program SDK's view of the running applet given to API modules.
package com.syvonix.lib.applet.api;

import com.syvonix.lib.applet.config.AppConfig;
import com.syvonix.lib.applet.main.FinAppContext;

public interface ApiContext {
    FinAppContext getAppContext();

    AppConfig getAppConfig();
}
