/*
 * Builds the user-center side panel: a ListView with an inflated profile header and menu rows
 * built from string and icon resource arrays. initViewsAndEvents adds the header, wires its clicks
 * and registers with EventBus. It then fills the rows through initUserData, attaches the adapter
 * and sets a row click handler that routes each row by matching its name against string resources.
 * onResume and sticky EventBus events call getUserBaseInfo or refreshLoginInfo, which switch the
 * header between its logged-in and logged-out layouts and show the score. onDestroy undoes the
 * EventBus registration.
 */
package com.calnovex.cms.home.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.activity.BaoLiaoActivity;
import com.calnovex.cms.base.BaseFragment;
import com.calnovex.cms.base.PermissionActivity;
import com.calnovex.cms.common.JifenBehaviorService;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.digital.epaper.ui.EpapaerActivity;
import com.calnovex.cms.digital.utils.ViewUtil;
import com.calnovex.cms.home.ui.adapter.UserCenterAdapter;
import com.calnovex.cms.live.PushCodePageActvitiy;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.memberCenter.beans.AccountBaseInfo;
import com.calnovex.cms.memberCenter.ui.InvitationWebViewActivity;
import com.calnovex.cms.memberCenter.ui.MyMemberCenterActivity;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.memberCenter.ui.PersonalInfoActivity;
import com.calnovex.cms.memberCenter.ui.SettingActivity;
import com.calnovex.cms.search.ui.SearchNewsActivity;
import com.calnovex.cms.sharesdk.HeaderUrlUtils;
import com.calnovex.cms.subscription.mysubscribe.ui.SubmitSubscribePagerActivity;
import com.calnovex.cms.util.ToActivityUtils;
import com.calnovex.cms.widget.WaveView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 左侧导航栏：用户中心
 */
public class HomeUserCenterFragment extends BaseFragment {
    /**
     * Filled in by the generated view binder from user_center_mlv. Position 0 is the header added
     * in initViewsAndEvents, so list positions run one ahead of homeTabBeanArrayList indices.
     */
    @Bind(R.id.user_center_mlv)
    ListView myListView;

    /**
     * Created once in initViewsAndEvents over homeTabBeanArrayList, so it shows whatever that list
     * holds at the time.
     */
    UserCenterAdapter userCenterAdapter = null;


    /**
     * Every menu entry that found a matching icon, sorted by sort value, hidden ones included.
     */
    private ArrayList<HomeLeftBean> homeTabBeanArrayListTemp = new ArrayList<>();     //本地菜单

    /**
     * Only the entries from homeTabBeanArrayListTemp whose isShow is true, in the same order; the
     * adapter and the row click handler both index into this list.
     */
    private ArrayList<HomeLeftBean> homeTabBeanArrayList = new ArrayList<>();     //展示数据

    private LinearLayout headerLoginLay;          //登陆后显示的区域
    private TextView headerLoginTv;             //登陆按钮
    private TextView headerNameTv;              //用户名称
    private TextView headerNoJifenTv;
    private ImageView headerUrlIv;              //用户头像
    private ImageView headerJifenIv;            //登陆后积分按钮
    private TextView headerJifenTv;             //登陆后积分按钮显示的分数

    private LinearLayout headerNoLoginLay;        //未登录显示的界面

    private WaveView waveView;

    /**
     * Sent to MyInteractionActivity as the interaction extra, and only when it is not null.
     */
    private AccountBaseInfo.InteractionEntity interactionEntity;

    /**
     * Set to true in getUserBaseInfo before the score request; while it is true, later calls only
     * refresh the header layout and skip the score text and the request.
     */
    public boolean isGetingUserInfo = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_user_center;
    }

    /**
     * On API 21 and above, clears the translucent status and navigation flags, lays content out
     * behind the status bar and paints the bar with theme_color; on older versions it does
     * nothing.
     */
    private void initWindows() {
        if (Build.VERSION.SDK_INT >= 21) {   // 5.0及以上
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            getActivity().getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.theme_color));
        }
    }

    /**
     * These visibility callbacks take no action; the header is refreshed in onResume instead.
     */
    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * Order matters here: the header views are looked up before EventBus registration because
     * sticky events already posted are delivered on register and call getUserBaseInfo, which
     * writes to headerJifenTv. The header is added before setAdapter, since ListView before
     * Android 4.4 rejects headers added after an adapter is set.
     */
    @Override
    protected void initViewsAndEvents() {
        //--------------------------------View--------------------------------------
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_user_header, null);
        // The header is added as not selectable and takes position 0, which is why the row click
        // handler subtracts one.
        myListView.addHeaderView(view, null, false);


        waveView = view.findViewById(R.id.user_header_wv);
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        // Each wave animation tick sets lp's bottom margin to the wave offset truncated to int
        // plus 12; for example y = 20.7 gives a margin of 32.
        waveView.setOnWaveAnimationListener(new WaveView.OnWaveAnimationListener() {
            @Override
            public void OnWaveAnimation(float y) {
                lp.setMargins(0, 0, 0, (int) y + 12);
            }
        });

        // All six header views get their own onHeaderClick instance, and that one class branches
        // on the clicked view's id.
        headerNoLoginLay = view.findViewById(R.id.user_header_no_login_lay);
        headerLoginLay = view.findViewById(R.id.user_header_login_lay);
        headerLoginTv = view.findViewById(R.id.user_header_login_tv);
        headerLoginTv.setOnClickListener(new onHeaderClick());
        headerNoJifenTv = view.findViewById(R.id.user_header_no_jifen_tv);
        headerNoJifenTv.setOnClickListener(new onHeaderClick());
        headerNameTv = view.findViewById(R.id.user_header_name_tv);
        headerNameTv.setOnClickListener(new onHeaderClick());
        headerUrlIv = view.findViewById(R.id.user_header_url_iv);
        headerUrlIv.setOnClickListener(new onHeaderClick());
        headerJifenIv = view.findViewById(R.id.user_header_jifen_iv);
        headerJifenIv.setOnClickListener(new onHeaderClick());
        headerJifenTv = view.findViewById(R.id.user_header_jifen_tv);
        headerJifenTv.setOnClickListener(new onHeaderClick());
        // EventBus注册
        EventBus.getDefault().register(this);

        //--------------------------------- 初始化数据----------------------------------
        //初始化数据
        initUserData();
        //创建adapter
        userCenterAdapter = new UserCenterAdapter(getActivity(), mContext, homeTabBeanArrayList);
        //加载adapter
        myListView.setAdapter(userCenterAdapter);


        //----------------------------------事件-------------------------------
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header, so position 1 maps to index 0 of the shown list.
                HomeLeftBean homeBean = homeTabBeanArrayList.get(position - 1);    //第一个为头部
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                String homeTabName = homeBean.getLeftName();
                // Rows are routed by comparing the shown name with each navigation_left_* string,
                // so changing a string resource changes which branch runs. A name that matches no
                // branch does nothing.
                if (homeTabName.equals(getString(R.string.navigation_left_jifen))) {  // 积分商城(特殊处理)
                    // ViewUtil.isFastDoubleClick stops a quick second tap from acting twice. The
                    // points mall is handed to the host activity, which must be a HomeActivity or
                    // the cast throws ClassCastException.
                    if (ViewUtil.isFastDoubleClick())
                        return;
                    ((HomeActivity) getActivity()).getMalllUrlInfo();
                    ((HomeActivity) getActivity()).AnalysisColumnClickCount("left_function", "home_tab_select_click", getString(R.string.navigation_left_jifen));
                } else if (homeTabName.equals(getString(R.string.navigation_left_youzan))) {        //有赞商城：此处不处理
                } else if (homeTabName.equals(getString(R.string.navigation_left_active))) {    //我的互动（特殊处理）
                    if (ViewUtil.isFastDoubleClick())
                        return;

                    // When interactionEntity is null the activity is still started, only without
                    // the interaction extra.
                    intent.setClass(getActivity(), MyInteractionActivity.class);
                    if (interactionEntity != null)
                        intent.putExtra("interaction", interactionEntity);
                    getActivity().startActivity(intent);
                    ((HomeActivity) getActivity()).AnalysisColumnClickCount("left_function", "home_tab_select_click", getString(R.string.navigation_left_active));
                } else if (homeTabName.equals(getString(R.string.navigation_left_comment))) {     //我的点评
                    // Logged out means the isLogins flag is false or no account is stored; the
                    // login screen then gets MyCommentListFragment as its target name. Comments
                    // and collections open the same MyMemberCenterActivity and differ only by
                    // mctype: 1 here, 4 for collections.
                    if (!readApp.isLogins || getAccountInfo() == null) {
                        ToActivityUtils.startNewLoginActivity(activity, "MyCommentListFragment", false);
                    } else {
                        intent.setClass(getActivity(), MyMemberCenterActivity.class);
                        bundle.putInt("mctype", 1);
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                        ((HomeActivity) getActivity()).AnalysisColumnClickCount("left_function", "home_tab_select_click", getString(R.string.navigation_left_comment));
                    }
                } else if (homeTabName.equals(getString(R.string.navigation_left_collect))) {    //我的收藏
                    // The login check runs before the double-click gate, so only the logged-in
                    // path is throttled.
                    if (!readApp.isLogins || getAccountInfo() == null) {
                        ToActivityUtils.startNewLoginActivity(activity, "MyCollectFragment", false);
                    } else {
                        if (ViewUtil.isFastDoubleClick())
                            return;
                        intent.setClass(getActivity(), MyMemberCenterActivity.class);
                        bundle.putInt("mctype", 4);
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                        ((HomeActivity) getActivity()).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(R.string.navigation_left_collect));
                    }

                } else if (homeTabName.equals(getString(R.string.navigation_left_search))) {   //搜索
                    if (ViewUtil.isFastDoubleClick())
                        return;
                    // Search opens with columnId "0"; the bundle added after it is empty.
                    intent.putExtra("columnId", "0");
                    intent.setClass(getActivity(), SearchNewsActivity.class);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                    ((HomeActivity) getActivity()).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(R.string.navigation_left_search));
                } else if (homeTabName.equals(getString(R.string.navigation_left_pager))) {    //报纸
                    if (ViewUtil.isFastDoubleClick())
                        return;
                    intent.setClass(getActivity(), EpapaerActivity.class);
                    // These extras mark the paper screen as opened from the left panel, with its
                    // back button shown.
                    bundle.putString("leftOrTab", "1");
                    bundle.putBoolean("isHomeLeft", true);
                    bundle.putBoolean("isBackVisible", true);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                    ((HomeActivity) getActivity()).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(R.string.navigation_left_pager));
                } else if (homeTabName.equals(getString(R.string.navigation_left_baoliao))) {   //爆料
                    if (ViewUtil.isFastDoubleClick())
                        return;
                    intent.setClass(getActivity(), BaoLiaoActivity.class);
                    intent.putExtra("isHomeLeft", true);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                    ((HomeActivity) getActivity()).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(R.string.navigation_left_baoliao));
                } else if (homeTabName.equals(getString(R.string.navigation_left_subscribe))) {     //我的订阅
                    // Unlike comments and collections, the subscription login redirect opens
                    // NewLoginActivity directly with no target name.
                    if (!readApp.isLogins || getAccountInfo() == null) {
                        intent.setClass(activity, NewLoginActivity.class);
                        getActivity().startActivity(intent);
                    } else {
                        if (ViewUtil.isFastDoubleClick())
                            return;
                        intent.setClass(getActivity(), SubmitSubscribePagerActivity.class);
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                        ((HomeActivity) getActivity()).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(R.string.navigation_left_subscribe));
                    }
                } else if (homeTabName.equals(getString(R.string.navigation_left_setting))) {   //设置
                    if (ViewUtil.isFastDoubleClick())
                        return;
                    intent.setClass(getActivity(), SettingActivity.class);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                    ((HomeActivity) getActivity()).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(R.string.navigation_left_setting));
                } else if (homeTabName.equals(getString(R.string.navigation_left_qrc_scan))) {   //扫一扫
                    if (ViewUtil.isFastDoubleClick())
                        return;
                    ((PermissionActivity) getActivity()).checkPermissions(new PermissionActivity.CheckPermListener() {

                        // Runs only after CAMERA permission is granted. It captures the outer
                        // intent and bundle, so those locals must stay effectively final.
                        @Override
                        public void superPermission() {
                            intent.setClass(getActivity(), QRCodeScanActivity.class);
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);
                            ((HomeActivity) getActivity()).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(R.string.navigation_left_qrc_scan));
                        }

                        // On denial the host shows its go-to-settings prompt with the camera_can
                        // message.
                        @Override
                        public void onPermissionsDenied() {
                            ((PermissionActivity) getActivity()).onPermissionsGoSetting(getString(R.string.camera_can));
                        }
                    }, R.string.camera_can, "android.permission.CAMERA");
                } else if (homeTabName.equals(getString(R.string.navigation_left_yaoqing))) {    //邀请
                    // The invitation page opens without a double-click check or a login check.
                    intent.setClass(getActivity(), InvitationWebViewActivity.class);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                    ((HomeActivity) getActivity()).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(R.string.navigation_left_yaoqing));
                } else if (homeTabName.equals(getString(R.string.navigation_left_live))) {       //直播
                    if (ViewUtil.isFastDoubleClick())
                        return;

                    // Live and feedback start their activity through the fragment rather than the
                    // host activity, send an empty bundle and record no analytics count.
                    Bundle mBundle = new Bundle();
                    intent.putExtras(mBundle);
                    intent.setClass(getActivity(), PushCodePageActvitiy.class);
                    startActivity(intent);
                } else if (homeTabName.equals(getString(R.string.navigation_left_yijian))) {
                    if (ViewUtil.isFastDoubleClick())
                        return;

                    Bundle mBundle = new Bundle();
                    intent.putExtras(mBundle);
                    intent.setClass(getActivity(), FeedBackActivityWebView.class);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * 初始化数据
     */
    public void initUserData() {

        // Orders entries by ascending sort value. For example, sorts 3 and 1 compare as 2, so the
        // entry with 1 comes first. Collections.sort is stable, so entries with equal sorts keep
        // their resource order.
        Comparator comparator = new Comparator<HomeLeftBean>() {
            public int compare(HomeLeftBean o1, HomeLeftBean o2) {
                if (o1.getSort() == o2.getSort())
                    return 0;
                return o1.getSort() - o2.getSort();
            }
        };

        Resources res = getResources();
        // The typed array must be recycled after use; that happens once the matching loop and the
        // sort are done.
        TypedArray home_tab_icons = getResources().obtainTypedArray(R.array.home_tab_icons);
        String[] home_tab_name_arrstr = res.getStringArray(R.array.home_left_name);

        // For each name entry, the icon array is scanned for the first icon whose full resource
        // name contains the entry's second field. Only that first match is added, and a name with
        // no matching icon is dropped.
        for (int i = 0; i < home_tab_name_arrstr.length; i++) {
            for (int j = 0; j < home_tab_icons.length(); j++) {
                Log.e("123", home_tab_icons.getResources().getResourceName(home_tab_icons.getResourceId(j, 0))
                        + "--------------------------------");
                String nameStrAttr = home_tab_name_arrstr[i];
                // Each home_left_name entry has comma-separated fields: display name, English key,
                // a show flag where 1 or 2 means shown, and an integer sort value. For example,
                // "Search,search,1,5" yields name Search, key search, shown, sort 5. Fewer than
                // four fields throws ArrayIndexOutOfBoundsException, and a non-numeric sort throws
                // NumberFormatException.
                String[] homeleftItem = nameStrAttr.split(",");

                String iconContainsName = home_tab_icons.getResources().getResourceName(home_tab_icons.getResourceId(j, 0));
                String homeLeftNameEn = homeleftItem[1];   //英文名

                // Matching is a substring test on the full package:type/name resource name, so the
                // icon order decides which icon a short key picks.
                if (iconContainsName.contains(homeLeftNameEn)) {
                    HomeLeftBean homeLeftBean = new HomeLeftBean(homeleftItem[0], home_tab_icons.getResourceId(j, 0),
                            home_tab_icons.getResources().getResourceName(home_tab_icons.getResourceId(j, 0)),   //图标资源名称
                            homeleftItem[2].equals("1") || homeleftItem[2].equals("2"),
                            Integer.valueOf(homeleftItem[3]),
                            false);
                    homeTabBeanArrayListTemp.add(homeLeftBean);
                    break;
                }
            }
            Log.e("123", home_tab_name_arrstr[i] + "--------------------------------");
        }
        Collections.sort(homeTabBeanArrayListTemp, comparator);
        //一定要调用
        home_tab_icons.recycle();

        // Copies only the shown entries and keeps the sorted order. Neither list is cleared first,
        // so calling this again appends the entries again.
        for (int i = 0; i < homeTabBeanArrayListTemp.size(); i++) {
            if (homeTabBeanArrayListTemp.get(i).isShow()) {
                homeTabBeanArrayList.add(homeTabBeanArrayListTemp.get(i));
            }
        }

    }

    /**
     * 登录界面的事件监听
     */
    public class onHeaderClick implements View.OnClickListener {
        /**
         * Score views open the points-mall page for logged-in users and the login screen
         * otherwise. The name, avatar and login views open personal info or login.
         */
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.user_header_jifen_iv:
                case R.id.user_header_jifen_tv:     //积分界面
                    if (ViewUtil.isFastDoubleClick())
                        return;
                    // Here being logged in needs both the isLogins flag and a stored account; the
                    // login screen opens with isdetail set to true.
                    if (!readApp.isLogins || getAccountInfo() == null) {
                        intent.setClass(getActivity(), NewLoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isdetail", true);
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                    } else {
                        intent = new Intent();
                        Bundle bundle = new Bundle();
                        long userID = getAccountInfo().getUid();
                        String postSid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                        // The mall URL is the HeaderUrlUtils base URL with a fixed suffix
                        // appended. The page title is 我的 followed by the scoreMallUnit string.
                        String destUrl = HeaderUrlUtils.getInstance().getHeaderUrl() + "60695";

                        bundle.putString("url", destUrl);
                        bundle.putString("isInviteCode", "1");
                        bundle.putBoolean("isMall", true);
                        bundle.putString("columnName", "我的" + getActivity().getResources().getString(R.string.scoreMallUnit));
                        intent.putExtras(bundle);
                        intent.setClass(getActivity(), HomeInviteCodeWebViewActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.user_header_no_jifen_tv:
                case R.id.user_header_login_tv:
                case R.id.user_header_name_tv:
                // These four views check only readApp.isLogins and not the stored account, unlike
                // the score views.
                case R.id.user_header_url_iv: {    //头像
                    if (readApp.isLogins) {
                        intent.setClass(activity, PersonalInfoActivity.class);
                    } else {
                        intent.setClass(activity, NewLoginActivity.class);
                    }
                    getActivity().startActivity(intent);
                }
                break;
            }
        }
    }

    /**
     * Always redraws the header first, even when no account is stored. Then, unless a request is
     * already marked, it writes the score and asks JifenBehaviorService for the user's base info,
     * passing the uid as a decimal string.
     */
    public void getUserBaseInfo() {
        Account info = getAccountInfo();
        refreshLoginInfo(info);
        if (info == null || isGetingUserInfo) {
            return;
        }
        isGetingUserInfo = true;
        int score = info.getScores();
        // Scores of 10000 or more are shown in units of ten thousand using integer division,
        // followed by the login_left_login_score_value and scoreMallUnit strings. For example,
        // 25300 becomes 2 plus those strings, while 9999 is shown as 9999 plus the unit.
        if (score >= 10000) {
            score = score / 10000;
            headerJifenTv.setText(score + activity.getResources().getString(R.string.login_left_login_score_value) + activity.getResources().getString(R.string.scoreMallUnit));
        } else {
            headerJifenTv.setText(score + activity.getResources().getString(R.string.scoreMallUnit));
        }
        JifenBehaviorService.getInstance().getUserBaseInfo(info.getUid() + "");
    }

    /**
     * The header views are null until initViewsAndEvents runs, so calls made before that change
     * nothing. The logged-in layout needs both a non-null account and readApp.isLogins, and the
     * avatar loads through Glide with me_icon_head as its placeholder.
     */
    public void refreshLoginInfo(Account info) {
        if (info != null && readApp.isLogins) {
            if (headerNoLoginLay != null && headerLoginLay != null) {
                headerNoLoginLay.setVisibility(View.GONE);
                headerLoginLay.setVisibility(View.VISIBLE);
                headerNameTv.setText(info.getNickName());
                Glide.with(mContext).asBitmap().load(info.getFaceUrl()).placeholder(R.drawable.me_icon_head).into(headerUrlIv);
            }
        } else {
            if (headerNoLoginLay != null && headerLoginLay != null) {
                headerNoLoginLay.setVisibility(View.VISIBLE);
                headerLoginLay.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Every resume re-reads the stored account and redraws the header.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUserBaseInfo();
    }

    /**
     * These loading and error callbacks take no action in this panel.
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
     * Sticky, so a score event posted before registration is delivered on register; it is removed
     * after handling so it is not delivered again. A positive addScore is added first, then any
     * sumScore of 0 or more replaces the total. For example, 100 with addScore 5 and sumScore -1
     * gives 105, but with sumScore 200 gives 200. The account is saved as JSON before the header
     * is refreshed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUserJiFenScore(MessageEvent.JiFenMessageEvent jiFenMessageEvent) {
        Account account = getAccountInfo();
        if (account == null) {
            return;
        }
        if (jiFenMessageEvent.addScore > 0) {
            account.setScores(account.getScores() + jiFenMessageEvent.addScore);
        }
        if (jiFenMessageEvent.sumScore >= 0) {
            account.setScores(jiFenMessageEvent.sumScore);
        }
        updateAccountInfo(new Gson().toJson(account));
        getUserBaseInfo();
        EventBus.getDefault().removeStickyEvent(jiFenMessageEvent);
    }

    /**
     * The header is redrawn from the event's account. This sticky event is not removed here, so a
     * later registration receives it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(MessageEvent.LoginInfoMessageEvent event) {
        refreshLoginInfo(event.account);
    }

    //退出登录
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loginout(MessageEvent.LoginOutInfoMessageEvent event) {
        // Redraws from the account field, not from the event; once readApp.isLogins is false, the
        // logged-out layout is shown whatever that field holds.
        refreshLoginInfo(account);
    }

    /**
     * Unregisters from EventBus, matching the registration made in initViewsAndEvents.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
