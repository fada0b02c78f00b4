/*
 * Shows the signed-in user's subscribed columns in a pull-to-refresh list, with a header that
 * opens the column subscription screen and rows that open a column's detail list. A refresh clears
 * the local rows and calls getDate, which reads the cached login, builds or reuses a presenter for
 * that uid, and starts it with this fragment passed as its view. loadCommentData turns each
 * response string into rows. The list field and the adapter's own copy are kept in the same order,
 * and isReccomend, set from each page's size, decides whether loading more is allowed.
 */
package com.calnovex.cms.subscription.wemedia.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.calnovex.cms.subscription.ui.AllColumnDetailsListActivity;
import com.calnovex.cms.subscription.view.SubscribeDailyView;
import com.calnovex.cms.subscription.wemedia.p.SubscribeDailyPresenterlml;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.NetworkUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 切记，每次加载之前清空
 */
public class WeMediaSubscribeFragment extends NewsListBaseFragment implements SubscribeDailyView,
        NewsListBaseFragment.ListViewOperationInterface, View.OnClickListener {
    @Bind(R.id.listView_subscribe_daily_fragment)
    ListViewOfNews listView_subscribe_daily_fragment;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView contentInitProgressbar;//加载中的进度条
    @Bind(R.id.layout_error)
    LinearLayout layout_error;


    /**
     * Set true when the last page held at least 20 entries; onMyGetBootom fetches again only while
     * it is true, and showError clears it.
     */
    private boolean isReccomend=false;//是否还能加载更多
    /**
     * True while a user-started refresh or bottom load runs, so showLoading skips the full-screen
     * indicator; hideLoading and onStop reset it.
     */
    private boolean isreferce = false;//是否已经刷新过
    private ArrayList<HashMap<String, String>> dataLists = new ArrayList<>();

    private SubscribeDailyPresenterlml subscribeDailyPresenterlml;
    /**
     * Uid the current presenter was created for; getDate compares it to decide whether to rebuild
     * the presenter.
     */
    private int presenterUid;
    private RelativeLayout add_header_fragment_subscribe;
    private View item_footer_subscribe;
    private NewsAdapterSubmitSubscribe newsAdapterSubmitSubscribe;
    /**
     * Rows received so far, in display order; item clicks look entries up here, not in the
     * adapter's copy.
     */
    private List<GetSubAndArticlesHotsBean.ListBean> list = new ArrayList<>();
    /**
     * Cleared on refresh and passed unchanged to the subscription screen when the header is
     * tapped.
     */
    private String submitColumnsNumber="";//最近一次返回的数据


    @Override
    public void showLoading() {
        layout_error.setVisibility(View.GONE);
        if (!isreferce) {
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        // Reset first so the next load shows the full-screen indicator unless a refresh sets the
        // flag again.
        isreferce = false;
        listView_subscribe_daily_fragment.onRefreshComplete();
        contentInitProgressbar.setVisibility(View.GONE);// 加载完毕，菊花消失
        // The footer is null until initViewsAndEvents inflates it.
        if (item_footer_subscribe != null) {
            listView_subscribe_daily_fragment.removeFooterView(item_footer_subscribe);
        }

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    /**
     * Ends every loading state, stops further bottom loads and shows the error layout; a tap on
     * that layout reaches onClick, which fetches again.
     */
    @Override
    public void showError(String msg) {
        ToastUtils.showLong(mContext, msg);
        contentInitProgressbar.setVisibility(View.GONE);// 加载完毕，菊花消失
        listView_subscribe_daily_fragment.onRefreshComplete();
        if (item_footer_subscribe != null) {
            listView_subscribe_daily_fragment.removeFooterView(item_footer_subscribe);
        }
        isReccomend=false;//网络有问题  就不能加载了
        layout_error.setVisibility(View.VISIBLE);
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

    /**
     * Only the error layout uses this listener, so a tap here retries the fetch.
     */
    @Override
    public void onClick(View v) {
        getDate();

    }

    @Override
    protected void initViewsAndEvents() {
        setListView(listView_subscribe_daily_fragment, this);


        // Inflated with no parent, so the root layout parameters of the header and footer layouts
        // are not applied; both are added to the list before initData sets the adapter.
        View viewHeader = activity.getLayoutInflater().inflate(R.layout.item_headerfragment_subscribe, null);
        add_header_fragment_subscribe = viewHeader.findViewById(R.id.tv_item_header_fragment_subscribe);
        item_footer_subscribe = activity.getLayoutInflater().inflate(R.layout.item_footer_subscribe, null);
        listView_subscribe_daily_fragment.addHeaderView(viewHeader);
        listView_subscribe_daily_fragment.addFooterView(item_footer_subscribe);


        initData();
        // Registration is undone in onDestroy; the event subscriber below is sticky, so the last
        // login event posted is delivered during this call and its refresh does the first fetch.
        EventBus.getDefault().register(this);
        // If no login event is stored, no refresh ran during registration, so the first fetch is
        // started directly with list and submitColumnsNumber still empty.
        if (EventBus.getDefault().getStickyEvent(MessageEvent.RedLoginMessageEvent.class) == null)
            getDate();

    }

    private void initData() {
        newsAdapterSubmitSubscribe = new NewsAdapterSubmitSubscribe();
        listView_subscribe_daily_fragment.setAdapter(newsAdapterSubmitSubscribe);


        listView_subscribe_daily_fragment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List-view position 2 maps to index 0 of list, so the first two rows are treated
                // as non-data rows; a tap on them, or any failure while building the intent, is
                // caught and ignored.
                try {
                    Intent intent = new Intent(getActivity(), AllColumnDetailsListActivity.class);
                    intent.putExtra("title", list.get(position - 2).getColumnName());
                    intent.putExtra("titleIcon", list.get(position - 2).getSmallIconUrl());
                    intent.putExtra("bigImgUrl", list.get(position - 2).getBigIconUrl());
                    intent.putExtra("SubscribeColumnID", "" + list.get(position - 2).getColumnID());
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });
        add_header_fragment_subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SubmitSubscribeColumnsActivity.class);
                intent.putExtra("submitColumnsNumber", submitColumnsNumber);
                getActivity().startActivity(intent);


            }
        });

    }


    /**
     * Shared fetch path for the first load, refresh, retry and load more. Without a cached login
     * that has a positive uid, it only ends the refresh indicator and shows whatever list holds,
     * which is empty after onMyRefresh. Otherwise it starts the presenter for that uid.
     */
    private void getDate() {
        String account_str = mCache.getAsString("login");
        if (account_str != null && !account_str.trim().equals("")) {
            accountSubmit = Account.objectFromData(account_str);
        }
        if (account_str == null || TextUtils.equals("", account_str) || accountSubmit == null || accountSubmit.getUid() <= 0) {
            listView_subscribe_daily_fragment.onRefreshComplete();
            listView_subscribe_daily_fragment.setAdapter(newsAdapterSubmitSubscribe);
            newsAdapterSubmitSubscribe.setdataList(list);
            return;
        }
        int uid = accountSubmit.getUid();
        if (uid > 0) {
            // The presenter is built for the current uid and reused for every later fetch until
            // the uid changes.
            if (subscribeDailyPresenterlml == null || presenterUid != uid) {
                if (subscribeDailyPresenterlml != null)
                    subscribeDailyPresenterlml.detachView();
                subscribeDailyPresenterlml = new SubscribeDailyPresenterlml("" + uid, this);
                presenterUid = uid;
            }
            subscribeDailyPresenterlml.start();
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
        // Cleared so the first load after the fragment returns shows the full-screen indicator.
        isreferce = false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Undoes the register call in initViewsAndEvents so that login events stop reaching this
        // fragment.
        EventBus.getDefault().unregister(this);
        if (subscribeDailyPresenterlml != null)
            subscribeDailyPresenterlml.detachView();
    }


    /**
     * Because this subscriber is sticky and runs on the main thread, it runs during registration
     * with the last stored login event and again for each new one. Each run is a full refresh that
     * clears existing rows.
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


    /**
     * When offline, the rows and submitColumnsNumber are kept and only the refresh indicator
     * stops. When online, both are cleared before the fetch so that loadCommentData takes the
     * first-page path.
     */
    @Override
    public void onMyRefresh() {
        isreferce = true;
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-");
            list.clear();
            submitColumnsNumber="";
            getDate();
        } else {
            ToastUtils.showShort(mContext, getResources().getString(R.string.network_error));
            listView_subscribe_daily_fragment.onRefreshComplete();
        }

    }

    /**
     * Loads the next page after a 500 ms delay, but only while isReccomend is set. The Handler
     * binds to the calling thread's looper, so this must run on a thread that has one.
     */
    @Override
    public void onMyGetBootom() {
        isreferce = true;
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            if (isReccomend) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getDate();
                    }
                }, 500);
            } else {
                listView_subscribe_daily_fragment.onRefreshComplete();
            }
        } else {
            ToastUtils.showShort(mContext, getResources().getString(R.string.network_error));
            listView_subscribe_daily_fragment.onRefreshComplete();
            addFootViewForListView(false);
        }

    }

    /**
     * 响应 界面展示
     */
    @Override
    public void loadCommentData(String result) {
        // The refresh indicator stops before any parsing. A null or empty response returns here
        // and leaves submitColumnsNumber at its previous value.
        listView_subscribe_daily_fragment.onRefreshComplete();

        if (result == null || TextUtils.equals("", result)) {
            return;
        } else {
            submitColumnsNumber = result;
        }
        GetSubAndArticlesHotsBean submitArticles = GetSubAndArticlesHotsBean.objectFromData(result);
        // An empty page adds the footer only if the list has none yet, then rebinds the adapter to
        // list, which is unchanged.
        if (submitArticles.getList() == null || submitArticles.getList().size() == 0) {
            if (listView_subscribe_daily_fragment.getFooterViewsCount() <= 0)
                listView_subscribe_daily_fragment.addFooterView(item_footer_subscribe);
            if (submitArticles.getList() != null)
                list.addAll(submitArticles.getList());
            newsAdapterSubmitSubscribe.setdataList(list);
            return;
        }

        /**
         * 数据不为空
         */
        if (submitArticles.getList() != null) {
            if (item_footer_subscribe != null) {
                listView_subscribe_daily_fragment.removeFooterView(item_footer_subscribe);
            }
            // A full page allows another bottom load: 20 entries set isReccomend, while 12 entries
            // clear it.
            if (submitArticles.getList().size() >= 20) {
                isReccomend = true;
            } else {
                isReccomend = false;
            }

            // An empty list means this is the first page after a refresh, so the adapter's copy is
            // replaced. Otherwise the page is appended to both list and the adapter, so they keep
            // the same length and order.
            if (list.size() == 0) {
                list.addAll(submitArticles.getList());
                newsAdapterSubmitSubscribe.setdataList(list);
            } else {
                list.addAll(submitArticles.getList());
                newsAdapterSubmitSubscribe.addDataList(submitArticles.getList());
            }
        }

    }

    /**
     * Holds one row's title and icon views, bound once when the row is inflated and kept as the
     * row's tag for reuse.
     */
    static class ViewHoleSub {
        @Bind(R.id.title_text_item_fragment_columns)
        TextView title_text_item_fragment_columns;
        @Bind(R.id.image_icon_item_fragment_columns)
        ImageView image_icon_item_fragment_columns;

        ViewHoleSub(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Account parsed from the cached login in getDate; it stays set between calls.
     */
    private Account accountSubmit;

    /**
     * Keeps its own copy of the rows, filled from list by setdataList or extended page by page by
     * addDataList. Its positions start at 0 for the first data row.
     */
    private class NewsAdapterSubmitSubscribe extends BaseAdapter {
        List<GetSubAndArticlesHotsBean.ListBean> GetSubAndArticlesList = new ArrayList<>();

        public NewsAdapterSubmitSubscribe() {
        }

        // 用来替换原有的数据
        public void setdataList(List<GetSubAndArticlesHotsBean.ListBean> subAndArticlesList) {
            GetSubAndArticlesList.clear();
            GetSubAndArticlesList.addAll(subAndArticlesList);
            notifyDataSetChanged();
        }

        // 向原有的数据中添加新的数据;
        public void addDataList(List<GetSubAndArticlesHotsBean.ListBean> subAndArticlesList) {
            GetSubAndArticlesList.addAll(subAndArticlesList);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Both branches yield the size, so an empty copy gives 0 rows.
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
            ViewHoleSub viewHole;
            // A new row is inflated and bound only when there is no view to recycle; a recycled
            // row reuses the holder stored in its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).
                        inflate(R.layout.item_fragment_columns, parent, false);
                viewHole = new ViewHoleSub(convertView);
                convertView.setTag(viewHole);
            } else {
                viewHole = (ViewHoleSub) convertView.getTag();
            }

            // Loads the small icon as a bitmap through Glide, caching the decoded resource on disk
            // and showing the placeholder until it arrives.
            if (GetSubAndArticlesList.get(position).getSmallIconUrl() != null && !TextUtils.equals("",
                    GetSubAndArticlesList.get(position).getSmallIconUrl())) {
                Glide.with((Context) mContext)
                        .asBitmap().load(GetSubAndArticlesList.get(position).getSmallIconUrl())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.new_list_nomal_item_image_left)
                        .into(viewHole.image_icon_item_fragment_columns);

            } else {
                // A recycled row may still have a pending Glide load from an earlier position;
                // clearing it stops that image from replacing the placeholder set next.
                Glide.with((Context) mContext).clear(viewHole.image_icon_item_fragment_columns);
                viewHole.image_icon_item_fragment_columns.setImageResource(R.drawable.new_list_nomal_item_image_left);
            }
            if (GetSubAndArticlesList.get(position).getColumnName() != null && !TextUtils.equals("",
                    GetSubAndArticlesList.get(position).getColumnName())) {
                viewHole.title_text_item_fragment_columns.setText(GetSubAndArticlesList.get(position).getColumnName());
            } else {
                // Blanked explicitly so a recycled row does not keep a previous column's name.
                viewHole.title_text_item_fragment_columns.setText("");
            }


            return convertView;
        }
    }
}
