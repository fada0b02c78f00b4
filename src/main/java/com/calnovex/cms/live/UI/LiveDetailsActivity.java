/*
 * Shows one live event in one of two modes chosen by intent extras: a forecast page (cover image,
 * start time, reservation toggle) or a player page built on AliyunVodPlayerView with a
 * bullet-comment overlay. onCreate reads the extras and the stored reservations, builds the views
 * for its mode, then the shared tabs, ViewPager, comment box and like button, and only then asks
 * LivePresent for the topic. The loadData callback picks the stream URL and fills the UI on the UI
 * thread. Comments and likes go through LivePresent, and its callbacks also hop to the UI thread.
 * Reservations persist as a comma-separated id string in SharedPreferences.
 */
package com.calnovex.cms.live.UI;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.constants.PlayParameter;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.view.control.ControlView;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.grrb.news.R;
import com.kd.easybarrage.Barrage;
import com.kd.easybarrage.BarrageView;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.live.adapter.LiveDetailsAdapter;
import com.calnovex.cms.live.bean.ChatRoomMessagebean;
import com.calnovex.cms.live.bean.ClickCountBean;
import com.calnovex.cms.live.bean.ClickZanReturnBean;
import com.calnovex.cms.live.bean.CommentBean;
import com.calnovex.cms.live.bean.LiveTopicBean;
import com.calnovex.cms.live.present.LivePresent;
import com.calnovex.cms.live.utils.SharedPreferencesUtil;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.sharesdk.ShareInfoBean;
import com.calnovex.cms.sharesdk.UmengShareUtils;
import com.calnovex.cms.util.DateUtils;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/***
 * 直播详情: 预告页或播放页(直播/回放)
 */
public class LiveDetailsActivity extends AppCompatActivity implements LivePresent.LoadListener<LiveTopicBean>, IAliyunVodPlayer.OnPreparedListener, IAliyunVodPlayer.OnFirstFrameStartListener, IAliyunVodPlayer.OnErrorListener, IAliyunVodPlayer.OnCompletionListener, IAliyunVodPlayer.OnSeekCompleteListener, IAliyunVodPlayer.OnStoppedListener, IAliyunVodPlayer.OnChangeQualityListener, AliyunVodPlayerView.OnOrientationChangeListener, View.OnClickListener, LivePresent.CommentRuturnListener, LivePresent.ClickZanReturnListener, ControlView.OnShowMoreClickListener, ControlView.OnDanMuClickListener {
    private AliyunVodPlayerView mAliyunVodPlayerView;
    private LivePresent livePresent;
    private TabLayout mTabLayout;
    private ImageView mSortImage;
    private ImageView mBack;
    private ViewPager mViewpager;
    private LinearLayout mLine;
    private EditText mEditComment;
    private HeartLayout mHeartLayout;
    private ImageView mClickZan;
    private TextView mZanCount;
    private Button mButtonSend;
    private String[] stringArray;
    /**
     * Tab titles, in the order of the live_fragment_info entries; tabIDlist holds the matching
     * second field of each entry.
     */
    private ArrayList<String> tablist;
    private ArrayList<String> tabIDlist;
    /**
     * Page order is room, chat, summary. changeComment reads index 1 as the chat page and onStart
     * selects position 2 as the summary page.
     */
    private ArrayList<Fragment> fragments;
    private LiveDetailsAdapter liveDetailsAdapter;
    /**
     * Only matters in loadData: when true and the topic is in progress, the RTMP address is played
     * instead of the replay.
     */
    private boolean isLive;
    private static final int ID = 0x0E;
    private int liveID;
    private LiveRoomFragment liveRoomFragment;
    private ChatRoomFragment chatRoomFragment;
    /**
     * Stays null until loadData picks the RTMP or the m3u8 replay address.
     */
    private String URL;
    private LiveSummaryFragment liveSummaryFragment;
    private String title;
    /**
     * Set once from the "forecast_page" extra. When true, the player and bullet-comment views are
     * never looked up and stay null.
     */
    public boolean isForeCastPage;
    /**
     * 弹幕
     */
    private BarrageView mDanMuView;


    /**
     * 预告
     */
    private ImageView mContentImageView;
    private RelativeLayout mForecastContent;
    private TextView mTimeText;
    private TextView mYuyueText;
    /**
     * Mirrors whether liveID is in the stored reservation list. It is flipped on each tap of the
     * reservation button.
     */
    private boolean isYuyue = false;
    private ImageView mZhezhao;
    /**
     * Static, so the sort direction is shared by every instance of this activity and kept after it
     * is destroyed. It starts false.
     */
    public static Boolean SORT_BOOBEAN = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isLive = getIntent().getBooleanExtra("is_live", false);
        liveID = getIntent().getIntExtra("LIVE_ID", 0);
        isForeCastPage = getIntent().getBooleanExtra("forecast_page", false);
        setContentView(R.layout.activity_livedetails);
        SharedPreferencesUtil.newInstance(this, "live_yuyue_file_name");
        String yuyueString = SharedPreferencesUtil.getString("live_yuyue_key", "");
        // Both sides are wrapped in commas so only whole entries match. For stored "12,5" and
        // liveID 1, ",12,5," does not contain ",1,", so a 1 inside 12 is not a hit.
        if (("," + yuyueString + ",").contains("," + liveID + ",")) {
            isYuyue = true;
        } else {
            isYuyue = false;
        }
        // Only one of the two mode-specific setups runs, which is why the lifecycle and key
        // methods null-check mAliyunVodPlayerView.
        if (isForeCastPage) {//预告界面
            initForeCastView();
        } else {
            initLiveView();
        }
        // The shared views and fragments must exist before initNet sends the request, because
        // loadData writes to mZanCount and liveSummaryFragment.
        initPublickView();
        initNet();
        initViewData();
    }

    private void initForeCastView() {
        // Reads the forecast views and sets the reservation button's text and background from
        // isYuyue. It then shows the cover, the forecast block and the overlay image.
        mZhezhao = findViewById(R.id.iv_zhezhao);
        mContentImageView = findViewById(R.id.content_imageview);
        mForecastContent = findViewById(R.id.forecast_relative);
        mTimeText = findViewById(R.id.tv_time);
        mYuyueText = findViewById(R.id.tv_yuyue);
        if (isYuyue) {
            mYuyueText.setText(getResources().getString(R.string.isyuyue));
            mYuyueText.setBackgroundResource(R.drawable.bg_yuyue_1);
        } else {
            mYuyueText.setText(getResources().getString(R.string.yuyue));
            mYuyueText.setBackgroundResource(R.drawable.bg_yuyue);
        }
        mYuyueText.setOnClickListener(this);
        mContentImageView.setVisibility(View.VISIBLE);
        mForecastContent.setVisibility(View.VISIBLE);
        mZhezhao.setVisibility(View.VISIBLE);
    }

    //播放器初始化
    private void initLiveView() {
        mAliyunVodPlayerView = findViewById(R.id.aliplayerview);
        mDanMuView = findViewById(R.id.bv_danmu);
        initAliyunPlayerView();
    }


    private void initPublickView() {
        mBack = findViewById(R.id.iv_back);
        mBack.setVisibility(View.VISIBLE);
        mBack.setOnClickListener(this);
        mTabLayout = findViewById(R.id.tab_view);
        mSortImage = findViewById(R.id.sort_image);
        mViewpager = findViewById(R.id.viewpager);

        mLine = findViewById(R.id.line);
        mEditComment = findViewById(R.id.edit_comment);
        mButtonSend = findViewById(R.id.button_send);
        mHeartLayout = findViewById(R.id.click_heartLayout);
        mClickZan = findViewById(R.id.click_zan);
        mZanCount = findViewById(R.id.tv_count);
        mZanCount.setText(String.valueOf(0));
        stringArray = getResources().getStringArray(R.array.live_fragment_info);
        tablist = new ArrayList<>();
        tabIDlist = new ArrayList<>();
        // Each resource entry must hold a comma, as "name,id". An entry without one makes split[1]
        // throw ArrayIndexOutOfBoundsException.
        for (String titleInfo : stringArray) {
            String[] split = titleInfo.split(",");
            String titleName = split[0];
            String titleID = split[1];
            tablist.add(titleName);
            tabIDlist.add(titleID);
        }
        for (int i = 0; i < tablist.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(tablist.get(i)));
        }

        fragments = new ArrayList<>();
        // With liveID 0 no pages are created, and the adapter gets an empty list.
        if (liveID != 0) {
            liveRoomFragment = LiveRoomFragment.newInstance(liveID);
            chatRoomFragment = ChatRoomFragment.newInstance(liveID);
            liveSummaryFragment = LiveSummaryFragment.newInstance();
            fragments.add(liveRoomFragment);
            fragments.add(chatRoomFragment);
            fragments.add(liveSummaryFragment);

        }
        liveDetailsAdapter = new LiveDetailsAdapter(getSupportFragmentManager(), tablist, fragments);

        // Keeps the send button visible only while the box holds text. Deleting the last character
        // hides it again.
        mEditComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    mButtonSend.setVisibility(View.INVISIBLE);
                } else {
                    mButtonSend.setVisibility(View.VISIBLE);

                }
            }
        });

    }

    private void initNet() {
        // The presenter reports back to this activity as its LoadListener: the topic arrives in
        // loadData, a failure in loadError.
        livePresent = new LivePresent(this);
        livePresent.getLiveTopic(liveID);
    }

    private void initViewData() {
        mSortImage.setOnClickListener(this);
        mButtonSend.setOnClickListener(this);
        mClickZan.setOnClickListener(this);
        // Binds the pager and the tab strip so that choosing a tab and swiping a page keep each
        // other in step.
        mViewpager.setAdapter(liveDetailsAdapter);
        /******viewpager联动**/
        mTabLayout.setupWithViewPager(mViewpager);
        mTabLayout.setTabsFromPagerAdapter(liveDetailsAdapter);

    }


    @Override
    public void loadMore(LiveTopicBean livebean) {

    }

    /**
     * Picks the source first. Only a live entry whose status is 1 uses getRtmpUrl; every other
     * case, including any non-1 status of a live entry, uses the m3u8 replay. The view work is
     * posted with runOnUiThread.
     */
    @Override
    public void loadData(LiveTopicBean livebean) {
        String imageUrl = livebean.getImageUrl();
        int liveStatus = livebean.getLiveStatus();
        title = livebean.getTitle();
        String description = livebean.getDescription();
        if (isLive) {
            if (liveStatus == 1) {//进行中
                URL = livebean.getRtmpUrl();
            } else {
                URL = livebean.getM3u8ReplayUrl();
            }
        } else {
            URL = livebean.getM3u8ReplayUrl();
        }
        runOnUiThread(()->{
            if (!isForeCastPage) {
                // A player page without a player view returns here, which also skips the summary
                // text and the praise count below.
                if (mAliyunVodPlayerView == null) {
                    return;
                }
                // 如果URL为null,则无视频加载
                if (TextUtils.isEmpty(URL)) {
                    mAliyunVodPlayerView.setVisibility(View.INVISIBLE);
                    mBack.setVisibility(View.VISIBLE);
                    ToastUtils.showShort(this, "地址为null,服务器错误");
                } else {
                    // The back button is hidden while the player view is shown. Auto-play is off,
                    // so the source is only loaded and its cover image is set.
                    mBack.setVisibility(View.GONE);
                    mAliyunVodPlayerView.setVisibility(View.VISIBLE);
                    AliyunLocalSource.AliyunLocalSourceBuilder asb = new AliyunLocalSource.AliyunLocalSourceBuilder();
                    asb.setSource(URL);//设置URL
                    AliyunLocalSource mLocalSource = asb.build();
                    if (mAliyunVodPlayerView != null) {
                        mAliyunVodPlayerView.setLocalSource(mLocalSource);
                        mAliyunVodPlayerView.setCoverUri(imageUrl);
                    }
                }
            } else {
                //预告
                String s = DateUtils.IsTime(livebean.getBeginTime());
                mTimeText.setText(s);
                Glide.with(this).load(imageUrl).placeholder(R.drawable.image_bg_livefragment_placehold).into(mContentImageView);
            }
            // Runs in both modes. The server praise count replaces the 0 set at start-up.
            liveSummaryFragment.setContent(title, description);
            mZanCount.setText(String.valueOf(livebean.getPraiseCount()));
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // 如果是预告页面接着跳转到概述页面
        if (isForeCastPage) {
            mTabLayout.getTabAt(2).select();
            mViewpager.setCurrentItem(2);
        }
    }

    @Override
    public void loadError(String messge) {
        // Errors from the topic request arrive here and are shown as a toast on the UI thread.
        runOnUiThread(() -> ToastUtils.showShort(this, messge));
    }

    /**
     * 初始化
     */
    private void initAliyunPlayerView() {
        // Called from onCreate before initNet, so URL is still unset here and PlayParameter gets
        // that value. The real source is handed over later in loadData through setLocalSource.
        mAliyunVodPlayerView.setKeepScreenOn(true);
        PlayParameter.PLAY_PARAM_URL = URL;
        String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save_cache";
        mAliyunVodPlayerView.setPlayingCache(false, sdDir, 60 * 60, 300L);
        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Blue);
        mAliyunVodPlayerView.setCirclePlay(false);
        // Playback neither loops nor starts by itself. Every player event is routed to this
        // activity.
        mAliyunVodPlayerView.setAutoPlay(false);
        mAliyunVodPlayerView.setOnPreparedListener(this);
        mAliyunVodPlayerView.setOnFirstFrameStartListener(this);
        mAliyunVodPlayerView.setOnErrorListener(this);
        mAliyunVodPlayerView.setOnCompletionListener(this);
        mAliyunVodPlayerView.setOnSeekCompleteListener(this);
        mAliyunVodPlayerView.setOnStoppedListener(this);
        mAliyunVodPlayerView.setOnChangeQualityListener(this);
        mAliyunVodPlayerView.setOrientationChangeListener(this);
        mAliyunVodPlayerView.setOnShowMoreClickListener(this);
        mAliyunVodPlayerView.setOnDanMuClickListener(this);
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onFirstFrameStart() {
    }

    @Override
    public void onError(int i, int i1, String s) {
    }

    @Override
    public void onCompletion() {
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onStopped() {
    }

    @Override
    public void onChangeQualitySuccess(String s) {
    }

    @Override
    public void onChangeQualityFail(int i, String s) {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The lifecycle hooks below forward to the player only on player pages, where the view
        // exists. onRestart calls start directly when the activity comes back after being stopped.
        super.onResume();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onResume();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onStop();
        }
    }

    /**
     * 释放
     */
    @Override
    protected void onDestroy() {
        // The player view is released and the field set to null before super.onDestroy. Later
        // calls to onKeyDown or onConfigurationChanged then see null and skip the player.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        if (mDanMuView != null) {
            mDanMuView.destroy();
        }
        super.onDestroy();

    }

    /**
     * @param newConfig 横竖
     */

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Layout changes only when a player is on screen: not on the forecast page (null), and not
        // after an empty address (INVISIBLE).
        if (mAliyunVodPlayerView == null || mAliyunVodPlayerView.getVisibility() == View.INVISIBLE || mAliyunVodPlayerView.getVisibility() == View.GONE) {
            return;
        }

        updatePlayerViewMode();

    }

    /**
     * 切换横竖屏调用，所有用来设置横竖屏不同的UI都可以放在这
     */
    private void updatePlayerViewMode() {
        // Portrait brings back the comment bar and heart layout, clears fullscreen and sizes the
        // player to 16:9 of the screen width. At a width of 1080 px the height is (int) 607.5 =
        // 607. Landscape hides both bars and stretches the player over the whole window.
        if (mAliyunVodPlayerView != null) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                mLine.setVisibility(View.VISIBLE);
                mHeartLayout.setVisibility(View.VISIBLE);
                //   点赞界面
                //    显示状态栏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mAliyunVodPlayerView.setSystemUiVisibility(View.VISIBLE);
                FrameLayout.LayoutParams aliVcVideoViewLayoutParams = (FrameLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                //这个值应该按照播放的宽高比值来定义，现在写死会导致，在后台初始化播放源之后，显示不正确。
                aliVcVideoViewLayoutParams.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
                aliVcVideoViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mHeartLayout.setVisibility(View.GONE);
                mLine.setVisibility(View.GONE);
                // On the devices matched by isStrangePhone, landscape still resizes the player but
                // leaves the fullscreen window flag and the immersive system UI flags unset.
                if (!isStrangePhone()) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
                FrameLayout.LayoutParams aliVcVideoViewLayoutParams = (FrameLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                //这个值应该按照播放的宽高比值来定义，现在写死会导致，在后台初始化播放源之后，显示不正确。
                aliVcVideoViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                aliVcVideoViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
    }

    @Override
    public void orientationChange(boolean from, AliyunScreenMode currentMode) {


    }

    protected boolean isStrangePhone() {
        // Compares Build.DEVICE, ignoring case, against a fixed list. For two entries
        // Build.MANUFACTURER must match as well. The result is logged on each call.
        boolean strangePhone = "mx5".equalsIgnoreCase(Build.DEVICE)
                || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(Build.DEVICE)
                || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
                || "hermes".equalsIgnoreCase(Build.DEVICE)
                || ("V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER))
                || ("m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER));
        VcPlayerLog.e("lfj1115 ", " Build.Device = " + Build.DEVICE + " , isStrange = " + strangePhone);
        return strangePhone;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id. The reservation id is only wired up on forecast pages; the
        // player-only controls report through the ControlView listeners instead.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.sort_image:
                // The icon is chosen from the old value before it is flipped. Starting from false,
                // the reversed icon is shown, the flag becomes true and sort(true) is called.
                if (SORT_BOOBEAN) {
                    mSortImage.setImageResource(R.drawable.icon_zhengxu);
                } else {
                    mSortImage.setImageResource(R.drawable.icon_daoxu);
                }
                SORT_BOOBEAN = !SORT_BOOBEAN;
                liveRoomFragment.sort(SORT_BOOBEAN);

                break;
            case R.id.button_send:
                //1.检测用户是否登录成功
                Account accountInfo = getAccountInfo();
                if (accountInfo == null) {
                    Intent intent = new Intent(this, NewLoginActivity.class);
                    startActivity(intent);
                    return;
                }
                //2.提交Commit
                String comment = mEditComment.getText().toString();
                if (TextUtils.isEmpty(comment)) {
                    Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                } else {
                    // The account is read again from the cache for each field. The box is cleared
                    // and the keyboard hidden right after the post is sent, without waiting for
                    // the server reply.
                    CommentBean commentBean = new CommentBean();
                    commentBean.setContent(comment);
                    commentBean.setLiveID(liveID);
                    commentBean.setUserID(getAccountInfo().getUid());
                    commentBean.setUserImg(getAccountInfo().getFaceUrl());
                    commentBean.setUserName(getAccountInfo().getNickName());
                    livePresent.postLiveCommentData(commentBean, this);
                    mEditComment.getText().clear();
                    hideSoftInputWindow();
                }
                break;
            case R.id.click_zan:
                // The heart animation plays at once, while the shown count only changes when
                // clickZanSuccess brings the server total.
                mHeartLayout.addFavor();
                ClickCountBean clickCountBean = new ClickCountBean();
                clickCountBean.setCount(1);
                clickCountBean.setEventType(1);
                clickCountBean.setId(liveID);
                //点赞
                livePresent.takeParkInOrClickZan(clickCountBean, this);
                Log.e("123", "点赞======liveid=" + liveID);
                break;
            case R.id.tv_yuyue:
                // The button text and background change first, then the stored list is updated.
                // isYuyue is flipped last, so the branch above reads the state from before the
                // tap.
                if (isYuyue) {//已经预约
                    mYuyueText.setBackgroundResource(R.drawable.bg_yuyue);
                    mYuyueText.setText(getResources().getString(R.string.yuyue));
                    cancleYuyue(liveID);
                } else { //未预约
                    mYuyueText.setBackgroundResource(R.drawable.bg_yuyue_1);
                    mYuyueText.setText(getResources().getString(R.string.isyuyue));
                    clickYuyue(liveID);
                }
                isYuyue = (isYuyue) ? false : true;
                break;
        }
    }

    @Override
    public void changeComment(CommentBean commentBean, int noAudit) {
        runOnUiThread(()->{
            if (noAudit == 1) {//是否需要审核,1不要
                ChatRoomFragment chatRoomFragment = (ChatRoomFragment) fragments.get(1);
                chatRoomFragment.updateAdapter(commentBean);
                mTabLayout.getTabAt(1).select();
                //设置当前显示哪个界面
                mViewpager.setCurrentItem(1);
            } else {
                ToastUtils.showShort(this, getResources().getString(R.string.commit_success));
            }
        });
    }

    @Override
    public void postCommmentFail(String msg) {
        runOnUiThread(()->ToastUtils.showShort(this, msg));
    }

    public void hideSoftInputWindow() {
        // Hides the keyboard using the window token of the view that currently has focus.
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        assert im != null;
        im.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 获取用户信息
     */
    public Account getAccountInfo() {
        // 返回数据
        Account account;
        // The login is read as a string under "login" in ACache. Null or whitespace-only means no
        // user and returns null; anything else is parsed by Account.objectFromData.
        ACache mCache = ACache.get(ReaderApplication.applicationContext);
        String account_str = mCache.getAsString("login");
        Loger.e("123",getLocalClassName()+"-getAccountInfo-" + account_str);
        if (account_str == null || account_str.trim().equals("")) {
            account = null;
        } else {
            account = Account.objectFromData(account_str);
        }
        return account;
    }

    public void initNotifycation() {
        // The notification's tap intent reopens this activity as the forecast page for the current
        // liveID. FLAG_CANCEL_CURRENT with request code 0 replaces any earlier pending intent from
        // here, and notify id 1 replaces the earlier notification.
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String title = "通知标题";
        String content = "您订阅的直播已经开始";
        //点击后打开预告界面
        Intent intent = new Intent(this, LiveDetailsActivity.class);
        intent.putExtra("is_live", false);
        intent.putExtra("forecast_page", true);            //true代表进入预告界面
        intent.putExtra("LIVE_ID", liveID);     //id
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pi = PendingIntent.getActivity(ReaderApplication.context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        Notification.Builder builder = new Notification
                .Builder(ReaderApplication.context)
                .setContentTitle(title)
                .setSmallIcon(R.drawable.icon)
                .setContentText(content)
                .setAutoCancel(true)
                .setTicker("订阅消息")
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)//声音 震动
                .setContentIntent(pi)
                .setPriority(Notification.PRIORITY_MAX)
                .setVibrate(new long[0]);
        // Public lock-screen visibility and the full-screen intent need API 21 or later, so older
        // systems get the plain notification.
        if (Build.VERSION.SDK_INT >= 21) {
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);
            builder.setFullScreenIntent(pi, false);
        }
        nm.notify(1, builder.build());
    }

    @Override
    public void clickZanSuccess(ClickZanReturnBean clickZanReturnBean) {
        // The server total overwrites the on-screen count, whatever the local taps showed.
        int praiseCount = clickZanReturnBean.getPraiseCount();
        runOnUiThread(()->mZanCount.setText(String.valueOf(praiseCount)));

    }

    @Override
    public void clickZanFail(String msg) {
        runOnUiThread(()->ToastUtils.showShort(this, msg));

    }


    /**
     * 点击三个点,分享
     */
    @Override
    public void showMore() {
        Log.e("123", "点击三个点了..........");
        //设置分享平台为空
        UmengShareUtils.getInstance().setPlatform(null);
        // The platform is reset before this check. Sharing needs liveID and the title, and the
        // title only exists after loadData, so taps before the topic loads do nothing.
        if (liveID == 0 || TextUtils.isEmpty(title)) {
            return;
        }
        String wap_url=ReaderApplication.getInstace().webUrl+"/live.html?id=";
        // The share link is the app's web base URL plus "/live.html?id=" plus the id, so id 42
        // ends in "/live.html?id=42".
        String shareUrl = wap_url + liveID;
        ShareInfoBean mShareInfoBean = new ShareInfoBean();
        mShareInfoBean.articleTitle = title;
        mShareInfoBean.url = shareUrl;
        mShareInfoBean.articleID = liveID + "";
        UmengShareUtils.getInstance().shareTo(this, mShareInfoBean);
    }

    /**
     * 是否开启弹幕
     */
    @Override
    public void openDanMu() {
        Log.e("123", "打开弹幕..........");
        // Opening shows the overlay and, if the chat page exists, asks it to feed items through
        // addDanMuItem. Closing only hides the view.
        openDanmuView();
    }

    @Override
    public void closeDanmu() {
        Log.e("123", "关闭弹幕..........");
        closeDanmuView();
    }

    /**
     * 当物理键盘按下时触发
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The player sees each key first. When it returns false the activity also returns false
        // and skips super.onKeyDown. Without a player the default handling runs.
        if (mAliyunVodPlayerView != null) {
            boolean handler = mAliyunVodPlayerView.onKeyDown(keyCode, event);
            if (!handler) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void addDanmu(List<ChatRoomMessagebean.ListBean> list) {
        // Each message's content becomes one Barrage on the overlay, in list order. An empty list
        // adds nothing.
        for (int i = 0; i < list.size(); i++) {
            Barrage barrage = new Barrage(list.get(i).getContent());
            mDanMuView.addBarrage(barrage);

        }

    }

    private void openDanmuView() {
        mDanMuView.setVisibility(View.VISIBLE);
        if (chatRoomFragment != null) {
            chatRoomFragment.addDanMuItem();
        }
    }

    private void closeDanmuView() {
        mDanMuView.setVisibility(View.GONE);
    }

    /**
     * Reads the stored list, drops the id if present and always writes the result back, even when
     * the id was missing.
     */
    public void cancleYuyue(int id) {
        SharedPreferencesUtil.newInstance(this, "live_yuyue_file_name");
        String yuyueString = SharedPreferencesUtil.getString("live_yuyue_key", "");
        // The id is removed as a whole entry with one comma. For "3,7,9": cancelling 3 removes "3," and leaves
        // "7,9"; cancelling 7 removes ",7" and leaves "3,9". An id that is the whole string leaves
        // "".
        if (("," + yuyueString + ",").contains("," + id + ",")) {
            String wrapped = ("," + yuyueString + ",").replace("," + id + ",", ",");
            yuyueString = wrapped.length() > 1 ? wrapped.substring(1, wrapped.length() - 1) : "";
        }
        SharedPreferencesUtil.newInstance(this, "live_yuyue_file_name");
        SharedPreferencesUtil.saveString("live_yuyue_key", yuyueString);

    }

    public void clickYuyue(int id) {
        //预约的直播id以逗号分隔保存,已包含当前id则不重复添加
        SharedPreferencesUtil.newInstance(this, "live_yuyue_file_name");
        String yuyueString = SharedPreferencesUtil.getString("live_yuyue_key", "");
        // Appends without duplicates. Empty storage plus 5 gives "5", then adding 7 gives "5,7",
        // and adding 5 again leaves "5,7" unchanged.
        if (TextUtils.isEmpty(yuyueString)) {
            yuyueString = yuyueString + id;
        } else {
            if (!("," + yuyueString + ",").contains("," + id + ",")) {
                yuyueString = yuyueString + "," + id;
            }
        }
        SharedPreferencesUtil.newInstance(this, "live_yuyue_file_name");
        SharedPreferencesUtil.saveString("live_yuyue_key", yuyueString);

    }


}
