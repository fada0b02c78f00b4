/*
 * Builds article-list request URLs and issues GET calls through a Retrofit client from
 * ApiGenerator. getInstance lazily creates the single instance with double-checked locking on a
 * volatile field. The two static URL builders need no instance.
 */
package com.calnovex.cms.home.model;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.network.api.ApiGenerator;
import com.calnovex.cms.core.network.api.BaseApiInterface;
import com.calnovex.cms.util.Loger;

import retrofit2.Call;

public class ApiNewsList {
    private static volatile ApiNewsList instance;

    private static BaseApiInterface baseApiInterface;

    private ApiNewsList() {

    }

    public static ApiNewsList getInstance() {
        if (instance == null) {
            synchronized (ApiNewsList.class) {
                if (instance == null) {
                    instance = new ApiNewsList();
                    baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                }
            }
        }
        return instance;
    }

    public Call getNewsList(String url) {
        // A fresh client is created on every call, replacing the one stored in getInstance.
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.simpleGetMethodHasHead(url);
    }

    /**
     * @param col_id       栏目ID
     * @param lastfileid   起始ID
     * @param limitnum     本次列表长度
     * @return 请求地址
     * @category 默认获取新闻列表接口
     */
    public static String getNewsListUrl(int col_id, int lastfileid, int limitnum) {
        String columnFileUrl = "http://203.0.113.10/api/getArticles?";
        StringBuffer urlSB = new StringBuffer();
        // Yields the base URL, the sid string resource as-is, then &cid, &lastFileID and
        // &rowNumber. Example: col_id 5, lastfileid 0 and limitnum 20 end in
        // &cid=5&lastFileID=0&rowNumber=20. No separator is added before the sid resource, so it
        // must carry its own key=value text.
        urlSB.append(columnFileUrl)
                .append(ReaderApplication.getInstace().getResources().getString(R.string.sid)).append("&cid=").append(col_id)
                .append("&lastFileID=").append(lastfileid).append("&rowNumber=").append(limitnum).append("");
        Loger.i("AAA","AAA:urlSB:"+urlSB);
        return urlSB.toString();
    }

    /**
     * @param col_id       栏目ID
     * @param lastfileid   起始ID
     * @param limitnum     本次列表长度
     * @return 请求地址
     * @category 获取首页推荐列表文章
     */
    public static String getNewsListUrl(int col_id, int lastfileid, boolean isRec, String devID, String uID, int limitnum) {
        String columnFileUrl = "http://203.0.113.10/api/getArticles?";
        StringBuffer urlSB = new StringBuffer();
        // Same layout plus &isRec, &dev and &uid. isRec prints as true or false, and a null devID
        // or uID appears as the text null because values are appended without encoding.
        urlSB.append(columnFileUrl)
                .append(ReaderApplication.getInstace().getResources().getString(R.string.sid)).append("&cid=").append(col_id)
                .append("&lastFileID=").append(lastfileid).append("&rowNumber=").append(limitnum).append("&isRec=")
                .append(isRec).append("&dev=").append(devID).append("&uid=").append(uID).append("");
        Loger.e("=====getNewsListUrl=====", urlSB.toString());
        return urlSB.toString();
    }
}
