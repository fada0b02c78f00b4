/*
 * Shows a photo gallery article as a swipeable pager of image fragments, with a caption panel, a
 * page counter and a bottom bar for comments, praise, collecting, sharing and saving the current
 * image. Gallery data comes from one of two places: a sticky DetailMessageEvent from the news
 * detail page, which EventBus delivers when initView registers, or the presenter's
 * getImageViewData callback. Both paths fill imagearrayEntity, the list that the adapter, the page
 * callbacks and the caption code all index. imageUrl tracks the image on the visible page and
 * feeds sharing, saving and collecting. Praise and collect state is read from local provider
 * managers and changed by button clicks; onDestroy undoes the EventBus registration made in
 * initView.
 */
package com.calnovex.cms.newsdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.base.CommentNewsDetailBaseActivity;
import com.calnovex.cms.bean.AdvBean;
import com.calnovex.cms.comment.ui.CommentActivity;
import com.calnovex.cms.common.DataAnalysisService;
import com.calnovex.cms.common.ReadStatusHelper;
import com.calnovex.cms.common.ReaderHelper;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.digital.utils.ViewUtil;
import com.calnovex.cms.memberCenter.model.MemberCenterService;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.memberCenter.ui.NewRegisterActivity2;
import com.calnovex.cms.newsdetail.bean.ArticalStatCountBean;
import com.calnovex.cms.newsdetail.bean.ImageViewDetailResponse;
import com.calnovex.cms.newsdetail.bean.NewsDetailResponse;
import com.calnovex.cms.newsdetail.fragments.ImageViewerFragment;
import com.calnovex.cms.newsdetail.model.CollectProviderManager;
import com.calnovex.cms.newsdetail.model.DetailMessageEvent;
import com.calnovex.cms.newsdetail.model.PriseProviderManager;
import com.calnovex.cms.newsdetail.model.UserBehaviorService;
import com.calnovex.cms.newsdetail.presenter.ImageViewPresneterIml;
import com.calnovex.cms.newsdetail.view.ImageViewView;
import com.calnovex.cms.sharesdk.ShareInfoBean;
import com.calnovex.cms.sharesdk.UmengShareUtils;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.MediaLibraryUtils;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.widget.ImageViewPager;
import com.calnovex.cms.widget.TypefaceTextView;
import com.zxinsight.mlink.annotation.MLinkRouter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 图集详情页
 */
@MLinkRouter(keys = "newaircloud2")
public class ImageViewActivity extends CommentNewsDetailBaseActivity implements ViewPager.OnPageChangeListener, ImageViewView, CallBackListener {

    //***************************view********************************//
    @Bind(R.id.layout_error) View layoutError;//网络错误提示
    @Bind(R.id.image_viewpager) ImageViewPager imageViewpager;//滑动内容
    @Bind(R.id.content_init_progressbar) MaterialProgressBar contentInitProgressbar;//加载
    @Bind(R.id.tv_page_header_single) TypefaceTextView tvPageHeaderSingle;//单页码 1
    @Bind(R.id.tv_page_header_sum) TypefaceTextView tvPageHeaderSum;//总数
    @Bind(R.id.img_btn_detail_photo_download_news) ImageButton imgBtnDetailPhotoDownload;//图片保存按钮
    @Bind(R.id.tv_page_header) TypefaceTextView tvPageHeade;// 页码 1/3
    @Bind(R.id.img_back_view) ImageView img_back_view;//标题没有阴影的返回
    @Bind(R.id.img_image_view_share) ImageView img_image_view_share;
    @Bind(R.id.tv_img_detail_title_ad) TextView tvImgDetailTitleAd;// 广告标识
    @Bind(R.id.tv_img_detail_title) TypefaceTextView tvImgDetailTitle;// 标题
    @Bind(R.id.tv_img_detail_content) TypefaceTextView tvImgDetailContent;// 内容简述
    @Bind(R.id.text_image_scrollview) ScrollView textImageScrollview;
    @Bind(R.id.ll_detail_bottom) LinearLayout llDetailBottom;
    @Bind(R.id.layout_detail_download_image) RelativeLayout layoutDetailDownloadImage;
    @Bind(R.id.content_botom) LinearLayout contentBotom; //底部图片说明
    @Bind(R.id.lldetail_back) LinearLayout llDetailBack; //返回+发表评论按钮
    @Bind(R.id.img_btn_comment_publish) ImageButton imgBtnCommentPublish; // 发表评论按钮
    @Bind(R.id.img_btn_commont_viewer) ImageButton imgBtnCommontViewer; //所有评论按钮
    @Bind(R.id.img_detail_praise) ImageButton imgDetailPraise; // 点赞图标
    @Bind(R.id.img_detail_praise_cancle) ImageButton imgDetailPraiseCancle; // 取消点赞图标
    @Bind(R.id.tv_detail_praise_num) TypefaceTextView tvDetailPraiseNum; // 点赞个数
    @Bind(R.id.img_btn_detail_share) ImageButton imgBtnDetailShare;// 分享
    @Bind(R.id.img_btn_detail_collect) ImageButton imgBtnDetailCollect;// 收藏
    @Bind(R.id.img_btn_detail_collect_cancle) ImageButton imgBtnDetailCollectCancle;// 取消收藏
    @Bind(R.id.img_back) ImageView img_back;
    @Bind(R.id.linear_btn_detail_share) LinearLayout linear_btn_detail_share;
    @Bind(R.id.relative_comment_see_selector) RelativeLayout relative_comment_see_selector;
    @Bind(R.id.linear_comment_viewer) LinearLayout linear_comment_viewer;
    @Bind(R.id.linear_selector_comment_back) LinearLayout linear_selector_comment_back;
    @Bind(R.id.linear_edt_topic_input_topic) LinearLayout linear_edt_topic_input_topic;
    @Bind(R.id.tv_detail_comment_num) public TypefaceTextView commentNumTV;

    //***************************动画********************************//
    private Animation animTopShow, animTopHide, animShow, animHide;
    //***************************data********************************//
    private int columnID, newsID;// 传入的栏目ID,新闻ID
    /**
     * imageUrl holds the URL of the page currently shown. It is set when the pager is first built,
     * updated in onPageSelected, and read by shareShow, downloadImage and dealCollect; it stays
     * null on the detail-page path until a page is selected.
     */
    private String imageUrl; //底部图片
    private String TAG = "ImageViewActivity";
    private ImageViewDetailResponse imageViewDetailResponse;//图集
    /**
     * The single list that every page-indexed method reads. It may end with one appended ad entry,
     * so its size can be one more than the number of gallery images.
     */
    private ArrayList<ImageViewDetailResponse.ImagesEntity> imagearrayEntity;//图集内容
    private ImageFragmentPagerAdapter imageFragmentPagerAdapter;//adapter
    private ImageViewPresneterIml imageViewPresneterIml;
    private Call callUpPrise;
    private String newsTitle, newsAbstract, fullNodeName, contentUrl;// 新闻title
    private int theParentColumnId; //传递ID
    public String columnFullName;
    /**
     * Starts from the countPraise extra and is the base for the displayed praise count; dealPrise
     * increments this field only on its fallback paths.
     */
    private int countPraise;
    private int countComment = 0;// 评论数
    private boolean isButtonBarVisible = true;// 是否显示图片说明
    private boolean isPrised = false;// 是否点赞
    private boolean isNewDetail = false;
    private String newDetailTitle;
    private ArrayList<NewsDetailResponse.ImagesBean> detailImgBeanArray;
    /**
     * Page to open first; it stays 0 unless the detail page's sticky event supplies a position.
     */
    private int newDetailImgCurrentPosition = 0;
    /**
     * moveTimes counts onPageScrolled callbacks on the last page and is reset whenever the pager
     * is rebuilt or the comment screen opens. uid is read from the login preferences in initView
     * and sent with collect requests.
     */
    private int moveTimes, uid;//页面上下翻动的次数 , uid登录用户
    /**
     * A value of 1 closes comments: showLoading hides the publish button and the count, and
     * onPageScrolled skips the jump to comments. Any other value, including the default 0, keeps
     * them.
     */
    private int discussClosed = 0;

    /**
     * One handler serves every clickable bound view; it branches on the view id, and the binder
     * has already wrapped each view in a debouncing listener.
     */
    @OnClick({R.id.img_back, R.id.img_back_view, R.id.img_btn_comment_publish, R.id.img_btn_commont_viewer,
            R.id.img_btn_detail_collect, R.id.img_btn_detail_collect_cancle, R.id.img_btn_detail_photo_download_news,
            R.id.img_btn_detail_share, R.id.img_detail_praise, R.id.img_detail_praise_cancle,
            R.id.img_image_view_share, R.id.layout_error, R.id.linear_edt_topic_input_topic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
            case R.id.img_back_view:
                // Both back icons, the toolbar one and the overlay one shown while the captions
                // are hidden, simply close the activity.
                finish();
                break;
            case R.id.linear_edt_topic_input_topic:
                // isFastDoubleClick is a second guard on top of the binder's debouncing, so a
                // quick repeat tap does not open the comment sheet again.
                if (!ViewUtil.isFastDoubleClick()){
                    CommentDialog();
                }
                break;
            case R.id.img_btn_comment_publish:// 发表评论
                Intent commentIntent = new Intent();
                // When the is_guest_comment boolean resource is set, the login check is skipped
                // entirely and CommentActivity opens straight in input mode.
                if(getResources().getBoolean(R.bool.is_guest_comment)){
                    // 允许游客评论;
                    commentIntent.setClass(mContext, CommentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isInput", true);
                    bundle.putInt("newsid", newsID);
                    bundle.putString("topic", newsTitle);
                    bundle.putInt("sourceType", 0);
                    bundle.putInt("articleType", 1);
                    bundle.putString("columnFullName", columnFullName);
                    commentIntent.putExtras(bundle);
                } else  if (readApp.isLogins) {// 已经登陆
                    //如果需要强制绑定手机号，跳转至绑定页
                    if(getAccountInfo().getuType()>0&&StringUtils.isBlank(getAccountInfo().getMobile())&&getResources().getString(R.string.isMustBingPhone).equals("1")){
                        // Reached when the account type is above 0, the account has no mobile
                        // number and the isMustBingPhone string resource is "1". In that case the
                        // phone binding screen opens instead of the comment screen.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        commentIntent.putExtras(bundle);
                        commentIntent.setClass(mContext, NewRegisterActivity2.class);
                        ToastUtils.showShort(mContext, getResources().getString(R.string.please_bing_phone_msg));
                    }else {
                        commentIntent.setClass(mContext, CommentActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isInput", true);
                        bundle.putInt("newsid", newsID);
                        bundle.putString("topic", newsTitle);
                        bundle.putInt("sourceType", 0);
                        bundle.putInt("articleType", 1);
                        bundle.putString("columnFullName", columnFullName);
                        commentIntent.putExtras(bundle);
                    }

                } else {// 需要重新登陆
                    // Not logged in: the login screen opens with the detail and redirect flags,
                    // and a toast explains why.
                    commentIntent.setClass(mContext, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    bundle.putBoolean("isRedirectLogin", true);
                    commentIntent.putExtras(bundle);
                    ToastUtils.showShort(mContext, mContext.getResources().getString(R.string.please_login));
                }
                // commentIntent always has a target class here, because each of the three branches
                // above sets one.
                startActivity(commentIntent);
                break;
            case R.id.img_btn_commont_viewer:// 所有评论
                // Unlike the publish case, logged-in status is judged by getAccountInfo() being
                // non-null rather than by readApp.isLogins, and reading comments requires no bound
                // phone.
                Intent commentIntentViewer = null;
                if(getResources().getBoolean(R.bool.is_guest_comment)){
                    // 允许游客评论
                    commentIntentViewer = new Intent(mContext, CommentActivity.class);
                    Bundle bundleVier = new Bundle();
                    bundleVier.putBoolean("isInput", false);
                    bundleVier.putInt("newsid", newsID);
                    bundleVier.putString("topic", newsTitle);
                    bundleVier.putInt("sourceType", 0);
                    bundleVier.putInt("articleType", 1);
                    bundleVier.putString("columnFullName", columnFullName);
                    commentIntentViewer.putExtras(bundleVier);
                    startActivity(commentIntentViewer);
                }else  if (getAccountInfo() != null) {
                    commentIntentViewer = new Intent(mContext, CommentActivity.class);
                    Bundle bundleVier = new Bundle();
                    bundleVier.putBoolean("isInput", false);
                    bundleVier.putInt("newsid", newsID);
                    bundleVier.putString("topic", newsTitle);
                    bundleVier.putInt("sourceType", 0);
                    bundleVier.putInt("articleType", 1);
                    bundleVier.putString("columnFullName", columnFullName);
                    commentIntentViewer.putExtras(bundleVier);
                    startActivity(commentIntentViewer);
                } else {
                    Intent intent = new Intent(mContext, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    bundle.putBoolean("isRedirectLogin", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    ToastUtils.showShort(mContext, mContext.getResources().getString(R.string.please_login));
                }
                break;
            // Both praise buttons call dealPrise, which refuses a second praise. The cancel button
            // is visible only when already praised, so tapping it just shows the already-praised
            // toast.
            case R.id.img_detail_praise:// 点赞
                dealPrise();
                break;
            case R.id.img_detail_praise_cancle:// 取消点赞
                dealPrise();
                break;
            case R.id.img_btn_detail_share:// 分享
                // Clears any platform previously set on the shared share helper instance before
                // shareShow builds the share info.
                UmengShareUtils.getInstance().setPlatform(null);
                shareShow();
                break;
            case R.id.img_image_view_share:// 分享
                UmengShareUtils.getInstance().setPlatform(null);
                shareShow();
                break;
            case R.id.img_btn_detail_collect:// 收藏
                // dealCollect first saves the local record and swaps the buttons; then action 1
                // goes to the member service with uid, and its result arrives in this activity's
                // empty onSuccess/onFail.
                dealCollect(true);
                MemberCenterService.getInstance().collectArticle(newsID,uid,1,this);
                Log.e("aaaaa","收藏");
                break;
            case R.id.img_btn_detail_collect_cancle:// 取消收藏
                // Sends action 0 to the member service and deletes the local record for newsID,
                // after dealCollect has already updated the buttons.
                dealCollect(false);
                MemberCenterService.getInstance().collectArticle(newsID,uid,0,this);
                CollectProviderManager.getInstance().deleteNews("" + newsID);// 删除收藏数据
                Log.e("aaaaa","取消收藏");
                break;
            case R.id.layout_error:// 刷新
                // Retrying runs all of initData again, including the praise, collect, behaviour
                // and read-status steps, not only the gallery request.
                initData();
                break;
            case R.id.img_btn_detail_photo_download_news:// 保存
                downloadImage();
                break;
            default:
                break;
        }
    }

    /**
     * Left empty; this activity reads its extras in getBundleExtras.
     */
    @Override
    protected void getCommentBundleExtras(Bundle extras) {

    }

    /**
     * Opens the bottom-sheet comment editor directly when guests may comment, or when the user is
     * logged in and needs no phone binding; otherwise it starts the phone binding or login screen.
     * setCommitData gets newsID, the title and the speak_more hint, so the sheet posts against
     * this article.
     */
    private void CommentDialog(){
        if(getResources().getBoolean(R.bool.is_guest_comment)){
            // 允许游客评论
            setCommitData(0,newsID,newsTitle,mContext.getResources().getString(R.string.speak_more),0,1);
            showCommentComit(false);
            mMyBottomSheetDialog.show();
        }else{
            Intent intent = new Intent();
            if (readApp.isLogins) {
                //如果需要强制绑定手机号，跳转至绑定页
                if(getAccountInfo().getuType()>0&&StringUtils.isBlank(getAccountInfo().getMobile())&&getResources().getString(R.string.isMustBingPhone).equals("1")){
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    intent.putExtras(bundle);
                    intent.setClass(mContext, NewRegisterActivity2.class);
                    ToastUtils.showShort(mContext, getResources().getString(R.string.please_bing_phone_msg));
                }else{
                    setCommitData(0,newsID,newsTitle,mContext.getResources().getString(R.string.speak_more),0,1);
                    showCommentComit(false);
                    mMyBottomSheetDialog.show();
                    // return skips the startActivity below, because intent has no target class in
                    // this branch.
                    return;
                }
            } else {//跳转至登录页
                intent.setClass(mContext, NewLoginActivity.class);
            }
            startActivity(intent);
        }
    }

    /**
     * Missing int extras read as 0 and missing strings as null, so an intent without news_id
     * leaves newsID at 0 until the deep-link parameter or the sticky event replaces it.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            columnID = extras.getInt("column_id");
            newsID = extras.getInt("news_id");
            newsTitle = extras.getString("news_title");
            newsAbstract = extras.getString("news_abstract");
            fullNodeName = extras.getString("fullNodeName");
            theParentColumnId = extras.getInt("theParentColumnId");
            countPraise = extras.getInt("countPraise");
            contentUrl = extras.getString("contentUrl");
            discussClosed = extras.getInt("discussClosed");
            countComment = extras.getInt("countComment");
            columnFullName = extras.getString("columnFullName");
        }
        // 上下翻页的次数
        moveTimes = 0;
        /** 魔窗传递过来的参数newsID*/
        String magicParamsID = getIntent().getStringExtra("magic_window_id");
        // A magic_window_id extra overrides newsID when it is present, non-empty and not the text
        // "null". Integer.parseInt turns "123" into 123 but throws NumberFormatException on "12a".
        if (magicParamsID != null && !magicParamsID.equalsIgnoreCase("null") && magicParamsID.length() > 0) {
            newsID = Integer.parseInt(magicParamsID);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.image_view_activity;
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
        return getResources().getString(R.string.tuji);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    /**
     * When called on the main thread, registering delivers any pending sticky DetailMessageEvent
     * at once through getNewDetailImgData, so the detail page's values are set before this method
     * returns.
     */
    @Override
    protected void initView() {
        //注册EventBus
        EventBus.getDefault().register(this);
        // initData calls the presenter without a null check, so initView must run before initData.
        imageViewPresneterIml = new ImageViewPresneterIml(this);
        //显示详细内容
        img_back.setVisibility(View.VISIBLE);
        linear_btn_detail_share.setVisibility(View.VISIBLE);
        relative_comment_see_selector.setVisibility(View.GONE);
        linear_edt_topic_input_topic.setVisibility(View.VISIBLE);
        linear_comment_viewer.setVisibility(View.VISIBLE);
        // uid falls back to 0 when the login preferences hold no userUid, and collect requests
        // then send 0.
        uid=getSharedPreferences("login", 0).getInt("userUid", 0);
    }

    /**
     * Hides the bottom bars and the error view while loading. The comment controls are decided
     * here: the count is shown only when comments are open and the isShowDiscussCount string
     * resource is "1".
     */
    @Override
    public void showLoading() {
        setProgressVisible(View.VISIBLE);
        contentBotom.setVisibility(View.GONE);
        llDetailBottom.setVisibility(View.GONE);
        layoutError.setVisibility(View.GONE);
        layoutDetailDownloadImage.setVisibility(View.GONE);
        if (discussClosed == 1) {
            //关闭评论
            imgBtnCommentPublish.setVisibility(View.INVISIBLE);
            commentNumTV.setVisibility(View.INVISIBLE);
        } else {
            //开启评论
            imgBtnCommentPublish.setVisibility(View.VISIBLE);
            if("1".equals(getResources().getString(R.string.isShowDiscussCount))){
                commentNumTV.setVisibility(View.VISIBLE);
            }else{
                commentNumTV.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void hideLoading() {
        setProgressVisible(View.GONE);
    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {
    }

    /**
     * Only the error layout is shown; tapping it reaches initData again through onClick.
     */
    @Override
    public void showError(String msg) {
        setProgressVisible(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
    }

    /**
     * Requests the gallery and the article statistics. It then either waits for getImageViewData
     * or, when the detail page sent its images, builds the pager from them immediately. In both
     * cases collect, praise, behaviour and read status are applied afterwards, from newsID alone.
     */
    @Override
    protected void initData() {

        //获取详情数据
        Loger.i(TAG_LOG, TAG_LOG + "-getNewDetailImgData-initData" + isNewDetail);
        // getImageViewUrl builds the request from newsID and columnID, so the values from the
        // sticky event, if one was delivered, are the ones used.
        imageViewPresneterIml.getImageViewData(imageViewPresneterIml.getImageViewUrl(newsID, columnID));
        imageViewPresneterIml.getArticleStatCount(String.valueOf(newsID));
        if (!isNewDetail) {//若无详情页传递数据，走网络请求
            imageViewPresneterIml.getImageViewData(imageViewPresneterIml.getImageViewUrl(newsID, columnID));
        } else { //直接读取详情页传递的数据
            setProgressVisible(View.GONE);
            // Each detail image becomes one entry. An entry with an empty URL is still added,
            // without URL or summary, so page indices stay aligned with detailImgBeanArray and
            // newDetailImgCurrentPosition.
            imagearrayEntity = new ArrayList<>();
            if (null != detailImgBeanArray && detailImgBeanArray.size() > 0) {
                for (int i = 0; i < detailImgBeanArray.size(); i++) {
                    NewsDetailResponse.ImagesBean imgdetail = detailImgBeanArray.get(i);
                    Loger.i(TAG_LOG,TAG_LOG+"-detail-img-"+ new Gson().toJson(imgdetail));
                    ImageViewDetailResponse.ImagesEntity imgentity = new ImageViewDetailResponse.ImagesEntity();
                    String imgUrl = detailImgBeanArray.get(i).imgUrl;
                    String imgContent = detailImgBeanArray.get(i).imgDesc;

                    if (null != imgUrl && !imgUrl.equals("")) {

                        imgentity.setImageUrl(imgUrl);
                        if (null != imgContent && !imgContent.equals("")) {
                            imgentity.setSummary(imgContent);
                        }

                    }
                    imagearrayEntity.add(imgentity);
                }
            }
            // The gallery request issued at the top still completes; getImageViewData then
            // replaces this pager with one built from the server response, opening at
            // newDetailImgCurrentPosition if it is in range.
            initViewPageNewDetail(newDetailImgCurrentPosition);
        }
        // These steps depend only on newsID and local stores, so they run before any gallery data
        // has arrived.
        setIsCollect();//读取文章是否已经收藏
        setIsPriseAndPriseNum();//读取文章是否已经点赞
        commitJifenUserBehavior(newsID);//上传用户行为
        markReadStatus();//标记已读
        UserBehaviorService.getInstance().postUserBehavior(""+newsID,"0","0","0");

        //显示评论个数
        if(countComment >0){
            commentNumTV.setText(countComment + "");
        }
    }

    /**
     * Runs only when read-status marking is enabled. It posts event type "0" for newsID to the
     * endpoint that praise also uses, with no callback, and records the article as read locally;
     * the isRead lookup only feeds the log.
     */
    private void markReadStatus(){
        //如果开启了红点显示功能
        if(ReadStatusHelper.isReadStatusMarked(mContext)){
            //上传已读状态
            BaseService.getInstance().simplePostRequestNoHead(getPriseUrl(), getPriseMap("" + newsID,"0"), null);
            //本地打开此文章标记
            ReadStatusHelper.newsRead(mContext,newsID);
            boolean isRead=ReadStatusHelper.isRead(mContext,newsID);
            Loger.i(TAG_LOG,TAG_LOG+"--isRead--"+isRead);

        }
    }

    /**
     * 获取图集信息数据
     * @param detailResponse
     */
    @Override
    public void getImageViewData(ImageViewDetailResponse detailResponse) {

        moveTimes = 0;
        //判断是否有图片数据
        if (detailResponse != null && detailResponse.getImages() != null && detailResponse.getImages().size() > 0) {
            imageViewDetailResponse = detailResponse;
            imagearrayEntity = (ArrayList<ImageViewDetailResponse.ImagesEntity>) detailResponse.getImages();
            //若存在末尾广告，将广告数据加入到图集内
            if(detailResponse.adv != null && detailResponse.adv.size() > 0){
                for (AdvBean bean : detailResponse.adv) {
                    if(ReaderHelper.isEndShow(bean.endTime)){
                        ImageViewDetailResponse.ImagesEntity imagesEntity = new ImageViewDetailResponse.ImagesEntity();
                        imagesEntity.setImageUrl(bean.imgUrl);
                        imagesEntity.advTitle = bean.title;
                        // imageType 1 marks an ad entry; the page code shows the ad label and
                        // advTitle for it instead of the gallery title.
                        imagesEntity.imageType = 1;
                        imagearrayEntity.add(imagesEntity);
                        break;
                    }
                }
            }
            // The start position is used only when it is in range: position 2 with 5 entries opens
            // page 3, while position 5 with 4 entries falls back to page 0.
            if (newDetailImgCurrentPosition != 0 && imagearrayEntity.size() > newDetailImgCurrentPosition) {
                imageUrl = imagearrayEntity.get(newDetailImgCurrentPosition).getImageUrl();
                initViewPage(newDetailImgCurrentPosition);
            } else {
                imageUrl = imagearrayEntity.get(0).getImageUrl();
                initViewPage(0);
            }
            setProgressVisible(View.GONE);
            layoutError.setVisibility(View.GONE);
            contentBotom.setVisibility(View.VISIBLE);
            llDetailBottom.setVisibility(View.VISIBLE);
            layoutDetailDownloadImage.setVisibility(View.GONE);
        } else if(detailResponse != null && detailResponse.adv != null && detailResponse.adv.size() > 0) {
            imageViewDetailResponse = detailResponse;
            if (imagearrayEntity == null) {
                imagearrayEntity = new ArrayList<>();
            }
            //若存在末尾广告，将广告数据加入到图集内
            for (AdvBean bean : detailResponse.adv) {
                if(ReaderHelper.isEndShow(bean.endTime)){
                    ImageViewDetailResponse.ImagesEntity imagesEntity = new ImageViewDetailResponse.ImagesEntity();
                    imagesEntity.setImageUrl(bean.imgUrl);
                    imagesEntity.advTitle = bean.title;
                    imagesEntity.imageType = 1;
                    imagearrayEntity.add(imagesEntity);
                    break;
                }
            }
            if (newDetailImgCurrentPosition != 0 && imagearrayEntity.size() > newDetailImgCurrentPosition) {
                imageUrl = imagearrayEntity.get(newDetailImgCurrentPosition).getImageUrl();
                initViewPage(newDetailImgCurrentPosition);
            } else {
                imageUrl = imagearrayEntity.get(0).getImageUrl();
                initViewPage(0);
            }
            setProgressVisible(View.GONE);
            layoutError.setVisibility(View.GONE);
            contentBotom.setVisibility(View.VISIBLE);
            llDetailBottom.setVisibility(View.VISIBLE);
            layoutDetailDownloadImage.setVisibility(View.GONE);
        } else {
            // With neither images nor ads, only the error layout is hidden; the progress bar and
            // the panels keep their current state.
            layoutError.setVisibility(View.GONE);
        }
        //发送图集开始访问事件
        commitDataShowAnalysis(columnFullName , "" + newsID);
    }

    /**
     * The server's discussion count replaces the countComment extra that initData showed; a null
     * bean leaves the text unchanged.
     */
    @Override
    public void getArticleStatCount(ArticalStatCountBean articalStatCountBean) {
        if (articalStatCountBean != null) {
            commentNumTV.setText(String.valueOf(articalStatCountBean.getCountDiscuss()));
        }
    }

    //订阅事件
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getNewDetailImgData(DetailMessageEvent detailMessageEvent) {
        Loger.i(TAG_LOG, TAG_LOG + "-getNewDetailImgData-" + detailMessageEvent.isNewDetail);
        // Values from the event replace the newsID and columnID taken from the intent extras, and
        // isNewDetail switches initData to the detail-page path.
        newsID = detailMessageEvent.getNewsID();
        isNewDetail = detailMessageEvent.isNewDetail();
        newDetailTitle = detailMessageEvent.getNewDetailTitle();
        newDetailImgCurrentPosition = detailMessageEvent.getCurrentPosition();
        detailImgBeanArray = detailMessageEvent.getDetailImgBeanArray();
        columnID = detailMessageEvent.columnID;
        // Removing the sticky event after reading it stops a later gallery screen from receiving
        // the same images when it registers.
        EventBus.getDefault().removeStickyEvent(detailMessageEvent);
    }

    /**
     * 图集滑动绑定页面效果
     */
    private void initViewPage(int currentPosition) {
        // A new adapter on each call discards the previous pages; because getItemPosition returns
        // POSITION_NONE for added fragments, the pager recreates them.
        imageFragmentPagerAdapter = new ImageFragmentPagerAdapter();
        imageViewpager.setAdapter(imageFragmentPagerAdapter);
        // 关键点，不然无法缓存图片
        imageViewpager.setOffscreenPageLimit(imagearrayEntity.size());
        imageViewpager.addOnPageChangeListener(this);
        imageViewpager.setCurrentItem(currentPosition);// 设置默认显示页

        // Page 0's summary is written first; the branch below then overwrites it with the summary
        // for currentPosition.
        tvImgDetailContent.setText(imagearrayEntity.get(0).getSummary());
        String index;
        // index is the 1-based page number followed by a slash: currentPosition 2 gives "3/", and
        // with 7 entries tvPageHeade reads "3/7".
        if (currentPosition == 0) {
            index = "1/";
            ImageViewDetailResponse.ImagesEntity imagesEntity = imagearrayEntity.get(0);
            tvImgDetailContent.setText(imagesEntity.getSummary());
            if(imagesEntity.imageType == 1 && StringUtils.isNotNull(imagesEntity.advTitle)){
                tvImgDetailTitleAd.setVisibility(View.VISIBLE);
                tvImgDetailTitle.setText(imagesEntity.advTitle);
            }else{
                // The title is read from imageViewDetailResponse, so this method needs
                // getImageViewData to have stored a response; the detail-page path uses
                // initViewPageNewDetail instead.
                tvImgDetailTitle.setText(imageViewDetailResponse.getTitle());
                tvImgDetailTitleAd.setVisibility(View.GONE);
            }
        } else {
            index = (currentPosition + 1) + "/";
            ImageViewDetailResponse.ImagesEntity imagesEntity = imagearrayEntity.get(currentPosition);
            tvImgDetailContent.setText(imagesEntity.getSummary());
            if(imagesEntity.imageType == 1 && StringUtils.isNotNull(imagesEntity.advTitle)){
                tvImgDetailTitleAd.setVisibility(View.VISIBLE);
                tvImgDetailTitle.setText(imagesEntity.advTitle);
            }else{
                tvImgDetailTitle.setText(imageViewDetailResponse.getTitle());
                tvImgDetailTitleAd.setVisibility(View.GONE);
            }
        }
        tvPageHeade.setText(index + imagearrayEntity.size());// 总页码数量
        tvPageHeaderSingle.setText(index + "");
        tvPageHeaderSum.setText(imagearrayEntity.size() + "");

        moveTimes = 0;

    }

    /**
     * 使用新闻详情页传入的图片初始化图集
     * @param currentPosition
     */
    private void initViewPageNewDetail(int currentPosition) {
        // Same pager setup as initViewPage, but fed from the detail page's images before any
        // gallery response exists; titles come through getGalleryTitle.
        imageFragmentPagerAdapter = new ImageFragmentPagerAdapter();
        imageViewpager.setAdapter(imageFragmentPagerAdapter);
        // 关键点，不然无法缓存图片
        if (null != detailImgBeanArray && detailImgBeanArray.size() > 0) {
            // detailImgBeanArray has the same size as imagearrayEntity, because initData adds one
            // entry per detail image.
            imageViewpager.setOffscreenPageLimit(detailImgBeanArray.size());
        }
        imageViewpager.addOnPageChangeListener(this);
        imageViewpager.setCurrentItem(currentPosition);// 设置默认显示页
        // 让scroll在顶部
        textImageScrollview.scrollTo(1, 1);

        // The list must contain currentPosition, or get throws. An empty list skips the captions,
        // but tvPageHeaderSingle is still set.
        if (imagearrayEntity != null && imagearrayEntity.size() > 0) {

            ImageViewDetailResponse.ImagesEntity imagesEntity = imagearrayEntity.get(currentPosition);
            tvImgDetailContent.setText(imagesEntity.getSummary());
            if(imagesEntity.imageType == 1 && StringUtils.isNotNull(imagesEntity.advTitle)){
                tvImgDetailTitleAd.setVisibility(View.VISIBLE);
                tvImgDetailTitle.setText(imagesEntity.advTitle);
            }else{
                tvImgDetailTitle.setText(getGalleryTitle());
                tvImgDetailTitleAd.setVisibility(View.GONE);
            }
            tvPageHeade.setText((newDetailImgCurrentPosition + 1) + "/"
                    + imagearrayEntity.size());
        }
        // Position 0 shows "1/".
        tvPageHeaderSingle.setText((newDetailImgCurrentPosition + 1) + "/");

        moveTimes = 0;

    }

    /**
     * Opens the link and ad detail screen, passing this article's ids, title, abstract, counts,
     * comment setting and the current imageUrl as its left image.
     */
    public void setDateLinkAd() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("column_id", columnID);
        bundle.putString("news_title", newsTitle);
        bundle.putString("news_abstract", newsAbstract);
        bundle.putInt("countComment", countComment);
        bundle.putString("columnFullName", columnFullName);
        bundle.putInt("news_id", newsID);
        bundle.putString("newsLink", contentUrl);
        bundle.putInt("countPraise", countPraise);
        bundle.putString("leftImageUrl", imageUrl);
        bundle.putInt("discussClosed", discussClosed);
        intent.putExtras(bundle);
        intent.setClass(mContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
        mContext.startActivity(intent);
    }

    public void setProgressVisible(int visible){
        contentInitProgressbar.setVisibility(visible);
    }

    /**
     * Prefers the server title once a gallery response exists; until then it uses the detail
     * page's title from the sticky event, which is null if neither has arrived.
     */
    private String getGalleryTitle() {
        return imageViewDetailResponse != null ? imageViewDetailResponse.getTitle() : newDetailTitle;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * imageFragmentPageadapter
     */
    private class ImageFragmentPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Uses the activity's support FragmentManager, so the page fragments belong to this
         * activity; FragmentStatePagerAdapter saves the state of pages that leave the offscreen
         * range and destroys them.
         */
        public ImageFragmentPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            // Reads the list live, so entries appended to imagearrayEntity change the count the
            // pager sees at its next data check.
            return imagearrayEntity.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a fresh ImageViewerFragment with its entry in the "imgEntity"
            // argument; the cast requires ImagesEntity to be Serializable.
            ImageViewerFragment imageViewerFragment = new ImageViewerFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("imgEntity", (Serializable) imagearrayEntity.get(position));
            imageViewerFragment.setArguments(bundle);
            return imageViewerFragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE for any attached fragment makes the pager drop and recreate it on a
            // data change; fragments that are not added fall back to PagerAdapter's default,
            // POSITION_UNCHANGED.
            if (((Fragment) object).isAdded()) {
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

    }

    /**
     * Results of the collect calls that onClick sends with this as callback arrive here and are
     * ignored, because the buttons already show the local change.
     */
    @Override
    public void onSuccess(Object result) {

    }

    @Override
    public void onFail(Object result) {

    }


    @Override
    public void onPageScrollStateChanged(int state) {
        // 滑动状态改变
        Loger.e("onPageScrollStateChanged", state + " :  : ");

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Each scroll callback while position is the last index adds to moveTimes. With 5 entries
        // that index is 4, and the third such callback opens comments in read mode, unless
        // discussClosed is 1, and resets the counter to 0.
        Loger.e("onPageScrolled", position + " : " + positionOffset + " : " + positionOffsetPixels);
        if (imagearrayEntity != null) {
            if (position == imagearrayEntity.size() - 1) {
                moveTimes++;
                // 直接跳转到评论列表
                if (moveTimes >= 3 && discussClosed != 1) {
                    Intent commentIntent = new Intent(mContext, CommentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isInput", false);
                    bundle.putInt("newsid", newsID);
                    bundle.putString("topic", newsTitle);
                    bundle.putInt("sourceType", 1);
                    bundle.putInt("articleType", 1);
                    commentIntent.putExtras(bundle);
                    startActivity(commentIntent);
                    moveTimes = 0;
                }
            }
        }
    }

    /**
     * 分享事件，根据分享信息初始化
     */
    public void shareShow() {
        // An empty abstract is replaced by a default built from the share resources and the app
        // name; the field itself is overwritten, so later shares reuse that text.
        if (newsAbstract == null || newsAbstract.toString().equals("")) {
            newsAbstract = getResources().getString(R.string.share_left_text) + getResources().getString(com.wang.avi.R.string.app_name) + getResources().getString(R.string.share_right_text);
        }
        // The link is the application's webUrl followed by /news.html?aid= and the id, for example
        // aid=123 for newsID 123.
        String shareUrl = ReaderApplication.getInstace().webUrl + "/news.html?aid=" + newsID;
        Log.e("123", "contentUrl------------------------------" + shareUrl);

        ShareInfoBean infoBean = new ShareInfoBean();
        // The title comes from the gallery response, or the detail page's title before it loads;
        // the image from the page currently shown.
        infoBean.articleTitle = getGalleryTitle();
        infoBean.articleDesc = newsAbstract;
        infoBean.imageUrl = imageUrl;
        infoBean.url = shareUrl;
        infoBean.articleID = "" + newsID;

        UmengShareUtils.getInstance().shareTo(this, infoBean);
    }

    /**
     * Keeps the header, captions and imageUrl in step with the visible page. position indexes
     * imagearrayEntity, so an ad entry shows the ad label, and scrollTo moves the caption scroll
     * view back near its top for the new text.
     */
    @Override
    public void onPageSelected(int position) {
        // 1/4 更新标题 新闻内容 标题
        tvPageHeade.setText((position + 1) + "/" + imagearrayEntity.size());
        tvPageHeaderSingle.setText(position + 1 + "/");
        ImageViewDetailResponse.ImagesEntity imagesEntity = imagearrayEntity.get(position);
        tvImgDetailContent.setText(imagesEntity.getSummary());
        if(imagesEntity.imageType == 1 && StringUtils.isNotNull(imagesEntity.advTitle)){
            tvImgDetailTitleAd.setVisibility(View.VISIBLE);
            tvImgDetailTitle.setText(imagesEntity.advTitle);
        }else{
            tvImgDetailTitle.setText(getGalleryTitle());
            tvImgDetailTitleAd.setVisibility(View.GONE);
        }
        imageUrl = imagearrayEntity.get(position).getImageUrl();
        textImageScrollview.scrollTo(1, 1);
    }

    // 设置底部文字介绍字幕显示
    public void setButtonBarInvisible() {
        // All four animations are rebuilt on every toggle. Clearing the old ones first stops a
        // slide left running from the previous toggle from carrying on.
        initColumnsPopAnims();
        tvPageHeade.clearAnimation();// 清空动画
        contentBotom.clearAnimation();
        layoutDetailDownloadImage.clearAnimation();
        textImageScrollview.clearAnimation();
        // The flag flips on each call. When true, the caption, page header and bottom bar are
        // hidden and the download bar is shown; when false, this is reversed. The overlay back and
        // share icons are set visible in both states.
        if (isButtonBarVisible) {// 控制主题内容是否可见
            // 隐藏底部工具栏
            tvPageHeade.setVisibility(View.GONE);
            img_back_view.setVisibility(View.VISIBLE);
            img_image_view_share.setVisibility(View.VISIBLE);
            textImageScrollview.setVisibility(View.INVISIBLE);
            contentBotom.setVisibility(View.GONE);
            llDetailBottom.setVisibility(View.GONE);
            layoutDetailDownloadImage.setVisibility(View.VISIBLE);
            isButtonBarVisible = false;
            // 实现动画效果
            contentBotom.setAnimation(animHide);
            layoutDetailDownloadImage.setAnimation(animShow);
            textImageScrollview.setAnimation(animHide);
            tvPageHeade.setAnimation(animTopHide);
        } else {
            // 显示底部工具栏
            tvPageHeade.setVisibility(View.VISIBLE);
            img_back_view.setVisibility(View.VISIBLE);
            img_image_view_share.setVisibility(View.VISIBLE);
            textImageScrollview.setVisibility(View.VISIBLE);
            contentBotom.setVisibility(View.VISIBLE);
            llDetailBottom.setVisibility(View.VISIBLE);
            layoutDetailDownloadImage.setVisibility(View.GONE);
            isButtonBarVisible = true;
            // 实现动画效果
            contentBotom.setAnimation(animShow);
            layoutDetailDownloadImage.setAnimation(animHide);
            textImageScrollview.setAnimation(animShow);
            tvPageHeade.setAnimation(animTopShow);
        }
    }

    /**
     * 设置是否点赞以及数量
     */
    private void setIsPriseAndPriseNum() {
        // A locally stored praise adds one to the displayed count, so 12 from the extras shows 13.
        isPrised = PriseProviderManager.getInstance().selectOneNews("" + newsID);// 查询这个新闻是否被赞过
        showPriseBtn(isPrised);//设置点赞按钮
        if (isPrised) {
            tvDetailPraiseNum.setText((countPraise + 1) + "");// 如果该新闻点过赞
        } else {
            tvDetailPraiseNum.setText(countPraise + "");// 原始点赞数
        }
    }

    /**
     * 是否收藏-设置收藏标示
     */
    private void setIsCollect() {
        // Collect state comes only from the local store keyed by newsID; no server call is made
        // here.
        boolean isCollect = CollectProviderManager.getInstance().selectOneNews("" + newsID);
        showCollectBtn(isCollect);
    }

    /**
     * 是否点赞
     *
     * @param isShow
     */
    public void showPriseBtn(boolean isShow) {
        // Exactly one button of the pair is visible: when praised, the cancel button shows;
        // otherwise the praise button shows.
        imgDetailPraise.setVisibility(isShow ? View.GONE : View.VISIBLE);
        imgDetailPraiseCancle.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 是否收藏
     *
     * @param isShow
     */
    public void showCollectBtn(boolean isShow) {
        imgBtnDetailCollect.setVisibility(isShow ? View.GONE : View.VISIBLE);
        imgBtnDetailCollectCancle.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 处理点赞问题-请求数据成功之后，赞数+1
     */
    private void dealPrise() {
        // Sends event type "2" only when not yet praised. Both success and failure save the praise
        // locally and show the success toast, so the buttons switch even when the request fails.
        if (!isPrised) {
            BaseService.getInstance().simplePostRequestNoHead(getPriseUrl(), getPriseMap("" + newsID,"2"), new CallBackListener<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String result) {
                    Loger.i("AAA", "prise-onSuccess:" + result);
                    isPrised = PriseProviderManager.getInstance().saveNews("" + newsID);// 存储点赞新闻的信息
                    showPriseBtn(isPrised);// 显示点赞按钮
                    ToastUtils.showShort(mContext, getResources().getString(R.string.prise_sucess));

                    // A JSON body with countPraise sets the displayed count from the server. An
                    // empty body, or a body that is not JSON or lacks the key, falls back to the
                    // field plus one, e.g. 12 becomes 13. The local countPraise in the try shadows
                    // the field, so the field keeps its old value after a server count.
                    if (result != null && !result.equals("")) {
                        try {
                            int countPraise = (new JSONObject(result)).getInt("countPraise");
                            tvDetailPraiseNum.setText("" + (countPraise));
                        } catch (JSONException e) {
                            tvDetailPraiseNum.setText("" + (++countPraise));
                        }
                    } else {
                        tvDetailPraiseNum.setText("" + (++countPraise));
                    }

                }

                @Override
                public void onFail(String result) {
                    Loger.i(TAG_LOG, TAG_LOG + "-dealPrise-onFail:" + result);
                    isPrised = PriseProviderManager.getInstance().saveNews("" + newsID);// 存储点赞新闻的信息
                    showPriseBtn(isPrised);// 显示点赞按钮
                    ToastUtils.showShort(mContext, getResources().getString(R.string.prise_sucess));
                    tvDetailPraiseNum.setText("" + (++countPraise));
                }
            });
        } else {
            ToastUtils.showShort(mContext, getResources().getString(R.string.had_prise));
        }
    }

    /**
     * 收藏处理：收藏或取消收藏
     *
     * @param isCollect
     */
    public void dealCollect(boolean isCollect) {

        // Collecting reads the title and file id from imageViewDetailResponse. When no page has
        // set imageUrl yet, it falls back to the first gallery image, and the save result drives
        // both the buttons and the toast.
        if (isCollect) {

            if (imageUrl == null || imageUrl.length() <= 0) {
                if (imageViewDetailResponse != null && imageViewDetailResponse.getImages() != null && imageViewDetailResponse.getImages().size() > 0) {
                    if (imageViewDetailResponse.getImages() != null && imageViewDetailResponse.getImages().size() > 0) {
                        imageUrl = imageViewDetailResponse.getImages().get(0).getImageUrl();
                    }
                }

            }

            boolean isSuccess = CollectProviderManager.getInstance().saveNews(imageViewDetailResponse.getTitle(), imageUrl, imageViewDetailResponse.getFileID() + "", "1", "");// 收藏时存储
            showCollectBtn(isSuccess);
            ToastUtils.showShort(mContext, isSuccess ? getResources().getString(R.string.base_save_success) : getResources().getString(R.string.base_save_fail));

            //收藏埋点
            DataAnalysisService.getInstance().ArticalCollectedEvent(columnFullName,newsID +"");

        } else {
            // showCollectBtn(!isSuccess) brings back the collect button only if the delete
            // succeeded; the cancel toast is shown either way.
            boolean isSuccess = CollectProviderManager.getInstance().deleteNews("" + newsID);
            showCollectBtn(!isSuccess);
            ToastUtils.showShort(mContext, getResources().getString(R.string.base_save_cancle));
        }
    }

    /**
     * 保存远程图片For图集新闻
     */

    private void downloadImage() {
        // A null or empty imageUrl does nothing and shows no toast. Otherwise the file takes the
        // last path segment as its name, so ".../a/pic.jpg" is saved as "pic.jpg".
        Loger.i(TAG_LOG, TAG_LOG + "-downloadImage-imageUrl:" + imageUrl);
        if (null != imageUrl && !imageUrl.equals("")) {
            final String name;
            ToastUtils.showShort(mContext, getResources().getString(R.string.setting_down));
            final String[] strs = imageUrl.split("/");
            name = strs[strs.length - 1];
            BaseService.getInstance().downloadImagesFile(imageUrl, name, new CallBackListener<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(final String result) {
                    Loger.i(TAG_LOG, TAG_LOG + "-downloadImage-result:" + result);
                    //非主线程不允许更新UI，要在runOnUiThread{}包起来
                    if (null != result && !result.equals("")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //通知系统更新图库中图片
                                MediaLibraryUtils.updateMediaLibrary(mContext, result);
                                ToastUtils.showShort(mContext, getResources().getString(R.string.setting_down_success));
                            }
                        });
                    }

                }

                @Override
                public void onFail(String result) {
                    //非主线程不允许更新UI，要在runOnUiThread{}包起来
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort(mContext, getResources().getString(R.string.down_fail_2));
                        }
                    });
                }
            });
        }
    }

    /**
     * Undoes the EventBus registration from initView, cancels callUpPrise if it was set, records
     * the leave-gallery analytics event and detaches the presenter from this view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (callUpPrise != null) {
            callUpPrise.cancel();
            callUpPrise = null;
        }
        commitDataBackAnalysis(columnFullName, newsID +"");//离开图集埋点
        if (imageViewPresneterIml != null){
            imageViewPresneterIml.detachView();
        }
    }

    /**
     * The same endpoint serves both the praise event in dealPrise and the read event in
     * markReadStatus.
     */
    private String getPriseUrl(){
        String url = "http://203.0.113.10/api/event";
        return url;
    }

    /**
     * Builds the form fields for that endpoint: the post_sid string resource, the article id, type
     * "0" and the caller's eventType. The map is raw-typed, so nothing checks the value types.
     */
    private static HashMap getPriseMap(String newsId,String eventType) {
        HashMap priseMap = new HashMap<>();
        priseMap.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        priseMap.put("id", newsId);
        priseMap.put("type","0");
        priseMap.put("eventType",eventType);
        return priseMap;
    }

    /**
     * 设置底部字幕隐藏动画
     */
    private void initColumnsPopAnims() {
        // All four are vertical slides lasting 300 ms, measured in the view's own height. The top
        // pair moves between -1 (one height above) and 0, the bottom pair between 0 and +1 (one
        // height below); the show variants end at 0, and the hide variants start from 0.
        animTopShow = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animTopShow.setDuration(300);

        animTopHide = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        animTopHide.setDuration(300);

        animShow = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animShow.setDuration(300);
        animHide = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        animHide.setDuration(300);
    }
}
