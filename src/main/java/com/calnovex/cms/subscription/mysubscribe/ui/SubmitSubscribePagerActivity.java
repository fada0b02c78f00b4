/*
 * Shows the logged-in user's subscribed columns in a pull-to-refresh list, and tapping a row opens
 * that column's detail screen. Loading starts in getDate, which reads a login flag and a user id
 * from shared preferences and passes the id to a presenter created with this activity as its view.
 * The view callbacks showLoading, hideLoading, showError and loadCommentData then update the
 * spinner, the error layout and the rows. The activity's list holds the latest rows, and the
 * adapter keeps its own copy to draw from. Resume, pull-to-refresh, a sticky login event and a tap
 * on the error layout all lead back to getDate.
 */
package com.calnovex.cms.subscription.mysubscribe.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.grrb.news.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.base.NewsListBaseFragment;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.subscription.bean.GetSubAndArticlesHotsBean;
import com.calnovex.cms.subscription.presenter.SubscribeDailyPresenterlml;
import com.calnovex.cms.subscription.ui.AllColumnDetailsListActivity;
import com.calnovex.cms.subscription.view.SubscribeDailyView;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.NetworkUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文件描述：我的订阅主界面
 */

public class SubmitSubscribePagerActivity extends BaseActivity implements SubscribeDailyView, NewsListBaseFragment.ListViewOperationInterface, View.OnClickListener {
    @Bind(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;
    @Bind(R.id.tv_home_title)
    TextView tvHomeTitle;
    @Bind(R.id.listView_subscribe_daily_fragment)
    ListViewOfNews listView_subscribe_daily_fragment;
    private NewsAdapterSubmitSubscribe newsAdapterSubmitSubscribe;
    private SubscribeDailyPresenterlml subscribeDailyPresenterlml;
    /**
     * Set by loadCommentData to whether the last response had at least 20 rows: 20 rows sets it
     * true, 19 sets it false. showError resets it to false.
     */
    private boolean isReccomend = false;
    /**
     * True while a pull-to-refresh load is running. onMyRefresh sets it, hideLoading clears it,
     * and showLoading reads it.
     */
    private boolean isreferce = false;
    /**
     * Latest rows from the server. Item clicks read from this list, while the adapter draws from
     * its own copy.
     */
    private List<GetSubAndArticlesHotsBean.ListBean> list = new ArrayList<>();
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @Bind(R.id.layout_error)
    LinearLayout layout_error;
  private Account accountSubmit;
    @Override
    protected void initView() {
    }

    /**
     * Sets the title, the back button, a new adapter and the item click handler, then starts a
     * load. onResume calls this on every resume, so all of these are rebuilt each time.
     */
    @Override
    protected void initData() {
        tvHomeTitle.setText(getString(R.string.navigation_left_subscribe));
        img_left_navagation_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        newsAdapterSubmitSubscribe = new NewsAdapterSubmitSubscribe();
        listView_subscribe_daily_fragment.setAdapter(newsAdapterSubmitSubscribe);
        listView_subscribe_daily_fragment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The position is one ahead of the list index here: a tap reported as position
                    // 1 reads list.get(0). Any exception from the lookup or the launch is caught,
                    // and the tap then does nothing.
                    Intent intent = new Intent(SubmitSubscribePagerActivity.this, AllColumnDetailsListActivity.class);
                    intent.putExtra("title", list.get(position - 1).getColumnName());
                    intent.putExtra("titleIcon", list.get(position - 1).getSmallIconUrl());
                    intent.putExtra("bigImgUrl", list.get(position - 1).getBigIconUrl());
                    // The column id is passed as a string, made by joining it to an empty string.
                    intent.putExtra("SubscribeColumnID", "" + list.get(position - 1).getColumnID());

                    startActivity(intent);
                } catch (Exception e) {

                }
            }
        });
        getDate();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_submit_subscribe;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where getDate never made a presenter, for example when
        // logged out or when no user id above zero is stored.
        EventBus.getDefault().unregister(this);
        if (subscribeDailyPresenterlml != null) {
            subscribeDailyPresenterlml.detachView();
        }
    }
    @Override
    protected void getBundleExtras(Bundle extras) {

    }



    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return "我的订阅";
    }
    /**
     * Because it is sticky, EventBus also delivers the most recent login event when this
     * subscriber registers. It runs on the main thread and reloads the list as a pull-to-refresh.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(MessageEvent.RedLoginMessageEvent event) {
        onMyRefresh();
    }

    /**
     * Only the error layout is given this listener, in showError, so a tap there retries the load.
     */
    @Override
    public void onClick(View v) {
        getDate();
    }

    /**
     * Every call creates a new presenter. A logged-in user whose stored id is 0 or less (the
     * default is -1 when none is stored) starts no load at all.
     */
    private void getDate() {
        SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
        boolean isLogin = sp.getBoolean("isLogin", false);
        if (isLogin) {
            Log.i("start", "start");
            int userUid = sp.getInt("userUid", -1);
            if (userUid > 0) {
                subscribeDailyPresenterlml = new SubscribeDailyPresenterlml(userUid + "", this);
                subscribeDailyPresenterlml.start();
                Log.i("start", "start");
            }
        } else {
            // When logged out, the list is emptied, the refresh indicator is stopped and the
            // adapter is given the empty list, so no rows are shown.
            list.clear();
            listView_subscribe_daily_fragment.onRefreshComplete();
            listView_subscribe_daily_fragment.setAdapter(newsAdapterSubmitSubscribe);
            newsAdapterSubmitSubscribe.setdataList(list);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Loger.i(TAG_LOG, TAG_LOG + "-onResume-");
        // initData already calls getDate, so each resume reaches getDate twice: once there and
        // once on the next line.
        initData();
        getDate();
    }
    @Override
    public void showLoading() {
        layout_error.setVisibility(View.GONE);
        // During a pull-to-refresh the full-screen spinner stays hidden and the list's own refresh
        // indicator is used instead. hideLoading clears the flag once the load ends.
        if (!isreferce) {
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }

    }
    @Override
    public void hideLoading() {
        // Ends refresh mode and both indicators, so the next showLoading shows the full-screen
        // spinner unless a new refresh has started first.
        isreferce = false;
        listView_subscribe_daily_fragment.onRefreshComplete();
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        // Shows the message, stops both indicators and reveals the error layout with this activity
        // as its listener, so a tap on it calls getDate again.
        ToastUtils.showLong(mContext, msg);
        contentInitProgressbar.setVisibility(View.GONE);
        listView_subscribe_daily_fragment.onRefreshComplete();
        isReccomend = false;
        layout_error.setVisibility(View.VISIBLE);
        layout_error.setOnClickListener(this);
    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void loadCommentData(String result) {
        // The refresh indicator stops before the checks, so a null or empty response still ends a
        // pull-to-refresh; such a response leaves the current rows as they are.
        listView_subscribe_daily_fragment.onRefreshComplete();
        if (result == null || TextUtils.equals("", result)) {
            return;
        }
        GetSubAndArticlesHotsBean submitArticles = GetSubAndArticlesHotsBean.objectFromData(result);
        // An empty list from the server clears the previous rows from the screen.
        if (submitArticles.getList() != null) {
            if (submitArticles.getList() != null) {
                if (submitArticles.getList().size() >= 20) {
                    isReccomend = true;
                } else {
                    isReccomend = false;
                }
                // The rows are replaced, not appended, so the screen shows only the latest
                // response. A null list skips this and keeps the previous rows.
                list.clear();
                list.addAll(submitArticles.getList());
                newsAdapterSubmitSubscribe.setdataList(list);
            }
        }
    }

    @Override
    public void onMyRefresh() {
        // Set before the network check, so showLoading keeps the full-screen spinner hidden for
        // the load this starts.
        isreferce = true;
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-");
            // This empties only the activity's copy; the adapter keeps showing the old rows until
            // loadCommentData hands it new ones.
            list.clear();
            getDate();
        } else {
            ToastUtils.showShort(mContext, getResources().getString(R.string.network_error));
            listView_subscribe_daily_fragment.onRefreshComplete();
        }
    }

    @Override
    public void onMyGetBootom() {

    }


    /**
     * Keeps its own copy of the rows, so changes to the activity's list appear only after
     * setdataList or addDataList.
     */
    private class NewsAdapterSubmitSubscribe extends BaseAdapter {
        List<GetSubAndArticlesHotsBean.ListBean> GetSubAndArticlesList = new ArrayList<>();

        public NewsAdapterSubmitSubscribe() {

        }


        /**
         * Replaces every row with a copy of the given list and redraws.
         */
        public void setdataList(List<GetSubAndArticlesHotsBean.ListBean> subAndArticlesList) {
            GetSubAndArticlesList.clear();
            GetSubAndArticlesList.addAll(subAndArticlesList);
            notifyDataSetChanged();
        }

        /**
         * Adds the given rows after the existing ones instead of replacing them.
         */
        public void addDataList(List<GetSubAndArticlesHotsBean.ListBean> subAndArticlesList) {
            GetSubAndArticlesList.addAll(subAndArticlesList);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Both branches give the size, so an empty list yields zero rows.
            return GetSubAndArticlesList.size() == 0 ? 0 : GetSubAndArticlesList.size();
        }

        @Override
        public Object getItem(int position) {
            return GetSubAndArticlesList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MySubscribeColumnFragment.ViewHoleSub holder;
            // A row view is inflated and given a holder only the first time; a recycled view
            // reuses the holder stored in its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.my_item_fragment_column, parent, false);
                holder = new MySubscribeColumnFragment.ViewHoleSub(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MySubscribeColumnFragment.ViewHoleSub) convertView.getTag();
            }
            // Only the first row shows the heading view. The others use INVISIBLE, which keeps its
            // space. Both branches are needed because a recycled row keeps the visibility it had
            // last.
            if (position==0){
                holder.titleNameView.setVisibility(View.VISIBLE);
            }else {
                holder.titleNameView.setVisibility(View.INVISIBLE);
            }
            // A non-empty icon URL is loaded with a placeholder. Otherwise the view's Glide
            // request is cleared and the placeholder is set directly, so a recycled row does not
            // keep a previous row's icon.
            if (GetSubAndArticlesList.get(position).getSmallIconUrl() != null && !TextUtils.equals("", GetSubAndArticlesList.get(position).getSmallIconUrl())) {
                Glide.with(mContext)
                        .asBitmap().load(GetSubAndArticlesList.get(position).getSmallIconUrl())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.new_list_nomal_item_image_left)
                        .into(holder.image_icon_item_fragment_columns);
            } else {
                Glide.with(mContext).clear(holder.image_icon_item_fragment_columns);
                holder.image_icon_item_fragment_columns.setImageResource(R.drawable.new_list_nomal_item_image_left);
            }

            // A null or empty name sets empty text, so a recycled row does not show an old title.
            if (GetSubAndArticlesList.get(position).getColumnName() != null && !TextUtils.equals("", GetSubAndArticlesList.get(position).getColumnName())) {
                holder.title_text_item_fragment_columns.setText(GetSubAndArticlesList.get(position).getColumnName());
            } else {
                holder.title_text_item_fragment_columns.setText("");
            }
            return convertView;
        }
    }

    /**
     * Row holder whose three views are filled by the ButterKnife.bind call in its constructor.
     */
    static class ViewHoleSub {
        @Bind(R.id.title_text_item_fragment_columns)
        TextView title_text_item_fragment_columns;
        @Bind(R.id.image_icon_item_fragment_columns)
        ImageView image_icon_item_fragment_columns;
        @Bind(R.id.titleNameView)
        TextView titleNameView;

        ViewHoleSub(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
