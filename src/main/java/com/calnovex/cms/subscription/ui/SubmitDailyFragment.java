/*
 * Shows a paged list of subscribed-column articles, loading each page through a
 * SubscribePresenterlml that is given this fragment as its SubmitDateView. The first page is
 * requested with page 0 and file id 0 when the views are set up. A pull-down refresh or a tap on
 * the error layout starts again from that same point, while a pull-up asks for the next page
 * number together with the file id of the last article held. Each response is appended to
 * getSubAndArticlesList and mirrored into the adapter's own list, so the two lists grow in step.
 * Two flags carry state between callbacks: isreferce keeps the central progress bar hidden during
 * pull actions, and isReccomend allows further pages only after a page of 20 or more.
 */
package com.calnovex.cms.subscription.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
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

public class SubmitDailyFragment extends NewsListBaseFragment implements SubmitDateView, NewsListBaseFragment.ListViewOperationInterface, View.OnClickListener {
    /**
     * 存放数据 的集合
     */
    private ArrayList<HashMap<String, String>> dataLists = new ArrayList<>();

    /**
     * True when the last non-empty page held at least 20 articles; onMyGetBootom requests another
     * page only while it is true, and a refresh or an error clears it.
     */
    private boolean isReccomend = false;
    /**
     * Set by both pull gestures so the central progress bar stays hidden while the list's own
     * indicator shows; cleared by hideLoading and onStop.
     */
    private boolean isreferce = false;
    /**
     * Page counter sent to the presenter: 0 for the first page, raised by one before each pull-up
     * request, and reset to 0 on refresh and on retry.
     */
    private int addNumber = 0;
    @Bind(R.id.listView_subscribe_fragment)
    ListViewOfNews listView_subscribe_fragment;

    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @Bind(R.id.layout_error)
    LinearLayout layout_error;
    private NewsAdapterSubmitSubscribe newsAdapterSubmitSubscribe;
    /**
     * Every article received since the last reset, in arrival order; its last element supplies the
     * file id for the next page request.
     */
    private List<GetSubAndArticlesBean.ListBean> getSubAndArticlesList = new ArrayList<>();
    /**
     * Replaced by a new presenter on every request.
     */
    private SubscribePresenterlml presenterlml;
    /**
     * Runs the delayed next-page requests; pending ones are removed on refresh and in onDestroy,
     * so a stale request cannot append to a reset list or run after the fragment is destroyed.
     */
    private final Handler bottomHandler = new Handler();
    @Override
    public void showLoading() {
        layout_error.setVisibility(View.GONE);
        if (!isreferce) {
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        isreferce = false;
        listView_subscribe_fragment.onRefreshComplete();

        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showException(String message) {

    }

    @Override
    public void showNetError() {
        layout_error.setVisibility(View.VISIBLE);

    }

    @Override
    public void showError(String message) {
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

    @Override
    protected void initViewsAndEvents() {
        setListView(listView_subscribe_fragment,this);
        newsAdapterSubmitSubscribe =new NewsAdapterSubmitSubscribe();
        listView_subscribe_fragment.setAdapter(newsAdapterSubmitSubscribe);
        getDate(0, 0);

    }

    /**
     * A new presenter is built for every request with this fragment as its view and started at
     * once; both numbers travel as decimal strings, so getDate(2, 815) passes "2" and "815".
     */
    private void getDate(int addNumber, int fileID) {

        presenterlml = new SubscribePresenterlml(addNumber + "", fileID + "", this);
        presenterlml.start();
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        bottomHandler.removeCallbacksAndMessages(null);
        if (presenterlml!=null){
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

    @Override
    public void onMyRefresh() {
        isreferce = true;
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-");
            // Order matters: pending page requests are cancelled and the list emptied before the
            // new request, so loadCommentData sees an empty list and replaces the adapter's rows
            // rather than appending; the old rows stay visible until that response arrives.
            addNumber = 0;
            bottomHandler.removeCallbacksAndMessages(null);
            getSubAndArticlesList.clear();
            isReccomend = false;
            getDate(0, 0);
        } else {
            ToastUtils.showShort(mContext, getResources().getString(R.string.network_error));
            // Without a network nothing is requested, so the pull indicator is closed here.
            listView_subscribe_fragment.onRefreshComplete();

        }

    }


    @Override
    public void onMyGetBootom() {
        isreferce = true;
        if (NetworkUtils.isNetworkAvailable(mContext)) {

            if (isReccomend) {
                // The next page is requested 500 ms later on the fragment's handler.
                bottomHandler.postDelayed(new Runnable() {
                    public void run() {
                        // addNumber is raised inside the runnable, when the request is actually
                        // made, so a refresh that cancels the runnable leaves the counter at 0.
                        addNumber++;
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

    @Override
    public void onStop() {
        super.onStop();
        // Clears isreferce so a pull cut short by leaving the screen does not keep the central bar
        // hidden on the next load.
        isreferce = false;
    }


    @Override
    public void onClick(View view) {
        addNumber = 0;
        getSubAndArticlesList.clear();
        getDate(0, 0);
    }

    @Override
    public void loadCommentData(GetSubAndArticlesBean submitArticles) {
        layout_error.setVisibility(View.GONE);
        listView_subscribe_fragment.onRefreshComplete();
        if (!isreferce) {
            contentInitProgressbar.setVisibility(View.GONE);
        }
        if (submitArticles.getList() != null && submitArticles.getList().size() > 0) {

            // The page size of 20 decides whether more may follow: a page of 20 or more sets
            // isReccomend, and a page of 7 clears it.
            if (submitArticles.getList().size() >= 20) {
                isReccomend = true;
            } else {
                isReccomend = false;
            }

            // An empty accumulated list means a first page after start, refresh or retry, so the
            // adapter gets the whole list with refresh true and drops its old rows; otherwise only
            // the new page is appended, keeping the adapter's list equal to getSubAndArticlesList.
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
     * Holds one row's views, bound once when the row is inflated and then kept in the row's tag
     * for reuse.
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

        ViewHoleSub(View v) {
            ButterKnife.bind(this, v);
        }
    }
    /**
     * 内部类的Adapter
     */
    private class NewsAdapterSubmitSubscribe extends BaseAdapter {
        /**
         * The adapter's own copy of the rows; setDate only copies elements into it, so changes to
         * the fragment's list reach the screen only through setDate.
         */
        List<GetSubAndArticlesBean.ListBean> GetSubAndArticlesList = new ArrayList<>();

        public NewsAdapterSubmitSubscribe() {

        }


        @Override
        public int getCount() {
            return GetSubAndArticlesList == null ? 0 : GetSubAndArticlesList.size();
        }

        /**
         * With isRefrash true the rows are replaced by listBeen, otherwise listBeen is appended;
         * either way the list view is told to redraw.
         */
        public void setDate(List<GetSubAndArticlesBean.ListBean> listBeen, boolean isRefrash) {
            if (isRefrash) {
                this.GetSubAndArticlesList.clear();
                this.GetSubAndArticlesList.addAll(listBeen);
            } else {
                this.GetSubAndArticlesList.addAll(listBeen);
            }
            this.notifyDataSetChanged();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHoleSub viewHoleSub;
            // A recycled row already carries its holder in its tag, so only new rows are inflated
            // and bound.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_subscribe, parent, false);
                viewHoleSub = new ViewHoleSub(convertView);
                convertView.setTag(viewHoleSub);
            } else {
                viewHoleSub = (ViewHoleSub) convertView.getTag();
            }
            // Every field below is either filled or reset, because a recycled row still shows the
            // previous article. For an empty icon URL, Glide clears the image view, which also
            // cancels a load still pending for the row's earlier use.
            if (GetSubAndArticlesList.get(position).getSmallIconUrl() != null && !TextUtils.equals("", GetSubAndArticlesList.get(position).getSmallIconUrl())) {
                Glide.with(mContext)
                        .load(GetSubAndArticlesList.get(position).getSmallIconUrl())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.new_list_nomal_item_image_left)
                        .into(viewHoleSub.image_icon);
            } else {
                Glide.with(mContext).clear(viewHoleSub.image_icon);
            }

            if (GetSubAndArticlesList.get(position).getColumnName() != null && !TextUtils.equals("", GetSubAndArticlesList.get(position).getColumnName())) {
                viewHoleSub.title_text_item_fragment.setText(GetSubAndArticlesList.get(position).getColumnName());

                // Opens AllColumnDetailsListActivity with the column's name, description, both
                // icon URLs and its id as a string. The listener is set again on every getView
                // with the final position, so a recycled row opens its current column.
                viewHoleSub.relative_item_fragment_subscribe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(getActivity(), AllColumnDetailsListActivity.class);
                        intent.putExtra("title", GetSubAndArticlesList.get(position).getColumnName());
                        intent.putExtra("description", GetSubAndArticlesList.get(position).getDescription());
                        intent.putExtra("titleIcon", GetSubAndArticlesList.get(position).getSmallIconUrl());
                        intent.putExtra("bigImgUrl", GetSubAndArticlesList.get(position).getBigIconUrl());
                        intent.putExtra("SubscribeColumnID", GetSubAndArticlesList.get(position).getColumnID() + "");
                        startActivity(intent);
                    }
                });
            } else {
                viewHoleSub.title_text_item_fragment.setText("");
                // Rows without a column name lose any listener left from an earlier use of the
                // row.
                viewHoleSub.relative_item_fragment_subscribe.setOnClickListener(null);
            }

            // The else branch only clears the text; any visibility set earlier stays as it was.
            if (GetSubAndArticlesList.get(position).getTitle() != null && !TextUtils.equals("", GetSubAndArticlesList.get(position).getTitle())) {
                viewHoleSub.tv_news_item_title.setVisibility(View.VISIBLE);
                viewHoleSub.tv_news_item_title.setText(GetSubAndArticlesList.get(position).getTitle());
            } else {
                viewHoleSub.tv_news_item_title.setText("");
            }

            if (GetSubAndArticlesList.get(position).getPublishTime() != null && !TextUtils.equals("", GetSubAndArticlesList.get(position).getPublishTime())) {
                viewHoleSub.tv_news_item_publish_time.setVisibility(View.VISIBLE);
                // The raw publish time string goes through DateUtils.transRelativeTime before
                // display.
                String formateTime=DateUtils.transRelativeTime(GetSubAndArticlesList.get(position).getPublishTime());

                viewHoleSub.tv_news_item_publish_time.setText(formateTime);
            } else {
                viewHoleSub.tv_news_item_publish_time.setText("");
            }

            if (GetSubAndArticlesList.get(position).getPic1() != null && !TextUtils.equals("", GetSubAndArticlesList.get(position).getPic1())) {

                Glide.with(mContext)
                        .load(GetSubAndArticlesList.get(position).getPic1())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.new_list_nomal_item_image_left)
                        .into(viewHoleSub.sa_img_news_image);
            } else {
                Glide.with(mContext).clear(viewHoleSub.sa_img_news_image);
            }
            // Tapping the article area flattens this row with setSubAndArticlesList and passes the
            // map and the column id to ActivityUtils.dealItemClick.
            viewHoleSub.layout_item_normal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> map = new HashMap<>();
                    HashMap<String, String> thisMap = setSubAndArticlesList(GetSubAndArticlesList, position);
                    Log.i("分享点击事件", TAG_LOG);
                    ActivityUtils.dealItemClick(mContext, thisMap, GetSubAndArticlesList.get(position).getColumnID());

                }
            });
            return convertView;
        }

        /**
         * Builds the String map for one article. Praise count, discuss count, file id and version
         * become decimal strings, imgUrl takes the article URL, contentUrl is always empty and
         * discussClosed is always "0".
         */
        private HashMap<String, String> setSubAndArticlesList(List<GetSubAndArticlesBean.ListBean> getSubAndArticlesList, int position) {
            HashMap<String, String> thisMap = new HashMap<>();

            thisMap.put("countPraise", getSubAndArticlesList.get(position).getCountPraise() + "");
            thisMap.put("countDiscuss", getSubAndArticlesList.get(position).getCountDiscuss() + "");
            thisMap.put("fileID", getSubAndArticlesList.get(position).getFileID() + "");
            thisMap.put("title", getSubAndArticlesList.get(position).getTitle());
            thisMap.put("abstract", getSubAndArticlesList.get(position).getAbstractX());
            thisMap.put("columnFullColumn", getSubAndArticlesList.get(position).getColumnName());
            thisMap.put("imgUrl", getSubAndArticlesList.get(position).getArticleUrl());
            thisMap.put("contentUrl", "");
            thisMap.put("discussClosed", "0");
            thisMap.put("pic1", getSubAndArticlesList.get(position).getPic1());
            thisMap.put("version", getSubAndArticlesList.get(position).getVersion()+"");
            thisMap.put("音频文件", getSubAndArticlesList.get(position).getVideoUrl());
            return thisMap;
        }


    }

}
