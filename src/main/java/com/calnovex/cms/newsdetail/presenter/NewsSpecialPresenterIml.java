/*
 * Loads the articles of a special-topic column with cache-first display. On a first load, onStart
 * shows the copy cached under "news_special" plus the URL before the network answers; onSuccess
 * stores the new raw response under that key and splits its "column" and "list" fields into a map
 * for the view. Several builders produce the request URLs, and detachView cancels the stored call
 * and clears the view.
 */
package com.calnovex.cms.newsdetail.presenter;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.newsdetail.view.DetailSpecialView;
import com.calnovex.cms.welcome.presenter.Presenter;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class NewsSpecialPresenterIml implements Presenter {

    private DetailSpecialView detailSpecialView;
    private Call callSpecial;
    /**
     * Created in the constructor from the application context; article responses are stored under
     * "news_special" plus the request URL.
     */
    public ACache mCache;

    public NewsSpecialPresenterIml(DetailSpecialView detailSpecialView) {
        this.detailSpecialView = detailSpecialView;

        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    @Override
    public void initialized() {

    }

    public void getSpecialColumns(String url, CallBackListener callBackListener) {
        BaseService.getInstance().simpleGetRequest(url, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFail(String result) {

            }
        });
    }

    public void getSpecialColumnArticles(final boolean isFirst, final String url) {
        callSpecial = BaseService.getInstance().simpleGetRequest(url, new CallBackListener<String>() {
            @Override
            public void onStart() {
                // Cached data is shown only on a first load; later page loads wait for the
                // network.
                if (isFirst && detailSpecialView != null) {
                    detailSpecialView.showLoading();
                    String resultCache = mCache.getAsString("news_special" +url);
                    HashMap<String, String> map = new HashMap<>();
                    // The view is updated from the cache only when a non-empty cached copy exists.
                    if(resultCache != null && !resultCache.equals("")) {
                        try {
                            JSONObject jsonObject = new JSONObject(resultCache);
                            String paretColumnStr = jsonObject.getString("column");
                            String columnDataList = jsonObject.getString("list");
                            map.put("parentColumn", paretColumnStr);
                            map.put("columnDataList", columnDataList);
                        } catch (JSONException e) {
                            // getSpecialData still runs after a parse error, so the view may get
                            // an empty map or one with only parentColumn.
                            detailSpecialView.showError("no data");
                        }
                        detailSpecialView.getSpecialData(map);                }
                }
            }

            @Override
            public void onSuccess(String result) {
                if (detailSpecialView != null) {
                    if (result != null && !result.equals("")) {
                        // The raw text is cached before parsing, so a response that later fails to
                        // parse still replaces the earlier cached copy.
                        mCache.put("news_special" + url, result);
                        HashMap<String, String> map = new HashMap<>();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String paretColumnStr = jsonObject.getString("column");
                            String columnDataList = jsonObject.getString("list");
                            map.put("parentColumn", paretColumnStr);
                            map.put("columnDataList", columnDataList);
                        } catch (JSONException e) {
                            detailSpecialView.showError("no data");
                        }
                        // As in onStart, the map is passed on even if parsing failed part way.
                        detailSpecialView.getSpecialData(map);
                    } else {
                        // A null or empty response shows the error but leaves any cached data
                        // already on screen.
                        detailSpecialView.showError("no data");
                    }
                    detailSpecialView.hideLoading();
                }
            }

            @Override
            public void onFail(String result) {
                if (detailSpecialView != null) {
                    // A network failure only hides the loading indicator; data shown from the
                    // cache in onStart stays visible.
                    detailSpecialView.hideLoading();
                }
            }
        });
    }

    public String getSpecialColumnsUrl(String linkId) {
        // Requests the child columns of the given column in descending order.
        return "http://203.0.113.10/api/getColumns?" + ReaderApplication.getInstace().getResources().getString(R.string.sid) +
                "&cid=" + linkId + "&order=desc";
    }

    public String getSpecialColumnArticalsUrl(String columnId, int lastFileID, int rowNumber) {
        // lastFileID and rowNumber page through the column's articles.
        return "http://203.0.113.10/api/getArticles?" + ReaderApplication.getInstace().getResources().getString(R.string.sid) +
                "&cid=" + columnId + "&lastFileID=" + lastFileID + "&rowNumber=" + rowNumber;
    }

    public String getNewsSpecialUrl(String linkId, int type) {
        // Builds the query from cid, type and a fixed descending order.
        return "http://203.0.113.10/api/getSubColumns?" + "&cid=" + linkId + "&type=" + type + "&order=desc";
    }

    public void detachView() {
        // Cancels only the latest request, since each getSpecialColumnArticles call replaces
        // callSpecial.
        if (callSpecial != null) {
            callSpecial.cancel();
        }
        if (detailSpecialView != null) {
            detailSpecialView = null;
        }
    }
}
