/*
 * Shows a pull-to-refresh, paged list of subscribed columns with their latest articles.
 * initViewsAndEvents attaches the adapter and asks a presenter for page 0, and the presenter
 * reports back through the view callbacks such as showLoading, loadCommentData, showError and
 * hideLoading. loadCommentData adds each page to getSubAndArticlesList and pushes it into the
 * adapter, replacing the adapter's contents on the first page and appending after that. A page of
 * 20 or more items allows one more bottom load. Refresh, error-panel retry and bottom loading
 * share the page counter addNumber and the isreferce flag, which keeps the center progress
 * indicator hidden during loads started from the list.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import com.calnovex.cms.widget.TypefaceTextViewInCircle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the presenter's view and as the list's refresh and bottom-load listener; onClick is
 * registered only on the error panel, in showError.
 */
public class LocalHallFragment extends NewsListBaseFragment implements SubmitDateView, NewsListBaseFragment.ListViewOperationInterface,View.OnClickListener {
    @Bind(R.id.listView_subscribe_fragment)
    ListViewOfNews listView_subscribe_fragment;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @Bind(R.id.layout_error)
    LinearLayout layout_error;

    private NewsAdapterSubmitSubscribe newsAdapterSubmitSubscribe;
    /**
     * A new presenter replaces this one on every getDate call, so onDestroy detaches only the
     * latest one.
     */
    private SubscribePresenterlml presenterlml;
    /**
     * Used only to delay bottom-page requests; refresh and onDestroy clear its queue so that a
     * pending request does not run after a reset.
     */
    private final Handler bottomHandler = new Handler();
    private ArrayList<HashMap<String, String>> dataLists = new ArrayList<HashMap<String, String>>();
    /**
     * True when the last non-empty page had at least 20 items; only then does onMyGetBootom
     * request another page.
     */
    private boolean isReccomend = false;
    /**
     * Set by pull-refresh and bottom load, cleared by hideLoading and onStop; while it is true,
     * showLoading and loadCommentData leave the center indicator alone.
     */
    private boolean isreferce = false;//记录是不是刷新
    /**
     * Zero-based page number sent to the presenter; reset to 0 on refresh or retry, and raised by
     * one for each delayed bottom request that runs.
     */
    private  int addNumber = 0;

    /**
     * Every item received since the last reset, in arrival order; its last element supplies the
     * file id for the next page request.
     */
    private List<GetSubAndArticlesBean.ListBean> getSubAndArticlesList = new ArrayList<GetSubAndArticlesBean.ListBean>();

    /**
     * The error panel is hidden on every load, but the center indicator appears only when
     * isreferce is false, as on the first load.
     */
    @Override
    public void showLoading() {
        layout_error.setVisibility(View.GONE);
        if (!isreferce) {
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Ends both kinds of loading feedback and clears isreferce, so the next load not started from
     * the list shows the indicator again.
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
     * Only makes the panel visible; it does not stop the indicators or attach the retry listener
     * that showError adds.
     */
    @Override
    public void showNetError() {
        layout_error.setVisibility(View.VISIBLE);
    }

    /**
     * Clearing isReccomend stops bottom loading until a successful page arrives; the panel's click
     * listener is this fragment, whose onClick retries from page 0.
     */
    @Override
    public void showError(String msg) {
        contentInitProgressbar.setVisibility(View.GONE);
        listView_subscribe_fragment.onRefreshComplete();
        isReccomend = false;

        layout_error.setVisibility(View.VISIBLE);
        layout_error.setOnClickListener(this);

    }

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
     * The adapter must be attached before the first request, because loadCommentData pushes data
     * straight into it.
     */
    @Override
    protected void initViewsAndEvents() {
        setListView(listView_subscribe_fragment, LocalHallFragment.this);
        newsAdapterSubmitSubscribe = new NewsAdapterSubmitSubscribe();
        listView_subscribe_fragment.setAdapter(newsAdapterSubmitSubscribe);
        getDate(0,0);

    }

    /**
     * Both numbers go to the presenter as strings. Refresh and retry pass (0, 0); bottom loads
     * pass the raised page number and the last held item's file id, so after two bottom loads the
     * next call sends "3" and that id.
     */
    private void getDate(int number, int lastFile) {
        presenterlml = new SubscribePresenterlml("" + number, "" + lastFile, LocalHallFragment.this);
        presenterlml.initLocalData();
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
     * Pending delayed bottom requests are removed first so getDate cannot run afterwards; the
     * presenter is detached only if one was ever created.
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
     * Resets paging (page 0, emptied list, no further pages) and drops any pending bottom request
     * before asking for page 0; because the list is emptied, the reply replaces the adapter's
     * contents. Offline, it only shows a toast and ends the refresh state.
     */
    @Override
    public void onMyRefresh() {
        isreferce = true;
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-");
            addNumber = 0;
            bottomHandler.removeCallbacksAndMessages(null);
            getSubAndArticlesList.clear();
            isReccomend = false;
            getDate(0,0);
        } else {
            ToastUtils.showShort(mContext, getResources().getString(R.string.network_error));
            listView_subscribe_fragment.onRefreshComplete();
        }
    }

    /**
     * A next page is requested 500 ms later only when the previous page was full; otherwise the
     * loading state just ends. Offline it also calls addFootViewForListView(false).
     */
    @Override
    public void onMyGetBootom() {
        isreferce = true;
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            if (isReccomend) {
                bottomHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addNumber++;
                        // The counter rises only when the task runs, so a task removed by refresh
                        // never moves the page. Example: addNumber 0 with 40 items held sends page
                        // 1 with the file id of item 39.
                        getDate(addNumber, getSubAndArticlesList.get(getSubAndArticlesList.size()-1).getFileID());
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

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen clears the refresh flag, so a load that finishes later still handles
        // the center indicator.
        isreferce = false;
    }

    /**
     * Retry from the error panel restarts at page 0 with an empty list; isreferce keeps its
     * current value, so it decides whether the indicator appears.
     */
    @Override
    public void onClick(View v) {
        addNumber = 0;
        getSubAndArticlesList.clear();
        getDate(0,0);
    }

    /**
     * A null or empty page changes no data and leaves isReccomend as it was.
     */
    @Override
    public void loadCommentData(GetSubAndArticlesBean submitArticles) {
        layout_error.setVisibility(View.GONE);
        listView_subscribe_fragment.onRefreshComplete();

        if (!isreferce){
            contentInitProgressbar.setVisibility(View.GONE);
        }

        if (submitArticles.getList() != null && submitArticles.getList().size() > 0) {
            // For example, 20 items sets the flag to true and 12 sets it to false, which stops
            // further paging.
            if (submitArticles.getList().size() >= 20) {
                isReccomend = true;
            } else {
                isReccomend = false;
            }

            // An empty accumulated list, as after first load, refresh or retry, replaces the
            // adapter's contents with the whole list; otherwise only the new page is appended, so
            // both lists stay in the same order.
            if (getSubAndArticlesList.size() == 0) {
                getSubAndArticlesList.addAll(submitArticles.getList());
                newsAdapterSubmitSubscribe.setDate(getSubAndArticlesList, true);
            } else {
                getSubAndArticlesList.addAll(submitArticles.getList());
                newsAdapterSubmitSubscribe.setDate(submitArticles.getList(), false);
            }
        }

    }

    /**
     * Holds its own list of shown items, separate from the fragment's list and changed only
     * through setDate.
     */
    private class NewsAdapterSubmitSubscribe extends BaseAdapter {

        List<GetSubAndArticlesBean.ListBean> GetSubAndArticlesList = new ArrayList<GetSubAndArticlesBean.ListBean>();

        public NewsAdapterSubmitSubscribe() {
            super();
        }

        @Override
        public int getCount() {
            return null == GetSubAndArticlesList ? 0 : GetSubAndArticlesList.size();
        }

        /**
         * flag为true时替换列表内容，否则追加到列表末尾
         * @param articlesList
         * @param flag
         */
        public void setDate(List<GetSubAndArticlesBean.ListBean> articlesList, boolean flag) {
            if (flag) {
                GetSubAndArticlesList.clear();
                GetSubAndArticlesList.addAll(articlesList);
            } else {
                GetSubAndArticlesList.addAll(articlesList);
            }
            notifyDataSetChanged();
        }

        @Override
        public Object getItem(int position) {
            return GetSubAndArticlesList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row's position also serves as its id.
            return position;
        }


        /**
         * A recycled row reuses the holder kept in its tag. Each field set below is also reset in
         * its empty case, so a reused row does not keep the previous item's text, image or click
         * listener.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final SubmitDailyFragment.ViewHoleSub viewHoleSub;
            if (null == convertView) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_subscribe, parent, false);
                viewHoleSub = new SubmitDailyFragment.ViewHoleSub(convertView);

                convertView.setTag(viewHoleSub);
            } else {
                viewHoleSub = (SubmitDailyFragment.ViewHoleSub) convertView.getTag();
            }

            // Null or empty fields are skipped. The icon caches both source and resized images
            // (ALL), while the article picture caches only the resized one (RESOURCE).
            if (GetSubAndArticlesList.get(position).getSmallIconUrl() != null && !TextUtils.equals("", GetSubAndArticlesList.get(position).getSmallIconUrl())) {
                Glide.with((Context) mContext).load(GetSubAndArticlesList.get(position).getSmallIconUrl()).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.new_list_nomal_item_image_left).into(viewHoleSub.image_icon);//图标
            } else {
                // Clearing first cancels any earlier load for a reused row, so it cannot land
                // after the placeholder is set.
                Glide.with((Context) mContext).clear(viewHoleSub.image_icon);
                viewHoleSub.image_icon.setImageResource(R.drawable.new_list_nomal_item_image_left);
            }

            if (GetSubAndArticlesList.get(position).getColumnName() != null && !TextUtils.equals("", GetSubAndArticlesList.get(position).getColumnName())) {
                viewHoleSub.title_text_item_fragment.setText(GetSubAndArticlesList.get(position).getColumnName());//栏目名称
                // The column header opens the column detail screen with the column name, both icon
                // URLs and the column id as a string.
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
                viewHoleSub.title_text_item_fragment.setText("");
                viewHoleSub.relative_item_fragment_subscribe.setOnClickListener(null);
            }

            if (GetSubAndArticlesList.get(position).getTitle()!= null && !TextUtils.equals("", GetSubAndArticlesList.get(position).getTitle())) {
                viewHoleSub.tv_news_item_title.setVisibility(View.VISIBLE);
                viewHoleSub.tv_news_item_title.setText(GetSubAndArticlesList.get(position).getTitle());//新闻标题
            } else {
                // An article without a title hides the view instead of showing an empty line.
                viewHoleSub.tv_news_item_title.setVisibility(View.GONE);
            }

            if (GetSubAndArticlesList.get(position).getPublishTime()!= null && !TextUtils.equals("", GetSubAndArticlesList.get(position).getPublishTime())) {
                viewHoleSub.tv_news_item_publish_time.setVisibility(View.VISIBLE);
                // The raw publish time is converted by DateUtils.transRelativeTime before it is
                // shown.
                String publishTime = DateUtils.transRelativeTime(GetSubAndArticlesList.get(position).getPublishTime());
                viewHoleSub.tv_news_item_publish_time.setText(publishTime);
            } else {
                viewHoleSub.tv_news_item_publish_time.setVisibility(View.GONE);
            }

            if (GetSubAndArticlesList.get(position).getPic1()!= null && !TextUtils.equals("", GetSubAndArticlesList.get(position).getPic1())) {
                Glide.with((Context) mContext).load(GetSubAndArticlesList.get(position).getPic1()).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.new_list_nomal_item_image_left).into(viewHoleSub.sa_img_news_image);
            } else {
                Glide.with((Context) mContext).clear(viewHoleSub.sa_img_news_image);
                viewHoleSub.sa_img_news_image.setImageResource(R.drawable.new_list_nomal_item_image_left);
            }

            // The captured position is read again when the row is clicked, so the map is built
            // from the item at that index at click time.
            viewHoleSub.layout_item_normal.setOnClickListener(new View.OnClickListener() {//新闻
                @Override
                public void onClick(View v) {
                    HashMap<String, String> thisMap = new HashMap<String, String>();

                    thisMap = setSubAndArticlesList(GetSubAndArticlesList, position);
                    ActivityUtils.dealItemClick(mContext, thisMap, GetSubAndArticlesList.get(position).getColumnID());

                }
            });
            return convertView;
        }
        /**
         * 把指定位置的文章信息转换成点击跳转用的map
         *
         * @param listBeans 文章列表
         * @param position 文章位置
         * @return thisMap map
         */
        private HashMap<String, String> setSubAndArticlesList(List<GetSubAndArticlesBean.ListBean> listBeans, int position) {
            // Numeric fields become strings by concatenation, contentUrl is always empty and
            // discussClosed is always "0"; null text fields are stored as null values, which
            // HashMap allows.
            HashMap<String, String> thisMap = new HashMap<String, String>();

            thisMap.put("countPraise", "" + listBeans.get(position).getCountPraise());
            thisMap.put("countDiscuss", "" + listBeans.get(position).getCountDiscuss());
            thisMap.put("fileID", "" + listBeans.get(position).getFileID());
            thisMap.put("title", listBeans.get(position).getTitle());
            thisMap.put("abstract", listBeans.get( position).getAbstractX());
            thisMap.put("columnFullColumn", listBeans.get( position).getColumnName());
            thisMap.put("imgUrl", listBeans.get( position).getArticleUrl());
            thisMap.put("contentUrl", "");
            thisMap.put("discussClosed", "0");
            thisMap.put("pic1", listBeans.get( position).getPic1());
            thisMap.put("version", "" + listBeans.get(position).getVersion());
            thisMap.put("音频文件", listBeans.get(position).getVideoUrl());


            return thisMap;
        }

    }

    /**
     * The constructor binds the fields from the row view, so they are usable only after
     * construction.
     */
    static class ViewHoleSub {
        @Bind(R.id.title_text_item_fragment)
        TextView title_text_item_fragment;
        @Bind(R.id.relative_item_fragment_subscribe)
        RelativeLayout relative_item_fragment_subscribe;
        @Bind(R.id.image_icon)
        ImageView image_icon;
        @Bind(R.id.sa_img_news_image)
        ImageView sa_img_news_image;
        @Bind(R.id.tv_news_item_title)
        TypefaceTextViewInCircle tv_news_item_title;
        @Bind(R.id.tv_news_item_publish_time)
        TypefaceTextViewInCircle tv_news_item_publish_time;
        @Bind(R.id.tv_news_item_publish_name)
        TypefaceTextViewInCircle tv_news_item_publish_name;
        @Bind(R.id.layout_item_normal)
        LinearLayout layout_item_normal;

        /**
         * Needs the inflated row view; every bound id must exist in it.
         */
        ViewHoleSub(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
