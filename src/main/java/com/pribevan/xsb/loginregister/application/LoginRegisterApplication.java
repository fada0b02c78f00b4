/*
 * Hands out the login module's Api, built on the first getApi call through CreateTaskFactory and
 * reused by every later call.
 */
package com.pribevan.xsb.loginregister.application;

import com.pribevan.xsb.loginregister.api.Api;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;

/**
 * The login module's holder: its api.
 */
public class LoginRegisterApplication {
    private static Api api;

    public static Api getApi() {
        if (api == null) api = CreateTaskFactory.createService(Api.class);
        return api;
    }
}
