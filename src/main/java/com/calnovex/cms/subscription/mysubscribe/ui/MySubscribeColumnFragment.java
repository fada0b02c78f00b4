/*
 * Shows the signed-in user's subscribed columns in a pull-to-refresh list and opens a column's
 * detail screen on tap. Setup binds the adapter, registers for login events and calls getDate,
 * which reads the cached login, keeps one presenter per uid and starts it. The SubscribeDailyView
 * callbacks then drive the views: showLoading and hideLoading toggle the indicator,
 * loadCommentData copies rows into list and then into the adapter, and showError shows a tappable
 * retry layout. The isreferce flag, set by onMyRefresh, keeps the centre indicator hidden while
 * the list's own pull indicator is showing.
 */
package com.calnovex.cms.subscription.mysubscribe.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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

public class MySubscribeColumnFragment extends NewsListBaseFragment implements SubscribeDailyView, NewsListBaseFragment.ListViewOperationInterface, View.OnClickListener {
    /**
     * Set true when the last load returned 20 or more columns, and set false after an error.
     */
    private boolean isReccomend = false;
    /**
     * Rebuilt by getDate when the signed-in uid differs from presenterUid; detached in onDestroy.
     */
    private SubscribeDailyPresenterlml subscribeDailyPresenterlml;
    private NewsAdapterSubmitSubscribe newsAdapterSubmitSubscribe;
    @Bind(R.id.listView_subscribe_daily_fragment)
    ListViewOfNews listView_subscribe_daily_fragment;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @Bind(R.id.layout_error)
    LinearLayout layout_error;
    private Account accountSubmit;
    /**
     * The uid the current presenter was built for; it stays 0 until the first presenter is made.
     */
    private int presenterUid;
    /**
     * True from onMyRefresh until hideLoading, showError or onStop resets it.
     */
    private boolean isreferce = false;
    /**
     * Rows from the last load. The item click handler reads from this list, while the adapter
     * keeps its own copy made by setdataList.
     */
    private List<GetSubAndArticlesHotsBean.ListBean> list = new ArrayList<>();

    @Override
    public void showLoading() {
        layout_error.setVisibility(View.GONE);
        // During a refresh the list's pull indicator is already visible, so the centre indicator
        // stays hidden.
        if (!isreferce) {
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        isreferce = false;
        listView_subscribe_daily_fragment.onRefreshComplete();
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showException(String msg) {
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {
        ToastUtils.showLong(mContext, msg);
        isreferce = false;
        contentInitProgressbar.setVisibility(View.GONE);
        listView_subscribe_daily_fragment.onRefreshComplete();
        isReccomend = false;
        layout_error.setVisibility(View.VISIBLE);
        // The error layout becomes a retry button: its click reaches onClick, which calls getDate
        // again.
        layout_error.setOnClickListener(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_subscribe_daily;
    }

    private void initWindows() {
        // On API 21 and later, turns off translucent status and navigation bars, lays content out
        // under the status bar and paints that bar with the theme colour.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // 设置系统UI元素的可见性
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.theme_color));
        }
    }

    @Override
    protected void onUserVisible() {
    }


    @Override
    protected void onUserInvisible() {
        Loger.i(TAG_LOG, TAG_LOG + "-onUserInvisible-");
    }

    @Override
    public void onClick(View v) {
        // The only click listener this fragment sets is on the error layout, so any click here is
        // a retry.
        getDate();
    }

    @Override
    protected void initViewsAndEvents() {
        setListView(listView_subscribe_daily_fragment, this);
        // initData must come before getDate, because the signed-out branch of getDate uses the
        // adapter.
        initData();
        // Because the login event is sticky, an event posted before this point is delivered on
        // registration and calls onMyRefresh.
        EventBus.getDefault().register(this);
        getDate();
    }

    private void initData() {
        newsAdapterSubmitSubscribe = new NewsAdapterSubmitSubscribe();
        listView_subscribe_daily_fragment.setAdapter(newsAdapterSubmitSubscribe);
        listView_subscribe_daily_fragment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the header gives position 0, so list.get(-1) throws and the catch turns
                // the tap into a no-op.
                try {
                    Intent intent = new Intent(getActivity(), AllColumnDetailsListActivity.class);

                    // the list view's first row is its header, so items start at position 1
                    intent.putExtra("title", list.get(position - 1).getColumnName());
                    intent.putExtra("titleIcon", list.get(position - 1).getSmallIconUrl());
                    intent.putExtra("bigImgUrl", list.get(position - 1).getBigIconUrl());
                    // The column id is passed as a String built by concatenation; for example, id
                    // 42 becomes "42".
                    intent.putExtra("SubscribeColumnID", "" + list.get(position - 1).getColumnID());
                    startActivity(intent);
                } catch (Exception e) {

                }

            }
        });
    }

    /**
     * Loads columns only when the cached "login" JSON parses to an account with uid > 0. Otherwise
     * the list is emptied. The presenter is rebuilt whenever the signed-in uid changes.
     */
    private void getDate() {
        String account_str = mCache.getAsString("login");
        // Whitespace-only strings are not parsed, so accountSubmit keeps whatever it held before.
        if (account_str != null && !account_str.trim().equals("")) {
            accountSubmit = Account.objectFromData(account_str);
        }
        // An absent or empty cached string, or an account with uid 0 or less, falls to the
        // signed-out branch below.
        if ((account_str != null && !TextUtils.equals("", account_str)) && (accountSubmit != null && accountSubmit.getUid() > 0)) {
            int uid = accountSubmit.getUid();
            if (uid > 0) {
                // Example: signed in as uid 7 with a presenter built for uid 3, the old presenter
                // is detached and a new one is built for "7". With uid 7 again, the presenter is
                // reused and only started.
                if (subscribeDailyPresenterlml == null || presenterUid != uid) {
                    if (subscribeDailyPresenterlml != null) {
                        subscribeDailyPresenterlml.detachView();
                    }
                    subscribeDailyPresenterlml = new SubscribeDailyPresenterlml(uid + "", this);
                    presenterUid = uid;
                }
                subscribeDailyPresenterlml.start();
            }
        } else {
            // Signed out: clearing list and passing it to setdataList empties the adapter's copy
            // as well, and onRefreshComplete ends any pull in progress.
            list.clear();
            listView_subscribe_daily_fragment.onRefreshComplete();
            listView_subscribe_daily_fragment.setAdapter(newsAdapterSubmitSubscribe);
            newsAdapterSubmitSubscribe.setdataList(list);
        }
    }

    @Override
    protected boolean isRefreshData() {
        return true;
    }

    @Override
    protected boolean isGetBootomData() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Loger.i(TAG_LOG, TAG_LOG + "-onResume-");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Resetting the flag here means the next load after returning shows the centre indicator
        // again.
        isreferce = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initViewsAndEvents and detaches the presenter from this
        // fragment.
        EventBus.getDefault().unregister(this);
        if (subscribeDailyPresenterlml != null) {
            subscribeDailyPresenterlml.detachView();
        }
    }

    /**
     * Runs on the main thread so it can touch views; being sticky, it also receives an event
     * posted before this fragment registered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(MessageEvent.RedLoginMessageEvent event) {
        onMyRefresh();
    }

    @Override
    protected void onFirstUserVisible() {
        Loger.i(TAG_LOG, TAG_LOG + "-onFirstUserVisible-");
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    public void onMyRefresh() {
        isreferce = true;
        // When offline, a toast is shown and the pull indicator closes, but isreferce stays true
        // until hideLoading, showError or onStop resets it.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-");
            // Only list is cleared here; the adapter keeps showing its own copy until setdataList
            // replaces it.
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
     * A null or empty result leaves the current rows as they are; a response with no items empties
     * the list. isReccomend is true at 20 or more items: 20 gives true, 19 gives false.
     */
    @Override
    public void loadCommentData(String result) {
        // Runs first so the pull indicator closes even when result is null or empty.
        listView_subscribe_daily_fragment.onRefreshComplete();
        if (result != null && !TextUtils.equals("", result)) {
            GetSubAndArticlesHotsBean submitArticles = GetSubAndArticlesHotsBean.objectFromData(result);
            if (submitArticles.getList() != null) {
                if (submitArticles.getList() != null && submitArticles.getList().size() != 0) {
                    if (submitArticles.getList().size() >= 20) {
                        isReccomend = true;
                    } else {
                        isReccomend = false;
                    }

                }

                // Rows are replaced, not appended: list is refilled and then copied into the
                // adapter.
                list.clear();
                list.addAll(submitArticles.getList());
                newsAdapterSubmitSubscribe.setdataList(list);

            }
        }
    }

    /**
     * Keeps its own copy of the rows: setdataList replaces that copy and addDataList appends to
     * it. Each call then runs notifyDataSetChanged so the list redraws.
     */
    private class NewsAdapterSubmitSubscribe extends BaseAdapter {
        List<GetSubAndArticlesHotsBean.ListBean> GetSubAndArticlesList = new ArrayList<>();

        public NewsAdapterSubmitSubscribe() {

        }

        public void setdataList(List<GetSubAndArticlesHotsBean.ListBean> subAndArticlesList) {
            GetSubAndArticlesList.clear();
            GetSubAndArticlesList.addAll(subAndArticlesList);
            notifyDataSetChanged();
        }

        public void addDataList(List<GetSubAndArticlesHotsBean.ListBean> subAndArticlesList) {
            GetSubAndArticlesList.addAll(subAndArticlesList);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Both branches give the list size, so an empty list gives 0 rows.
            return GetSubAndArticlesList.size() == 0 ? 0 : GetSubAndArticlesList.size();
        }

        @Override
        public Object getItem(int position) {
            return GetSubAndArticlesList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply the row positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHoleSub holder;
            // A new row is inflated and its holder is stored as the tag. A recycled row reuses its
            // holder, so every view in the holder is reset below.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext)
                        .inflate(R.layout.my_item_fragment_column, parent, false);
                holder = new ViewHoleSub(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHoleSub) convertView.getTag();
            }
            // Only the first row shows the header label. INVISIBLE keeps the label's space on the
            // other rows, unlike GONE.
            if (position == 0) {
                holder.titleNameView.setVisibility(View.VISIBLE);
            } else {
                holder.titleNameView.setVisibility(View.INVISIBLE);
            }
            // The icon is loaded only for a non-empty URL. The placeholder shows while it loads,
            // and the RESOURCE strategy caches the resized bitmap on disk.
            if (GetSubAndArticlesList.get(position).getSmallIconUrl() != null && !TextUtils.equals("", GetSubAndArticlesList.get(position).getSmallIconUrl())) {
                Glide.with(mContext)
                        .asBitmap().load(GetSubAndArticlesList.get(position).getSmallIconUrl()).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.new_list_nomal_item_image_left)
                        .into(holder.image_icon_item_fragment_columns);
            } else {
                // Clearing cancels any Glide load still aimed at this recycled image view, so an
                // earlier row's icon cannot replace the placeholder.
                Glide.with(mContext).clear(holder.image_icon_item_fragment_columns);
                holder.image_icon_item_fragment_columns.setImageResource(R.drawable.new_list_nomal_item_image_left);
            }
            if (GetSubAndArticlesList.get(position).getColumnName() != null && !TextUtils.equals("", GetSubAndArticlesList.get(position).getColumnName())) {
                holder.title_text_item_fragment_columns.setText(GetSubAndArticlesList.get(position).getColumnName());
            } else {
                // An empty name clears the text left behind by a recycled row.
                holder.title_text_item_fragment_columns.setText("");
            }


            return convertView;
        }
    }

    /**
     * Row holder stored as each row view's tag; its constructor fills the three fields from that
     * row view.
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
