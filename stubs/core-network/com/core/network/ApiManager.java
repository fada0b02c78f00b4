// Stand-in for the com.core.network HTTP library (not served): holds the app and the config its tasks run with.
package com.core.network;

import android.app.Application;

public final class ApiManager {
    private static Application application;
    private static ApiConfig config;

    private ApiManager() {
    }

    public static void init(Application app, ApiConfig.Builder builder) {
        application = app;
        config = builder.build();
    }

    public static Application getApplication() {
        return application;
    }

    public static ApiConfig getConfig() {
        if (config == null) config = ApiConfig.newBuilder().build();
        return config;
    }
}
