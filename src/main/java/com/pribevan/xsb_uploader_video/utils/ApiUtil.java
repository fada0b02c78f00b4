/*
 * Creates the Api service through CreateTaskFactory on the first call of api() and returns that
 * same instance on later calls.
 */
package com.pribevan.xsb_uploader_video.utils;

import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_uploader_video.Service.Api;

/**
 * The audio and video upload api.
 */
public class ApiUtil {
    private static Api api;

    public static Api api() {
        if (api == null) api = CreateTaskFactory.createService(Api.class);
        return api;
    }
}
