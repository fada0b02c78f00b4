/*
 * Hosts the app's home screen. It loads the top-level columns, either from a resource array or
 * through WelcomeService, and builds one bottom tab per column. Each tab press shows a fragment
 * inside R.id.container, chosen by the column's columnStyle string and created the first time it
 * is needed. Fragments are cached per style in HashMaps keyed by the column ID as a string, and
 * hideFragments hides every cached one before the chosen one is shown, so one column fragment is
 * on screen at a time. The toolbar is rebuilt by initHeaderUI from resource flags and then
 * adjusted per column by setToolBarShowContent, setBottomSelected and the custom-column panel
 * animations. Login state, points totals and points-mall redirects arrive through EventBus
 * subscribers registered in onCreate and removed in onDestroy, while push and ad payloads from the
 * launch bundle become detail-screen intents in initData.
 */
package com.calnovex.cms.home.ui;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.grrb.news.R;
import com.tencent.smtt.sdk.WebView;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.askbarPlus.ui.AskBarPlusColumnListFragment;
import com.calnovex.cms.askbarPlus.ui.AskBarPlusDetailActivity;
import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.bean.ExchangeColumnBean;
import com.calnovex.cms.bean.FirstEvent;
import com.calnovex.cms.bean.NewColumn;
import com.calnovex.cms.bean.OfflinePushBean;
import com.calnovex.cms.common.AppDateCommon;
import com.calnovex.cms.common.DataAnalysisService;
import com.calnovex.cms.common.JifenBehaviorService;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.digital.epaper.ui.EpaperFragment;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.digital.utils.ViewUtil;
import com.calnovex.cms.home.downTemplate.DownTemplateService;
import com.calnovex.cms.home.ui.adapter.CustomAboveColumnAdapter;
import com.calnovex.cms.home.ui.adapter.CustomUnderColumnAdapter;
import com.calnovex.cms.home.ui.newsFragments.JianWuPublicFragment;
import com.calnovex.cms.home.ui.newsFragments.JianWuServiceFragment;
import com.calnovex.cms.home.ui.newsFragments.NewsColumnListFragment;
import com.calnovex.cms.home.ui.newsFragments.NewsViewPagerFragment;
import com.calnovex.cms.home.ui.political.HomePoliticalFragment;
import com.calnovex.cms.home.ui.service.HomeServiceClassifyFragmentK;
import com.calnovex.cms.home.ui.service.HomeServiceFragment;
import com.calnovex.cms.home.ui.service.HomeServiceWebViewActivity;
import com.calnovex.cms.jifenMall.CreditActivity;
import com.calnovex.cms.jifenMall.CreditPresenterIml;
import com.calnovex.cms.jifenMall.CreditView;
import com.calnovex.cms.live.LiveFragment;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.newsdetail.ImageViewActivity;
import com.calnovex.cms.newsdetail.LinkAndAdvDetailService;
import com.calnovex.cms.newsdetail.LinkWebViewActivity;
import com.calnovex.cms.newsdetail.LivingListItemDetailActivity;
import com.calnovex.cms.newsdetail.LivingPicListItemDetailActivity;
import com.calnovex.cms.newsdetail.NewsDetailService;
import com.calnovex.cms.newsdetail.NewsSpecialActivity;
import com.calnovex.cms.newsdetail.bean.NewsDetailBean;
import com.calnovex.cms.newsdetail.bean.SeeLiving;
import com.calnovex.cms.search.ui.SearchNewsActivity;
import com.calnovex.cms.sharesdk.HeaderUrlUtils;
import com.calnovex.cms.sharesdk.ShareAndBusnessUtils;
import com.calnovex.cms.subscription.ui.SubmitSubscribePagerFragment;
import com.calnovex.cms.subscription.wemedia.ui.WeMediaPagerFragment;
import com.calnovex.cms.topicPlus.ui.TopicDetailActivity;
import com.calnovex.cms.topicPlus.ui.TopicPlusColumnDetailFragment;
import com.calnovex.cms.topicPlus.ui.TopicPlusColumnListFragment;
import com.calnovex.cms.util.BitmapUtil;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.MagicWindowUtils;
import com.calnovex.cms.util.NetworkUtils;
import com.calnovex.cms.util.SharedPreferencesUtil;
import com.calnovex.cms.util.StatusBarUtil;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.view.CustomGridView;
import com.calnovex.cms.view.DragGridView;
import com.calnovex.cms.welcome.beans.ColumnsResponse;
import com.calnovex.cms.welcome.beans.ConfigResponse;
import com.calnovex.cms.welcome.model.ApiWelcome;
import com.calnovex.cms.welcome.model.WelcomeService;
import com.calnovex.cms.widget.TypefaceTextView;
import com.calnovex.cms.widget.niceTabLayoutVp.NiceTabLayout;
import com.calnovex.cms.widget.tabSlideLayout.TabSlideLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements the drawer callback, the drag-grid item listener used by the custom column panel, and
 * CreditView, so the credit presenter can hand back the mall URL through getHomeMallUrl.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, CreditView, NavigationDrawerFragment.NavigationDrawerCallbacks, DragGridView.OnDragGridViewItemClickListener {

    /**
     * Static, so the flag outlives this instance. getBundleExtras sets it from
     * "magic_window_flag", and onResume clears it after one magicWindowJump, so each launch bundle
     * produces at most one jump.
     */
    public static boolean isMagicWindowCome = false;
    public CustomAboveColumnAdapter aboveAdapter;
    public View includeHomeToorbarCustomizeHead;
    public ImageView imgNewsSubcribe;
    public ImageView imgNewsSubcribeNiceTab;
    public boolean isShowNewsIcon;
    /**
     * Index of the selected bottom tab. It is -1 until a column list loads, and loading sets it to
     * 0. initHeaderUI compares it with 0 to decide search and title icon visibility, so a toolbar
     * built before loading keeps those icons hidden.
     */
    public int currentIndex = -1;
    /**
     * Bottom tab icons, in the same order as the children of llHomeBottomNavigationBottom and the
     * entries of parentColumns. Index 0 is repainted as a "返回顶部" button while isShowNewsIcon is
     * true.
     */
    public ArrayList<ImageView> arrayListBottomIcon = new ArrayList<>();
    /**
     * Holds the bottom tab title TextViews, parallel by index to arrayListBottomIcon. The title at
     * index 0 is relabelled between "首页" and "返回顶部" by the event handler and the tab switching
     * code.
     */
    public ArrayList<TextView> arrayListImageViewIcon = new ArrayList<>();
    private ArrayList<LinearLayout> arrayListLinearLayout = new ArrayList<>();
    public Account account = null;
    public CustomUnderColumnAdapter underColumnAdapter;
    public TextView tv_tab_title;
    /**
     * ButterKnife-bound grid. Its item clicks are delivered to OnDragGridViewItemClick through the
     * listener registered in initView.
     */
    @Bind(R.id.custom_gridview_above)
    public DragGridView customGridviewAbove;
    @Bind(R.id.custom_gridview_under)
    public CustomGridView customGridviewUnder;
    ImageView rlLeftNavagationMenu;
    ImageView rlLeftYouZanBackMenu;
    ImageView rlLeftNavagationMenuGone;
    ImageView imgNewsHomeSearch;
    ImageView imgNewsHomeSearchLeft;
    LinearLayout logoLeftLay;
    LinearLayout logoLeftSearchLay;
    ImageView logoLeftSearchSerIv;
    FrameLayout logoCenterLay;
    TypefaceTextView logoLeftSearchTv;
    ImageView imgScoreMall;
    ImageView img_score_rank;
    RelativeLayout rlLeftNavagtionRly;
    TextView tvHomeTitle;
    FrameLayout flNewsNiceTabContaner;
    FrameLayout layout_right_column_manager;

    @Bind(R.id.tv_column_complete)
    public ImageView tvColumnComplete;
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @Bind(R.id.layout_toolbar_container)
    LinearLayout layout_toolbar_container;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    @Bind(R.id.container)
    FrameLayout layoutContainer;
    @Bind(R.id.ll_home_bottom_navigation_bottom)
    LinearLayout llHomeBottomNavigationBottom;
    /**
     * The custom column panel. Its visibility changes only when a slide animation in
     * setCustomColumnLayoutHideShow ends, and several handlers read it to decide whether a press
     * closes the panel.
     */
    @Bind(R.id.ll_column_custmer)
    public View popViewSubScribe;
    private NewsColumnListFragment newsColumnListFragment;
    private LinearLayout home_bottom_tab_item;
    private TextView tvBottomNews;
    private ImageView imgBottomNews;
    private LinearLayout llNavigationBottomItemNews;
    public NavigationDrawerFragment mNavigationDrawerFragment;
    private TextView title_top;

    private Bundle homeBundle;
    /**
     * Armed by the first exit press in callBackOnKeyDown and cleared by a Timer 2000 ms later. A
     * second press while it is true exits the process.
     */
    private boolean isExit = false;
    String isShowToolsBarHeader, isShowToolsBarHeaderTitle;
    private boolean isFromGeTui = false;
    private boolean isHasAdArticalContent = false;
    private String getuiData;
    /**
     * Sent as the parent ID string to WelcomeService.loadAllColumns. Nothing here assigns it after
     * its declaration, so the request asks for "0".
     */
    private long parentColumnId = 0;
    private long oldVersion = 0;
    private ArrayList<NewColumn> arrayList = new ArrayList<>();
    private LinearLayout linear_place_location;
    private LinearLayout linear_classity;
    private LinearLayout linear_xhcustomcolumn;
    private TextView tv_citys_news, tv_classity_news;
    private NewColumn newColumn;
    private ColumnsResponse localUnSelectedColumn;
    private boolean isTopYouZanShowBack = false;
    private ActionBar actionBar;
    private String magicParamsType = "";
    private String magicParamsID = "";
    /**
     * The value "1" adds a user-centre tab to the bottom bar (see initBottomUserTab) and hides the
     * left menu area of the toolbar. Any other value keeps the drawer menu button. initView
     * overwrites it from R.array.bottom_me_info.
     */
    private String leftOrTab = "0";
    /**
     * Position at which the user-centre tab is inserted, kept as a string that initBottomUserTab
     * parses, plus the label given to that tab.
     */
    private String userTabPosition = "1", userTabStr = "我的";
    /**
     * Set through getGridViewData. It is indexed by drag-grid positions in OnDragGridViewItemClick
     * and by the stored "currentPosition" in setBottomSelected, so those positions must lie inside
     * the list.
     */
    private ArrayList<NewColumn> chosenColumn;
    private ConfigResponse configresponse = new ConfigResponse();
    private RelativeLayout rl_toobar;
    private ImageView rl_left_paperNum, iv_home_title, rl_left_paperText;
    private int k = 0;
    private ArrayList<NewColumn> uColums;
    private FrameLayout fl_xhcustomcolumn;
    private FragmentManager fm;
    private String ucTabIcon = null;
    private boolean tabSearchLeft = false;
    private String flag = "0";
    private int theParentColumnId;
    /**
     * Column ID of the last column shown by showHomeViewTemp, or -1 before any column is shown. It
     * forms the suffix of the unselected-columns cache key, so a read made before any column is
     * shown looks up "cache_unselected_columns_-1".
     */
    private int thisAttID = -1;
    /**
     * Web view captured in onLoginClick, so the JiFenMallMessageEvent subscriber can load the
     * post-login redirect into it. It stays null until a user who is not logged in taps login on a
     * credit page.
     */
    private WebView creditWebView;

    /**
     * Tab strips created per news column ID. Their inflated root views are kept in the matching
     * Parent maps, so setNewsTabSlideLayout can move a cached root back into
     * flNewsNiceTabContaner.
     */
    private HashMap<String, NiceTabLayout> newsColumnsNiceTabArrayList = new HashMap<>();
    private HashMap<String, TabSlideLayout> newsColumnsTabSlideArrayList = new HashMap<>();
    private HashMap<String, View> newsColumnsNiceTabArrayListParent = new HashMap<>();
    private HashMap<String, View> newsColumnsTabSlideArrayListParent = new HashMap<>();

    /**
     * One cache per column style, each keyed by the column ID as a string. showHomeViewTemp fills
     * them on demand. hideFragments, onBackPressed, updateNewsColumnList and the scroll-to-top
     * helpers look fragments up here rather than through the FragmentManager tags.
     */
    private HashMap<String, NewsViewPagerFragment> newsColumnsArrayList = new HashMap<>();
    private HashMap<String, LiveFragment> zhiboColumnsArrayList = new HashMap<>();
    private HashMap<String, SubmitSubscribePagerFragment> JianWuColumnsArrayList = new HashMap<>();
    private HashMap<String, WeMediaPagerFragment> MeMediaColumnsArrayList = new HashMap<>();
    private HashMap<String, EpaperFragment> epapersColumnsArrayList = new HashMap<>();
    private HashMap<String, HomeServiceFragment> serviceColumnsArrayList = new HashMap<>();
    private HashMap<String, HomeServiceClassifyFragmentK> serviceClassifyList = new HashMap<>();
    private HashMap<String, HomeWebViewFragment> webViewColumnsArrayList = new HashMap<>();
    private HashMap<String, YouZanWebViewFragment> youzanColumnsArrayList = new HashMap<>();
    private HashMap<String, HomeBaoliaoFragment> baoLiaoColumnsArrayList = new HashMap<>();
    private HashMap<String, NewsColumnListFragment> LivingColumnsArrayList = new HashMap<>();
    private HashMap<String, HomePoliticalFragment> PoliticalColumnsArrayList = new HashMap<>();
    private HashMap<String, HomeScoreMallFragment> scoreMallColumnsArrayList = new HashMap<>();
    private HashMap<String, AskBarPlusColumnListFragment> askBarPlusColumnArrayList = new HashMap<>();
    private HashMap<String, TopicPlusColumnListFragment> topicColumnArrayList = new HashMap<>();
    private HashMap<String, HomeUserCenterFragment> userCenterKArrayList = new HashMap<>();
    private HashMap<String, NewsViewPagerFragment> videosColumnsArrayList = new HashMap<>();
    private HashMap<String, NewsViewPagerFragment> serviceNCDZColumnsArrayList = new HashMap<>();
    private HashMap<String, JianWuPublicFragment> jianwuPublicColumnsArrayList = new HashMap<>();
    private HashMap<String, JianWuServiceFragment> jianwuServiceColumnsArrayList = new HashMap<>();
    private HashMap<String, TopicPlusColumnDetailFragment> topicPlusColumnDetailArrayList = new HashMap<>();
    /**
     * Column whose fragment is on screen. Callers set it before performClickForScrollModel,
     * because showHomeViewTemp and setToolBarShowContent read its name and full path rather than
     * their argument.
     */
    private NewColumn currentColumn;
    private HomeUserCenterFragment userCenterFragmentK1;
    private CreditPresenterIml creditPresenterIml;
    /**
     * Ad payload taken from the launch bundle only when "isHasAdArticalContent" is true.
     * getActivityIntentAd dereferences it, and initData calls that method only under the same
     * flag.
     */
    private ConfigResponse.AdvEntity adArticalContent;

    @Override
    protected boolean toggleOverridePendingTransitionStart() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransitionFinish() {
        return false;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return getString(R.string.home_activity_title);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    public int getTheParentColumnId() {
        return theParentColumnId;
    }

    /**
     * theParentColumnId is written only through this setter. onKeyDown and OnDragGridViewItemClick
     * compare it with 2800 to keep the customize head hidden.
     */
    public void setTheParentColumnId(int theParentColumnId) {
        this.theParentColumnId = theParentColumnId;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home_cms;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Must follow super.setContentView, because setStatusBar looks up R.id.drawer_layout,
        // which exists only once the layout is inflated.
        setStatusBar();
        // Each setContentView call sends a fresh config request.
        checkNewVersionUpdate();
    }

    private void checkNewVersionUpdate() {
        // Fetches the app config asynchronously with Retrofit. On Android, Retrofit delivers
        // callbacks on the main thread, which the Toast calls below rely on.
        Call call = ApiWelcome.getInstance().getWelcomAppCinfig(ApiWelcome.getInstance().getWelcomAppConfigUrl());
        call.enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        //缓存配置接口返回信息
                        mCache.put("cache_config", response.body().toString());
                        try {
                            // checkUpdate is inherited. Any exception it throws is swallowed, so a
                            // malformed config never surfaces here, and the toast appears only
                            // when it returns true.
                            boolean isNewVersion = checkUpdate(true);
                            if (isNewVersion)
                                ToastUtils.showShort(mContext, "版本更新");
                        } catch (Exception e) {
                        }
                        call.cancel();
                    }
                } else {
                    // A null or non-2xx response shows the same error toast as a transport failure
                    // in onFailure. A successful response with a null body shows nothing at all.
                    ToastUtils.showShort(mContext, getResources().getString(R.string.setting_update_error));
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                ToastUtils.showShort(mContext, getResources().getString(R.string.setting_update_error));
            }
        });
    }

    //设置沉浸式状态栏
    private void setStatusBar() {
        // Also caches the toolbar flags that initView and initHeaderUI read later.
        // isShowToolsBarHeaderTitle is assigned only here, so initHeaderUI sees it as null until
        // this method has run.
        isShowToolsBarHeader = getResources().getString(R.string.isShowToolsBarHeader);
        isShowToolsBarHeaderTitle = getResources().getString(R.string.isShowToolsBarHeaderTitle);
        tabSearchLeft = getResources().getBoolean(R.bool.tab_search_left);
        int mStatusBarColorNomal = getResources().getColor(R.color.toolbar_status_color);
        int color1 = getResources().getColor(R.color.white);
        int color2 = getResources().getColor(R.color.transparent);
        // A configured status colour that is white or transparent is passed with 255 as the last
        // argument; any other colour is passed with 0. What that argument does is decided inside
        // StatusBarUtil.
        if (mStatusBarColorNomal == color1 || mStatusBarColorNomal == color2) {
            StatusBarUtil.setColorForDrawerLayout(this, (DrawerLayout) findViewById(R.id.drawer_layout), mStatusBarColorNomal, 255);
        } else {
            StatusBarUtil.setColorForDrawerLayout(this, (DrawerLayout) findViewById(R.id.drawer_layout), mStatusBarColorNomal, 0);
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // extras is dereferenced at once, so the activity must be started with a non-null bundle.
        // The flags read here decide what initData launches (push detail or ad detail) and whether
        // onResume performs the magic-window jump.
        homeBundle = extras;
        isFromGeTui = homeBundle.getBoolean("isFromGeTui");
        if (isFromGeTui)
            getuiData = homeBundle.getString("getuiData");
        isHasAdArticalContent = homeBundle.getBoolean("isHasAdArticalContent");
        if (isHasAdArticalContent) {
            adArticalContent = (ConfigResponse.AdvEntity) homeBundle.getSerializable("AdArticalContent");
        }
        // getSerializable returns null for an absent key, so the default ConfigResponse is
        // replaced by null when "configresponse" is missing.
        configresponse = (ConfigResponse) homeBundle.getSerializable("configresponse");
        isMagicWindowCome = homeBundle.getBoolean("magic_window_flag");
        if (isMagicWindowCome) {
            magicParamsType = homeBundle.getString("magic_window_type");
            magicParamsID = homeBundle.getString("magic_window_id");
        }
    }

    /**
     * initView reads the bottom user-tab settings before calling initHeaderUI, because
     * initHeaderUI hides the left menu area based on leftOrTab. The drawer's setUp also receives
     * leftOrTab.
     */
    @Override
    protected void initView() {
        isShowToolsBarHeader = getResources().getString(R.string.isShowToolsBarHeader);
        // The push registration ID is only logged.
        String TokenId = ReaderApplication.getInstace().mPushAgent.getRegistrationId();
        Loger.e("Hv", TokenId);

        // Obtains and immediately recycles a typed array for the same resource. The values
        // actually used come from getStringArray on the next line.
        getResources().obtainTypedArray(R.array.bottom_me_info).recycle();
        String[] bottomMeInfoArr = getResources().getStringArray(R.array.bottom_me_info);
        // Fields are overwritten only when the first entry is "1". Each case copies the entry one
        // position before the loop index. With five entries {"1","2","Me","icon","z"}, leftOrTab
        // becomes "1", userTabPosition "2", userTabStr "Me" and ucTabIcon "icon", and the fifth
        // entry is never read. A shorter array leaves the later fields at their defaults.
        if (bottomMeInfoArr != null && bottomMeInfoArr.length > 0) {
            if ("1".equals(bottomMeInfoArr[0])) {
                for (int i = 0; i < bottomMeInfoArr.length; i++) {
                    switch (i) {
                        case 1:
                            leftOrTab = bottomMeInfoArr[0];
                            break;
                        case 2:
                            userTabPosition = bottomMeInfoArr[1];
                            break;
                        case 3:
                            userTabStr = bottomMeInfoArr[2];
                            break;
                        case 4:
                            ucTabIcon = bottomMeInfoArr[3];
                            break;
                    }
                }
            }
        }
        initHeaderUI(isShowToolsBarHeader);
        // initHeaderUI has to run first because it binds tvHomeTitle, which is used on the next
        // line.
        customGridviewAbove.setDragGridViewItemClickListener(this);
        tvHomeTitle.setVisibility(View.VISIBLE);
        popViewSubScribe.setVisibility(View.GONE);
        fm = getSupportFragmentManager();
        mNavigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        // The drawer fragment is declared in the layout. setUp receives the toolbar that
        // initHeaderUI just built, the drawer layout and leftOrTab.
        mNavigationDrawerFragment.setUp(HomeActivity.this, mToolbar, R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), leftOrTab);
        tv_citys_news = findViewById(R.id.tv_citys_news);
        tv_classity_news = findViewById(R.id.tv_classity_news);
        tv_citys_news.setOnClickListener(this);
        tv_classity_news.setOnClickListener(this);
        tv_citys_news.setTextColor(Color.RED);
        linear_classity = findViewById(R.id.linear_classity);
        linear_xhcustomcolumn = findViewById(R.id.linear_xhcustomcolumn);
        fl_xhcustomcolumn = findViewById(R.id.fl_xhcustomcolumn);
        // thisAttID is still -1 at this point, so this reads the entry cached under
        // "cache_unselected_columns_-1".
        localUnSelectedColumn = (ColumnsResponse) WelcomeService.getInstance().mCache.getAsObject("cache_unselected_columns_" + thisAttID);
        initTab();
    }

    /**
     * Highlights one of the two under-grid tabs according to the static
     * CustomUnderColumnAdapter.tab. Only "0" and "1" are handled; any other value changes nothing.
     * The adapter is reloaded with the cached unselected columns when that list is non-empty.
     */
    public void initTab() {
        if (CustomUnderColumnAdapter.tab.equals("0")) {
            tv_citys_news.setTextColor(Color.RED);
            tv_classity_news.setTextColor(Color.BLACK);
            if (underColumnAdapter != null) {
                underColumnAdapter.setUnderTab("0");
            }
            if (localUnSelectedColumn != null && localUnSelectedColumn.columns.size() > 0) {
                underColumnAdapter.setUnderAdapterData(localUnSelectedColumn.columns);
                Log.e("linear_classity", localUnSelectedColumn.toString());
            }
        } else if (CustomUnderColumnAdapter.tab.equals("1")) {
            tv_classity_news.setTextColor(Color.RED);
            tv_citys_news.setTextColor(Color.BLACK);
            if (underColumnAdapter != null) {
                underColumnAdapter.setUnderTab("1");
            }
            if (localUnSelectedColumn != null && localUnSelectedColumn.columns.size() > 0) {
                underColumnAdapter.setUnderAdapterData(localUnSelectedColumn.columns);
            }
        }
    }

    /**
     * Hides the three regions of the classification panel together; showClassity below makes the
     * same three visible again.
     */
    public void hideClassity() {
        linear_classity.setVisibility(View.GONE);
        linear_xhcustomcolumn.setVisibility(View.GONE);
        fl_xhcustomcolumn.setVisibility(View.GONE);
    }

    public void showClassity() {
        linear_classity.setVisibility(View.VISIBLE);
        linear_xhcustomcolumn.setVisibility(View.VISIBLE);
        fl_xhcustomcolumn.setVisibility(View.VISIBLE);
    }


    /**
     * 初始化头部
     */
    public void initHeaderUI(String isShowToolsBarHeader) {
        // Replaces mToolbar and every field looked up from it on each call, so earlier view
        // references and their listeners belong to the discarded toolbar. setBottomSelected relies
        // on this by calling it with "1" on every tab switch. theme_color holds a resource ID, not
        // a colour value.
        int theme_color = R.color.theme_color;
        // The header layout (R.layout.toorbar_header) is used when the flag is "1". Within this
        // method, only this branch binds rl_left_paperNum, rl_left_paperText,
        // imgNewsSubcribeNiceTab, title_top, the logo views and linear_place_location, so code
        // touching them assumes header mode.
        if ("1".equalsIgnoreCase(isShowToolsBarHeader)) {
            layout_toolbar_container.removeAllViews();
            // Inflated with attachToRoot false, its children are looked up, and then it is added
            // to the container, so the field and the view on screen are the same instance.
            mToolbar = (Toolbar) LayoutInflater.from(this).inflate(R.layout.toorbar_header, layout_toolbar_container, false);
            layout_right_column_manager = mToolbar.findViewById(R.id.layout_right_column_manager);
            title_top = mToolbar.findViewById(R.id.toorbar_head_title);
            // When isShowToolsBarHeaderTitle is "1", the app name goes in the title, the title
            // image is shown and k is set to 2.
            if ("1".equals(isShowToolsBarHeaderTitle)) {
                k = 2;
                title_top.setText(mContext.getResources().getString(R.string.app_name));
                iv_home_title = mToolbar.findViewById(R.id.iv_home_title);
                iv_home_title.setVisibility(View.VISIBLE);
            }
            layout_right_column_manager.setVisibility(View.GONE);
            logoCenterLay = mToolbar.findViewById(R.id.logo_center_lay);
            logoCenterLay.setVisibility(View.VISIBLE);
            rl_toobar = mToolbar.findViewById(R.id.rl_toobar);
            tv_tab_title = mToolbar.findViewById(R.id.tv_tab_title);

            // A click listener makes the row clickable, so taps on it are consumed here instead of
            // reaching views behind the toolbar.
            rl_toobar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                }
            });

            layout_toolbar_container.addView(mToolbar);
            imgNewsHomeSearchLeft = mToolbar.findViewById(R.id.img_news_subcribe_nice_search);
            imgNewsHomeSearchLeft.setOnClickListener(this);
            imgNewsHomeSearch = mToolbar.findViewById(R.id.img_news_home_search);
            imgNewsHomeSearch.setOnClickListener(this);
            rl_left_paperNum = mToolbar.findViewById(R.id.rl_left_paperNum);
            rl_left_paperText = mToolbar.findViewById(R.id.rl_left_paperText);
            rl_left_paperText.setOnClickListener(this);
            rl_left_paperNum.setOnClickListener(this);
            iv_home_title = mToolbar.findViewById(R.id.iv_home_title);
            imgNewsSubcribeNiceTab = mToolbar.findViewById(R.id.img_news_subcribe_nice_tab);
            imgNewsSubcribeNiceTab.setOnClickListener(this);
            linear_place_location = findViewById(R.id.linear_place_location);
            linear_place_location.setOnClickListener(this);
            includeHomeToorbarCustomizeHead = mToolbar.findViewById(R.id.include_home_toorbar_customize_head);
            logoLeftLay = mToolbar.findViewById(R.id.logo_left_lay);
            logoLeftLay.setVisibility(View.GONE);

            // Toolbar style "2" swaps the centred logo for the left logo with a search box. All
            // three parts of that box are routed to the search case in onClick.
            if ("2".equalsIgnoreCase(mContext.getResources().getString(R.string.home_nomal_toolbar_search))) {
                logoLeftLay.setVisibility(View.VISIBLE);
                logoCenterLay.setVisibility(View.GONE);
                logoLeftSearchLay = mToolbar.findViewById(R.id.logo_left_search_lay);
                logoLeftSearchLay.setOnClickListener(this);
                logoLeftSearchSerIv = mToolbar.findViewById(R.id.logo_left_search_ser_iv);
                logoLeftSearchSerIv.setOnClickListener(this);
                logoLeftSearchTv = mToolbar.findViewById(R.id.logo_left_search_tv);
                logoLeftSearchTv.setOnClickListener(this);
                rl_left_paperNum = mToolbar.findViewById(R.id.rl_left_paperNum);
                rl_left_paperText = mToolbar.findViewById(R.id.rl_left_paperText);
                rl_left_paperText.setOnClickListener(this);
                rl_left_paperNum.setOnClickListener(this);
                iv_home_title = mToolbar.findViewById(R.id.iv_home_title);
            }


        } else {
            //正常ToolBar布局
            layout_toolbar_container.removeAllViews();
            // Plain toolbar layout. Only the search icons and the right column manager are bound
            // in this branch.
            mToolbar = (Toolbar) LayoutInflater.from(this).inflate(R.layout.toorbar, layout_toolbar_container, false);
            layout_right_column_manager = mToolbar.findViewById(R.id.layout_right_column_manager);
            layout_right_column_manager.setVisibility(View.VISIBLE);

            layout_toolbar_container.addView(mToolbar);
            imgNewsHomeSearchLeft = mToolbar.findViewById(R.id.rl_left_navagation_search);
            imgNewsHomeSearchLeft.setOnClickListener(this);
            imgNewsHomeSearch = mToolbar.findViewById(R.id.img_news_home_search);
            imgNewsHomeSearch.setOnClickListener(this);
        }
        flNewsNiceTabContaner = mToolbar.findViewById(R.id.fl_news_nice_tab_contaner);
        tvHomeTitle = mToolbar.findViewById(R.id.tv_home_title);
        rlLeftNavagationMenu = mToolbar.findViewById(R.id.rl_left_navagation_menu);
        rlLeftYouZanBackMenu = mToolbar.findViewById(R.id.rl_left_youzan_back_menu);
        rlLeftNavagationMenuGone = mToolbar.findViewById(R.id.rl_left_navagation_menu_gone);
        rlLeftNavagationMenu.setOnClickListener(this);
        rlLeftYouZanBackMenu.setOnClickListener(this);
        imgNewsSubcribe = mToolbar.findViewById(R.id.img_news_subcribe);
        imgNewsSubcribe.setOnClickListener(this);
        imgNewsSubcribe.setVisibility(View.GONE);
        rlLeftYouZanBackMenu.setVisibility(View.GONE);
        // In header mode, icons are tinted white when isShowLogoThemeColor is true and with
        // theme_color otherwise. The plain toolbar always uses toolbar_icon_bg.
        if ("1".equalsIgnoreCase(isShowToolsBarHeader)) {
            rlLeftNavagationMenu.setImageDrawable(BitmapUtil.tintDrawable
                    (getResources().getDrawable(R.drawable.icon_lefthead_menu),
                            ColorStateList.valueOf(getResources().getColor(getResources().getBoolean(R.bool.isShowLogoThemeColor) ? R.color.white : R.color.theme_color))));
            rlLeftYouZanBackMenu.setImageDrawable(BitmapUtil.tintDrawable
                    (getResources().getDrawable(R.drawable.ic_title_return),
                            ColorStateList.valueOf(getResources().getColor(getResources().getBoolean(R.bool.isShowLogoThemeColor) ? R.color.white : R.color.theme_color))));
            imgNewsSubcribe.setImageDrawable(BitmapUtil.tintDrawable
                    (getResources().getDrawable(R.drawable.custom_column_head),
                            ColorStateList.valueOf(getResources().getColor(getResources().getBoolean(R.bool.isShowLogoThemeColor) ? R.color.white : theme_color))));
        } else {
            rlLeftNavagationMenu.setImageDrawable(BitmapUtil.tintDrawable
                    (getResources().getDrawable(R.drawable.icon_lefthead_menu),
                            ColorStateList.valueOf(getResources().getColor(R.color.toolbar_icon_bg))));
            rlLeftYouZanBackMenu.setImageDrawable(BitmapUtil.tintDrawable
                    (getResources().getDrawable(R.drawable.ic_title_return),
                            ColorStateList.valueOf(getResources().getColor(R.color.toolbar_icon_bg))));
            imgNewsSubcribe.setImageDrawable(BitmapUtil.tintDrawable
                    (getResources().getDrawable(R.drawable.custom_column_head),
                            ColorStateList.valueOf(getResources().getColor(R.color.toolbar_icon_bg))));
        }
        // When isShowSearchIcon is "1", the search, paper-text and title icons are tied to the
        // first tab (currentIndex 0). The value "2" only hides the subscribe icon. Any other value
        // hides the four icons when all of them are bound.
        String isShowSearchIcon = getResources().getString(R.string.isShowSearchIcon);
        if ("1".equalsIgnoreCase(isShowSearchIcon)) {
            if (null != imgNewsHomeSearch && null != rl_left_paperNum && null != iv_home_title && null != rl_left_paperText)
                imgNewsHomeSearch.setVisibility(currentIndex == 0 ? View.VISIBLE : View.GONE);
            rl_left_paperText.setVisibility(currentIndex == 0 ? View.VISIBLE : View.GONE);
            iv_home_title.setVisibility(currentIndex == 0 ? View.VISIBLE : View.GONE);
            imgNewsSubcribe.setVisibility(View.GONE);
        } else if ("2".equals(isShowSearchIcon)) {
            imgNewsSubcribe.setVisibility(View.GONE);
        } else {
            if (null != imgNewsHomeSearch && null != rl_left_paperNum && null != iv_home_title && null != rl_left_paperText) {
                imgNewsHomeSearch.setVisibility(View.GONE);
                rl_left_paperNum.setVisibility(View.GONE);
                rl_left_paperText.setVisibility(View.GONE);
                iv_home_title.setVisibility(View.GONE);
            }
        }
        // The points-mall help and rank icons are bound in both layouts. setToolBarShowContent
        // hides them, and only the "积分商城" column makes them visible again.
        imgScoreMall = mToolbar.findViewById(R.id.img_scoremall);
        imgScoreMall.setImageDrawable(BitmapUtil.tintDrawable
                (getResources().getDrawable(R.drawable.ic_scoremall_help),
                        ColorStateList.valueOf(getResources().getColor(R.color.toolbar_icon_bg))));
        imgScoreMall.setOnClickListener(this);

        img_score_rank = mToolbar.findViewById(R.id.img_score_rank);

        img_score_rank.setImageDrawable(BitmapUtil.tintDrawable
                (getResources().getDrawable(R.drawable.icon_jfscore_number),
                        ColorStateList.valueOf(getResources().getColor(R.color.toolbar_icon_bg))));
        img_score_rank.setOnClickListener(this);

        rlLeftNavagtionRly = mToolbar.findViewById(R.id.rl_left_navagation_rly);
        rlLeftNavagtionRly.setVisibility(View.VISIBLE);

        // A user-centre tab layout ("1") removes the left navigation area. Other values keep it.
        if (leftOrTab != null && leftOrTab.equals("1")) {
            rlLeftNavagtionRly.setVisibility(View.GONE);
        } else {
            rlLeftNavagtionRly.setVisibility(View.VISIBLE);
        }

        setSwipeBackEnable(false);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // The presenter is created before anything else here. getMalllUrlInfo later uses it, and
        // its result comes back through getHomeMallUrl.
        creditPresenterIml = new CreditPresenterIml(this);
        creditPresenterIml.initialized();
        // setLoginInfo runs first, so account and readApp.isLogins are set before the points
        // behaviour report further down checks them.
        setLoginInfo();
        loadAllColumns();
        // A push payload opens its detail screen over the home screen. The flag is cleared only
        // when an intent was built, so a payload that yields none leaves isFromGeTui true.
        if (isFromGeTui) {
            Loger.i(TAG_LOG, TAG_LOG + "-isFromGeTui-" + isFromGeTui);
            Intent intent = getActivityIntentFromType();
            if (null != intent) {
                isFromGeTui = false;
                startActivity(intent);
            }
        }

        if (isHasAdArticalContent) {
            Loger.i(TAG_LOG, TAG_LOG + "-isHasAdArticalContent-" + isHasAdArticalContent);
            // getActivityIntentAd never returns null, so this branch starts an activity whenever
            // the flag is set.
            Intent intent = getActivityIntentAd();
            if (null != intent) {
                isHasAdArticalContent = false;
                startActivity(intent);
            }
        }
        if (ReaderApplication.getInstace().isLogins && null != account) {
            Loger.i(TAG_LOG, TAG_LOG + "-JifenBehaviorService-login");
            // Reports behaviour code "2" with the user's ID, only for a logged-in account.
            JifenBehaviorService.getInstance().CommitJiFenUserBehavior("2", "" + account.getUid());
        }

        //启动下载后台下载模板service
        Intent downloadIntent = new Intent(this, DownTemplateService.class);
        // The template download service is started on each initData call.
        startService(downloadIntent);
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {

    }

    /**
     * Returns the cached tab strip for the column, or creates one. Creating also replaces the
     * contents of flNewsNiceTabContaner, while reuse leaves the container untouched;
     * setNewsTabSlideLayout is what moves a cached strip back in.
     */
    public TabSlideLayout getTabSlideLayout(String columnID, int index) {
        TabSlideLayout tabSlideLayout = null;
        if (newsColumnsTabSlideArrayList.get(columnID) != null) {
            tabSlideLayout = newsColumnsTabSlideArrayList.get(columnID);
        } else {
            tabSlideLayout = initNewsTabSlideLayout(columnID, index);
        }
        return tabSlideLayout;
    }

    public void setIsShowSubScribe(boolean isSubScribe) {
        // The argument is only logged; visibility comes from the three resource flags and
        // currentIndex. In header mode with search icons on the first tab, the search group is
        // shown. Toolbar style "1" hides it, and style "2" switches to the left logo layout.
        Loger.i(TAG_LOG, TAG_LOG + "-setIsShowSubScribe-0-" + isSubScribe);
        String isShowToolsBarHeader = getResources().getString(R.string.isShowToolsBarHeader);
        String isShowSearchIcon = getResources().getString(R.string.isShowSearchIcon);
        String mToolBarStyle = getResources().getString(R.string.home_nomal_toolbar_search);
        if ("1".equalsIgnoreCase(isShowSearchIcon) && "1".equalsIgnoreCase(isShowToolsBarHeader) && currentIndex == 0) {
            if (null != imgNewsSubcribeNiceTab) {
                imgNewsSubcribeNiceTab.setVisibility(View.VISIBLE);
            }
            imgNewsHomeSearch.setVisibility(View.VISIBLE);
            rl_left_paperText.setVisibility(View.VISIBLE);
            iv_home_title.setVisibility(View.VISIBLE);
        } else if ("1".equalsIgnoreCase(isShowToolsBarHeader) && mToolBarStyle.equals("1")) {
            imgNewsHomeSearch.setVisibility(View.GONE);
            rl_left_paperText.setVisibility(View.GONE);
            iv_home_title.setVisibility(View.GONE);
            imgNewsSubcribe.setVisibility(View.GONE);
        } else if ("1".equalsIgnoreCase(isShowToolsBarHeader) && mToolBarStyle.equals("2")) {

            logoCenterLay.setVisibility(View.GONE);
            logoLeftLay.setVisibility(View.VISIBLE);
        } else if ("2".equals(isShowSearchIcon)) {
            imgNewsSubcribe.setVisibility(View.GONE);
        } else {
            imgNewsSubcribe.setVisibility(View.GONE);
        }
    }

    /**
     * 控制是否显示NiceTab
     */
    public void setIsShowNiceTab(boolean isShowNiceTabTitle, boolean isShowNiceTab, String title) {
        // isShowNiceTab alone controls the tab container. With (false, false) the customize head
        // is hidden and the title is left as it was. With (true, false) the head and title are
        // shown. With isShowNiceTab true the head is shown and the title hidden. The title text
        // changes only when the title is visible and the given title is not blank.
        Log.e("isShowNiceTab", isShowNiceTab + "");
        flNewsNiceTabContaner.setVisibility(isShowNiceTab ? View.VISIBLE : View.GONE);
        if (isShowNiceTab || isShowNiceTabTitle) {
            if (null != includeHomeToorbarCustomizeHead) {
                includeHomeToorbarCustomizeHead.setVisibility(View.VISIBLE);
            }
            tvHomeTitle.setVisibility(isShowNiceTab ? View.GONE : View.VISIBLE);
        } else {
            if (null != includeHomeToorbarCustomizeHead) {
                includeHomeToorbarCustomizeHead.setVisibility(View.GONE);
            }
        }
        if (tvHomeTitle.getVisibility() == View.VISIBLE) {
            if (!StringUtils.isBlank(title))
                tvHomeTitle.setText(title);
        }
    }

    /**
     * 创建栏目的NiceTabLayout
     */
    public NiceTabLayout initNewsNiceTabLayout(String columnID, int index) {
        // Clears the container first, so only the new strip is shown. Older strips stay in the
        // maps and can be reattached by key. Integer.parseInt throws NumberFormatException if
        // isChangeSubColumnColor is not a number.
        flNewsNiceTabContaner.removeAllViews();
        isShowToolsBarHeader = getResources().getString(R.string.isShowToolsBarHeader);
        String config = getResources().getString(R.string.isChangeSubColumnColor);
        int isChangeSubColumnColor = Integer.parseInt(config);
        View newsNiceTabLayout = null;
        NiceTabLayout niceTabLayout = null;
        if ("1".equalsIgnoreCase(isShowToolsBarHeader)) {
            // The static flag on NiceTabLayout is set before inflating, so a NiceTabLayout created
            // during inflate sees this column's value. Every NiceTabLayout shares the flag. Any
            // tab other than index 0 gets subColumnBgColor when the config is 1.
            if (isChangeSubColumnColor == 1 && index != 0) {
                NiceTabLayout.isChangeSubColumnColorInt = 1;
            } else {
                NiceTabLayout.isChangeSubColumnColorInt = 0;
            }
            newsNiceTabLayout = LayoutInflater.from(mContext).inflate(R.layout.news_nice_tab_layout_head, null, false);
            niceTabLayout = newsNiceTabLayout.findViewById(R.id.mainview_column);
            if (isChangeSubColumnColor == 1 && index != 0) {
                niceTabLayout.setBackgroundColor(getResources().getColor(R.color.subColumnBgColor));
            }
        } else {
            if (isChangeSubColumnColor == 1 && index != 0) {
                NiceTabLayout.isChangeSubColumnColorInt = 1;
            } else {
                NiceTabLayout.isChangeSubColumnColorInt = 0;
            }
            newsNiceTabLayout = LayoutInflater.from(mContext).inflate(R.layout.news_nice_tab_layout, null, false);
            niceTabLayout = newsNiceTabLayout.findViewById(R.id.mainview_column);
            if (isChangeSubColumnColor == 1 && index != 0) {
                niceTabLayout.setBackgroundColor(getResources().getColor(R.color.subColumnBgColor));
            }
        }
        flNewsNiceTabContaner.addView(newsNiceTabLayout);
        // Both the strip and its inflated root are cached, so the root can later be detached and
        // re-added as a whole.
        newsColumnsNiceTabArrayList.put(columnID, niceTabLayout);
        newsColumnsNiceTabArrayListParent.put(columnID, newsNiceTabLayout);
        return niceTabLayout;
    }

    //设置横划浏览
    public TabSlideLayout initNewsTabSlideLayout(String columnID, int index) {
        // In header mode, index 0 gets the "...2" text colours and other tabs get the plain ones.
        // Both modes give non-first tabs subColumnBgColor when the config is 1.
        flNewsNiceTabContaner.removeAllViews();
        isShowToolsBarHeader = getResources().getString(R.string.isShowToolsBarHeader);
        String config = getResources().getString(R.string.isChangeSubColumnColor);
        int isChangeSubColumnColor = Integer.parseInt(config);
        View tabSlideLayou = null;
        TabSlideLayout slideLayout = null;
        if ("1".equalsIgnoreCase(isShowToolsBarHeader)) {
            tabSlideLayou = LayoutInflater.from(mContext).inflate(R.layout.news_slide_tab_layout, null, false);
            slideLayout = tabSlideLayou.findViewById(R.id.main_tab_layout);
            if (index == 0) {
                slideLayout.setTextUnselectColor(getResources().getColor(R.color.toolbar_news_nomal_font_bg2));
                slideLayout.setTextSelectColor(getResources().getColor(R.color.toolbar_news_selected_font_bg2));
            } else {
                slideLayout.setTextUnselectColor(getResources().getColor(R.color.toolbar_news_nomal_font_bg));
                slideLayout.setTextSelectColor(getResources().getColor(R.color.toolbar_news_selected_font_bg));
            }
            if (isChangeSubColumnColor == 1 && index != 0) {
                slideLayout.setBackgroundColor(getResources().getColor(R.color.subColumnBgColor));
            }
        } else {
            tabSlideLayou = LayoutInflater.from(mContext).inflate(R.layout.news_slide_tab_layout, null, false);
            slideLayout = tabSlideLayou.findViewById(R.id.main_tab_layout);
            if (isChangeSubColumnColor == 1 && index != 0) {
                slideLayout.setBackgroundColor(getResources().getColor(R.color.subColumnBgColor));
            }
        }
        flNewsNiceTabContaner.addView(tabSlideLayou);
        newsColumnsTabSlideArrayList.put(columnID, slideLayout);
        newsColumnsTabSlideArrayListParent.put(columnID, tabSlideLayou);
        return slideLayout;
    }

    /**
     * Does nothing for a column without a cached strip, leaving whatever the container currently
     * shows.
     */
    public void setNewsTabSlideLayout(String columnID) {
        if (newsColumnsTabSlideArrayList.get(columnID) != null) {
            flNewsNiceTabContaner.removeAllViews();
            View parentLayout = newsColumnsTabSlideArrayListParent.get(columnID);
            if (null != parentLayout) {
                // A View can have only one parent, so the cached root is detached from its current
                // FrameLayout before being added. addView would otherwise throw
                // IllegalStateException.
                FrameLayout layout = (FrameLayout) parentLayout.getParent();
                if (layout != null)
                    layout.removeView(parentLayout);
                flNewsNiceTabContaner.addView(parentLayout);
            }

        }
    }

    /**
     * Swaps the menu icon for the store back icon and back again. Both occupy the same slot, so
     * exactly one of them is visible after each call.
     */
    public void setYouZanWebViewBack(boolean isShowBack) {
        if (isShowBack) {
            rlLeftNavagationMenu.setVisibility(View.GONE);
            rlLeftYouZanBackMenu.setVisibility(View.VISIBLE);
        } else {
            rlLeftNavagationMenu.setVisibility(View.VISIBLE);
            rlLeftYouZanBackMenu.setVisibility(View.GONE);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back (first key-down only, repeat count 0) is handled in priority order: close an open
        // drawer, close an open custom column panel, otherwise call onBackPressed. Only the last
        // case returns true. Other keys and repeated back events go to the superclass.
        boolean flag = false;
        // For column 2800, the customize head is hidden on any key press, before the key is
        // examined.
        if (theParentColumnId == 2800) {
            includeHomeToorbarCustomizeHead.setVisibility(View.GONE);
        }
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            Loger.i(TAG_LOG, TAG_LOG + "-onKeyDown-" + forceUpdate);
            if (mNavigationDrawerFragment.isDrawerOpen()) {
                mNavigationDrawerFragment.closeDrawer();
            } else if (popViewSubScribe.getVisibility() == View.VISIBLE) {
                // Closing the panel also makes the current news pager dismiss its own panel state,
                // and restores the customize head.
                setCustomColumnLayoutHideShow(false);
                if (null != getCurrentNewsViewPagerFragment()) {
                    if (null != includeHomeToorbarCustomizeHead) {
                        includeHomeToorbarCustomizeHead.setVisibility(View.VISIBLE);
                    }
                    getCurrentNewsViewPagerFragment().setCustmerColumnDismiss();
                }
            } else {
                // Clearing isTopYouZanShowBack before onBackPressed lets a web column that reports
                // no page to go back to count this press toward exit.
                isTopYouZanShowBack = false;
                onBackPressed();
                flag = true;
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    public void onBackPressed() {

        // Back first goes to a visible web column's page history. Only when that page cannot go
        // back, or no web column is visible, does it count as an exit press. The second map is
        // checked when webViewColumnsArrayList is empty or a store column is visible.
        if (null != webViewColumnsArrayList && webViewColumnsArrayList.size() > 0 && !isYouZanColumnVisible()) {
            // i counts the columns iterated so far. Reaching the last column without finding a
            // visible web fragment (i == size) counts as an exit press.
            ArrayList<NewColumn> parentColumns = AppDateCommon.getInstance().parentColumns;
            int i = 0;
            for (NewColumn newColumn : parentColumns) {
                HomeWebViewFragment homeWebViewFragment = webViewColumnsArrayList.get("" + newColumn.columnID);
                i++;
                if (null != homeWebViewFragment && homeWebViewFragment.isAdded() && homeWebViewFragment.isVisible()) {
                    // A false result from pageGoBack sends the press to callBackOnKeyDown unless
                    // isTopYouZanShowBack is set. A true result falls to the -6- branch, which
                    // ends the search without an exit press.
                    if (null != homeWebViewFragment.getYouZanWebViewBrowser() && !homeWebViewFragment.getYouZanWebViewBrowser().pageGoBack()) {
                        Loger.i(TAG_LOG, TAG_LOG + "-youzan-onBackPressed-0-");
                        if (!isTopYouZanShowBack) {
                            callBackOnKeyDown();
                            Loger.i(TAG_LOG, TAG_LOG + "-youzan-onBackPressed-1-");
                        }
                        break;
                    } else if (null == homeWebViewFragment.getYouZanWebViewBrowser() && i == parentColumns.size()) {
                        Loger.i(TAG_LOG, TAG_LOG + "-youzan-onBackPressed-2-");
                        callBackOnKeyDown();
                        break;
                    } else if (null != homeWebViewFragment.getYouZanWebViewBrowser()) {
                        Loger.i(TAG_LOG, TAG_LOG + "-youzan-onBackPressed-6-");
                        break;
                    } else {
                        Loger.i(TAG_LOG, TAG_LOG + "-youzan-onBackPressed-7-");
                    }
                } else if (i == parentColumns.size()) {
                    Loger.i(TAG_LOG, TAG_LOG + "-youzan-onBackPressed-3-");
                    callBackOnKeyDown();
                }
            }
        } else if (null != youzanColumnsArrayList && youzanColumnsArrayList.size() > 0) {
            // Same search for store web fragments, using getWebView instead of
            // getYouZanWebViewBrowser.
            ArrayList<NewColumn> parentColumns = AppDateCommon.getInstance().parentColumns;
            int i = 0;
            for (NewColumn newColumn : parentColumns) {
                YouZanWebViewFragment homeWebViewFragment = youzanColumnsArrayList.get("" + newColumn.columnID);
                i++;
                if (null != homeWebViewFragment && homeWebViewFragment.isAdded() && homeWebViewFragment.isVisible()) {
                    if (null != homeWebViewFragment.getWebView() && !homeWebViewFragment.getWebView().pageGoBack()) {
                        Loger.i(TAG_LOG, TAG_LOG + "-youzan-onBackPressed-0-");
                        if (!isTopYouZanShowBack) {
                            callBackOnKeyDown();
                            Loger.i(TAG_LOG, TAG_LOG + "-youzan-onBackPressed-1-");
                        }
                        break;
                    } else if (null == homeWebViewFragment.getWebView() && i == parentColumns.size()) {
                        Loger.i(TAG_LOG, TAG_LOG + "-youzan-onBackPressed-2-");
                        callBackOnKeyDown();
                        break;
                    } else if (null != homeWebViewFragment.getWebView()) {
                        Loger.i(TAG_LOG, TAG_LOG + "-youzan-onBackPressed-6-");
                        break;
                    } else {
                        Loger.i(TAG_LOG, TAG_LOG + "-youzan-onBackPressed-7-");
                    }
                } else if (i == parentColumns.size()) {
                    Loger.i(TAG_LOG, TAG_LOG + "-youzan-onBackPressed-3-");
                    callBackOnKeyDown();
                }
            }
        } else {
            Loger.i(TAG_LOG, TAG_LOG + "-youzan-onBackPressed-5-");
            callBackOnKeyDown();
        }

        //视频退出全屏
        try {
            // Runs after the branches above on every back press. Exceptions from the player are
            // ignored.
            JZVideoPlayer.backPress();
        } catch (Exception e) {
        }

    }

    /**
     * True when any cached store fragment is both added and visible. onBackPressed uses it to skip
     * the plain web-column search.
     */
    private boolean isYouZanColumnVisible() {
        for (YouZanWebViewFragment fragment : youzanColumnsArrayList.values()) {
            if (null != fragment && fragment.isAdded() && fragment.isVisible()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Two presses within 2000 ms exit. The first shows a toast and arms isExit, and a Timer thread
     * disarms it. The second logs the exit event, finishes the activity, calls exitApp and ends
     * the process with System.exit(0).
     */
    public void callBackOnKeyDown() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, getString(R.string.home_exit_app), Toast.LENGTH_SHORT).show();
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务
        } else {
            DataAnalysisService.getInstance();
            DataAnalysisService.DMAPPExitEvent();
            finish();
            getBaseApplication().exitApp();
            System.exit(0);
        }
    }


    @Override
    @SuppressLint("ResourceAsColor")
    @OnClick({R.id.layout_error, R.id.img_score_rank})
    public void onClick(View view) {

        // Re-reads the cached unselected columns on every click, keyed by the current thisAttID.
        // This local shadows the field of the same name.
        ColumnsResponse localUnSelectedColumn = (ColumnsResponse) WelcomeService.getInstance().mCache.getAsObject("cache_unselected_columns_" + thisAttID);
        switch (view.getId()) {
            case R.id.rl_left_paperText:

                // The paper-text icon opens EpaperNumActivity.
                Intent intent = new Intent(HomeActivity.this, EpaperNumActivity.class);
                HomeActivity.this.startActivity(intent);


                break;

            case R.id.tv_citys_news:
                tv_citys_news.setTextColor(Color.RED);
                tv_classity_news.setTextColor(Color.BLACK);
                underColumnAdapter.setUnderTab("0");
                // Tab "0" reloads the adapter only with a non-empty cached list. Tab "1" reloads
                // whenever the cache entry exists, even if its list is empty.
                if (localUnSelectedColumn != null && localUnSelectedColumn.columns.size() > 0) {
                    underColumnAdapter.setUnderAdapterData(localUnSelectedColumn.columns);
                }
                break;

            case R.id.tv_classity_news:
                tv_classity_news.setTextColor(Color.RED);
                tv_citys_news.setTextColor(Color.BLACK);
                underColumnAdapter.setUnderTab("1");
                if (localUnSelectedColumn != null) {
                    underColumnAdapter.setUnderAdapterData(localUnSelectedColumn.columns);
                }

                break;

            case R.id.img_scoremall:
                Intent intent2 = new Intent();
                Bundle bundle2 = new Bundle();
                // The rule page URL is the header URL plus "60695", shown under the
                // home_jifen_rule_tips title.
                bundle2.putString("url", (HeaderUrlUtils.getInstance().getHeaderUrl() + "60695"));
                bundle2.putString("columnName", getString(R.string.home_jifen_rule_tips));
                intent2.setClass(mContext, HomeServiceWebViewActivity.class);
                intent2.putExtras(bundle2);
                startActivity(intent2);

                break;

            // Every search entry point opens SearchNewsActivity with columnId "0".
            case R.id.rl_left_navagation_search:
            case R.id.img_news_home_search:
            case R.id.logo_left_search_tv:
            case R.id.logo_left_search_lay:
            case R.id.logo_left_search_ser_iv:
            case R.id.img_news_subcribe_nice_search:
                Intent intentSearch = new Intent();
                intentSearch.putExtra("columnId", "0");
                intentSearch.setClass(mContext, SearchNewsActivity.class);
                startActivity(intentSearch);
                break;
            case R.id.img_news_subcribe:
                System.out.println("kuikuikui");
                // Toggles the custom column panel for the current news column only.
                // getCurrentNewsViewPagerFragment returns null for other styles, which makes the
                // press a no-op. The panel's visibility is still the old value here, because it
                // changes only when the animation ends.
                if (null != getCurrentNewsViewPagerFragment()) {
                    rlLeftNavagtionRly.setVisibility(View.VISIBLE);
                    getCurrentNewsViewPagerFragment().ShowOrHideSubscribePopWindown();
                    getCurrentNewsViewPagerFragment().setCustmerColumnDismiss();
                    if (popViewSubScribe.getVisibility() == View.VISIBLE) {
                        if (includeHomeToorbarCustomizeHead != null) {
                            includeHomeToorbarCustomizeHead.setVisibility(View.VISIBLE);
                        }
                        setCustomColumnLayoutHideShow(false);
                    } else {
                        if (null != includeHomeToorbarCustomizeHead) {
                            includeHomeToorbarCustomizeHead.setVisibility(View.GONE);
                        }
                        setCustomColumnLayoutHideShow(true);
                    }
                }
                break;
            case R.id.img_news_subcribe_nice_tab:
                System.out.println("huhhuu huhhu");
                // Same toggle as img_news_subcribe, but only while a network is available.
                if (NetworkUtils.isNetworkAvailable(HomeActivity.this)) {
                    if (null != getCurrentNewsViewPagerFragment()) {
                        rlLeftNavagtionRly.setVisibility(View.VISIBLE);
                        getCurrentNewsViewPagerFragment().ShowOrHideSubscribePopWindown();
                        getCurrentNewsViewPagerFragment().setCustmerColumnDismiss();
                        if (popViewSubScribe.getVisibility() == View.VISIBLE) {
                            if (includeHomeToorbarCustomizeHead != null) {
                                includeHomeToorbarCustomizeHead.setVisibility(View.VISIBLE);
                            }
                            setCustomColumnLayoutHideShow(false);
                        } else {
                            if (null != includeHomeToorbarCustomizeHead) {
                                includeHomeToorbarCustomizeHead.setVisibility(View.GONE);
                            }
                            setCustomColumnLayoutHideShow(true);
                        }
                    }
                }
                break;
            case R.id.layout_error:
                // The error layout retries loading the columns.
                loadAllColumns();
                break;
            case R.id.linear_place_location:
                // Same toggle again. When closing, the customize head is left as it is and only
                // the panel is hidden.
                if (NetworkUtils.isNetworkAvailable(HomeActivity.this)) {
                    if (null != getCurrentNewsViewPagerFragment()) {
                        rlLeftNavagtionRly.setVisibility(View.VISIBLE);
                        getCurrentNewsViewPagerFragment().ShowOrHideSubscribePopWindown();
                        getCurrentNewsViewPagerFragment().setCustmerColumnDismiss();
                        if (popViewSubScribe.getVisibility() == View.VISIBLE) {
                            if (includeHomeToorbarCustomizeHead != null) {
                                setCustomColumnLayoutHideShow(false);
                            }
                        } else {
                            if (null != includeHomeToorbarCustomizeHead) {
                                includeHomeToorbarCustomizeHead.setVisibility(View.GONE);
                            }
                            setCustomColumnLayoutHideShow(true);
                        }
                    }
                }
                break;

            case R.id.rl_left_navagation_menu:
                // The menu button doubles as the panel's back arrow, since
                // setCustomColumnLayoutHideShow(true) tints it as a return icon. A press while the
                // panel is open closes the panel instead of opening the drawer.
                if (popViewSubScribe.getVisibility() == View.VISIBLE) {
                    setCustomColumnLayoutHideShow(false);
                    if (null != getCurrentNewsViewPagerFragment()) {
                        getCurrentNewsViewPagerFragment().setCustmerColumnDismiss();
                    }
                    if (null != includeHomeToorbarCustomizeHead) {
                        includeHomeToorbarCustomizeHead.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (!mNavigationDrawerFragment.isDrawerOpen()) {
                        mNavigationDrawerFragment.openDrawer();
                        //左侧滑呼出按钮数据统计
                        AnalysisColumnClickCount("function_nav", "home_left_nav_buttion_click", "主页左侧滑呼出按钮");
                    }
                }
                break;

            case R.id.rl_left_youzan_back_menu:
                // Same behaviour for the store back icon, which sits in the same slot as the menu
                // button.
                if (popViewSubScribe.getVisibility() == View.VISIBLE) {
                    setCustomColumnLayoutHideShow(false);
                    if (null != getCurrentNewsViewPagerFragment()) {
                        getCurrentNewsViewPagerFragment().setCustmerColumnDismiss();
                    }
                    if (null != includeHomeToorbarCustomizeHead) {
                        includeHomeToorbarCustomizeHead.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (!mNavigationDrawerFragment.isDrawerOpen()) {
                        mNavigationDrawerFragment.openDrawer();
                        //左侧滑呼出按钮数据统计
                        AnalysisColumnClickCount("function_nav", "home_left_nav_buttion_click", "主页左侧滑呼出按钮");
                    }
                }
                break;
            case R.id.img_score_rank:
                // isFastDoubleClick debounces repeated taps. Logged-in users open the invite-code
                // web page at header URL + "60695" as a mall page. Everyone else is sent to login
                // with "isdetail" set.
                if (!ViewUtil.isFastDoubleClick()) {
                    Intent intent1 = new Intent();
                    if (readApp.isLogins && null != getAccountInfo()) {
                        Bundle bundle1 = new Bundle();
                        getAccountInfo().getUid();
                        ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                        String url = HeaderUrlUtils.getInstance().getHeaderUrl() + "60695";
                        bundle1.putString("url", url);
                        bundle1.putString("isInviteCode", "1");
                        bundle1.putBoolean("isMall", true);
                        bundle1.putString("columnName", "我的" + getResources().getString(R.string.scoreMallUnit));
                        intent1.putExtras(bundle1);
                        intent1.setClass(this, HomeInviteCodeWebViewActivity.class);
                        startActivity(intent1);
                    } else {
                        intent1.setClass(this, NewLoginActivity.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putBoolean("isdetail", true);
                        intent1.putExtras(bundle1);
                        startActivity(intent1);
                    }
                }
                break;

        }
    }


    /**
     * 滑动定位列表TAB权限显示
     */
    private void performClickForScrollModel(NewColumn columnsBean, int index) {
        // An empty or "null" style shows a loading-error toast and leaves the current fragment in
        // place. The toolbar and bottom-tab updates below still run.
        if ("".equalsIgnoreCase(columnsBean.columnStyle) || "null".equalsIgnoreCase(columnsBean.columnStyle)) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.loading_error), Toast.LENGTH_SHORT).show();
        } else {
            showHomeViewTemp(columnsBean, index);
        }
        String isShowToolsBarHeader = getResources().getString(R.string.isShowToolsBarHeader);   //是否显示工具栏头
        String isShowSearchIcon = getResources().getString(R.string.isShowSearchIcon);
        String mToolBarStyle = getResources().getString(R.string.home_nomal_toolbar_search);
        if ("1".equalsIgnoreCase(isShowSearchIcon) || "2".equalsIgnoreCase(isShowSearchIcon)) {
            if ("1".equalsIgnoreCase(isShowToolsBarHeader) && null != imgNewsSubcribeNiceTab) {
            }
        }
        // With the user-centre tab layout and tabSearchLeft set, the left search icon is shown
        // only on the first tab.
        if (leftOrTab != null && leftOrTab.equals("1")) {


            if (tabSearchLeft) {
                imgNewsHomeSearchLeft.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
            }
        }


        // Switching away from the first tab resets its icon and label to a grey "首页", which also
        // undoes the "返回顶部" state. Callers passing index 0 skip this. That matters for
        // loadAllColumns, because the bottom lists are still empty when it first calls here.
        if (index != 0) {
            arrayListBottomIcon.get(0).setImageResource(R.drawable.ic_home_page_default);
            arrayListImageViewIcon.get(0).setText("首页");
            arrayListImageViewIcon.get(0).setTextColor(Color.GRAY);
        }
    }

    /**
     * On API 21 and later, drops the translucent bar flags, lays content out behind the status bar
     * and paints the bar with theme_color. Earlier versions are left unchanged.
     */
    private void initWindowsRed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.theme_color));
        }
    }

    /**
     * Same window setup as initWindowsRed, but the status bar is painted with theme_color_other.
     */
    private void initWindowsGrey() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.theme_color_other));
        }
    }


    /**
     * Picks the fragment for columnStyle. An existing fragment from that style's cache is shown;
     * otherwise a new one gets its arguments and is added under R.id.container, tagged with the
     * column ID. All hides and the show or add go into one transaction. A style that matches no
     * branch leaves every cached fragment hidden.
     */
    private void showHomeViewTemp(NewColumn columnsBean, int index) {
        // thisAttID is updated first because it goes into the new fragment's arguments, and
        // because later cache reads in onClick use it as the key suffix.
        thisAttID = columnsBean.columnID;
        String id = "" + thisAttID;
        String columnStyle = columnsBean.columnStyle;
        String columnID = "" + columnsBean.columnID;
        // Runs before the transaction and reads currentColumn, which the caller has already set to
        // this column.
        setToolBarShowContent(columnsBean);
        FragmentTransaction ft = fm.beginTransaction();
        hideFragments(ft);
        String isShowIcon = "0";
        // News columns pass thisAttID, the column name, isShowIcon "0" and the tab index as
        // arguments. The column ID is also written to the fragment's public theParentColumnId
        // field.
        if ("新闻".equalsIgnoreCase(columnStyle)) {
            if (newsColumnsArrayList.get("" + columnID) != null) {
                ft.show(newsColumnsArrayList.get(columnID));
            } else {
                NewsViewPagerFragment newsViewPagerFragment = new NewsViewPagerFragment();
                Bundle args1 = new Bundle();
                args1.putInt("thisAttID", thisAttID);
                args1.putString("theParentColumnName", columnsBean.columnName);
                args1.putString("isShowIcon", isShowIcon);
                args1.putInt("currentIndex", index);
                newsViewPagerFragment.setArguments(args1);
                ft.add(R.id.container, newsViewPagerFragment, id);
                newsViewPagerFragment.theParentColumnId = Integer.valueOf(columnID);
                newsColumnsArrayList.put(columnID, newsViewPagerFragment);

            }

            // isHidden still reflects the state before this transaction is committed. It is
            // therefore false for a fragment that was already on screen (the tab was tapped again)
            // or that was just created. NewListToTop acts only on fragments that are already
            // visible, which a just-created one is not.
            if (!newsColumnsArrayList.get(columnID).isHidden()) {
                Loger.i(TAG_LOG, TAG_LOG + "-ListViewToTopMessageEvent-" + columnID);
                NewListToTop();
            }
        } else if ("直播".equalsIgnoreCase(columnStyle)) {
            if (null != zhiboColumnsArrayList.get("" + columnID)) {
                ft.show(zhiboColumnsArrayList.get(columnID));
            } else {
                // Live columns get an empty argument bundle. Their parent column ID is set
                // directly on the fragment's field instead.
                LiveFragment liveFragment = new LiveFragment();
                Bundle args1 = new Bundle();
                liveFragment.setArguments(args1);
                ft.add(R.id.container, liveFragment, id);
                liveFragment.theParentColumnId = Integer.valueOf(columnID);
                zhiboColumnsArrayList.put(columnID, liveFragment);
            }
        } else if ("订阅".equalsIgnoreCase(columnStyle)) {
            // "订阅" columns hide the customize head. That view is bound only in header mode.
            includeHomeToorbarCustomizeHead.setVisibility(View.GONE);
            if (null != JianWuColumnsArrayList.get("" + columnID)) {
                ft.show(JianWuColumnsArrayList.get(columnID));
            } else {
                SubmitSubscribePagerFragment submitSubscribePagerFragment = new SubmitSubscribePagerFragment();
                Bundle bundle = new Bundle();
                bundle.putString("leftOrTab", leftOrTab);
                submitSubscribePagerFragment.setArguments(bundle);
                JianWuColumnsArrayList.put(columnID, submitSubscribePagerFragment);
                ft.add(R.id.container, submitSubscribePagerFragment, id);
            }

        } else if ("自媒体".equalsIgnoreCase(columnStyle)) {
            System.out.println("--------------ID" + columnID);
            if (null != videosColumnsArrayList.get("" + columnID)) {
                ft.show(videosColumnsArrayList.get(columnID));
            } else {
                // These columns reuse NewsViewPagerFragment but keep it in videosColumnsArrayList,
                // and scroll to top through videosListToTop rather than NewListToTop.
                NewsViewPagerFragment videosViewPagerFragment = new NewsViewPagerFragment();
                Bundle args1 = new Bundle();
                args1.putInt("thisAttID", thisAttID);
                args1.putString("theParentColumnName", columnsBean.columnName);
                args1.putString("isShowIcon", isShowIcon);
                args1.putInt("currentIndex", index);
                videosViewPagerFragment.setArguments(args1);
                ft.add(R.id.container, videosViewPagerFragment, id);
                videosColumnsArrayList.put(columnID, videosViewPagerFragment);
                Log.i("xxx", "VideoFragment : " + columnID);
            }

            if (!videosColumnsArrayList.get(columnID).isHidden()) {
                Loger.i(TAG_LOG, TAG_LOG + "-ListViewToTopMessageEvent-" + columnID);
                videosListToTop();
            }
        } else if ("自媒体".equalsIgnoreCase(columnStyle)) {
            System.out.println("--------------ID" + columnID);
            if (null != serviceNCDZColumnsArrayList.get("" + columnID)) {
                ft.show(serviceNCDZColumnsArrayList.get(columnID));
            } else {
                NewsViewPagerFragment videosViewPagerFragment = new NewsViewPagerFragment();
                Bundle args1 = new Bundle();
                args1.putInt("thisAttID", thisAttID);
                args1.putString("theParentColumnName", columnsBean.columnName);
                args1.putString("isShowIcon", isShowIcon);
                args1.putInt("currentIndex", index);
                videosViewPagerFragment.setArguments(args1);
                ft.add(R.id.container, videosViewPagerFragment, id);
                serviceNCDZColumnsArrayList.put(columnID, videosViewPagerFragment);
                Log.i("xxx", "VideoFragment : " + columnID);
            }

            if (!serviceNCDZColumnsArrayList.get(columnID).isHidden()) {
                Loger.i(TAG_LOG, TAG_LOG + "-ListViewToTopMessageEvent-" + columnID);
                videosListToTop();
            }
        } else if ("读报".equalsIgnoreCase(columnStyle)) {
            if (null != epapersColumnsArrayList.get("" + columnID)) {
                ft.show(epapersColumnsArrayList.get(columnID));
            } else {
                EpaperFragment epaperFragment = new EpaperFragment();
                Bundle bundle = new Bundle();
                bundle.putString("leftOrTab", leftOrTab);
                epaperFragment.setArguments(bundle);
                epapersColumnsArrayList.put(columnID, epaperFragment);
                ft.add(R.id.container, epaperFragment, id);
            }

        } else if ("服务".equalsIgnoreCase(columnStyle)) {
            Log.e("123", "走服务了---------------------------------------");

            if (null != serviceColumnsArrayList.get("" + columnID)) {

                ft.show(serviceColumnsArrayList.get(columnID));
            } else {
                HomeServiceFragment homeServiceFragment = new HomeServiceFragment();
                Bundle args1 = new Bundle();
                args1.putInt("thisAttID", thisAttID);
                homeServiceFragment.setArguments(args1);
                ft.add(R.id.container, homeServiceFragment, id);
                serviceColumnsArrayList.put(columnID, homeServiceFragment);
            }

        } else if ("服务分类".equalsIgnoreCase(columnStyle)) {
            if (null != serviceClassifyList.get("" + columnID)) {
                ft.show(serviceClassifyList.get(columnID));
            } else {
                HomeServiceClassifyFragmentK serviceClassifyFragmentK = new HomeServiceClassifyFragmentK();
                Bundle bundle = new Bundle();
                bundle.putInt("thisAttID", thisAttID);
                serviceClassifyFragmentK.setArguments(bundle);
                ft.add(R.id.container, serviceClassifyFragmentK, id);
                serviceClassifyList.put(columnID, serviceClassifyFragmentK);
            }

        } else if ("外链".equalsIgnoreCase(columnStyle)) {

            // The keyword field holds JSON. "isYouZan": 1 selects the store web fragment. Any
            // other value, a missing key or an unparsable keyword selects the plain web fragment.
            // For example, {"isYouZan":1} uses youzanColumnsArrayList, while "" falls into the
            // catch and uses webViewColumnsArrayList.
            String isYouZanStrKey = columnsBean.keyword;
            boolean isYouZan;
            try {
                JSONObject jsonObject = new JSONObject(isYouZanStrKey);
                int isYouZanInt = jsonObject.getInt("isYouZan");
                if (isYouZanInt == 1) {
                    isYouZan = true;
                } else {
                    isYouZan = false;
                }


            } catch (Exception e) {
                isYouZan = false;
            }

            if (isYouZan) {
                if (null != youzanColumnsArrayList.get("" + columnID)) {
                    ft.show(youzanColumnsArrayList.get(columnID));
                } else {
                    YouZanWebViewFragment youZanWebViewFragment = new YouZanWebViewFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("thisAttID", thisAttID);
                    bundle.putString("theParentColumnName", columnsBean.columnName);
                    bundle.putString("url", columnsBean.linkUrl);
                    bundle.putString("isYouZan", columnsBean.keyword);
                    youZanWebViewFragment.setArguments(bundle);
                    ft.add(R.id.container, youZanWebViewFragment, id);
                    youzanColumnsArrayList.put(columnID, youZanWebViewFragment);
                }
            } else {
                if (null != webViewColumnsArrayList.get("" + columnID)) {
                    ft.show(webViewColumnsArrayList.get(columnID));
                } else {
                    HomeWebViewFragment homeWebViewFragment = new HomeWebViewFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("thisAttID", thisAttID);
                    bundle.putString("theParentColumnName", columnsBean.columnName);
                    bundle.putString("url", columnsBean.linkUrl);
                    bundle.putString("isYouZan", columnsBean.keyword);
                    homeWebViewFragment.setArguments(bundle);
                    ft.add(R.id.container, homeWebViewFragment, id);
                    webViewColumnsArrayList.put(columnID, homeWebViewFragment);
                }
            }
            // Every link column resets the toolbar to the menu icon.
            setYouZanWebViewBack(false);
        } else if ("报料".equalsIgnoreCase(columnStyle)) {
            if (null != baoLiaoColumnsArrayList.get("" + columnID)) {
                ft.show(baoLiaoColumnsArrayList.get(columnID));
            } else {
                HomeBaoliaoFragment homeBaoliaoFragment = new HomeBaoliaoFragment();
                Bundle args1 = new Bundle();
                args1.putInt("thisAttID", thisAttID);
                args1.putString("theParentColumnName", columnsBean.columnName);
                homeBaoliaoFragment.setArguments(args1);
                ft.add(R.id.container, homeBaoliaoFragment, id);
                baoLiaoColumnsArrayList.put(columnID, homeBaoliaoFragment);
            }

        } else if ("直播".equalsIgnoreCase(columnStyle) || "推荐".equalsIgnoreCase(columnStyle)) {
            if (null != LivingColumnsArrayList.get("" + columnID)) {
                ft.show(LivingColumnsArrayList.get(columnID));
            } else {
                // This branch also keeps the new list in the newsColumnListFragment field. The
                // column is converted with ExchangeColumnBean.exchangeNewColumn before going into
                // the arguments.
                newsColumnListFragment = new NewsColumnListFragment();
                Bundle args1 = new Bundle();
                args1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columnsBean));
                newsColumnListFragment.setArguments(args1);
                ft.add(R.id.container, newsColumnListFragment, id);
                newsColumnListFragment.setThisColumnID(Integer.valueOf(columnID));
                Log.e("newsColumnId===", columnID);
                LivingColumnsArrayList.put(columnID, newsColumnListFragment);
            }

            if (!LivingColumnsArrayList.get(columnID).isHidden()) {
                NewListToTop();
            }
        } else if ("政情".equalsIgnoreCase(columnStyle)) {
            if (null != PoliticalColumnsArrayList.get("" + columnID)) {
                ft.show(PoliticalColumnsArrayList.get(columnID));
            } else {
                HomePoliticalFragment homePoliticalFragment = new HomePoliticalFragment();
                Bundle args1 = new Bundle();
                args1.putInt("thisAttID", thisAttID);
                args1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columnsBean));
                homePoliticalFragment.setArguments(args1);
                ft.add(R.id.container, homePoliticalFragment, id);
                PoliticalColumnsArrayList.put(columnID, homePoliticalFragment);
            }
        } else if ("积分商城".equalsIgnoreCase(columnStyle)) {
            if (null != scoreMallColumnsArrayList.get("" + columnID)) {
                ft.show(scoreMallColumnsArrayList.get(columnID));
                // Switching back to an existing mall fragment posts a sticky
                // JiFenMallLoginMessageEvent only if the one-shot "score_mall_url_refresh" flag
                // was "1".
                if (ifRefreshWebView()) {
                    EventBus.getDefault().postSticky(new MessageEvent.JiFenMallLoginMessageEvent(true));
                }
            } else {
                HomeScoreMallFragment homeScoreMallFragment = new HomeScoreMallFragment();

                Bundle args1 = new Bundle();
                args1.putInt("thisAttID", thisAttID);
                homeScoreMallFragment.setArguments(args1);
                ft.add(R.id.container, homeScoreMallFragment, id);
                scoreMallColumnsArrayList.put(columnID, homeScoreMallFragment);
            }

            // Only this style reveals the help and rank icons. setToolBarShowContent, which runs
            // at the start of every switch, hides them again.
            imgScoreMall.setVisibility(View.VISIBLE);
            img_score_rank.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the view's space in the layout and GONE does not, so the title area
            // sits differently in the two tab layouts.
            if (leftOrTab != null && leftOrTab.equals("1")) {
                rlLeftNavagationMenuGone.setVisibility(View.GONE);
            } else {
                rlLeftNavagationMenuGone.setVisibility(View.INVISIBLE);
            }
            Loger.e("img_score_rank", "VISIBLE");

        } else if ("问答+".equalsIgnoreCase(columnStyle)) {
            if (null != askBarPlusColumnArrayList.get("" + columnID)) {
                ft.show(askBarPlusColumnArrayList.get(columnID));
            } else {
                AskBarPlusColumnListFragment askBarPlusColumnListFragment = new AskBarPlusColumnListFragment();
                Bundle args1 = new Bundle();
                args1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columnsBean));
                askBarPlusColumnListFragment.setArguments(args1);
                ft.add(R.id.container, askBarPlusColumnListFragment, id);
                askBarPlusColumnArrayList.put(columnID, askBarPlusColumnListFragment);
            }
            if (!askBarPlusColumnArrayList.get(columnID).isHidden()) {
                NewListToTop();
            }
        } else if ("话题+".equalsIgnoreCase(columnStyle)) {
            if (null != topicColumnArrayList.get("" + columnID)) {
                ft.show(topicColumnArrayList.get(columnID));
            } else {
                TopicPlusColumnListFragment topicColumnListFragment = new TopicPlusColumnListFragment();
                Bundle args1 = new Bundle();
                args1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columnsBean));
                topicColumnListFragment.setArguments(args1);
                ft.add(R.id.container, topicColumnListFragment, id);
                topicColumnArrayList.put(columnID, topicColumnListFragment);
            }
            if (!topicColumnArrayList.get(columnID).isHidden()) {
                NewListToTop();
            }
        } else if ("话题详情".equals(columnStyle)) {

            if (null != topicPlusColumnDetailArrayList.get("" + columnID)) {
                ft.show(topicPlusColumnDetailArrayList.get(columnID));
            } else {
                TopicPlusColumnDetailFragment topicPlusColumnDetailFragment = new TopicPlusColumnDetailFragment();
                Bundle args1 = new Bundle();
                args1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columnsBean));
                topicPlusColumnDetailFragment.setArguments(args1);
                ft.add(R.id.container, topicPlusColumnDetailFragment, id);
                topicPlusColumnDetailArrayList.put(columnID, topicPlusColumnDetailFragment);
            }
            if (!topicPlusColumnDetailArrayList.get(columnID).isHidden()) {
                NewListToTop();
            }
        } else if ("个人中心".equalsIgnoreCase(columnStyle)) {
            if (null != userCenterKArrayList.get("" + columnID)) {
                // Re-showing the user centre posts a sticky UpdateUserInfoMessageEvent before the
                // show is queued.
                EventBus.getDefault().postSticky(new MessageEvent.UpdateUserInfoMessageEvent(true));
                ft.show(userCenterKArrayList.get(columnID));
            } else {
                userCenterFragmentK1 = new HomeUserCenterFragment();
                Bundle args1 = new Bundle();
                args1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columnsBean));
                userCenterFragmentK1.setArguments(args1);
                ft.add(R.id.container, userCenterFragmentK1, id);
                userCenterKArrayList.put(columnID, userCenterFragmentK1);
            }
        } else if ("检务公开".equalsIgnoreCase(columnStyle)) {
            if (jianwuPublicColumnsArrayList.get(columnID) != null) {
                ft.show(jianwuPublicColumnsArrayList.get(columnID));
            } else {
                JianWuPublicFragment jianwuPublishFragment = new JianWuPublicFragment();
                Bundle args1 = new Bundle();
                args1.putInt("thisAttID", thisAttID);
                args1.putString("theParentColumnName", columnsBean.columnName);
                args1.putString("isShowIcon", isShowIcon);
                args1.putInt("currentIndex", index);
                jianwuPublishFragment.setArguments(args1);
                ft.add(R.id.container, jianwuPublishFragment, id);
                jianwuPublicColumnsArrayList.put(columnID, jianwuPublishFragment);
            }

            if (!jianwuPublicColumnsArrayList.get(columnID).isHidden()) {
                Loger.i(TAG_LOG, TAG_LOG + "-ListViewToTopMessageEvent-" + columnID);
                NewListToTop();
            }

        } else if ("检务服务".equalsIgnoreCase(columnStyle)) {
            if (jianwuServiceColumnsArrayList.get(columnID) != null) {
                ft.show(jianwuServiceColumnsArrayList.get(columnID));
            } else {
                JianWuServiceFragment jianwuServiceFragment = new JianWuServiceFragment();
                Bundle args1 = new Bundle();
                args1.putInt("thisAttID", thisAttID);
                args1.putString("theParentColumnName", columnsBean.columnName);
                args1.putString("isShowIcon", isShowIcon);
                args1.putInt("currentIndex", index);
                jianwuServiceFragment.setArguments(args1);
                ft.add(R.id.container, jianwuServiceFragment, id);
                jianwuServiceColumnsArrayList.put(columnID, jianwuServiceFragment);
            }

            if (!jianwuServiceColumnsArrayList.get(columnID).isHidden()) {
                Loger.i(TAG_LOG, TAG_LOG + "-ListViewToTopMessageEvent-" + columnID);
                NewListToTop();
            }
        }


        // commitAllowingStateLoss allows the switch even after state has been saved.
        // executePendingTransactions applies it now, so updateNewsColumnList sees the new
        // visibility. It returns true only when something was executed.
        ft.commitAllowingStateLoss();
        boolean isCommit = fm.executePendingTransactions();
        Loger.e(TAG_LOG, TAG_LOG + "-isCommit:" + isCommit);
        if (isCommit) {
            updateNewsColumnList();
        }

        // Click statistics use the full column path when present, otherwise the column name.
        // currentColumn must be non-null here.
        if (!StringUtils.isBlank(currentColumn.fullColumn))
            AnalysisColumnClickCount("function_nav", "home_column_click", currentColumn.fullColumn);
        else
            AnalysisColumnClickCount("function_nav", "home_column_click", currentColumn.columnName);

        actionBar = getSupportActionBar();
        if (null != actionBar) {
            // "读报" and "个人中心" columns hide the action bar; every other style shows it.
            if ("读报".equalsIgnoreCase(columnStyle) || "个人中心".equalsIgnoreCase(columnStyle)) {
                actionBar.hide();
            } else {
                actionBar.show();

            }
        }

    }


    /**
     * Queues a hide for every cached fragment whose column ID is in parentColumns. A fragment
     * cached under an ID that is no longer in that list is not hidden.
     */
    public void hideFragments(FragmentTransaction ft) {
        for (int i = 0; i < AppDateCommon.getInstance().parentColumns.size(); i++) {
            String columnID = "" + AppDateCommon.getInstance().parentColumns.get(i).columnID;
            if (newsColumnsArrayList.get(columnID) != null) {
                ft.hide(newsColumnsArrayList.get(columnID));
            }
            if (epapersColumnsArrayList.get(columnID) != null) {
                ft.hide(epapersColumnsArrayList.get(columnID));
            }
            if (JianWuColumnsArrayList.get(columnID) != null) {
                ft.hide(JianWuColumnsArrayList.get(columnID));
            }
            if (MeMediaColumnsArrayList.get(columnID) != null) {
                ft.hide(MeMediaColumnsArrayList.get(columnID));
            }
            if (serviceColumnsArrayList.get(columnID) != null) {
                ft.hide(serviceColumnsArrayList.get(columnID));
            }
            if (webViewColumnsArrayList.get(columnID) != null) {
                ft.hide(webViewColumnsArrayList.get(columnID));
            }
            if (youzanColumnsArrayList.get(columnID) != null) {
                ft.hide(youzanColumnsArrayList.get(columnID));
            }
            if (baoLiaoColumnsArrayList.get(columnID) != null) {
                ft.hide(baoLiaoColumnsArrayList.get(columnID));
            }
            if (LivingColumnsArrayList.get(columnID) != null) {
                ft.hide(LivingColumnsArrayList.get(columnID));
            }
            if (PoliticalColumnsArrayList.get(columnID) != null) {
                ft.hide(PoliticalColumnsArrayList.get(columnID));
            }
            if (scoreMallColumnsArrayList.get(columnID) != null) {
                ft.hide(scoreMallColumnsArrayList.get(columnID));
            }
            if (askBarPlusColumnArrayList.get(columnID) != null) {
                ft.hide(askBarPlusColumnArrayList.get(columnID));
            }
            if (topicColumnArrayList.get(columnID) != null) {
                ft.hide(topicColumnArrayList.get(columnID));
            }
            if (userCenterKArrayList.get(columnID) != null) {
                ft.hide(userCenterKArrayList.get(columnID));
            }
            if (serviceClassifyList.get(columnID) != null) {
                ft.hide(serviceClassifyList.get(columnID));
            }
            if (topicPlusColumnDetailArrayList.get(columnID) != null) {
                ft.hide(topicPlusColumnDetailArrayList.get(columnID));
            }
            if (null != videosColumnsArrayList && null != videosColumnsArrayList.get(columnID)) {
                ft.hide(videosColumnsArrayList.get(columnID));
            }
            if (jianwuPublicColumnsArrayList.get(columnID) != null) {
                ft.hide(jianwuPublicColumnsArrayList.get(columnID));
            }
            if (jianwuServiceColumnsArrayList.get(columnID) != null) {
                ft.hide(jianwuServiceColumnsArrayList.get(columnID));
            }
            if (null != serviceNCDZColumnsArrayList && null != serviceNCDZColumnsArrayList.get(columnID)) {
                ft.hide(serviceNCDZColumnsArrayList.get(columnID));
            }
            if (null != zhiboColumnsArrayList && null != zhiboColumnsArrayList.get(columnID)) {
                ft.hide(zhiboColumnsArrayList.get(columnID));
            }
        }
    }


    /**
     * Returns null unless the current column is a news column whose pager has been created.
     */
    public NewsViewPagerFragment getCurrentNewsViewPagerFragment() {
        if (currentColumn == null) return null;
        NewsViewPagerFragment newsViewPagerFragment = newsColumnsArrayList.get("" + currentColumn.columnID);
        return newsViewPagerFragment;
    }


    /**
     * Reads and removes the flag in one step, so a stored "1" causes one refresh. A blank value or
     * anything else returns false.
     */
    private boolean ifRefreshWebView() {
        String isRefresh = mCache.getAsString("score_mall_url_refresh");
        Loger.i(TAG_LOG, TAG_LOG + "-ifRefreshWebView-isRefresh-" + isRefresh);
        mCache.remove("score_mall_url_refresh");
        if (!StringUtils.isBlank(isRefresh) && isRefresh.equals("1")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * For "新闻" and "新闻icon" columns, the tab strip is shown and the title hidden, and the search,
     * paper-text and title icons follow home_nomal_toolbar_search "1". Other columns show
     * tvHomeTitle with currentColumn's name. In every case the subscribe icon is hidden and the
     * points icons and the gone-menu view are reset.
     */
    public void setToolBarShowContent(NewColumn columnsBean) {
        String isShowSearchIcon = getResources().getString(R.string.isShowSearchIcon);
        if ("新闻".equalsIgnoreCase(columnsBean.columnStyle) || "新闻icon".equalsIgnoreCase(columnsBean.columnStyle)) {
            imgNewsSubcribe.setVisibility(View.GONE);

            if ("1".equalsIgnoreCase(isShowSearchIcon) || "2".equalsIgnoreCase(isShowSearchIcon)) {
                imgNewsSubcribe.setVisibility(View.GONE);
            }

            imgNewsSubcribe.setVisibility(View.GONE);
            imgNewsHomeSearch.setVisibility(mContext.getResources().getString(R.string.home_nomal_toolbar_search).equals("1") ? View.VISIBLE : View.GONE);
            rl_left_paperText.setVisibility(mContext.getResources().getString(R.string.home_nomal_toolbar_search).equals("1") ? View.VISIBLE : View.GONE);
            iv_home_title.setVisibility(mContext.getResources().getString(R.string.home_nomal_toolbar_search).equals("1") ? View.VISIBLE : View.GONE);
            flNewsNiceTabContaner.setVisibility(View.VISIBLE);
            tvHomeTitle.setVisibility(View.GONE);
            // Reattaches this column's cached strip. Nothing happens for a column that has no
            // strip yet.
            setNewsTabSlideLayout("" + columnsBean.columnID);
            // getCurrentNewsViewPagerFragment looks up currentColumn, which the caller has already
            // set to this column.
            if (null != getCurrentNewsViewPagerFragment()) {
                getCurrentNewsViewPagerFragment().setIsSubCribe();
            }
        } else {
            if (leftOrTab != null && leftOrTab.equals("1") || "2".equalsIgnoreCase(isShowSearchIcon)) {
                imgNewsSubcribe.setVisibility(View.GONE);

            } else {
                imgNewsSubcribe.setVisibility(View.GONE);
            }

            flNewsNiceTabContaner.setVisibility(View.GONE);
            tvHomeTitle.setVisibility(View.VISIBLE);
            tvHomeTitle.setText(currentColumn.columnName);
        }
        if (leftOrTab != null && leftOrTab.equals("1")) {
            imgScoreMall.setVisibility(View.GONE);
        } else {
            imgScoreMall.setVisibility(View.INVISIBLE);
        }
        img_score_rank.setVisibility(View.GONE);
        rlLeftNavagationMenuGone.setVisibility(View.GONE);
    }

    @Override
    public void OnDragGridViewItemClick(int position) {
        // Closes the panel, then moves the current news pager to the picked position. The position
        // is saved with commit (synchronous) under "currentPosition" in the "title" preferences,
        // which setBottomSelected reads for column 2800 with a default of 1. refreshColumns also
        // calls this, passing event.addScore as the position.
        setCustomColumnLayoutHideShow(false);
        if (null != getCurrentNewsViewPagerFragment()) {
            getCurrentNewsViewPagerFragment().setCustmerColumnDismiss();
            getCurrentNewsViewPagerFragment().setCurrentPosition(position);
            if (null != includeHomeToorbarCustomizeHead) {
                rlLeftNavagtionRly.setVisibility(View.GONE);
                setTopHomeToorbarCustomizeHeadHideShow(true);
                // newColumn is the field last written by initBottomTab's loop, which holds the
                // last bottom tab's column.
                Log.e("titles=======", newColumn.columnName);
                SharedPreferences sharedPreferences = getSharedPreferences("title", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("currentPosition", position);
                editor.commit();
                if (chosenColumn != null) {
                    Log.e("chosenColumn=======", chosenColumn.get(position).columnName);
                    tv_tab_title.setText(chosenColumn.get(position).columnName);
                }
                if (theParentColumnId == 2800) {
                    includeHomeToorbarCustomizeHead.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Attaches a 300 ms slide, either up from one own-height below or down to it. Visibility is
     * not changed here, and the animation listeners do nothing.
     */
    public void setTopHomeToorbarCustomizeHeadHideShow(boolean isShow) {
        includeHomeToorbarCustomizeHead.clearAnimation();
        TranslateAnimation animShow = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        animShow.setDuration(300);
        TranslateAnimation animHide = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        animHide.setDuration(300);
        animShow.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        animHide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        if (isShow) {
            includeHomeToorbarCustomizeHead.setAnimation(animShow);
        } else {
            includeHomeToorbarCustomizeHead.setAnimation(animHide);
        }
    }


    /**
     * Showing only refreshes the current news pager's subscribe state. Hiding sets the strip and
     * title to GONE and starts their slide animations.
     */
    public void setTopToolBarHideShow(boolean isShow) {
        flNewsNiceTabContaner.clearAnimation();
        tvHomeTitle.clearAnimation();
        TranslateAnimation animShowTitle = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        animShowTitle.setDuration(300);
        TranslateAnimation animHideTitle = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        animHideTitle.setDuration(300);
        TranslateAnimation animShow = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        animShow.setDuration(300);
        TranslateAnimation animHide = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        animHide.setDuration(300);
        if (isShow) {
            if (null != getCurrentNewsViewPagerFragment()) {
                getCurrentNewsViewPagerFragment().setIsSubCribe();
            }
        } else {
            flNewsNiceTabContaner.setVisibility(View.GONE);
            tvHomeTitle.setVisibility(View.GONE);
            flNewsNiceTabContaner.startAnimation(animHide);
            tvHomeTitle.startAnimation(animShowTitle);
        }
    }


    /**
     * Slides the panel in from one own-height above (show) or out to it (hide) over 300 ms. Its
     * visibility flips in onAnimationEnd, so a caller reading it right after this call still sees
     * the previous value. While the panel is open, the menu icon becomes a return arrow.
     */
    public void setCustomColumnLayoutHideShow(boolean isShow) {
        popViewSubScribe.clearAnimation();
        TranslateAnimation animShow = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        animShow.setDuration(300);

        animShow.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                popViewSubScribe.setVisibility(View.VISIBLE);
                popViewSubScribe.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        TranslateAnimation animHide = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        animHide.setDuration(300);
        animHide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                popViewSubScribe.setVisibility(View.GONE);
                popViewSubScribe.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        if (isShow) {
            popViewSubScribe.setAnimation(animShow);
            if ("1".equalsIgnoreCase(isShowToolsBarHeader)) {
                rlLeftNavagationMenu.setImageDrawable(BitmapUtil.tintDrawable
                        (getResources().getDrawable(R.drawable.ic_title_return),
                                ColorStateList.valueOf(getResources().getColor(getResources().getBoolean(R.bool.isShowLogoThemeColor) ? R.color.white : R.color.theme_color))));
            } else {
                rlLeftNavagationMenu.setImageDrawable(BitmapUtil.tintDrawable
                        (getResources().getDrawable(R.drawable.ic_title_return),
                                ColorStateList.valueOf(getResources().getColor(R.color.toolbar_icon_bg))));
            }
            imgNewsSubcribe.setVisibility(View.GONE);
            imgNewsHomeSearch.setVisibility(View.GONE);
            rl_left_paperText.setVisibility(View.GONE);
            iv_home_title.setVisibility(View.GONE);
            tvHomeTitle.setVisibility(View.GONE);
            // Counts each panel opening in analytics.
            AnalysisColumnClickCount("function_nav", "home_custom_column_button_click", "主页自定义栏目按钮");
        } else {
            if (leftOrTab != null && leftOrTab.equals("1")) {
                rlLeftNavagtionRly.setVisibility(View.GONE);
            } else {
                rlLeftNavagtionRly.setVisibility(View.VISIBLE);
            }
            popViewSubScribe.setAnimation(animHide);
            if ("1".equalsIgnoreCase(isShowToolsBarHeader)) {
                rlLeftNavagationMenu.setImageDrawable(BitmapUtil.tintDrawable
                        (getResources().getDrawable(R.drawable.icon_lefthead_menu),
                                ColorStateList.valueOf(getResources().getColor(getResources().getBoolean(R.bool.isShowLogoThemeColor) ? R.color.white : R.color.theme_color))));
            } else {
                rlLeftNavagationMenu.setImageDrawable(BitmapUtil.tintDrawable
                        (getResources().getDrawable(R.drawable.icon_lefthead_menu),
                                ColorStateList.valueOf(getResources().getColor(R.color.toolbar_icon_bg))));
            }
            // These locals shadow the field of the same name and read the resources again.
            String isShowToolsBarHeader = getResources().getString(R.string.isShowToolsBarHeader);
            String isShowSearchIcon = getResources().getString(R.string.isShowSearchIcon);
            if ("1".equalsIgnoreCase(isShowSearchIcon) && "1".equals(isShowToolsBarHeader)) {
                imgNewsSubcribe.setVisibility(View.GONE);
                imgNewsHomeSearch.setVisibility(View.VISIBLE);
                rl_left_paperNum.setVisibility(View.GONE);
                rl_left_paperText.setVisibility(View.VISIBLE);
                iv_home_title.setVisibility(View.VISIBLE);
            } else {
                imgNewsSubcribe.setVisibility(View.GONE);
                imgNewsHomeSearch.setVisibility(mContext.getResources().getString(R.string.home_nomal_toolbar_search).equals("1") ? View.VISIBLE : View.GONE);
                iv_home_title.setVisibility(View.GONE);
            }

        }

        //设置标题栏和NiceTabLayout
        setTopToolBarHideShow(!isShow);

        //设置底部切换按钮的显示和隐藏
        if (AppDateCommon.getInstance().parentColumns != null && AppDateCommon.getInstance().parentColumns.size() > 1) {
            // The bottom bar is animated only when there are at least two columns. With one column
            // or none it is simply hidden.
            setBottomHideShow(!isShow);
        } else {
            llHomeBottomNavigationBottom.setVisibility(View.GONE);
        }

        //设置回到顶部按钮的显示和隐藏
        if (isShowNewsIcon) {
            // If list-top mode is active, index 0 keeps its "返回顶部" look after the panel changes.
            arrayListBottomIcon.get(0).setImageResource(R.drawable.icon_to_top);
            arrayListImageViewIcon.get(0).setText("返回顶部");
            arrayListImageViewIcon.get(0).setTextColor(Color.parseColor("#E57721"));
        }
    }

    /**
     * Visibility is set at once, and the 300 ms slide only supplies the motion. The hide listener
     * clears the animation when it finishes.
     */
    public void setBottomHideShow(boolean isShow) {
        llHomeBottomNavigationBottom.clearAnimation();
        TranslateAnimation animShow = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        animShow.setDuration(300);
        TranslateAnimation animHide = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        animHide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llHomeBottomNavigationBottom.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animHide.setDuration(300);
        if (isShow) {
            llHomeBottomNavigationBottom.setAnimation(animShow);
            llHomeBottomNavigationBottom.setVisibility(View.VISIBLE);
        } else {
            llHomeBottomNavigationBottom.setAnimation(animHide);
            llHomeBottomNavigationBottom.setVisibility(View.GONE);
        }

    }


    /**
     * Returns null for a null or empty payload. "ty" is read with optInt, so a missing or
     * non-numeric type becomes 0 and falls to the default news detail. The mapping is: 4 link
     * detail, 1 image viewer, 3 special page, 6 live detail, 101 invite-code web page, 9 ask
     * detail, 103 topic detail, anything else news detail.
     */
    private Intent getActivityIntentFromType() {
        Intent intent = null;
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromGeTui", isFromGeTui);
        if (null != getuiData && !getuiData.equals("")) {
            try {
                JSONObject getuiDataJs = new JSONObject(getuiData);
                int type = getuiDataJs.optInt("ty");
                if (type == 4) {
                    intent = new Intent(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    bundle.putInt("news_id", getuiDataJs.getInt("id"));
                    bundle.putString("news_title", getuiDataJs.getString("ti"));
                    String article_type = String.valueOf(3);
                    bundle.putString("article_type", article_type);
                } else if (type == 1) {
                    intent = new Intent(this, ImageViewActivity.class);
                    bundle.putInt("news_id", getuiDataJs.getInt("id"));
                    bundle.putInt("column_id", 0);
                    bundle.putInt("countPraise", 0);
                } else if (type == 3) {
                    intent = new Intent(this, NewsSpecialActivity.class);
                    bundle.putString("specialTitle", getuiDataJs.getString("ti"));
                    bundle.putString("linkID", "" + getuiDataJs.getInt("id"));
                    bundle.putString("fileID", "" + getuiDataJs.getInt("id"));
                } else if (type == 6) {
                    // isLivingShowVideo "0" picks the picture live detail; any other value picks
                    // the list detail activity.
                    boolean isStyles4R = "0".equalsIgnoreCase(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
                    Class<?> clazz = isStyles4R ? LivingPicListItemDetailActivity.class : LivingListItemDetailActivity.class;
                    intent = new Intent(this, clazz);
                    SeeLiving seeLiving = new SeeLiving();
                    seeLiving.fileId = getuiDataJs.getString("id");
                    seeLiving.linkID = getuiDataJs.getString("id");
                    seeLiving.title = getuiDataJs.getString("ti");
                    bundle.putSerializable("seeLiving", seeLiving);
                } else if (type == 101) {
                    intent = new Intent(this, HomeInviteCodeWebViewActivity.class);
                    bundle.putString("news_title", getuiDataJs.getString("ti"));
                    bundle.putInt("isAskPlus", 1);
                    // optInt("aid") gives 0 when the key is absent, unlike the getInt calls used
                    // for "id".
                    bundle.putInt("news_id", getuiDataJs.optInt("aid"));
                    String article_type = String.valueOf(101);
                    bundle.putString("article_type", article_type);
                } else if (type == 9) {
                    intent = new Intent(this, AskBarPlusDetailActivity.class);
                    bundle.putString("news_title", getuiDataJs.getString("ti"));
                    bundle.putInt("isAskPlus", 1);
                    bundle.putInt("news_id", getuiDataJs.optInt("aid"));
                } else if (type == 103) {
                    intent = new Intent(this, TopicDetailActivity.class);
                    bundle.putString("news_title", getuiDataJs.getString("ti"));
                    bundle.putInt("isAskPlus", 1);
                    bundle.putInt("news_id", getuiDataJs.optInt("aid"));
                } else {
                    intent = new Intent(this, NewsDetailService.NewsDetailActivity.class);
                    bundle.putInt("countPraise", 0);
                    bundle.putInt("news_id", getuiDataJs.getInt("id"));
                    bundle.putInt("column_id", 0);
                }

            } catch (JSONException e) {
                // The intent is created before the required fields are read with getInt or
                // getString. A payload missing such a field therefore still returns that intent,
                // carrying whatever extras were put before the exception.
                e.printStackTrace();
            }
            if (null != intent) {
                intent.putExtras(bundle);
            }
        }
        return intent;
    }

    /**
     * Always returns a non-null Intent. Only types 0 and 4 fill in extras and a target class.
     */
    private Intent getActivityIntentAd() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        int articleType = adArticalContent.getType();
        if (articleType == 0) {
            bundle.putString("news_title", adArticalContent.getTitle());
            bundle.putString("article_type", String.valueOf(8));
            bundle.putInt("news_id", adArticalContent.getAdvID());
            bundle.putString("leftImageUrl", adArticalContent.getImgUrl());
            bundle.putInt("discussClosed", 0);
            bundle.putString("newsLink", adArticalContent.getContentUrl());
            intent.putExtras(bundle);

            // A content URL that contains the checked marker (compared in lower case) goes to
            // CreditActivity and installs the credits listener. For a logged-in account, "&uid="
            // plus the ID is appended; for example, "?a=1" becomes "?a=1&uid=42" for uid 42. Other
            // URLs open the link detail screen.
            if (null != adArticalContent.getContentUrl() && null != adArticalContent.getContentUrl().toLowerCase() && adArticalContent.getContentUrl().toLowerCase().contains("duiba")) {
                //积分商城
                Account account = getAccountInfo();
                String creditUrl = adArticalContent.getContentUrl();
                if (null != account)
                    creditUrl = creditUrl + "&uid=" + account.getUid();
                intent.putExtra("url", creditUrl);
                Loger.e("duiba url", creditUrl);
                initCreditsListener();
                intent.setClass(this, CreditActivity.class);
            } else {
                intent.setClass(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
            }

        } else if (articleType == 4) {
            // Type 4 carries the flag, the ID, the title and the URL as both "url" and "shareUrl".
            // Unmarked URLs open LinkWebViewActivity.
            Loger.i(TAG_LOG, TAG_LOG + "-isHasAdArticalContent-1");
            bundle.putBoolean("isHasAdArticalContent", isHasAdArticalContent);
            bundle.putInt("fileId", adArticalContent.getAdvID());
            bundle.putString("title", adArticalContent.getTitle());
            bundle.putString("url", adArticalContent.getContentUrl());
            bundle.putString("shareUrl", adArticalContent.getContentUrl());
            intent.putExtras(bundle);
            if (null != adArticalContent.getContentUrl() && null != adArticalContent.getContentUrl().toLowerCase() && adArticalContent.getContentUrl().toLowerCase().contains("duiba")) {
                //积分商城
                Account account = getAccountInfo();
                String creditUrl = adArticalContent.getContentUrl();
                if (null != account)
                    creditUrl = creditUrl + "&uid=" + account.getUid();
                intent.putExtra("url", creditUrl);
                Loger.e("duiba url", creditUrl);
                intent.setClass(this, CreditActivity.class);
                initCreditsListener();
            } else {
                intent.setClass(this, LinkWebViewActivity.class);
            }
        }
        return intent;
    }

    /**
     * The result is stored in AppDateCommon.parentColumns, the list every other method indexes,
     * and that same list is returned.
     */
    public ArrayList<NewColumn> initBottomUserTab(ArrayList<NewColumn> newColumns, String leftortap, String position) {

        ArrayList<NewColumn> _bottomTabColums = new ArrayList<>();

        if (leftortap != null && leftortap.equals("1")) {
            NewColumn mineBean = new NewColumn();
            mineBean.columnID = 10000;
            mineBean.columnName = userTabStr;
            mineBean.description = "";
            mineBean.hasSubColumn = 0;
            mineBean.linkUrl = "";
            mineBean.columnStyle = "个人中心";
            mineBean.channelType = "";
            mineBean.topCount = 0;
            mineBean.imgUrl = "";
            mineBean.keyword = "";
            mineBean.isHide = 0;
            mineBean.fullColumn = userTabStr;


            // parseInt throws NumberFormatException for a non-numeric position. With three columns
            // A, B, C: "1" gives A, user tab, B, C; "3" gives A, B, C, user tab; "-1" or "4"
            // appends the user tab to the passed list itself; "0" or "-2" leaves the list without
            // a user tab.
            int pos = Integer.parseInt(position);
            if (0 < pos && pos <= newColumns.size()) {
                for (int i = 0; i < pos; i++)
                    _bottomTabColums.add(newColumns.get(i));
                _bottomTabColums.add(mineBean);
                for (int i = pos; i < newColumns.size(); i++)
                    _bottomTabColums.add(newColumns.get(i));
            } else if (-1 == pos || pos > newColumns.size()) {
                _bottomTabColums = newColumns;
                _bottomTabColums.add(mineBean);
            } else
                _bottomTabColums = newColumns;

        } else {
            _bottomTabColums = newColumns;
        }
        AppDateCommon.getInstance().parentColumns = _bottomTabColums;
        return AppDateCommon.getInstance().parentColumns;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must leave mToolbar built, because it is dereferenced two lines below.
        // Registering with EventBus delivers any pending sticky login, points or mall events to
        // the subscribers below straight away.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        iv_home_title = mToolbar.findViewById(R.id.iv_home_title);
        iv_home_title.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        String title = intent.getStringExtra("title");
        String aid = intent.getStringExtra("aid");
        String oid = intent.getStringExtra("oid");
        String articleUrl = intent.getStringExtra("articleUrl");

        // A non-null "aid" extra forwards type, title, aid, oid and articleUrl to a news detail
        // screen opened on top.
        if (aid != null) {
            Log.e("app运行后台" + "Home", type + "  title" + title + "  " + aid);
            Intent intent1 = new Intent(getApplicationContext(), NewsDetailService.NewsDetailActivity.class);
            intent1.putExtra("aid", aid);
            intent1.putExtra("type", type);
            intent1.putExtra("title", title);
            intent1.putExtra("oid", oid);
            intent1.putExtra("articleUrl", articleUrl);
            startActivity(intent1);
        }
        // A stored notification click (flag "sp_key_click_notify") is replayed from its saved
        // JSON. getData clears both keys once it has acted on a non-empty aid.
        SharedPreferencesUtil.newInstance(this, "sp_file_name");
        boolean fromClick = SharedPreferencesUtil.getBoolean("sp_key_click_notify", false);

        if (fromClick) {
            SharedPreferencesUtil.newInstance(this, "sp_file_name");
            String json = SharedPreferencesUtil.getString("sp_key_click_notify_STRING", "");

            if (!TextUtils.isEmpty(json)) {
                getData(json);
            }
        }


    }

    @Subscribe
    public void getEventData(FirstEvent event) {
        // Uses the default thread mode, so the handler runs on the posting thread; since it edits
        // views, the event must be posted from the main thread. isSend true switches tab 0 to
        // "返回顶部". isSend false with isSelect false switches it back to "首页". isSend false with
        // isSelect true leaves it unchanged.
        if (event.isSend) {
            isShowNewsIcon = true;
            arrayListBottomIcon.get(0).setImageResource(R.drawable.icon_to_top);
            arrayListImageViewIcon.get(0).setText("返回顶部");
            arrayListImageViewIcon.get(0).setTextColor(Color.parseColor("#E57721"));
        } else if (!event.isSend && !event.isSelect()) {
            isShowNewsIcon = false;
            arrayListBottomIcon.get(0).setImageResource(R.drawable.ic_home_page_selection);
            arrayListImageViewIcon.get(0).setText("首页");
            arrayListImageViewIcon.get(0).setTextColor(Color.parseColor("#E57721"));
            Log.i("xxx", "有可能滑动了----");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate. After this, no subscriber here receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    private void setLoginInfo() {
        account = getAccountInfo();
        // An account counts as logged in only if it exists, reports success and has a non-blank
        // nickname. In that case a sticky LoginInfoMessageEvent is posted, which refreshLoginInfo
        // receives. Otherwise the "login" cache entry is dropped.
        if (null != account && account.isSuccess() && !StringUtils.isBlank(account.getNickName())) {
            readApp.isLogins = true;
            if (account.isIsThirdPartyLogin()) {
                readApp.isLoginOthers = true;
            }
            EventBus.getDefault().postSticky(new MessageEvent.LoginInfoMessageEvent(account));
        } else {
            readApp.isLogins = false;
            mCache.remove("login");
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(MessageEvent.LoginInfoMessageEvent event) {
        // Sticky and delivered on the main thread, so it also receives the event setLoginInfo
        // posts during initData. That event is not removed, so any later registration receives it
        // again.
        readApp.isLogins = true;
        Loger.i(TAG_LOG, TAG_LOG + "-refreshLoginInfo-" + event.account.getNickName());
        mNavigationDrawerFragment.refreshLoginInfo(event.account);

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loginout(MessageEvent.LoginOutInfoMessageEvent event) {
        // Clears the whole cache, not only "login", so entries such as "cache_config" are removed
        // as well.
        readApp.isLogins = false;
        mNavigationDrawerFragment.loginOut();
        mCache.clear();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUserJiFenScore(MessageEvent.JiFenMessageEvent jiFenMessageEvent) {
        Account account = getAccountInfo();
        if (account == null) {
            return;
        }
        // addScore is added to the stored total, but a sumScore of 0 or more then overwrites it,
        // so an event carrying both ends with sumScore.
        if (jiFenMessageEvent.addScore > 0) {
            account.setScores(account.getScores() + jiFenMessageEvent.addScore);
        }
        if (jiFenMessageEvent.sumScore >= 0) {
            account.setScores(jiFenMessageEvent.sumScore);
        }
        if (jiFenMessageEvent.inviteNum > 0) {
            account.setInviteNum(jiFenMessageEvent.inviteNum);
        }
        // The account is persisted as JSON through updateAccountInfo before the drawer text
        // changes.
        updateAccountInfo(new Gson().toJson(account));
        mNavigationDrawerFragment.isGetingUserInfo = false;
        int scores = account.getScores();
        // Totals of 10000 and above are shown in units of 10000 using integer division. For
        // example, 25300 shows as "2" followed by login_left_login_score_value and scoreMallUnit,
        // while 9999 shows as "9999" plus scoreMallUnit.
        if (scores >= 10000) {
            scores = scores / 10000;
            mNavigationDrawerFragment.tvUserScore.setText(scores + mContext.getResources().getString(R.string.login_left_login_score_value) + mContext.getResources().getString(R.string.scoreMallUnit));
        } else {
            mNavigationDrawerFragment.tvUserScore.setText(scores + mContext.getResources().getString(R.string.scoreMallUnit));
        }
        if (null != jiFenMessageEvent.interactionEntity) {
            Loger.i(TAG_LOG, TAG_LOG + "-getUserJiFenScore-" + new Gson().toJson(jiFenMessageEvent.interactionEntity));
            mNavigationDrawerFragment.refreshLeftListData(jiFenMessageEvent.interactionEntity);
        }
        // Removing the sticky event after use stops it from being delivered again on the next
        // registration.
        EventBus.getDefault().removeStickyEvent(jiFenMessageEvent);//删除保存的粘性事件
    }

    public void getMalllUrlInfo() {
        // Asks the presenter for the mall home URL, passing the user ID only when logged in. The
        // result arrives in getHomeMallUrl.
        account = getAccountInfo();
        if (readApp.isLogins && null != account)
            creditPresenterIml.getHomeMallUrl("" + account.getUid(), null);
        else
            creditPresenterIml.getHomeMallUrl(null, null);
    }

    @Override
    public void getHomeMallUrl(String homeusrl) {
        // A blank URL does nothing. Otherwise CreditActivity is started and its static listener
        // installed; startActivity only queues the launch, so the listener is in place before the
        // new activity runs.
        if (!StringUtils.isBlank(homeusrl)) {
            Intent intent = new Intent();
            intent.setClass(this, CreditActivity.class);
            intent.putExtra("url", homeusrl);
            startActivity(intent);
            initCreditsListener();
        }
    }

    public void logoutThirdAccount() {
        // On confirm, clears the third-party flag and the "login" cache, then posts two sticky
        // events. The LoginOutInfoMessageEvent reaches loginout here, which resets the drawer and
        // clears the whole cache.
        new MaterialDialog.Builder(this)
                .content(getString(R.string.home_exit_third_login))
                .positiveText(getString(R.string.base_sure))
                .negativeText(getString(R.string.base_cancle))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        readApp.isLoginOthers = false;
                        mCache.remove("login");
                        EventBus.getDefault().postSticky(new MessageEvent.JiFenMallLoginMessageEvent(true));
                        EventBus.getDefault().postSticky(new MessageEvent.LoginOutInfoMessageEvent("LoginOut"));
                    }
                })
                .show();
    }


    /**
     * 获取所有栏目
     */
    public void loadAllColumns() {

        // Each entry is split on commas as name,id,image,style. For example, "Home,2,a.png,新闻"
        // gives column ID 2 with style "新闻". Fewer than four parts throws
        // ArrayIndexOutOfBoundsException, and a non-numeric ID throws NumberFormatException.
        String isFromLocal = getResources().getString(R.string.column_from_local);
        if ("1".equals(isFromLocal)) {
            String[] home_tab_name_arrstr = getResources().getStringArray(R.array.column_from_local_data);
            // parentColumns is cleared and refilled in place, so every holder of that list sees
            // the new columns.
            AppDateCommon.getInstance().parentColumns.clear();
            for (int i = 0; i < home_tab_name_arrstr.length; i++) {
                String string = home_tab_name_arrstr[i];
                String[] homeleftItem = string.split(",");

                //columnName,columnId,columnImg,columnStyle
                System.out.println("url===========" + string.toString());
                NewColumn mainN = new NewColumn();
                mainN.columnName = homeleftItem[0];
                mainN.columnID = Integer.parseInt(homeleftItem[1]);
                mainN.imgUrl = homeleftItem[2];
                mainN.columnStyle = homeleftItem[3];
                AppDateCommon.getInstance().parentColumns.add(mainN);
                Log.e("newColumn----", mainN.columnID + "");
                if (mainN.columnID == 2) {
                }
            }

            if (AppDateCommon.getInstance().parentColumns != null && AppDateCommon.getInstance().parentColumns.size() > 0) {
                // currentColumn is set before performClickForScrollModel because showHomeViewTemp
                // reads it. Bottom tabs are built afterwards, and index 0 avoids touching the
                // still-empty bottom lists.
                currentIndex = 0;
                currentColumn = AppDateCommon.getInstance().parentColumns.get(0);
                performClickForScrollModel(currentColumn, currentIndex);
                initBottomTab(AppDateCommon.getInstance().parentColumns, currentIndex);
            }
        } else {
            Loger.i(TAG_LOG, TAG_LOG + "-loadAllColumns-parentColumnId-" + parentColumnId);

            // The callbacks switch between the content, progress and error layouts. Tapping the
            // error layout calls this method again.
            WelcomeService.getInstance().loadAllColumns("" + parentColumnId, new CallBackListener<String>() {
                @Override
                public void onStart() {
                    layoutContainer.setVisibility(View.VISIBLE);
                    layoutError.setVisibility(View.GONE);
                    contentInitProgressbar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(String result) {
                    contentInitProgressbar.setVisibility(View.GONE);
                    if (null != result && result.length() > 0) {
                        Loger.e("===loadAllColumns.result===", result);
                        ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(result);

                        if (null != columnsResponse && null != columnsResponse.columns && columnsResponse.columns.size() > 0) {

                            AppDateCommon.getInstance().parentColumns.clear();

                            for (int i = 0; i < columnsResponse.columns.size(); i++) {
                                NewColumn mainNewColumn = columnsResponse.columns.get(i);
                                // Columns whose isHide is anything other than 0 are dropped. For
                                // example, isHide values 0, 1, 0 keep the first and third columns.
                                if (mainNewColumn.isHide == 0) {
                                    AppDateCommon.getInstance().parentColumns.add(mainNewColumn);
                                }
                            }
                            if (AppDateCommon.getInstance().parentColumns != null && AppDateCommon.getInstance().parentColumns.size() > 0) {
                                currentIndex = 0;
                                currentColumn = AppDateCommon.getInstance().parentColumns.get(0);
                                performClickForScrollModel(currentColumn, currentIndex);
                                initBottomTab(AppDateCommon.getInstance().parentColumns, currentIndex);
                            }
                        } else {
                            // A response with no columns is shown as an error, the same as a
                            // failed request.
                            layoutContainer.setVisibility(View.GONE);
                            layoutError.setVisibility(View.VISIBLE);
                        }
                    } else {
                        layoutContainer.setVisibility(View.GONE);
                        layoutError.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFail(String result) {
                    contentInitProgressbar.setVisibility(View.GONE);
                    layoutContainer.setVisibility(View.GONE);
                    layoutError.setVisibility(View.VISIBLE);
                }
            });
        }
    }


    private void initBottomTab(ArrayList<NewColumn> newColumns, int position) {
        // Adds the user tab if configured, then rebuilds every bottom item. Each item gets tag
        // "i", weight 1 so the tabs share the width equally, its icon from setHomeBottomIcons and
        // its click handler from setBottomTabData. arrayListBottomIcon is cleared first so its
        // indexes match the new children.
        ArrayList<NewColumn> newColumnss = initBottomUserTab(newColumns, leftOrTab, userTabPosition);
        if (null != llHomeBottomNavigationBottom && llHomeBottomNavigationBottom.getChildCount() > 0) {
            llHomeBottomNavigationBottom.removeAllViews();
        }
        if (null != arrayListBottomIcon && arrayListBottomIcon.size() > 0) {
            arrayListBottomIcon.clear();
        }
        for (int i = 0; i < newColumnss.size(); i++) {
            home_bottom_tab_item = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.home_navigation_bottom_item,
                    llHomeBottomNavigationBottom, false);
            home_bottom_tab_item.setTag("" + i);

            // After the loop, the newColumn field holds the last tab's column.
            newColumn = newColumnss.get(i);
            arrayList.add(newColumn);
            LinearLayout llNavigationBottomItemNews = (LinearLayout) ButterKnife.findById(home_bottom_tab_item, R.id.ll_navigation_bottom_item_news);
            arrayListLinearLayout.add(llNavigationBottomItemNews);
            imgBottomNews = (ImageView) ButterKnife.findById(home_bottom_tab_item, R.id.img_navigation_bottom_item_icon);
            tvBottomNews = (TextView) ButterKnife.findById(home_bottom_tab_item, R.id.tv_navigation_bottom_item_title);
            arrayListImageViewIcon.add(tvBottomNews);
            setHomeBottomIcons(newColumn, imgBottomNews, tvBottomNews, position == i);

            //新首页TabBar展示
            setBottomTabData(llNavigationBottomItemNews, i, newColumn);
            arrayListBottomIcon.add(imgBottomNews);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            home_bottom_tab_item.setLayoutParams(params);
            llHomeBottomNavigationBottom.addView(home_bottom_tab_item);
            // Marks the tab at position as selected.
            llHomeBottomNavigationBottom.getChildAt(i).setSelected(position == i);
            llHomeBottomNavigationBottom.setVisibility(View.VISIBLE);
        }

        // A single tab hides the bar. The loop shows it for any count, so zero columns leave its
        // visibility unchanged.
        if (newColumnss.size() == 1) {
            llHomeBottomNavigationBottom.setVisibility(View.GONE);
        }
    }

    /**
     * 配置底部Tab图标
     *
     * @param imgBottomNews
     * @param tvBottomNews
     * @param isSelected
     */
    @SuppressLint("ResourceAsColor")
    private void setHomeBottomIcons(NewColumn newColumn, ImageView imgBottomNews, TextView tvBottomNews, boolean isSelected) {

        // Icons are chosen by style and, for "新闻", by column ID 2, 2800 or 2801. Other "新闻" IDs
        // and unlisted styles keep the layout's default icon. Some cases also change toolbar
        // views, which must already be bound (header mode).
        Log.e("123", "setHomeBottomIcons===" + newColumn.toString());
        Log.e("123", "setHomeBottomIcons===" + newColumn.columnStyle);

        if ("个人中心".equalsIgnoreCase(newColumn.columnStyle)) {
            imgBottomNews.setImageResource(isSelected ? R.drawable.ic_home_my_selection : R.drawable.ic_home_my_default);

        } else if ("新闻".equalsIgnoreCase(newColumn.columnStyle)) {
            if (2 == newColumn.columnID) {
                imgBottomNews.setImageResource(isSelected ? R.drawable.ic_home_page_selection : R.drawable.ic_home_page_default);
                iv_home_title.setVisibility(View.VISIBLE);
                linear_place_location.setVisibility(View.GONE);
            } else if (2800 == newColumn.columnID) {
                imgBottomNews.setImageResource(isSelected ? R.drawable.ic_home_service_selection : R.drawable.ic_home_service_default);
                includeHomeToorbarCustomizeHead.setVisibility(View.GONE);
            } else if (2801 == newColumn.columnID) {
                imgNewsSubcribeNiceTab.setVisibility(View.GONE);
                imgNewsSubcribe.setVisibility(View.GONE);
                imgBottomNews.setImageResource(isSelected ? R.drawable.icon_activity_select : R.drawable.icon_activity_nomal);

            }
        } else if ("订阅".equalsIgnoreCase(newColumn.columnStyle)) {
            iv_home_title.setVisibility(View.GONE);
            imgBottomNews.setImageResource(isSelected ? R.drawable.ic_home_live_selection : R.drawable.ic_home_live_default);
        } else if ("自媒体".equalsIgnoreCase(newColumn.columnStyle)) {
            imgBottomNews.setImageResource(isSelected ? R.drawable.wemedia_selector : R.drawable.wemedia_nomal);
        } else if ("检务公开".equalsIgnoreCase(newColumn.columnStyle)) {
            imgBottomNews.setImageResource(isSelected ? R.drawable.jianwu_public_selector : R.drawable.jianwu_public_nomal);
            Log.e("检务公开", TAG_LOG);
        } else if ("检务服务".equalsIgnoreCase(newColumn.columnStyle)) {
            imgBottomNews.setImageResource(isSelected ? R.drawable.jianwu_service_selector : R.drawable.jianwu_service_nomal);
            Log.e("检务服务", TAG_LOG);
        } else if ("服务".equalsIgnoreCase(newColumn.columnStyle)) {
            imgBottomNews.setImageResource(isSelected ? R.drawable.ic_home_service_selection : R.drawable.ic_home_service_default);
        } else if ("直播".equalsIgnoreCase(newColumn.columnStyle)) {
            imgBottomNews.setImageResource(isSelected ? R.drawable.ic_home_live_selection : R.drawable.ic_home_live_default);
        }
        tvBottomNews.setText(newColumn.columnName);
    }


    /**
     * 新首页TabBar展示
     */
    private void setBottomTabData(LinearLayout llNavigationBottomItemNews, final int i, final NewColumn newColumn) {

        llNavigationBottomItemNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // currentIndex and the selection are updated before currentColumn and the fragment
                // switch. performClickForScrollModel with a non-zero index then resets tab 0's
                // look.
                if (0 != i) {
                }
                currentIndex = i;
                setBottomSelected(currentIndex);
                currentColumn = newColumn;
                performClickForScrollModel(newColumn, currentIndex);

                // Pressing the first tab while list-top mode is on re-applies the "返回顶部" look that
                // setBottomSelected has just replaced.
                if (0 == i) {
                    if (isShowNewsIcon) {
                        //点击首页任然是返回顶部的样式
                        arrayListBottomIcon.get(0).setImageResource(R.drawable.icon_to_top);
                        arrayListImageViewIcon.get(0).setText("返回顶部");
                        arrayListImageViewIcon.get(0).setTextColor(Color.parseColor("#E57721"));
                    }
                }
            }
        });


    }


    private void setBottomSelected(final int index) {
        // Rebuilds the header toolbar for every index, then hides the action bar and toolbar
        // container for "读报" and "个人中心" columns. index must be a valid position in parentColumns.
        Log.e("index", index + "");
        if (index == 0 && "1".equalsIgnoreCase(isShowToolsBarHeader)) {
            initHeaderUI("1");
        } else if (index == 1 && "1".equalsIgnoreCase(isShowToolsBarHeader)) {
            k = 3;
            initHeaderUI("1");
        } else {
            k = 3;
            initHeaderUI("1");

        }

        if (null != actionBar) {
            if ("读报".equalsIgnoreCase(AppDateCommon.getInstance().parentColumns.get(index).columnStyle)
                    || "个人中心".equalsIgnoreCase(AppDateCommon.getInstance().parentColumns.get(index).columnStyle)) {
                actionBar.hide();
            } else {
                actionBar.show();
            }
        }
        if ("读报".equalsIgnoreCase(AppDateCommon.getInstance().parentColumns.get(index).columnStyle) || "个人中心".equalsIgnoreCase(AppDateCommon.getInstance().parentColumns.get(index).columnStyle)) {

            layout_toolbar_container.setVisibility(View.GONE);
        } else {
            layout_toolbar_container.setVisibility(View.VISIBLE);
        }


        int bottomSize = AppDateCommon.getInstance().parentColumns.size();
        // Icons are refreshed only while the number of bottom children equals the number of
        // columns, so a bar built from a different list is left alone.
        if (null != llHomeBottomNavigationBottom && llHomeBottomNavigationBottom.getChildCount() == bottomSize) {
            for (int i = 0; i < bottomSize; i++) {
                String bottomIcon = AppDateCommon.getInstance().parentColumns.get(i).imgUrl;
                Loger.i(TAG_LOG, TAG_LOG + "-bottomIcon-" + bottomIcon);
                if ("个人中心".equalsIgnoreCase(AppDateCommon.getInstance().parentColumns.get(i).columnStyle)) {
                    int userposition = i;
                    if (index == userposition) {
                        arrayListBottomIcon.get(userposition).setImageResource(R.drawable.ic_home_my_selection);
                    } else {
                        arrayListBottomIcon.get(userposition).setImageResource(R.drawable.ic_home_my_default);
                    }

                } else if ("新闻".equalsIgnoreCase(AppDateCommon.getInstance().parentColumns.get(i).columnStyle)) {
                    int userposition = i;
                    Log.e("index", i + ":" + AppDateCommon.getInstance().parentColumns.get(i).columnID);
                    if (2 == AppDateCommon.getInstance().parentColumns.get(i).columnID) {
                        arrayListBottomIcon.get(userposition).setImageResource(index == userposition ? R.drawable.ic_home_page_selection : R.drawable.ic_home_page_default);
                        iv_home_title.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
                        linear_place_location.setVisibility(View.VISIBLE);
                        rlLeftYouZanBackMenu.setVisibility(View.GONE);
                        if (index == userposition)
                        {
                            imgNewsSubcribeNiceTab.setVisibility(View.VISIBLE);
                            arrayListBottomIcon.get(userposition).setImageResource(R.drawable.ic_home_page_selection);
                            arrayListImageViewIcon.get(userposition).setTextColor(Color.parseColor("#E57721"));

                        } else
                        {
                            arrayListBottomIcon.get(userposition).setImageResource(R.drawable.ic_home_page_default);
                            arrayListImageViewIcon.get(userposition).setTextColor(Color.GRAY);
                        }

                    } else if (2800 == AppDateCommon.getInstance().parentColumns.get(i).columnID) {
                        arrayListBottomIcon.get(userposition).setImageResource(index == userposition ? R.drawable.ic_home_service_selection : R.drawable.ic_home_service_default);
                        if (index == userposition) {
                            linear_place_location.setVisibility(View.VISIBLE);
                            includeHomeToorbarCustomizeHead.setVisibility(View.GONE);
                            // Reads the position saved by OnDragGridViewItemClick, defaulting to
                            // 1. The title is set twice, so it ends up as "服务".
                            SharedPreferences sharedPreferences = getSharedPreferences("title", Context.MODE_PRIVATE);
                            int currentPosition = sharedPreferences.getInt("currentPosition", 1);
                            if (chosenColumn != null) {
                                Log.e("chosenColumn=======", chosenColumn.get(currentPosition).columnName);
                                tv_tab_title.setText(chosenColumn.get(currentPosition).columnName);
                                tv_tab_title.setText("服务");
                            }
                        }
                    } else if (2801 == AppDateCommon.getInstance().parentColumns.get(i).columnID) {
                        arrayListBottomIcon.get(userposition).setImageResource(index == userposition ? R.drawable.icon_activity_select : R.drawable.icon_activity_nomal);
                        rlLeftYouZanBackMenu.setVisibility(View.GONE);
                        if (index == userposition) {
                            arrayListBottomIcon.get(userposition).setImageResource(R.drawable.icon_activity_select);
                            title_top.setText(mContext.getResources().getString(R.string.zhobo_name));
                            imgNewsSubcribeNiceTab.setVisibility(View.GONE);
                            imgNewsSubcribe.setVisibility(View.GONE);
                            Log.e("imgNewsSubcribeNiceTab", "直播");
                        } else {
                            arrayListBottomIcon.get(userposition).setImageResource(R.drawable.icon_activity_nomal);
                        }

                    }
                } else if ("订阅".equalsIgnoreCase(AppDateCommon.getInstance().parentColumns.get(i).columnStyle)) {
                    int userposition = i;
                    if (index == userposition) {
                        arrayListBottomIcon.get(userposition).setImageResource(R.drawable.ic_home_live_selection);
                        title_top.setText(mContext.getResources().getString(R.string.zhobo_name));
                        iv_home_title.setVisibility(View.GONE);
                    } else {
                        arrayListBottomIcon.get(userposition).setImageResource(R.drawable.ic_home_live_default);

                    }
                } else if ("自媒体".equalsIgnoreCase(AppDateCommon.getInstance().parentColumns.get(i).columnStyle)) {
                    // 自媒体栏目的图标此处不做切换
                } else if ("检务公开".equalsIgnoreCase(AppDateCommon.getInstance().parentColumns.get(i).columnStyle)) {
                    int userposition = i;
                    if (index == userposition) {
                        arrayListBottomIcon.get(userposition).setImageResource(R.drawable.jianwu_public_selector);
                        rlLeftYouZanBackMenu.setVisibility(View.GONE);

                    } else {
                        arrayListBottomIcon.get(userposition).setImageResource(R.drawable.jianwu_public_nomal);
                    }
                } else if ("检务服务".equalsIgnoreCase(AppDateCommon.getInstance().parentColumns.get(i).columnStyle)) {
                    int userposition = i;
                    if (index == userposition) {
                        arrayListBottomIcon.get(userposition).setImageResource(R.drawable.jianwu_service_selector);
                        rlLeftYouZanBackMenu.setVisibility(View.GONE);
                    } else {
                        arrayListBottomIcon.get(userposition).setImageResource(R.drawable.jianwu_service_nomal);
                    }
                } else if ("服务".equalsIgnoreCase(AppDateCommon.getInstance().parentColumns.get(i).columnStyle)) {
                    int userposition = i;
                    if (index == userposition) {
                        arrayListBottomIcon.get(userposition).setImageResource(R.drawable.ic_home_service_selection);
                        rlLeftYouZanBackMenu.setVisibility(View.GONE);
                        tv_tab_title.setText("服务");

                    } else {
                        arrayListBottomIcon.get(userposition).setImageResource(R.drawable.ic_home_service_default);

                    }
                } else if ("直播".equalsIgnoreCase(AppDateCommon.getInstance().parentColumns.get(i).columnStyle)) {
                    int userposition = i;
                    if (index == userposition) {
                        arrayListBottomIcon.get(userposition).setImageResource(R.drawable.ic_home_live_selection);
                        title_top.setText(mContext.getResources().getString(R.string.zhobo_name));
                        rlLeftYouZanBackMenu.setVisibility(View.GONE);

                    } else {
                        arrayListBottomIcon.get(userposition).setImageResource(R.drawable.ic_home_live_default);

                    }
                }

                // Every child's selected state follows index.
                llHomeBottomNavigationBottom.getChildAt(i).setSelected(index == i);

            }
        }

        // Tab 0 gets the grey "首页" look whenever another tab is chosen.
        if (index != 0) {
            arrayListBottomIcon.get(0).setImageResource(R.drawable.ic_home_page_default);
            arrayListImageViewIcon.get(0).setText("首页");
            arrayListImageViewIcon.get(0).setTextColor(Color.GRAY);
        }


    }


    /***
     * 刷新积分商城返回的数据
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(MessageEvent.JiFenMallMessageEvent event) {
        // Loads the redirect into the web view captured by onLoginClick. The sticky event is
        // removed only once it has been used, so an event that arrives before any login click
        // stays stored. refreshColumns below receives the same event type too.
        if (!StringUtils.isBlank(event.redirectUrl) && null != creditWebView) {
            creditWebView.loadUrl(event.redirectUrl);
            EventBus.getDefault().removeStickyEvent(event);//删除保存的粘性事件
        }
    }

    /***
     * 刷新Home栏目
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshColumns(MessageEvent.JiFenMallMessageEvent event) {
        // addScore doubles as a column position here. -1 means no change; any other value selects
        // that drag-grid position and posts a refreshColumnsMessageEvent.
        if (event.addScore != -1) {
            //设定选中为当前位index
            OnDragGridViewItemClick(event.addScore);
            //刷新栏目
            refresh();
        }
    }

    /**
     * 刷新当前栏目的发现
     */
    private void refresh() {
        // Posted as a non-sticky event, so only subscribers registered at this moment receive it.
        EventBus.getDefault().post(new MessageEvent.refreshColumnsMessageEvent("NewsColumnsRefresh"));
    }

    private void initCreditsListener() {
        // Installs a static callback on CreditActivity that captures this activity. Whichever
        // HomeActivity called this last receives every credit page event.
        CreditActivity.creditsListener = new CreditActivity.CreditsListener() {
            @Override
            public void onShareClick(WebView webView, String shareUrl, String shareThumbnail, String shareTitle, String shareSubtitle) {
                String desc = ReaderApplication.getInstace().getResources().getString(R.string.jfmall_share_desc);
                // jfmall_share_desc is a format string that is filled with the app name.
                desc = String.format(desc, ReaderApplication.getInstace().getResources().getString(R.string.app_name));
                ShareAndBusnessUtils.getInstance(mContext).showShare(desc, shareTitle, "", shareThumbnail, shareUrl, null);
            }

            @Override
            public void onLoginClick(WebView webView, String currentUrl) {
                Loger.i("initCreditsListener", "-initCreditsListener-" + currentUrl);
                // Acts only for a user who is not logged in. The web view is kept for the later
                // redirect, " xkyApp" is appended to its user agent, and login opens with
                // "isMallCredit" set and the current URL as "redirect".
                if (!readApp.isLogins) {
                    creditWebView = webView;
                    String ua = creditWebView.getSettings().getUserAgentString();
                    creditWebView.getSettings().setUserAgentString(ua + " " + "xkyApp");
                    Intent intent = new Intent(mContext, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isMallCredit", true);
                    bundle.putString("redirect", currentUrl);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

            @Override
            public void onCopyCode(WebView webView, String code) {
                // Copies the code to the clipboard, then shows it in a dialog.
                copy(code, mContext);
                new MaterialDialog.Builder(mContext)
                        .title(getString(R.string.home_quan_title))
                        .content(getString(R.string.home_quan_already_title) + code)
                        .positiveText(getString(R.string.base_yes))
                        .negativeText(getString(R.string.base_no))
                        .show();
            }

            @Override
            public void onLocalRefresh(WebView mWebView, String credits) {
                // Shows the new total and, for a logged-in account, requests fresh base info.
                Toast.makeText(mContext, getString(R.string.home_jifen_total_title) + credits, Toast.LENGTH_SHORT).show();//结果弹出逻辑
                Account account = getAccountInfo();
                if (null != account)
                    JifenBehaviorService.getInstance().getUserBaseInfo("" + account.getUid());
            }
        };
    }

    public void copy(String content, Context context) {
        //得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Uses the text-only ClipboardManager.setText with surrounding whitespace trimmed; content
        // must not be null.
        cmb.setText(content.trim());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Visible lists refresh on each resume unless AppDateCommon marks the app as backgrounded.
        // The magic-window jump runs once, and the current news pager's initWindows is called.
        if (!AppDateCommon.getInstance().isBackground) {
            updateNewsColumnList();
        }
        if (isMagicWindowCome) {
            magicWindowJump();
            isMagicWindowCome = false;
        }

        if (null != getCurrentNewsViewPagerFragment()) {
            getCurrentNewsViewPagerFragment().initWindows();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void magicWindowJump() {
        // Looks up an activity class name in the router map under keys + mLinkRouterKey +
        // magicParamsType and starts it with "magic_window_id". A missing key, an unknown class or
        // any other exception is swallowed, and nothing starts.
        HashMap<String, String> allRouterMap = MagicWindowUtils.getInstance(this).getAllRouterMap();
        Loger.e("magic " + "homeActivty routermap ", allRouterMap.size() + "");
        if (null != allRouterMap && allRouterMap.size() > 0) {
            try {
                String mLinkRounterKey = getResources().getString(R.string.mLinkRouterKey);
                String key = MagicWindowUtils.keys + mLinkRounterKey + magicParamsType;
                String activityName = allRouterMap.get(key);
                Loger.e("magic ", activityName);
                Intent intent = new Intent();
                intent.putExtra("magic_window_id", magicParamsID);
                Class<?> clazz = Class.forName(activityName);
                if (null != clazz) {
                    intent.setClass(this, clazz);
                }
                startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    private void updateNewsColumnList() {
        // Checks each column: a visible news pager passes the refresh to its current page (list
        // refresh or epaper layout update). Otherwise a visible standalone list or epaper fragment
        // is refreshed.
        ArrayList<NewColumn> parentColumns = AppDateCommon.getInstance().parentColumns;
        for (NewColumn newColumn : parentColumns) {
            NewsViewPagerFragment newsViewPagerFragment = newsColumnsArrayList.get("" + newColumn.columnID);
            NewsColumnListFragment newsColumnListFragment = LivingColumnsArrayList.get("" + newColumn.columnID);
            EpaperFragment epaperFragment = epapersColumnsArrayList.get("" + newColumn.columnID);
            if (null != newsViewPagerFragment && newsViewPagerFragment.isVisible()) {
                Fragment newsColumnListFragmentViewPage = newsViewPagerFragment.getCurrentShowFragment();
                if (newsColumnListFragmentViewPage instanceof NewsColumnListFragment && newsColumnListFragmentViewPage.isAdded() && newsColumnListFragmentViewPage.isVisible()) {
                    Loger.i(TAG_LOG, TAG_LOG + "-onResume-0-" + newColumn.columnName + ",isVisible:" + newsViewPagerFragment.isVisible());
                    ((NewsColumnListFragment) newsColumnListFragmentViewPage).updateDateRefresh();
                } else if (newsColumnListFragmentViewPage instanceof EpaperFragment && newsColumnListFragmentViewPage.isAdded() && newsColumnListFragmentViewPage.isVisible()) {
                    ((EpaperFragment) newsColumnListFragmentViewPage).updatePageLayout(true);
                }
            } else if (null != newsColumnListFragment && newsColumnListFragment.isVisible()) {
                Loger.i(TAG_LOG, TAG_LOG + "-onResume-1-" + newColumn.columnName + ",isVisible:" + newsColumnListFragment.isVisible());
                newsColumnListFragment.updateDateRefresh();
            } else if (null != epaperFragment && epaperFragment.isAdded() && epaperFragment.isVisible()) {
                Loger.i(TAG_LOG, TAG_LOG + "-onResume-1-" + newColumn.columnName + ",isVisible:" + epaperFragment.isVisible());
                epaperFragment.updatePageLayout(true);
            }
        }
    }

    private void NewListToTop() {
        // Finds the visible list for the current column, including a list page inside a news
        // pager, and posts a sticky ListViewToTopMessageEvent carrying that list's column ID. Most
        // branches stop the loop at the first match.
        ArrayList<NewColumn> parentColumns = AppDateCommon.getInstance().parentColumns;
        for (NewColumn newColumn : parentColumns) {
            NewsViewPagerFragment newsViewPagerFragment = newsColumnsArrayList.get("" + newColumn.columnID);
            NewsColumnListFragment newsColumnListFragment = LivingColumnsArrayList.get("" + newColumn.columnID);
            AskBarPlusColumnListFragment askBarPlusColumnListFragment = askBarPlusColumnArrayList.get("" + newColumn.columnID);
            TopicPlusColumnListFragment topicColumnListFragment = topicColumnArrayList.get("" + newColumn.columnID);
            TopicPlusColumnDetailFragment topicPlusColumnDetailFragment = topicPlusColumnDetailArrayList.get("" + newColumn.columnID);
            if (null != newsViewPagerFragment && newsViewPagerFragment.isVisible()) {
                Fragment newsColumnListFragmentViewPage = newsViewPagerFragment.getCurrentShowFragment();
                if (newsColumnListFragmentViewPage instanceof NewsColumnListFragment && newsColumnListFragmentViewPage.isAdded() && newsColumnListFragmentViewPage.isVisible()) {
                    Loger.i(TAG_LOG, TAG_LOG + "-onResume-0-" + newColumn.columnName + ",isVisible:" + newsViewPagerFragment.isVisible());
                    EventBus.getDefault().postSticky(new MessageEvent.ListViewToTopMessageEvent(true, "" + ((NewsColumnListFragment) newsColumnListFragmentViewPage).currentColumn.columnId));
                    break;
                } else if (newsColumnListFragmentViewPage instanceof AskBarPlusColumnListFragment && newsColumnListFragmentViewPage.isAdded() && newsColumnListFragmentViewPage.isVisible()) {
                    Loger.i(TAG_LOG, TAG_LOG + "-onResume-1-" + newColumn.columnName + ",isVisible:" + newsViewPagerFragment.isVisible());
                    EventBus.getDefault().postSticky(new MessageEvent.ListViewToTopMessageEvent(true, "" + ((AskBarPlusColumnListFragment) newsColumnListFragmentViewPage).currentColumn.columnId));
                    break;
                } else if (newsColumnListFragmentViewPage instanceof TopicPlusColumnListFragment && newsColumnListFragmentViewPage.isAdded() && newsColumnListFragmentViewPage.isVisible()) {
                    Loger.i(TAG_LOG, TAG_LOG + "-onResume-2-" + newColumn.columnName + ",isVisible:" + newsViewPagerFragment.isVisible());
                    EventBus.getDefault().postSticky(new MessageEvent.ListViewToTopMessageEvent(true, "" + ((TopicPlusColumnListFragment) newsColumnListFragmentViewPage).currentColumn.columnId));
                    break;
                } else if (newsColumnListFragmentViewPage instanceof TopicPlusColumnDetailFragment && newsColumnListFragmentViewPage.isAdded() && newsColumnListFragmentViewPage.isVisible()) {
                    EventBus.getDefault().postSticky(new MessageEvent.ListViewToTopMessageEvent(true, "" + ((TopicPlusColumnDetailFragment) newsColumnListFragmentViewPage).currentColumn.columnId));
                    break;
                }
            } else if (null != newsColumnListFragment && newsColumnListFragment.isVisible()) {
                Loger.i(TAG_LOG, TAG_LOG + "-onResume-1-" + newColumn.columnName + ",isVisible:" + newsColumnListFragment.isVisible());
                EventBus.getDefault().postSticky(new MessageEvent.ListViewToTopMessageEvent(true, "" + newsColumnListFragment.currentColumn.columnId));
                break;
            } else if (null != askBarPlusColumnListFragment && askBarPlusColumnListFragment.isVisible()) {
                Loger.i(TAG_LOG, TAG_LOG + "-onResume-2-" + newColumn.columnName + ",isVisible:" + askBarPlusColumnListFragment.isVisible());
                EventBus.getDefault().postSticky(new MessageEvent.ListViewToTopMessageEvent(true, "" + askBarPlusColumnListFragment.currentColumn.columnId));

                break;
            } else if (null != topicColumnListFragment && topicColumnListFragment.isVisible()) {
                Loger.i(TAG_LOG, TAG_LOG + "-onResume-3-" + newColumn.columnName + ",isVisible:" + topicColumnListFragment.isVisible());
                EventBus.getDefault().postSticky(new MessageEvent.ListViewToTopMessageEvent(true, "" + topicColumnListFragment.currentColumn.columnId));
                break;
            } else if (null != topicPlusColumnDetailFragment && topicPlusColumnDetailFragment.isVisible()) {
                EventBus.getDefault().postSticky(new MessageEvent.ListViewToTopMessageEvent(true, "" + topicPlusColumnDetailFragment.currentColumn.columnId));
            }
        }
    }

    private void videosListToTop() {
        // Same search as NewListToTop, except that the pager is looked up in
        // videosColumnsArrayList.
        ArrayList<NewColumn> parentColumns = AppDateCommon.getInstance().parentColumns;
        for (NewColumn newColumn : parentColumns) {
            NewsViewPagerFragment newsViewPagerFragment = videosColumnsArrayList.get("" + newColumn.columnID);
            NewsColumnListFragment newsColumnListFragment = LivingColumnsArrayList.get("" + newColumn.columnID);
            AskBarPlusColumnListFragment askBarPlusColumnListFragment = askBarPlusColumnArrayList.get("" + newColumn.columnID);
            TopicPlusColumnListFragment topicColumnListFragment = topicColumnArrayList.get("" + newColumn.columnID);
            TopicPlusColumnDetailFragment topicPlusColumnDetailFragment = topicPlusColumnDetailArrayList.get("" + newColumn.columnID);
            if (null != newsViewPagerFragment && newsViewPagerFragment.isVisible()) {
                Fragment newsColumnListFragmentViewPage = newsViewPagerFragment.getCurrentShowFragment();
                if (newsColumnListFragmentViewPage instanceof NewsColumnListFragment && newsColumnListFragmentViewPage.isAdded() && newsColumnListFragmentViewPage.isVisible()) {
                    Loger.i(TAG_LOG, TAG_LOG + "-onResume-0-" + newColumn.columnName + ",isVisible:" + newsViewPagerFragment.isVisible());
                    EventBus.getDefault().postSticky(new MessageEvent.ListViewToTopMessageEvent(true, "" + ((NewsColumnListFragment) newsColumnListFragmentViewPage).currentColumn.columnId));
                    break;
                } else if (newsColumnListFragmentViewPage instanceof AskBarPlusColumnListFragment && newsColumnListFragmentViewPage.isAdded() && newsColumnListFragmentViewPage.isVisible()) {
                    Loger.i(TAG_LOG, TAG_LOG + "-onResume-1-" + newColumn.columnName + ",isVisible:" + newsViewPagerFragment.isVisible());
                    EventBus.getDefault().postSticky(new MessageEvent.ListViewToTopMessageEvent(true, "" + ((AskBarPlusColumnListFragment) newsColumnListFragmentViewPage).currentColumn.columnId));
                    break;
                } else if (newsColumnListFragmentViewPage instanceof TopicPlusColumnListFragment && newsColumnListFragmentViewPage.isAdded() && newsColumnListFragmentViewPage.isVisible()) {
                    Loger.i(TAG_LOG, TAG_LOG + "-onResume-2-" + newColumn.columnName + ",isVisible:" + newsViewPagerFragment.isVisible());
                    EventBus.getDefault().postSticky(new MessageEvent.ListViewToTopMessageEvent(true, "" + ((TopicPlusColumnListFragment) newsColumnListFragmentViewPage).currentColumn.columnId));
                    break;
                } else if (newsColumnListFragmentViewPage instanceof TopicPlusColumnDetailFragment && newsColumnListFragmentViewPage.isAdded() && newsColumnListFragmentViewPage.isVisible()) {
                    EventBus.getDefault().postSticky(new MessageEvent.ListViewToTopMessageEvent(true, "" + ((TopicPlusColumnDetailFragment) newsColumnListFragmentViewPage).currentColumn.columnId));
                    break;
                }
            } else if (null != newsColumnListFragment && newsColumnListFragment.isVisible()) {
                Loger.i(TAG_LOG, TAG_LOG + "-onResume-1-" + newColumn.columnName + ",isVisible:" + newsColumnListFragment.isVisible());
                EventBus.getDefault().postSticky(new MessageEvent.ListViewToTopMessageEvent(true, "" + newsColumnListFragment.currentColumn.columnId));
                break;
            } else if (null != askBarPlusColumnListFragment && askBarPlusColumnListFragment.isVisible()) {
                Loger.i(TAG_LOG, TAG_LOG + "-onResume-2-" + newColumn.columnName + ",isVisible:" + askBarPlusColumnListFragment.isVisible());
                EventBus.getDefault().postSticky(new MessageEvent.ListViewToTopMessageEvent(true, "" + askBarPlusColumnListFragment.currentColumn.columnId));

                break;
            } else if (null != topicColumnListFragment && topicColumnListFragment.isVisible()) {
                Loger.i(TAG_LOG, TAG_LOG + "-onResume-3-" + newColumn.columnName + ",isVisible:" + topicColumnListFragment.isVisible());
                EventBus.getDefault().postSticky(new MessageEvent.ListViewToTopMessageEvent(true, "" + topicColumnListFragment.currentColumn.columnId));
                break;
            } else if (null != topicPlusColumnDetailFragment && topicPlusColumnDetailFragment.isVisible()) {
                EventBus.getDefault().postSticky(new MessageEvent.ListViewToTopMessageEvent(true, "" + topicPlusColumnDetailFragment.currentColumn.columnId));
            }
        }
    }

    public void getGridViewData(ArrayList<NewColumn> chosenColumn) {
        // Stores the chosen grid columns for later title lookups by position.
        this.chosenColumn = chosenColumn;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {//防止数据丢失
        super.onSaveInstanceState(outState);
        // Nulling the support fragment state stops the FragmentManager from restoring fragments
        // after recreation. The caches start empty in a new instance, so restored fragments would
        // otherwise sit in the container, untracked by hideFragments.
        outState.putParcelable("android:support:fragments", null);
    }

    private void getData(String pushResult){
        // Parses the saved push JSON into OfflinePushBean. Type "3" first fetches the article
        // through updataPrise and opens the detail with its articleUrl in the callback; other
        // types open the detail at once. If aid is empty nothing happens and the stored keys stay
        // set.
        Gson gson = new Gson();
        OfflinePushBean offlinePushBean = gson.fromJson(pushResult, OfflinePushBean.class);
        OfflinePushBean.ExtraBean extra = offlinePushBean.getExtra();
        final  String aid=extra.getAid();
        final  String oid=extra.getOid();
        final   String title=extra.getTi();
        final   String type=extra.getTy();

        if (!TextUtils.isEmpty(aid)){
            if (type.equals("3")){
                ReaderApplication.getInstace().updataPrise(new com.calnovex.cms.subscription.model.CallBackListener() {
                    @Override
                    public void onStart(Object response) {

                    }

                    @Override
                    public void onSuccess(Object response) {
                        if (response != null) {
                            String jsonResult = response.toString();
                            Log.e("jsonResult----", jsonResult.toString());

                            Gson gson = new Gson();
                            NewsDetailBean newsDetailBean = gson.fromJson(jsonResult, NewsDetailBean.class);
                            String articleUrl = newsDetailBean.getArticleUrl();
                            Log.e("articleUrl",articleUrl);
                            Intent intent = new Intent(HomeActivity.this, NewsDetailService.NewsDetailActivity.class);
                            intent.putExtra("aid",aid);
                            intent.putExtra("type",type);
                            intent.putExtra("title",title);
                            intent.putExtra("oid",oid);
                            intent.putExtra("articleUrl",articleUrl);

                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFail(Object response) {
                        Log.e("jsonResult----", response.toString().toString());

                    }
                }, Integer.parseInt(aid));
            }else {

                Log.e("app运行前台","aid="+aid+" oid="+oid+ "title=" + title+ "type= "+type);
                Intent intent =new Intent(this,NewsDetailService.NewsDetailActivity.class);
                intent.putExtra("aid",aid);
                intent.putExtra("type",type);
                intent.putExtra("title",title);
                intent.putExtra("oid",oid);
                startActivity(intent);
            }

            // Both keys are cleared synchronously, before any updataPrise callback runs, so the
            // same click is not replayed on the next onCreate.
            SharedPreferencesUtil.saveBoolean("sp_key_click_notify", false);
            SharedPreferencesUtil.saveString("sp_key_click_notify_STRING", "");

        }

    }


    public interface HomeColumnCallBack {
        void callBack(int position);
    }


}
