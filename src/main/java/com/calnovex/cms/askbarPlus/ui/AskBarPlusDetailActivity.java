/*
 * Shows one ask-bar topic: a collapsing header with cover and author images, an author info header
 * row, and a paged question list, with follow, ask, share and back actions. initData requests the
 * topic's main info through the presenter. The view callbacks getAskBarPlusBaseInfo,
 * getAskBarPlusQuestionListData, followResult and priaseResult receive results and update fields
 * and listEntityList, the list the adapter renders. pageNum, isRefresh and isLoadMore carry paging
 * state from the refresh and load-more callbacks to those results. onOffsetChanged fades header
 * parts as the app bar collapses. EventBus events supply a bitmap to blur and requests to redraw
 * or reload.
 */
package com.calnovex.cms.askbarPlus.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.grrb.news.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.askbarPlus.adapter.DetailAskBarPlusQuestionRVListAdapter;
import com.calnovex.cms.askbarPlus.bean.AskBarPlusMainInfoResponse;
import com.calnovex.cms.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.calnovex.cms.askbarPlus.presenter.DetailAskBarPlusPresenterIml;
import com.calnovex.cms.base.AskBarBaseActivity;
import com.calnovex.cms.common.FastBlur;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.common.PriaseView;
import com.calnovex.cms.digital.utils.ViewUtil;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.memberCenter.ui.NewRegisterActivity2;
import com.calnovex.cms.newsdetail.view.DetailAskBarPlusView;
import com.calnovex.cms.sharesdk.HeaderUrlUtils;
import com.calnovex.cms.sharesdk.ShareAndBusnessUtils;
import com.calnovex.cms.util.DateUtils;
import com.calnovex.cms.util.DisplayUtil;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.view.CircleImageView;
import com.calnovex.cms.view.SelfadaptionImageView;
import com.calnovex.cms.widget.ExpandableTextView;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own AppBarLayout offset listener, as the view for DetailAskBarPlusPresenterIml, and
 * as the PriaseView handed to the list adapter in initView.
 */
public class AskBarPlusDetailActivity extends AskBarBaseActivity implements AppBarLayout.OnOffsetChangedListener, DetailAskBarPlusView, PriaseView {


    @Bind(R.id.askbar_plus_toolbar)
    Toolbar askbarPlusToolbar;
    @Bind(R.id.appbar_layout_askbar_plus)
    AppBarLayout appbarLayoutAskbarPlus;
    @Bind(R.id.collapsing_askbar_plus)
    CollapsingToolbarLayout collapsingAskbarPlus;
    @Bind(R.id.rl_ask_bar_plus_top_info)
    RelativeLayout rlAskBarPlusTopInfo;
    @Bind(R.id.img_askbar_plus_detail_top_img)
    SelfadaptionImageView imgAskbarPlusDetailTopImg;
    @Bind(R.id.tv_askbar_plus_title)
    TextView tvAskBarPlusTitle;

    @Bind(R.id.tv_askbar_plus_toolbar_title)
    TextView tvAskbarPlusToolbarTitle;
    @Bind(R.id.roung_img_askbar_plus_photo)
    CircleImageView roungImgAskbarPlusPhoto;

    /**
     * Views inside the header row inflated in initView. That row is not part of the activity
     * layout, so they are found with ButterKnife.findById on headerView instead of being bound.
     */
    TextView tvAskbarPlusAuthorName, tvAskbarPlusAuthorJob, tvAskbarPlusQuestionNum, tvAskbarPlusQuestionStatus;
    ExpandableTextView tvAskbarPlusAuthorDes;

    @Bind(R.id.img_askbar_plus_detail_toobar_top_img)
    ImageView imgAskbarPlusDetailToobarTopImg;
    @Bind(R.id.lv_askbar_plus_question_list)
    XRecyclerView lvAskbarPlus1uestionList;

    /**
     * isRefresh marks that the next list result replaces the rows. isLoadMore is true only after a
     * non-empty page has arrived, and it gates onLoadMore.
     */
    private boolean isRefresh = false, isLoadMore = false;

    private View headerView;

    /**
     * Last app-bar state seen by onOffsetChanged. It stays null until the first transition, so the
     * first state comparison always differs and applies its resets.
     */
    private CollapsingToolbarLayoutState state;
    /**
     * aid is the topic id from the extras, held as text. uid is read from the account again before
     * each follow or ask request.
     */
    private String aid, uid;
    /**
     * Last non-null main info. The ask button needs it before it opens the dialog, and list item
     * clicks read the author id, cover image and title from it.
     */
    private AskBarPlusMainInfoResponse askBarPlusMainInfoResponse;
    private String newsTitle, columnFullName, askbarTime, imageTopPathUrl, imageAuthorPathUrl;


    @Bind(R.id.tv_askbar_plus_follow_num)
    TextView tvAskbarPlusFollowNum;
    @Bind(R.id.tv_askbar_plus_is_follow)
    TextView tvAskbarPlusIsFollow;
    @Bind(R.id.edt_askbar_plus_input_ask)
    TextView edtAskbarPlusInputAsk;

    /**
     * isFirstIn and intNum together make onOffsetChanged skip its first two calls. intNum stops
     * counting at 3.
     */
    private boolean isFirstIn = true;
    private int intNum = 0;

    private boolean isFollow = false;
    /**
     * Next page index to request. It is reset to 0 on refresh and advanced by one for each
     * non-empty page.
     */
    private int pageNum = 0;
    /**
     * While true, followResult shows no toast. commitAnswerSucess sets it for its automatic
     * follow, and every followResult clears it.
     */
    private boolean isCommitFollow = false;//是否提交回答

    private DetailAskBarPlusQuestionRVListAdapter detailAskBarPlusQuestionRVListAdapter;
    /**
     * Shared with the adapter in initView. It must be changed in place with clear and addAll,
     * followed by notifyDataSetChanged, because assigning a new list to this field would leave the
     * adapter on the old one.
     */
    private ArrayList<AskBarPlusQuestListResponse.ListEntity> listEntityList = new ArrayList<>();
    /**
     * True only while the current time lies strictly between the topic's begin and end times; it
     * controls whether the ask input is shown.
     */
    private boolean isAsk = false;
    private String authorID;

    @Bind(R.id.lldetail_back)
    View llDetailBack;
    @Bind(R.id.img_btn_detail_share)
    View imgBtnDetailShare;

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransitionStart() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransitionFinish() {
        return false;
    }

    /**
     * aid comes from the int extra news_id, so a missing extra gives "0". The string extras stay
     * null when absent.
     */
    @Override
    protected void getCommentBundleExtras(Bundle extras) {
        aid = extras.getInt("news_id", 0) + "";
        newsTitle = extras.getString("news_title");
        columnFullName = extras.getString("columnFullName");
        askbarTime = extras.getString("askbar_time");
        imageTopPathUrl = extras.getString("imageTopPathUrl");
        imageAuthorPathUrl = extras.getString("imageAuthorPathUrl");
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
    protected int getContentViewLayoutID() {
        return R.layout.activity_askbar_plus_detail;
    }

    /**
     * On Lollipop and later, asks the window to draw system bar backgrounds and makes the status
     * bar transparent before the layout is set. Older versions keep the default bar.
     */
    @Override
    public void setContentView(int layoutResID) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        super.setContentView(layoutResID);
    }

    /**
     * Registration is checked first because initView also registers this subscriber, and EventBus
     * rejects a second registration of the same one. onPause unregisters, so each resume registers
     * again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(AskBarPlusDetailActivity.this))
            EventBus.getDefault().register(AskBarPlusDetailActivity.this);
        // Reloads uid so that a login made while this screen was paused is used by later requests.
        if (getAccountInfo() != null)
            uid = getAccountInfo().getUid() + "";
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(AskBarPlusDetailActivity.this);
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(AskBarPlusDetailActivity.this);
        setSwipeBackEnable(false);

        // Inflated with no parent and added to the list as a header row, so its views scroll with
        // the questions.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.activity_askbar_plus_detail_author_info, null);

        tvAskbarPlusAuthorName = (TextView) ButterKnife.findById(headerView, R.id.tv_askbar_plus_author_name);
        tvAskbarPlusAuthorJob = (TextView) ButterKnife.findById(headerView, R.id.tv_askbar_plus_author_job);
        tvAskbarPlusAuthorDes = (ExpandableTextView) ButterKnife.findById(headerView, R.id.tv_askbar_plus_author_des);

        tvAskbarPlusQuestionNum = (TextView) ButterKnife.findById(headerView, R.id.tv_askbar_plus_question_num);
        tvAskbarPlusQuestionStatus = (TextView) ButterKnife.findById(headerView, R.id.tv_askbar_plus_question_status);
        lvAskbarPlus1uestionList.addHeaderView(headerView);
        lvAskbarPlus1uestionList.setRefreshProgressStyle(22);
        lvAskbarPlus1uestionList.setLoadingMoreProgressStyle(22);
        detailAskBarPlusQuestionRVListAdapter = new DetailAskBarPlusQuestionRVListAdapter(mContext, this, listEntityList);
        lvAskbarPlus1uestionList.setAdapter(detailAskBarPlusQuestionRVListAdapter);
        lvAskbarPlus1uestionList.setLayoutManager(new LinearLayoutManager(this));
        lvAskbarPlus1uestionList.setNestedScrollingEnabled(true);

        appbarLayoutAskbarPlus.addOnOffsetChangedListener(this);
        // The toolbar starts invisible. onOffsetChanged raises its alpha only once the app bar has
        // scrolled past half its range.
        askbarPlusToolbar.setAlpha(0.0f);

    }

    /**
     * Finishes the activity directly instead of calling super.onBackPressed.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void initData() {
        Loger.i(TAG_LOG, TAG_LOG + ",imageTopPath:" + imageTopPathUrl);

        // Cover and author photos load only when their URLs are non-blank; a blank URL leaves the
        // view as the layout set it.
        if (!StringUtils.isBlank(imageTopPathUrl))
            Glide.with(mContext).asBitmap().load(imageTopPathUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgAskbarPlusDetailTopImg);
        if (!StringUtils.isBlank(imageAuthorPathUrl))
            Glide.with(mContext).asBitmap().load(imageAuthorPathUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(roungImgAskbarPlusPhoto);

        detailAskBarPlusPresenterIml = new DetailAskBarPlusPresenterIml(AskBarPlusDetailActivity.this);
        // The first request uses page 0, and an empty uid when no account is logged in.
        detailAskBarPlusPresenterIml.getAskBarMainInfo(aid, getAccountInfo() != null ? getAccountInfo().getUid() + "" : "", pageNum + "");


        llDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tvAskbarPlusIsFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps. isFolowOpt then blocks a new request until
                // followResult clears it, so only one follow call from this button is pending at a
                // time.
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                if (isFolowOpt)
                    return;
                if (ReaderApplication.getInstace().isLogins) {
                    uid = getAccountInfo().getUid() + "";
                    isCommitFollow = false;
                    if (detailAskBarPlusPresenterIml != null) {
                        isFolowOpt = true;
                        // Type 1 follows and type 0 unfollows, chosen from the current isFollow;
                        // for example, isFollow false sends 1.
                        detailAskBarPlusPresenterIml.setAskFollow(uid, aid + "", authorID + "", isFollow ? 0 : 1);
                    }
                } else {
                    // Not logged in: opens the login screen with isAskBarLogin set and shows a
                    // login prompt.
                    Intent intent = new Intent(mContext, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isAskBarLogin", true);
                    intent.putExtras(bundle);
                    startActivity(intent);

                    ToastUtils.showShort(mContext, mContext.getResources().getString(R.string.please_login));
                }
            }
        });

        edtAskbarPlusInputAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (readApp.isLogins) {
                    // A logged-in account with uType above 0 and no mobile number is sent to phone
                    // binding when the isMustBingPhone resource is "1". Otherwise the question
                    // dialog opens, but only once the main info has arrived.
                    if (getAccountInfo().getuType() > 0
                            && StringUtils.isBlank(getAccountInfo().getMobile())
                            && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);

                        intent.putExtras(bundle);
                        intent.setClass(AskBarPlusDetailActivity.this, NewRegisterActivity2.class);
                        ToastUtils.showShort(AskBarPlusDetailActivity.this, getResources().getString(R.string.please_bing_phone_msg));
                    } else {
                        if (askBarPlusMainInfoResponse != null) {
                            uid = getAccountInfo().getUid() + "";
                            showAskBarQuestionCommit(askBarPlusMainInfoResponse.getModel().getTitle(), askBarPlusMainInfoResponse.getModel().getPublishStatus() + "",
                                    askBarPlusMainInfoResponse.getModel().getAid() + "", uid, AskBarPlusDetailActivity.this);//展示发表问题窗口
                            mAskBarMyBottomSheetDialog.show();
                        }
                    }
                } else {
                    intent.setClass(AskBarPlusDetailActivity.this, NewLoginActivity.class);
                    ToastUtils.showShort(mContext, mContext.getResources().getString(R.string.please_login));
                }
                // only start an activity when a target was set above
                if (intent.getComponent() != null)
                    startActivity(intent);
            }
        });

        lvAskbarPlus1uestionList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                isLoadMore = false;
                pageNum = 0;
                // Refresh starts again at page 0 by reloading the main info. isRefresh makes the
                // next list result clear the old rows.
                detailAskBarPlusPresenterIml.getAskBarMainInfo(aid, getAccountInfo() != null ? getAccountInfo().getUid() + "" : "", pageNum + "");
            }

            @Override
            public void onLoadMore() {
                // Load-more runs only after a non-empty page has set isLoadMore. After an empty
                // page it stays off until a later non-empty result turns it back on.
                if (isLoadMore) {
                    isRefresh = false;
                    isLoadMore = true;
                    detailAskBarPlusPresenterIml.getAskBarQuestListData(aid, uid, pageNum + "");
                }
            }
        });

        detailAskBarPlusQuestionRVListAdapter.setOnItemClickListener(new DetailAskBarPlusQuestionRVListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Loger.i(TAG_LOG, TAG_LOG + "-listEntity-0-position:" + position);
                // The position counts two rows ahead of the first question, so position 2 reads
                // listEntityList.get(0).
                AskBarPlusQuestListResponse.ListEntity listEntity = listEntityList.get(position - 2);
                Loger.i(TAG_LOG, TAG_LOG + "-listEntity-1-position:" + listEntity.getContent());

                // Only answered questions open the detail screen. It receives the question itself,
                // plus the author id, cover image and title from the main info.
                if (!StringUtils.isBlank(listEntity.getAnswerContent())) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("askbar_aid", aid);
                    bundle.putSerializable("askbar_question", listEntity);
                    bundle.putInt("askbar_author_id", askBarPlusMainInfoResponse.getModel().getAuthorID());
                    bundle.putString("askbar_top_img", askBarPlusMainInfoResponse.getModel().getImgUrl());
                    bundle.putString("askbar_title", askBarPlusMainInfoResponse.getModel().getTitle());
                    bundle.putString("askbar_question_qid", String.valueOf(listEntity.getQid()));
                    intent.putExtras(bundle);
                    intent.setClass(mContext, AskBarPlusQuestionDetailActivity.class);
                    startActivity(intent);
                }
            }
        });

        imgBtnDetailShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareShowAskPlus();
            }
        });
        // Tapping the toolbar scrolls the list to the top and expands the app bar with animation.
        askbarPlusToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvAskbarPlus1uestionList.smoothScrollToPosition(0);
                appbarLayoutAskbarPlus.setExpanded(true, true);
            }
        });
    }


    /**
     * @param appBarLayout
     * @param verticalOffset verticalOffset ≥ 0 滚动至  title layout 完全展开
     *                       Math.abs(verticalOffset) ≥ appBarLayout.getTotalScrollRange() / 2 -
     *                       DisplayUtil.dip2px(mContext, 20) 滚动至中间位置
     *                       else 中间过度阶段
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Counts calls up to 3. Together with isFirstIn this skips the first two callbacks: call 1
        // does nothing, call 2 clears isFirstIn, and from call 3 on the fading below runs.
        if (intNum < 3) {
            intNum++;
        }
        if (!isFirstIn) {
            // Fading works on the two halves of the scroll range. Past the half, the toolbar fades
            // in as the top info fades out: with range 400 and offset -300, (300-200)/200 = 0.5
            // for both. Before the half, only the title fades: offset -50 gives (200-50)/200 =
            // 0.75.
            int halfScroll = appBarLayout.getTotalScrollRange() / 2;
            int offSetAbs = Math.abs(verticalOffset);
            /**
             * 如果当前滑动距离大于一半显示标题
             */
            if (offSetAbs >= halfScroll) {
                float percentage = (float) (offSetAbs - halfScroll) / halfScroll;
                askbarPlusToolbar.setAlpha(percentage);
                rlAskBarPlusTopInfo.setAlpha(1 - percentage);
                Loger.i(TAG_LOG, TAG_LOG + "-onOffsetChanged--percentage-1--percentage," + (1 - percentage));
            } else {
                float percentage = (float) (halfScroll - offSetAbs) / halfScroll;
                tvAskBarPlusTitle.setAlpha(percentage);
            }

            // Alphas are reset only on transitions. Offset 0 restores the top info and title and
            // hides the toolbar. COLLAPSED starts 20dp before the half mark; with range 400 and
            // 20dp at 40px, that is from offset -160. Moving from COLLAPSED back to INTERNEDIATE
            // shows the top info and hides the title.
            if (verticalOffset == 0) {
                if (state != CollapsingToolbarLayoutState.EXPANDED) {
                    state = CollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                    rlAskBarPlusTopInfo.setAlpha(1.0f);
                    tvAskBarPlusTitle.setAlpha(1.0f);
                    askbarPlusToolbar.setAlpha(0.0f);
                }
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() / 2 -
                    DisplayUtil.dip2px(mContext, 20)) {
                if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                    state = CollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                }
            } else {
                if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                    if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                        rlAskBarPlusTopInfo.setAlpha(1.0f);
                        tvAskBarPlusTitle.setAlpha(0.0f);
                    }
                    state = CollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
                }
            }

            // Pull-to-refresh is enabled only at offset 0, when the app bar is fully expanded, so
            // it cannot start while the header is partly collapsed.
            if (verticalOffset >= 0) {
                lvAskbarPlus1uestionList.setPullRefreshEnabled(true);
            } else {
                lvAskbarPlus1uestionList.setPullRefreshEnabled(false);
            }
        } else if (intNum == 2) {
            // Only reached while isFirstIn is true, so this sets it to false.
            isFirstIn = isFirstIn ? false : true;
        }
    }

    /**
     * The presenter's loading and error callbacks are left empty, so nothing is shown for them.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showNetError() {

    }

    /**
     * Coarse app-bar positions that onOffsetChanged uses to apply alpha resets once per
     * transition.
     */
    private enum CollapsingToolbarLayoutState {
        /**
         * 完全
         */
        EXPANDED,
        /**
         * 折叠
         */
        COLLAPSED,
        /**
         * 中间
         */
        INTERNEDIATE
    }

    /**
     * Shares the topic link, formed by appending aid to the header URL, with a "from" line built
     * from string resources. Nothing happens when newsTitle is blank.
     */
    public void shareShowAskPlus() {
        String sharenewsUrl = HeaderUrlUtils.getInstance().getHeaderUrl() + aid;
        String shareFrom = getResources().getString(R.string.share_left_text) + getResources().getString(com.wang.avi.R.string.app_name) + getResources().getString(R.string.share_right_text);

        if (!StringUtils.isBlank(newsTitle) && !StringUtils.isBlank(sharenewsUrl)) {
            ShareAndBusnessUtils.getInstance(mContext).setBusnessParames(columnFullName, aid + "", "0", "3");
            ShareAndBusnessUtils.getInstance(mContext).showShare(shareFrom, newsTitle, "", "", sharenewsUrl, null);
        }
    }

    @Override
    public void getAskBarPlusBaseInfo(AskBarPlusMainInfoResponse askBarPlusMainInfoResponse) {
        // A null response or model is ignored, keeping the previous info and views.
        if (askBarPlusMainInfoResponse == null || askBarPlusMainInfoResponse.getModel() == null)
            return;
        this.askBarPlusMainInfoResponse = askBarPlusMainInfoResponse;
        tvAskBarPlusTitle.setText(askBarPlusMainInfoResponse.getModel().getTitle());
        tvAskbarPlusToolbarTitle.setText(askBarPlusMainInfoResponse.getModel().getTitle());
        tvAskbarPlusFollowNum.setText(getResources().getString(R.string.askbar_follow_flag, askBarPlusMainInfoResponse.getModel().getInterestCount() + ""));
        // Each author field is hidden when its value is blank.
        if (!StringUtils.isBlank(askBarPlusMainInfoResponse.getModel().getAuthorName()))
            tvAskbarPlusAuthorName.setText(askBarPlusMainInfoResponse.getModel().getAuthorName());
        else
            tvAskbarPlusAuthorName.setVisibility(View.GONE);

        if (!StringUtils.isBlank(askBarPlusMainInfoResponse.getModel().getAuthorTitle()))
            tvAskbarPlusAuthorJob.setText(askBarPlusMainInfoResponse.getModel().getAuthorTitle());
        else
            tvAskbarPlusAuthorJob.setVisibility(View.GONE);

        if (!StringUtils.isBlank(askBarPlusMainInfoResponse.getModel().getAuthorDesc()))
            tvAskbarPlusAuthorDes.setText(askBarPlusMainInfoResponse.getModel().getAuthorDesc());
        else
            tvAskbarPlusAuthorDes.setVisibility(View.GONE);


        Loger.i(TAG_LOG, TAG_LOG + "-getAskCount:" + askBarPlusMainInfoResponse.getModel().getAskCount() + "个提问");
        tvAskbarPlusQuestionNum.setText(getResources().getString(R.string.askbar_questions_count, askBarPlusMainInfoResponse.getModel().getAskCount()));
        tvAskbarPlusIsFollow.setText(askBarPlusMainInfoResponse.getModel().getIsFollow() == 1 ? getResources().getString(R.string.askbar_followed) : getResources().getString(R.string.askbar_follow));
        // Times are parsed with the pattern yyyy-MM-dd HH:mm:ss. If begin or end comes back null,
        // the status text, isAsk and the ask input are all left unchanged.
        Date currentTime = DateUtils.str2Date(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm:ss");
        Date startTime = DateUtils.str2Date(askBarPlusMainInfoResponse.getModel().getBeginTime(), "yyyy-MM-dd HH:mm:ss");
        Date endTime = DateUtils.str2Date(askBarPlusMainInfoResponse.getModel().getEndTime(), "yyyy-MM-dd HH:mm:ss");

        // With end after begin: a time before begin shows not started, a time strictly between
        // shows in progress and enables asking, and a time after end shows ended. Comparisons are
        // strict, so a time equal to begin or end, or an end not after begin, keeps the previous
        // isAsk when the input visibility is set from it.
        if (startTime != null && endTime != null) {
            if (endTime.after(startTime)) {
                if (currentTime.before(startTime)) {
                    DateUtils.compressDataTimeForAskBar(currentTime, startTime);

                    String askbarStatus = getResources().getString(R.string.askbar_question_no_start) + " , " + askbarTime;
                    tvAskbarPlusQuestionStatus.setText(askbarStatus);
                    isAsk = false;
                } else if (currentTime.after(startTime) && currentTime.before(endTime)) {
                    DateUtils.compressDataTimeForAskBar(currentTime, endTime);

                    String askbarStatus = getResources().getString(R.string.askbar_question_staring) + " , " + askbarTime;
                    tvAskbarPlusQuestionStatus.setText(askbarStatus);
                    isAsk = true;
                } else if (currentTime.after(endTime)) {
                    DateUtils.compressDataTimeForAskBar(currentTime, endTime);

                    String askBarEndStatus = getResources().getString(R.string.askbar_question_end);
                    tvAskbarPlusQuestionStatus.setText(askBarEndStatus);
                    isAsk = false;
                }
            }
            edtAskbarPlusInputAsk.setVisibility(isAsk ? View.VISIBLE : View.GONE);
        }
        // isFollow and authorID feed the next follow request.
        isFollow = askBarPlusMainInfoResponse.getModel().getIsFollow() == 1 ? true : false;
        authorID = askBarPlusMainInfoResponse.getModel().getAuthorID() + "";
    }

    @Override
    public void getAskBarPlusQuestionListData(AskBarPlusQuestListResponse askBarPlusQuestListResponse) {
        // This local shadows the field, which is why the field is reached as this.listEntityList
        // below.
        ArrayList<AskBarPlusQuestListResponse.ListEntity> listEntityList = askBarPlusQuestListResponse.getList();
        // A non-empty page advances pageNum, replaces the rows on refresh or appends them
        // otherwise, and re-enables load-more. An empty page turns load-more off and marks no more
        // data if a load-more was pending. Example: a refresh returning 10 rows moves pageNum from
        // 0 to 1, clears the list and adds the 10 rows, so the next load-more asks for page 1.
        if (listEntityList != null && listEntityList.size() > 0) {
            pageNum++;
            if (isRefresh) {
                this.listEntityList.clear();
            }
            if (isLoadMore)
                lvAskbarPlus1uestionList.loadMoreComplete();
            Loger.i(TAG_LOG, TAG_LOG + "-getAskBarPlusQuestionListData-0-");
            this.listEntityList.addAll(listEntityList);
            isLoadMore = true;
        } else {
            if (isLoadMore)
                lvAskbarPlus1uestionList.setNoMore(true);
            isLoadMore = false;
            Loger.i(TAG_LOG, TAG_LOG + "-getAskBarPlusQuestionListData-1-");
        }
        // refreshComplete ends the pull animation. isRefresh is cleared after the adapter update
        // so later pages append.
        if (isRefresh) {
            lvAskbarPlus1uestionList.refreshComplete();
        }
        detailAskBarPlusQuestionRVListAdapter.notifyDataSetChanged();
        isRefresh = false;
    }

    @Override
    public void followResult(String result, int type) {
        try {
            // result is JSON holding success, msg and interestCount. type is the requested state,
            // 1 for follow and 0 for unfollow.
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getBoolean("success")) {
                tvAskbarPlusIsFollow.setText((type == 1) ?
                        getResources().getString(R.string.askbar_followed) :
                        getResources().getString(R.string.askbar_follow));
                // Toasts are suppressed for the automatic follow made after asking a question.
                if (!isCommitFollow) {
                    ToastUtils.showShort(mContext, (type == 1) ?
                            getResources().getString(R.string.askbar_follow_success) :
                            getResources().getString(R.string.askbar_un_follow_success));
                }
                // optInt gives 0 when interestCount is missing.
                if (askBarPlusMainInfoResponse != null)
                    tvAskbarPlusFollowNum.setText(getResources().getString(R.string.askbar_follow_flag, jsonObject.optInt("interestCount") + ""));
                isFollow = type == 1 ? true : false;
                // Marks other screens' followed-topic lists as stale, through a cache flag and a
                // sticky event carrying aid and type.
                mCache.put("is_update_my_askbar_follows_list", "1");
                EventBus.getDefault().postSticky(new MessageEvent.MyAskBarFollowsDataMessageEvent(true, aid, type));
            } else {
                if (!isCommitFollow) {
                    ToastUtils.showShort(mContext, ((type == 1) ?
                            getResources().getString(R.string.askbar_follow_fail) :
                            getResources().getString(R.string.askbar_un_follow_fail)) + jsonObject.getString("msg"));
                }
            }
        } catch (Exception e) {
            // Any exception, including JSONException from a missing success key, is reported like
            // a failed request.
            if (!isCommitFollow) {
                ToastUtils.showShort(mContext, ((type == 1) ?
                        getResources().getString(R.string.askbar_follow_fail) :
                        getResources().getString(R.string.askbar_un_follow_fail)) + e.getMessage());
            }
        }
        // Both flags are cleared on every outcome, so the follow button accepts taps again and
        // later follows show toasts.
        isCommitFollow = false;
        isFolowOpt = false;
    }

    /**
     * Set when the follow button sends a request; blocks further taps until followResult arrives.
     */
    private boolean isFolowOpt = false;

    /**
     * Delivered on a background thread. It first shows the unblurred bitmap, then blurs it off the
     * main thread with radius 3, caches the result under a key per aid, and swaps in the blurred
     * image. View updates go through runOnUiThread because this thread must not touch views.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void FastBlur(MessageEvent.FastBlurMessageEvent fastBlurMessageEvent) {
        int radius = 3;//模糊半径
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //ui线程执行代码
                imgAskbarPlusDetailTopImg.setImageBitmap(fastBlurMessageEvent.blurBitmap);
                imgAskbarPlusDetailToobarTopImg.setImageBitmap(fastBlurMessageEvent.blurBitmap);
            }
        });
        Bitmap overlay = FastBlur.doBlur(fastBlurMessageEvent.blurBitmap, radius, true);
        mCache.put("askbar_top_img_bitmap" + aid, overlay);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //ui线程执行代码
                imgAskbarPlusDetailTopImg.setImageBitmap(overlay);
                imgAskbarPlusDetailToobarTopImg.setImageBitmap(overlay);
            }
        });
    }

    /**
     * Sticky, so a matching event posted before this subscriber registers is delivered when it
     * registers. updateNotify only redraws the list. updateNewDataNotify reloads from page 0 and
     * makes the next list result replace the rows.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateAskBarData(MessageEvent.AskBarDataMessageEvent askBarDataMessageEvent) {
        if (askBarDataMessageEvent.updateNotify)
            detailAskBarPlusQuestionRVListAdapter.notifyDataSetChanged();
        if (askBarDataMessageEvent.updateNewDataNotify) {
            isRefresh = true;
            pageNum = 0;
            if (detailAskBarPlusPresenterIml != null)
                detailAskBarPlusPresenterIml.getAskBarMainInfo(aid, getAccountInfo() != null ? getAccountInfo().getUid() + "" : "", pageNum + "");
        }
    }

    /**
     * Runs after a question is submitted. It reloads from page 0 and, if the user is not yet
     * following, follows without toasts because isCommitFollow is set. Inside the !isFollow branch
     * the type sent is always 1.
     */
    @Override
    public void commitAnswerSucess() {
        isRefresh = true;
        pageNum = 0;
        isCommitFollow = true;
        if (!isFollow) {
            uid = getAccountInfo().getUid() + "";
            if (detailAskBarPlusPresenterIml != null) {
                detailAskBarPlusPresenterIml.setAskFollow(uid, aid + "", authorID + "", isFollow ? 0 : 1);
            }
        }
        if (detailAskBarPlusPresenterIml != null) {
            detailAskBarPlusPresenterIml.getAskBarMainInfo(aid, getAccountInfo() != null ? getAccountInfo().getUid() + "" : "", pageNum + "");
        }
    }

    @Override
    protected void updataCommentList(boolean isUpdata) {

    }

    /**
     * Updates the praise count of the first question whose qid matches, then redraws. Blank
     * results and malformed JSON are ignored.
     */
    @Override
    public void priaseResult(String result) {
        if (!StringUtils.isBlank(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                int countPraise = jsonObject.getInt("praiseCount");
                int qid = jsonObject.getInt("qid");
                Loger.i("prise-onSuccess", "prise-onSuccess:" + countPraise);

                for (AskBarPlusQuestListResponse.ListEntity listEntity : listEntityList) {
                    if (listEntity.getQid() == qid) {
                        listEntity.setPraiseCount(countPraise);
                        break;
                    }
                }
                detailAskBarPlusQuestionRVListAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Detaches the view from the presenter and drops the reference. The null checks in the follow
     * button, updateAskBarData and commitAnswerSucess skip presenter calls once this has run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (detailAskBarPlusPresenterIml != null) {
            detailAskBarPlusPresenterIml.detachView();
            detailAskBarPlusPresenterIml = null;
        }
    }
}
