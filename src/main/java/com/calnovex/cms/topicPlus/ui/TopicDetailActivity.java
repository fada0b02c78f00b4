/*
 * Shows one discussion topic: a collapsing header with the topic's title, description, follower
 * count and closing time, and below it a paged list of discussions with pull-to-refresh and
 * load-more. The topic id and title arrive as extras. initData asks DetailTopicPlusPresenterIml
 * for the main info and a page of discussions. The view callbacks fill the header and append to
 * listEntityList, the list shared with the adapter. Following goes through TopicFollowPresenterIml
 * and followResult, and a successful change posts a sticky event that this activity also
 * subscribes to, which reloads page 0. Posting a discussion happens in a
 * ShowCommitDiscussDialogView, with permission results and picked images passed back through
 * checkPemission and onActivityResult.
 */
package com.calnovex.cms.topicPlus.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.grrb.news.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.base.PermissionActivity;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.common.PriaseView;
import com.calnovex.cms.common.UploadOSSService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.digital.utils.ViewUtil;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.memberCenter.ui.NewRegisterActivity2;
import com.calnovex.cms.sharesdk.HeaderUrlUtils;
import com.calnovex.cms.sharesdk.ShareAndBusnessUtils;
import com.calnovex.cms.topicPlus.adapter.DetailTopicRVListAdapter;
import com.calnovex.cms.topicPlus.bean.TopicDetailDiscussListResponse;
import com.calnovex.cms.topicPlus.bean.TopicDetailMainInfoResponse;
import com.calnovex.cms.topicPlus.presenter.DetailTopicPlusPresenterIml;
import com.calnovex.cms.topicPlus.presenter.TopicFollowPresenterIml;
import com.calnovex.cms.topicPlus.view.DetailTopicPlusView;
import com.calnovex.cms.topicPlus.view.TopicFollowView;
import com.calnovex.cms.util.DateUtils;
import com.calnovex.cms.util.DisplayUtil;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.view.SelfadaptionImageView;
import com.calnovex.cms.widget.TypefaceTextViewInCircle;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for both presenters, receives praise results and app-bar offsets, and
 * implements the discuss dialog's permission and commit-success hooks.
 */
public class TopicDetailActivity extends BaseActivity implements DetailTopicPlusView, TopicFollowView, PriaseView, AppBarLayout.OnOffsetChangedListener, ShowCommitDiscussDialogView.CheckPemission, ShowCommitDiscussDialogView.CommitTopicDiscussSuccessListener {

    @Bind(R.id.img_topic_detail_top_img)
    SelfadaptionImageView imgTopicDetailTopImg;
    @Bind(R.id.ll_topic_discuss_top_info)
    LinearLayout llTopicDiscussTopInfo;
    @Bind(R.id.tv_topic_detail_title)
    TextView tvTopicDetailTitle;
    @Bind(R.id.tv_topic_detail_title_des)
    TextView tvTopicDetailTitleDes;
    @Bind(R.id.tv_topic_is_follow)
    TextView tvTopicIsFollow;
    @Bind(R.id.tv_topic_follow_count)
    TypefaceTextViewInCircle tvTopicFollowCount;
    @Bind(R.id.tv_topic_start_end_time)
    TypefaceTextViewInCircle tvTopicStartEndTime;
    @Bind(R.id.img_topic_detail_toobar_top_img)
    ImageView imgTopicDetailToobarTopImg;
    @Bind(R.id.tv_topic_toolbar_title)
    TextView tvTopicToolbarTitle;
    @Bind(R.id.topic_toolbar)
    Toolbar topicToolbar;
    @Bind(R.id.collapsing_topic)
    CollapsingToolbarLayout collapsingTopic;
    @Bind(R.id.appbar_layout_topic)
    AppBarLayout appbarLayoutTopic;
    @Bind(R.id.lv_topic_discuss_list)
    XRecyclerView lvTopicDiscussList;

    @Bind(R.id.ll_topic_detail_back)
    LinearLayout ll_topic_detail_back;

    /**
     * 模拟刷新
     **/
    private boolean isRefresh = false;
    /**
     * Set true after a non-empty page and false after an empty one, so it also marks whether
     * another page may exist.
     */
    private boolean isLoadMore = false;
    private boolean isFirstIn = true;

    private DetailTopicPlusPresenterIml detailTopicPlusPresenterIml;
    private TopicFollowPresenterIml topicFollowPresenterIml;
    private String topicID;
    private String uid;
    /**
     * Next page to request. It is reset to 0 on refresh and incremented once per non-empty page,
     * so after page 0 returns items the next load-more asks for "1".
     */
    private int pageNum = 0;

    @Bind(R.id.edt_topic_input_topic)
    TypefaceTextViewInCircle edtTopicInputTopic;
    @Bind(R.id.edt_topic_discuss_input_comment)
    TypefaceTextViewInCircle edtTopicDiscussInputComment;

    @Bind(R.id.img_btn_detail_share)
    View imgBtnDetailShare;

    /**
     * True only while the topic's end time lies in the future, and it decides whether the discuss
     * input is shown. It keeps its previous value when the end time cannot be parsed or equals
     * now.
     */
    private boolean isTopicDiscuss = false;

    private DetailTopicRVListAdapter detailTopicRVListAdapter;
    /**
     * The same instance is handed to the adapter in initView. It is changed in place and followed
     * by notifyDataSetChanged, never replaced.
     */
    private ArrayList<TopicDetailDiscussListResponse.ListEntity> listEntityList = new ArrayList<>();

    private String newsTitle,columnFullName;
    private String imageTopPathUrl;

    /**
     * Null until the first main-info response. The follow and discuss handlers ignore taps until
     * it is set.
     */
    private TopicDetailMainInfoResponse topicDetailMainInfoResponse;
    /**
     * A new builder is created each time the discuss input opens the dialog. checkPemission and
     * onActivityResult act on the latest one.
     */
    private ShowCommitDiscussDialogView.Builder showCommitDiscussDialogView;


    public TopicDetailActivity() {
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransitionStart() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransitionFinish() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // news_id is read as an int, defaulting to 0, and kept as its decimal string; for example
        // 123 becomes "123". That string goes into every request and the share link.
        topicID = extras.getInt("news_id", 0) + "";
        newsTitle = extras.getString("news_title");
        columnFullName = extras.getString("columnFullName");
        imageTopPathUrl = extras.getString("imageTopPathUrl");
    }

    @Override
    public void setContentView(int layoutResID) {
        // On API 21 and up, the window flags and the transparent status bar colour are set before
        // super.setContentView inflates the layout.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            // Transparent status bar drawn by the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        super.setContentView(layoutResID);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected void initView() {
        // Sticky events posted earlier are delivered as soon as this registers. The matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        setSwipeBackEnable(false);
        detailTopicRVListAdapter = new DetailTopicRVListAdapter(this,mContext,this, listEntityList);
        lvTopicDiscussList.setAdapter(detailTopicRVListAdapter);
        lvTopicDiscussList.setRefreshProgressStyle(22);
        lvTopicDiscussList.setLoadingMoreProgressStyle(22);
        lvTopicDiscussList.setLayoutManager(new LinearLayoutManager(this));
        lvTopicDiscussList.setNestedScrollingEnabled(true);
        // Lets onOffsetChanged drive the header and toolbar alpha from the app bar's scroll
        // position.
        appbarLayoutTopic.addOnOffsetChangedListener(this);
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    @Override
    protected void initData() {
        initOSS();
        // The header image is loaded only when the extra gave a non-blank URL.
        // DiskCacheStrategy.ALL keeps the bitmap in the disk cache.
        if (!StringUtils.isBlank(imageTopPathUrl)) {
            Glide.with(mContext).asBitmap().load(imageTopPathUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgTopicDetailTopImg);
        }

        detailTopicPlusPresenterIml = new DetailTopicPlusPresenterIml(this);
        topicFollowPresenterIml = new TopicFollowPresenterIml(this);
        Loger.i(TAG_LOG, TAG_LOG + "CCCCCCCCCc-0");
        // The first request uses page 0, and a logged-out user is sent as an empty uid string.
        detailTopicPlusPresenterIml.getTopicMainInfo(topicID, getAccountInfo() != null ? "" + getAccountInfo().getUid() : "", (pageNum + ""));
        lvTopicDiscussList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                Loger.i(TAG_LOG, TAG_LOG + "CCCCCCCCCc-1");
                isRefresh = true;
                isLoadMore = false;
                // A refresh restarts at page 0. isRefresh makes the next non-empty page replace
                // the list rather than add to it.
                pageNum = 0;
                detailTopicPlusPresenterIml.getTopicMainInfo(topicID, getAccountInfo() != null ? "" + getAccountInfo().getUid() : "", (pageNum + ""));

            }

            @Override
            public void onLoadMore() {
                // isLoadMore is true only after a non-empty page has arrived. An empty page sets
                // it false, so further load-more gestures send nothing. Like the other paths, a
                // logged-out user is sent as an empty uid.
                if (isLoadMore) {
                    isRefresh = false;
                    isLoadMore = true;
                    detailTopicPlusPresenterIml.getTopicMainInfo(topicID, getAccountInfo() != null ? "" + getAccountInfo().getUid() : "", pageNum + "");
                }
            }
        });
        tvTopicIsFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps before the topic info arrives, rapid repeats, and taps while a
                // follow request is still pending. isFolowOpt is cleared again in followResult.
                if (topicDetailMainInfoResponse != null && !ViewUtil.isFastDoubleClick() && !isFolowOpt) {
                    if (ReaderApplication.getInstace().isLogins) {
                        uid = getAccountInfo().getUid()+"";
                        if (topicFollowPresenterIml != null) {
                            isFolowOpt = true;
                            // Sends 1 to follow when not yet following and 0 to unfollow.
                            // followResult treats type 1 as a follow.
                            topicFollowPresenterIml.setTopicFollow(uid, topicID + "", !isFollow ? 1 : 0);
                        }
                    } else {
                        //登录
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isAskBarLogin", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        ToastUtils.showShort(mContext, mContext.getResources().getString(R.string.please_login));
                    }
                }

            }
        });
        ll_topic_detail_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topicToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the toolbar scrolls the list to its top and expands the app bar with
                // animation.
                lvTopicDiscussList.smoothScrollToPosition(0);
                appbarLayoutTopic.setExpanded(true,true);
            }
        });

        edtTopicInputTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (readApp.isLogins) {
                    // Sends a logged-in user with uType above 0 and no mobile number to phone
                    // binding, but only when the isMustBingPhone resource equals "1". Otherwise
                    // the discuss dialog opens once the topic info is loaded.
                    if(getAccountInfo().getuType()>0 && StringUtils.isBlank(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")){
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone",true);
                        bundle.putBoolean("isChangePhone",false);
                        intent.putExtras(bundle);
                        intent.setClass(TopicDetailActivity.this, NewRegisterActivity2.class);
                        ToastUtils.showShort(TopicDetailActivity.this,getResources().getString(R.string.please_bing_phone_msg));
                    }else{
                        if (topicDetailMainInfoResponse != null) {
                            uid =getAccountInfo().getUid()+"";
                            // This activity is passed twice, as it implements both the dialog's
                            // permission hook and its commit-success listener.
                            showCommitDiscussDialogView = new ShowCommitDiscussDialogView.Builder(mContext, TopicDetailActivity.this, TopicDetailActivity.this);
                            showCommitDiscussDialogView.showTopicDiscussCommitView(newsTitle, topicID, topicDetailMainInfoResponse.getConfig().getTalkAbout());
                            showCommitDiscussDialogView.show();
                        }
                    }
                } else {
                    intent.setClass(TopicDetailActivity.this, NewLoginActivity.class);
                }
                // Only the phone-binding and login paths set a target class. Opening the dialog
                // leaves the intent empty, so nothing is started.
                if (intent.getComponent() != null)
                    startActivity(intent);
            }
        });
        imgBtnDetailShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareShowTopicPlus();
            }
        });

        // The toolbar starts invisible, and onOffsetChanged raises its alpha as the header
        // collapses.
        topicToolbar.setAlpha(0.0f);

        detailTopicRVListAdapter.setOnItemClickListener(new DetailTopicRVListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {

                Loger.i(TAG_LOG, TAG_LOG + "--position---" + position);

                // Subtracts one from the reported position to get the index in listEntityList, so
                // position 1 opens the first discussion.
                TopicDetailDiscussListResponse.ListEntity listEntity = listEntityList.get(position-1);
                Intent intent = new Intent(mContext, TopicDiscussDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("topicTitle", topicDetailMainInfoResponse.getTitle());
                bundle.putString("topicID", topicDetailMainInfoResponse.getTopicID() + "");
                bundle.putInt("discussID", listEntity.getDiscussID());
                bundle.putString("newsTitle", newsTitle);
                bundle.putString("columnFullName", columnFullName);
                intent.putExtras(bundle);
                startActivity(intent);
            }

        });
    }

    private void initOSS() {
        // Initializes the shared upload service. onSuccess and onFail only log the result, so a
        // failure does not stop the page from loading.
        UploadOSSService.getInstance().initialized("", new CallBackListener<Boolean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                Loger.i(TAG_LOG, TAG_LOG + "-UploadOSSService-initialized-onSuccess-" + aBoolean);
            }

            @Override
            public void onFail(Boolean aBoolean) {
                Loger.i(TAG_LOG, TAG_LOG + "-UploadOSSService-initialized-onFail-" + aBoolean);
            }
        });
    }

    //检测权限回调
    @Override
    public void checkPemission() {
        // Requests storage and camera permission and tells the dialog whether image selection may
        // go ahead. It relies on showCommitDiscussDialogView being non-null, and that builder is
        // created when the discuss input opens the dialog.
        checkPermissions(new PermissionActivity.CheckPermListener() {
            @Override
            public void superPermission() {
                showCommitDiscussDialogView.selectedImagesForDiscuss(true);
            }

            @Override
            public void onPermissionsDenied() {
                showCommitDiscussDialogView.selectedImagesForDiscuss(false);
            }
        }, R.string.storage, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Last app-bar phase seen by onOffsetChanged. state starts null, so the first callback always
     * enters one of the update branches.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }


    private CollapsingToolbarLayoutState state;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // For example, with a scroll range of 400 px, halfMaxScroll is 200. At offset -300 the
        // percentage is (300-200)/200 = 0.5, so the header info and follow button show at alpha
        // 0.5 and the toolbar at 0.5. At -400 the header is hidden and the toolbar is fully shown.
        // Below halfway, no alpha is changed here.
        final int maxScroll = appBarLayout.getTotalScrollRange();
        final int halfMaxScroll = maxScroll/2;
        final int curScroll = Math.abs(verticalOffset);

        if (curScroll >= halfMaxScroll) {
            final float percentage = (float) (curScroll - halfMaxScroll) / halfMaxScroll;
            llTopicDiscussTopInfo.setAlpha(1 - percentage);
            tvTopicIsFollow.setAlpha(1 - percentage);
            topicToolbar.setAlpha(percentage);
            Loger.i(TAG_LOG, TAG_LOG + "-onOffsetChanged--percentage-1--percentage," + (1 - percentage));
        } else {
            final float percentage = (float) (halfMaxScroll - curScroll) / halfMaxScroll;
        }


        // Offset 0 means fully expanded. The alphas are reset once on entering this state, because
        // the fade above does not run below halfway.
        if (verticalOffset == 0) {
            if (state != CollapsingToolbarLayoutState.EXPANDED) {
                state = CollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                llTopicDiscussTopInfo.setAlpha(1);
                tvTopicIsFollow.setAlpha(1);
                topicToolbar.setAlpha(0);
                //展开状态
            }
        } else if (Math.abs(verticalOffset) >=( appBarLayout.getTotalScrollRange() / 2 -  DisplayUtil.dip2px(mContext, 20)) ) {
            // The collapsed threshold sits 20 dp before halfway. With a range of 400 px and 20 dp
            // equal to 40 px, offsets from 160 px count as collapsed.
            if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                state = CollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                //折叠状态
            }
        } else {
            // Moving from collapsed into the middle band restores the header info and follow
            // button to full alpha. The toolbar alpha stays as last set.
            if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                    llTopicDiscussTopInfo.setAlpha(1);
                    tvTopicIsFollow.setAlpha(1);
                }
                state = CollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间

                //中间状态
            }
        }

    }

    private boolean mIsTheTitleVisible           = false;
    private boolean mIsTheTitleContainerVisible  = true;

    /**
     * Fades the view in when visibility is VISIBLE and out otherwise. setFillAfter keeps the final
     * alpha once the animation ends, and the visibility value itself is never applied to the view.
     */
    public static void startAlphaAnimation (View v, long duration, int visibility) {
        AlphaAnimation alphaAnimation = (visibility == View.VISIBLE)
                ? new AlphaAnimation(0f, 1f)
                : new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        v.startAnimation(alphaAnimation);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {
        //网络异常
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes uid on return, for example after the login screen opened by the follow button.
        if (getAccountInfo() != null)
            uid = getAccountInfo().getUid()+"";
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the discuss dialog whenever the activity is covered, for example by the image
        // picker. onActivityResult shows it again.
        if (showCommitDiscussDialogView != null && showCommitDiscussDialogView.isShowing() ) {
            showCommitDiscussDialogView.dismiss();
        }
        Loger.i(TAG_LOG, TAG_LOG + "--AAAA--onPause-");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Loger.i(TAG_LOG, TAG_LOG + "--AAAA--onStop-");
    }

    private boolean isFollow = false;
    private boolean isFolowOpt = false;

    @Override
    public void followResult(String isSucc, int type) {
        try {
            // isSucc is a JSON string. A missing success key or malformed JSON lands in the catch
            // and shows the failure toast.
            JSONObject jsonObject = new JSONObject(isSucc);
            boolean isSuccess = jsonObject.getBoolean("success");
            if (isSuccess) {

                tvTopicIsFollow.setText(type == 1 ? getResources().getString(R.string.topic_followed) : getResources().getString(R.string.topic_follow));
                ToastUtils.showShort(mContext, type == 1 ? getResources().getString(R.string.topic_follow_success, topicDetailMainInfoResponse.getConfig().getAttention()) : getResources().getString(R.string.topic_un_follow_success, topicDetailMainInfoResponse.getConfig().getAttention()));
                Loger.i(TAG_LOG, TAG_LOG + "--AAAA--followResult-follows-0-" + topicDetailMainInfoResponse.getInterestCount());
                // Adjusts the local count by one instead of reading it again: 10 becomes 11 on
                // follow and 9 on unfollow.
                topicDetailMainInfoResponse.setInterestCount(type == 1 ? topicDetailMainInfoResponse.getInterestCount() + 1 : topicDetailMainInfoResponse.getInterestCount() - 1);
                Loger.i(TAG_LOG, TAG_LOG + "--AAAA--followResult-follows-1-" + topicDetailMainInfoResponse.getInterestCount());
                tvTopicFollowCount.setText(topicDetailMainInfoResponse.getInterestCount() + topicDetailMainInfoResponse.getConfig().getAttention());
                isFollow = type == 1;
                // The cache flag and the sticky event mark the follow list as changed. This
                // activity also subscribes to that event, so UpdateMyDiscuss reloads page 0 here
                // too.
                mCache.put("is_update_my_topic_follows_list", "1");
                EventBus.getDefault().postSticky(new MessageEvent.MyTopicFollowsDataMessageEvent(true, topicID, type));
            } else {
                ToastUtils.showShort(mContext, type == 1 ? getResources().getString(R.string.topic_follow_fail, topicDetailMainInfoResponse.getConfig().getAttention()) : getResources().getString(R.string.topic_un_follow_fail, topicDetailMainInfoResponse.getConfig().getAttention()));
            }
        } catch (Exception e) {
            ToastUtils.showShort(mContext, type == 1 ? getResources().getString(R.string.topic_follow_fail, topicDetailMainInfoResponse.getConfig().getAttention()) : getResources().getString(R.string.topic_un_follow_fail, topicDetailMainInfoResponse.getConfig().getAttention()));
        }
        // Cleared after every outcome, including the catch, so the follow button accepts taps
        // again.
        isFolowOpt = false;

    }


    @Override
    public void setTopicDetailBaseInfo(TopicDetailMainInfoResponse t) {
        if (t != null) {
            topicDetailMainInfoResponse = t;

            tvTopicDetailTitle.setText(t.getTitle());
            tvTopicToolbarTitle.setText(t.getTitle());
            tvTopicDetailTitleDes.setText(t.getDescription());
            // The button shows the config's followed label when getIsFollow is 1, and the follow
            // label otherwise.
            tvTopicIsFollow.setText(t.getIsFollow() == 1 ? t.getConfig().getHasAttention() : t.getConfig().getAttention());
            // Counts above 9999 are capped: 12345 shows as "9999+" plus the label. The label falls
            // back to the topic_follow string when the config or its attention text is null or
            // empty.
            if (t.getInterestCount() > 9999) {
                tvTopicFollowCount.setText("9999+" + (t.getConfig() != null && t.getConfig().getAttention() != null && !t.getConfig().getAttention().equals("") ? t.getConfig().getAttention() : getResources().getString(R.string.topic_follow)) + "");
            } else {
                tvTopicFollowCount.setText(t.getInterestCount() + (t.getConfig() != null && t.getConfig().getAttention() != null && !t.getConfig().getAttention().equals("") ? t.getConfig().getAttention() : getResources().getString(R.string.topic_follow)) + "");
            }
            edtTopicInputTopic.setText(t.getConfig().getTalkAbout());

            // The current time and the end time are both parsed with the same pattern. An end time
            // that cannot be parsed skips this block and leaves the time text and isTopicDiscuss
            // unchanged.
            Date date = DateUtils.str2Date(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm:ss");
            Date strTimetoDate = DateUtils.str2Date(t.getEndTime(), "yyyy-MM-dd HH:mm:ss");
            if(strTimetoDate != null){
                // Before the end time, the remaining time is shown when formatting yields text,
                // and discussion is opened. After it, the closed message is shown. Equal times
                // change nothing.
                if (date.before(strTimetoDate)) {
                    String dataStr = DateUtils.compressDataTimeForTopic(date,strTimetoDate);
                    if (!StringUtils.isBlank(dataStr)) {
                        tvTopicStartEndTime.setText(getResources().getString(R.string.topic_end_time,dataStr));
                    }
                    isTopicDiscuss = true;
                } else if (date.after(strTimetoDate)) {
                    String dataStr = DateUtils.compressDataTimeForAskBar(date,strTimetoDate);
                    tvTopicStartEndTime.setText(getResources().getString(R.string.topic_info_close));
                    isTopicDiscuss = false;
                }
            }

            // The comment input is always hidden, and the discuss input appears only while
            // discussion is open.
            edtTopicDiscussInputComment.setVisibility(View.GONE);
            edtTopicInputTopic.setVisibility(isTopicDiscuss?View.VISIBLE:View.GONE);
            isFollow = t.getIsFollow() == 1;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView. The follow presenter is also detached here.
        EventBus.getDefault().unregister(TopicDetailActivity.this);
        topicFollowPresenterIml.detachView();
    }

    @Override
    public void setTopicDetailDiscussListData(TopicDetailDiscussListResponse topicDetailDiscussListResponse) {
        // A missing or empty list is treated as the end of the data.
        ArrayList<TopicDetailDiscussListResponse.ListEntity> dataList = (ArrayList<TopicDetailDiscussListResponse.ListEntity>) topicDetailDiscussListResponse.getList();
        if (dataList != null && dataList.size() > 0) {
            // Each non-empty page advances pageNum, so the next load-more asks for the following
            // page.
            pageNum++;
            //进行数据填充
            if (isRefresh)
                listEntityList.clear();
            if (isLoadMore) {
                lvTopicDiscussList.loadMoreComplete();
            }
            Loger.i(TAG_LOG, TAG_LOG + "-getAskBarPlusQuestionListData-0-");
            listEntityList.addAll(dataList);
            isLoadMore = true;
        } else {
            // During load-more, an empty page shows the no-more footer.
            if (isLoadMore)
                lvTopicDiscussList.setNoMore(true);
            isLoadMore = false;
            Loger.i(TAG_LOG, TAG_LOG + "-getAskBarPlusQuestionListData-1-");
        }
        // The refresh spinner stops for both empty and non-empty results, and isRefresh is then
        // cleared.
        if(isRefresh)
            lvTopicDiscussList.refreshComplete();
        detailTopicRVListAdapter.notifyDataSetChanged();
        isRefresh = false;
    }

    @Override
    public void isUpdateTopicList(boolean isUpdate) {
        // Triggers the list's refresh, which runs the onRefresh listener set in initData and
        // reloads page 0.
        lvTopicDiscussList.refresh();
    }

    public void shareShowTopicPlus() {
        //分享
        String sharenewsUrl = HeaderUrlUtils.getInstance().getHeaderUrl() + topicID;
        String shareFrom = getResources().getString(R.string.share_left_text) + getResources().getString(R.string.app_name) + getResources().getString(R.string.share_right_text);
        if (!StringUtils.isBlank(newsTitle) && !StringUtils.isBlank(sharenewsUrl)) {
            // Business parameters are set on the shared instance before showShare opens the share
            // panel.
            ShareAndBusnessUtils.getInstance(mContext).setBusnessParames(columnFullName, topicID + "", "0","3");
            ShareAndBusnessUtils.getInstance(mContext).showShare(shareFrom, newsTitle, "", "", sharenewsUrl, null);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择的图片
        if (requestCode == 200 && data != null && showCommitDiscussDialogView != null) {
            Bundle bundle = data.getExtras();
            ArrayList<String> photos = (ArrayList<String>) bundle.getSerializable("dataList");
            Loger.i(TAG_LOG,TAG_LOG+",photos:"+photos.toString());
            showCommitDiscussDialogView.show();
            showCommitDiscussDialogView.setUpdateDiscussImages(photos);
        }
    }


   @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateTopicData(MessageEvent.TopicDataMessageEvent topicDataMessageEvent) {
        Loger.i(TAG_LOG, TAG_LOG + "-updateTopicData-1");

        // Finds the discussion with the event's id and copies in its praise and comment counts.
        // Ids of 0 or below skip the update.
        if (topicDataMessageEvent.id > 0) {
            for (TopicDetailDiscussListResponse.ListEntity listEntity : listEntityList) {
                if (listEntity.getDiscussID() == topicDataMessageEvent.id) {
                    listEntity.setPraiseCount(topicDataMessageEvent.praiseCount);
                    listEntity.setCommentCount(topicDataMessageEvent.commentCount);
                    break;
                }
            }
            if(detailTopicRVListAdapter != null)
                detailTopicRVListAdapter.notifyDataSetChanged();
        }
        // The event is removed after handling, whatever its id, so it is not delivered again on a
        // later registration.
        EventBus.getDefault().removeStickyEvent(topicDataMessageEvent);
    }

    /**
     * Without a thread mode, this runs on the posting thread. The event is not removed, so it
     * stays sticky.
     */
    @Subscribe(sticky = true)
    public void UpdateMyDiscuss(MessageEvent.MyTopicFollowsDataMessageEvent myTopicFollowsDataMessageEvent) {
        if (myTopicFollowsDataMessageEvent != null) {
            Loger.i(TAG_LOG, TAG_LOG + "CCCCCCCCCc-2");
            updateMyFollow(myTopicFollowsDataMessageEvent.isUpdate);
        }
    }

    public void updateMyFollow(boolean isUpdate) {
        //是否需要请求数据
        if (isUpdate) {
            // Reloads from page 0 with isRefresh set so the list is replaced. isLoadMore keeps its
            // current value.
            isRefresh = true;
            pageNum = 0;
            detailTopicPlusPresenterIml.getTopicMainInfo(topicID, getAccountInfo() != null ?(getAccountInfo().getUid()+ "") : "", 0 + "");
        }
    }

    @Override
    public void priaseResult(String praiseResult) {
        // Expects JSON with praiseCount and discussID. Only the first matching discussion is
        // updated, and malformed JSON is ignored.
        if (!StringUtils.isBlank(praiseResult)) {
            try {
                JSONObject jsonObject = new JSONObject(praiseResult);
                int countPrise = jsonObject.getInt("praiseCount");
                int discussID = jsonObject.getInt("discussID");
                Loger.i("prise-onSuccess", "prise-onSuccess:" + countPrise);
                for (TopicDetailDiscussListResponse.ListEntity listEntity : listEntityList) {
                    if (listEntity.getDiscussID() == discussID) {
                        listEntity.setPraiseCount(countPrise);
                        break;
                    }
                }
                detailTopicRVListAdapter.notifyDataSetChanged();
            } catch (JSONException e) {

            }
        }
    }

}
