/*
 * Shows a special-topic screen: a header with an image, an abstract and sub-column chips above a
 * pull-to-refresh news list. Startup reads the intent extras, then getSpecialColumns fetches the
 * topic's columns, and the count of visible columns picks one of two modes. With exactly one
 * column, the activity pages that column's articles itself into dataLists and keeps the last file
 * ID and row count as the cursor. With several, the presenter fetches grouped data and calls back
 * getSpecialData, which fills the section adapter and builds the chips; isOneColumn steers refresh
 * and load-more to the matching path.
 */
package com.calnovex.cms.newsdetail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.grrb.news.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.base.NewsListBaseActivity;
import com.calnovex.cms.bean.ExchangeColumnBean;
import com.calnovex.cms.bean.NewColumn;
import com.calnovex.cms.common.ReadStatusHelper;
import com.calnovex.cms.common.ReaderHelper;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.home.ui.adapter.NewsAdapter;
import com.calnovex.cms.newsdetail.adapter.NewsSpecialAdapter2;
import com.calnovex.cms.newsdetail.bean.NewsSpecialDataResponse;
import com.calnovex.cms.newsdetail.model.UserBehaviorService;
import com.calnovex.cms.newsdetail.presenter.NewsSpecialPresenterIml;
import com.calnovex.cms.newsdetail.view.DetailSpecialView;
import com.calnovex.cms.sharesdk.ShareInfoBean;
import com.calnovex.cms.sharesdk.UmengShareUtils;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.NetworkUtils;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.welcome.beans.ColumnsResponse;
import com.calnovex.cms.widget.ListViewOfNews;
import com.calnovex.cms.widget.MyGridView;
import com.calnovex.cms.widget.TypefaceTextView;
import com.calnovex.cms.widget.WordWrapView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class NewsSpecialActivity extends NewsListBaseActivity implements
        DetailSpecialView, NewsListBaseActivity.ListViewOperationInterface, View.OnClickListener {

    /**
     * Main list; the inflated header specialView is added to it once the column fetch succeeds, so
     * list positions include the rows ahead of the sections.
     */
    @Bind(R.id.lv_special)
    ListViewOfNews lvSpecial;
    private MyGridView myGvSpecialSubColumn;
    private SpecialSubColumnAdapter subColumnAdapter; // 专题下的文章点击头部的孙栏目
    private NewsSpecialAdapter2 newsSpecialAdapter;
    private ImageView imgSpecialTop;
    private TextView tvSpecialAbstract;
    private WordWrapView vgSpecialSubColumn; // 孙栏目水平容器的布局，一行排不开，换行
    private LinearLayout llNewlistTopColumnName; //下面是新闻列表
    private TextView tvSpecialSubColumnName;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    /**
     * Section data for multi-column mode; getSpecialData replaces it, and the chips,
     * SpecialSubColumnAdapter and initSpecialColumnData read it.
     */
    private ArrayList<NewsSpecialDataResponse> newsSpecialDataResponseArrayList = new ArrayList<>();
    @Bind(R.id.img_special_back)
    ImageView imgSpecialBack;
    @Bind(R.id.img_special_share)
    ImageView imgSpecialShare;
    /**
     * linkID selects the topic for the column and grouped-data requests, while fileID feeds
     * analytics, read status and the share link; a magic_window_id extra can replace both.
     */
    private String linkID;
    private String fileID;
    private String specialTitle;
    private String abstractStr;
    private String titleImageUrl; // 推送专题时 的 图
    private String topImageUrl; // 专题 栏目 数据里的 图
    @Bind(R.id.layout_error)
    LinearLayout layout_error;
    /**
     * Column ID of the only visible column, kept as a string; set in one-column mode and reused by
     * refresh and load-more.
     */
    private String linkIDOneColumn;
    public String columnFullName;
    @Bind(R.id.img_right_submit)
    ImageView img_right_submit;
    @Bind(R.id.iv_back_top)
    ImageView iv_back_top;
    private NewsSpecialPresenterIml newsSpecialPresenterIml;
    private View specialView;
    private boolean isFromGeTui = false;//是不是从推送进来的
    /**
     * Article rows accumulated in one-column mode; the NewsAdapter is built over this list, and a
     * refresh clears it.
     */
    private ArrayList<HashMap<String, String>> dataLists = new ArrayList<>();
    private NewsAdapter newsAdapterSpecialOneColumn; //专题时，一级栏目 下 适配器
    private boolean isOneColumn = false; //专题下的栏目数为1 
    public int theLastFileID = 0;//分页使用时 最后一个的ID
    public int theRowNumber = 0;//分页使用时 列表数据的个数
    private TypefaceTextView tv_home_title; // 标题

    /**
     * Becomes true only when the topic column's keyword JSON has hideReadCount equal to 1; it is
     * passed to whichever adapter is created and is never set back to false.
     */
    private boolean hideReadCountFromServer = false;

    @OnClick({R.id.img_left_navagation_back, R.id.img_special_back, R.id.img_special_share, R.id.img_right_submit, R.id.iv_back_top})
    @Override
    public void onClick(View v) {
        // One handler serves the bound buttons and the error layout; tapping the error layout
        // reruns the column fetch.
        switch (v.getId()) {
            case R.id.img_special_back:
                finish();
                break;
            case R.id.img_left_navagation_back:
                finish();
                break;
            case R.id.img_right_submit:
                shareDShow();
                break;
            // layout_error is not in the @OnClick list; it reaches here through
            // setOnClickListener(this) in initData.
            case R.id.layout_error:
                getSpecialColumns();
                break;
            case R.id.iv_back_top:
                // Back-to-top jumps straight to position 0, without a scroll animation.
                if (lvSpecial != null) {
                    lvSpecial.setSelection(0);
                }
                break;
        }
    }

    @Override
    public void showLoading() {
        contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Hides the spinner 700 ms later on a one-shot Timer. The task runs off the UI thread, so
        // the view change is posted with runOnUiThread, and the timer then cancels itself so its
        // thread ends.
        final Timer timer = new Timer();

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        contentInitProgressbar.setVisibility(View.GONE);
                    }
                });
                timer.cancel();
            }
        };
        timer.schedule(timerTask, 700);
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return getResources().getString(R.string.special_title);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        // Closes the screen; leftMoveEvent does nothing.
        finish();
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A key missing from extras leaves its field null; getBoolean gives isFromGeTui false when
        // absent.
        linkID = extras.getString("linkID");
        fileID = extras.getString("fileID");
        specialTitle = extras.getString("specialTitle");
        abstractStr = extras.getString("abstract");
        isFromGeTui = extras.getBoolean("isFromGeTui");
        titleImageUrl = extras.getString("titleImageUrl");
        columnFullName = extras.getString("columnFullName");

        // A magic_window_id extra that is non-empty and not the literal text null overrides both
        // linkID and fileID.
        String magicParamsID = getIntent().getStringExtra("magic_window_id");
        if (magicParamsID != null && !magicParamsID.equalsIgnoreCase("null")
                && magicParamsID.length() > 0) {
            linkID = magicParamsID;
            fileID = magicParamsID;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.news_special_activity;
    }

    @Override
    protected void initView() {

        //加载中的控件
        contentInitProgressbar.setVisibility(View.VISIBLE);

        // The share button is shown, with ic_title_share as its Glide placeholder image.
        img_right_submit.setVisibility(View.VISIBLE);
        Glide.with(this).load("").transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.ic_title_share)
                .into(img_right_submit);


        newsSpecialPresenterIml = new NewsSpecialPresenterIml(this);

        // The header is inflated without a parent and is not attached here; getSpecialColumns adds
        // it to the list as a header view once columns arrive.
        specialView = LayoutInflater.from(mContext).inflate(
                R.layout.news_special_top, null);

        tvSpecialAbstract = (TextView) ButterKnife.findById(specialView,
                R.id.tv_special_abstract);

        imgSpecialTop = (ImageView) ButterKnife.findById(specialView,
                R.id.img_special_top);

        // tv_home_title is in the activity layout, not in the header, so it is looked up on the
        // activity.
        tv_home_title = findViewById(R.id.tv_home_title);

        myGvSpecialSubColumn = (MyGridView) ButterKnife.findById(specialView, R.id.mygv_special_sub_column);

        vgSpecialSubColumn = (WordWrapView) ButterKnife.findById(specialView,
                R.id.vg_special_sub_column);
        llNewlistTopColumnName = (LinearLayout) ButterKnife.findById(specialView,
                R.id.ll_newlist_top_column_name);
        tvSpecialSubColumnName = (TextView) ButterKnife.findById(specialView, R.id.tv_special_sub_column_name);

        setListView(lvSpecial, this);

        // A grid item jumps the list to the matching section, offset by 2 like the chip listener;
        // for example, item 1 selects list position 3.
        myGvSpecialSubColumn.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                lvSpecial.setSelection(position + 2);
            }
        });

        // The list stays hidden until a fetch succeeds, so only the spinner shows.
        lvSpecial.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
        // Falls back to a fixed title when the extra is null or empty.
        if (specialTitle != null && !TextUtils.equals("", specialTitle)) {
            tv_home_title.setText(specialTitle);
        } else {
            tv_home_title.setText("政法头条");
        }

        // The column fetch is asynchronous; the calls below run before its result arrives.
        getSpecialColumns();

        //提交积分信息
        commitJifenUserBehavior(Integer.valueOf(fileID));

        // 已读状态处理
        markReadStatus();

        //访问记录
        UserBehaviorService.getInstance().postUserBehavior("" + fileID, "0", "0", "0");
        // This display event pairs with commitDataBackAnalysis in onDestroy; both are keyed by
        // columnFullName and fileID.
        commitDataShowAnalysis(columnFullName, fileID);
        // With no network the error layout shows at once, though the request issued above can
        // still change it through its callbacks.
        if (NetworkUtils.isNetworkAvailable(this) == false) {
            layout_error.setVisibility(View.VISIBLE);
        }
        layout_error.setOnClickListener(this);
    }

    /*
    *    完成getSpecialColumns的时候，就可以判断 是否是一个的栏目
    **/
    private void getSpecialColumns() {

        // Requests the topic's columns by linkID. onStart resets the screen to loading, with the
        // list and error layout hidden, which also makes this the retry path from the error
        // layout.
        BaseService.getInstance().simpleGetRequest(newsSpecialPresenterIml.getSpecialColumnsUrl(linkID), new CallBackListener<String>() {
            @Override
            public void onStart() {
                contentInitProgressbar.setVisibility(View.VISIBLE);
                lvSpecial.setVisibility(View.GONE);
                layout_error.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String result) {

                Log.e("123", "getSpecialColumns-------------" + newsSpecialPresenterIml.getSpecialColumnsUrl(linkID));
                Log.e("123", "getSpecialColumns---result----------" + result);
                contentInitProgressbar.setVisibility(View.GONE);

                // An empty body shows the error layout; a body that parses to null changes nothing
                // further.
                if (null != result && result.length() > 0) {
                    ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(result);
                    if (columnsResponse != null) {
                        NewColumn parentColumn = columnsResponse.column;
                        Log.e("123", getClass().getSimpleName() + "----------------" + parentColumn);
                        ArrayList<NewColumn> columns = columnsResponse.columns;
                        ArrayList<NewColumn> columnsTemp = new ArrayList<NewColumn>();
                        // Only columns with isHide 0 count; for example, three columns with one
                        // hidden leave two, which selects multi-column mode.
                        if (columns != null) {
                            for (int i = 0; i < columns.size(); i++) {
                                NewColumn newColumn = columns.get(i);
                                if (newColumn.isHide == 0) {
                                    columnsTemp.add(newColumn);
                                }
                            }
                        }
                        String keyword = "";
                        if (parentColumn != null) {
                            keyword = parentColumn.keyword;
                        }
                        // keyword is parsed as JSON; a missing hideReadCount key or malformed text
                        // throws into the empty catch and leaves the flag as it was.
                        if (!StringUtils.isBlank(keyword)) {
                            try {
                                JSONObject theJb = new JSONObject(keyword);
                                if (1 == theJb.getInt("hideReadCount")) {
                                    hideReadCountFromServer = true;
                                }
                            } catch (Exception e) {
                            }
                        }
                        // No visible columns is shown as the error state.
                        if (columnsTemp.size() > 0) {
                            lvSpecial.setVisibility(View.VISIBLE);
                            layout_error.setVisibility(View.GONE);
                            if (columnsTemp.size() == 1) {//代表只有一个分栏
                                isOneColumn = true;
                                // In one-column mode the adapter is a NewsAdapter over dataLists,
                                // built for the parent topic column. The header text and image
                                // come from the parent, while the article request uses the single
                                // child's column ID, with 0 and 0 for the first page.
                                newsAdapterSpecialOneColumn = new NewsAdapter(mContext, dataLists, 0, ExchangeColumnBean.exchangeNewColumn(parentColumn));
                                lvSpecial.setAdapter(newsAdapterSpecialOneColumn);
                                newsAdapterSpecialOneColumn.setHideReadCountFromServer(hideReadCountFromServer);
                                lvSpecial.addHeaderView(specialView);
                                linkIDOneColumn = "" + columnsTemp.get(0).columnID;
                                setSpecialData(parentColumn);//设置标题和摘要
                                llNewlistTopColumnName.setVisibility(View.VISIBLE);
                                setSpecialOneColumn(columnsTemp.get(0));
                                getSpecialColumnArticles(linkIDOneColumn, 0, 0);
                                Loger.i(TAG_LOG, TAG_LOG + ",hideReadCountFromServer-0:" + hideReadCountFromServer);
                            } else {//代表有多个分栏
                                // The section adapter starts on the current list and receives real
                                // data later through setData in getSpecialData.
                                newsSpecialAdapter = new NewsSpecialAdapter2(NewsSpecialActivity.this, mContext, newsSpecialDataResponseArrayList);
                                newsSpecialAdapter.setHideReadCountFromServer(hideReadCountFromServer);
                                lvSpecial.setAdapter(newsSpecialAdapter);
                                lvSpecial.addHeaderView(specialView);
                                isOneColumn = false;
                                llNewlistTopColumnName.setVisibility(View.GONE);
                                // In multi-column mode the presenter requests grouped data for
                                // linkID and answers through getSpecialData.
                                newsSpecialPresenterIml.getSpecialColumnArticles(true, newsSpecialPresenterIml.getNewsSpecialUrl(linkID, 3));
                                Loger.i(TAG_LOG, TAG_LOG + ",hideReadCountFromServer-1:" + hideReadCountFromServer);
                            }
                        } else {
                            lvSpecial.setVisibility(View.GONE);
                            layout_error.setVisibility(View.VISIBLE);
                        }

                    }
                } else {
                    lvSpecial.setVisibility(View.GONE);
                    layout_error.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(String result) {
                // A failed request shows the error layout, and tapping it retries.
                layout_error.setVisibility(View.VISIBLE);
                contentInitProgressbar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fetches one page of a single column's articles. Passing 0 for lastFileID and rowNumber asks
     * for the first page; later pages pass theLastFileID and theRowNumber saved from the previous
     * response.
     */
    private void getSpecialColumnArticles(final String linkIDOneColumn, final int lastFileID, final int rowNumber) {
        BaseService.getInstance().simpleGetRequest(
                newsSpecialPresenterIml.getSpecialColumnArticalsUrl(linkIDOneColumn, lastFileID, rowNumber),
                new CallBackListener<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        Log.e("123", "getSpecialColumnArticles-------------" + newsSpecialPresenterIml.getSpecialColumnArticalsUrl(linkIDOneColumn, lastFileID, rowNumber));
                        Log.e("123", "getSpecialColumnArticles---result----------" + result);
                        try {
                            ArrayList<HashMap<String, String>> dataListsTmp = new ArrayList<>();
                            HashMap<String, Object> argHash = new HashMap<String, Object>();
                            // The response's list field is wrapped, as a string, in the map shape
                            // that ReaderHelper.getColumnArticalsList reads; without a list field
                            // the map stays empty.
                            if (!StringUtils.isBlank(result) && result.contains("list")) {
                                JSONObject jb_temp = new JSONObject(result);
                                String listTemp = jb_temp.getString("list");
                                if (!StringUtils.isBlank(listTemp)) {
                                    argHash.put("version", "0");
                                    argHash.put("hasMore", true);
                                    argHash.put("articles", listTemp);
                                }
                            }
                            // On refresh the old rows are dropped before the new page is appended,
                            // so paging restarts; isRefresh comes from the base list class.
                            if (isRefresh) {
                                dataLists.clear();
                                newsAdapterSpecialOneColumn.notifyDataSetChanged();
                            }
                            dataListsTmp = ReaderHelper.getColumnArticalsList(argHash, 0);
                            if (dataListsTmp != null && dataListsTmp.size() > 0) {
                                dataLists.addAll(dataListsTmp);
                                // The last row of this page sets the cursor: its fileID becomes
                                // theLastFileID, and the total row count so far becomes
                                // theRowNumber; for example, two pages of 10 give 20.
                                HashMap<String, String> lastItem = dataListsTmp.get(dataListsTmp.size() - 1);
                                if (lastItem != null) {
                                    if (lastItem.containsKey("fileID")) {
                                        theLastFileID = Integer.parseInt(lastItem.get("fileID"));
                                        theRowNumber = dataLists.size();
                                    }
                                }
                                // A page of 10 or more rows keeps the load-more footer active; a
                                // shorter page is treated as the end.
                                if (dataListsTmp.size() >= 10) {
                                    addFootViewForListView(true);
                                } else {
                                    addFootViewForListView(false);
                                }

                                newsAdapterSpecialOneColumn.setNewsDataList(dataLists);
                                newsAdapterSpecialOneColumn.notifyDataSetChanged();

                                Loger.i(TAG_LOG, TAG_LOG + dataListsTmp.size() + " , theLastFileID:" + theLastFileID + ",theRowNumber:" + theRowNumber);

                            } else {
                                addFootViewForListView(false);
                            }

                        } catch (Exception e) {
                        }
                        // The spinner and list are updated even when parsing threw, so rows
                        // already loaded stay visible.
                        contentInitProgressbar.setVisibility(View.GONE);
                        lvSpecial.setVisibility(View.VISIBLE);
                        if (isRefresh) {
                            lvSpecial.onRefreshComplete();
                        }
                    }

                    // A failed page request changes nothing on screen.
                    @Override
                    public void onFail(String result) {
                    }
                });
    }

    //首次可读状态处理
    private void markReadStatus() {
        // Marks the topic's fileID as read only when ReadStatusHelper.isReadStatusMarked returns
        // true.
        if (ReadStatusHelper.isReadStatusMarked(mContext)) {
            ReadStatusHelper.newsRead(mContext, Integer.valueOf(fileID));
        }
    }

    @Override
    public void getSpecialData(HashMap<String, String> specialData) {
        // Presenter callback for multi-column mode; the map carries the parent column and the
        // section list as JSON strings under parentColumn and columnDataList.
        Loger.i(TAG_LOG, TAG_LOG + "-getSpecialData-" + specialData);
        if (specialData != null && specialData.size() > 0) {
            String parentColumnStr = specialData.get("parentColumn");
            String columnDataList = specialData.get("columnDataList");
            Log.e("123", "parentColumnStr------" + parentColumnStr);
            Log.e("123", "columnDataList--------" + columnDataList);
            NewColumn parentColumn = NewColumn.objectFromData(parentColumnStr);
            newsSpecialDataResponseArrayList.clear();
            // The field now points at a newly parsed list, and the chips and
            // SpecialSubColumnAdapter read that new object.
            newsSpecialDataResponseArrayList = NewsSpecialDataResponse.arrayNewsSpecialDataResponseFromData(columnDataList);
            Log.e("123", "columnDataList--------" + newsSpecialDataResponseArrayList.size());
            //设置专题简介及标题
            setSpecialData(parentColumn);
            //设置子栏目
            setSpecialSubColumns();

            // Sections without articles are dropped; if that leaves none, the unfiltered list is
            // shown instead.
            ArrayList<NewsSpecialDataResponse> newsSpecialDataResponses = initSpecialColumnData(newsSpecialDataResponseArrayList);
            if (newsSpecialDataResponses != null && newsSpecialDataResponses.size() > 0) {
                newsSpecialAdapter.setData(newsSpecialDataResponses);
            } else {
                newsSpecialAdapter.setData(newsSpecialDataResponseArrayList);
            }
            newsSpecialAdapter.notifyDataSetChanged();
            if (specialData.size() > 0) {
                contentInitProgressbar.setVisibility(View.GONE);
                lvSpecial.setVisibility(View.VISIBLE);

            }
        }
        // Grouped data arrives in one response, so the loading footer stays off; onMyGetBootom
        // also does nothing in this mode.
        addFootViewForListView(false); // 设置上滑到底时，不显示 loading
        if (isRefresh) {
            lvSpecial.onRefreshComplete();
        }

    }

    @Override
    protected boolean isRefreshData() {
        return true;
    }

    @Override
    protected boolean isGetBootomData() {
        return true;
    }

    @Override
    public void onMyRefresh() {
        // Refresh reruns whichever path the column fetch selected; in one-column mode it restarts
        // at the first page.
        if (isOneColumn) {
            getSpecialColumnArticles(linkIDOneColumn, 0, 0);
        } else {
            // isFirst is held by the base list class.
            newsSpecialPresenterIml.getSpecialColumnArticles(isFirst, newsSpecialPresenterIml.getNewsSpecialUrl(linkID, 3));
        }
    }

    @Override
    public void onMyGetBootom() {
        // Load-more pages only in one-column mode, continuing from the cursor saved by the last
        // response.
        if (isOneColumn) {
            getSpecialColumnArticles(linkIDOneColumn, theLastFileID, theRowNumber);
        }
    }

    /**
     * Returns a new list with only the sections whose article list is non-empty, in their original
     * order; the input list is not changed.
     */
    private ArrayList<NewsSpecialDataResponse> initSpecialColumnData(ArrayList<NewsSpecialDataResponse> subColumnDataTemp) {
        int size = subColumnDataTemp.size();
        ArrayList<NewsSpecialDataResponse> subColumnData = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            NewsSpecialDataResponse newsSpecialDataResponseTemp = subColumnDataTemp.get(i);
            if (newsSpecialDataResponseTemp.getList() != null && newsSpecialDataResponseTemp.getList().size() > 0) { //有文章列表的才显示
                subColumnData.add(newsSpecialDataResponseTemp);
            }
        }
        return subColumnData;
    }

    /**
     * 设置专题简介及标题
     */
    private void setSpecialData(NewColumn parentColumn) {
        // The abstract is hidden when the description is null or only whitespace.
        if (parentColumn.description != null && !parentColumn.description.trim().equals("")) {
            tvSpecialAbstract.setVisibility(View.VISIBLE);
            tvSpecialAbstract.setText(StringUtils.formatString(parentColumn.description));
        } else {
            tvSpecialAbstract.setVisibility(View.GONE);
        }

        // topImageUrl is kept as the fallback share image; Glide loads with the application
        // context, so the request is not tied to this activity's lifecycle.
        topImageUrl = parentColumn.imgUrl;
        Glide.with(ReaderApplication.getInstace()).load(parentColumn.imgUrl).transition(DrawableTransitionOptions.withCrossFade()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.new_list_nomal_item_image_ad).into(imgSpecialTop);
    }

    private void setSpecialOneColumn(NewColumn newColumn) {
        tvSpecialSubColumnName.setText(newColumn.columnName);
    }

    /**
     * 设置子栏目
     */
    private void setSpecialSubColumns() {
        vgSpecialSubColumn.setVisibility(View.VISIBLE);
        if (vgSpecialSubColumn != null) {
            vgSpecialSubColumn.removeAllViews();
            // Builds one chip for each section that has articles; each chip keeps its index in
            // newsSpecialDataResponseArrayList, not in the filtered list.
            int sub_column_size = newsSpecialDataResponseArrayList.size();
            vgSpecialSubColumn.setVisibility(View.VISIBLE);
            for (int index = 0; index < sub_column_size; index++) {
                if (newsSpecialDataResponseArrayList.get(index).getList() != null && newsSpecialDataResponseArrayList.get(index).getList().size() > 0) { //有文章列表的才显示
                    View view = LayoutInflater.from(mContext).inflate(R.layout.special_sub_column_gridview_item, null);
                    TextView spSubColumnGvItem = ButterKnife.findById(view, R.id.sp_sub_column_gv_item);
                    spSubColumnGvItem.setText(newsSpecialDataResponseArrayList.get(index).getColumn().getColumnName());
                    view.setOnClickListener(new SubColumnItemOnClickListener(index));
                    vgSpecialSubColumn.addView(view);
                }
            }
            // The chip row and its divider are shown only with two or more chips; a single section
            // gets neither.
            ButterKnife.findById(specialView, R.id.vg_special_sub_column_line).setVisibility(vgSpecialSubColumn.getChildCount() > 1 ? View.VISIBLE : View.GONE);
            vgSpecialSubColumn.setVisibility(vgSpecialSubColumn.getChildCount() > 1 ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    public void showException(String msg) {

    }

    /**
     * Scrolls the list to the section at position, skipping 2 leading rows; for example, index 0
     * selects list row 2.
     */
    private class SubColumnItemOnClickListener implements View.OnClickListener {
        int position = 0;

        public SubColumnItemOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            lvSpecial.setSelection(position + 2);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sends the leave event paired with commitDataShowAnalysis, then detaches this view from
        // the presenter.
        commitDataBackAnalysis(columnFullName, fileID);
        newsSpecialPresenterIml.detachView();
    }

    /**
     * Grid adapter that reads the activity's current newsSpecialDataResponseArrayList on every
     * call, so it reflects the list replaced in getSpecialData.
     */
    public class SpecialSubColumnAdapter extends BaseAdapter {

        private Context context;

        public SpecialSubColumnAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return newsSpecialDataResponseArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return newsSpecialDataResponseArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Recycles views: a new item is inflated and stores its ViewHolder as the tag, while a
            // recycled item reuses the holder from its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.special_sub_column_gridview_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.spSubColumnGvItem.setText(newsSpecialDataResponseArrayList.get(position).getColumn().getColumnName());
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.sp_sub_column_gv_item)
            TypefaceTextView spSubColumnGvItem;

            /**
             * ButterKnife.bind fills spSubColumnGvItem from the item view.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    public void shareDShow() {
        // 拼分享的信息
        if (abstractStr == null || abstractStr.toString().equals("")) {
            abstractStr = getResources().getString(R.string.share_left_text)
                    + getResources().getString(R.string.app_name)
                    + getResources().getString(R.string.share_right_text);
        }
        String s = "";
        // The pushed image titleImageUrl wins over the topic header image; if both are blank, the
        // share has no image.
        if (!StringUtils.isBlank(titleImageUrl)) {
            s = titleImageUrl;
        } else if (!StringUtils.isBlank(topImageUrl)) {
            s = topImageUrl;
        }

        // The share link points to the web page for fileID under the application's webUrl.
        String shareUrl = readApp.webUrl + "/news.html?aid=" + fileID;

        // Sharing is skipped when specialTitle is null or empty.
        if (specialTitle == null || specialTitle.equals("")
                || shareUrl == null || shareUrl.equals("")) {
            return;
        }
        ShareInfoBean shareInfoBean = new ShareInfoBean();
        shareInfoBean.articleTitle = specialTitle;
        shareInfoBean.articleDesc = abstractStr;
        shareInfoBean.imageUrl = s;
        shareInfoBean.url = shareUrl;
        shareInfoBean.articleID = fileID + "";
        UmengShareUtils.getInstance().shareTo(NewsSpecialActivity.this, shareInfoBean);

    }
}
