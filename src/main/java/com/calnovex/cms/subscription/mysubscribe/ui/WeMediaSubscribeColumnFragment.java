/*
 * Shows the signed-in user's subscribed columns in a pull-to-refresh list and opens a column's
 * detail screen on tap. initViewsAndEvents attaches the adapter and calls getDate, which reads the
 * cached login, builds or reuses a presenter for that user id and starts it, passing the fragment
 * itself as the view. The view callbacks handle the outcome: loadCommentData replaces the
 * fragment's list and copies it into the adapter, and showError turns the error layout into a
 * retry button. The isreferce flag marks a pull refresh so the full-screen spinner shows only on
 * other loads.
 */
package com.calnovex.cms.subscription.mysubscribe.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.calnovex.cms.base.NewsListBaseFragment;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.subscription.bean.GetSubAndArticlesHotsBean;
import com.calnovex.cms.subscription.ui.AllColumnDetailsListActivity;
import com.calnovex.cms.subscription.view.SubscribeDailyView;
import com.calnovex.cms.subscription.wemedia.p.SubscribeDailyPresenterlml;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.NetworkUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目模块
 */

public class WeMediaSubscribeColumnFragment extends NewsListBaseFragment implements SubscribeDailyView, NewsListBaseFragment.ListViewOperationInterface
        , View.OnClickListener {
    @Bind(R.id.listView_subscribe_daily_fragment)/*栏目列表listView*/
    ListViewOfNews listView_subscribe_daily_fragment;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView contentInitProgressbar;// 初始化加载条
    @Bind(R.id.layout_error)
    LinearLayout layout_error; //重新加载的界面

    /**
     * Set true when the last response had 20 or more columns and false otherwise or after an
     * error; for example, 20 entries give true and 19 give false.
     */
    private boolean isReccomend = false;
    /**
     * True during a pull refresh: onMyRefresh sets it, hideLoading and onStop clear it, and
     * showLoading reads it to keep the spinner hidden during a pull.
     */
    private boolean isreferce = false;

    private SubscribeDailyPresenterlml subscribeDailyPresenterlml; /*获取栏目数据的P和M*/
    /**
     * Item clicks index into this list, while the adapter keeps a separate copy that setdataList
     * fills.
     */
    private List<GetSubAndArticlesHotsBean.ListBean> list = new ArrayList<>(); //栏目
    private NewsAdapterSubmitSubscribe newsAdapterSubmitSubscribe;
    private Account accountSubmit;
    /**
     * Holds the user id that the current presenter was built for; it means something only once
     * subscribeDailyPresenterlml is non-null.
     */
    private int presenterUid;

    /**
     * 显示对话框
     */
    @Override
    public void showLoading() {//加载数据前
        // A retry tap hides the error layout before the new request starts; showError shows it
        // again if the request fails.
        layout_error.setVisibility(View.GONE);
        if (!isreferce) {
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏对话框
     */
    @Override
    public void hideLoading() {
        // Ends pull-refresh mode so that the next load not started by a pull shows the spinner
        // again.
        isreferce = false;
        listView_subscribe_daily_fragment.onRefreshComplete();//停止刷新
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {


    }

    /**
     * 显示错误
     *
     * @param msg
     */
    @Override
    public void showError(String msg) {
        ToastUtils.showLong(mContext, msg);
        contentInitProgressbar.setVisibility(View.GONE);
        listView_subscribe_daily_fragment.onRefreshComplete();//停止刷新
        isReccomend = false;
        layout_error.setVisibility(View.VISIBLE);
        // The error layout becomes the retry button, and onClick reloads through getDate.
        layout_error.setOnClickListener(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_subscribe_daily;
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {
        Loger.i(TAG_LOG, TAG_LOG + "-onUserInvisible-");
    }

    @Override
    public void onClick(View view) {//点击重新加载按钮
        // In this code the error layout is the only view with this fragment as its click listener,
        // so a click here means retry.
        getDate();
    }

    @Override
    protected void initViewsAndEvents() {
        // The list is passed to the base fragment together with this fragment as its
        // ListViewOperationInterface before the adapter is attached and the first load starts.
        setListView(listView_subscribe_daily_fragment, this);
        initData();
        getDate();
    }

    private void initData() {
        newsAdapterSubmitSubscribe = new NewsAdapterSubmitSubscribe();
        listView_subscribe_daily_fragment.setAdapter(newsAdapterSubmitSubscribe);
        listView_subscribe_daily_fragment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//点击跳转我的订阅栏目
                // Rows are indexed with position - 1, so position 1 opens entry 0. Any exception
                // is caught and the tap does nothing, for example a position that falls outside
                // list after a refresh has cleared it.
                try {
                    Intent myIntent = new Intent(getActivity(), AllColumnDetailsListActivity.class);
                    myIntent.putExtra("title", list.get(position - 1).getColumnName());
                    myIntent.putExtra("titleIcon", list.get(position - 1).getSmallIconUrl());
                    myIntent.putExtra("bigImgUrl", list.get(position - 1).getBigIconUrl());
                    // The column id is turned into a string by appending an empty string.
                    myIntent.putExtra("SubscribeColumnID", list.get(position - 1).getColumnID() + "");
                    startActivity(myIntent);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * 获取数据
     */
    private void getDate() {
        // 获取用户信息
        String account_str = mCache.getAsString("login");
        // A missing or blank cache entry leaves accountSubmit as it was.
        if (account_str != null && !account_str.trim().equals("")) {
            accountSubmit = Account.objectFromData(account_str);
        }
        // Only a parsed account with a positive uid leads to a request; otherwise the signed-out
        // branch below empties the screen.
        if (account_str != null && !TextUtils.equals("", account_str) && accountSubmit != null && accountSubmit.getUid() > 0) {
            int UID = accountSubmit.getUid();
            if (UID > 0) {
                // The presenter is built for the current UID and rebuilt when the UID changes.
                // Later calls with the same UID reuse it.
                if (subscribeDailyPresenterlml == null || presenterUid != UID) {
                    // For example, uid 42 followed by uid 57 detaches the presenter for 42 and
                    // builds one for 57, while a second call with 42 reuses the existing one.
                    if (subscribeDailyPresenterlml != null) {
                        subscribeDailyPresenterlml.detachView();
                    }
                    subscribeDailyPresenterlml = new SubscribeDailyPresenterlml(UID + "", this);
                    presenterUid = UID;
                }
                // start runs on every load, whether the presenter is new or reused.
                subscribeDailyPresenterlml.start();
            }
        } else {
            // Signed out: the fragment's list and the adapter's copy are both emptied and the pull
            // indicator stops, with no request made.
            list.clear();
            listView_subscribe_daily_fragment.onRefreshComplete();//停止刷新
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
        // A refresh cut short by leaving the screen then does not hide the spinner on the next
        // load.
        isreferce = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A presenter exists only after a load by a signed-in user, hence the null check.
        if (subscribeDailyPresenterlml != null) {
            subscribeDailyPresenterlml.detachView();
        }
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
        // With no network the rows stay as they are and only the pull indicator stops.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-");
            // This empties only the fragment's list; the adapter keeps showing its own copy until
            // loadCommentData or the signed-out branch replaces it.
            list.clear();
            getDate();

        } else {
            ToastUtils.showShort(mContext, getResources().getString(R.string.network_error));
            listView_subscribe_daily_fragment.onRefreshComplete();//停止刷新

        }
    }

    @Override
    public void onMyGetBootom() {

    }


    @Override
    public void loadCommentData(String result) {
        listView_subscribe_daily_fragment.onRefreshComplete();//停止刷新
        // An empty or null result, or a parsed bean whose list is null, leaves the current rows in
        // place, and only the pull indicator is stopped.
        if (result != null && !TextUtils.equals("", result)) {
            GetSubAndArticlesHotsBean submitArticles = GetSubAndArticlesHotsBean.objectFromData(result);
            // A response with no entries empties the list.
            if (submitArticles.getList() != null) {
                if (submitArticles.getList().size() >= 20) {
                    isReccomend = true;
                } else {
                    isReccomend = false;
                }
                // The list is cleared before adding, and setdataList also clears the adapter's
                // copy, so a refresh never duplicates rows.
                list.clear();
                list.addAll(submitArticles.getList());
                newsAdapterSubmitSubscribe.setdataList(list);
            }
        }
    }

    /**
     * Keeps its own list, so rows stay on screen while the fragment's list is cleared; setdataList
     * replaces and addDataList appends, and both notify the list view.
     */
    private class NewsAdapterSubmitSubscribe extends BaseAdapter {//栏目的adapter
        List<GetSubAndArticlesHotsBean.ListBean> GetSubAndArticlesList = new ArrayList<>();

        public NewsAdapterSubmitSubscribe() {
        }

        public void setdataList(List<GetSubAndArticlesHotsBean.ListBean> ls) {
            GetSubAndArticlesList.clear();
            GetSubAndArticlesList.addAll(ls);
            notifyDataSetChanged();
        }

        public void addDataList(List<GetSubAndArticlesHotsBean.ListBean> ls) {
            GetSubAndArticlesList.addAll(ls);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Both branches return the size, which is zero for an empty list.
            return GetSubAndArticlesList.size() == 0 ? 0 : GetSubAndArticlesList.size();
        }

        @Override
        public Object getItem(int i) {
            return GetSubAndArticlesList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View rowView, ViewGroup viewGroup) {
            ViewHoleSub viewHoleSub;
            if (rowView == null) {
                rowView = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_columns, viewGroup, false);
                viewHoleSub = new ViewHoleSub(rowView);
                rowView.setTag(viewHoleSub);
            } else {
                viewHoleSub = (ViewHoleSub) rowView.getTag();
            }
            // The heading shows only on the first row; other rows set it to INVISIBLE rather than
            // GONE, so it still takes its space.
            if (position == 0) {
                viewHoleSub.titleNameView.setVisibility(View.VISIBLE);
            } else {
                viewHoleSub.titleNameView.setVisibility(View.INVISIBLE);
            }
            // Rows are recycled, so each branch sets the icon and the text explicitly; otherwise a
            // reused row could show the previous column's image or name.
            if (GetSubAndArticlesList.get(position).getSmallIconUrl() != null && !TextUtils.equals("", GetSubAndArticlesList.get(position).getSmallIconUrl())) {
                // The decoded result is cached on disk, and the placeholder shows until the icon
                // arrives.
                Glide
                        .with((Context) mContext)
                        .asBitmap().load(GetSubAndArticlesList.get(position).getSmallIconUrl())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.new_list_nomal_item_image_left)
                        .into(viewHoleSub.image_icon_item_fragment_columns);
            } else {
                // Clearing cancels any load still pending on this recycled view before the
                // placeholder is set, so a late image cannot replace it.
                Glide.with((Context) mContext).clear(viewHoleSub.image_icon_item_fragment_columns);
                viewHoleSub.image_icon_item_fragment_columns.setImageResource(R.drawable.new_list_nomal_item_image_left);
            }
            if (GetSubAndArticlesList.get(position).getColumnName() != null && !TextUtils.equals("", GetSubAndArticlesList.get(position).getColumnName())) {
                viewHoleSub.title_text_item_fragment_columns.setText(GetSubAndArticlesList.get(position).getColumnName());
            } else {
                viewHoleSub.title_text_item_fragment_columns.setText("");
            }
            return rowView;
        }
    }

    /**
     * Kept in each row's tag so a recycled row skips the lookups; ButterKnife fills its three
     * fields from the row view in the constructor.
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
