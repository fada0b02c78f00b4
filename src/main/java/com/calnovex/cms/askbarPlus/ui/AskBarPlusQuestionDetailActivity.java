/*
 * Shows one question with its answer above a list of comments, lets the user praise the answer
 * once, and loads, merges and pages the question's comments. Startup runs getBundleExtras,
 * setContentView, initView and initData in that order. The detail request fills the header view
 * and creates the list adapter, while loadData sends the hot and normal comment requests side by
 * side. The two comment callbacks share flag fields, so whichever answer arrives second merges up
 * to three hot comments ahead of the normal ones and hands the result to the adapter, and reaching
 * the bottom appends further normal pages. The top image is downloaded, blurred on an EventBus
 * background thread and cached by askbar ID, and a local record of the praise makes the screen
 * refuse a second praise.
 */
package com.calnovex.cms.askbarPlus.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.grrb.news.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.askbarPlus.adapter.DetailAskBarPlusQuestionCommentListAdapter;
import com.calnovex.cms.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.calnovex.cms.askbarPlus.bean.AskBarQuestionDetailBean;
import com.calnovex.cms.askbarPlus.presenter.MyAskBarQuestionDetailIml;
import com.calnovex.cms.askbarPlus.view.MyAskBarQuestionDetailView;
import com.calnovex.cms.base.AskBarBaseActivity;
import com.calnovex.cms.comment.bean.NewsComment;
import com.calnovex.cms.comment.presenter.CommentPresenterIml;
import com.calnovex.cms.comment.presenter.CommitCommentPresenterIml;
import com.calnovex.cms.comment.view.CommentView;
import com.calnovex.cms.common.FastBlur;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.home.presenter.AESCrypt;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.memberCenter.ui.NewRegisterActivity2;
import com.calnovex.cms.provider.AskBarPlusQuestionHelper;
import com.calnovex.cms.util.DateUtils;
import com.calnovex.cms.util.DisplayUtil;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.util.VertifyUtils;
import com.calnovex.cms.view.NewUIRoundImageView;
import com.calnovex.cms.widget.FooterView;
import com.calnovex.cms.widget.ListViewOfNews;
import com.calnovex.cms.widget.TypefaceTextViewInCircle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 话题问答详情页
 */
public class AskBarPlusQuestionDetailActivity extends AskBarBaseActivity implements DetailAskBarPlusQuestionCommentListAdapter.OnRecyclerViewItemClickListener, CommentView, MyAskBarQuestionDetailView {
    @Bind(R.id.img_askbar_plus_detail_top_img)
    ImageView imgAskbarPlusDetailTopImg;
    @Bind(R.id.tv_askbar_plus_title)
    TextView tvAskbarPlusTitle;
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.lldetail_back)
    LinearLayout lldetailBack;
    @Bind(R.id.edt_askbar_plus_input_comment)
    TextView edtAskbarPlusInputComment;
    @Bind(R.id.img_btn_detail_share)
    ImageButton imgBtnDetailShare;
    @Bind(R.id.ll_btn_detail_share)
    LinearLayout llBtnDetailShare;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avLoadingIndicatorView;
    @Bind(R.id.lv_askbar_question_comment)
    ListViewOfNews lvAskbarQuestionComment;
    @Bind(R.id.edt_askbar_plus_input_ask)
    TypefaceTextViewInCircle edtAskbarPlusInputAsk;
    @Bind(R.id.ll_askbar_plus_detail_bottom)
    LinearLayout llAskbarPlusDetailBottom;
    @Bind(R.id.content_botom)
    LinearLayout contentBotom;

    /**
     * Question ID from the launch bundle. It keys the detail request, both comment requests and
     * the praise request, and it must be numeric because it is parsed with Integer.valueOf.
     */
    private String qid;

    /**
     * Header view inflated in initView and added above the comments. The header fields below are
     * looked up from it rather than bound from the activity layout.
     */
    private View headView;
    private FooterView footerView;
    NewUIRoundImageView imgAskbarPlusAskFace;
    TextView tvAskbarPlusAskName;
    TextView tvAskbarPlusAskDate;
    TypefaceTextViewInCircle tvAskbarPlusAskContent;
    NewUIRoundImageView imgAskbarPlusAnswerFace;
    TextView tvAskbarPlusAnswerName;
    TextView tvAskbarPlusAnswerDate;
    LinearLayout llAskbarPlusAnswerGreat;
    TypefaceTextViewInCircle tvAskbarPlusAnswerGreatCount;
    TypefaceTextViewInCircle tvAskbarAnwserDianzan1;
    ImageView imgAskbarAnwserGreatImage;
    ImageView imgAskbarAnwserCancelImage;
    TypefaceTextViewInCircle tvAskbarPlusAnswerContent;
    View viewAskbarPlusLine;
    LinearLayout llAskbarPlusAnswer;
    TextView tvNoData;

    private AskBarPlusQuestionHelper askBarPlusQuestionHelper;
    private AskBarPlusQuestListResponse.ListEntity listEntity;

    private CommentPresenterIml commentPresenterIml = null;
    /**
     * Merged list handed to the adapter: the capped hot comments first, then every normal comment
     * loaded so far. Each merge replaces it with a new list instead of editing it.
     */
    private ArrayList<NewsComment.ListEntity> mComment = new ArrayList<>();
    private ArrayList<NewsComment.ListEntity> mHotComment = new ArrayList<>();
    private ArrayList<NewsComment.ListEntity> mNomalComment = new ArrayList<>();

    /**
     * Set by the hot and normal callbacks respectively. The callback that finds the other flag
     * already set does the merge, so both must be cleared before a new round of requests.
     */
    private boolean isGetHotData = false;
    private boolean isGetNomalData = false;

    /**
     * Paging state reported by the comments presenter: whether more normal comments exist, and the
     * last file ID to continue from, which is "0" for a load from the start.
     */
    private boolean hasMore = false;
    private String lastFileId = "0";
    private boolean isRefresh = false;
    private boolean isGetBottom = false;
    /**
     * Stays true until the first merge. While it is set, incoming comments replace the stored
     * lists instead of being appended, and the first merge makes the list visible.
     */
    private boolean isFirstComming = true;
    /**
     * Number of hot comments actually shown, passed to the adapter together with the merged list.
     * It is at most maxHotCount, and 0 when there are no hot comments.
     */
    private int showHotCount = 3;
    private final int maxHotCount = 3;
    /**
     * Offset sent with a normal-comment request. It is 0 for a fresh load and otherwise the number
     * of normal comments already held.
     */
    private int rowNumber = 0;
    private int sourceType = 4;

    private DetailAskBarPlusQuestionCommentListAdapter detailAskBarPlusQuestionCommentListAdapter;

    private MyAskBarQuestionDetailIml myAskBarQuestionDetailIml;
    private String askbartitle;
    private String askbarTopImg;
    private int askbarAuthorId;
    /**
     * Top image height in pixels, set in setContentView. It also becomes the crop height in the
     * image URL, and it stays 0 on devices below KitKat.
     */
    private int topImageHeight = 0;
    private int topImageHeightPx = 0;

    @Override
    protected void getCommentBundleExtras(Bundle bundle) {

    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        getCommentBundleExtras(bundle);
        // The launch bundle itself is kept as commitBundle and extended below. Source type 4
        // matches the sourceType field used to build the comment URLs.
        this.commitBundle = bundle;
        askbartitle = bundle.getString("askbar_title");
        //问答 ID
        qid = bundle.getString("askbar_question_qid");
        commitBundle.putInt("sourceType", 4);
        commitBundle.putInt("articleType", 101);
        // Integer.valueOf throws NumberFormatException when the qid extra is missing or not a
        // number, so the screen must be launched with a numeric string.
        commitBundle.putInt("newsid", Integer.valueOf(qid));
        commitBundle.putString("topic", askbartitle);
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_askbar_plus_question_detail;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // From KitKat the status bar is translucent, so the top image is stretched to cover it:
        // its height becomes the status bar height plus the toolbar dimension. The bound image
        // view is read right after super.setContentView, so it must already be bound by then.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            ViewGroup.LayoutParams layoutParams = imgAskbarPlusDetailTopImg.getLayoutParams();
            topImageHeight = getStatusBarHeight() + getResources().getDimensionPixelOffset(R.dimen.toolbar_height_askbar);
            layoutParams.height = topImageHeight;
            // topImageHeightPx passes that height through DisplayUtil.dip2px. It is read only by
            // the logging in getAskBarPlusQuestionDetail.
            topImageHeightPx = DisplayUtil.dip2px(mContext, topImageHeight);
            imgAskbarPlusDetailTopImg.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void initView() {
        // Registers for the blur event. onResume registers again only when not already registered,
        // because EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);

        // Inflated without a parent. Its children are looked up here, and then the whole view is
        // added to the list as a header so it scrolls with the comments.
        headView = LayoutInflater.from(mContext).inflate(R.layout.activity_askbar_plus_detail_question_top, null);
        initFooterView();
        imgAskbarPlusAskFace = (NewUIRoundImageView) ButterKnife.findById(headView, R.id.img_askbar_plus_ask_face);
        tvAskbarPlusAskName = (TextView) ButterKnife.findById(headView, R.id.tv_askbar_plus_ask_name);
        tvAskbarPlusAskDate = (TextView) ButterKnife.findById(headView, R.id.tv_askbar_plus_ask_date);
        tvAskbarPlusAskContent = (TypefaceTextViewInCircle) ButterKnife.findById(headView, R.id.tv_askbar_plus_ask_content);
        imgAskbarPlusAnswerFace = (NewUIRoundImageView) ButterKnife.findById(headView, R.id.img_askbar_plus_answer_face);
        tvAskbarPlusAnswerName = (TextView) ButterKnife.findById(headView, R.id.tv_askbar_plus_answer_name);
        tvAskbarPlusAnswerDate = (TextView) ButterKnife.findById(headView, R.id.tv_askbar_plus_answer_date);
        llAskbarPlusAnswerGreat = (LinearLayout) ButterKnife.findById(headView, R.id.ll_askbar_plus_answer_great);
        tvAskbarPlusAnswerGreatCount = (TypefaceTextViewInCircle) ButterKnife.findById(headView, R.id.tv_askbar_plus_answer_great_count);
        tvAskbarAnwserDianzan1 = (TypefaceTextViewInCircle) ButterKnife.findById(headView, R.id.tv_askbar_anwser_dianzan_1);
        imgAskbarAnwserGreatImage = (ImageView) ButterKnife.findById(headView, R.id.img_askbar_anwser_great_image);
        imgAskbarAnwserCancelImage = (ImageView) ButterKnife.findById(headView, R.id.img_askbar_anwser_cancel_image);
        tvAskbarPlusAnswerContent = (TypefaceTextViewInCircle) ButterKnife.findById(headView, R.id.tv_askbar_plus_answer_content);
        viewAskbarPlusLine = ButterKnife.findById(headView, R.id.view_askbar_plus_line);
        llAskbarPlusAnswer = (LinearLayout) ButterKnife.findById(headView, R.id.ll_askbar_plus_answer);
        tvNoData = (TextView) ButterKnife.findById(headView, R.id.tv_no_data);

        lvAskbarQuestionComment.addHeaderView(headView);
        // This screen shows only the comment entry; the question input and both share controls are
        // hidden.
        edtAskbarPlusInputAsk.setVisibility(View.GONE);
        edtAskbarPlusInputComment.setVisibility(View.VISIBLE);
        imgBtnDetailShare.setVisibility(View.GONE);
        llBtnDetailShare.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // The detail request starts before the comment presenters exist. Its result, delivered
        // through getAskBarPlusQuestionDetail, creates the adapter that setData needs.
        myAskBarQuestionDetailIml = new MyAskBarQuestionDetailIml(this);
        myAskBarQuestionDetailIml.getAskBarQuestionDetail(qid);
        commitCommentPresenterIml = new CommitCommentPresenterIml(this);
        commentPresenterIml = new CommentPresenterIml(this);

        lldetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        edtAskbarPlusInputComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // There are three outcomes. A logged-in user whose type is above 0, who has no
                // mobile number, while the isMustBingPhone resource is "1", goes to the phone
                // binding page. Any other logged-in user gets the comment sheet for a top-level
                // comment with parent ID 0. A guest goes to the login page.
                if (readApp.isLogins) {
                    if (getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        intent.putExtras(bundle);
                        intent.setClass(AskBarPlusQuestionDetailActivity.this, NewRegisterActivity2.class);
                        ToastUtils.showShort(AskBarPlusQuestionDetailActivity.this, getResources().getString(R.string.please_bing_phone_msg));
                    }else {
                        setCommitData(0, 0, "", mContext.getResources().getString(R.string.speak_more));
                        showCommentComit(false);
                        mMyBottomSheetDialog.show();
                    }
                }else {
                    intent.setClass(AskBarPlusQuestionDetailActivity.this, NewLoginActivity.class);
                    ToastUtils.showShort(mContext, mContext.getResources().getString(R.string.please_login));
                }
                // 仅在需要跳转登录或绑定手机时启动页面
                if (intent.getComponent() != null) {
                    startActivity(intent);
                }
            }
        });

        imgAskbarPlusDetailTopImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lvAskbarQuestionComment != null) {
                    lvAskbarQuestionComment.smoothScrollToTop();
                }
            }
        });

        lvAskbarQuestionComment.setOnRefreshListener(new ListViewOfNews.OnListViewRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh clears both arrival flags so the next hot and normal answers are
                // merged afresh. loadData then resets the paging cursor.
                isRefresh = true;
                isGetBottom = false;
                isGetNomalData = false;
                isGetHotData = false;
                loadData();
            }
        });
        lvAskbarQuestionComment.setOnGetBottomListener(new ListViewOfNews.OnListViewGetBottomListener() {
            @Override
            public void onGetBottom() {
                isRefresh = false;
                isGetBottom = true;
                isGetNomalData = false;
                isGetHotData = false;
                // Runs only when the last page reported more data. The offset is the number of
                // normal comments already held, for example 20 when 20 are loaded, and lastFileId
                // from setHasMoretData continues the cursor. The hot flag stays false, so the page
                // is appended directly in getNomalCommentsData instead of starting a merge.
                if (hasMore) {
                    rowNumber = mNomalComment.size();
                    getNomalComments();
                }
            }
        });

        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    /**
     * 评论点击已经回复
     *
     * @param object listEntity
     */
    @Override
    public void onItemClick(Object object) {
        // Starts a reply. The clicked comment's ID becomes the parent ID, the question ID is
        // passed as a number, and the prompt is the reply text followed by the commenter's name
        // after VertifyUtils.conversionMobile. showCommentComit receives true here, where the
        // top-level path passes false.
        NewsComment.ListEntity replayComment = (NewsComment.ListEntity) object;
        String replyTxt = getResources().getString(R.string.base_replay) + VertifyUtils.conversionMobile(replayComment.getUserName());
        setCommitData(replayComment.getCommentID(),Integer.valueOf(qid), askbarTitle, replyTxt);
        showCommentComit(true);
        mMyBottomSheetDialog.show();
    }
    private void initPriase() {
        // A local record for this question means it was praised before on this device: the cancel
        // icon shows and the stored count is used. Otherwise the praise icon shows with the server
        // count. listEntity must already be set, which getAskBarPlusQuestionDetail does before
        // calling this.
        askBarPlusQuestionHelper = new AskBarPlusQuestionHelper(mContext);
        AskBarPlusQuestListResponse.ListEntity listEntityPriase = askBarPlusQuestionHelper.select(listEntity.getQid());
        int dianzanCount;
        if (listEntityPriase != null) {
            imgAskbarAnwserGreatImage.setVisibility(View.GONE);
            imgAskbarAnwserCancelImage.setVisibility(View.VISIBLE);
            dianzanCount = listEntityPriase.getPraiseCount();
        } else {
            imgAskbarAnwserGreatImage.setVisibility(View.VISIBLE);
            imgAskbarAnwserCancelImage.setVisibility(View.GONE);
            dianzanCount = listEntity.getPraiseCount();
        }
        tvAskbarPlusAnswerGreatCount.setText(String.valueOf(dianzanCount));
        tvAskbarAnwserDianzan1.setVisibility(View.GONE);
        llAskbarPlusAnswerGreat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible cancel icon is the praised state, so a second tap only shows a notice
                // and sends nothing.
                if (imgAskbarAnwserCancelImage.getVisibility() == View.VISIBLE) {
                    Toast.makeText(mContext, mContext.getString(R.string.comment_dianzan_des), Toast.LENGTH_SHORT).show();
                } else {
                    if (tvAskbarPlusAnswerGreatCount != null) {
                        imgAskbarAnwserGreatImage.setVisibility(View.GONE);
                        imgAskbarAnwserCancelImage.setVisibility(View.VISIBLE);
                        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.dianzan);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                // This runs when the animation starts, after the count below has
                                // already been raised in the same click, so a count of 7 is
                                // displayed as 8.
                                tvAskbarPlusAnswerGreatCount.setText(String.valueOf(listEntity.getPraiseCount()));
                                tvAskbarAnwserDianzan1.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                tvAskbarAnwserDianzan1.setVisibility(View.GONE);
                                tvAskbarAnwserDianzan1.clearAnimation();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        tvAskbarAnwserDianzan1.startAnimation(animation);
                    }
                    // The count is raised before the request is sent, and the local record is
                    // written once the request succeeds. On the next visit, that local record is
                    // what marks the answer as already praised.
                    listEntity.setPraiseCount(listEntity.getPraiseCount() + 1);
                    // The request body comes from getPriseMap and carries only the IDs and the
                    // signature. The count in the response is read back only to log it.
                    BaseService.getInstance().simplePostRequest(getPriseUrl(), getPriseMap("" + qid), new CallBackListener<String>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String object) {
                            Loger.i("AAA", "prise-onSuccess:" + object);
                            // Stores listEntity with the raised count, which is what initPriase
                            // reads on the next visit. The count returned in the response does not
                            // change the display.
                            askBarPlusQuestionHelper.create(listEntity);
                            if (!StringUtils.isBlank(object)) {
                                int countPraise = 0;
                                try {
                                    JSONObject priseJson = new JSONObject(object);
                                    countPraise = priseJson.getInt("praiseCount");
                                    if (countPraise > 0) {
                                        Loger.i("prise-onSuccess", "prise-onSuccess:" + countPraise);
                                    }
                                } catch (JSONException e) {
                                }
                            }
                        }

                        @Override
                        public void onFail(String object) {
                            Loger.i("AAA", "prise-onFail-0:" + object);
                            // Undoes the optimistic step: the count goes back down, the text is
                            // reset and the praise icon returns, so the user can try again.
                            listEntity.setPraiseCount(listEntity.getPraiseCount() - 1);
                            tvAskbarPlusAnswerGreatCount.setText(String.valueOf(listEntity.getPraiseCount()));
                            imgAskbarAnwserGreatImage.setVisibility(View.VISIBLE);
                            imgAskbarAnwserCancelImage.setVisibility(View.GONE);
                            Toast.makeText(mContext, mContext.getString(R.string.base_operator_fail), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }
    @Override
    public void showLoading() {
        // The spinner appears only outside a refresh. loadData sets isRefresh before it sends its
        // requests, so the fetches it starts leave the spinner hidden here, and getCommentData
        // hides it again.
        if (!isRefresh) {
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> data) {
        // Handles the hot half of a round. A non-empty answer during a refresh or the first load
        // replaces the stored hot list and clears the merged list, while a null or empty answer
        // leaves the earlier hot list in place. If the normal half has already arrived, the merge
        // happens now.
        isGetHotData = true;
        if (data != null && data.size() > 0) {
            if (isRefresh || isFirstComming) {
                mHotComment.clear();
                mComment.clear();
            }
            mHotComment.addAll(data);
        }
        if (isGetNomalData) {
            Loger.i(TAG_LOG, TAG_LOG + "AAA-getHotCommentsData-0-" + mComment.size());
            mComment = getCommentData(mHotComment, mNomalComment);
            Loger.i(TAG_LOG, TAG_LOG + "AAA-getHotCommentsData-1-" + mComment.size());
            setData();
        }
    }

    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> data) {
        // Handles the normal half. During a refresh or the first load the normal list is replaced.
        // A non-empty bottom page is appended at once to the stored list, the merged list and the
        // adapter, and isGetBottom is cleared so a later answer is not appended twice.
        isGetNomalData = true;
        if (data != null && data.size() > 0) {
            if (isRefresh || isFirstComming) {
                mNomalComment.clear();
                mComment.clear();
            }
            mNomalComment.addAll(data);
            if (isGetBottom) {
                Loger.i(TAG_LOG, TAG_LOG + "AAA-getNomalCommentsData-isGetBottom-" + isGetBottom);
                isGetBottom = false;
                mComment.addAll(data);
                detailAskBarPlusQuestionCommentListAdapter.setNomalData(data);
            }
        }
        // Stops the pull-to-refresh animation even while the hot half is still pending.
        if (isRefresh) {
            lvAskbarQuestionComment.onRefreshComplete();
        }

        // Merges only once the hot half is in. After a bottom page the hot flag is false, so the
        // direct append above is the only update.
        if (isGetHotData) {
            Loger.i(TAG_LOG, TAG_LOG + "AAA-getNomalCommentsData-0-" + mComment.size());
            mComment = getCommentData(mHotComment, mNomalComment);
            Loger.i(TAG_LOG, TAG_LOG + "AAA-getNomalCommentsData-1-" + mComment.size());
            setData();
        }
    }

    @Override
    public void setHasMoretData(boolean hasMore0, String thisLastdocID) {
        // Stores the cursor for the next bottom page and shows the footer only while more comments
        // exist.
        Loger.i(TAG_LOG, TAG_LOG + "AAA-setHasMoretData-hasMore-" + hasMore0 + "，lastFileId：" + lastFileId);
        hasMore = hasMore0;
        lastFileId = thisLastdocID;
        addFootViewForListView(hasMore0);
    }

    private ArrayList<NewsComment.ListEntity> getCommentData(ArrayList<NewsComment.ListEntity> mHotCommentData, ArrayList<NewsComment.ListEntity> mNomalCommentData) {
        Loger.i(TAG_LOG, TAG_LOG + "AAA-getCommentData-0-" + mComment.size());
        // Clearing both flags marks this round as used, so the next pair of answers starts a new
        // round.
        isGetNomalData = false;
        isGetHotData = false;
        avLoadingIndicatorView.setVisibility(View.GONE);

        if (isFirstComming) {
            lvAskbarQuestionComment.setVisibility(View.VISIBLE);
            isFirstComming = false;
        }

        if (isRefresh) {
            lvAskbarQuestionComment.onRefreshComplete();
        }

        ArrayList<NewsComment.ListEntity> mData = new ArrayList<>();
        if (mHotCommentData != null && mHotCommentData.size() > 0) {
            // This caps the hot section at maxHotCount and stores the number shown in
            // showHotCount for the adapter. With no hot comments it is 0.
            int showHotCountTemp = maxHotCount <= mHotCommentData.size() ? maxHotCount : mHotCommentData.size();
            showHotCount = showHotCountTemp;
            // With 5 hot and 12 normal comments the result has 15 entries, the first 3 marked hot.
            // With 2 hot comments it has 14 entries and showHotCount is 2.
            for (int i = 0; i < showHotCountTemp; i++) {
                // The flag is set on the stored entries themselves, so they stay marked inside
                // mHotComment as well.
                mHotCommentData.get(i).setIsHotComment(true);
                mData.add(mHotCommentData.get(i));
            }
        } else {
            showHotCount = 0;
        }

        if (mNomalCommentData != null && mNomalCommentData.size() > 0) {
            mData.addAll(mNomalCommentData);
        }
        return mData;
    }

    private void setData() {
        isGetNomalData = false;
        isGetHotData = false;
        isRefresh = false;

        // With 10 or more merged comments the footer is added. With none, the footer is removed
        // and the no-data text is shown. Between 1 and 9, the footer is left as setHasMoretData
        // set it. Nothing reaches the list until the adapter exists.
        if (mComment.size() > 0) {
            Loger.i(TAG_LOG, TAG_LOG + ":mCommentData:" + mComment.size());
            tvNoData.setVisibility(View.GONE);
            if (mComment.size() >= 10) {
                addFootViewForListView(true);
            }
            if (detailAskBarPlusQuestionCommentListAdapter != null) {
                detailAskBarPlusQuestionCommentListAdapter.setData(mComment, showHotCount);
            }
        } else {
            addFootViewForListView(false);
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 从头加载热门评论和普通评论
     */
    public void loadData() {
        // Resets paging to the start, with file ID "0" and offset 0, and requests both halves.
        // Their callbacks may arrive in either order.
        isRefresh = true;
        isGetBottom = false;
        lastFileId = "0";
        rowNumber = 0;
        getHotComments();
        getNomalComments();
    }

    private void getHotComments() {
        commentPresenterIml.getHotComments(getHotCommentDataUrl(qid, sourceType));
    }

    private void getNomalComments() {
        commentPresenterIml.getNomalComments(getGeneralCommentDataUrl(qid, sourceType, lastFileId, rowNumber));
    }

    /**
     * Both comment URL builders produce GET query strings from the sid resource text, the question
     * ID as rootID and the source type. The normal-comment variant also adds the paging cursor and
     * the offset.
     */
    public String getHotCommentDataUrl(String id, int sourceType) {
        String url = "http://203.0.113.10/api/getHotComments?&" + getResources().getString(R.string.sid) + "&rootID=" + id + "&sourceType=" + sourceType;
        return url;
    }

    public String getGeneralCommentDataUrl(String id, int sourceType, String lastFileID, int rowNumber) {
        String url = "http://203.0.113.10/api/getComments?&" + getResources().getString(R.string.sid) + "&rootID=" + id + "&sourceType=" + sourceType + "&lastFileID=" + lastFileID + "&rowNumber=" + rowNumber;
        return url;
    }
    private String getPriseUrl() {
        String url = "http://203.0.113.10/api/submitAskPlusQuestionEvent";
        return url;
    }

    private HashMap getPriseMap(String qid) {
        // The signature is AESCrypt.encrypt with the sign key over the post sid followed by the
        // question ID. Any exception is swallowed, so the map may come back with fewer entries or
        // empty, and the request is still sent.
        HashMap<String, String> priseMap = new HashMap<>();
        try {
            String signKey = "YOUR_POST_SIGN_KEY";
            String content = ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + qid;
            String sign = AESCrypt.encrypt(signKey, content);
            priseMap.put("sid", mContext.getResources().getString(R.string.post_sid));
            priseMap.put("qid", "" + qid);
            priseMap.put("sign", sign);
        } catch (Exception e) {
        }
        return priseMap;
    }

    /**
     * 先显示原图，再在后台线程模糊处理后缓存并替换顶部图片
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void FastBlur(final MessageEvent.FastBlurMessageEvent fastBlurMessageEvent) {
        int radius = 10;
        // This method runs off the main thread, so both image changes go through runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgAskbarPlusDetailTopImg.setImageBitmap(fastBlurMessageEvent.blurBitmap);
            }
        });
        final Bitmap overlay = FastBlur.doBlur(fastBlurMessageEvent.blurBitmap, radius, true);
        // The cache key uses aid, the same key getAskBarPlusQuestionDetail checks first. Later
        // visits to any question of this askbar therefore reuse the blurred image and skip the
        // download.
        mCache.put("askbar_top_img_bitmap_" + aid, overlay);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgAskbarPlusDetailTopImg.setImageBitmap(overlay);
            }
        });
    }

    /**
     * @param isComming 是否刷新评论
     */
    @Override
    protected void updataCommentList(boolean isComming) {
        // Hides the comment keyboard whenever the list is told to update. Only an isComming value
        // of true reloads the comments from the start.
        if (softInputManagerComment != null) {
            softInputManagerComment.hide();
        }
        if (isComming) {
            loadData();
        }
    }

    public void initFooterView() {
        footerView = new FooterView(mContext);
        footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
        footerView.setGravity(Gravity.CENTER);
    }

    /**
     * The footer is added only when the list does not already hold exactly one footer, so repeated
     * calls do not stack copies. It is removed whenever isAdd is false.
     */
    public void addFootViewForListView(boolean isAdd) {
        if (isAdd) {
            footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
            if (lvAskbarQuestionComment.getFooterViewsCount() != 1) {
                lvAskbarQuestionComment.addFooterView(footerView);
            }
        } else {
            lvAskbarQuestionComment.removeFooterView(footerView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the paging and arrival flags and detaches the detail presenter. The event is
        // posted sticky, so a subscriber that registers later still receives it.
        isGetHotData = false;
        isGetNomalData = false;
        hasMore = false;
        lastFileId = "0";
        isRefresh = false;
        isGetBottom = false;
        isFirstComming = true;

        if (myAskBarQuestionDetailIml != null) {
            myAskBarQuestionDetailIml.detachView();
            myAskBarQuestionDetailIml = null;
        }
        EventBus.getDefault().postSticky(new MessageEvent.AskBarDataMessageEvent(true, false, 0));
    }

    @Override
    public void onBackPressed() {
        // The question keyboard is hidden after the back navigation has already started.
        super.onBackPressed();
        if (softInputManagerAskBar != null) {
            softInputManagerAskBar.hide();
        }
    }
    @Override
    public void getAskBarPlusQuestionDetail(AskBarPlusQuestListResponse.ListEntity listEntity, AskBarQuestionDetailBean askBarMsgBean) {
        // A null detail bean changes nothing, which leaves the adapter uncreated and the header
        // empty.
        if (askBarMsgBean != null) {
            this.listEntity = listEntity;
            askbarTopImg = askBarMsgBean.getImgUrl();
            aid = askBarMsgBean.getAskbarID() + "";
            askbarAuthorId = askBarMsgBean.getAnswerID();
            // The adapter receives the current mComment and showHotCount, so comments merged
            // before the detail arrived are handed over here. Later merges reach it through
            // setData.
            detailAskBarPlusQuestionCommentListAdapter = new DetailAskBarPlusQuestionCommentListAdapter(mContext, mComment, showHotCount, listEntity.getQid(), askbarAuthorId, this);
            lvAskbarQuestionComment.setAdapter(detailAskBarPlusQuestionCommentListAdapter);
            if (!StringUtils.isBlank(askbartitle)){
                tvAskbarPlusTitle.setText(askbartitle);
            }
            tvAskbarPlusAskName.setText(listEntity.getAskUserName());
            String askTimeStr = listEntity.getCreateTime();
            String answerTimeStr = listEntity.getAnswerTime();
            if (!StringUtils.isBlank(askTimeStr)) {
                tvAskbarPlusAskDate.setText(DateUtils.transRelativeTime(askTimeStr));
            }
            if (!StringUtils.isBlank(answerTimeStr)) {
                tvAskbarPlusAnswerDate.setText(DateUtils.transRelativeTime(answerTimeStr));
            }
            if (!StringUtils.isBlank(listEntity.getContent())) {
                tvAskbarPlusAskContent.setText(listEntity.getContent());
            }
            if (!StringUtils.isBlank(listEntity.getAnswerName())) {
                tvAskbarPlusAnswerName.setText(listEntity.getAnswerName());
            }
            if (!StringUtils.isBlank(listEntity.getAnswerContent())) {
                llAskbarPlusAnswer.setVisibility(View.VISIBLE);
                tvAskbarPlusAnswerContent.setVisibility(View.VISIBLE);
                tvAskbarPlusAnswerContent.setText(listEntity.getAnswerContent());
            } else {
                llAskbarPlusAnswer.setVisibility(View.GONE);
                tvAskbarPlusAnswerContent.setVisibility(View.GONE);
            }
            if (!StringUtils.isBlank(listEntity.getAskFaceUrl()) && StringUtils.isURL(listEntity.getAskFaceUrl())) {
                Glide.with(mContext).asBitmap().load(listEntity.getAskFaceUrl()).into(imgAskbarPlusAskFace);
            }
            if (!StringUtils.isBlank(listEntity.getAnswerFaceUrl()) && StringUtils.isURL(listEntity.getAnswerFaceUrl())) {
                Glide.with(mContext).asBitmap().load(listEntity.getAnswerFaceUrl()).into(imgAskbarPlusAnswerFace);
            }
            tvAskbarPlusAnswerGreatCount.setText(String.valueOf(listEntity.getPraiseCount()));

            // A cached blurred bitmap for this askbar is shown directly. Otherwise a valid image
            // URL is requested with a crop suffix whose height is topImageHeight, for example h_0
            // when setContentView did not set it, and the download is kept with disk cache
            // strategy ALL.
            Bitmap askBarTopImg = mCache.getAsBitmap("askbar_top_img_bitmap_" + aid);
            if (askBarTopImg != null) {
                imgAskbarPlusDetailTopImg.setImageDrawable(new BitmapDrawable(getResources(), askBarTopImg));
            }else if (!StringUtils.isBlank(askbarTopImg) && StringUtils.isURL(askbarTopImg)) {
                String imgUrl = askbarTopImg + "?x-oss-process=image/crop,x_0,y_0,w_0,h_" + topImageHeight + ",g_se";
                Loger.i(TAG_LOG, TAG_LOG + ",topImageHeight:" + topImageHeight);
                Loger.i(TAG_LOG, TAG_LOG + ",topImageHeightPx:" + topImageHeightPx);
                Loger.i(TAG_LOG, TAG_LOG + ",imgUrl:" + imgUrl);
                Glide.with(mContext).asBitmap().load(imgUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(new BitmapImageViewTarget(imgAskbarPlusDetailTopImg) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                        // This event is delivered only while the activity is registered with
                        // EventBus, which is from initView or onResume until onPause. If it is
                        // posted while paused, nothing receives it and the top image stays empty.
                        EventBus.getDefault().post(new MessageEvent.FastBlurMessageEvent(null, true, resource));
                    }
                });
            }
            // Called last so listEntity is set, and the count written above is replaced by the
            // local or the server praise count.
            initPriase();
        }
    }
}
