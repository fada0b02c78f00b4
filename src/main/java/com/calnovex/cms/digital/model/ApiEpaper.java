/*
 * Builds the request URLs for the e-paper endpoints and hands them to a shared BaseApiInterface
 * client as Retrofit calls, without enqueuing them. The static client and base URL are set when
 * getInstance first creates the singleton, and each query method creates the client again if it is
 * null. Card activation and card lookup instead build a new client on each call against a separate
 * host, and post form parameters to a relative path.
 */
package com.calnovex.cms.digital.model;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.network.api.ApiGenerator;
import com.calnovex.cms.core.network.api.BaseApiInterface;

import java.util.HashMap;

import retrofit2.Call;

public class ApiEpaper {
    private static BaseApiInterface baseApiInterface;
    private static String baseUrl;

    private static volatile ApiEpaper instance;

    /**
     * Double-checked locking on the volatile instance. The static client and baseUrl are filled
     * only inside the block that first creates the instance, so the URL builders below need
     * getInstance to have run once.
     */
    public static ApiEpaper getInstance() {
        if (instance == null) {
            synchronized (ApiEpaper.class) {
                if (instance == null) {
                    instance = new ApiEpaper();
                    baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                    baseUrl = "http://203.0.113.10/api/";
                }
            }
        }
        return instance;
    }

    public Call getEpaperList() {
        // The sid resource string is appended straight after "?", so it must hold the whole first
        // query pair itself.
        String url = baseUrl + "getPapers?" + ReaderApplication.getInstace().getResources().getString(R.string.sid);
        // Creates the shared client again if it is null; each query method below repeats this
        // check.
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        }
        return baseApiInterface.simpleGetMethod(url);
    }

    public Call getPerEpaperList(String id, String type) {

        // For example, getPerEpaperList("12", "1") yields baseUrl + "getPaperDates?" + sid +
        // "&cid=12&type=1"; the id and type are appended as given, with no encoding.
        String url = baseUrl + "getPaperDates?" + ReaderApplication.getInstace().getResources().getString(R.string.sid)
                + "&cid=" + id
                + "&type=" + type;
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        }
        return baseApiInterface.simpleGetMethod(url);
    }

    public Call getVideo(String params) {
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        }
        // Passes params to the client's getVideo method unchanged; no URL is built here.
        return baseApiInterface.getVideo(params);
    }

    public Call getPerEpaperLayout(String id, String date) {

        String url = baseUrl + "getLayouts?" + ReaderApplication.getInstace().getResources().getString(R.string.sid)
                + "&cid=" + id
                + "&date=" + date;
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        }
        return baseApiInterface.simpleGetMethod(url);
    }

    public Call getPerList(String id, String date) {
        String url = baseUrl + "getPaperArticles?" + ReaderApplication.getInstace().getResources().getString(R.string.sid)
                + "&cid=" + id
                + "&date=" + date;
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        }
        return baseApiInterface.simpleGetMethod(url);
    }

    public Call getPaperArticle(String id) {
        // Unlike the other builders, this one writes "sid=" itself and reads the post_sid
        // resource, so that resource holds only the value.
        String url = baseUrl + "getPaperArticle?sid=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid)
                + "&aid=" + id;
        if (baseApiInterface == null) {
            baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        }
        return baseApiInterface.simpleGetMethod(url);
    }

    public Call activateEpaperCardNum(String uid, String pcno) {

        String customerUrl = "http://203.0.113.20:8099/";
        HashMap<String, String> params = new HashMap();
        params.put("uid", uid);
        params.put("pcno", pcno);

        // This local variable shadows the static field, so the shared client is left untouched,
        // and each activation builds its own client for customerUrl.
        BaseApiInterface baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class, customerUrl);

        return baseApiInterface.customPostMethodNoHead("amuc/api/pcard/activate", params);
    }


    public Call getCurPCard(String uid) {

        String customerUrl = "http://203.0.113.20:8099/";
        HashMap<String, String> params = new HashMap();
        params.put("uid", uid);

        HashMap<String, String> headMap = new HashMap();
        headMap.put("Content-Type", "application/x-www-form-urlencoded");

        // Same host as activation, but this client is also given a form-urlencoded Content-Type
        // header through the header map.
        BaseApiInterface baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class, customerUrl, headMap, null);

        return baseApiInterface.customPostMethodNoHead("amuc/api/pcard/getCurPCard", params);
    }

}
