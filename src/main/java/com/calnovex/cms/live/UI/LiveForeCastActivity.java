/*
 * Lists upcoming live broadcasts, starting from a list passed in the launching intent, and lets
 * the user fetch more with pull-to-refresh and load-more. Requests go through
 * LivePresent.getLiveList with the post_sid string and PAGE_NUM. LivePresent answers in loadData
 * for a fresh list or in loadMore for an extra page; both just store the result and post a
 * message. The handler then updates the adapter and ends the refresh or load-more state. The item
 * click reads the live ID by position, so preList must keep the same order as the rows. clickYuyue
 * and cancleYuyue add or remove an ID in a comma-separated string stored under "live_yuyue_key".
 */
package com.calnovex.cms.live.UI;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.grrb.news.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.calnovex.cms.live.LiveBaseActivity;
import com.calnovex.cms.live.adapter.ForeCastListAdapter;
import com.calnovex.cms.live.bean.Livebean;
import com.calnovex.cms.live.present.LivePresent;
import com.calnovex.cms.live.utils.SharedPreferencesUtil;
import com.calnovex.cms.live.utils.SpacesItemDecoration;
import com.calnovex.cms.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LiveForeCastActivity extends LiveBaseActivity implements ForeCastListAdapter.ClickYuyueListener, LivePresent.LoadListener<Livebean> {

    private RecyclerView mForeCastList;
    private ForeCastListAdapter liveListAdapter;
    private List<Livebean.PreListBean> preList;
    private boolean isFirstLoad = true;
    private ImageView mBack;
    private TextView mTitle;
    private View mTitleBar;
    private LivePresent livePresent;
    private SmartRefreshLayout refreshLayout;
    /**
     * Static, so the value is shared by every instance and survives this screen closing. Opening
     * this screen and a pull-to-refresh reset it to 0.
     */
    private static int PAGE_NUM = 0;
    private boolean firstIn = true;

    @Override
    public void getIntentData() {
        // Null when the extra is missing; initData then binds nothing, and a load-more starts a
        // new list.
        preList = ((List<Livebean.PreListBean>) getIntent().getSerializableExtra("forecast_data"));
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_liveroom;
    }

    @Override
    public void initView() {
        mTitleBar = findViewById(R.id.toolbar);
        mTitleBar.setVisibility(View.VISIBLE);
        mTitle = mTitleBar.findViewById(R.id.tv_home_title);
        mBack = mTitleBar.findViewById(R.id.img_left_navagation_back);
        refreshLayout = findViewById(R.id.refreshLayout);
        mForeCastList = findViewById(R.id.live_message_recycler);
        mForeCastList.setBackgroundColor(getResources().getColor(R.color.white));
        mForeCastList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mForeCastList.setNestedScrollingEnabled(false);
        mForeCastList.setHasFixedSize(true);
        mForeCastList.setFocusable(false);
        mForeCastList.addItemDecoration(new SpacesItemDecoration(30));
        // This activity is passed to the adapter as its ClickYuyueListener.
        liveListAdapter = new ForeCastListAdapter(R.layout.item_livefragment_recycler, this);
        liveListAdapter.bindToRecyclerView(mForeCastList);
        liveListAdapter.setEmptyView(R.layout.layout_no_data_new);
        liveListAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(LiveForeCastActivity.this, LiveDetailsActivity.class);
            intent.putExtra("is_live", false);
            intent.putExtra("forecast_page", true);
            // Reads the live ID from preList by position, so preList must hold exactly the rows
            // shown; initData and the handler both fill the adapter from preList to keep the two
            // in step.
            intent.putExtra("LIVE_ID", preList.get(position).getLiveID());
            startActivity(intent);
        });
        // Reset here because PAGE_NUM is static and can still hold a page number from an earlier
        // visit.
        PAGE_NUM = 0;
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            Log.e("123", "下拉刷新了.............");
            isFirstLoad = true;
            PAGE_NUM = 0;
            livePresent.getLiveList(getResources().getString(R.string.post_sid), PAGE_NUM);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            Log.e("123", "上拉加载更多...");
            PAGE_NUM++;
            livePresent.getLiveList(getResources().getString(R.string.post_sid), PAGE_NUM);
        });
    }

    @Override
    public void initNet() {
        // Only builds the presenter; no request is sent from this method, so the first rows come
        // from the intent extra until the user pulls or loads more.
        livePresent = new LivePresent(this);
    }

    @Override
    public void initData() {
        mTitle.setText(R.string.live_forecast);
        if (preList != null) {
            liveListAdapter.setNewData(preList);
        }
        mBack.setOnClickListener((v) -> {
            finish();
        });
    }

    @Override
    public void clickYuyue(int id) {
        // newInstance with the file name is called before both the read and the write. For
        // example, an empty store "" with id 7 gives "7", and "1,3" with 5 gives "1,3,5". "1,3"
        // with 3 is left as is, since the split into whole IDs finds it.
        SharedPreferencesUtil.newInstance(this, "live_yuyue_file_name");
        String liveIDS = SharedPreferencesUtil.getString("live_yuyue_key", "");
        if (TextUtils.isEmpty(liveIDS)) {
            liveIDS = liveIDS + id;
        } else if (!Arrays.asList(liveIDS.split(",")).contains(id + "")) {
            liveIDS = liveIDS + "," + id;
        }
        SharedPreferencesUtil.newInstance(this, "live_yuyue_file_name");
        SharedPreferencesUtil.saveString("live_yuyue_key", liveIDS);
    }

    @Override
    public void cancleYuyue(int id) {
        SharedPreferencesUtil.newInstance(this, "live_yuyue_file_name");
        String liveIDS = SharedPreferencesUtil.getString("live_yuyue_key", "");
        // Two cases: a stored value equal to the ID becomes empty, e.g. "3" gives "". Otherwise
        // the value is wrapped in commas so every ID has one on each side, the ",id," match
        // becomes a single comma, and the outer commas are cut off: "1,3,5" with 3 gives
        // ",1,3,5,", then ",1,5,", then "1,5".
        if (liveIDS.contains(id + "")) {
            //"1,3,5,7,9"
            if (liveIDS.equalsIgnoreCase(id + "")) {
                liveIDS = liveIDS.replace(id + "", "");
            } else {
                liveIDS = ("," + liveIDS + ",").replace("," + id + ",", ",");
                liveIDS = liveIDS.substring(1, liveIDS.length() - 1);
            }
        }
        // The value is written back even when nothing changed.
        SharedPreferencesUtil.newInstance(this, "live_yuyue_file_name");
        SharedPreferencesUtil.saveString("live_yuyue_key", liveIDS);
    }

    Message message;
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0://数据加载成功，第一次
                    Log.e("123", "收到消息，数据加载成功");
                    liveListAdapter.setNewData(preList);
                    if (refreshLayout.getState() == RefreshState.Refreshing) {
                        refreshLayout.finishRefresh();
                    }
                    break;
                case 1://数据加载失败，第一次
                    Log.e("123", "加载失败");
                    Toast.makeText(LiveForeCastActivity.this, "请求数据失败,请稍后重试", Toast.LENGTH_SHORT).show();
                    if (refreshLayout.getState() == RefreshState.Refreshing) {
                        refreshLayout.finishRefresh(false);
                    }
                    break;
                case 2://数据加载成功，不是第一次
                    Log.e("123", "上拉加载成功");
                    // preList is null when the intent held no list and no refresh has filled it,
                    // so a new list is made before the page is appended.
                    if (preList == null) {
                        preList = new ArrayList<>();
                    }
                    preList.addAll((List<Livebean.PreListBean>) msg.obj);
                    liveListAdapter.setNewData(preList);
                    if (refreshLayout.getState() == RefreshState.Loading) {
                        refreshLayout.finishLoadMore();
                    }
                    break;
                case 3://数据加载失败，不是第一次
                    Log.e("123", "上拉加载失败,请稍后重试");
                    // Undoes the raise made before the failed request, so the next load-more asks
                    // for the same page again, without letting the number drop below 0.
                    if (PAGE_NUM > 0) {
                        PAGE_NUM--;
                    }
                    if (refreshLayout.getState() == RefreshState.Loading) {
                        refreshLayout.finishLoadMore(false);
                    }
                    break;
                // Success with no rows: load-more ends normally, and PAGE_NUM keeps its raised
                // value.
                case 4:
                    Log.e("123", "上拉加载成功,但数据集合为0");
                    if (refreshLayout.getState() == RefreshState.Loading) {
                        refreshLayout.finishLoadMore();
                    }
                    break;

            }
            return false;
        }
    });

    @Override
    public void loadMore(Livebean livebean) {
        message = handler.obtainMessage();
        if (livebean.isSuccess()) {
            // A null list is treated like an empty one, so the handler's append in case 2 is never
            // given null.
            if (livebean.getPreList() == null || livebean.getPreList().size() == 0) {
                message.what = 4;
            } else {
                // The handler appends the page to preList on the main thread.
                message.obj = livebean.getPreList();
                message.what = 2;
            }
        } else {
            message.what = 3;
        }
        handler.sendMessage(message);
    }

    @Override
    public void loadData(Livebean livebean) {
        message = handler.obtainMessage();
        if (livebean.isSuccess()) {
            // Replaces preList entirely with the new first page, which may be null if the response
            // has none; case 0 then hands that value to the adapter.
            preList = livebean.getPreList();
            message.what = 0;
        } else {
            message.what = 1;
        }
        handler.sendMessage(message);
    }

    @Override
    public void loadError(String errorMsg) {
        runOnUiThread(() -> {
            ToastUtils.showShort(LiveForeCastActivity.this, errorMsg);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped on the first resume, which follows creation; on later returns, such as coming
        // back from the details screen, all rows are redrawn.
        if (!firstIn) {
            liveListAdapter.notifyDataSetChanged();
        }
        firstIn = false;
    }
}
