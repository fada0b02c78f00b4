/*
 * Shows the live screen: a flipper of upcoming broadcasts, a list of current lives and a paged
 * list of replays, all filled from one Livebean response. LivePresent results come back through
 * loadData, loadMore or loadError. Each of these sets the shared list fields and PAGE_NUM, then
 * sends a Handler message whose what code picks the UI update. Without a network connection the
 * cached list JSON is parsed on a worker thread and fed through the same message 0 path. Clicks
 * open LiveDetailsActivity or LiveForeCastActivity with extras keyed by the constants below.
 */
package com.calnovex.cms.live;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.Bind;

import com.alivc.live.pusher.demo.utils.NetWorkUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.grrb.news.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.base.BaseFragment;
import com.calnovex.cms.common.FileUtils;
import com.calnovex.cms.home.ui.HomeActivity;
import com.calnovex.cms.live.UI.LiveDetailsActivity;
import com.calnovex.cms.live.UI.LiveForeCastActivity;
import com.calnovex.cms.live.adapter.LiveListAdapter;
import com.calnovex.cms.live.adapter.RePlayListAdapter;
import com.calnovex.cms.live.bean.Livebean;
import com.calnovex.cms.live.present.LivePresent;
import com.calnovex.cms.live.utils.SpacesItemDecoration;
import com.calnovex.cms.util.DateUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveFragment extends BaseFragment implements LivePresent.LoadListener<Livebean> {


    @Bind(R.id.title_line)
    View titleLine;
    @Bind(R.id.live_line)
    View liveLine;
    @Bind(R.id.lookback_line)
    View lookbackLine;
    @Bind(R.id.round)
    TextView mRoundNum;
    @Bind(R.id.viewflipper)
    ViewFlipper mViewFlipper;
    @Bind(R.id.live_recycler)
    RecyclerView mLiveRecyclerView;
    @Bind(R.id.lookback_recycler)
    RecyclerView mLookBackRecyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.error_layout)
    View mErrorLayout;
    @Bind(R.id.scroll_view)
    NestedScrollView mScrollView;


    /**
     * Intent extra keys read by the detail and forecast screens; IS_LIVE tells the detail screen
     * whether the id belongs to a live item or a replay.
     */
    public static final String IS_LIVE = "is_live";
    public static final String LIVE_ID = "LIVE_ID";
    public static final String FORECAST_PAGE = "forecast_page";
    public static final String FORECAST_DATA = "forecast_data";

    /**
     * Page index of the next request. It is static, so it is shared by every instance of this
     * fragment. initNet and pull-to-refresh reset it to 0, and load-more raises it. It is lowered
     * again whenever a later page fails or comes back empty, so the next load-more asks for the
     * same page.
     */
    private static int PAGE_NUM = 0;
    /**
     * True until the first onResume, which then binds the host HomeActivity and hides its tab bar
     * once.
     */
    private boolean isFirst = true;
    private HomeActivity activity;
    private LivePresent livePresent;
    private Intent intent;
    private List<Livebean.PreListBean> preList;
    private List<Livebean.LiveListBean> liveList;
    private List<Livebean.ReplayListBean> lookBackList;
    private LiveListAdapter liveAdapter;
    private RePlayListAdapter lookBackAdapter;
    public int theParentColumnId = 0;
    /**
     * Last message built by a callback; every loadData, loadMore, loadError and cache read
     * overwrites it before sending.
     */
    private Message message;
    private Livebean TOTAL_DATA;

    /**
     * These view-state callbacks do nothing here; list results and failures reach the screen
     * through loadData, loadMore and loadError instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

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
    protected int getContentViewLayoutID() {
        return R.layout.fragment_live;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        initView();
        initNet();
    }

    /**
     * Gate for loadData: only while it is true are the three lists replaced by the response. It is
     * cleared after the first successful load and set again by pull-to-refresh.
     */
    private boolean isFirstLoad = true;

    private void initNet() {
        livePresent = new LivePresent(this);
        PAGE_NUM = 0;
        // With a connection, page 0 is requested. Without one, the cached file is shown if it
        // exists and no request is made.
        if (NetWorkUtils.isNetworkConnected(ReaderApplication.context)) {
            livePresent.getLiveList(getResources().getString(R.string.post_sid), PAGE_NUM);
        } else {
            Log.e("123", "无网络,加载缓存");
            getCache();
        }
	
    }

    private void initView() {

        mLiveRecyclerView.addItemDecoration(new SpacesItemDecoration(30));
        mLiveRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        liveAdapter = new LiveListAdapter(R.layout.item_livefragment_recycler);
        // Nested scrolling is turned off so the enclosing NestedScrollView scrolls the whole page
        // instead of the list scrolling on its own.
        mLiveRecyclerView.setNestedScrollingEnabled(false);
        mLiveRecyclerView.setHasFixedSize(true);
        mLiveRecyclerView.setFocusable(false);
        mLiveRecyclerView.setAdapter(liveAdapter);
        liveAdapter.setOnItemClickListener((adapter, view, position) -> {
            intent = new Intent(activity, LiveDetailsActivity.class);
            intent.putExtra(IS_LIVE, true);
            // position indexes liveList directly; this matches because message 0 gave the adapter
            // this same list.
            intent.putExtra(LIVE_ID, liveList.get(position).getLiveID());
            Log.e("TAG-", liveList.get(position).getLiveID() + "");
            startActivity(intent);
        });

        mLookBackRecyclerView.addItemDecoration(new SpacesItemDecoration(30));
        mLookBackRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        lookBackAdapter = new RePlayListAdapter(R.layout.item_livefragment_recycler);
        mLookBackRecyclerView.setNestedScrollingEnabled(false);
        mLookBackRecyclerView.setFocusable(false);
        mLookBackRecyclerView.setAdapter(lookBackAdapter);
        lookBackAdapter.setOnItemClickListener((adapter, view, position) -> {
            intent = new Intent(mContext, LiveDetailsActivity.class);
            intent.putExtra(IS_LIVE, false);
            intent.putExtra(LIVE_ID, lookBackList.get(position).getLiveID());
            startActivity(intent);
        });

        // Reopens the first-load gate and requests page 0, so loadData replaces all three lists.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            Log.e("123", "下拉刷新了.............");
            isFirstLoad = true;
            PAGE_NUM = 0;
            livePresent.getLiveList(getResources().getString(R.string.post_sid), PAGE_NUM);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            Log.e("123", "上拉加载更多...");
            // Example: after page 0, a load-more requests page 1. If it fails or comes back empty,
            // loadMore or loadError brings PAGE_NUM back to 0.
            PAGE_NUM++;
            livePresent.getLiveList(getResources().getString(R.string.post_sid), PAGE_NUM);
        });


        titleLine.setOnClickListener(v -> {
            // Nothing opens until a response or the cache has set preList.
            if (preList != null) {
                Intent intent = new Intent(mContext, LiveForeCastActivity.class);
                intent.putExtra(FORECAST_DATA, (Serializable) preList);
                startActivity(intent);
            }
        });


    }


    @Override
    public void loadData(Livebean data) {
        // obtainMessage leaves what at its default 0.
        message = handler.obtainMessage();
        if (data.isSuccess()) {
            // When the gate is closed the lists keep their old contents and what stays 0, so the
            // handler redraws from the existing lists.
            if (isFirstLoad) {
                isFirstLoad = false;

                TOTAL_DATA = data;

                preList = data.getPreList();
                liveList = data.getLiveList();
                lookBackList = data.getReplayList();
                message.what = 0;
            }

        } else {
            // A first-page failure uses what 1: a toast, and the refresh is closed as failed.
            message.what = 1;
        }
        handler.sendMessage(message);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(new Handler.Callback() {

        @SuppressLint("SetTextI18n")
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

                case 0:
                    Log.e("123", "收到消息，数据加载成功");

                    //加载错误页面
                    if ((preList == null || preList.size() == 0)
                            && (liveList == null || liveList.size() == 0)
                            && (lookBackList == null || lookBackList.size() == 0)) {
                        // The error page appears only when all three lists are null or empty.
                        mErrorLayout.setVisibility(View.VISIBLE);
                    } else {
                        mErrorLayout.setVisibility(View.GONE);
                    }


                    //预播页面
                    if (preList != null && preList.size() > 0) {
                        // Old flipper views are removed before one is added per item, so repeated
                        // redraws do not stack duplicates.
                        mViewFlipper.removeAllViews();
                        mRoundNum.setText(preList.size() + "");
                        // A single upcoming item is shown without flipping; two or more flip
                        // automatically.
                        if (preList.size() == 1) {
                            mViewFlipper.setAutoStart(false);
                            mViewFlipper.stopFlipping();
                        } else {
                            mViewFlipper.setAutoStart(true);

                        }

                        for (Livebean.PreListBean preBean : preList) {
                            mViewFlipper.addView(setFlipper(preBean));
                        }
                        titleLine.setVisibility(View.VISIBLE);


                    } else {
                        titleLine.setVisibility(View.GONE);
                    }


                    //直播页面
                    if (liveList != null && liveList.size() > 0) {
                        liveAdapter.setNewData(liveList);
                        liveLine.setVisibility(View.VISIBLE);
                    } else {
                        liveLine.setVisibility(View.GONE);
                    }


                    //回播页面
                    if (lookBackList != null && lookBackList.size() > 0) {
                        lookBackAdapter.setNewData(lookBackList);
                        lookbackLine.setVisibility(View.VISIBLE);
                    } else {
                        lookbackLine.setVisibility(View.GONE);
                    }

                    // Flipping starts unless exactly one upcoming item exists. With preList null
                    // or empty, this still runs on whatever children the flipper holds.
                    if (!mViewFlipper.isFlipping() && (preList == null || preList.size() != 1)) {
                        mViewFlipper.setAutoStart(true);
                        mViewFlipper.startFlipping();
                    }

                    if (PAGE_NUM == 0) {
                        // The refresh indicator is closed only for page 0 and only while it is
                        // refreshing, so a first load or a cache redraw leaves it untouched.
                        if (refreshLayout.getState() == RefreshState.Refreshing) {
                            refreshLayout.finishRefresh();
                        }
                    }
                    break;

                case 1:
                    Log.e("123", "加载失败");
                    Toast.makeText(mContext, "请求数据失败,请稍后重试", Toast.LENGTH_SHORT).show();
                    if (refreshLayout.getState() == RefreshState.Refreshing) {
                        refreshLayout.finishRefresh(false);
                    }
                    break;
                case 2:
                    Log.e("123", "上拉加载成功");
                    // Resets the adapter to the full lookBackList, which loadMore has already
                    // extended.
                    lookBackAdapter.setNewData(lookBackList);
                    if (refreshLayout.getState() == RefreshState.Loading) {
                        refreshLayout.finishLoadMore();
                    }
                    break;

                case 3:
                    Log.e("123", "上拉加载失败,请稍后重试");
                    if (refreshLayout.getState() == RefreshState.Loading) {
                        refreshLayout.finishLoadMore(false);//传入false表示加载失败
                    }
                    break;
                case 4:
                    Log.e("123", "上拉加载成功,但数据集合为0");
                    // A page with no items is closed as a normal finish, not a failure.
                    if (refreshLayout.getState() == RefreshState.Loading) {
                        refreshLayout.finishLoadMore();
                    }

                    break;
                default:
                    break;

            }
            return false;
        }
    });


    @Override
    public void loadMore(Livebean data) {
        message = handler.obtainMessage();
        if (data.isSuccess()) {
            Log.e("123", "进入加载更多逻辑....");
            List<Livebean.ReplayListBean> replayListBean = data.getReplayList();
            if (replayListBean != null && replayListBean.size() > 0) {
                // Appends to the list that the adapter and click listener use. An empty list is
                // created first if no first load has set lookBackList.
                if (lookBackList == null) {
                    lookBackList = new ArrayList<>();
                }
                lookBackList.addAll(replayListBean);
                message.what = 2;
            } else {
                // Empty page: PAGE_NUM steps back so the next load-more retries the same index.
                PAGE_NUM--;
                message.what = 4;
            }
        } else {
            PAGE_NUM--;
            message.what = 3;
        }

        handler.sendMessage(message);
    }

    @Override
    public void loadError(String e) {
        message = handler.obtainMessage();
        // Example: a failure with PAGE_NUM 0 is treated as a first-page or refresh failure (what
        // 1). With PAGE_NUM 2, the index drops to 1 and the load-more is marked failed (what 3).
        if (PAGE_NUM == 0) {
            message.what = 1;
        } else {
            PAGE_NUM--;
            message.what = 3;
        }
        handler.sendMessage(message);
    }

    public View setFlipper(Livebean.PreListBean data) {
        // Inflated without a parent; the caller attaches the view with ViewFlipper.addView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.viewflipper_item, null);
        TextView flipperText = view.findViewById(R.id.title);
        TextView flipperTimeText = view.findViewById(R.id.time);

        flipperText.setText(data.getTitle());
        String s = DateUtils.IsTime(data.getBeginTime());

        flipperTimeText.setText(s);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("123", "LiveFragment==========onHiddenChanged()--------hidden" + hidden);
        // Hiding this fragment restores the host's tab bar and bottom line, and showing it hides
        // them again. The show branch relies on activity, which onResume sets on its first run.
        if (hidden) {
            if (activity != null) {
                activity.setIsShowNiceTab(true, true, null);
                activity.findViewById(R.id.view_toolbar_bottom_line).setVisibility(View.VISIBLE);
            }

        } else {
            activity.setIsShowNiceTab(false, false, null);
            activity.findViewById(R.id.view_toolbar_bottom_line).setVisibility(View.GONE);
        }


    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }


    @Override
    public void onStart() {
        super.onStart();
        Log.e("123", "LiveFragment==========onStart()");
    }

    @Override
    public void onResume() {
        if (isFirst) {
            // Runs only on the first resume; the host must be a HomeActivity or this cast throws
            // ClassCastException.
            activity = (HomeActivity) super.activity;
            activity.setIsShowNiceTab(false, false, null);
            activity.findViewById(R.id.view_toolbar_bottom_line).setVisibility(View.GONE);
            isFirst = false;
        }
        super.onResume();
        Log.e("123", "LiveFragment==========onResume()");

    }

    private void getCache() {
        File file = new File(FileUtils.getFilePathName("livelist_json_cache"));
        // Nothing happens when the cache file is absent, so the screen stays empty offline.
        if (file.exists()) {
            // Reads and parses on a worker thread; results reach the UI only through handler
            // message 0.
            new Thread(() -> {
                StringBuilder json = new StringBuilder();
                List<String> json_file = FileUtils.readJson(ReaderApplication.context, "livelist_json_cache");
                // Lines returned by readJson are joined with no separator before parsing.
                for (int i = 0; i < json_file.size(); i++) {
                    json.append(json_file.get(i));
                }
                String str = json.toString();
                Log.e("123", "读取缓存文件的json-----------" + str);

                Gson gson = new Gson();
                Livebean livebean = null;
                try {
                    livebean = gson.fromJson(str, Livebean.class);
                } catch (JsonSyntaxException e) {
                    Log.e("123", "缓存解析失败");
                }
                // Unparseable or unsuccessful cache data is dropped, with only the log line to
                // show for it.
                if (livebean != null && livebean.isSuccess()) {
                    // Message.obtain gives a message with no target; sendMessage attaches this
                    // handler.
                    message = Message.obtain();
                    TOTAL_DATA = livebean;

                    preList = livebean.getPreList();
                    liveList = livebean.getLiveList();
                    lookBackList = livebean.getReplayList();
                    message.what = 0;
                    handler.sendMessage(message);
                }
            }).start();
        }
    }
}
