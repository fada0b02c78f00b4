/*
 * Shows one topic discussion post, with its author, text, pictures and praise count in a list
 * header and its comments below, plus a comment prompt and a share button. initView keeps the app
 * bar and list hidden behind a loading indicator. initData creates the presenters and calls
 * loadData, which requests the post content, the hot comments and a first page of normal comments.
 * setTopicDiscussContent fills the header and reveals the page. On a first load or refresh, each
 * comment callback sets its own arrival flag, and only the callback that finds the other flag set
 * merges both lists and hands them to the adapter. Later pages use the cursor from
 * setHasMoretData, and onDestroy posts a sticky event with the counts after a praise or comment.
 */
package com.calnovex.cms.topicPlus.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.grrb.news.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.base.CommentBaseActivity;
import com.calnovex.cms.comment.bean.NewsComment;
import com.calnovex.cms.comment.presenter.CommentPresenterIml;
import com.calnovex.cms.comment.presenter.CommitCommentPresenterIml;
import com.calnovex.cms.comment.view.CommentView;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.common.OssImageInfoCommon.OssImageInfoBean;
import com.calnovex.cms.common.OssImageInfoCommon.OssImageInfoPresenterIml;
import com.calnovex.cms.common.OssImageInfoCommon.OssImageInfoView;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.home.presenter.AESCrypt;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.memberCenter.ui.NewRegisterActivity2;
import com.calnovex.cms.provider.TopicDetailDiscussListHelper;
import com.calnovex.cms.sharesdk.HeaderUrlUtils;
import com.calnovex.cms.sharesdk.ShareAndBusnessUtils;
import com.calnovex.cms.topicPlus.adapter.DetailTopicDiscussCommentListAdapter;
import com.calnovex.cms.topicPlus.adapter.DetailTopicImagesDiscussRVAdapter;
import com.calnovex.cms.topicPlus.bean.TopicDiscussContentResponse;
import com.calnovex.cms.topicPlus.presenter.DetailTopicPlusPresenterIml;
import com.calnovex.cms.topicPlus.view.DetailTopicDiscussContentView;
import com.calnovex.cms.util.DateUtils;
import com.calnovex.cms.util.DisplayUtil;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.util.VertifyUtils;
import com.calnovex.cms.view.NewUIRoundImageView;
import com.calnovex.cms.widget.DividerGridItemDecoration;
import com.calnovex.cms.widget.FooterView;
import com.calnovex.cms.widget.ListViewOfNews;
import com.calnovex.cms.widget.MyRecycelView;
import com.calnovex.cms.widget.TypefaceTextView;
import com.calnovex.cms.widget.TypefaceTextViewInCircle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专题评论详情
 */
public class TopicDiscussDetailActivity extends CommentBaseActivity implements DetailTopicDiscussContentView,DetailTopicDiscussCommentListAdapter.OnRecyclerViewItemClickListener,CommentView,OssImageInfoView {

    /**
     * Set by the ViewBinder from the activity layout. A missing id fails binding instead of
     * leaving a field null.
     */
    @Bind(R.id.topic_toolbar)
    Toolbar topicToolbar;
    @Bind(R.id.appbar_layout_topic)
    AppBarLayout appbarLayoutTopic;//头部
    @Bind(R.id.img_topic_discuss_detail_top_img)
    ImageView imgTopicDiscussDetailTopImg;
    @Bind(R.id.tv_topic_dicuss_detail_title)
    TextView tvTopicDicussDetailTitle;
    @Bind(R.id.lv_topic_discuss_content)
    ListViewOfNews lvTopicDiscussContent;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @Bind(R.id.ll_topic_detail_back)
    LinearLayout llTopicDetailBack;//返回按钮
    @Bind(R.id.edt_topic_input_topic)
    TextView edtTopicInputTopic;
    @Bind(R.id.edt_topic_discuss_input_comment)
    TextView edtTopicDiscussInputComment;//底部栏评论提示
    @Bind(R.id.ll_btn_detail_share)
    LinearLayout llBtnDetailShare;//分享布局
    @Bind(R.id.img_btn_detail_share)
    View imgBtnDetailShare;//分享按钮

    /**
     * Starts from the response and is replaced by the server's count after a successful praise. It
     * is only sent out in onDestroy.
     */
    private int countPraise;
    private String columnFullName;//栏目名称
    private String newsTitle;
    /**
     * Taken from the response and only read by the onDestroy event.
     */
    private int commentCount;

    /**
     * Created anew in each initPriase call. select greater than 0 marks this discussion as already
     * praised, and create records a praise after the server accepts it.
     */
    private TopicDetailDiscussListHelper topicDetailDiscussListHelper;//点赞

    private DetailTopicPlusPresenterIml detailTopicPlusPresenterIml;
    /**
     * Inflated once and added as the list header. The untagged view fields below are found inside
     * it, not in the activity layout.
     */
    private View headView;
    TypefaceTextView tvNoData;
    NewUIRoundImageView imgTopicDiscussFace;
    TextView tvTopicDiscussName;
    TextView tvTopicDiscussDate;
    LinearLayout llTopicDiscussItem;
    TypefaceTextViewInCircle tvTopicDiscussContent;

    ImageView imgTopicDiscussOnePic;
    MyRecycelView rvTopicDiscussImage;
    DetailTopicImagesDiscussRVAdapter detailTopicImagesDiscussRVAdapter;
    /**
     * The content callback runs again on every reload. Without this flag, each run would add
     * another divider decoration to the same grid.
     */
    private boolean isImageDividerAdded = false;


    TypefaceTextViewInCircle tvTopicDiscussGreatCount;
    TypefaceTextViewInCircle tvTopicDiscussDianzan1;
    ImageView imgTopicDiscussGreatImage;
    ImageView imgTopicDiscussCancelImage;
    LinearLayout llTopicDiscussGreat;

    private TopicDiscussContentResponse topicDiscussContentResponse;
    private DetailTopicDiscussCommentListAdapter detailTopicDiscussCommentListAdapter;

    //评论-base
    private ArrayList<NewsComment.ListEntity> mComment = new ArrayList<>();// 所有的评论
    private ArrayList<NewsComment.ListEntity> mHotComment = new ArrayList<>();// 所有的热评数据
    private ArrayList<NewsComment.ListEntity> mNomalComment = new ArrayList<>();// 所有的普通评论数据;
    /**
     * Each comment callback sets its own flag and merges only when the other flag is already set.
     * getCommentData, setData and both list listeners clear the two flags.
     */
    private boolean isGetHotData = false;//是否得到热评数据
    private boolean isGetNomalData = false;//是否得到普通评论数据
    /**
     * Comes from setHasMoretData. The bottom listener requests another page only while this is
     * true.
     */
    private boolean hasMore = false;//是否还有数据
    /**
     * Cursor for the normal-comment request. loadData resets it to "0", and setHasMoretData stores
     * the value the server returns.
     */
    private String lastFileId = "0";// 加载更多的文件编号
    private boolean isRefresh = false;//是否是刷新
    /**
     * Set by the bottom listener so the normal-comment callback appends the new page directly
     * instead of merging.
     */
    private boolean isGetBottom = false;//是否得到底部
    /**
     * Makes the first callbacks clear the lists, as isRefresh does. getCommentData clears it.
     */
    private boolean isFirstComming = true;//是否是进入页面
    /**
     * Number of leading entries in the list that the adapter treats as hot. getCommentData caps it
     * at maxShowHotCount, so 5 hot comments give 3, 2 give 2, and none give 0.
     */
    private int showHotCount = 3;// 显示热评数据的条数
    /**
     * Keeps the starting cap of 3, because showHotCount itself is overwritten on each merge.
     */
    private final int maxShowHotCount = showHotCount;// 热评数据最多显示的条数
    /**
     * Sent with each normal-comment request. loadData resets it to 0, and the bottom listener sets
     * it to the count of normal comments already loaded.
     */
    private int rowNumber = 0;// 当前评论条数
    /**
     * Sent in both comment URLs and put in the commit bundle.
     */
    private int sourceType=5; //评论类型
    /**
     * Read from the extras. It is the root id for the content request and for both comment
     * requests.
     */
    private int discussID;
    private String topicID;
    /**
     * When true, the content callback gives the toolbar a solid theme color and a fixed title.
     */
    private boolean isFromTopicDetail =false;
    private String topicTitle;
    private String topicTopImgUrl;
    private CommentPresenterIml commentPresenterIml = null;
    private FooterView footerView;

    /**
     * Status bar height plus toolbar height in pixels, computed in setContentView.
     */
    private int topImageHeight=0;
    private int topImageHeightPx=0;
    /**
     * Set after an accepted praise or a committed comment. onDestroy posts its event only when
     * this is true.
     */
    private boolean isUpdateCount = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_topic_discuss_detail;
    }

    /**
     * The header must be inflated here, because the content callback writes into its views. The
     * footer is only created here, and addFootViewForListView attaches it later.
     */
    @Override
    protected void initView() {
        appbarLayoutTopic.setVisibility(View.GONE);
        avloadingprogressbar.setVisibility(View.VISIBLE);
        lvTopicDiscussContent.setVisibility(View.GONE);
        initDetailListTopView();
        // The bottom bar offers only the comment prompt; the topic input stays hidden.
        edtTopicDiscussInputComment.setVisibility(View.VISIBLE);
        edtTopicInputTopic.setVisibility(View.GONE);
        initFooterView();
    }

    /**
     * The presenters are created before loadData because every request goes through them. The list
     * listeners and the adapter are attached afterwards.
     */
    @Override
    protected void initData() {
        commitCommentPresenterIml = new CommitCommentPresenterIml(this);
        commentPresenterIml = new CommentPresenterIml(this);
        detailTopicPlusPresenterIml = new DetailTopicPlusPresenterIml(this);
        loadData();

        llTopicDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        edtTopicDiscussInputComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This intent is started only for the login and phone-binding cases. The comment
                // case returns before startActivity.
                Intent intent = new Intent();
                if (readApp.isLogins) {
                    //需要绑定手机号
                    if (getAccountInfo().getuType()>0&&StringUtils.isBlank(getAccountInfo().getMobile())&&getResources().getString(R.string.isMustBingPhone).equals("1")){
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        intent.putExtras(bundle);
                        intent.setClass(TopicDiscussDetailActivity.this, NewRegisterActivity2.class);
                        ToastUtils.showShort(TopicDiscussDetailActivity.this, getResources().getString(R.string.please_bing_phone_msg));
                    }else {
                        // Passes 0 where onItemClick passes the replied comment's id, and false
                        // where a reply passes true.
                        setCommitData(0, discussID, topicTitle, "评论一下");
                        showCommentComit(false);
                        mMyBottomSheetDialog.show();
                        return;
                    }
                } else {
                    intent.setClass(TopicDiscussDetailActivity.this, NewLoginActivity.class);
                    ToastUtils.showShort(mContext, mContext.getResources().getString(R.string.please_login));
                }
                startActivity(intent);

            }
        });

        // Tapping either the app bar or the top image scrolls the list back to its top.
        appbarLayoutTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lvTopicDiscussContent.smoothScrollToTop();
            }
        });

        imgTopicDiscussDetailTopImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lvTopicDiscussContent.smoothScrollToTop();
            }
        });

        // Clears both arrival flags so each callback waits for the other, then reloads the post
        // and the first pages of comments.
        lvTopicDiscussContent.setOnRefreshListener(new ListViewOfNews.OnListViewRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                isGetBottom = false;
                isGetNomalData = false;
                isGetHotData = false;
                loadData();
            }
        });

        // Fetches only normal comments. The hot flag stays cleared, so the normal callback appends
        // the page instead of merging. For example, with 20 normal comments loaded, rowNumber
        // becomes 20.
        lvTopicDiscussContent.setOnGetBottomListener(new ListViewOfNews.OnListViewGetBottomListener() {
            @Override
            public void onGetBottom() {
                isRefresh = false;
                isGetBottom = true;
                isGetNomalData = false;
                isGetHotData = false;
                if (hasMore) {
                    rowNumber = mNomalComment.size();
                    getNomalComments();
                }
            }
        });

        // Starts with the same mComment list and a hot count of 3. setData later passes each
        // replacement list.
        detailTopicDiscussCommentListAdapter = new DetailTopicDiscussCommentListAdapter(mContext,mComment,showHotCount,this);
        lvTopicDiscussContent.setAdapter(detailTopicDiscussCommentListAdapter);

        imgBtnDetailShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareShowTopicPlus();
            }
        });
    }

    /**
     * The link is the header URL followed by topicID. Nothing is shared when newsTitle is blank.
     */
    public void shareShowTopicPlus(){
        String sharenewsUrl =HeaderUrlUtils.getInstance().getHeaderUrl()+topicID;
        String shareFrom = getResources().getString(R.string.share_left_text)+getResources().getString(R.string.app_name)+getResources().getString(R.string.share_right_text);
        if (!StringUtils.isBlank(newsTitle)&&!StringUtils.isBlank(sharenewsUrl)){
            ShareAndBusnessUtils.getInstance(mContext).setBusnessParames(columnFullName, "" + topicID, "0", "3");
            ShareAndBusnessUtils.getInstance(mContext).showShare(shareFrom, newsTitle, "", "", sharenewsUrl, null);
        }
    }

    /**
     * Inflated with the list as parent, without attaching, so it gets list layout params, then
     * added as a header view.
     */
    private void initDetailListTopView(){
        headView = LayoutInflater.from(mContext).inflate(R.layout.activity_topic_discuss_detail_top, lvTopicDiscussContent, false);
        tvNoData = ButterKnife.findById(headView,R.id.tv_no_data);
        imgTopicDiscussFace = ButterKnife.findById(headView,R.id.img_topic_discuss_face);
        tvTopicDiscussName = ButterKnife.findById(headView,R.id.tv_topic_discuss_name);
        tvTopicDiscussDate = ButterKnife.findById(headView,R.id.tv_topic_discuss_date);
        llTopicDiscussItem = ButterKnife.findById(headView,R.id.ll_topic_discuss_item);
        tvTopicDiscussContent = ButterKnife.findById(headView,R.id.tv_topic_discuss_content);
        imgTopicDiscussOnePic = ButterKnife.findById(headView,R.id.img_topic_discuss_one_pic);
        rvTopicDiscussImage = ButterKnife.findById(headView,R.id.rv_topic_discuss_image);

        tvTopicDiscussGreatCount = ButterKnife.findById(headView,R.id.tv_topic_discuss_great_count);
        tvTopicDiscussDianzan1 = ButterKnife.findById(headView,R.id.tv_topic_discuss_dianzan_1);
        imgTopicDiscussGreatImage = ButterKnife.findById(headView,R.id.img_topic_discuss_great_image);
        imgTopicDiscussCancelImage = ButterKnife.findById(headView,R.id.img_topic_discuss_cancel_image);
        llTopicDiscussGreat = ButterKnife.findById(headView,R.id.ll_topic_discuss_great);
        lvTopicDiscussContent.addHeaderView(headView);
    }

    /**
     * The loading and error callbacks do nothing. If the content never arrives, the loading
     * indicator stays on screen.
     */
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

    }


    /**
     * On API 21 and above, the status bar is made transparent before the layout is set. The top
     * image is then sized to cover both the status bar and the toolbar.
     */
    @Override
    public void setContentView(int layoutResID) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        super.setContentView(layoutResID);
        //设置布局图片大小
        ViewGroup.LayoutParams lp = imgTopicDiscussDetailTopImg.getLayoutParams();
        // For example, a 72 px status bar and a 150 px toolbar give a 222 px image.
        topImageHeight = getStatusBarHeight() + getResources().getDimensionPixelOffset(R.dimen.toolbar_height_askbar);
        lp.height = topImageHeight;
        // Only written to the log.
        topImageHeightPx = DisplayUtil.dip2px(mContext, topImageHeight);
        imgTopicDiscussDetailTopImg.setLayoutParams(lp);
    }


    /**
     * A null response is ignored, and the page stays in its loading state. The response is stored
     * first because getOneImageSize and initPriase both read the field.
     */
    @Override
    public void setTopicDiscussContent(TopicDiscussContentResponse topicDiscussContentResponse) {
        if (topicDiscussContentResponse!=null) {
            this.topicDiscussContentResponse = topicDiscussContentResponse;
            countPraise=topicDiscussContentResponse.getPraiseCount();
            commentCount=topicDiscussContentResponse.getCommentCount();
            getOneImageSize();
            initPriase();
            topicTitle = topicDiscussContentResponse.getTitle();
            topicTopImgUrl = topicDiscussContentResponse.getImgUrl();
            detailTopicDiscussCommentListAdapter.setConfigBean(topicDiscussContentResponse.getConfig());

            if (!StringUtils.isBlank(topicTopImgUrl)){
                String imgUrl = topicTopImgUrl;
                Loger.i(TAG_LOG,TAG_LOG+",topImageHeight:"+topImageHeight);
                Loger.i(TAG_LOG,TAG_LOG+",topImageHeightPx:"+topImageHeightPx);
                Loger.i(TAG_LOG,TAG_LOG+",imgUrl:"+imgUrl);

                Glide.with(mContext).asBitmap().load(imgUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(imgTopicDiscussDetailTopImg);
            }

            // When the page is opened from a topic detail, the toolbar is theme-colored with a
            // fixed title. Otherwise the topic title is shown.
            if (isFromTopicDetail){
                topicToolbar.setBackgroundColor(getResources().getColor(R.color.theme_color));
                tvTopicDicussDetailTitle.setText("详情");
                if (Build.VERSION.SDK_INT >= 21) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(getResources().getColor(R.color.theme_color_other));
                }
            }else {
                tvTopicDicussDetailTitle.setText(topicTitle);
            }

            //头像
            if (!StringUtils.isBlank(topicDiscussContentResponse.getFaceUrl())) {
                Glide.with(mContext).asBitmap().load("" + topicDiscussContentResponse.getFaceUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.me_icon_head)
                        .into(imgTopicDiscussFace);
            } else {
                imgTopicDiscussFace.setImageResource(R.drawable.me_icon_head);
            }
            tvTopicDiscussName.setText(topicDiscussContentResponse.getNickName());
            // When createTime is blank, the date text is left as it was.
            if (!StringUtils.isBlank(topicDiscussContentResponse.getCreateTime())) {
                tvTopicDiscussDate.setText(DateUtils.transRelativeTime(topicDiscussContentResponse.getCreateTime()));
            }
            tvTopicDiscussContent.setText(topicDiscussContentResponse.getContent());
            //图片显示
            if (topicDiscussContentResponse.getAttUrls() != null && topicDiscussContentResponse.getAttUrls().getPics() != null) {
                if (topicDiscussContentResponse.getAttUrls().getPics().size()==0) {
                    imgTopicDiscussOnePic.setVisibility(View.GONE);
                    rvTopicDiscussImage.setVisibility(View.GONE);
                } else if (topicDiscussContentResponse.getAttUrls().getPics().size()==1) {
                    Glide.with(mContext).load("" + topicDiscussContentResponse.getAttUrls().getPics().get(0).getUrl()).centerCrop().transition(DrawableTransitionOptions.withCrossFade())
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(imgTopicDiscussOnePic);
                    imgTopicDiscussOnePic.setVisibility(View.VISIBLE);
                    rvTopicDiscussImage.setVisibility(View.GONE);

                    // Opens the viewer at position 0 with the one URL, read from the stored
                    // response when the image is tapped.
                    imgTopicDiscussOnePic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ArrayList<String> imageShowArrayList = new ArrayList<>();
                            imageShowArrayList.add(topicDiscussContentResponse.getAttUrls().getPics().get(0).getUrl());
                            Intent intent = new Intent(mContext, TopicDiscussImageShowActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("topic_discuss_images_list", imageShowArrayList);
                            bundle.putInt("current_image_positon", 0);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    });

                } else {
                    imgTopicDiscussOnePic.setVisibility(View.GONE);
                    rvTopicDiscussImage.setVisibility(View.VISIBLE);
                    ArrayList<String> discussImagesArrayList = new ArrayList<>();
                    for (TopicDiscussContentResponse.AttUrlsEntity.PicsEntity picsEntity : topicDiscussContentResponse.getAttUrls().getPics()) {
                        discussImagesArrayList.add(picsEntity.getUrl());
                    }

                    detailTopicImagesDiscussRVAdapter = new DetailTopicImagesDiscussRVAdapter(mContext, discussImagesArrayList);
                    // Three columns, so 5 pictures fill a row of 3 and a row of 2.
                    rvTopicDiscussImage.setLayoutManager(new GridLayoutManager(mContext,3));
                    if (!isImageDividerAdded) {
                        rvTopicDiscussImage.addItemDecoration(new DividerGridItemDecoration(mContext,
                                getResources().getDrawable(R.drawable.topic_discuss_image_show_divider)));
                        isImageDividerAdded = true;
                    }
                    rvTopicDiscussImage.setAdapter(detailTopicImagesDiscussRVAdapter);

                    Loger.i(TAG_LOG,TAG_LOG+"-rvTopicDiscussImage.getWidth():"+rvTopicDiscussImage.getWidth());

                    detailTopicImagesDiscussRVAdapter.setOnItemClickListener(new DetailTopicImagesDiscussRVAdapter.OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Rebuilds the URL list from the stored response when a picture is
                            // tapped, and opens the viewer at the tapped index.
                            ArrayList<String> imageShowArrayList = new ArrayList<>();
                            for (TopicDiscussContentResponse.AttUrlsEntity.PicsEntity picsEntity : topicDiscussContentResponse.getAttUrls().getPics()) {
                                imageShowArrayList.add(picsEntity.getUrl());
                            }
                            Intent intent = new Intent(mContext, TopicDiscussImageShowActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("topic_discuss_images_list", imageShowArrayList);
                            bundle.putInt("current_image_positon", position);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    });
                }

            } else {
                imgTopicDiscussOnePic.setVisibility(View.GONE);
                rvTopicDiscussImage.setVisibility(View.GONE);
            }

            // The header and list become visible only here, after the content has been filled in.
            appbarLayoutTopic.setVisibility(View.VISIBLE);
            avloadingprogressbar.setVisibility(View.GONE);
            lvTopicDiscussContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Result of the request made in getOneImageSize. It carries the picture's real width and
     * height as strings.
     */
    @Override
    public void getOssImageInfo(OssImageInfoBean ossImageInfoBean) {
        initOneImageSize(ossImageInfoBean.getImageWidth().getValue(),ossImageInfoBean.getImageHeight().getValue());
    }

    /**
     * Requests the real size only for exactly one picture with a non-blank URL. Until
     * getOssImageInfo answers, the single image keeps its layout size.
     */
    private void getOneImageSize(){
        if (topicDiscussContentResponse.getAttUrls() != null && topicDiscussContentResponse.getAttUrls().getPics() != null
                && topicDiscussContentResponse.getAttUrls().getPics().size()==1) {
            String topicDiscussOneImageUrl = topicDiscussContentResponse.getAttUrls().getPics().get(0).getUrl();
            if (!StringUtils.isBlank(topicDiscussOneImageUrl)) {
                OssImageInfoPresenterIml ossImageInfoPresenterIml = new OssImageInfoPresenterIml(this);
                ossImageInfoPresenterIml.getOssImageInfo(topicDiscussOneImageUrl);
            }

        }
    }

    private int listThreeImageWithPx;
    private int listThreeImageHeightPx;
    /**
     * Sizes the single picture from its aspect ratio, in bands based on screen height. With a 1920
     * px screen: ratio 0.5 gives 480×854, 0.75 gives 480×640, 1 gives 480×480, 1.5 gives about
     * 822×548, and 2 gives about 976×548.
     */
    private void initOneImageSize(String imgRealWith ,String imgRealHeight){

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        listThreeImageWithPx = size.x;
        listThreeImageHeightPx = size.y;

        Loger.i(TAG_LOG,TAG_LOG+"-listThreeImageWithPx-"+listThreeImageWithPx);
        Loger.i(TAG_LOG,TAG_LOG+"-listThreeImageHeightPx-"+listThreeImageHeightPx);

        double imgShowWithInt=0;
        double imgShowHeightInt=0;
        int imgRealWithInt=0;
        int imgRealHeightInt=0;
        // If the height fails to parse after the width parsed, the width is zeroed. Either way the
        // default branch runs.
        try{
            imgRealWithInt =  Integer.valueOf(imgRealWith);
            imgRealHeightInt =  Integer.valueOf(imgRealHeight);
        }catch (Exception e){
            imgRealWithInt = 0;
        }

        // A zero, negative or unparsable size falls back to a 480×854 box on a 1920 px screen.
        if (imgRealWithInt  >0 && imgRealHeightInt >0){
            float radio =(float)imgRealWithInt /imgRealHeightInt;
            Loger.i(TAG_LOG,TAG_LOG+"-CCC-0,radio:"+radio);
            // Tall images get a width of a quarter of the screen height and a height of 1.78 times
            // that width.
            if (radio>0&&radio<0.56){
                imgShowWithInt = (listThreeImageHeightPx/4);
                imgShowHeightInt = imgShowWithInt*1.78;
                Loger.i(TAG_LOG,TAG_LOG+"-CCC-0,imgShowWithInt:"+imgShowWithInt+",imgShowHeightInt:"+imgShowHeightInt);

            }else if (radio>=0.56&&radio<1.00){
                imgShowWithInt = listThreeImageHeightPx/4;
                imgShowHeightInt = imgShowWithInt/radio;
                Loger.i(TAG_LOG,TAG_LOG+"-CCC-1,imgShowWithInt:"+imgShowWithInt+",imgShowHeightInt:"+imgShowHeightInt);

            }else if(radio==1.00){
                imgShowHeightInt = listThreeImageHeightPx/4;
                imgShowWithInt = imgShowHeightInt;
                Loger.i(TAG_LOG,TAG_LOG+"-CCC-2,imgShowWithInt:"+imgShowWithInt+",imgShowHeightInt:"+imgShowHeightInt);

            }else if(radio>1&&radio<=1.78){
                imgShowHeightInt = listThreeImageHeightPx/3.5;
                imgShowWithInt = imgShowHeightInt * radio;
                Loger.i(TAG_LOG,TAG_LOG+"-CCC-3,imgShowWithInt:"+imgShowWithInt+",imgShowHeightInt:"+imgShowHeightInt);

            }else if(radio>1.78){
                imgShowHeightInt =(listThreeImageHeightPx/3.5);
                imgShowWithInt =imgShowHeightInt*1.78;
                Loger.i(TAG_LOG,TAG_LOG+"-CCC-4,imgShowWithInt:"+imgShowWithInt+",imgShowHeightInt:"+imgShowHeightInt);

            }
        }else{
            imgShowWithInt = (listThreeImageHeightPx/4);
            imgShowHeightInt =  imgShowWithInt*1.78;
        }

        //单张图片布局
        LinearLayout.LayoutParams layoutParamsThree1 = new LinearLayout.LayoutParams((int)imgShowWithInt, (int)imgShowHeightInt);
        imgTopicDiscussOnePic.setLayoutParams(layoutParamsThree1);

    }

    /**
     * Goes back to the first page and marks a refresh so the callbacks clear the old lists. It
     * then issues the content, hot-comment and normal-comment requests.
     */
    public void loadData() {
        isRefresh = true;
        isGetBottom = false;
        lastFileId = "0";
        rowNumber = 0;
        getTopicDicussContent();
        getHotComments();
        getNomalComments();
    }

    private void getTopicDicussContent(){//讨论详情数据
        detailTopicPlusPresenterIml.getTopicDiscussContent(String.valueOf(discussID));
    }

    private void getHotComments() {//评论热评数据
        commentPresenterIml.getHotComments(getHotCommentDataUrl(String.valueOf(discussID), sourceType));
    }

    private void getNomalComments() {//评论普通数据
        // Uses the current cursor and row count, so the bottom listener must set rowNumber before
        // calling this.
        commentPresenterIml.getNomalComments(getGeneralCommentDataUrl(String.valueOf(discussID), sourceType, lastFileId, rowNumber));
    }

    /**
     * Shows the praised or unpraised icon from the local store and the count from the response.
     * Each call creates a new helper and sets a new click listener, and onFail relies on this to
     * restore the icons.
     */
    private void initPriase(){
        topicDetailDiscussListHelper = new TopicDetailDiscussListHelper(mContext);
        int listEntityPriase = topicDetailDiscussListHelper.select(topicDiscussContentResponse.getDiscussID());
        if (listEntityPriase > 0) {
            imgTopicDiscussGreatImage.setVisibility(View.GONE);
            imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
        } else {
            imgTopicDiscussGreatImage.setVisibility(View.VISIBLE);
            imgTopicDiscussCancelImage.setVisibility(View.GONE);
        }
        tvTopicDiscussGreatCount.setText(String.valueOf(topicDiscussContentResponse.getPraiseCount()));
        tvTopicDiscussDianzan1.setVisibility(View.GONE);

        llTopicDiscussGreat.setOnClickListener(new View.OnClickListener() {//点赞

            @Override
            public void onClick(View v) {
                // An already praised post only shows a message and sends no request.
                if (imgTopicDiscussCancelImage.getVisibility() == View.VISIBLE) {
                    Toast.makeText(mContext, mContext.getString(R.string.comment_dianzan_des), Toast.LENGTH_SHORT).show();
                } else {
                    // Switches the icon and plays the +1 animation before the server answers.
                    if (tvTopicDiscussGreatCount != null) {
                        imgTopicDiscussGreatImage.setVisibility(View.GONE);
                        imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
                        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.dianzan);
                        animation.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                                tvTopicDiscussGreatCount.setText(String.valueOf(topicDiscussContentResponse.getPraiseCount()));
                                tvTopicDiscussDianzan1.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                tvTopicDiscussDianzan1.setVisibility(View.GONE);
                                tvTopicDiscussDianzan1.clearAnimation();
                            }
                        });

                        tvTopicDiscussDianzan1.startAnimation(animation);
                    }

                    // Raised before the request is sent; onFail lowers it again.
                    topicDiscussContentResponse.setPraiseCount(topicDiscussContentResponse.getPraiseCount()+1);


                    BaseService service = BaseService.getInstance();
                    // Posts sid, discussID and a sign built by getPriseMap.
                    service.simplePostRequestRefer(getPriseUrl(),
                            getPriseMap(""+topicDiscussContentResponse.getDiscussID()),
                            new CallBackListener<String>() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(String json) {
                                    Loger.i("AAA", "prise-onSuccess:" + json);
                                    // Records the praise locally, so initPriase shows the praised
                                    // state on later visits.
                                    topicDetailDiscussListHelper.create(topicDiscussContentResponse.getDiscussID(), topicDiscussContentResponse.getPraiseCount());
                                    if (!StringUtils.isBlank(json)) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(json);
                                            // The server's praiseCount replaces countPraise only
                                            // when it is positive. A missing or non-integer field
                                            // is ignored, and the local record remains.
                                            int countPraiseTemp = jsonObject.getInt("praiseCount");
                                            if (countPraiseTemp>0){
                                                countPraise=countPraiseTemp;
                                                isUpdateCount = true;
                                                Loger.i("prise-onSuccess","prise-onSuccess:" + countPraiseTemp);
                                            }
                                        } catch (JSONException e) {

                                        }
                                    }
                                }

                                @Override
                                public void onFail(String message) {
                                    Loger.i("AAA", "prise-onFail-0:" + message);
                                    // Rolls back the increment. initPriase then finds no local
                                    // record, so it shows the unpraised icon and the reduced
                                    // count.
                                    topicDiscussContentResponse.setPraiseCount(topicDiscussContentResponse.getPraiseCount()-1);
                                    initPriase();
                                    Toast.makeText(mContext, mContext.getString(R.string.base_operator_fail), Toast.LENGTH_SHORT).show();
                                }

                            });

                }
            }
        });
    }

    private String getPriseUrl() {//点赞URL
        // Removes every "api/" from the base URL and appends the praise path.
        return "http://203.0.113.10/api/".replace("api/", "") + "topicApi/discussPraise";
    }

    /**
     * sign is the AES encryption of sid followed by discussID. Any exception returns null instead
     * of a partial map.
     */
    private HashMap getPriseMap(String discussID) {//点赞参数
        HashMap formMap = null;
        try {
            formMap = new HashMap();
            String sign = AESCrypt.encrypt("YOUR_AES_KEY", mContext.getResources()
                    .getString(R.string.post_sid)
                    + discussID);
            formMap.put("sid", mContext.getResources().getString(R.string.post_sid));
            formMap.put("discussID", discussID);
            formMap.put("sign", sign);

        } catch (Exception e) {
            formMap = null;
        }
        return formMap;
    }

    /**
     * Replies to a tapped comment. The hint is the reply prefix plus the user name passed through
     * VertifyUtils.conversionMobile, and the comment's id goes to setCommitData.
     */
    @Override
    public void onItemClick(Object object) {//点击回复
        NewsComment.ListEntity comment = (NewsComment.ListEntity) object;

        String hintText =getResources().getString(R.string.base_replay)+VertifyUtils.conversionMobile(comment.getUserName());
        setCommitData(comment.getCommentID(), discussID, topicTitle, hintText);
        showCommentComit(true);
        mMyBottomSheetDialog.show();
    }

    /**
     * Hides the keyboard. When a comment was committed, it marks the counts for onDestroy and
     * reloads the whole page.
     */
    @Override
    protected void updataCommentList(boolean isUpdata) {
        if (softInputManagerComment != null)
            softInputManagerComment.hide();

        if (isUpdata){
            isUpdateCount = true;
            loadData();//加载数据
        }
    }

    /**
     * 得到热门评论数据的回调
     *
     * @param listEntities
     */
    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> listEntities) {
        // The lists are cleared only when non-empty data arrives on a first load or refresh. An
        // empty result keeps the previous hot comments.
        isGetHotData = true;
        if (listEntities != null && listEntities.size() > 0) {
            if (isRefresh || isFirstComming) {//刷新  或 第一次进来
                mHotComment.clear();
                mComment.clear();
            }
            mHotComment.addAll(listEntities);

        }

        // Merges only if the normal comments already arrived. Otherwise the normal callback merges
        // when it runs.
        if (isGetNomalData) {
            Loger.i(TAG_LOG, TAG_LOG + "AAA-getHotCommentsData-0-" + mComment.size());

            mComment = getCommentData(mHotComment, mNomalComment);
            Loger.i(TAG_LOG, TAG_LOG + "AAA-getHotCommentsData-1-" + mComment.size());

            setData();
        }
    }

    /**
     * 得到普通评论数据的回调
     *
     * @param listEntities
     */
    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> listEntities) {
        isGetNomalData = true;

        if (listEntities != null && listEntities.size() > 0) {
            if (isRefresh || isFirstComming) {
                mNomalComment.clear();
                mComment.clear();
            }
            mNomalComment.addAll(listEntities);

            // For a further page, the new items go straight to mComment and the adapter, with no
            // merge. The flag is cleared so a later callback does not append again.
            if (isGetBottom) {
                Loger.i(TAG_LOG, TAG_LOG + "AAA-getNomalCommentsData-isGetBottom-" + isGetBottom);

                isGetBottom = false;
                mComment.addAll(listEntities);
                detailTopicDiscussCommentListAdapter.setNomalData(listEntities);
            }
        }

        // Stops the refresh indicator. isRefresh itself is cleared later, in setData.
        if (isRefresh) {
            lvTopicDiscussContent.onRefreshComplete();
        }

        // During a page load the hot flag is clear, so no merge happens here.
        if (isGetHotData) {
            Loger.i(TAG_LOG, TAG_LOG + "AAA-getNomalCommentsData-0-" + mComment.size());
            mComment = getCommentData(mHotComment, mNomalComment);
            Loger.i(TAG_LOG, TAG_LOG + "AAA-getNomalCommentsData-1-" + mComment.size());
            setData();
        }
    }

    /**
     * 设置评论是否还有更多的回调
     *
     * @param hasMore
     * @param thisLastdocID
     */
    @Override
    public void setHasMoretData(boolean hasMore, String thisLastdocID) {
        // Stores the cursor for the next page, then adds or removes the loading footer.
        Loger.i(TAG_LOG, TAG_LOG + "AAA-setHasMoretData-hasMore-" + hasMore + "，" + "lastFileId：" + lastFileId);

        this.hasMore = hasMore;
        lastFileId = thisLastdocID;

        addFootViewForListView(hasMore);
    }


    /**
     * 根据已知的热门评论和普通评论数据得到正确的排序后的要显示的评论数据
     *
     * @param hotCommentData
     * @param nomalCommentData
     * @return
     */
    private ArrayList<NewsComment.ListEntity> getCommentData(ArrayList<NewsComment.ListEntity> hotCommentData, ArrayList<NewsComment.ListEntity> nomalCommentData) {
        // Returns a new list: up to maxShowHotCount hot comments, each flagged as hot, followed by
        // all normal comments. For example, 5 hot and 12 normal give 15 entries with showHotCount
        // 3. Both flags are cleared so the next pair of callbacks waits again.
        Loger.i(TAG_LOG, TAG_LOG + "AAA-getCommentData-0-" + mComment.size());

        isGetNomalData = false;
        isGetHotData = false;

        if (isFirstComming) {
            isFirstComming = false;
        }

        ArrayList<NewsComment.ListEntity> data = new ArrayList<NewsComment.ListEntity>();
        int showHotCountTemp;
        if (hotCommentData != null && hotCommentData.size() > 0) {
            showHotCountTemp = maxShowHotCount <= hotCommentData.size() ? maxShowHotCount : hotCommentData.size();

            showHotCount = showHotCountTemp;

            for (int i = 0; i < showHotCountTemp; i++) {
                hotCommentData.get(i).setIsHotComment(true);
                data.add(hotCommentData.get(i));
            }
        } else {
            showHotCount = 0;
        }
        if (nomalCommentData != null && nomalCommentData.size() > 0) {
            data.addAll(nomalCommentData);
        }

        return data;
    }

    /**
     * 设置listView数据
     */
    private void setData() {

        // Clears the flags and isRefresh. With 10 or more comments the footer is added. An empty
        // list removes the footer and shows the no-data text.
        isGetNomalData = false;
        isGetHotData = false;
        isRefresh = false;
        if (mComment.size() > 0) {
            Loger.i(TAG_LOG, TAG_LOG + ":mCommentData:" + mComment.size());

            tvNoData.setVisibility(View.GONE);
            if (mComment.size() >= 10) {
                addFootViewForListView(true);
            }
            detailTopicDiscussCommentListAdapter.setData(mComment, showHotCount);

        } else {
            addFootViewForListView(false);
            tvNoData.setVisibility(View.VISIBLE);//显示无数据
        }
    }



    /**
     * 初始化FooterView布局,以方便后面调用
     */
    public void initFooterView() {
        // One instance is created and reused, so addFootViewForListView can add and remove the
        // same view.
        footerView = new FooterView(mContext);
        footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));/*正在加载...*/
        footerView.setGravity(Gravity.CENTER);

    }

    /**
     * 给listview添加Footer
     */
    public void addFootViewForListView(boolean hasMore) {
        // The count check stops the footer being added twice, as long as it is the only footer on
        // the list.
        if (hasMore) {
            footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));/*正在加载...*/
            if (lvTopicDiscussContent.getFooterViewsCount() != 1)
                lvTopicDiscussContent.addFooterView(footerView);

        } else {
            lvTopicDiscussContent.removeFooterView(footerView);
        }

    }

    /**
     * 得到热门评论的url
     *
     * @return
     */
    public String getHotCommentDataUrl(String id, int sourceType) {

        // The sid resource follows "?&", then come rootID and sourceType. Hot comments are fetched
        // without paging.
        return "http://203.0.113.10/api/getHotComments?&"
                + getResources().getString(R.string.sid)
                + "&rootID=" + id + "&sourceType=" + sourceType;
    }

    /**
     * 得到普通评论的url
     *
     * @return
     */
    public String getGeneralCommentDataUrl(String id, int sourceType, String lastFileId,
                                           int rowNumber) {

        // Adds the cursor and row count. For example, "&lastFileID=" followed by the last cursor
        // and "&rowNumber=20" after 20 normal comments.
        return "http://203.0.113.10/api/getComments?&"
                + getResources().getString(R.string.sid)
                + "&rootID=" + id + "&sourceType=" + sourceType
                + "&lastFileID=" + lastFileId
                + "&rowNumber=" + rowNumber;
    }

    @Override
    protected void onDestroy() {
        // Posted sticky so a subscriber that registers later still receives the counts. It is sent
        // only after a praise or a comment, and only once content has loaded.
        super.onDestroy();
        if (isUpdateCount && topicDiscussContentResponse!=null) {
            EventBus.getDefault().postSticky(new MessageEvent.TopicDataMessageEvent(discussID, countPraise, commentCount));
        }
    }

    @Override
    protected void getCommentBundleExtras(Bundle extras) {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The extras are kept as the commit bundle and extended for comment posting. discussID is
        // 0 if the extra is absent, and newsTitle falls back to topicTitle.
        commitBundle = extras;
        topicTitle = extras.getString("topicTitle");
        discussID = extras.getInt("discussID");

        commitBundle.putInt("sourceType", sourceType);//评论类型
        commitBundle.putInt("articleType", 102);
        commitBundle.putInt("newsid", discussID);
        commitBundle.putString("topic", topicTitle);

        topicID = extras.getString("topicID");
        newsTitle = extras.getString("newsTitle")==null?topicTitle:extras.getString("newsTitle");
        columnFullName = extras.getString("columnFullName");
        isFromTopicDetail = extras.getBoolean("isFromTopicDetail");
    }
    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

}
