package com.pribevan.xsb.settings.application;

import com.core.network.BaseTask;
import com.pribevan.xsb.settings.api.Api;
import com.pribevan.xsb.settings.response.HomeMainTabResponse;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;

import java.util.Map;

/**
 * The settings module's holder: its api and the home tab requests.
 */
public class SettingsApplication {
    private static final SettingsApplication INSTANCE = new SettingsApplication();
    private static Api api;

    public static SettingsApplication getInstance() {
        return INSTANCE;
    }

    public static Api getApi() {
        if (api == null) api = CreateTaskFactory.createService(Api.class);
        return api;
    }

    /** The bottom tabs the user may start on, with the one chosen. */
    public BaseTask<RT<HomeMainTabResponse>> getHomeTabRequest() {
        return getApi().getAccountDefaultModuleIndex();
    }

    /** Saves (type 1, with the tab's url, url_type, index) or resets (type 2) the start tab. */
    public BaseTask<RT<BaseResponse>> getHomeTabSetRequest(Map<String, String> body) {
        return getApi().saveAccountDefaultModuleIndex(body);
    }
}
