package com.pribevan.xsb_core_net.network;

import com.core.network.option.UrlTransform;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

/**
 * Puts the application's base url before an api path.
 */
public class AppUrlTransform implements UrlTransform {
    @Override
    public String onUrlTransform(String url) {
        return XSBCoreApplication.getInstance().getBaseUrl() + url;
    }
}
