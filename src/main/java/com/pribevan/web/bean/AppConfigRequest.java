package com.pribevan.web.bean;

/** Asks whether a page may use the JS SDK (tenant/jssdk/authority): the page's url. */
public class AppConfigRequest {
    public String url;
}
