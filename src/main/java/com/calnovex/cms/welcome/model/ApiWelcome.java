/*
 * Builds the request URLs for the config and column endpoints and hands back unsent Retrofit calls
 * for config, columns and template download, which callers such as WelcomeService enqueue
 * themselves. A lazily created singleton holds one shared static API client, and each call method
 * rebuilds that client before using it.
 */
package com.calnovex.cms.welcome.model;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.network.api.ApiGenerator;
import com.calnovex.cms.core.network.api.BaseApiInterface;
import com.calnovex.cms.util.Loger;

import retrofit2.Call;

public class ApiWelcome {
    /**
     * Volatile so that a thread reading the field outside the lock sees a fully constructed
     * object, which double-checked locking in getInstance relies on.
     */
    private static volatile ApiWelcome instance;

    private static BaseApiInterface baseApiInterface;

    private ApiWelcome() {

    }

    /**
     * The outer check skips locking once the instance exists. The inner check stops two threads
     * that both passed the outer check from each building an instance and client.
     */
    public static ApiWelcome getInstance() {
        if (null == instance) {
            synchronized (ApiWelcome.class) {
                if (null == instance) {
                    instance = new ApiWelcome();
                    baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                }
            }
        }
        return instance;
    }

    public Call getWelcomAppCinfig(String url) {
        // Overwrites the shared static client with a fresh one from ApiGenerator before every
        // request.
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.simpleGetMethod(url);
    }

    public String getWelcomAppConfigUrl() {
        return "http://203.0.113.1/api/getConfig?"
                + ReaderApplication.getInstace().getResources().getString(R.string.sid);
    }

    public Call getAllColumns(String url) {
        Loger.i("getAllColumns", "-getAllColumns-:" + url);
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.simpleGetMethod(url);
    }

    public String getAllColumnUrl(String parentColumnId) {
        // The sid resource text is appended as-is after "?", then "&cid=" and the id, so id "12"
        // gives ...getColumns?<sid>&cid=12.
        String columnUrl = "http://203.0.113.1/api/getColumns?"
                + ReaderApplication.getInstace().getResources().getString(R.string.sid) + "&" + "cid" + "="
                + parentColumnId;
        Loger.e("columnUrl", columnUrl);
        return "http://203.0.113.1/api/getColumns?"
                + ReaderApplication.getInstace().getResources().getString(R.string.sid) + "&" + "cid" + "="
                + parentColumnId;
    }

    public Call downloadTemplateFile(String url, String filename) {
        Loger.e("dTemplateFileUrl:", "url: " + url);
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.downloadGetMethod(url);
    }

}
