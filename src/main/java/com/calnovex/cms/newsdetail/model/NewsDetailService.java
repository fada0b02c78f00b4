/*
 * Fetches news article content over the network through ApiNewsDetail, keeps copies in ACache or
 * as per-article JavaScript files under the app's private files directory, and posts likes. The
 * two getNewsDetail variants return text through a CallBackListener and fall back to the cached
 * copy when the request fails. getNewsJsonFromServer first reports any existing local file. It
 * then downloads a fresh one unless that file's version is already marked as downloaded, and on
 * failure hands over to getArticalJsonData with the URL from getArticalJsonUrl. Network results
 * arrive asynchronously from Retrofit's enqueue, after the fetch methods have already called
 * onStart.
 */
package com.calnovex.cms.newsdetail.model;

import android.content.Context;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.common.FileUtils;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.util.Loger;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 新闻详情相关的服务
 */
public class NewsDetailService {

    /**
     * Shared cache for detail text and download-version markers; keys have the form
     * news_detail_<attId>_<newsId>, with _<articleVersion> appended for the markers.
     */
    public ACache mCache;

    /**
     * volatile so the double-checked locking in getInstance cannot hand another thread a partly
     * constructed instance.
     */
    private volatile static NewsDetailService instance;

    private NewsDetailService() {
        // Uses the application-wide context, so the cache is not tied to any Activity.
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    public static NewsDetailService getInstance() {

        // The outer check avoids locking once the instance exists; the inner check inside the lock
        // stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (NewsDetailService.class) {
                if (instance == null) {
                    instance = new NewsDetailService();
                }
            }
        }
        return instance;
    }
    /**
     * 获取新闻详情
     *
     * @param contentUrl
     * @param callBackListener
     * @return
     */
    public Call getNewsDetail(String contentUrl, int attId, int newsId,
                              final CallBackListener callBackListener) {

        if (callBackListener != null)
            callBackListener.onStart();

        String localDetail = mCache
                .getAsString("news_detail_" + attId + "_" + newsId);
        if (localDetail != null && !"".equals(localDetail)
                && !"null".equalsIgnoreCase(localDetail)) {
            if (callBackListener != null) {
            }
        }
        // getNewsDetailUrl puts only newsId into the query; attId only separates cache entries.
        Call call = ApiNewsDetail.getInstance().getNewsDetail(
                getNewsDetailUrl(contentUrl, attId, newsId));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()
                        && response.body() != null
                        && response.body().toString() != null) {

                    // Stores the text for 604800 seconds (7 × 24 × 3600, one week) under the key
                    // that onFailure reads back.
                    mCache.put("news_detail_" + attId + "_" + newsId,
                            response.body().toString(),
                            604800);
                    if (callBackListener != null) {
                        callBackListener.onSuccess(response.body().toString());
                    }
                } else {
                    if (callBackListener != null)
                        callBackListener.onFail("");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // On a transport failure any non-empty cached copy is delivered through onSuccess,
                // so the listener cannot tell it from fresh data; only an absent or empty entry
                // reaches onFail.
                String localDetail = mCache
                        .getAsString("news_detail_" + attId + "_" + newsId);
                if (callBackListener != null && localDetail != null&&localDetail.length()>0) {
                    callBackListener.onSuccess(localDetail);
                }else {
                    if (callBackListener != null)
                        callBackListener.onFail("");

                }


            }
        });
        return call;
    }

    public Call getNewsDetail(int attId, int newsId,
                              final CallBackListener callBackListener) {

        if (callBackListener != null)
            callBackListener.onStart();

        // When true, a result has already been delivered and the network callbacks stay silent, so
        // the listener hears at most one outcome.
        final boolean[] isCallBack = {false};
        String localDetail = "";
        if (localDetail != null && !"".equals(localDetail)
                && !"null".equalsIgnoreCase(localDetail)) {
            if (callBackListener != null) {
                isCallBack[0] = true;
                callBackListener.onSuccess(localDetail);
            }
        }
        // getNewsSimpleUrl takes newsId first and cid second, so attId is sent as the cid
        // parameter.
        Call call = ApiNewsDetail.getInstance().getNewsDetail(
                getNewsSimpleUrl(newsId, attId));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()
                        && response.body() != null
                        && response.body().toString() != null) {

                    // Same key as the other overload, so both variants read and write one cached
                    // entry per article.
                    mCache.put("news_detail_" + attId + "_" + newsId,
                            response.body().toString(),
                            604800);
                    if (callBackListener != null && isCallBack[0] == false) {
                        callBackListener.onSuccess(response.body().toString());
                    }
                } else {
                    if (callBackListener != null && isCallBack[0] == false)
                        callBackListener.onFail("");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Fallback to whatever text either overload cached within the last week.
                String localDetail = mCache
                        .getAsString("news_detail_" + attId + "_" + newsId);
                if (callBackListener != null && localDetail != null
                        && localDetail.length() > 0 && isCallBack[0] == false) {
                    callBackListener.onSuccess(localDetail);
                } else {
                    if (callBackListener != null && isCallBack[0] == false)
                        callBackListener.onFail("");

                }

            }
        });
        return call;
    }

    /**
     * 根据文件的下载地址从服务器获取新闻详情，保存到文件
     */

    public void getNewsJsonFromServer(String contentUrl, int attId, int newsId,
                                      String articleVersion,
                                      final CallBackListener callBackListener) {

        if (callBackListener != null)
            callBackListener.onStart();

        final boolean[] isCallBack = {false};
        // Local copy path is <private files dir>/<attId>/<newsId>_article.js; for attId 12 and
        // newsId 345 it ends in /12/345_article.js. Mode 0 passed to getDir is
        // Context.MODE_PRIVATE.
        String fileDir = ReaderApplication.getInstace()
                .getDir("files", 0).getPath()
                + "/"+attId+ "/"+newsId+"_article.js";

        File fileCache = new File(fileDir);
        // An existing file is reported at once, before the network answers, and the flag then
        // mutes this call's later callbacks.
        if (fileCache != null && fileCache.exists() && callBackListener != null) {
            isCallBack[0] = true;
            callBackListener.onSuccess(fileCache.getAbsolutePath());
        }
        //判断下该版本是否下载，没有则从服务器获取
        String hasDownThisVersion = mCache
                .getAsString("news_detail_" + attId + "_" + newsId + "_" + articleVersion);
        // The download is skipped only when a file was just reported and the cache holds "true"
        // for this exact articleVersion; a new version string, a missing file or an expired marker
        // each lead to a fetch.
        if (!(isCallBack[0] == true && "true".equalsIgnoreCase(hasDownThisVersion))) {
            Call<ResponseBody> call = ApiNewsDetail.getInstance().getNewsDetailFile(
                    contentUrl);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call,
                                       Response<ResponseBody> response) {
                    if (response != null && response.isSuccessful()) {
                        // Targets the same folder and file name that fileDir checked above.
                        String fileFouder = ReaderApplication.getInstace()
                                .getDir("files", 0).getPath()
                                + "/"+attId+"/";
                        File file = FileUtils.write2SDFromInputNoDelete(fileFouder,
                                newsId + "_article.js",
                                response.body().byteStream());
                        // Closed only after the write has consumed the body's stream.
                        response.body().close();
                        // The version marker and onSuccess happen only if nothing was reported
                        // earlier; when a cached file was already reported, this call goes to
                        // onFailure, which then does nothing because the flag is set.
                        if (file.exists() && callBackListener != null && isCallBack[0] == false) {
                            mCache.put("news_detail_" + attId + "_" + newsId + "_" + articleVersion, "true",
                                    604800);
                            callBackListener.onSuccess(file.getAbsolutePath());
                        } else {
                            // A file that does not exist after the write is routed into the same
                            // fallback as a transport failure.
                            onFailure(call, null);
                        }
                    } else {
                        // A non-success HTTP status also takes the fallback path.
                        onFailure(call, null);
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call,
                                      Throwable t) {
                    if (callBackListener != null && isCallBack[0] == false) {
                        // Falls back once to the article-JSON endpoint; getArticalJsonData calls
                        // onStart again and ends in onFail instead of falling back further.
                        NewsDetailService.this.getArticalJsonData(getArticalJsonUrl(newsId),attId, newsId,
                                articleVersion, callBackListener);
                    }
                }
            });
        }
    }

    /**
     * 根据文件的下载地址从服务器获取新闻详情，保存到文件
     */

    public void getArticalJsonData(String contentUrl, int attId, int newsId,
                                   String articleVersion,
                                   final CallBackListener callBackListener) {

        if (callBackListener != null)
            callBackListener.onStart();

        final boolean[] isCallBack = {false};
        String fileDir = ReaderApplication.getInstace()
                .getDir("files", 0).getPath()
                + "/"+attId+ "/"+newsId+"_article.js";

        File fileCache = new File(fileDir);
        if (fileCache != null && fileCache.exists() && callBackListener != null) {
            isCallBack[0] = true;
            callBackListener.onSuccess(fileCache.getAbsolutePath());
        }
        //判断下该版本是否下载，没有则从服务器获取
        String hasDownThisVersion = mCache
                .getAsString("news_detail_" + attId + "_" + newsId + "_" + articleVersion);
        if (!(isCallBack[0] == true && "true".equalsIgnoreCase(hasDownThisVersion))) {
            Call<ResponseBody> call = ApiNewsDetail.getInstance().getNewsDetailFile(
                    contentUrl);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call,
                                       Response<ResponseBody> response) {
                    if (response != null && response.isSuccessful()) {
                        String fileFouder = ReaderApplication.getInstace()
                                .getDir("files", 0).getPath()
                                + "/"+attId+"/";
                        File file = FileUtils.write2SDFromInputNoDelete(fileFouder,
                                newsId + "_article.js",
                                response.body().byteStream());
                        response.body().close();

                        // Reads the written file back only to log its path and content; the
                        // listener still receives the file path, not this string.
                        String articalString = FileUtils.readJS(new File(fileFouder+newsId + "_article.js"));
                        Loger.i("AAA-article.json","AAAA-AAAA-0:"+(fileFouder+newsId + "_article.js"));
                        Loger.i("AAA-article.json","AAAA-AAAA-articalString:"+articalString);

                        if (file.exists() && callBackListener != null && isCallBack[0] == false) {
                            mCache.put("news_detail_" + attId + "_" + newsId + "_" + articleVersion, "true",
                                    604800);
                            callBackListener.onSuccess(file.getAbsolutePath());
                        } else {
                            onFailure(call, null);
                        }
                    } else {
                        onFailure(call, null);
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call,
                                      Throwable t) {
                    if (callBackListener != null && isCallBack[0] == false) {
                        // Last step of the fallback chain, so the listener gets onFail with an
                        // empty string.
                        callBackListener.onFail("");
                    }
                }
            });
        }
    }

    /**
     * 获取新闻内容详情URL
     *
     * @return
     */
    public static String getArticalJsonUrl(int aid) {
        // For aid 345 the result is the fixed endpoint, then the sid string resource as the first
        // query text, then &aid=345; no parameter name is added before the resource, so it must
        // carry its own key=value form.
        String columnFileUrl = "http://203.0.113.10/api/getOSSArticle?"+ReaderApplication.getInstace().getResources().getString(R.string.sid);
        StringBuffer urlSB = new StringBuffer();
        urlSB.append(columnFileUrl).append("&aid=")
                .append(aid);
        return urlSB.toString();
    }

    /**
     * 获取新闻内容详情URL
     * @return
     */
    public static String getNewsDetailUrl(String pubServer, int parentColumnID,
                                          int newsId) {
        // No separator is inserted, so pubServer must end with a slash: a pubServer ending in
        // /api/ and newsId 345 give .../api/getArticleContent?articleId=345.
        String columnFileUrl = pubServer + "getArticleContent";
        StringBuffer urlSB = new StringBuffer();
        urlSB.append(columnFileUrl).append("?articleId=")
                .append(newsId);
        return urlSB.toString();
    }

    /**
     * 获取新闻内容详情URL
     *
     * @return
     */
    public static String getNewsSimpleUrl(int newsId, int cid) {
        // For newsId 345 and cid 12 the query ends in &aid=345&cid=12 after the sid resource.
        String columnFileUrl = "http://203.0.113.10/api/"+"getArticle?"+ReaderApplication.getInstace().getResources().getString(R.string.sid);
        StringBuffer urlSB = new StringBuffer();
        urlSB.append(columnFileUrl).append("&aid=")
                .append(newsId).append("&cid=").append(cid);
        return urlSB.toString();
    }

    public boolean createArticleJs(String sourceStr, Context context,
                                   String jsonName, Map<String, String> mapAddToContent, String cacheFolder) {
        String newsourceStr = null;
        JSONObject json = null;
        try {
            json = new JSONObject(sourceStr);
            // Every article starts with isAttention false. If sourceStr is not valid JSON, the
            // exception is printed and nothing is written.
            json.put("isAttention", false);
            newsourceStr = json.toString();
        } catch (JSONException e) {
           e.printStackTrace();
           return false;
        }
        // Wraps the JSON as a JavaScript assignment: input {"a":1} becomes var gArticleJson
        // ={"a":1,"isAttention":false}; because the key was added last.
        String articlesJs = "var gArticleJson =" + newsourceStr + ";";

        if (mapAddToContent != null) {
            Set<String> setKey = mapAddToContent.keySet();
            Iterator<String> it = setKey.iterator();
            while (it.hasNext()) {
                String key = it.next();
                String value = mapAddToContent.get(key);
                // For example, key title with value Hi appends var title="Hi"; and entries follow
                // the map's iteration order.
                articlesJs += "var " + key + "=" + JSONObject.quote(String.valueOf(value)) + ";";
            }
        }
        // The same script is written twice, once as jsonName under cacheFolder and once as
        // article.js in a fixed template folder; only the second write's result is returned.
        FileUtils.writeFile(context, cacheFolder, jsonName,
                articlesJs.getBytes(), FileUtils.getStorePlace());

        String folderName = "FounderReader" + File.separator
                + "localClientTemplate";
        boolean flag = FileUtils.writeFile(context, folderName, "article.js",
                articlesJs.getBytes(), FileUtils.getStorePlace());
        return flag;
    }

    /**
     * 点赞
     *
     * @return
     */
    public Call updataPrise(String userId, String theNewsID,
                            final CallBackListener callBackListener) {
        // Unlike the fetch methods, no onStart is sent; the POST fields come from getPriseHashMap.
        Call call = ApiNewsDetail.getInstance().getPriseDetail(
                getPriseUrl(), getPriseHashMap(userId, theNewsID));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Success needs a 2xx response with a body; anything else, including a transport
                // failure, ends in onFail with an empty string.
                if (response != null && response.isSuccessful()
                        && response.body() != null
                        && response.body().toString() != null) {
                    if (callBackListener != null) {
                        callBackListener.onSuccess(response.body().toString());
                    }
                } else {
                    if (callBackListener != null)
                        callBackListener.onFail("");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail("");
                }

            }
        });
        return call;
    }

    public String getPriseUrl() {
        return "http://203.0.113.10/api/event";
    }

    /**
     * POST fields for a like: the news id, fixed type 0 and eventType 1, the user id, and the site
     * id from ReaderApplication.
     */
    public HashMap getPriseHashMap(String userID, String theNewsID) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id", "" + theNewsID);
        map.put("type", "0");
        map.put("eventType", "1");
        map.put("userID", userID);
        map.put("siteID", String.valueOf(ReaderApplication.siteid));
        return map;
    }
}
