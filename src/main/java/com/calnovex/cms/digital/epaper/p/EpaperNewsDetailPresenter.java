/*
 * Shows one e-paper article. start decides whether the local content template is current: when the
 * cached "newsTemplateDown" flag is "true" and the template named by the configured templateUrl
 * exists, it fetches the article at once; otherwise it downloads the template first and fetches
 * the article in that download's success callback. The fetched article is copied over article.js
 * in the local template folder, read back, stripped of its JavaScript prefix, parsed into a
 * NewsDetailResponse and passed to the view. Every callback checks the view that setView stores,
 * so detachView can drop it while a request is still running. Article statistics are fetched by a
 * separate request.
 */
package com.calnovex.cms.digital.epaper.p;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.common.FileUtils;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.newsdetail.bean.ArticalStatCountBean;
import com.calnovex.cms.newsdetail.bean.NewsDetailResponse;
import com.calnovex.cms.newsdetail.model.NewsDetailService;
import com.calnovex.cms.newsdetail.p.INewsDetailPresenter;
import com.calnovex.cms.newsdetail.v.INewsDetailView;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.welcome.beans.ConfigResponse;
import com.calnovex.cms.welcome.model.WelcomeService;

import java.io.File;

import retrofit2.Call;

public class EpaperNewsDetailPresenter implements INewsDetailPresenter {
    private INewsDetailView newsDetailView;
    /**
     * The column id, news id, content URL and article version are passed unchanged to
     * getNewsJsonFromServer.
     */
    private int columnID;
    private int newsID;
    private String contentUrl;
    private String articleVersion;

    private Call detailCall;
    /**
     * Holds the last value read from the "newsTemplateDown" cache entry in start.
     */
    private String isTemplateDown;
    /**
     * Set by loadContentTemplate so that detachView can cancel a template download that is still
     * running.
     */
    private Call templateCall;

    @SuppressWarnings("unused")
    private EpaperNewsDetailPresenter() {
    }

    /**
     * A presenter must be built with this constructor, because the no-argument one is private.
     */
    public EpaperNewsDetailPresenter(int columnID, int newsID, String contentUrl, String articleVersion) {
        this.columnID = columnID;
        this.newsID = newsID;
        this.contentUrl = contentUrl;
        this.articleVersion = articleVersion;
    }

    @Override
    public void start() {
        // The app config JSON is cached under "cache_config". When it is absent, configResponse
        // stays null and start ends in the error state.
        String result = WelcomeService.getInstance().mCache.getAsString("cache_config");

        ConfigResponse configResponse = null;
        if (result != null) {
            configResponse = ConfigResponse.objectFromData(result);
        }
        String name = "";
        String url = "";
        if (configResponse != null) {
            url = configResponse.templateUrl;
        }
        // Takes the last path segment as the template name. For example, "a/b/tpl.zip" gives
        // "tpl.zip", and a URL with no '/' gives the whole string because lastIndexOf returns -1.
        // Null, empty and one-character URLs leave the name empty.
        if (url != null && url.length() > 1) {
            name = (String) url.subSequence(url.lastIndexOf("/") + 1, url.length());
        }

        boolean isUpdate = false;
        // A download is needed whenever the named template is not reported as the new one already
        // present locally.
        if (!WelcomeService.getInstance().isNewTemplateAndExists(name)) {
            isUpdate = true;
        }

        isTemplateDown = WelcomeService.getInstance().mCache.getAsString("newsTemplateDown");
        // The comparison ignores case. Without a config there is no template URL to download from,
        // so the view shows the error layout instead.
        if ("true".equalsIgnoreCase(isTemplateDown) && !isUpdate) {
            loadNewsDetail();
        } else {
            if (configResponse != null) {
                loadContentTemplate(configResponse.templateUrl);
            } else {
                if (newsDetailView != null) {
                    newsDetailView.setLoading(false);
                    newsDetailView.showError(true, null);
                    newsDetailView.showContentLayout(false);
                }
            }
        }
    }

    public void loadNewsDetail() {
        // The callback receives onStart first, then either onSuccess or onFail. onSuccess itself
        // calls onFail when the copy fails, so both failure paths share the same error UI.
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
                // The template folder sits under the app's internal files directory. article.js is
                // rewritten there on each successful fetch.
                String folderName = ReaderApplication.getInstace().getFilesDir() + File.separator + "FounderReader" + File.separator + "localClientTemplate";
                Loger.e("folderName: ", folderName + "/article.js");
                try {
                    File delteFile = new File(folderName + "/article.js");
                    // The delete result is only logged. If there was no old file, it is false and
                    // the copy still goes ahead.
                    boolean isDelete = delteFile.delete();
                    Loger.e("onSuccess: ", isDelete + "");
                } catch (Exception e) {
                }

                // The result string is used as the copy source, and the destination is the
                // template's article.js.
                boolean isSuccess = FileUtils.copyFile(result, folderName + "/article.js", true);
                if (isSuccess) {
                    Loger.i("AAA-article.json", "AAAA-article.json:" + result);
                    String articalString = FileUtils.readJS(new File(folderName + "/article.js"));
                    String stuffstart = "var gArticleJson = ";
                    NewsDetailResponse newsDetailResponse = null;
                    if (!StringUtils.isBlank(articalString)) {
                        // Removes every occurrence of the assignment prefix, so "var gArticleJson
                        // = {...}" becomes the bare JSON "{...}" for parsing.
                        articalString = articalString.replace(stuffstart, "");
                        Loger.i("AAA-article.json", "AAAA-article-articalString:" + articalString);
                        newsDetailResponse = NewsDetailResponse.objectFromData(articalString);
                        Loger.i("AAA-article.json", "AAAA-article-real-content:" + newsDetailResponse.content);
                    }
                    // When the file reads back blank, the view gets refreshView(null).
                    if (newsDetailView != null) {
                        newsDetailView.refreshView(newsDetailResponse);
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

    @Override
    public void setView(INewsDetailView view) {
        this.newsDetailView = view;
    }

    /**
     * Builds a name from the two ids. For example, attId 3 and newsId 42 give "attId_3_newsId_42".
     */
    public String getNewsFileName(int attId, int newsId) {

        StringBuffer nameBuffer = new StringBuffer();
        nameBuffer.append("attId_").append(attId).append("_newsId_").append(newsId);

        return nameBuffer.toString();
    }

    @Override
    public void detachView() {
        if (newsDetailView != null) {
            newsDetailView = null;
        }
        // A call is cancelled only when isExecuted reports true.
        if (detailCall != null && detailCall.isExecuted()) {
            detailCall.cancel();
        }
        if (templateCall != null && templateCall.isExecuted()) {
            templateCall.cancel();
        }
    }

    public void loadContentTemplate(String templateUrl) {
        Loger.e("EpaperNewsDetailPresenter", "开始下载模板");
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
                Loger.e("EpaperNewsDetailPresenter", "下载模板成功");
                // Records that the template is present, so the next start can skip the download
                // while the configured template still exists.
                WelcomeService.getInstance().mCache.put("newsTemplateDown", "true");
                // The article is fetched only after the template download succeeds.
                loadNewsDetail();
            }

            @Override
            public void onFail(Object result) {
                if (newsDetailView != null) {
                    // A template failure also shows a toast, which a failed article fetch does
                    // not.
                    newsDetailView.showToast(ReaderApplication.getInstace().getString(R.string.template_down_fail));
                    newsDetailView.setLoading(false);
                    newsDetailView.showError(true, null);
                    newsDetailView.showContentLayout(false);
                }
            }
        });
    }

    /**
     * 获取文章的统计信息
     *
     * @param aid
     */
    public void getArticleStatCount(String aid) {
        // onStart does nothing here, so the loading indicator is not changed for this request.
        BaseService.getInstance().simpleGetRequest(getArticleStatCountUrl(aid), new CallBackListener<String>() {
            @Override
            public void onStart() {
                // 不需要
            }

            @Override
            public void onSuccess(String result) {
                // A blank response is ignored, and the view is left unchanged.
                if (!StringUtils.isBlank(result)) {
                    // 成功之后显示不成功不处理
                    if (newsDetailView != null) {
                        ArticalStatCountBean articalStatCountBean = ArticalStatCountBean.objectFromData(result);
                        newsDetailView.getArticleStatCount(articalStatCountBean);
                    }
                }
            }

            @Override
            public void onFail(String result) {
                // 失败之后不显示
                if (newsDetailView != null) {
                    // On failure the view receives null instead of a parsed bean.
                    newsDetailView.getArticleStatCount(null);
                }
            }
        });
    }

    private String getArticleStatCountUrl(String aid) {
        // The sid string resource is inserted verbatim after "?", followed by "&aid=" and the
        // article id.
        return "http://203.0.113.10/api/getArticleStat?" + ReaderApplication.getInstace().getResources().getString(R.string.sid) + "&aid=" + aid;
    }

}
