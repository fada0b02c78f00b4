/*
 * Fetches image-gallery article details with a cache fallback. getImageViewData GETs the given
 * URL, caches each response that parses successfully under that URL, and on failure shows the
 * cached copy before reporting the error. getImageViewUrl builds that URL, and a separate request
 * fetches article stat counts. Callbacks check the view first, which detachView clears after
 * cancelling the stored call.
 */
package com.calnovex.cms.newsdetail.presenter;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.newsdetail.bean.ArticalStatCountBean;
import com.calnovex.cms.newsdetail.bean.ImageViewDetailResponse;
import com.calnovex.cms.newsdetail.view.ImageViewView;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.welcome.presenter.Presenter;

import retrofit2.Call;

public class ImageViewPresneterIml implements Presenter {

    private ImageViewView imageViewView;
    private Call imgViewCall;
    /**
     * Obtained from the application instance in the constructor; its keys are request URLs.
     */
    private ACache aCache;

    public ImageViewPresneterIml(ImageViewView imageViewView) {
        this.imageViewView = imageViewView;
        aCache = ACache.get(ReaderApplication.getInstace());
    }

    @Override
    public void initialized() {

    }

    public void getImageViewData(String url) {
        imgViewCall = BaseService.getInstance().simpleGetRequest(url, new CallBackListener<String>() {
            @Override
            public void onStart() {
                if (imageViewView != null) {
                    imageViewView.showLoading();
                }
            }

            @Override
            public void onSuccess(String result) {
                if (imageViewView != null) {
                    if (result != null && !result.equals("")) {
                        ImageViewDetailResponse imageViewDetailResponse = ImageViewDetailResponse.objectFromData(result);
                        // The cache is written only when parsing yields a response, so text that
                        // fails to parse leaves the earlier cached copy in place.
                        if (imageViewDetailResponse != null && aCache != null) {
                            aCache.put(url, result);
                        }
                        // The view gets the parsed object even when it is null.
                        imageViewView.getImageViewData(imageViewDetailResponse);
                    } else {
                        // A null or empty body is reported as an error and passes that value to
                        // showError.
                        imageViewView.showError(result);
                    }
                    imageViewView.hideLoading();
                }
            }

            @Override
            public void onFail(String result) {
                //读取缓存中的数据
                if (aCache != null) {
                    // Uses the same URL key written in onSuccess, so the fallback works only if
                    // this exact URL once succeeded.
                    String cacheResult = aCache.getAsString(url);
                    if (!StringUtils.isBlank(cacheResult)) {
                        ImageViewDetailResponse imageViewDetailResponse = ImageViewDetailResponse.objectFromData(cacheResult);
                        if (imageViewView != null && imageViewDetailResponse != null) {
                            imageViewView.getImageViewData(imageViewDetailResponse);
                        }
                    }
                }
                // The error is shown even after cached data has been delivered, so the view
                // receives both.
                if (imageViewView != null) {
                    imageViewView.showError(result);
                    imageViewView.hideLoading();
                }

            }
        });
    }

    public String getImageViewUrl(int aid, int columnID) {
        // A positive column ID adds a cid parameter: aid 5 with columnID 0 gives only "&aid=5",
        // with columnID 2 it gives "&aid=5&cid=2".
        if (columnID > 0) {
            return "http://203.0.113.10/api/getArticle?" + ReaderApplication.getInstace().getResources().getString(R.string.sid) + "&aid=" + aid + "&cid=" + columnID;
        } else {
            return "http://203.0.113.10/api/getArticle?" + ReaderApplication.getInstace().getResources().getString(R.string.sid) + "&aid=" + aid;
        }
    }

    public void detachView() {
        if (imgViewCall != null) {
            imgViewCall.cancel();
            // Clearing the field keeps a second detachView from cancelling the same call again.
            imgViewCall = null;
        }
        if (imageViewView != null) {
            imageViewView = null;
        }
    }

    /**
     * 获取当前文章的统计数据
     *
     * @param aid 文章的aid
     */
    public void getArticleStatCount(String aid) {
        // The returned call is not stored, so detachView cannot cancel it; the view null checks
        // drop late results.
        BaseService.getInstance().simpleGetRequest(getArticleStatCountUrl(aid), new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // A blank result is ignored and the view gets no update.
                if (!StringUtils.isBlank(result)) {
                    if (imageViewView != null) {
                        ArticalStatCountBean articalStatCountBean = ArticalStatCountBean.objectFromData(result);
                        imageViewView.getArticleStatCount(articalStatCountBean);
                    }
                }
            }

            @Override
            public void onFail(String result) {
                if (imageViewView != null) {
                    imageViewView.getArticleStatCount(null);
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
        // The sid string resource follows "?" directly, then the aid parameter.
        return "http://203.0.113.10/api/getArticleStat?" + ReaderApplication.getInstace().getResources().getString(R.string.sid) +
                "&aid=" + aid;
    }
}
