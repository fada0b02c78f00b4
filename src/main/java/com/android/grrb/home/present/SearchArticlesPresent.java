/*
 * Runs two kinds of article search through HttpService off the main thread and reports on the main
 * thread to a RefreshLoadMoreCallback. isShowX picks the refresh callbacks (onSuccess or onFail)
 * or the load-more callbacks (loadMore or loadMoreFail). A null or empty result list counts as
 * failure in both methods. searchAll never caches, while searchKeyWord stores each non-empty
 * refresh result as JSON in ACache.
 */
package com.android.grrb.home.present;

import com.android.grrb.ReadApplication;
import com.android.grrb.helper.cache.ACache;
import com.android.grrb.home.bean.AllColumnMessage;
import com.android.grrb.network.HttpService;
import com.android.grrb.welcome.callback.RefreshLoadMoreCallback;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SearchArticlesPresent {

    /**
     * No page size is sent here, unlike searchKeyWord, and keyWord is the second argument rather
     * than the first.
     */
    public void searchAll(int columnId, String keyWord, int pageNum,boolean isShowX,RefreshLoadMoreCallback<AllColumnMessage> callback) {

        HttpService.getInstance().searchAll(columnId, keyWord, pageNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AllColumnMessage>() {
            @Override
            public void onSubscribe(Disposable d) {
                d.isDisposed();
            }

            @Override
            public void onNext(AllColumnMessage allColumnMessage) {
                List newsItemBeans = allColumnMessage.getList();
                allColumnMessage.getSubColumns();
                // A non-empty list goes to onSuccess or loadMore; nothing is written to the cache
                // in this method.
                if (newsItemBeans != null && newsItemBeans.size() > 0) {
                    if (isShowX) {//是刷新
                        callback.onSuccess(allColumnMessage);
                    } else {//上拉加载
                        callback.loadMore(allColumnMessage);
                    }
                } else {
                    if (isShowX) {//是刷新
                        callback.onFail("没有更多稿件了！！！");
                    } else {//上拉加载
                        callback.loadMoreFail("没有更多稿件了！！！");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The error's message is passed through as-is and may be null.
                if (isShowX) {//是刷新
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
     * Arguments are passed to HttpService in the order keyWord, columnId, type, pageNum, pageSize.
     */
    public void searchKeyWord(String keyWord, int columnId, int type, int pageNum, int pageSize, boolean isShowX, RefreshLoadMoreCallback<AllColumnMessage> callback) {
        HttpService.getInstance().searchKeyWord(keyWord, columnId, type, pageNum, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AllColumnMessage>() {

            @Override
            public void onSubscribe(Disposable d) {
                d.isDisposed();
            }

            @Override
            public void onNext(AllColumnMessage allColumnMessage) {
                List articleList = allColumnMessage.getList();
                allColumnMessage.getSubColumns();
                if (articleList != null && articleList.size() > 0) {
                    if (isShowX) {//是刷新
                        // The key is fixed and ignores keyWord, columnId and type, so every
                        // refreshed search overwrites one shared entry whatever the query was.
                        ACache.get(ReadApplication.getInstance()).put("file_name_article_cache_recommend", new Gson().toJson(allColumnMessage));
                        callback.onSuccess(allColumnMessage);
                    } else {//上拉加载
                        callback.loadMore(allColumnMessage);
                    }
                } else {
                    if (isShowX) {//是刷新
                        callback.onFail("没有更多稿件了！！！");
                    } else {//上拉加载
                        callback.loadMoreFail("没有更多稿件了！！！");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures take the same refresh or load-more split as empty results, but carry
                // the throwable's message instead of the fixed text.
                if (isShowX) {//是刷新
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
