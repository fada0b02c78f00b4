/*
 * Loads the article list for one column and pushes it to the list fragment. initialized,
 * getNetData (pull-to-refresh) and getNextDataFromNet (load more) set the isRefresh, isLoadMore
 * and isFirstPage flags, then call loadNewsListData. loadNewsListData builds the request URL and,
 * on the first page of two special column styles, fetches sub-columns before requesting articles.
 * loadNewsListFromServer parses the response into a map that ReaderHelper.getColumnArticalsList
 * turns into adapter rows. In recommend mode it merges the column list with the bigList list,
 * stores each bigList batch in RecommendColumnHelper and pads short pages with a stored batch. The
 * last row's fileID becomes thisLastdocID, the cursor for the next page.
 */
package com.calnovex.cms.home.presenter;

import android.content.Context;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.bean.Column;
import com.calnovex.cms.common.ReaderHelper;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.home.model.ApiNewsList;
import com.calnovex.cms.home.model.NewsListService;
import com.calnovex.cms.home.ui.newsFragments.NewsColumnListFragment;
import com.calnovex.cms.provider.RecommendColumnHelper;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.welcome.beans.ColumnsResponse;
import com.calnovex.cms.welcome.model.WelcomeService;
import com.calnovex.cms.welcome.presenter.Presenter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class NewsColumnPresenterIml implements Presenter {
    private Context mContext;
    private NewsColumnListFragment mNewsColumnListView;
    private Column currentColumn;//布局要的样式，如 列表\乡镇 等样式和单个colummn的数据；
    /**
     * Paging cursor. loadNewsListData sets it from its lastdocID argument, and a successful parse
     * overwrites it with the last row's fileID before it is passed to setHasMoretData.
     */
    public int thisLastdocID;
    /**
     * isLoadMore and isRefresh are set only by getNetData and getNextDataFromNet, so after
     * initialized both are still false and the first load is treated as a plain first page.
     */
    private boolean isLoadMore;
    private boolean isRefresh;
    private boolean isFirstPage;
    /**
     * Recommend mode, set only by the second constructor. It selects the URL overload that takes
     * devID and uid, and the two-list parsing path.
     */
    private boolean isRec;
    private String uid = "";
    private String devID;
    private static final String TAG = NewsColumnPresenterIml.class.getSimpleName();
    /**
     * Obtained from the application context, not from mContext, in both constructors.
     */
    public ACache mCache;
    /**
     * Created anew on each recommend-mode success. It stores bigList batches per column, and those
     * batches pad short pages.
     */
    private RecommendColumnHelper recHelper;
    private ReaderApplication readApp;
    /**
     * @param Context 上下文
     * @param newsColumnListView 页面
     * @param mColumn 栏目
     */
    public NewsColumnPresenterIml(Context Context, NewsColumnListFragment newsColumnListView, Column mColumn,ReaderApplication readApp) {
        // This constructor leaves isRec false and devID null, so this presenter uses only the
        // plain URL and the non-recommend parsing.
        this.mContext = Context;
        this.mNewsColumnListView = newsColumnListView;
        this.currentColumn = mColumn;
        this.readApp = readApp;
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    /**
     * Recommend-capable constructor: isRec, devID and uid feed the longer getNewsListUrl overload.
     */
    public NewsColumnPresenterIml(Context Context, NewsColumnListFragment newsColumnListView, Column mColumn,boolean isRec,String devID,String uid,ReaderApplication readApp) {
        this.mContext = Context;
        this.mNewsColumnListView = newsColumnListView;
        this.currentColumn = mColumn;
        this.isRec = isRec;
        this.devID = devID;
        this.uid = uid;
        this.readApp = readApp;
        mCache = ACache.get(ReaderApplication.applicationContext);
    }
    @Override
    public void initialized() {
        // Shows the loader, then requests the first page with cursor 0 and row offset 0.
        this.mNewsColumnListView.showLoading();
        isFirstPage = true;
        loadNewsListData(0,0);
    }

    /***
     * 加载列表数据
     * @param lastdocID last fileID，默认为0
     * @param thisRowNumber 当前加载的数据是，应从多少条开始返回数据,默认为0
     */
    public void loadNewsListData(int lastdocID,int thisRowNumber){
        Loger.i(TAG,TAG+"loadNewsListData--time");
        // The cursor is stored before the async request, so it holds the requested value until a
        // response replaces it.
        this.thisLastdocID = lastdocID;
        String urlParams;
        if(isRec){
            urlParams = ApiNewsList.getNewsListUrl(currentColumn.getColumnId(),thisLastdocID,isRec,devID,uid,thisRowNumber);
        }else{
            urlParams = ApiNewsList.getNewsListUrl(currentColumn.getColumnId(),thisLastdocID,thisRowNumber);
        }
        // The first page is decided by the row offset alone, overriding the flag set by the
        // caller. For example, an offset of 20 gives false and an offset of 0 gives true.
        isFirstPage = thisRowNumber == 0?true:false;
        // Final copy so the anonymous callback below can capture the URL.
        final String fUrlParams = urlParams;
        // Only a first page of these two column styles fetches sub-columns first. The article
        // request then runs inside onSuccess, so if the sub-column fetch fails no articles are
        // requested and only the loader is hidden.
        if(isFirstPage&&("生活".equalsIgnoreCase(currentColumn.columnStyle)||"推荐".equalsIgnoreCase(currentColumn.columnStyle))){//是生活模板的固定频道 或者是 推荐；
            WelcomeService.getInstance().loadAllColumns(""+currentColumn.columnId, new CallBackListener<String>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String result) {
                    mNewsColumnListView.hideLoading();
                    ColumnsResponse newResponse = ColumnsResponse.objectFromData(result);
                    if(newResponse != null && newResponse.columns != null && newResponse.columns.size()>0 ){//如果网络返取的栏目不为空；
                        mNewsColumnListView.setSubColumn(newResponse.columns);
                    }
                    // Articles are requested whether or not any sub-columns came back.
                    loadNewsListFromServer(isRec,fUrlParams);
                    Loger.e("====onSuccess.urlParams====",fUrlParams);
                }

                @Override
                public void onFail(String result) {
                    mNewsColumnListView.hideLoading();
                }
            });
        }else{
            loadNewsListFromServer(isRec,urlParams);
            Loger.e("====else.urlParams====",urlParams);
        }

    }

    /**
     * The isRec parameter shadows the field, and both callers pass the field, so the two agree.
     * isFirstPage is read from the field at call time.
     */
    private void loadNewsListFromServer(final boolean isRec, String urlParams) {
        Loger.i(TAG, TAG + "-loadNewsListData-urlParams:" + urlParams);
        NewsListService.getInstance().loadNewsList(isRec,isFirstPage,urlParams, new CallBackListener<String>() {
            @Override
            public void onStart() {
                // Lets the fragment show its refresh or load-more state before the response
                // arrives.
                mNewsColumnListView.startLoadNetData(isRefresh, isLoadMore);
            }

            @Override
            public void onSuccess(String result) {
                mNewsColumnListView.hideLoading();
                if(isRec){
                    Loger.e("====isRec.New==result====",result);
                    // Built in the shape getColumnArticalsList reads: version, hasMore, articles
                    // as a JSON array string, and an optional adv.
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    String colartListStr = null;
                    String bigartListStr = null;
                    String temp = null;
                    String temp1 = null;
                    String temp2 = null;
                    recHelper = new RecommendColumnHelper(mContext);
                    int recTotal = 0;
                    try {
                        if (!StringUtils.isBlank(result)&&result.contains("colList")) {//判断是否含有colList键值
                            JSONObject jsonObj = new JSONObject(result);
                            String colList = jsonObj.getString("colList");//取出colList对应的value;
                            Loger.e("====colJson===",colList);
                            if (!StringUtils.isBlank(colList)&&colList.contains("list")) {//判断是否含有list键值
                                JSONObject colListObj = new JSONObject(colList);
                                colartListStr = colListObj.getString("list");
                                if (!StringUtils.isBlank(colartListStr)) {//判断list键后的字符串是否为空“”
                                    map.put("version", "0");
                                    map.put("hasMore", true);
                                    map.put("articles", colartListStr);
                                }
                            }
                            if (!StringUtils.isBlank(colList)&&colList.contains("adv")) {
                                JSONObject colListObj = new JSONObject(colList);
                                String colAdv = colListObj.getString("adv");
                                if (!StringUtils.isBlank(colAdv)) {
                                    map.put("version", "0");
                                    map.put("hasMore", true);
                                    map.put("adv", colAdv);
                                }
                            }
                            // If colList reports success false, the column list is left out of the
                            // merge below.
                            if (!StringUtils.isBlank(colList)&&colList.contains("success")) {
                                JSONObject colListObj = new JSONObject(colList);
                                boolean issucc = colListObj.getBoolean("success");
                                if(!issucc){
                                    colartListStr = null;
                                }
                            }
                        }
                        // A non-blank bigList list replaces articles in the map and is saved under
                        // this column with the current time.
                        if(!StringUtils.isBlank(result)&&result.contains("bigList")){
                            JSONObject jsonObj = new JSONObject(result);
                            String bigList = jsonObj.getString("bigList");
                            Loger.e("====bigList===",bigList);
                            if (!StringUtils.isBlank(bigList)&&bigList.contains("list")) {
                                JSONObject bigListObj = new JSONObject(bigList);
                                bigartListStr = bigListObj.getString("list");
                                if (!StringUtils.isBlank(bigartListStr)) {
                                    map.put("version", "0");
                                    map.put("hasMore", true);
                                    map.put("articles", bigartListStr);
                                    Long current = System.currentTimeMillis();
                                    recHelper.create(currentColumn.columnId, current, bigartListStr);
                                    Loger.e("====recHelper.queryTotal()====",""+recHelper.queryTotal());
                                    // Once more than 10 batches are stored, deleteByTime trims
                                    // them. recTotal then holds the count left after trimming.
                                    if(recHelper.queryTotal() > 10){
                                        recHelper.deleteByTime();
                                    }
                                    Loger.e("====recHelper.queryTotal()2====",""+recHelper.queryTotal());
                                    recTotal = recHelper.queryTotal();
                                }
                            }
                        }

                        // Joins two JSON array strings as text. With col = [a,b] and big = [c],
                        // temp1 is [a,b and temp2 is c], so temp is [a,b,c]. Requiring a length
                        // above 2 excludes empty arrays such as [].
                        if(colartListStr != null && bigartListStr != null&&bigartListStr.length()>2&&colartListStr.length()>2){
                            temp1 = colartListStr.substring(0,colartListStr.length()-1);//去掉末尾的 ]
                            temp2 = bigartListStr.substring(1,bigartListStr.length());//去掉开头的 [
                            temp = temp1 + "," + temp2;//合并成一个JSON数组
                        }else if(colartListStr != null && colartListStr.length()>2&&(bigartListStr == null || bigartListStr.length()<=2)){
                            temp = colartListStr;
                        }else if((colartListStr == null || colartListStr.length()<=2)&& bigartListStr != null&& bigartListStr.length()>2){
                            temp = bigartListStr;
                        }
                        // The merged array overrides any articles value put into the map earlier.
                        if(temp != null && temp.length() > 2){
                            map.put("articles", temp);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ArrayList<HashMap<String, String>> dataLists = ReaderHelper.getColumnArticalsList(map,currentColumn.getColumnTopNum());
                    // Fewer than 10 rows and at least one stored batch: the stored batch at
                    // position recTotal - 1 is appended. For example, 3 stored batches read
                    // position 2.
                    if(dataLists.size()<10&&recTotal>=1){
                        recTotal = recTotal - 1;
                        String Oldarticle = recHelper.queryOne(recTotal);
                        // Padding applies only when temp holds a non-empty array. Otherwise the
                        // map is reconverted unchanged.
                        if(temp != null && temp.length() > 2){
                            // Same bracket splice as above: temp loses its trailing ] and the
                            // stored batch loses its leading [.
                            temp = temp.substring(0,temp.length()-1)+ "," + Oldarticle.substring(1,Oldarticle.length());
                            map.put("version", "0");
                            map.put("hasMore", true);
                            map.put("articles", temp);
                        }
                        dataLists = ReaderHelper.getColumnArticalsList(map,currentColumn.getColumnTopNum());
                        int newsListSize = dataLists.size();
                        // On this padded path, setHasMoretData is called only when the list is
                        // empty.
                        if (newsListSize > 0) {
                            HashMap<String, String> itemMap = dataLists.get(newsListSize - 1);
                            if (itemMap != null && itemMap.containsKey("fileID")) {
                                thisLastdocID = Integer.parseInt(itemMap.get("fileID"));
                            }
                        } else {
                            mNewsColumnListView.setHasMoretData(false,thisLastdocID);//没有更多数据了
                        }

                        // Padded results go to getNewData even during load more, so they replace
                        // the list rather than append to it.
                        mNewsColumnListView.getNewData(dataLists);
                        mNewsColumnListView.hideLoading();
                    }else{
                        // Unpadded path: a first page always reports no more data, and only a load
                        // more reports that more may follow.
                        int newsListSize = dataLists.size();
                        if (newsListSize > 0) {
                            HashMap<String, String> itemMap = dataLists.get(newsListSize - 1);
                            if(itemMap !=null &&itemMap.containsKey("fileID")) {
                                thisLastdocID = Integer.parseInt(itemMap.get("fileID"));
                            }

                            if(!isLoadMore){//获取第一页数据时
                                mNewsColumnListView.setHasMoretData(false,thisLastdocID);//没有更多数据了
                            }else{
                                mNewsColumnListView.setHasMoretData(true,thisLastdocID);
                            }

                        } else {
                            mNewsColumnListView.setHasMoretData(false,thisLastdocID);//没有更多数据了
                        }

                        // Load more appends through getNextData. Otherwise getNewData replaces the
                        // rows and the loader is hidden.
                        if(isLoadMore){
                            mNewsColumnListView.getNextData(dataLists);
                        }else{
                            mNewsColumnListView.getNewData(dataLists);
                            mNewsColumnListView.hideLoading();
                        }

                    }
                }else{
                    // Non-recommend path: reads the top-level list and adv keys of the response.
                    Loger.e("====New==result====",result);
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    try {
                        if (!StringUtils.isBlank(result)&&result.contains("list")) {
                            JSONObject jsonObj = new JSONObject(result);
                            String articles = jsonObj.getString("list");
                            if (!StringUtils.isBlank(articles)) {
                                map.put("version", "0");
                                map.put("hasMore", true);
                                map.put("articles", articles);
                            }
                        }
                        if (!StringUtils.isBlank(result)&&result.contains("adv")) {
                            JSONObject jsonObj = new JSONObject(result);
                            String articles = jsonObj.getString("adv");
                            if (!StringUtils.isBlank(articles)) {
                                map.put("version", "0");
                                map.put("hasMore", true);
                                map.put("adv", articles);
                            }
                        }
                    }catch (Exception e) {
                        // Parse errors are only logged. The map keeps whatever was put before the
                        // failure and is still converted below.
                        Loger.i(TAG,TAG+"-loadNewsListData-e-"+e.toString());
                    }
                    Loger.i(TAG,TAG+"-loadNewsListData-map-"+map.toString());
                    //解析成适配器要的数据
                    ArrayList<HashMap<String, String>> dataLists = ReaderHelper.getColumnArticalsList(map,currentColumn.getColumnTopNum());
                    int newsListSize = dataLists.size();
                    Loger.i(TAG,TAG+"-loadNewsListData-dataLists-"+dataLists.size());
                    if (newsListSize > 0) {
                        HashMap<String, String> itemMap = dataLists.get(newsListSize - 1);
                        if(itemMap !=null &&itemMap.containsKey("fileID")) {
                            // fileID must parse as an int, and this parseInt call is outside the
                            // try block above.
                            thisLastdocID = Integer.parseInt(itemMap.get("fileID"));
                        }
                        if(!isLoadMore){//获取第一页数据时
                            mNewsColumnListView.setHasMoretData(false,thisLastdocID);//没有更多数据了
                        }else{
                            mNewsColumnListView.setHasMoretData(true,thisLastdocID);
                        }

                    } else {
                        mNewsColumnListView.setHasMoretData(false,thisLastdocID);//没有更多数据了
                    }
                    Loger.i(TAG,TAG+"-loadNewsListData-thisLastdocID:"+thisLastdocID );
                    Loger.i(TAG,TAG+"-loadNewsListData-isLoadMore:"+isLoadMore);

                    if(isLoadMore){
                        mNewsColumnListView.getNextData(dataLists);
                    }else{
                        mNewsColumnListView.getNewData(dataLists);
                        mNewsColumnListView.hideLoading();
                    }
                }
            }

            @Override
            public void onFail(String result) {
                // On failure the fragment shows an empty error message, and thisLastdocID keeps
                // the lastdocID set in loadNewsListData.
                mNewsColumnListView.hideLoading();
                mNewsColumnListView.showError("");
            }
        });
    }

    /**
     * 下拉刷新,加载第一页的数据
     */
    public void getNetData() {
        // Resets cursor and offset to 0, so the first-page branch, including the sub-column fetch
        // for the special styles, runs again.
        isRefresh = true;
        isLoadMore = false;
        isFirstPage = true;
        loadNewsListData(0,0);
    }
    /**
     * 上拉加载更多数据,
     * @param lastID
     * @param thisRowNumber
     */
    public void getNextDataFromNet(int lastID,int thisRowNumber) {
        // The caller supplies the cursor and row offset. loadNewsListData recomputes isFirstPage
        // from thisRowNumber anyway.
        isRefresh = false;
        isLoadMore = true;
        isFirstPage = false;
        loadNewsListData(lastID,thisRowNumber);
    }

}
