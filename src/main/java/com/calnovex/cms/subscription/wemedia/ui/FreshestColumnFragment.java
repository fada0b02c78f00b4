/*
 * Shows a list of the newest column articles with pull-to-refresh and paged loading at the bottom.
 * Every request goes through getDate, which starts a new SubscribePresenterlml with a page number
 * and a cursor and hands it this fragment as its SubmitDateView. loadCommentData adds each page to
 * getSubAndArticlesList and to the adapter's own list, and a page of at least 20 items allows the
 * next bottom load. The isreferce flag, set by refresh and load-more, keeps the centred progress
 * indicator out of those loads.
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
import com.calnovex.cms.subscription.ui.AllColumnDetailsListActivity;
import com.calnovex.cms.subscription.view.SubmitDateView;
import com.calnovex.cms.subscription.wemedia.p.SubscribePresenterlml;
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
 * 最新栏目的内容
 */
public class FreshestColumnFragment extends NewsListBaseFragment implements SubmitDateView, NewsListBaseFragment.ListViewOperationInterface, View.OnClickListener {


    /**
     * These three fields are filled by FreshestColumnFragment$$ViewBinder: the list, the
     * first-load progress indicator and the error panel, which also acts as a retry button.
     */
    @Bind(R.id.listView_subscribe_fragment)
    ListViewOfNews listView_subscribe_fragment;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @Bind(R.id.layout_error)
    LinearLayout layout_error;
    /**
     * Created once in initViewsAndEvents and kept for the fragment's life; it holds its own copy
     * of the rows.
     */
    private NewsAdapterSubmitSubscribe newsAdapterSubmitSubscribe;
    /**
     * Replaced by every getDate call; onDestroy detaches only the latest one.
     */
    private SubscribePresenterlml presenterlml;
    private ArrayList<HashMap<String, String>> dataLists = new ArrayList<>();
    /**
     * True only while the last non-empty page had at least 20 items; it gates load-more and is
     * cleared by showError. Example: a page of 20 sets it true, a page of 7 sets it false.
     */
    private boolean isReccomend = false;
    /**
     * Set by onMyRefresh and onMyGetBootom, cleared by hideLoading and onStop. While it is true,
     * showLoading does not show the progress indicator and loadCommentData does not touch it.
     */
    private boolean isreferce = false;
    /**
     * Page number sent with each request: 0 for the first page, raised by one before each
     * load-more, reset to 0 on refresh and on retry.
     */
    private int addNumber = 0;
    /**
     * Every item loaded since the last reset, in arrival order. Its last element's fileID is the
     * cursor for the next page. Whether it is empty tells loadCommentData to replace the adapter's
     * rows or extend them.
     */
    private List<GetSubAndArticlesBean.ListBean> getSubAndArticlesList = new ArrayList<>();
    /**
     * Runs the delayed load-more request; onDestroy drops its pending callbacks.
     */
    private Handler loadMoreHandler = new Handler();


    @Override
    public void showLoading() {
        // Hides the error panel; the centred indicator appears only for loads not started by
        // refresh or load-more.
        layout_error.setVisibility(View.GONE);
        if (!isreferce) {
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        // Clearing the flag here means the next request shows the centred indicator unless it is
        // again started by refresh or load-more.
        isreferce = false;
        listView_subscribe_fragment.onRefreshComplete();
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {
        layout_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String msg) {
        contentInitProgressbar.setVisibility(View.GONE);
        listView_subscribe_fragment.onRefreshComplete();
        // Clearing isReccomend stops later bottom-reaches from requesting pages until a page of 20
        // or more arrives.
        isReccomend = false;
        layout_error.setVisibility(View.VISIBLE);
        // Tapping the panel goes to onClick, which reloads from page 0.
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
        // The fragment is passed to the base class as the ListViewOperationInterface whose
        // onMyRefresh and onMyGetBootom are defined below.
        setListView(listView_subscribe_fragment, FreshestColumnFragment.this);
        newsAdapterSubmitSubscribe = new NewsAdapterSubmitSubscribe();
        listView_subscribe_fragment.setAdapter(newsAdapterSubmitSubscribe);
        getDate(0, 0);
    }

    /**
     * Both numbers are sent as strings to a new SubscribePresenterlml, with this fragment as its
     * SubmitDateView, and the request starts at once. The previous presenter is replaced, not
     * reused.
     */
    private void getDate(int number, int lastFile) {
        presenterlml = new SubscribePresenterlml(number + "", lastFile + "", this);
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
        // Removing every pending callback keeps a delayed load-more from running after the
        // fragment is destroyed.
        loadMoreHandler.removeCallbacksAndMessages(null);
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

    @Override
    public void onMyRefresh() {
        // Set before the network check, so it stays true even when no request is sent.
        isreferce = true;
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-");
            // Resetting the page counter and the loaded list makes the next loadCommentData
            // replace the adapter's rows rather than append to them.
            addNumber = 0;
            getSubAndArticlesList.clear();
            getDate(0, 0);
        } else {
            ToastUtils.showShort(mContext, getResources().getString(R.string.network_error));
            // Ends the refresh state here, because no request is made.
            listView_subscribe_fragment.onRefreshComplete();
        }
    }

    /**
     * Loads the next page only if the previous page was full (isReccomend). After the 500 ms
     * delay, the page counter goes up and the fileID of the last loaded item is sent as the
     * cursor; with no item loaded, nothing is requested.
     */
    @Override
    public void onMyGetBootom() {
        isreferce = true;
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            if (isReccomend) {
                loadMoreHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getSubAndArticlesList.isEmpty()) {
                            listView_subscribe_fragment.onRefreshComplete();
                            return;
                        }
                        // Example: after pages 0 and 1 of 20 items each, addNumber becomes 2 and
                        // the cursor is the fileID of the item at index 39.
                        addNumber += 1;
                        getDate(addNumber, getSubAndArticlesList.get(getSubAndArticlesList.size() - 1).getFileID());
                    }
                }, 500);
            } else {
                // A short last page means no further page is requested; only the refresh state is
                // ended.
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
        // Dropping the flag on stop lets the next load show the centred indicator even if a
        // refresh was left unfinished.
        isreferce = false;
    }

    /**
     * Only layout_error registers this listener. It resets addNumber and the loaded list, then
     * requests the first page.
     */
    @Override
    public void onClick(View v) {
        addNumber = 0;
        getSubAndArticlesList.clear();
        getDate(0, 0);
    }

    @Override
    public void loadCommentData(GetSubAndArticlesBean submitArticles) {
        // Any successful response hides the error panel and ends the refresh state, even when it
        // carries no items.
        layout_error.setVisibility(View.GONE);
        listView_subscribe_fragment.onRefreshComplete();
        if (!isreferce) {
            contentInitProgressbar.setVisibility(View.GONE);
        }
        // A null or empty list leaves both lists and isReccomend unchanged.
        if (submitArticles.getList() != null && submitArticles.getList().size() > 0) {
            if (submitArticles.getList().size() >= 20) {
                isReccomend = true;
            } else {
                isReccomend = false;
            }
            // An empty fragment list marks the first page after start, refresh or retry. The
            // adapter's old rows are cleared and replaced with a copy of this page.
            if (getSubAndArticlesList.size() == 0) {
                getSubAndArticlesList.addAll(submitArticles.getList());
                newsAdapterSubmitSubscribe.setDate(getSubAndArticlesList, true);
            } else {
                // Later pages are appended to both lists, so the adapter's rows keep the same
                // positions as getSubAndArticlesList.
                getSubAndArticlesList.addAll(submitArticles.getList());
                newsAdapterSubmitSubscribe.setDate(submitArticles.getList(), false);
            }
        }
    }

    /**
     * Backs the ListView with its own list of items, which only setDate changes.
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
         * With isClear the list is replaced by articlesList; otherwise articlesList is appended.
         * Either way the ListView is told to redraw.
         */
        public void setDate(List<GetSubAndArticlesBean.ListBean> articlesList, boolean isClear) {
            if (isClear) {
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
            return position;
        }

        /**
         * Rows are recycled through the ViewHoleSub stored in the view's tag. Each field is
         * written from the item, and reset when the item's value is null or empty.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHoleSub viewHoleSub = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_subscribe, parent, false);
                viewHoleSub = new ViewHoleSub(convertView);
                convertView.setTag(viewHoleSub);
            } else {
                viewHoleSub = (ViewHoleSub) convertView.getTag();
            }

            // A null or empty URL falls to the else branch and shows the default icon.
            if (GetSubAndArticlesList.get(position).getSmallIconUrl() != null && !TextUtils.equals("", GetSubAndArticlesList.get(position).getSmallIconUrl())) {
                Glide.with((Context) mContext)
                        .load(GetSubAndArticlesList.get(position).getSmallIconUrl())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.icon_title_jianwu)
                        .into(viewHoleSub.image_icon);
            } else {
                // Clearing first cancels any load still pending for this recycled view. An image
                // for the row's previous item therefore cannot replace the default icon
                // afterwards.
                Glide.with((Context) mContext).clear(viewHoleSub.image_icon);
                viewHoleSub.image_icon.setImageResource(R.drawable.icon_title_jianwu);
            }
            if (GetSubAndArticlesList.get(position).getColumnName() != null && !TextUtils.equals("", GetSubAndArticlesList.get(position).getColumnName())) {
                viewHoleSub.title_text_item_fragment.setText(GetSubAndArticlesList.get(position).getColumnName());
                // Tapping the column header opens AllColumnDetailsListActivity for this item's
                // column, with the column id sent as a string.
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
                // Removing the listener stops a recycled row from opening the column of the item
                // it showed before.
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
                String TransRelativeTime = DateUtils.transRelativeTime(GetSubAndArticlesList.get(position).getPublishTime());
                viewHoleSub.tv_news_item_publish_time.setText(TransRelativeTime);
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
                Glide.with((Context) mContext).clear(viewHoleSub.sa_img_news_image);
                viewHoleSub.sa_img_news_image.setImageResource(R.drawable.new_list_nomal_item_image_left);
            }

            // A new listener is set on every bind, so a recycled row always opens the item now at
            // its position.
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
         * Builds the string map for one article. Numeric fields become text with + "", and
         * contentUrl and discussClosed get the fixed values "" and "0". Example: a praise count of
         * 5 is stored as "5".
         */
        private HashMap<String, String> setSubAndArticlesList(List<GetSubAndArticlesBean.ListBean> listBeans, int position) {
            HashMap<String, String> thisMap = new HashMap<>();
            thisMap.put("countPraise", listBeans.get(position).getCountPraise() + "");//getCountPraise
            thisMap.put("countDiscuss", listBeans.get(position).getCountDiscuss() + "");//getCountDiscuss
            thisMap.put("fileID", listBeans.get(position).getFileID() + "");//文章id getFileID()
            thisMap.put("title", listBeans.get(position).getTitle());//文章标题  getTitle()
            thisMap.put("abstract", listBeans.get(position).getAbstractX());
            thisMap.put("columnFullColumn", listBeans.get(position).getColumnName());
            thisMap.put("imgUrl", listBeans.get(position).getArticleUrl());
            thisMap.put("contentUrl", "");//内容路径
            thisMap.put("discussClosed", "0");//评论状态
            thisMap.put("pic1", listBeans.get(position).getPic1());
            thisMap.put("version", listBeans.get(position).getVersion() + "");//版本号  getVersion
            thisMap.put("音频文件", listBeans.get(position).getVideoUrl());
            return thisMap;
        }


    }

    /**
     * Holds the views of one row. One instance is made per inflated row and kept in its tag, so
     * getView looks each view up only once.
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

        ViewHoleSub(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
