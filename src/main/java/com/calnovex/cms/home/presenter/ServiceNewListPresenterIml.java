/*
 * Fetches one page of a column's article list, turns the JSON reply into rows for the view, and
 * decides whether the view should offer another page. getHomeServiceColumnData builds the request
 * address from the column id, the last seen file id and a row count, sends it through BaseService,
 * and keeps the returned Call so detachView can cancel it. Each callback checks the view for null
 * before using it, so a reply that arrives after detachView has cleared it does nothing. Paging is
 * driven by the fileID of the last returned row, which the view gets back as the cursor for its
 * next call.
 */
package com.calnovex.cms.home.presenter;

import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.bean.Column;
import com.calnovex.cms.common.ReaderHelper;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.home.view.HomeServiceNewListView;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.welcome.presenter.Presenter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * @description 首页栏目新闻列表的Presenter接口实现类
 */

public class ServiceNewListPresenterIml implements Presenter {
    /**
     * Set by the constructor and cleared by detachView; every callback tests it for null first.
     */
    private HomeServiceNewListView homeServiceNewListView; /*View接口类型的引用*/
    /**
     * Holds only the latest request: a second call to getHomeServiceColumnData overwrites it, so
     * detachView cancels only that one.
     */
    private Call callColumnData;
    /**
     * Supplies getTopCount to the row conversion, so it must be non-null once a reply parses.
     */
    private Column currentColumn;

    public ServiceNewListPresenterIml(HomeServiceNewListView homeServiceNewListView, Column column) {
        this.homeServiceNewListView = homeServiceNewListView;
        this.currentColumn = column;
    }

    /**
     * 第一次进入加载initialized方法执行
     */
    @Override
    public void initialized() {

    }

    /**
     * lastDocId is the cursor the view received through isHashNextPager; nNumber is only sent as
     * rowNumber and plays no part in the paging decision below.
     */
    public void getHomeServiceColumnData(final int columnId, int lastDocId, int nNumber) {
        callColumnData = BaseService.getInstance().simpleGetRequest(getHomeServiceColumnsUrl(columnId, lastDocId, nNumber), new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // Stays 0 when the last row has no fileID, so the view then gets 0 as its next
                // cursor even when more pages are signalled.
                int thisLastdocID = 0;
                HashMap<String, Object> map = new HashMap<>();
                try {
                    // "list" and "adv" are parsed independently. The contains checks are plain
                    // substring tests, so a missing key gives an empty string and is skipped.
                    // Malformed JSON is reported to the view as an error.
                    if (!StringUtils.isBlank(result) && result.contains("list")) {
                        JSONObject Js = new JSONObject(result);
                        String articles = Js.optString("list");
                        if (!StringUtils.isBlank(articles)) {
                            // Both branches write the same version and hasMore values, so it does
                            // not matter which one runs last.
                            map.put("version", "0");
                            map.put("hasMore", true);
                            map.put("articles", articles);
                        }

                    }
                    if (!StringUtils.isBlank(result) && result.contains("adv")) {
                        JSONObject Js = new JSONObject(result);
                        String articles = Js.optString("adv");
                        if (!StringUtils.isBlank(articles)) {
                            map.put("version", "0");
                            map.put("hasMore", true);
                            map.put("adv", articles);
                        }
                    }
                } catch (Exception e) {
                    if (homeServiceNewListView != null) {
                        homeServiceNewListView.showError(e.toString());
                        homeServiceNewListView.hideLoading();
                    }
                    return;
                }
                // Once parsing succeeds, this runs with whatever the map holds, so the
                // view always gets a list and a paging decision.
                ArrayList<HashMap<String, String>> dataLists = ReaderHelper.getColumnArticalsList(map,
                        currentColumn.getTopCount());
                int DataSize = dataLists.size();
                if (homeServiceNewListView != null) {
                    if (DataSize > 0) {
                        HashMap<String, String> lastItem = dataLists.get(DataSize - 1);
                        if (lastItem != null) {
                            if (lastItem.containsKey("fileID")) {
                                thisLastdocID = Integer.parseInt(lastItem.get("fileID"));
                            }
                        }
                        // Paging uses a fixed threshold of more than ten rows. For example, 15
                        // rows whose last fileID is "482" give isHashNextPager(true, 482), while
                        // exactly 10 rows give (false, 0).
                        if (DataSize > 10) {
                            homeServiceNewListView.isHashNextPager(true, thisLastdocID);
                        } else {
                            homeServiceNewListView.isHashNextPager(false, 0);
                        }
                    }
                    else {
                        // An empty result also ends paging.
                        homeServiceNewListView.isHashNextPager(false, 0);
                    }

                    // The rows are delivered after the paging call, so the view already knows
                    // whether more pages exist when it receives them.
                    homeServiceNewListView.getServiceNewListData(dataLists);

                    homeServiceNewListView.hideLoading();
                }
            }

            @Override
            public void onFail(String result) {
                if (homeServiceNewListView != null) {
                    homeServiceNewListView.showError(result);
                    homeServiceNewListView.hideLoading();
                }
            }
        });

    }

    /**
     * 获取首页浏览栏目列表地址
     */
    private String getHomeServiceColumnsUrl(int columnId, int lastDocId, int nNumber) {
        // The sid resource string goes directly after "getArticles?" and must itself be a complete
        // query pair; each of the other parameters is joined with "&".
        return ReaderApplication.getInstace().columnServer + "getArticles?"
                + ReaderApplication.getInstace().getResources().getString(R.string.sid) + "&cid=" + columnId
                + "&lastFileID=" + lastDocId
                + "&rowNumber=" + nNumber;
    }

    /**
     * Clearing the view first means a callback that still runs finds null and skips the view;
     * cancel then stops a request that is still in flight.
     */
    public void detachView() {
        if (homeServiceNewListView != null) {
            homeServiceNewListView = null;
        }
        if (callColumnData != null) {
            callColumnData.cancel();
        }
    }
}
