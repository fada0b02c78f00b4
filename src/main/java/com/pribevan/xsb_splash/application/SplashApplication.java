/*
 * Creates the splash Api through CreateTaskFactory on the first getApi call and returns that same
 * instance afterwards. The method is synchronized, so simultaneous first calls create only one
 * instance.
 */
package com.pribevan.xsb_splash.application;

import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_splash.api.Api;

/**
 * Holder of the splash module's api.
 */
public final class SplashApplication {
    private static Api api;

    private SplashApplication() {
    }

    public static synchronized Api getApi() {
        if (api == null) api = CreateTaskFactory.createService(Api.class);
        return api;
    }
}
