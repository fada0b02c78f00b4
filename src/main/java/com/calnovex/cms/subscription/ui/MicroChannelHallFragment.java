/*
 * Shows a paged list of subscription articles that come from a SubscribePresenterlml through the
 * SubmitDateView callbacks. initViewsAndEvents attaches the adapter and requests page 0. Each
 * response in loadCommentData adds to getSubAndArticlesList and to the adapter's own list, which
 * grow in step. Pull-to-refresh and the error-panel retry clear both lists and reload page 0. The
 * bottom callback asks for the next page only when the last response held at least 20 items,
 * passing the last item's fileID. The isreferce flag keeps the full-screen spinner hidden while
 * the list's own refresh indicator is active.
 */
package com.calnovex.cms.subscription.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.grrb.news.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.base.NewsListBaseFragment;
import com.calnovex.cms.common.ActivityUtils;
import com.calnovex.cms.subscription.bean.GetSubAndArticlesBean;
import com.calnovex.cms.subscription.presenter.SubscribePresenterlml;
import com.calnovex.cms.subscription.view.SubmitDateView;
import com.calnovex.cms.util.DateUtils;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.NetworkUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MicroChannelHallFragment extends NewsListBaseFragment implements SubmitDateView, NewsListBaseFragment.ListViewOperationInterface, View.OnClickListener {
    /**
     * Error panel shown by showNetError and showError and hidden again when loading starts or data
     * arrives. In showError it also becomes the retry target through onClick.
     */
    @Bind(R.id.layout_error)
    LinearLayout layout_error;

    /**
     * The spinner appears only for a load that is not a pull-refresh or a next-page request.
     * During those, the list's own indicator is the only progress shown.
     */
    @Override
    public void showLoading() {
        layout_error.setVisibility(View.GONE);
        if (!isreferce) {
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Clears isreferce so that the next request counts as an initial load again. It also ends the
     * list's refresh state and hides the spinner.
     */
    @Override
    public void hideLoading() {
        isreferce = false;
        listView_subscribe_fragment.onRefreshComplete();
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showException(String msg) {

    }

    /**
     * Only shows the panel. Unlike showError, it leaves the spinner and the list indicator as they
     * are and attaches no retry listener.
     */
    @Override
    public void showNetError() {
        layout_error.setVisibility(View.VISIBLE);
    }

    /**
     * Clearing isReccomend stops later bottom callbacks from requesting more pages until a
     * response again holds a full page. The panel's click listener turns a tap on it into a retry
     * from page 0.
     */
    @Override
    public void showError(String msg) {
        contentInitProgressbar.setVisibility(View.GONE);
        listView_subscribe_fragment.onRefreshComplete();
        isReccomend = false;
        layout_error.setVisibility(View.VISIBLE);
        layout_error.setOnClickListener(this);

    }

    @Bind(R.id.listView_subscribe_fragment)
    ListViewOfNews listView_subscribe_fragment;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView contentInitProgressbar;

    private NewsAdapterSubmitSubscribe newsAdapterSubmitSubscribe;
    private ArrayList<HashMap<String, String>> dataLists = new ArrayList<>();
    private SubscribePresenterlml presenterlml;
    /**
     * Holds the delayed next-page request. It is emptied on refresh and in onDestroy so that a
     * pending request cannot fire after the list was reset or the fragment destroyed.
     */
    private final Handler bottomHandler = new Handler();
    /**
     * True when the latest non-empty response held 20 or more items, meaning another page may
     * exist.
     */
    private boolean isReccomend = false;
    /**
     * True while a pull-refresh or next-page request is in progress. It is cleared by hideLoading
     * and onStop.
     */
    private boolean isreferce = false;
    /**
     * Page index sent as the first request argument. It is 0 after a refresh or retry and goes up
     * by one for each next-page request.
     */
    private int addNumber = 0;
    /**
     * All items loaded so far, in order. Its last element supplies the fileID sent with the
     * next-page request.
     */
    private List<GetSubAndArticlesBean.ListBean> getSubAndArticlesList = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_subscribe;
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
        Loger.i(TAG_LOG, TAG_LOG + "-onUserInvisible-");
    }

    /**
     * setListView hands the list and this fragment's callbacks to the base class before the first
     * request asks for page 0 with a cursor of 0.
     */
    @Override
    protected void initViewsAndEvents() {
        setListView(listView_subscribe_fragment, this);
        newsAdapterSubmitSubscribe = new NewsAdapterSubmitSubscribe();
        listView_subscribe_fragment.setAdapter(newsAdapterSubmitSubscribe);
        getDate(0, 0);

    }

    /**
     * Builds a new presenter for every request and replaces the field, converting both numbers to
     * strings. For example, getDate(2, 1234) passes "2" and "1234".
     */
    private void getDate(int number, int number2) {
        presenterlml = new SubscribePresenterlml(number + "", number2 + "", this);
        presenterlml.initMicroData();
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
    public void onResume() {
        super.onResume();
        Loger.i(TAG_LOG, TAG_LOG + "-onResume-");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Pending delayed requests are dropped before the presenter is detached, so no new request
     * starts after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        bottomHandler.removeCallbacksAndMessages(null);
        if (presenterlml != null) {
            presenterlml.detachView();
        }
    }

    @Override
    protected void onFirstUserVisible() {
        Loger.i(TAG_LOG, TAG_LOG + "-onFirstUserVisible-");
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * isreferce is set before the request so that showLoading keeps the spinner hidden. When
     * offline, the current list stays, a toast is shown and the refresh indicator is ended.
     */
    @Override
    public void onMyRefresh() {
        isreferce = true;
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-");
            //刷新要把data的数据清除
            addNumber = 0;
            // Drops a pending next-page request so it cannot append an old page after the reset.
            bottomHandler.removeCallbacksAndMessages(null);
            // Emptying the list makes loadCommentData take its replace branch, so the adapter is
            // cleared and refilled with the new first page.
            getSubAndArticlesList.clear();
            isReccomend = false;
            getDate(0, 0);
        } else {
            ToastUtils.showShort(mContext,getResources().getString(R.string.network_error));
            listView_subscribe_fragment.onRefreshComplete();
        }


    }

    /**
     * With no full last page (isReccomend false), only the indicator is ended. When offline, the
     * footer is also updated through addFootViewForListView(false).
     */
    @Override
    public void onMyGetBootom() {
        isreferce = true;

        if (NetworkUtils.isNetworkAvailable(mContext)) {
            if (isReccomend) {
                // The request starts 500 ms later on the fragment's handler.
                bottomHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addNumber++;
                        // The page and cursor are read when the runnable runs, 500 ms later. For
                        // example, after a first page of 20 items, addNumber becomes 1 and the
                        // cursor is the fileID of item 19.
                        getDate(addNumber, getSubAndArticlesList.get(getSubAndArticlesList.size() - 1).getFileID());
                    }
                }, 500);
            } else {
                listView_subscribe_fragment.onRefreshComplete();
            }
        } else {
            ToastUtils.showShort(mContext, getResources().getString(R.string.network_error));
            listView_subscribe_fragment.onRefreshComplete();
            addFootViewForListView(false);
        }
    }

    /**
     * Resetting isreferce makes the next initial load show the spinner again.
     */
    @Override
    public void onStop() {
        super.onStop();
        isreferce = false;
    }

    /**
     * Registered only on the error panel in showError. It resets the page and the list so that the
     * response replaces the adapter contents, and isreferce is left as it is.
     */
    @Override
    public void onClick(View v) {
        addNumber = 0;
        getSubAndArticlesList.clear();
        getDate(0, 0);
    }

    /**
     * Keeps its own list, separate from the fragment's. setDate either replaces it or appends to
     * it, then notifies the list view.
     */
    private class NewsAdapterSubmitSubscribe extends BaseAdapter {
        List<GetSubAndArticlesBean.ListBean> GetSubAndArticlesList = new ArrayList<>();

        public NewsAdapterSubmitSubscribe() {
        }

        @Override
        public int getCount() {
            return GetSubAndArticlesList == null ? 0 : GetSubAndArticlesList.size();
        }

        /**
         * Called with isclear true, it copies the given items in place of the old ones; called
         * with false, it appends them. For example, 20 shown items plus a setDate of 20 with false
         * gives 40 rows.
         */
        public void setDate(List<GetSubAndArticlesBean.ListBean> listBeans, boolean isclear) {
            if (isclear) {
                GetSubAndArticlesList.clear();
                GetSubAndArticlesList.addAll(listBeans);
            } else {
                //刷新控件的数据但是不改变参数
                GetSubAndArticlesList.addAll(listBeans);
            }
            notifyDataSetChanged();
        }

        @Override
        public Object getItem(int position) {
            return GetSubAndArticlesList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are recycled through a ViewHoleSub stored as the view tag, so every branch below
         * sets or resets each view it touches.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            SubmitDailyFragment.ViewHoleSub viewHoleSub;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_subscribe, parent, false);
                viewHoleSub = new SubmitDailyFragment.ViewHoleSub(convertView);
                convertView.setTag(viewHoleSub);
            } else {
                viewHoleSub = (SubmitDailyFragment.ViewHoleSub) convertView.getTag();
            }
            // Each field below is set when its value is non-null and non-empty, and cleared otherwise.
            if (GetSubAndArticlesList.get(position).getSmallIconUrl() != null && !TextUtils.equals("", GetSubAndArticlesList.get(position).getSmallIconUrl())) {
                // Loads with a cross-fade, caches the decoded resource on disk and shows the
                // default image until the load finishes.
                Glide.with((Context) mContext)
                        .load(GetSubAndArticlesList.get(position).getSmallIconUrl())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.new_list_nomal_item_image_left)
                        .into(viewHoleSub.image_icon);
            } else {
                // Clearing cancels any load still pending for a recycled view, so an earlier row's
                // icon cannot land here later.
                Glide.with((Context) mContext).clear(viewHoleSub.image_icon);
                viewHoleSub.image_icon.setImageResource(R.drawable.new_list_nomal_item_image_left);
            }
            if (GetSubAndArticlesList.get(position).getColumnName() != null && !TextUtils.equals("", GetSubAndArticlesList.get(position).getColumnName())) {
                viewHoleSub.title_text_item_fragment.setText(GetSubAndArticlesList.get(position).getColumnName());
                // Opens AllColumnDetailsListActivity for the row's column, passing the title,
                // icon, big image URL and the column id as a string.
                viewHoleSub.relative_item_fragment_subscribe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), AllColumnDetailsListActivity.class);
                        intent.putExtra("title", GetSubAndArticlesList.get(position).getColumnName());
                        intent.putExtra("titleIcon", GetSubAndArticlesList.get(position).getSmallIconUrl());
                        intent.putExtra("bigImgUrl", GetSubAndArticlesList.get(position).getBigIconUrl());
                        intent.putExtra("SubscribeColumnID", "" + GetSubAndArticlesList.get(position).getColumnID());
                        startActivity(intent);
                    }
                });

            } else {
                // Removing the listener keeps a recycled row from opening the column of the row it
                // showed before.
                viewHoleSub.title_text_item_fragment.setText("");
                viewHoleSub.relative_item_fragment_subscribe.setOnClickListener(null);
            }
            if (GetSubAndArticlesList.get(position).getTitle() != null && !TextUtils.equals("", GetSubAndArticlesList.get(position).getTitle())) {
                viewHoleSub.tv_news_item_title.setVisibility(View.VISIBLE);
                viewHoleSub.tv_news_item_title.setText(GetSubAndArticlesList.get(position).getTitle());
            } else {
                viewHoleSub.tv_news_item_title.setVisibility(View.GONE);
            }
            if (GetSubAndArticlesList.get(position).getPublishTime() != null && !TextUtils.equals("", GetSubAndArticlesList.get(position).getPublishTime())) {
                viewHoleSub.tv_news_item_publish_time.setVisibility(View.VISIBLE);
                // The raw publishTime is converted by DateUtils.transRelativeTime before it is
                // shown.
                String publishTime = DateUtils.transRelativeTime(GetSubAndArticlesList.get(position).getPublishTime());
                viewHoleSub.tv_news_item_publish_time.setText(publishTime);
            } else {
                viewHoleSub.tv_news_item_publish_time.setVisibility(View.GONE);
            }
            if (GetSubAndArticlesList.get(position).getPic1() != null && !TextUtils.equals("", GetSubAndArticlesList.get(position).getPic1())) {
                Glide.with((Context) mContext)
                        .load(GetSubAndArticlesList.get(position).getPic1())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.new_list_nomal_item_image_left)
                        .into(viewHoleSub.sa_img_news_image);
            } else {
                // As with the icon, this cancels a pending load for the recycled view before the
                // default image is set.
                Glide.with((Context) mContext).clear(viewHoleSub.sa_img_news_image);
                viewHoleSub.sa_img_news_image.setImageResource(R.drawable.new_list_nomal_item_image_left);
            }
            // A tap on the row builds a string map of the item and passes it, together with the
            // column id, to ActivityUtils.dealItemClick.
            viewHoleSub.layout_item_normal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> thisMap = new HashMap<>();
                    thisMap = setSubAndArticlesList(GetSubAndArticlesList, position);

                    ActivityUtils.dealItemClick(mContext, thisMap, GetSubAndArticlesList.get(position).getColumnID());
                }
            });

            return convertView;
        }

        /**
         * Numeric fields become strings by concatenation with "". contentUrl is always empty and
         * discussClosed always "0". imgUrl holds getArticleUrl, and the last key holds
         * getVideoUrl.
         */
        private HashMap<String, String> setSubAndArticlesList(List<GetSubAndArticlesBean.ListBean> listBeans, int position) {
            HashMap<String, String> thisMap = new HashMap<>();
            thisMap.put("countPraise", listBeans.get(position).getCountPraise() + "");
            thisMap.put("countDiscuss", listBeans.get(position).getCountDiscuss() + "");
            thisMap.put("fileID", listBeans.get(position).getFileID() + "");
            thisMap.put("title", listBeans.get(position).getTitle());
            thisMap.put("abstract", listBeans.get(position).getAbstractX());
            thisMap.put("columnFullColumn", listBeans.get(position).getColumnName());
            thisMap.put("imgUrl", listBeans.get(position).getArticleUrl());
            thisMap.put("contentUrl", "");
            thisMap.put("discussClosed", "0");
            thisMap.put("pic1", listBeans.get(position).getPic1());
            thisMap.put("version", listBeans.get(position).getVersion() + "");
            thisMap.put("音频文件", listBeans.get(position).getVideoUrl());
            return thisMap;
        }
    }

    /**
     * Hides the error panel and ends the list indicator. The spinner is hidden here only for an
     * initial load, and isreferce is not reset here. A null or empty list changes neither the data
     * nor isReccomend.
     */
    @Override
    public void loadCommentData(GetSubAndArticlesBean submitArticles) {
        layout_error.setVisibility(View.GONE);
        listView_subscribe_fragment.onRefreshComplete();
        if (!isreferce) {
            contentInitProgressbar.setVisibility(View.GONE);
        }
        if (submitArticles.getList() != null && submitArticles.getList().size() > 0) {
            // A full page of 20 or more means more may follow. For example, 20 items sets
            // isReccomend to true and 13 sets it to false.
            if (submitArticles.getList().size() >= 20) {
                isReccomend = true;
            } else {
                isReccomend = false;
            }
            // The first page replaces the adapter list through a copy of the fragment's list.
            // Later pages pass only the new items with false, so the adapter appends exactly what
            // the fragment appended.
            if (getSubAndArticlesList.size() == 0) {
                getSubAndArticlesList.addAll(submitArticles.getList());
                newsAdapterSubmitSubscribe.setDate(getSubAndArticlesList, true);
            } else {
                //刷新控件的数据但是不改变参数
                getSubAndArticlesList.addAll(submitArticles.getList());
                newsAdapterSubmitSubscribe.setDate(submitArticles.getList(), false);
            }
        }
    }
}
