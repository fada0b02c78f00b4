/*
 * Creates the image upload Api through CreateTaskFactory on the first getApi call and reuses it
 * afterwards.
 */
package com.pribevan.xsb_uploader_image.utils;

import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_uploader_image.Service.Api;

/**
 * The image upload api.
 */
public class ApiUtil {
    private static Api api;

    public static Api getApi() {
        if (api == null) api = CreateTaskFactory.createService(Api.class);
        return api;
    }
}
