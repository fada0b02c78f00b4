/*
 * Drives an article detail screen: start reads the cached template flag and config, derives the
 * template file name for WelcomeService's check, then loads the article. loadNewsDetail takes one
 * of two paths: a request by column and news ID, or, when a content URL is set, a download whose
 * text is saved as article.js in the local template folder, read back and stripped of its variable
 * prefix. loadContentTemplate downloads a template, records that in the cache and reloads the
 * article. Every callback checks the view first, and detachView clears it and cancels stored
 * calls, so results arriving after detach are dropped.
 */
package com.calnovex.cms.newsdetail.p;

import android.util.Log;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.common.FileUtils;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.newsdetail.bean.ArticalStatCountBean;
import com.calnovex.cms.newsdetail.bean.NewsDetailResponse;
import com.calnovex.cms.newsdetail.model.NewsDetailService;
import com.calnovex.cms.newsdetail.v.INewsDetailView;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.welcome.beans.ConfigResponse;
import com.calnovex.cms.welcome.model.WelcomeService;

import java.io.File;

import retrofit2.Call;

public class NewsDetailPresenter implements INewsDetailPresenter {

    private INewsDetailView newsDetailView;
    /**
     * Kept so detachView can cancel them; templateCall is set by loadContentTemplate.
     */
    private Call detailCall, templateCall;

    /**
     * Filled in start from the cache key "newsTemplateDown"; loadContentTemplate writes "true"
     * under that same key after a download.
     */
    private String isTemplateDown;
    /**
     * Picks the loading path: null, empty or the text "null" in any case sends loadNewsDetail to
     * the request by column and news ID.
     */
    public String contentUrl;
    private int columnID;
    public int newsID;
    private String articleVersion;
    boolean isDownContentUrl = false;

    public NewsDetailPresenter() {
    }

    public NewsDetailPresenter(int columnID, int newsID, String contentUrl, String articleVersion) {
        this.columnID = columnID;
        this.newsID = newsID;
        this.contentUrl = contentUrl;
        this.articleVersion = articleVersion;
    }

    @Override
    public void start() {
        // The config is read from the same WelcomeService cache that stores the template flag.
        isTemplateDown = WelcomeService.getInstance().mCache.getAsString("newsTemplateDown");
        //配置文件
        String configResult = WelcomeService.getInstance().mCache.getAsString("cache_config");
        ConfigResponse configResponse = null;
        // With no cached config, configResponse stays null and newName stays empty.
        if (configResult != null) {
            configResponse = ConfigResponse.objectFromData(configResult);
        }
        String newName = "";
        if (configResponse != null) {
            String url = configResponse.templateUrl;
            // The name is the text after the last slash, e.g. "a/b/tpl.zip" gives "tpl.zip"; with
            // no slash, lastIndexOf returns -1 and the whole URL is kept.
            if (url != null && url.length() > 1) {
                newName = (String) url.subSequence(url.lastIndexOf("/") + 1, url.length());
            }
        }

        // Runs even when newName is empty, and its result is not used here; the article loads
        // either way.
        WelcomeService.getInstance().isNewTemplateAndExists(newName);
        loadNewsDetail();

    }

    @Override
    public void setView(INewsDetailView v) {
        newsDetailView = v;
    }

    @Override
    public void detachView() {
        if (newsDetailView != null) {
            newsDetailView = null;
        }
        // Only calls that were started are cancelled; a created but never run call is left alone.
        if (detailCall != null && detailCall.isExecuted()) {
            detailCall.cancel();
        }
        if (templateCall != null && templateCall.isExecuted()) {
            templateCall.cancel();
        }

    }


    /**
     * Builds the name from both IDs, e.g. attId 3 and newsId 17 give "attId_3_newsId_17".
     */
    public String getNewsFileName(int attId, int newsId) {
        StringBuffer nameBuffer = new StringBuffer();
        nameBuffer.append("attId_").
                append(attId).
                append("_newsId_").
                append(newsId);
        return nameBuffer.toString();
    }

    /**
     * [获取新闻详情]
     */

    public void loadNewsDetail() {
        // Also treats the text "null" as no URL, so a serialized null does not become a download
        // target.
        if (contentUrl == null || "".equals(contentUrl) || "null".equalsIgnoreCase(contentUrl)) {
            NewsDetailService.getInstance().getNewsDetail(columnID, newsID, new CallBackListener<String>() {

                @Override
                public void onStart() {
                    if (newsDetailView != null) {
                        newsDetailView.setLoading(true);
                        newsDetailView.showError(false, null);
                    }
                    Loger.i("loadNewsDetail", "-loadNewsDetail-onStart");

                }

                @Override
                public void onSuccess(String result) {
                    // Parsing only checks that the text is valid; the view receives the raw result
                    // string, not the parsed object.
                    NewsDetailResponse newsDetailResponse = NewsDetailResponse.objectFromData(result);
                    if (newsDetailView != null) {
                        if (newsDetailResponse != null) {
                            newsDetailView.refreshView(result);
                        } else {
                            // Calling onFail directly reuses the same error display as a network
                            // failure.
                            onFail(result);
                        }
                    }
                }

                @Override
                public void onFail(String result) {
                    if (newsDetailView != null) {
                        newsDetailView.setLoading(false);
                        newsDetailView.showError(true, null);
                        newsDetailView.showContentLayout(false);

                    }
                }

            });
        } else {
            NewsDetailService.getInstance().getNewsJsonFromServer(contentUrl, columnID, newsID, articleVersion, new CallBackListener<String>() {

                @Override
                public void onStart() {
                    if (newsDetailView != null) {
                        newsDetailView.setLoading(true);
                        newsDetailView.showError(false, null);
                    }

                }

                @Override
                public void onSuccess(String result) {
                    // Builds the path of the local template folder under the app's files
                    // directory; article.js inside it is overwritten for every article.
                    String folderName = ReaderApplication.getInstace().getFilesDir() + File.separator + "FounderReader" + File.separator + "localClientTemplate";
                    Loger.e("folderName: ", folderName + "/article.js");
                    try {
                        boolean isDelete;
                        File file;
                        file = new File(folderName + "/article.js");
                        // The old file is removed first so the copy writes fresh content; a
                        // missing file or a failed delete is ignored.
                        isDelete = file.delete();
                        Loger.e("onSuccess: ", isDelete + "");
                    } catch (Exception e) {
                    }
                    // The copy's boolean result decides between parsing the saved file and showing
                    // the error state.
                    boolean isSuccess = FileUtils.copyFile(result, folderName + "/article.js", true);
                    if (isSuccess) {
                        Loger.i("AAA-article.json", "AAAA-article.json:" + result);
                        Loger.i("AAA-article.json", "AAAA-AAAA-1:" + result);
                        String articalString = FileUtils.readJS(new File(folderName + "/article.js"));
                        String articlePrefix = "var gArticleJson = ";
                        NewsDetailResponse newsDetailResponse = null;
                        if (!StringUtils.isBlank(articalString)) {
                            Loger.i("AAA-article.json", "AAAA-article-articalString-0:" + articalString);
                            // Removing the prefix turns "var gArticleJson = {...}" into "{...}",
                            // and trim drops surrounding whitespace before parsing.
                            articalString = articalString.replace(articlePrefix, "");

                            Loger.i("AAA-article.json", "AAAA-article-articalString-1:" + articalString);
                            newsDetailResponse = NewsDetailResponse.objectFromData(articalString.trim());

                        }
                        if (newsDetailView != null) {
                            if (newsDetailResponse != null) {
                                // the view reads the article's JSON text (its fields go into the page)
                                newsDetailView.refreshView(articalString.trim());
                            } else {
                                // An empty or unparseable file gets the same error handling as a
                                // failed download.
                                onFail("");
                            }
                        }
                    } else {
                        onFail("");
                    }

                }

                @Override
                public void onFail(String result) {
                    if (newsDetailView != null) {
                        newsDetailView.setLoading(false);
                        newsDetailView.showError(true, null);
                        newsDetailView.showContentLayout(false);

                    }
                }

            });
        }
    }

    /**
     * Fetches a template and, on success, reloads the article so it renders with the new template.
     */
    public void loadContentTemplate(String templateUrl) {
        //正在下载模板
        Loger.e("NewsDetailPresenter", "准备下载模板");
        templateCall = WelcomeService.getInstance().downloadTemplateFile(templateUrl, new CallBackListener() {

            @Override
            public void onStart() {
                if (newsDetailView != null) {
                    newsDetailView.setLoading(true);
                    newsDetailView.showError(false, null);
                }

            }

            @Override
            public void onSuccess(Object result) {
                Loger.e("NewsDetailPresenter", "下载模板成功");
                // Records the download before reloading, so later start calls read "true" from the
                // cache.
                WelcomeService.getInstance().mCache.put("newsTemplateDown", "true");
                loadNewsDetail();

            }

            @Override
            public void onFail(Object result) {
                if (newsDetailView != null) {
                    // A failed template download shows a toast in addition to the error state used
                    // by the article loaders.
                    newsDetailView.showToast(ReaderApplication.getInstace().getResources().getString(R.string.template_down_fail));
                    newsDetailView.setLoading(false);
                    newsDetailView.showError(true, null);
                    newsDetailView.showContentLayout(false);
                }

            }
        });
    }

    /**
     * 获取当前文章的统计数据
     *
     * @param aid 文章的aid
     */
    public void getArticleStatCount(String aid) {
        // The returned call is not stored, so only the view null checks below stop late results
        // from reaching a detached view.
        BaseService.getInstance().simpleGetRequest(getArticleStatCountUrl(aid), new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // A blank result is ignored: the view gets neither data nor null.
                if (!StringUtils.isBlank(result)) {
                    if (newsDetailView != null) {
                        ArticalStatCountBean articalStatCountBean = ArticalStatCountBean.objectFromData(result);
                        newsDetailView.getArticleStatCount(articalStatCountBean);
                        Log.e("articalStatCountBean",articalStatCountBean.toString());
                    }
                }
            }

            @Override
            public void onFail(String result) {
                if (newsDetailView != null) {
                    // On failure the view receives null instead of counts.
                    newsDetailView.getArticleStatCount(null);
                }
            }
        });
    }

    /**
     * 获取当前文章的统计数据 Url
     *
     * @param aid 文章的aid
     */
    private String getArticleStatCountUrl(String aid) {
        // The sid string resource is placed right after "?", followed by the aid parameter.
        return "http://203.0.113.10/api/getArticleStat?" + ReaderApplication.getInstace().getResources().getString(R.string.sid) +
                "&aid=" + aid;
    }
}
