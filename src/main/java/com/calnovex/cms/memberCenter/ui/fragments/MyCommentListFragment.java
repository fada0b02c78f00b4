/*
 * Shows the signed-in user's comments in a pull-to-refresh list and opens the related article when
 * a row is tapped. Once an account is present, the fragment's first visible moment creates a
 * presenter keyed by the account uid. The presenter answers through the MyCommentView callbacks:
 * loadMyCommentData replaces the list, loadNextData appends a page, and setHasMoretData decides
 * whether the bottom hook may ask for more. A pull from the top asks for offset 0, and reaching
 * the bottom asks from the current count. A tap first fetches the article's detail by id, then
 * picks a detail screen from the comment's source and the detail's articleType.
 */
package com.calnovex.cms.memberCenter.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.grrb.news.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.askbarPlus.ui.AskBarPlusQuestionDetailActivity;
import com.calnovex.cms.base.NewsListBaseFragment;
import com.calnovex.cms.digital.epaper.ui.EpaperNewsDetailService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.memberCenter.beans.MyComment;
import com.calnovex.cms.memberCenter.model.ApiMemberCenter;
import com.calnovex.cms.memberCenter.presenter.MyCommentPresentImpl;
import com.calnovex.cms.memberCenter.view.MyCommentView;
import com.calnovex.cms.newsdetail.ImageViewActivity;
import com.calnovex.cms.newsdetail.LinkAndAdvDetailService;
import com.calnovex.cms.newsdetail.LivingListItemDetailActivity;
import com.calnovex.cms.newsdetail.LivingPicListItemDetailActivity;
import com.calnovex.cms.newsdetail.NewsDetailService;
import com.calnovex.cms.newsdetail.bean.NewsDetailResponse;
import com.calnovex.cms.newsdetail.bean.SeeLiving;
import com.calnovex.cms.topicPlus.ui.TopicDiscussDetailActivity;
import com.calnovex.cms.util.DateUtils;
import com.calnovex.cms.util.GsonUtils;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.NetworkUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.view.NewUIRoundImageView;
import com.calnovex.cms.widget.ListViewOfNews;
import com.calnovex.cms.widget.TypefaceTextViewInCircle;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的评论列表fragment
 *
 */
public class MyCommentListFragment extends NewsListBaseFragment implements MyCommentView, AdapterView.OnItemClickListener, NewsListBaseFragment.ListViewOperationInterface,View.OnClickListener {
    private static String TAG = "MyCommentListFragment";
    /**
     * Both fields hold the last fetched article detail; they are written in the tap callback, and
     * doAdSomeThing later reads the link from newsDetailResponse.
     */
    private int articleType;
    private NewsDetailResponse newsDetailResponse;

    @Bind(R.id.lv_member_center_mycomment)
    ListViewOfNews lvMemberCenterMycomment;

    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView contentInitProgressbar;

    @Bind(R.id.tv_no_data)
    TextView tvNoData;

    @Bind(R.id.layout_error)
    LinearLayout layout_error;

    /**
     * Stays null while no account is signed in, and is cleared again on detach; the refresh hook
     * checks for that null before it asks for data.
     */
    private MyCommentPresentImpl mMyCommentPresentImpl = null;

    private MyCommentAdapter adapter;

    /**
     * Starts as the list the adapter is built on. loadMyCommentData swaps in the incoming list,
     * loadNextData appends to it, and onItemClick and the bottom-load offset both read it.
     */
    private ArrayList<MyComment.ListEntity> commentList = new ArrayList<MyComment.ListEntity>();

    @Override
    public void showLoading() {

        // The spinner appears only before the first result: loadMyCommentData sets isFirst to
        // false, so later loads show the pull indicator or the footer instead.
        if (isFirst) {
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void hideLoading() {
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
        // Ends any pull in progress and shows the error layout, which also becomes a retry button
        // through onClick.
        lvMemberCenterMycomment.onRefreshComplete();
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtils.showLong(mContext, "没有网络,请稍后重试");
        }
        layout_error.setVisibility(View.VISIBLE);
        layout_error.setOnClickListener(this);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.member_center_mycomment;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // 设置listView的事件监听
        setListView(lvMemberCenterMycomment, this);

        lvMemberCenterMycomment.setOnItemClickListener(this);
        // The adapter keeps a reference to commentList itself, so rows come straight from that
        // list until setDatas hands it another one.
        adapter = new MyCommentAdapter(commentList);
        lvMemberCenterMycomment.setAdapter(adapter);
    }

    @Override
    protected void onFirstUserVisible() {
        // With no signed-in account no presenter is made, so the list never loads. onClick calls
        // this again, so each retry makes a fresh presenter and starts it with initialized().
        if (account != null) {
            mMyCommentPresentImpl = new MyCommentPresentImpl(mContext, readApp, this, "" + account.getUid());
            mMyCommentPresentImpl.initialized();
        }
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void startLoadData(boolean isRefresh, boolean loadMore) {
        this.isRefresh = isRefresh;
        // The pull indicator is shown only for refreshes after the first load; the first load uses
        // the centre spinner from showLoading.
        if (!isFirst && isRefresh)
            lvMemberCenterMycomment.onRefreshing();
        if (loadMore) {
            // A page load turns the footer into its loading state: the loading text is set and the
            // footer's progress view is shown.
            footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
            footerView.setProgressVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadMyCommentData(ArrayList<MyComment.ListEntity> myCommentData) {

        lvMemberCenterMycomment.onRefreshComplete();
        layout_error.setVisibility(View.GONE);
        // Non-empty results replace the list and hide the empty-state text. A null or empty result
        // hides the list and shows the no-comments message, and any rows already loaded are not
        // touched.
        if (myCommentData != null && myCommentData.size() > 0) {
            commentList.clear();
            // After this the fragment's commentList and the adapter share the presenter's list, so
            // later appends change the rows that are shown.
            commentList = myCommentData;
            adapter.setDatas(myCommentData);

            tvNoData.setVisibility(View.GONE);
            lvMemberCenterMycomment.setVisibility(View.VISIBLE);
        } else {
            tvNoData.setText(getResources().getString(R.string.no_mycomment_data));
            tvNoData.setVisibility(View.VISIBLE);
            lvMemberCenterMycomment.setVisibility(View.GONE);
        }
        isRefresh = false;

        lvMemberCenterMycomment.onRefreshComplete();
        // From here on, showLoading no longer shows the centre spinner, and startLoadData may show
        // the pull indicator instead.
        isFirst = false;
    }

    @Override
    public void loadNextData(ArrayList<MyComment.ListEntity> myCommentData) {
        layout_error.setVisibility(View.GONE);
        // Null or empty pages leave the list as it is. A non-empty page is appended to
        // commentList, which is then passed to the adapter again so it redraws.
        if (myCommentData != null && myCommentData.size() > 0) {
            if (!commentList.contains(myCommentData)) {
                commentList.addAll(myCommentData);
                adapter.setDatas(commentList);
            }
        }
        Loger.i(TAG_LOG, TAG_LOG + "-loadNextData-1：" + commentList.size());
    }

    @Override
    public void setHasMoretData(boolean isHashMore) {
        try {
            // onMyGetBootom reads this flag before asking for another page, and the footer is
            // updated from it. Any exception thrown while changing the footer is dropped.
            this.isHashMore = isHashMore;
            addFootViewForListView(lvMemberCenterMycomment, isHashMore);
        } catch (Exception e) {
        }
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
    public void onMyRefresh() {
        if (NetworkUtils.isNetworkAvailable(mContext) && mMyCommentPresentImpl != null) {

            // Offset 0 asks for the first page again. The result arrives through loadMyCommentData
            // and replaces the list. Without a presenter (no account signed in, or detached) the
            // pull just ends.
            mMyCommentPresentImpl.loadingData(0);
        } else {
            // Covers two cases: no network, which shows a toast, and no presenter, which shows
            // nothing. Either way the pull indicator is closed so it does not keep spinning.
            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                ToastUtils.showLong(ReaderApplication.applicationContext, "未检测到可用网络,请检查网络!");
            }
            lvMemberCenterMycomment.onRefreshComplete();
        }
    }

    @Override
    public void onMyGetBootom() {
        Loger.i(TAG, "isHashMore===" + isHashMore);
        try {
            // A page is asked for only when the network is up and the last answer said more
            // exists. The offset is the number of rows already held: with 20 comments loaded,
            // getNextData(20) asks for the rows after them.
            if (NetworkUtils.isNetworkAvailable(mContext) && isHashMore) {
                if (commentList.size() > 0 && commentList != null) {
                    mMyCommentPresentImpl.getNextData(commentList.size());
                }
            } else {
                if (!NetworkUtils.isNetworkAvailable(mContext)) {
                    ToastUtils.showLong(ReaderApplication.applicationContext, "未检测到可用网络,请检查网络!");
                }
                lvMemberCenterMycomment.onRefreshComplete();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        try {
            // Row positions are shifted by one before use: a tap at position 3 reads
            // commentList.get(2), and position 0 is ignored.
            if (position - 1 <= commentList.size() &&
                    position - 1 >= 0) {
                final MyComment.ListEntity listEntity = commentList.get(position - 1);
                Loger.i(TAG_LOG,TAG_LOG+",MyComment.ListEntity:"+ GsonUtils.object2String(listEntity));
                // The source and the entity are captured before the asynchronous detail request,
                // so the callback works on the row that was tapped.
                final int source = listEntity.getSource();
                int articleID = listEntity.getArticleID();
                Log.e("aid", String.valueOf(articleID));
                // The detail is fetched for every tap. Only its articleType and link are used, and
                // the comment itself supplies the id and title for the next screen.
                getNewsDetail(String.valueOf(articleID), new CallBackListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Object result) {
                        Log.e("newsDetailResult", result.toString());
                        newsDetailResponse = NewsDetailResponse.objectFromData((String) result);
                        // A detail that does not parse, or that comes back after the fragment has
                        // left its activity, opens nothing.
                        if (newsDetailResponse == null || !isAdded()) {
                            return;
                        }
                        articleType = newsDetailResponse.articleType;
                        Log.e("articleType", String.valueOf(articleType));
                        // The tapped comment is opened, even if the list was refreshed meanwhile.
                        // source为3时为电子报
                        if (source == 3) {
                            doEpagerSomeThing(listEntity);
                        } else {
                            // Mapping of the detail's articleType: 1 opens the image viewer, 6
                            // opens live, 0, 2 and 7 open the normal news detail, and 3 and 8 open
                            // the link/ad screen with the type passed as a string.
                            if (articleType == 1) {
                                dealImageItemClick(listEntity);
                            } else if (articleType == 6) {
                                doLiveSomeThing(listEntity);
                            } else if (articleType == 0 || articleType == 2 || articleType == 7) {
                                doSomeThing(listEntity);
                            } else if (articleType == 3 || articleType == 8) {
                                doAdSomeThing(listEntity, "" + articleType);
                            } else {
                                // 101 opens an ask-bar question and 102 opens a topic discussion.
                                // 103, and any type not listed, opens nothing.
                                if (articleType == 101) {
                                    dealAskBarPlusItemClick(listEntity);
                                } else if (articleType == 102) {
                                    dealTopicPlusItemClick(listEntity);
                                } else if (articleType == 103) {
                                }
                            }
                        }


                    }

                    @Override
                    public void onFail(Object result) {
                    }

                });
            }
        } catch (Exception e) {

        }
    }

    private void doEpagerSomeThing(MyComment.ListEntity myCommentInfo) {
        // Opens the e-paper detail with the article id and title and a fixed column id. It starts
        // through the host activity with FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("news_id", myCommentInfo.getArticleID());
        bundle.putInt("column_id", 999999999);
        bundle.putString("news_title", myCommentInfo.getTopic());
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(activity,
                EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
        activity.startActivity(intent);
    }

    private void doLiveSomeThing(MyComment.ListEntity myCommentInfo) {
        Intent intent;
        // The article id fills both fileId and linkID of the SeeLiving passed to the live screen,
        // and isMyComment marks where the screen was opened from.
        SeeLiving seeLiving = new SeeLiving();
        seeLiving.fileId = myCommentInfo.getArticleID() + "";
        seeLiving.linkID = myCommentInfo.getArticleID() + "";
        seeLiving.title = myCommentInfo.getTopic();
        // The isLivingShowVideo string resource chooses the screen: "0", in any case, gives the
        // picture live list, and any other value gives the video live list.
        if ("0".equalsIgnoreCase(ReaderApplication.getInstace().getResources()
                .getString(R.string.isLivingShowVideo))) {
            intent = new Intent(mContext, LivingPicListItemDetailActivity.class);
        } else {
            intent = new Intent(mContext, LivingListItemDetailActivity.class);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("seeLiving", seeLiving);
        bundle.putBoolean("isMyComment", true);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * 点击列表条目事件
     *
     * @param myCommentInfo
     */
    private void doSomeThing(MyComment.ListEntity myCommentInfo) {
        // Opens the standard news detail with column id 0 and the comment's article id and title.
        int articleID = myCommentInfo.getArticleID();
        Bundle bundle = new Bundle();
        bundle.putInt("news_id", articleID);
        bundle.putInt("column_id", 0);
        bundle.putString("news_title", myCommentInfo.getTopic());

        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(activity,
                NewsDetailService.NewsDetailActivity.class);
        startActivity(intent);
    }


    private void doAdSomeThing(MyComment.ListEntity myCommentInfo, String articleType) {
        Bundle bundle = new Bundle();
        bundle.putInt("news_id", myCommentInfo.getArticleID());
        bundle.putString("article_type", articleType);
        bundle.putString("news_title", myCommentInfo.getTopic());
        // Reads the article link from the detail stored in onSuccess, so it must only run after
        // that assignment.
        bundle.putString("newsLink", newsDetailResponse.articleUrl);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(activity,
                LinkAndAdvDetailService.LinkNewsDetailActivity.class);
        startActivity(intent);
    }

    private void dealImageItemClick(MyComment.ListEntity myCommentInfo) {

        // Opens the image viewer with the same bundle keys and values as the normal news detail.
        int articleID = myCommentInfo.getArticleID();
        Bundle bundle = new Bundle();
        bundle.putInt("news_id", articleID);
        bundle.putInt("column_id", 0);
        bundle.putString("news_title", myCommentInfo.getTopic());
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(activity, ImageViewActivity.class);
        startActivity(intent);
    }

    private void dealAskBarPlusItemClick(MyComment.ListEntity myCommentInfo) {
        Intent intent = new Intent(mContext,
                AskBarPlusQuestionDetailActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("askbar_title", myCommentInfo.getTopic());
        // The ask-bar screen takes the question id as a string, built from the article id.
        bundle.putString("askbar_question_qid", myCommentInfo.getArticleID() + "");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void dealTopicPlusItemClick(MyComment.ListEntity myCommentInfo) {
        Intent intent = new Intent(mContext,
                TopicDiscussDetailActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("topicTitle", myCommentInfo.getTopic());
        // The topic screen takes the article id as an int under discussID.
        bundle.putInt("discussID", myCommentInfo.getArticleID());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void dealHelpPlusItemClick(MyComment.ListEntity myCommentInfo) {


    }

    @Override
    public void onClick(View v) {
        // Used as the error layout's click handler: it starts the first load again, with a new
        // presenter.
        onFirstUserVisible();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The presenter's view is detached and the field is nulled, so onMyRefresh ends a pull
        // instead of calling into the old presenter.
        if (mMyCommentPresentImpl != null) {
            mMyCommentPresentImpl.detachView();
            mMyCommentPresentImpl = null;
        }
    }


    /*
        根据ID加载新闻详情页
     */
    public Call getNewsDetail(String aid, final CallBackListener callBackListener) {
        Call call;
        // onStart is called at once on the calling thread, before the request is queued.
        if (callBackListener != null) {
            callBackListener.onStart();
        }

        // The detail request for this id is built first, and the resulting Call is queued without
        // blocking.
        call = ApiMemberCenter.getInstance().getMyComments(ApiMemberCenter.getInstance().getNewsDetail(aid));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // onSuccess receives the body's string form only when the status is successful and
                // the body text is non-empty. A successful reply with an empty body calls neither
                // onSuccess nor onFail.
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && !response.body().toString().equals("") && callBackListener != null) {
                        callBackListener.onSuccess(response.body().toString());
                        Log.e("新闻详情--", response.body().toString());
                    }
                } else {
                    // A null or non-successful response is reported as onFail with an empty
                    // string.
                    if (callBackListener != null) {
                        callBackListener.onFail("");
                        Log.e("新闻详情--", String.valueOf(response == null ? null : response.body()));
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Network or conversion failures also reach onFail with an empty string, and the
                // throwable is only logged.
                if (callBackListener != null) {
                    callBackListener.onFail("");
                    Log.e("新闻详情", t.toString());
                }
            }
        });

        return call;
    }

    /**
     * Draws one row per comment from whichever list it currently holds. The fragment gives it the
     * list through the constructor and through setDatas.
     */
    class MyCommentAdapter extends BaseAdapter {
        private ArrayList<MyComment.ListEntity> dataList;


        public MyCommentAdapter(ArrayList<MyComment.ListEntity> dataList) {
            this.dataList = dataList;
        }

        public void setDatas(ArrayList<MyComment.ListEntity> dataList) {
            // The list is stored by reference, not copied, so later changes to it show up at the
            // next notifyDataSetChanged.
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // New rows are inflated and get a ViewHolder stored as the view's tag. Recycled rows
            // reuse the holder from that tag, so views are not looked up again.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.mycomment_listview_item, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            MyComment.ListEntity comment = dataList.get(position);

            // A null entry leaves the recycled row showing whatever it held before.
            if (comment != null) {
                String publishtimeStr = comment.getCreateTime();
                String displayTime = DateUtils.transRelativeTime(publishtimeStr);

                viewHolder.textNewcommentAuthor.setText(comment.getUserName());
                viewHolder.mycommentContent.setText(comment.getContent());

                // The related-article line shows only for a non-null, non-empty topic, and the
                // text is the setting_yuanwen string followed by the topic.
                if (comment.getTopic() != null && !TextUtils.equals("", comment.getTopic())) {
                    viewHolder.mycommentRelateArticle.setVisibility(View.VISIBLE);
                    viewHolder.mycommentRelateArticle.setText(getResources().getString(R.string.setting_yuanwen) + comment.getTopic());
                } else {
                    viewHolder.mycommentRelateArticle.setVisibility(View.GONE);
                }

                viewHolder.mycommentTime.setText(displayTime);


                // Every row with a user id other than -1 loads the signed-in account's face URL,
                // with the default head icon as the placeholder; -1 shows only the default icon.
                if (comment.getUserID() != -1) {
                    Glide.with((Context) mContext)
                            .asBitmap().load("" + account.getFaceUrl())
                            .placeholder(R.drawable.comment_user_head_icon)
                            .into(viewHolder.mycommentUserPhoto);
                } else {
                    viewHolder.mycommentUserPhoto.setImageResource(R.drawable.comment_user_head_icon);
                }
            }
            return convertView;
        }

        /**
         * Holds one row's child views, filled by ButterKnife when the holder is created.
         */
        class ViewHolder {
            @Bind(R.id.mycomment_user_photo)
            NewUIRoundImageView mycommentUserPhoto;
            @Bind(R.id.text_newcomment_author)
            TypefaceTextViewInCircle textNewcommentAuthor;
            @Bind(R.id.mycomment_time)
            TextView mycommentTime;
            @Bind(R.id.mycomment_content)
            TextView mycommentContent;
            @Bind(R.id.mycomment_relate_article)
            TextView mycommentRelateArticle;
            @Bind(R.id.comment_bottom_divider)
            View commentBottomDivider;

            ViewHolder(View view) {
                // Fills the fields above from the row view through the row holder's ViewBinder,
                // which throws if any bound id is missing.
                ButterKnife.bind(this, view);
            }
        }
    }

}
