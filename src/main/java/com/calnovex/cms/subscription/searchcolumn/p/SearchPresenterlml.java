/*
 * Runs a subscribe-column search for a SearchColumnView in two stages, both started from
 * searchNews. First it scans the column groups held in columnsBean for names that contain the
 * keyword and hands those matches to loadCommentData. Then it sends a GET request built by
 * getSearchUrl and getNewsDetail, and if the parsed reply has a non-empty list it hands that list
 * to loadCommentDatas. Both stages and the async callbacks share the view reference, and
 * detachView nulls it so that later callbacks skip their UI work.
 */
package com.calnovex.cms.subscription.searchcolumn.p;

import android.util.Log;

import com.google.gson.Gson;
import com.calnovex.cms.core.network.api.ApiGenerator;
import com.calnovex.cms.core.network.api.BaseApiInterface;
import com.calnovex.cms.subscription.bean.SearchBean;
import com.calnovex.cms.subscription.bean.SubscribeColumnsBean;
import com.calnovex.cms.subscription.presenter.SubmitPresenterlml;
import com.calnovex.cms.subscription.searchcolumn.v.SearchColumnView;
import com.calnovex.cms.util.Loger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchPresenterlml implements SubmitPresenterlml {
    private SearchColumnView searchColumnView = null;
    /**
     * Static, so every instance shares it, and getNewsDetail reassigns it on each call.
     */
    private static BaseApiInterface baseApiInterface;
    /**
     * Column groups taken from the constructor and searched locally; when it is null, every search
     * ends in the error branch.
     */
    private SubscribeColumnsBean columnsBean = null;

    public SearchPresenterlml(SubscribeColumnsBean columnsBean, SearchColumnView searchColumnView) {
        this.searchColumnView = searchColumnView;
        this.columnsBean = columnsBean;
    }

    /**
     * Both lifecycle hooks do nothing; the constructor alone prepares a search.
     */
    @Override
    public void initialized() {
    }

    @Override
    public void start() {

    }

    /**
     * Shows loading first. A null columnsBean shows an error with an empty message and hides
     * loading. Results reach the view only when the body parses, the list is non-empty and the
     * view is still attached. Loading is hidden when the server answers or the request fails.
     * An exception thrown here hides loading and shows an error with an empty message.
     */
    public void searchNews(String keyWords) {

        try {
            searchColumnView.showLoading();
            if (columnsBean == null) {
                searchColumnView.showError("");
                searchColumnView.hideLoading();
            } else {

                /** 客户端实现查询 开始*/

                List<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean> list = new ArrayList<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean>();
                // Gathers each group's inner list so the scan below runs over two levels. Groups
                // A[x,y] and B[z] give [[x,y],[z]], so matches keep group order and then in-group
                // order.
                List<List<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean>> listColumn = new ArrayList<List<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean>>();
                list.clear();
                listColumn.clear();
                for (SubscribeColumnsBean.ColumnsBeanX listItem : columnsBean.getColumns()) {
                    listColumn.add(listItem.getColumns());
                }
                for (List<SubscribeColumnsBean.ColumnsBeanX.ColumnsBean> listItem : listColumn) {
                    for (int i = 0; i < listItem.size(); i++) {
                        // Case-sensitive substring test. "port" matches "Sports" (index 1) but not
                        // "PORT", and an empty keyword matches every column because indexOf("") is
                        // 0.
                        if (listItem.get(i).getColumnName().indexOf(keyWords) != -1) {
                            list.add(listItem.get(i));
                        }
                    }
                }
                // The local matches reach the view before the request is sent, so they appear even
                // when the network call fails.
                searchColumnView.loadCommentData(list);
                /**客户端实现查询 结束*/

                final Call call = getNewsDetail(getSearchUrl(keyWords));

                call.enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, retrofit2.Response response) {
                        if (searchColumnView != null) {
                            searchColumnView.hideLoading();
                        }

                        // The body's toString() is parsed with Gson as JSON into a SearchBean.
                        if (response.body() != null) {
                            String news = response.body().toString();
                            Gson gson = new Gson();
                            SearchBean searchBean = gson.fromJson(news, SearchBean.class);

                            List<SearchBean.ListBean> list = searchBean.getList();

                            // An empty server list changes nothing, so the local matches stay on
                            // screen.
                            if (list.size() > 0 && searchColumnView != null) {
                                Log.i("news", news);
                                searchColumnView.loadCommentDatas(list);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable throwable) {
                        // Only loading and the error change here; local matches already delivered
                        // remain.
                        if (searchColumnView != null) {
                            searchColumnView.hideLoading();
                            searchColumnView.showError("");
                        }
                    }
                });

            }


        } catch (Exception e) {
            // This catches only what is thrown while searchNews itself runs, for example a null
            // keyWords failing in indexOf; the callbacks run later, outside this try.
            if (searchColumnView != null) {
                searchColumnView.hideLoading();
                searchColumnView.showError("");
            }
        }


    }

    @Override
    public void detachView() {
        // After this the null checks in onResponse and onFailure skip every view call.
        if (searchColumnView != null) {
            searchColumnView = null;
        }
    }

    /**
     * Returns the request without sending it; searchNews enqueues it, so the reply comes on a
     * callback.
     */
    public Call getNewsDetail(String urlParams) {
        Loger.i("getNewsDetail", "--getNewsDetail--urlParams:" + urlParams);
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.simpleGetMethod(urlParams);
    }

    public String getSearchUrl(String keyword) {
        // 对关键词进行URL编码后再拼入查询参数
        String encodedKeyword = keyword;
        // URLEncoder form-encodes, so "a b&c" becomes "a+b%26c". If encoding throws, the raw
        // keyword is used; a null keyword is concatenated as the text "null".
        if (keyword != null) {
            try {
                encodedKeyword = URLEncoder.encode(keyword, "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }
        }
        // The encoded keyword is the last query parameter of the request URL.
        return "http://203.0.113.10/api/searchSubscribeColumn?sid=1&keyword=" + encodedKeyword;
    }

}
