/*
 * Fetches one page of a column's articles through HttpService on the IO scheduler and delivers the
 * outcome on the main thread to a RefreshLoadMoreCallback. The isShown flag picks which callbacks
 * are used: true means a refresh (onSuccess or onFail), and false means a load-more (loadMore or
 * loadMoreFail). A non-empty refresh result is also written to ACache as JSON under a key built
 * from the column id. The two methods run the same flow against different HttpService endpoints.
 */
package com.android.grrb.home.present;

import com.android.grrb.ReadApplication;
import com.android.grrb.helper.cache.ACache;
import com.android.grrb.home.bean.AllColumnMessage;
import com.android.grrb.home.inter.AllColumnPresent;
import com.android.grrb.network.HttpService;
import com.android.grrb.welcome.callback.RefreshLoadMoreCallback;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AllColumnPresentImp implements AllColumnPresent {

    /**
     * 获取栏目文章列表
     *
     * @param columnId 频道号
     * @param key      key
     * @param pageNum
     * @param pageSize
     * @param isShown  是否刷新
     * @param callback
     */
    @Override
    public void getArticleList(int columnId, String key, int pageNum, int pageSize, boolean isShown, RefreshLoadMoreCallback<AllColumnMessage> callback) {
        // subscribeOn moves the request off the main thread, and observeOn brings every callback
        // back to it, so callbacks may update views.
        HttpService.getInstance().getArticles(columnId, pageNum, pageSize, key).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AllColumnMessage>() {
            @Override
            public void onSubscribe(Disposable d) {
                d.isDisposed();
            }

            @Override
            public void onNext(AllColumnMessage allColumnMessage) {
                List articleList = allColumnMessage.getList();
                allColumnMessage.getSubColumns();
                // A null or empty list counts as no more content rather than success, so an empty
                // first page goes to onFail, not onSuccess.
                if (articleList != null && articleList.size() > 0) {
                    if (isShown) {//是刷新
                        // Only refresh results are cached, and each refresh overwrites the last
                        // entry. For column 12 the key is "file_name_article_cache_12". Load-more
                        // pages are never stored.
                        ACache.get(ReadApplication.getInstance()).put("file_name_article_cache_" + columnId, new Gson().toJson(allColumnMessage));
                        callback.onSuccess(allColumnMessage);
                    } else {//上拉加载
                        callback.loadMore(allColumnMessage);
                    }
                } else {
                    if (isShown) {//是刷新
                        callback.onFail("没有更多稿件！！");
                    } else {//上拉加载
                        callback.loadMoreFail("没有更多稿件！！");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors follow the same refresh or load-more split and pass the throwable's
                // message, which can be null.
                if (isShown) {//是刷新
                    callback.onFail(e.getMessage());
                } else {//上拉加载
                    callback.loadMoreFail(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Same handling as getArticleList but calls the getArticleses endpoint. It writes to the same
     * cache key, so for a given column the most recent refresh from either method is what stays
     * stored.
     */
    public void getArticleListes(int columnId, String key, int pageNum, int pageSize, boolean isShown, RefreshLoadMoreCallback<AllColumnMessage> callback) {
        HttpService.getInstance().getArticleses(columnId, pageNum, pageSize, key).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AllColumnMessage>() {
            @Override
            public void onSubscribe(Disposable d) {
                d.isDisposed();
            }

            @Override
            public void onNext(AllColumnMessage allColumnMessage) {
                List articleList = allColumnMessage.getList();
                allColumnMessage.getSubColumns();
                if (articleList != null && articleList.size() > 0) {
                    if (isShown) {//是刷新
                        ACache.get(ReadApplication.getInstance()).put("file_name_article_cache_" + columnId, new Gson().toJson(allColumnMessage));
                        callback.onSuccess(allColumnMessage);
                    } else {//上拉加载
                        callback.loadMore(allColumnMessage);
                    }
                } else {
                    if (isShown) {//是刷新
                        callback.onFail("没有更多稿件！！");
                    } else {//上拉加载
                        callback.loadMoreFail("没有更多稿件！！");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isShown) {//是刷新
                    callback.onFail(e.getMessage());
                } else {//上拉加载
                    callback.loadMoreFail(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
