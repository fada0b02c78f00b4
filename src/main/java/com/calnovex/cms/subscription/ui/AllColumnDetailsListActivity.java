/*
 * Shows one subscription column: a header with read, subscriber and article counts, a paged list
 * of its news items, and a button that subscribes or unsubscribes the signed-in user.
 * getBundleExtras fills the title, description, icon, column id and flags from the intent;
 * setContentView, initView and initData then set up the window, header and adapter and start the
 * first requests. Three presenters report back through the view methods at the end, where
 * loadCommentData appends each page to dataLists and decides whether load-more may fetch again.
 * Subscription state is cached under a key built from the title; the button toggles it, and
 * onDestroy submits the cached state to the server before detaching the presenters.
 */
package com.calnovex.cms.subscription.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.grrb.news.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.base.NewsListBaseActivity;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.home.ui.adapter.NewsAdapter;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.subscription.bean.RedColumnsNumberBean;
import com.calnovex.cms.subscription.bean.SubmitColumnsBean;
import com.calnovex.cms.subscription.model.CallBackListener;
import com.calnovex.cms.subscription.model.SubmitColunmsService;
import com.calnovex.cms.subscription.presenter.AllColumnsPresenterlml;
import com.calnovex.cms.subscription.presenter.RedColumnsNumberPresenterlml;
import com.calnovex.cms.subscription.presenter.SubmitColumnsPresenterlml;
import com.calnovex.cms.subscription.view.AllColumnsDateView;
import com.calnovex.cms.subscription.view.RedColumnsDateView;
import com.calnovex.cms.subscription.view.SubmitColumnsView;
import com.calnovex.cms.util.BitmapUtil;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.NetworkUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.widget.ListViewOfNews;
import com.calnovex.cms.widget.TypefaceTextView;
import com.calnovex.cms.widget.TypefaceTextViewInCircle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

//全部栏目
public class AllColumnDetailsListActivity extends NewsListBaseActivity implements SubmitColumnsView, RedColumnsDateView, AllColumnsDateView, NewsListBaseActivity.ListViewOperationInterface, View.OnClickListener {
    @Bind(R.id.listView_all_column_details_fragment)
    ListViewOfNews listView_all_column_details_fragment;
    /**
     * Every item loaded so far, in page order; refresh clears it and loadCommentData appends each
     * page. Load-more reads the fileID of its last entry as the cursor for the next page.
     */
    public ArrayList<HashMap<String, String>> dataLists = new ArrayList<>();
    private NewsAdapter newsAdapterSpecialOneColumn;
    private String titleIcon;
    private Account account;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @Bind(R.id.layout_error)
    LinearLayout layout_error;
    @Bind(R.id.title_name_all_column_subscribe)
    TextView title_name_all_column_subscribe;
    @Bind(R.id.title_name_small_all_column_subscribe)
    TextView title_name_small_all_column_subscribe;
    @Bind(R.id.title_icon_all_column_subscribe)
    ImageView title_icon_all_column_subscribe;
    private TextView red_number_item_header, subscribe_number_item_header, detail_number_item_header;
    @Bind(R.id.img_bg_allColumn)
    ImageView img_bg_allColumn;
    private View viewHeader;
    private TypefaceTextViewInCircle subscribeColumns;
    private String title, description, columnID;
    @Bind(R.id.relative_bg_all_column)
    View topView;
    @Bind(R.id.toorbar)
    View toolbar;
    private String bigImgUrl, flag;
    /**
     * True only when the last page came back with 20 or more items, which is the only case in
     * which onMyGetBootom requests another page.
     */
    private boolean isReccomend = false;
    private RedColumnsNumberPresenterlml redColumnsNumberPresenterlml;
    private AllColumnsPresenterlml allColumnsPresenterlml;
    private SubmitColumnsPresenterlml submitColunmsPresenterlml;
    private String selectorSubmitColunms;
    /**
     * Set by pull-to-refresh and load-more, and cleared in onStop; while true, showLoading and
     * loadCommentData leave the full-screen spinner alone, so only the list's own refresh
     * indicator shows.
     */
    private boolean isreferce = false;
    private HashMap<String, Object> map = new HashMap<>();
    private ArrayList<HashMap<String, String>> dataListsTemp = new ArrayList<>();
    /**
     * Zero-based page index sent with each list request; refresh resets it to 0 and each load-more
     * increments it just before its request.
     */
    private int number = 0;
    private boolean isFromService;
    private RelativeLayout title_bar_progress_view;
    private boolean flagColumn = false;
    private int submit = 0;
    /**
     * Becomes true on the first list result and stays true, so onStart shows the spinner only
     * until data has arrived once.
     */
    private boolean hasLoaded = false;
    /**
     * Runs the delayed load-more requests; its queue is emptied on refresh and in onDestroy, so a
     * waiting request cannot fire against cleared data or a destroyed screen.
     */
    private final Handler bottomHandler = new Handler();

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    /**
     * 设置全屏显示
     */
    @Override
    public void setContentView(int layoutResID) {
        // The window flags are set before the layout is inflated. title is dereferenced here, so
        // getBundleExtras must already have stored a non-null title.
        initWindows();
        if (title.contains("法律")) {
        }
        super.setContentView(layoutResID);
    }

    /**
     * 系统版本在21以上设置状态栏颜色
     */
    private void initWindows() {
        // API 21 is the first level with setStatusBarColor; below it the window keeps its default
        // status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // Layout stable plus layout fullscreen lets content draw behind the status bar, whose
            // colour is then set to the theme colour.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.theme_color));
        }
    }

    @Override
    protected void initView() {
        // When opened from the service screen, the plain toolbar replaces the large image header;
        // otherwise the image header shows and the toolbar stays hidden.
        if (isFromService) {
            topView.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
        } else {
            topView.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.GONE);
        }
        toolbar.findViewById(R.id.img_left_navagation_back).setOnClickListener((v) -> finish());
        // Balanced by the unregister in onDestroy. Because RefereshColumnAll is sticky, it
        // receives the last posted RefereshColumns event as soon as this registration happens.
        EventBus.getDefault().register(this);
        setListView(listView_all_column_details_fragment, this);
        account = getAccountInfo();
        // The label cached for this title by earlier toggles decides what the subscribe button
        // first shows.
        selectorSubmitColunms = mCache.getAsString("PER_EPAPER_SELECTOR" + title);
        // The count header is inflated without a parent and added to the list here; initData
        // attaches the adapter afterwards.
        viewHeader = getLayoutInflater().inflate(R.layout.item_header_all_subscribe_column, null);
        red_number_item_header = viewHeader.findViewById(R.id.read_number_item_header);
        subscribe_number_item_header = viewHeader.findViewById(R.id.subscribe_number_item_header);
        detail_number_item_header = viewHeader.findViewById(R.id.detail_number_item_header);
        listView_all_column_details_fragment.addHeaderView(viewHeader);
        overridePendingTransition(R.anim.slide_right_in, 0);
        // Requests the read, subscriber and article counts; the result arrives in
        // loadRedCommentData.
        loadRedColumnNumber(columnID);
        TypefaceTextView title_view_title = findViewById(R.id.title_view_title);
        title_bar_progress_view = findViewById(R.id.title_bar_progress_view);
        subscribeColumns = findViewById(R.id.subscribe_text);
        // Titles containing this text get a fixed background and title icon. A non-empty remote
        // icon then replaces the title icon once loaded, with the fixed icon as its placeholder.
        if (title.contains("法律")) {
            img_bg_allColumn.setImageResource(R.drawable.icon_content_we_media);
        }
        if (title.contains("法律")) {
            title_icon_all_column_subscribe.setImageResource(R.drawable.icon_title_we_media);
            if (titleIcon != null && !TextUtils.equals("", titleIcon)) {
                Glide.with(mContext)
                        .load(titleIcon)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.icon_title_we_media)
                        .into(title_icon_all_column_subscribe);
            }
        } else {
            if (titleIcon != null && !TextUtils.equals("", titleIcon)) {
                Glide.with(mContext)
                        .load(titleIcon)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(title_icon_all_column_subscribe);
            }
        }
        // With a title, the subscribe button is shown with the cached label if there is one,
        // otherwise the unsubscribed label 订阅. Without a title, both title lines fall back to a
        // fixed caption.
        if (title != null && !TextUtils.equals("", title)) {
            title_view_title.setVisibility(View.INVISIBLE);
            title_bar_progress_view.setVisibility(View.VISIBLE);
            subscribeColumns.setVisibility(View.VISIBLE);
            Log.d("AllCoumnDetails", "" + selectorSubmitColunms);
            if (selectorSubmitColunms != null && !TextUtils.equals("", selectorSubmitColunms)) {
                subscribeColumns.setText(selectorSubmitColunms);
            } else {
                subscribeColumns.setText("订阅");
            }

            subscribeColumns.setOnClickListener(this);
            title_name_all_column_subscribe.setText(title);
            title_name_small_all_column_subscribe.setText(description);

        } else {
            title_name_all_column_subscribe.setText("阅订栏目");
            title_name_small_all_column_subscribe.setText("阅订栏目");
        }

        // flag "1" changes only the button text to the subscribed label; the cache is not written,
        // so the first tap still follows the cached value.
        if (flag != null && "1".equals(flag)) {
            subscribeColumns.setText("已订阅");
        }
        FrameLayout title_btn_back = findViewById(R.id.title_btn_back);
        ImageView imageLeftBack = findViewById(R.id.image_left_back);
        // The back icon is tinted with the toolbar icon colour before it is shown.
        imageLeftBack.setImageDrawable(BitmapUtil.tintDrawable(getResources().getDrawable(R.drawable.ic_title_return),
                ColorStateList.valueOf(getResources().getColor(R.color.toolbar_icon_bg))));
        title_btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AllColumnDetailsListActivity.this.overridePendingTransition(0, R.anim.slide_right_out);
                AllColumnDetailsListActivity.this.finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Fetches the column's name on a background call; it does not wait for or block the list
        // request below.
        getColumTitle(getResources().getString(R.string.post_sid), columnID);
        // The adapter starts on the empty dataListsTemp; loadCommentData later hands it dataLists
        // through setNewsDataList.
        newsAdapterSpecialOneColumn = new NewsAdapter(this, dataListsTemp, 0, title);
       listView_all_column_details_fragment.setAdapter(newsAdapterSpecialOneColumn);
        // First page: cursor "0", 20 items, page index 0.
        loadListColumn(columnID, "0", 20, 0);
    }

    /**
     * 根据栏目cid获取栏目名称
     *
     */
    private void getColumTitle(String sid, String cid) {
        String Url = "http://203.0.113.10/api/getColumns?sid=" + sid + "&cid=" + cid;
        Log.e("123", "getColummTitle=====url======" + Url);
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(Url)
                .build();
        final Call call = okHttpClient.newCall(request);
        // OkHttp runs these callbacks on a worker thread, which is why the title update below is
        // posted with runOnUiThread. On a failed request the title keeps its previous text.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                }


            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A missing body is passed to onFailure, so the title is left as it is.
                if (response.body() ==null){
                    onFailure(call,new IOException("加载失败"));
                }else {
                    final String json =response.body().string();//json数据
                    Log.e("123", "getColummTitle==请求到的数据========"+json);
                    try {
                        // Expects a JSON object whose "column" object has a string "columnName".
                        // If either key is missing, the JSONException is only printed and the
                        // title is unchanged.
                        JSONObject columns = new JSONObject(json);
                        JSONObject column = columns.getJSONObject("column");
                        String columnName = column.getString("columnName");//栏目名称
                        //切换到主线程，做ui操作
                        runOnUiThread(()->
                        {
                            //更新标题
                            tv_title.setText(columnName);
                            Log.e("123", "---------" + tv_title.getText());
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    private void loadListColumn(String cid, String lastFileID, int count, int number) {
        // A new presenter is built for every request, and the field keeps only the latest one,
        // which is the one onDestroy detaches. All numbers are sent as strings.
        allColumnsPresenterlml = new AllColumnsPresenterlml(cid, "" + lastFileID, "" + count, "" + number, this);
        allColumnsPresenterlml.start();
    }

    private void loadRedColumnNumber(String cid) {
        // Built once with the first cid and reused by later calls.
        if (redColumnsNumberPresenterlml == null) {
            redColumnsNumberPresenterlml = new RedColumnsNumberPresenterlml(cid, this);
        }
        redColumnsNumberPresenterlml.start();
    }

    public void loadSubmitColunmsDate(String cid, String uid, String cancel) {
        // Built on the first call with that call's cid, uid and cancel value; later calls reuse
        // it, and their own arguments are not passed on.
        if (submitColunmsPresenterlml == null) {
            submitColunmsPresenterlml = new SubmitColumnsPresenterlml(cid, uid, cancel, this);
        }
        submitColunmsPresenterlml.start();
    }

    /**
     * 订阅栏目点击事件
     */
    private void SubscribeColumnSelector() {
        // The cached label, not the button text, decides the direction. 已订阅 becomes 订阅 and is sent
        // with "cancel"; 订阅, or no cached label, becomes 已订阅 and is sent with an empty cancel
        // value. Cache and button change before the server answers, and any other cached text does
        // nothing.
        final SubmitColunmsService service = SubmitColunmsService.getInstance();
        selectorSubmitColunms = mCache.getAsString("PER_EPAPER_SELECTOR" + title);
        if (account != null) {
            if (selectorSubmitColunms != null && !TextUtils.equals("", selectorSubmitColunms)) {
                // Unsubscribe path: the toast appears at once rather than on success, and both
                // callbacks only log.
                if (TextUtils.equals("已订阅", selectorSubmitColunms)) {
                    mCache.put("PER_EPAPER_SELECTOR" + title, "订阅");
                    subscribeColumns.setText("订阅");
                    ToastUtils.showLong(this, "取消订阅");
                    service.updataPrise(columnID, "" + account.getUid(), "cancel", new CallBackListener() {
                        @Override
                        public void onStart(Object result) {
                        }

                        @Override
                        public void onSuccess(Object result) {
                            Log.i("取消订阅成功submit", result.toString());
                        }

                        @Override
                        public void onFail(Object result) {
                            Log.i("取消订阅失败", result.toString());
                        }
                    });
                } else if (TextUtils.equals("订阅", selectorSubmitColunms)) {
                    mCache.put("PER_EPAPER_SELECTOR" + title, "已订阅");
                    subscribeColumns.setText("已订阅");
                    service.updataPrise(columnID, "" + account.getUid(), "", new CallBackListener() {
                        @Override
                        public void onStart(Object result) {
                        }

                        @Override
                        public void onSuccess(Object result) {
                            Log.i("订阅成功submit", result.toString());
                            ToastUtils.showLong(AllColumnDetailsListActivity.this, "订阅成功");
                        }

                        @Override
                        public void onFail(Object result) {
                            Log.i("订阅失败", result.toString());
                            ToastUtils.showLong(AllColumnDetailsListActivity.this, "订阅失败");
                        }
                    });
                }
            } else {
                // No cached label counts as unsubscribed, so the first tap subscribes.
                mCache.put("PER_EPAPER_SELECTOR" + title, "已订阅");
                subscribeColumns.setText("已订阅");
                service.updataPrise(columnID, "" + account.getUid(), "", new CallBackListener() {
                    @Override
                    public void onStart(Object result) {
                    }

                    @Override
                    public void onSuccess(Object result) {
                        Log.i("订阅成功submit", result.toString());
                        ToastUtils.showLong(AllColumnDetailsListActivity.this, "订阅成功");
                    }

                    @Override
                    public void onFail(Object result) {
                        Log.i("订阅失败", result.toString());
                        ToastUtils.showLong(AllColumnDetailsListActivity.this, "订阅失败");
                    }
                });
            }

        } else {
            // Without an account the user is sent to the login screen, with this column's title
            // and id passed as extras.
            ToastUtils.showLong(ReaderApplication.getInstace(), "请登录账户才能订阅!");
            NewLogin();
        }
    }

    /**
     * Runs on the main thread. It handles only a redirect event that carries an account: that
     * account replaces the stored one, and when the event's column name equals this title the
     * button shows the subscribed label without writing the cache.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RefereshColumnAll(MessageEvent.RefereshColumns event) {
        if (event.isRedirect && event.isSuccess != null) {
            account = event.isSuccess;
            if (TextUtils.equals(title, event.ColumnsName)) {
                subscribeColumns.setText("已订阅");
            }
        }
    }

    private void NewLogin() {
        Intent intent = new Intent();
        intent.putExtra("NewsLoginSubscribe", title);
        intent.putExtra("NewsLoginSubscribeColumnID", columnID);
        intent.setClass(mContext, NewLoginActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The spinner is shown when the screen becomes visible before the first result has arrived.
        // loadCommentData hides it only when no refresh is in progress.
        if (!hasLoaded) {
            contentInitProgressbar.setVisibility(View.VISIBLE);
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
    protected int getContentViewLayoutID() {
        return R.layout.all_column_details_activity;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Every value is read from the activity's own intent rather than from the bundle passed
        // in. Missing string extras stay null, and the service flag defaults to false.
        title = this.getIntent().getStringExtra("title");
        description = this.getIntent().getStringExtra("description");
        titleIcon = this.getIntent().getStringExtra("titleIcon");
        columnID = this.getIntent().getStringExtra("SubscribeColumnID");
        bigImgUrl = this.getIntent().getStringExtra("bigImgUrl");
        flag = this.getIntent().getStringExtra("flag");
        isFromService = this.getIntent().getBooleanExtra("comefrom_servicefragment", false);
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return "";
    }

    //刷新
    @Override
    public void onMyRefresh() {
        // Marking a refresh keeps the full-screen spinner hidden while it runs.
        isreferce = true;
        if(NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-");
            number = 0;
            isReccomend = false;
            // Drops any waiting load-more, then empties and redraws the list before asking for
            // page 0 again, so old items never mix with the new first page.
            bottomHandler.removeCallbacksAndMessages(null);
            dataLists.clear();
            newsAdapterSpecialOneColumn.notifyDataSetChanged();
            loadListColumn(columnID, "" + 0, 20, number);
        } else {
            ToastUtils.showShort(mContext, getResources().getString(R.string.network_error));
            // When offline, the refresh indicator is stopped so it does not keep spinning, and the
            // current items stay.
            listView_all_column_details_fragment.onRefreshComplete();
        }
    }
    //加载更多
    @Override
    public void onMyGetBootom() {
        isreferce = true;
        if(NetworkUtils.isNetworkAvailable(mContext)){
            // Another page is fetched only if the previous one was full. Example: after two full
            // pages, number goes from 1 to 2 and the cursor is the fileID of the 40th item.
            if(isReccomend) {
                // The request runs after 500 ms; refresh and onDestroy remove it if it is still
                // waiting.
                bottomHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        number++;
                        loadListColumn(columnID, "" + dataLists.get(dataLists.size() - 1).get("fileID"), 20, number);
                    }
                }, 500);

            } else {
                listView_all_column_details_fragment.onRefreshComplete();
            }

        } else {
            ToastUtils.showShort(mContext, getResources().getString(R.string.network_error));
            // When offline, load-more makes no request and calls addFootViewForListView with false
            // instead.
            addFootViewForListView(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.subscribe_text:
                SubscribeColumnSelector();//订阅和取消订阅
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A waiting load-more is dropped before anything else is torn down.
        bottomHandler.removeCallbacksAndMessages(null);
        flagColumn = false;
        // The cached subscription state is sent to the server and other screens are told to
        // refresh their columns. Both happen before the EventBus registration and the presenters
        // are released.
        DetachSocktNetWork();
        UpdateSubscribeColumns();
        EventBus.getDefault().unregister(this);
        if (allColumnsPresenterlml != null) {
            allColumnsPresenterlml.detachView();
        }
        if (redColumnsNumberPresenterlml != null) {
            redColumnsNumberPresenterlml.detachView();
        }
        if (submitColunmsPresenterlml != null) {
            submitColunmsPresenterlml.detachView();
        }
    }

    private void UpdateSubscribeColumns() {
        EventBus.getDefault().post(new MessageEvent.refreshColumnsMessageEvent("UpdateColumnsRefresh"));

    }

    /**
     * 按缓存的订阅状态提交订阅或取消订阅
     */
    private void DetachSocktNetWork() {
        // Reads the cache again: 订阅 is submitted as a cancel and 已订阅 as a subscribe. Either is
        // sent only for a signed-in user with a positive uid and a non-empty column id, and no
        // cached label or any other text sends nothing.
        selectorSubmitColunms = mCache.getAsString("PER_EPAPER_SELECTOR" + title);
        if (account != null && account.getUid() > 0 && selectorSubmitColunms != null && !TextUtils.equals("", selectorSubmitColunms)) {
            if (TextUtils.equals("订阅", selectorSubmitColunms)) {
                //取消订阅
                if (columnID != null && !TextUtils.equals("", columnID) && account.getUid() > 0) {
                    loadSubmitColunmsDate( columnID, "" + account.getUid(),"cancel");
                }
            } else if (TextUtils.equals("已订阅", selectorSubmitColunms)) {
                if (columnID != null && !TextUtils.equals("", columnID) && account.getUid() > 0) {
                    loadSubmitColunmsDate( columnID, "" + account.getUid(),"");
                }
            }
        }
    }

    @Override
    public void showLoading() {
        // Shows the spinner only for requests not started by refresh or load-more.
        if (!isreferce) {
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        // Stops the list's refresh indicator and hides the spinner, whatever started the request.
        listView_all_column_details_fragment.onRefreshComplete();
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen ends refresh mode, so the next request after returning may show the
        // spinner again.
        isreferce = false;
    }

    @Override
    public void loadCommentData(SubmitColumnsBean submitArticles) {
    }

    @Override
    public void loadCommentData(ArrayList<HashMap<String, String>> submitArticles) {
        // Every result, empty or not, ends the refresh indicator and marks the first load as done.
        listView_all_column_details_fragment.onRefreshComplete();
        hasLoaded = true;
        if (!isreferce) {
            contentInitProgressbar.setVisibility(View.GONE);
        }
        // Items are appended, so after a refresh has cleared dataLists the new first page replaces
        // the old list. A null or empty result adds nothing.
        if (submitArticles != null && submitArticles.size() > 0) {
            dataLists.addAll(submitArticles);
        }
        // 20 is the requested page size: a page of 20 enables load-more, while a page of 7 or a
        // null result disables it.
        if(submitArticles != null && submitArticles.size() >= 20) {
            isReccomend =true;
        } else {
            isReccomend = false;
        }
        // With no items at all, a footer is added with false instead of redrawing the adapter.
        if(dataLists != null && dataLists.size() > 0) {
            newsAdapterSpecialOneColumn.setNewsDataList(dataLists);
            newsAdapterSpecialOneColumn.notifyDataSetChanged();
        } else {
            addFootViewForListView(false);
        }

    }

    @Override
    public void loadRedCommentData(RedColumnsNumberBean submitArticles) {
        if (submitArticles != null) {
            // A count below 0 leaves its text unchanged. A count of 10000 or more is shown in
            // units of 万, rounded down by integer division, so 25300 becomes "2万+" while 9999
            // stays "9999".
            if (submitArticles.getColumn().getReadCount() > -1) {
                if (submitArticles.getColumn().getReadCount() >= 10000) {
                    try {
                        int number = (submitArticles.getColumn().getReadCount() / 10000);
                        red_number_item_header.setText(number + "万+");
                    } catch (Exception e) {

                    }
                } else {
                    red_number_item_header.setText(submitArticles.getColumn().getReadCount() + "");
                }
            }
            // The subscriber count follows the same rule: 10000 or more is shown as 万 units
            // rounded down, and a negative count leaves the text unchanged.
            if (submitArticles.getColumn().getSubcribeCount() > -1) {
                if (submitArticles.getColumn().getSubcribeCount() >= 10000) {
                    try {
                        int number = (submitArticles.getColumn().getSubcribeCount() / 10000);
                        subscribe_number_item_header.setText(number + "万+");
                    } catch (Exception e) {

                    }
                } else {
                    subscribe_number_item_header.setText(submitArticles.getColumn().getSubcribeCount() + "");
                }

            }
            // The article count follows the same rule, so for example 10000 becomes "1万+".
            if (submitArticles.getColumn().getArticleCount() > -1) {
                if (submitArticles.getColumn().getArticleCount() >= 10000) {
                    try {
                        int number = (submitArticles.getColumn().getArticleCount() / 10000);
                        detail_number_item_header.setText(number + "万+");
                    } catch (Exception e) {

                    }
                } else {
                    detail_number_item_header.setText(submitArticles.getColumn().getArticleCount() + "");
                }
            }
        }
    }
}
