/*
 * Builds the request URLs for the splash configuration and the column list, and hands out Retrofit
 * calls for them through a lazily created singleton. Each call method makes a new BaseApiInterface
 * client from ApiGenerator and stores it in the shared static field, then issues a GET for the URL
 * it is given. The caller enqueues or executes the returned Call itself. The URL helpers read the
 * sid string resource through the application instance, so that instance must exist before they
 * run.
 */
package com.calnovex.cms.welcome.welcomdemo.m;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.network.api.ApiGenerator;
import com.calnovex.cms.core.network.api.BaseApiInterface;

import retrofit2.Call;

/**
 * 启动页
 */
public class ApiWelcomDome {


    /**
     * Volatile so the double-checked locking in getInstance never lets another thread see a
     * half-constructed instance.
     */
    public volatile static ApiWelcomDome apiWelcomDome;
    public static BaseApiInterface baseApiInterface;


    private ApiWelcomDome() {

    }


    /**
     * 创建实例
     *
     * @return
     */
    public static ApiWelcomDome getInstance() {
        if (apiWelcomDome == null) {
            synchronized (ApiWelcomDome.class) {
                if (apiWelcomDome == null) {
                    apiWelcomDome = new ApiWelcomDome();
                    // The client is created together with the singleton, but each call method
                    // below replaces it with a new one.
                    baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                }
            }
        }
        return apiWelcomDome;
    }

    /**
     * API地址
     *
     * @return Url
     */

    public String getUrlConfig() {
        // sid follows the "?", so it must be in key=value form.
        return "http://203.0.113.10/api/getConfig?"
                + ReaderApplication.getInstace().getResources().getString(R.string.sid);
    }

    public Call getWelcomConfigUrl(String url){
         //创建API
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        // Nothing is sent yet; the request runs only when the caller enqueues or executes this
        // Call.
        return  baseApiInterface.simpleGetMethod(url);
    }


   //------------------------------------获取所有栏目
    /**
     * API
     *
     * @return
     */
    public Call getAllColumns(String url) {
        //创建API
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.simpleGetMethod(url);
    }


    /**
     * 获取栏目数据
     *
     * @param parentColumnId
     * @return
     */
    public String getAllColumnUrl(String parentColumnId) {
        // The sid resource sits right after the "?" and the column id follows as cid, so a
        // parentColumnId of "12" ends the URL with "&cid=12".
        return "http://203.0.113.10/api/getColumns?"
                + ReaderApplication.getInstace().getResources().getString(R.string.sid)
                + "&cid=" + parentColumnId;
    }

    //----下载文件
    /**
     * 下载
     * @param url
     * @param filename
     * @return
     */
    public Call downloadTemplateFile(String url, String filename) {
        //创建API
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);

        return baseApiInterface.downloadGetMethod(
                    url

                );
    }





}
