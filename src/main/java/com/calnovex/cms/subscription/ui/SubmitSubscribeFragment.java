/*
 * Shows the signed-in reader's subscribed columns in a pull-to-refresh list, with a header that
 * opens the column chooser (or the login screen) and a footer shown when an answer has no columns.
 * Each onResume rebuilds the list and adapter in initData, then getDate reads the login
 * preferences and starts a fresh presenter with the fragment as its view. The view methods show or
 * hide loading and report errors with a retry layout, and loadCommentData parses the response text
 * into list and the adapter. Pull refresh, load-more and a login event all clear list and call
 * getDate again, sharing the isreferce and isReccomend flags.
 */
package com.calnovex.cms.subscription.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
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
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.base.NewsListBaseFragment;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.subscription.bean.GetSubAndArticlesHotsBean;
import com.calnovex.cms.subscription.presenter.SubscribeDailyPresenterlml;
import com.calnovex.cms.subscription.view.SubscribeDailyView;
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
 * Describe: 订阅栏目的fragment，点击跳转到订阅栏目的列表界面。
 */
public class SubmitSubscribeFragment extends NewsListBaseFragment implements SubscribeDailyView, NewsListBaseFragment.ListViewOperationInterface, View.OnClickListener {

    /**
     * Clickable view inside the list header; its listener is set in initData.
     */
    private RelativeLayout add_header_fragment_subscribe;
    /**
     * Footer row: added in initViewsAndEvents, removed when loading ends or fails or a non-empty
     * answer arrives, and added back when an answer has no columns.
     */
    private View item_footer_subscribe;
    /**
     * Rows as parsed from the answers; null until the first onResume, which is why onMyRefresh
     * does nothing before then. onItemClick and loadCommentData both index into it.
     */
    private List<GetSubAndArticlesHotsBean.ListBean> list;
    private NewsAdapterSubmitSubscribe newsAdapterSubmitSubscribe;
    @Bind(R.id.listView_subscribe_daily_fragment)
    ListViewOfNews listView_subscribe_daily_fragment;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    /**
     * True only after the last answer held 20 or more columns; onMyGetBootom requests more only
     * while it is set, and showError clears it.
     */
    private boolean isReccomend = false;
    /**
     * Set by onMyRefresh and onMyGetBootom before they fetch, and read by showLoading.
     */
    private boolean isreferce=false;
    private Account accountSubmit;
    private ArrayList<HashMap<String, String>> dataLists = new ArrayList<HashMap<String, String>>();
    /**
     * Latest presenter made by getDate; onDestroy detaches it.
     */
    private SubscribeDailyPresenterlml subscribeDailyPresenterlml;
    /**
     * Raw text of the last non-empty answer, handed to SubmitSubscribeColumnsActivity as the
     * submitColumnsNumberJianWu extra; a pull refresh empties it before refetching.
     */
    private String submitColumnsNumber = "";
    @Bind(R.id.layout_error)
    LinearLayout layout_error;
    private int type = 1;
    // Set once getDate has opened the column chooser by itself, so it does not open it again.
    private boolean isChooserOpened = false;

    @Override
    public void showLoading() {
        layout_error.setVisibility(View.GONE);
        // During a pull refresh or load-more (isreferce true) the centre progress bar stays
        // hidden, so only the list's own indicator shows. hideLoading and onStop reset the flag so
        // the next load shows the bar again.
        if (!isreferce) {
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        isreferce = false;
        // Ends any running pull or load-more indicator; the footer also comes off, so a later
        // empty answer decides whether it returns.
        listView_subscribe_daily_fragment.onRefreshComplete();
        contentInitProgressbar.setVisibility(View.GONE);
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
     * Toasts msg and leaves the list stopped as hideLoading does, but isreferce is not reset.
     * Clearing isReccomend stops further load-more, and the error layout becomes a retry button
     * whose click reaches onClick.
     */
    @Override
    public void showError(String msg) {
        ToastUtils.showLong(mContext, msg);
        contentInitProgressbar.setVisibility(View.GONE);
        listView_subscribe_daily_fragment.onRefreshComplete();
        if (item_footer_subscribe != null) {
            listView_subscribe_daily_fragment.removeFooterView(item_footer_subscribe);
        }
        isReccomend = false;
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
     * Only the error layout uses this listener, so a click retries the fetch without clearing
     * list; a successful answer is then appended after any rows already there.
     */
    @Override
    public void onClick(View v) {
        getDate();
    }

    @Override
    protected void initViewsAndEvents() {
        // The event is sticky, so registering here can deliver an earlier RedLoginMessageEvent
        // straight away; onMyRefresh then fetches nothing, as list is still null and onResume
        // does the first fetch.
        EventBus.getDefault().register(this);
        // Passes this fragment as the list's ListViewOperationInterface, which supplies the
        // onMyRefresh and onMyGetBootom overrides below.
        setListView(listView_subscribe_daily_fragment, this);
        View viewHeader = activity.getLayoutInflater().inflate(R.layout.item_headerfragment_subscribe, null);
        add_header_fragment_subscribe = viewHeader.findViewById(R.id.tv_item_header_fragment_subscribe);
        item_footer_subscribe = activity.getLayoutInflater().inflate(R.layout.item_footer_subscribe, null);
        listView_subscribe_daily_fragment.addHeaderView(viewHeader);
        listView_subscribe_daily_fragment.addFooterView(item_footer_subscribe);
    }


    /**
     * Runs on every onResume, so each return to the fragment starts from a new empty list and a
     * new adapter, and the old rows are gone until an answer fills them again.
     */
    private void initData() {
        list = new ArrayList<>();
        newsAdapterSubmitSubscribe = new NewsAdapterSubmitSubscribe();
        listView_subscribe_daily_fragment.setAdapter(newsAdapterSubmitSubscribe);
        listView_subscribe_daily_fragment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent intent = new Intent(getActivity(), AllColumnDetailsListActivity.class);
                    // position counts the rows above the first column, taken here as two: position
                    // 2 opens list.get(0). A click on a header or footer row gives an out-of-range
                    // index, and its exception is caught, so nothing opens.
                    intent.putExtra("title", list.get(position - 2).getColumnName());
                    intent.putExtra("flag", "1");
                    intent.putExtra("titleIcon", list.get(position - 2).getSmallIconUrl());
                    intent.putExtra("bigImgUrl", list.get(position - 2).getBigIconUrl());
                    intent.putExtra("SubscribeColumnID", list.get(position - 2).getColumnID() + "");
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });
        add_header_fragment_subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null account means the reader is not signed in, so they are sent to
                // NewLoginActivity instead of the chooser.
                if (getAccount() != null) {
                    Intent intent = new Intent(getActivity(), SubmitSubscribeColumnsActivity.class);
                    intent.putExtra("submitColumnsNumberJianWu", submitColumnsNumber);
                    getActivity().startActivity(intent);
                } else {
                    ToastUtils.showLong(ReaderApplication.getInstace(), "请登录账户才能订阅!");
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), NewLoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * A request is made only when the "login" preferences say isLogin and hold a userUid above 0.
     * If isLogin is false and READINDEX is 2000, nothing is fetched. The current list is shown and
     * the column chooser opens at once, the first time only: not again when the user comes back
     * from it.
     */
    private void getDate() {
        String acount_str = mCache.getAsString("login");
        // accountSubmit is replaced only when the cached login text is non-blank; otherwise it
        // keeps its earlier value.
        if (acount_str != null) {
            if (!acount_str.trim().equals("")) {
                accountSubmit = Account.objectFromData(acount_str);
            }
        }
        SharedPreferences sp = getActivity().getSharedPreferences("login", getActivity().MODE_PRIVATE);
        boolean isLogin = sp.getBoolean("isLogin", false);
        if (isLogin) {
            Log.i("start", "start");
            // A missing userUid reads as -1, and 0 also fails the check, so neither case starts a
            // request or shows loading.
            int userUid = sp.getInt("userUid",-1);
            if (userUid > 0) {
                // A new presenter is made on every call. The previous one is detached first, so a
                // request still running (a login refresh, then onResume's) adds no second copy.
                if (subscribeDailyPresenterlml != null) {
                    subscribeDailyPresenterlml.detachView();
                }
                // The uid is passed as a decimal string; for example 1024 becomes "1024".
                subscribeDailyPresenterlml = new SubscribeDailyPresenterlml(userUid+"", this);
                subscribeDailyPresenterlml.start();
                Log.i("start", "start");
            }
        } else if (ReaderApplication.READINDEX == 2000) {
            // Ends any running gesture, since no answer will arrive to end it.
            listView_subscribe_daily_fragment.onRefreshComplete();
            // Re-attaching the adapter and giving it list shows whatever rows list holds, which
            // after a refresh is none.
            listView_subscribe_daily_fragment.setAdapter(newsAdapterSubmitSubscribe);
            newsAdapterSubmitSubscribe.setdataList(list);
            if (!isChooserOpened) {
                isChooserOpened = true;
                Intent intent = new Intent(getActivity(), SubmitSubscribeColumnsActivity.class);
                intent.putExtra("submitColumnsNumberJianWu", submitColumnsNumber);
                getActivity().startActivity(intent);
            }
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

    /**
     * initData must come first because getDate's no-request branch uses list and
     * newsAdapterSubmitSubscribe, which initData creates. Coming back from the chooser or the
     * login screen therefore refetches into a fresh list.
     */
    @Override
    public void onResume() {
        super.onResume();
        Loger.i(TAG_LOG, TAG_LOG + "-onResume-");
        initData();
        getDate();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        isreferce=false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViewsAndEvents.
        EventBus.getDefault().unregister(this);
        if (subscribeDailyPresenterlml != null) {
            subscribeDailyPresenterlml.detachView();
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, which onMyRefresh needs because it
     * touches the list view.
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
        // Set before the network check, so when offline it stays true until hideLoading or onStop
        // clears it.
        isreferce = true;
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            if (list != null) {
                Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-");
                // list and submitColumnsNumber are emptied before the fetch, so the answer takes
                // loadCommentData's replace path instead of being appended.
                list.clear();
                submitColumnsNumber = "";
                getDate();
            }
        } else {
            ToastUtils.showShort(mContext, getResources().getString(R.string.network_error));
            listView_subscribe_daily_fragment.onRefreshComplete();
        }
    }

    @Override
    public void onMyGetBootom() {
        isreferce = true;
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            // More is requested only after a page of 20 or more items. Otherwise the load-more
            // gesture just ends. The request has no page argument and answers every column, so
            // list is emptied first and the answer replaces the rows instead of adding them again.
            if (isReccomend) {
                // The Handler is bound to the looper of the thread calling onMyGetBootom, so the
                // runnable runs there after 500 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The reader may have left the screen within the half second.
                        if (getActivity() == null)
                            return;
                        list.clear();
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
     * Worked case: a 25-column answer on an empty list removes the footer, sets isReccomend (25 >=
     * 20), copies the columns into list and replaces the adapter rows. A 12-column answer does the
     * same but leaves load-more off. An answer with no columns keeps the rows list already holds
     * and makes sure the footer shows.
     */
    @Override
    public void loadCommentData(String result) {
        // The gesture ends whatever result holds; null or empty text changes nothing else.
        listView_subscribe_daily_fragment.onRefreshComplete();
        if (result != null) {
            if (!TextUtils.equals("", result)) {
                // Stored before parsing, so the chooser gets the text even when it lists no
                // columns.
                submitColumnsNumber = result;
                GetSubAndArticlesHotsBean submitArticles = GetSubAndArticlesHotsBean.objectFromData(result);
                if (submitArticles.getList() == null || submitArticles.getList().size() == 0) {
                    // Re-adds the footer only when the list has no footer at all, since
                    // hideLoading or an earlier answer may have removed it.
                    if (listView_subscribe_daily_fragment.getFooterViewsCount() <= 0)
                        listView_subscribe_daily_fragment.addFooterView(item_footer_subscribe);
                    if (submitArticles.getList() != null)
                        list.addAll(submitArticles.getList());
                    newsAdapterSubmitSubscribe.setdataList(list);
                } else {
                    if (submitArticles.getList() != null) {
                        if (item_footer_subscribe != null) {
                            listView_subscribe_daily_fragment.removeFooterView(item_footer_subscribe);
                        }
                        if (submitArticles.getList().size() >= 20) {
                            isReccomend = true;
                        } else {
                            isReccomend = false;
                        }
                        // An empty list means a refresh or first load, so the adapter's rows are
                        // replaced. Otherwise the new columns go after the existing ones in both
                        // list and adapter, keeping the two in step for onItemClick.
                        if (list.size() == 0) {
                            list.addAll(submitArticles.getList());
                            newsAdapterSubmitSubscribe.setdataList(list);
                        } else {
                            list.addAll(submitArticles.getList());
                            newsAdapterSubmitSubscribe.addDataList(submitArticles.getList());
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds one row's title and icon views; ButterKnife fills them from the row, and the holder is
     * kept on the row as its tag.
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
     * Keeps its own list of columns, separate from the fragment's list.
     */
    private class NewsAdapterSubmitSubscribe extends BaseAdapter {
        List<GetSubAndArticlesHotsBean.ListBean> GetSubAndArticlesList = new ArrayList<>();

        public NewsAdapterSubmitSubscribe() {

        }

        public void setdataList(List<GetSubAndArticlesHotsBean.ListBean> GetSubAndArticlesList) {
            // Copies the given items into its own list, so a later list.clear() before a refetch
            // leaves the shown rows in place until the next setdataList.
            this.GetSubAndArticlesList.clear();
            this.GetSubAndArticlesList.addAll(GetSubAndArticlesList);
            this.notifyDataSetChanged();
        }


        public void addDataList(List<GetSubAndArticlesHotsBean.ListBean> GetSubAndArticlesList) {
            this.GetSubAndArticlesList.addAll(GetSubAndArticlesList);
            this.notifyDataSetChanged();
        }


        @Override
        public int getCount() {
            // Both branches give the list size, so an empty list yields 0 rows.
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
            ViewHoleSub viewHoleSub;
            // Rows are reused: a row is inflated and given a holder only when no recycled view is
            // passed in.
            if (convertView == null) {
                // Inflating against parent with attachToRoot false keeps the row's layout params
                // without adding it to the list directly.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_columns, parent, false);
                viewHoleSub = new ViewHoleSub(convertView);
                convertView.setTag(viewHoleSub);
            } else {
                viewHoleSub = (ViewHoleSub) convertView.getTag();
            }
            // An icon is requested only for a non-empty URL; otherwise the row shows the placeholder.
            if (GetSubAndArticlesList.get(position).getSmallIconUrl() != null && !TextUtils.equals("",GetSubAndArticlesList.get(position).getSmallIconUrl())) {
                // RESOURCE stores the decoded, resized bitmap on disk rather than the downloaded
                // original; the placeholder shows until the load ends.
                Glide.with((Context) mContext).asBitmap().load(GetSubAndArticlesList.get(position).getSmallIconUrl())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.new_list_nomal_item_image_left)
                        .into(viewHoleSub.image_icon_item_fragment_columns);
            } else {
                // clear cancels any load still pending on a recycled view, so an icon meant for
                // the view's earlier row cannot land after the placeholder is set.
                Glide.with((Context) mContext).clear(viewHoleSub.image_icon_item_fragment_columns);
                viewHoleSub.image_icon_item_fragment_columns.setImageResource(R.drawable.new_list_nomal_item_image_left);
            }
            // The title is set only when the column name is non-empty; otherwise it is emptied.
            if (GetSubAndArticlesList.get(position).getColumnName() != null && !TextUtils.equals("",GetSubAndArticlesList.get(position).getColumnName()))
                viewHoleSub.title_text_item_fragment_columns.setText(GetSubAndArticlesList.get(position).getColumnName());
            else
                viewHoleSub.title_text_item_fragment_columns.setText("");
            return convertView;
        }

    }




}
