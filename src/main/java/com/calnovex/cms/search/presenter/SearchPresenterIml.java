/*
 * Runs the news keyword search against a remote API and hands parsed rows to a SearchView.
 * searchNews builds the request URL and starts a GET through BaseService, with this object as the
 * callback. onStart, onSuccess and onFail then drive the view's loading mask, result list and
 * error toast. onSuccess turns the JSON reply into a list of string maps and uses its size to
 * decide whether another page may exist. detachView drops the view and cancels the last request,
 * and after that the callbacks skip view updates through their null checks.
 */
package com.calnovex.cms.search.presenter;

import android.content.Context;
import android.net.Uri;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.search.view.SearchView;
import com.calnovex.cms.welcome.presenter.Presenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class SearchPresenterIml implements Presenter,CallBackListener<String>{
    private static final String TAG = SearchPresenterIml.class.getSimpleName();
    private Context context;
    /**
     * Holds only the latest request; each searchNews call replaces it, so detachView cancels just
     * that one.
     */
    private Call callSearch = null;
    private String keyName = "";
    private SearchView searchView;
    public ACache mCache;
    public SearchPresenterIml(Context context,SearchView searchView){
        this.context = context;
        this.searchView = searchView;
        this.mCache =  ACache.get(ReaderApplication.applicationContext);
    }
    @Override
    public void initialized() {

    }

    public void searchNews(String keyWords,int start){
        // A keyword that is empty after trimming sends no request and shows the input_key message
        // instead.
        if (!keyWords.trim().equals("")) {
            // start is the row offset passed on as rowNumber; 0 asks for the first page.
            callSearch = BaseService.getInstance().simpleGetRequest(getSearchUrl(keyWords, start), this);
        } else {
            if(searchView !=null){
                searchView.showError(ReaderApplication.getInstace().getResources().getString(R.string.input_key));
            }
        }
    }

    @Override
    public void onStart() {

        if(searchView !=null){
            searchView.showLoading();
        }
    }

    @Override
    public void onSuccess(String result) {
        // A null list means the JSON could not be parsed, and it takes the same path as a network
        // failure.
        ArrayList<HashMap<String, String>> resList = getSearchResult(result);
        if (resList == null) {
            onFail(result);
            return;
        }
        boolean hasMore = true;
        // A page is taken to hold 20 rows. Exactly 20 means more may follow, and any other count
        // ends paging. A null from getSearchResult is reported as a failure above.
        if (resList == null || resList.size() != 20) {
            hasMore = false;
        }

        if (searchView != null) {
            searchView.hideLoading();
            searchView.loadSearchData(resList, hasMore);
        }

    }

    /**
     * Each element of "list" becomes a map of its keys to string values, and nested objects keep
     * their JSON text. A parse error or a missing "list" returns null.
     */
    private ArrayList<HashMap<String, String>> getSearchResult(String strMsg) {
        ArrayList<HashMap<String, String>> resList = new ArrayList<HashMap<String, String>>();
        try {
            // A null or empty body gives an empty list rather than null, so the view receives zero
            // rows with hasMore false.
            if (strMsg != null && !strMsg.equals("")) {
                JSONObject jsonObject = new JSONObject(strMsg);
                JSONArray jsonArray = jsonObject.getJSONArray("list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    JSONObject object = (JSONObject) jsonArray.get(i);
                    Iterator iter = object.keys();
                    while (iter.hasNext()) {
                        String key = iter.next().toString();
                        // Every value is stored in its string form, so a number 3 becomes "3" and
                        // a nested object keeps its JSON text.
                        String value = object.get(key).toString();
                        map.put(key, value);
                    }
                    resList.add(map);
                }

            } else {
                resList.clear();
            }
        } catch (Exception exception) {
            return null;
        }
        return resList;
    }

    @Override
    public void onFail(String result) {
        if(searchView !=null){
            searchView.hideLoading();
            searchView.showError(ReaderApplication.getInstace().getResources().getString(R.string.input_key_error));
        }
    }
    private String getSearchUrl( String keyWords, int rowNumber) {
        // The sid string resource is inserted as it is, while the keyword is URI-encoded, e.g. "a
        // b" becomes "a%20b".
        String url = "http://203.0.113.10/api/searchAll?" + context.getResources().getString(R.string.sid) + "&keyword=" + Uri.encode(keyWords) + "&rowNumber=" + rowNumber;
        return url;
    }

    public void detachView() {
        if(searchView !=null){
            searchView = null;
        }
        // Cancelling stops the pending reply from reaching onSuccess or onFail.
        if(callSearch !=null){
            callSearch.cancel();
        }
    }
}
