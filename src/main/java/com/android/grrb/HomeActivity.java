/*
 * Runs the app's main screen: a bottom tab bar built from a shared column list, one fragment per
 * column stacked in frame_content with all but the selected one hidden, a left drawer holding
 * CustomColumnFragment, and a top bar styled by the selected column's style. In initView,
 * loadAllColumns fills AppDateCommon's parentColumns from the remote config or a local string
 * array, then initBottomTab builds the tab views and calls initFragment, which creates and hides
 * the fragments in per-style maps. showfragment and setSelectBottomNavigation later look fragments
 * up in those maps by the same keys, so initFragment must run before any tab is shown. Deep-link
 * intents and EventBus push events are turned into Article objects and opened through
 * ArticleRouteListener.
 */
package com.android.grrb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.android.grrb.active.view.ActiveFragment;
import com.android.grrb.base.BaseActivity;
import com.android.grrb.greenhouse.GreenHouseFragment;
import com.android.grrb.helper.AppDateCommon;
import com.android.grrb.helper.cache.ACache;
import com.android.grrb.home.NewColumn;
import com.android.grrb.home.bean.Article;
import com.android.grrb.home.bean.ArticleDetail;
import com.android.grrb.home.listener.ArticleRouteListener;
import com.android.grrb.home.listener.ScrollFirstTabListener;
import com.android.grrb.home.present.ArticleDetailPresent;
import com.android.grrb.home.view.ArticleListFragment;
import com.android.grrb.home.view.CustomColumnFragment;
import com.android.grrb.home.view.HomeFragment;
import com.android.grrb.home.view.HomeVideoFragment;
import com.android.grrb.home.view.HomeWorkerNumFragment;
import com.android.grrb.umeng.JsOpenAppHelper;
import com.android.grrb.umeng.UmengHelper;
import com.android.grrb.umeng.UmengMessageBean;
import com.android.grrb.user.UserCenterFragment;
import com.android.grrb.utils.BindEventBus;
import com.android.grrb.utils.Loger;
import com.android.grrb.utils.MessageEvent;
import com.android.grrb.video.PhotographerFragment;
import com.android.grrb.web.WebViewFragment;
import com.android.grrb.welcome.callback.RequestCallback;
import com.android.grrb.wemedia.present.WeMediaUpdateEventPresent;
import com.android.grrb.workenum.bean.AppsBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.umeng.message.PushAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vellavio.android.com.depends.bean.Address;
import vellavio.android.com.depends.bean.AppConfig;
import vellavio.android.com.depends.utils.AppColorUtils;
import vellavio.android.com.depends.utils.PackageCodeNameUtils;
import vellavio.android.com.depends.utils.ToastUtils;
import vellavio.android.com.live.player_aliba.utils.SharedPreferencesUtil;
import vellavio.android.com.live.ui.LiveFragment;

/**
 * Acts as the scroll listener for home fragments and as the drawer fragment's close listener;
 * clickItem forwards a drawer tab choice to the home fragment held in homeFragment.
 */
@BindEventBus
public class HomeActivity extends BaseActivity implements ScrollFirstTabListener, CustomColumnFragment.onCloseDrawerLayoutlistener {
    private String deviceID;
    @BindView(R.id.navigation_bottom)
    LinearLayout mBottomNavigation;
    @BindView(R.id.frame_content)
    FrameLayout mContentView;

    /**
     * Static, so other classes can read it without this instance; every posted runnable in
     * initBottomTab overwrites it, so it ends as the height of whichever tab item ran last, and
     * stays 0 until the first one runs.
     */
    public static int mNavigationHeight;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show the toast, because the current time minus 0 exceeds 2000.
     */
    private long mExitTime;
    /**
     * Shared by initFragment and showfragment; each of them replaces it with a new transaction and
     * commits it before returning.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * The drawer's column fragment, found by container id or created in initView; read later by
     * the drawer-close listener and by the home fragment callback.
     */
    private CustomColumnFragment mFragment;
    /**
     * Reassigned in initFragment for each home or news column, so after the loop it holds the
     * fragment of the last such column in list order; clickItem sends drawer selections to it.
     */
    private HomeFragment homeFragment;
    /**
     * Set to the cached city's name when that city replaces the first column's id in
     * loadAllColumns.
     */
    private String mSelectedCityName;

    /**
     * Fragment caches keyed by columnID, one map per column style; because they outlive
     * initBottomTab rebuilds, a reload reuses existing fragments instead of adding them to the
     * container again, and two columns with the same style and id share one fragment.
     */
    private HashMap<Integer, HomeFragment> HomeFragmentMap = new HashMap<>(); //资讯fragment
    private HashMap<Integer, ArticleListFragment> ArticleFragmentMap = new HashMap<>();
    private HashMap<Integer, ActiveFragment> ActiveFragmentMap = new HashMap<>(); //活动fragment
    private HashMap<Integer, LiveFragment> LiveFragmentMap = new HashMap<>(); //直播fragment
    private HashMap<Integer, HomeVideoFragment> HomeVideoFragmentMap = new HashMap<>(); //视频fragment
    private HashMap<Integer, GreenHouseFragment> GreenHouseFragmentMap = new HashMap<>(); //绿房fragment
    /**
     * Keyed by linkUrl instead of columnID; a web column with no link is stored under a null key,
     * and web columns sharing a link share one fragment.
     */
    private HashMap<String, WebViewFragment> WebViewFragmentMap = new HashMap<>();
    private HashMap<Integer, UserCenterFragment> UserCenterFragmentMap = new HashMap<>(); //个人fragment
    private HashMap<Integer, PhotographerFragment> mPhotographerFragmentHashMap = new HashMap();
    private HashMap<Integer, HomeWorkerNumFragment> mWorkerNumberFragmentHashMap = new HashMap();

    /**
     * 底部各栏目集合
     */
    private ArrayList<NewColumn> parentColumns;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(R.id.image_ok)
    ImageView mImageOk;
    @BindView(R.id.image_date) // 日期
            ImageView mImageDate;
    @BindView(R.id.image_a)
    ImageView mImageA;
    @BindView(R.id.image_back)
    ImageView mImageBack;
    @BindView(R.id.linear_search)
    LinearLayout mLinearSearch;
    @BindView(R.id.image_camera)
    ImageView mImageCamera;
    @BindView(R.id.relative_statusbar)
    RelativeLayout mTopStatusBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs first, before the push start call and the intent handling below.
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();

        // Only the launch intent is handled here; intents delivered to an already running instance
        // arrive through onNewIntent.
        actionHandler(getIntent());

    }

    @Override
    public void beforeContentView() {
        super.beforeContentView();

        // On Lollipop and later the layout is drawn under a transparent status bar, which is why
        // initView sizes mTopStatusBar to the status bar height; KitKat only gets the translucent
        // flag, and older versions get no change.
        Window window = getWindow();
        // 透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置布局从状态栏就开始绘制
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // Add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Set the status bar color:
            window.setStatusBarColor(Color.TRANSPARENT);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }


    }


    /**
     * Called from onDestroy; reports the app stop with fixed arguments plus the app token, logs on
     * success and ignores failure.
     */
    private void postAppStop() {

        PackageCodeNameUtils.packageName(this);

        WeMediaUpdateEventPresent.postAppStop("26230", UmengHelper.getAppToken(), "1496649788051", "", new RequestCallback<AppsBean>() {
            @Override
            public void onSuccess(AppsBean bean) {
                Log.e("123", "成功--------");
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Gives a running instance the same deep-link handling that onCreate applies to the launch
        // intent.
        actionHandler(intent);
    }

    /**
     * Acts only on ACTION_VIEW intents whose data Uri has both a non-empty view and a non-empty id
     * query parameter; for example a query of view=news&id=123 calls getArticle with "news" and
     * "123", while a missing id returns silently.
     */
    private void actionHandler(Intent intent) {

        // 是否是通过网页进入app跳转
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {

            Uri data = intent.getData();
            if (data == null)
                return;
            Loger.e("123", "------onNewIntent---------" + data.toString());
            String viewType = data.getQueryParameter("view");
            String aId = data.getQueryParameter("id");
            if (TextUtils.isEmpty(viewType) || TextUtils.isEmpty(aId))
                return;

            JsOpenAppHelper.getInstance().getArticle(this, viewType, aId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sends the stop report first, then releases every video player so none keeps playing
        // after the screen is gone.
        postAppStop();
        JzvdStd.releaseAllVideos();

    }


    @Override
    protected String initTitle() {
        return getString(R.string.app_name);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_home;
    }


    @Override
    protected boolean showToolBar() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // getIdentifier returns 0 when the platform dimen is absent, in which case the status bar
        // view keeps its layout height and no height is stored.
        int id = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            int statusBarHeight = getResources().getDimensionPixelSize(id);
            ReadApplication.getInstance().setStatusBarHeight(statusBarHeight);
            // Gives the placeholder view exactly the status bar's height so the content below it
            // starts just under the system bar, since the window is laid out fullscreen.
            ViewGroup.LayoutParams layoutParams = mTopStatusBar.getLayoutParams();
            layoutParams.height = statusBarHeight;
            mTopStatusBar.setLayoutParams(layoutParams);
            ReadApplication.getInstance().setStatusBarHeight(statusBarHeight);

        }

        // The preferences helper is bound to a named file first; saveBoolean then records that the
        // first launch has passed.
        SharedPreferencesUtil.newInstance(this, "file_name_sp");
        SharedPreferencesUtil.saveBoolean("sp_key_isfirst", false);

        // Must run before the drawer setup below, which reads parentColumns.get(0); an empty
        // column list would throw there.
        loadAllColumns();//加载首页各栏目信息


        //设置侧滑栏
        FragmentManager fm = getSupportFragmentManager();

        // After a configuration change the fragment manager still holds the drawer fragment, so it
        // is reused instead of being added a second time.
        mFragment = (CustomColumnFragment) fm.findFragmentById(R.id.framelayout);

        if (mFragment == null) {
            Bundle b = new Bundle();
            // The drawer opens on the first bottom column's id, which may be the cached city's id
            // set by loadAllColumns.
            b.putSerializable("intent_cid", AppDateCommon.getInstance().parentColumns.get(0).columnID);
            mFragment = CustomColumnFragment.newInstance(b, this);
            fm.beginTransaction().add(R.id.framelayout, mFragment)
                    .commit();
        }

        // Widens the edge swipe zone to 15% of screen width; on a 1080 px wide screen that is 162
        // px, unless the default edge is already wider.
        setDrawerLeftEdgeSize(this, mDrawerLayout, 0.15f);
        // Closing the drawer makes its fragment refresh home column data, so column changes made
        // in the drawer take effect when it closes.
        mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                if (mFragment != null) {
                    mFragment.refreshHomeColumnData();
                }
            }
        });

    }

    public void loadAllColumns() {
        ACache mCache = ACache.get(this);
        // A cached city, stored as JSON, replaces the id of the first column only, in both
        // branches below.
        String city = mCache.getAsString("file_name_city_select");
        AppConfig beanConfig = getConfigInfo();
        // Falls back to the bundled array when the config, its inner config or its bottom channel
        // list is missing.
        if (beanConfig == null || beanConfig.getConfig() == null || beanConfig.getConfig().getBottomChannels() == null) {
            // Each entry is split on commas as name, id, image URL, style; an entry such as
            // "A,12,x,home" gives columnName A, columnID 12, imgUrl x and style home; fewer than
            // four fields or a non-numeric id throws.
            String[] columns = getResources().getStringArray(R.array.column_from_local_data);

            // Cleared before refilling so repeated calls do not append duplicates to the shared
            // list.
            AppDateCommon.getInstance().parentColumns.clear();
            for (int i = 0; i < columns.length; i++) {
                String[] column = columns[i].split(",");
                NewColumn newColumn = new NewColumn();
                newColumn.columnName = column[0];
                if (!TextUtils.isEmpty(city) && i == 0) {
                    Address.CitysBean citysBean = new Gson().fromJson(city, Address.CitysBean.class);
                    newColumn.columnID = citysBean.getCid();
                    mSelectedCityName = citysBean.getName();
                } else {
                    newColumn.columnID = Integer.parseInt(column[1]);
                }
                newColumn.imgUrl = column[2];
                newColumn.columnStyle = column[3];
                AppDateCommon.getInstance().parentColumns.add(newColumn);
            }
        } else {
            List<AppConfig.ConfigBean.BottomChannelsBean> bottomChannels = beanConfig.getConfig().getBottomChannels();
            AppDateCommon.getInstance().parentColumns.clear();
            for (int i = 0; i < bottomChannels.size(); i++) {
                AppConfig.ConfigBean.BottomChannelsBean bean = bottomChannels.get(i);
                String icon1 = bean.getIcon1();
                String icon2 = bean.getIcon2();
                String key = bean.getKey();
                String name = bean.getName();
                // The type is trimmed so stray spaces cannot stop it matching the style cases in
                // initFragment and showfragment; a null type would throw here.
                String style = bean.getType().trim();
                NewColumn newColumn = new NewColumn();
                // A key containing "http" becomes the column's link and leaves columnID at its
                // default; otherwise index 0 may take the cached city id, and any other key must
                // parse as an integer; an empty key sets neither field.
                if (!TextUtils.isEmpty(key)) {
                    if (key.contains("http")) {
                        newColumn.linkUrl = key;
                    } else if (!TextUtils.isEmpty(city) && i == 0) {
                        Address.CitysBean citysBean = new Gson().fromJson(city, Address.CitysBean.class);
                        newColumn.columnID = citysBean.getCid();
                        mSelectedCityName = citysBean.getName();
                    } else {
                        newColumn.columnID = Integer.parseInt(key);
                    }
                }
                newColumn.columnName = name;
                // The config's icons are stored crosswise: the tab code shows icon2 for the
                // selected tab, so the config's icon1 is the selected image and icon2 the normal
                // one.
                newColumn.icon2 = icon1;
                newColumn.icon1 = icon2;
                newColumn.columnStyle = style;
                AppDateCommon.getInstance().parentColumns.add(newColumn);
            }
        }
        // initBottomTab reads AppDateCommon's list directly, so it sees the list just filled here.
        initBottomTab(AppDateCommon.getInstance().parentColumns);
    }

    private void initBottomTab(ArrayList<NewColumn> lists) {
        parentColumns = AppDateCommon.getInstance().parentColumns;
        int childCount = mBottomNavigation.getChildCount();
        List<ImageView> mImageView = new ArrayList<>();
        List<TextView> mTextView = new ArrayList<>();
        // Clearing old item views keeps a reload from doubling the tab bar.
        if (childCount != 0) {
            mBottomNavigation.removeAllViews();
        }

        //每一个fragment添加到集合中
        initFragment(parentColumns);

        for (int i = 0; i < parentColumns.size(); i++) {

            final NewColumn oneParentColumn = parentColumns.get(i);
            View view = LayoutInflater.from(this)
                    .inflate(R.layout.home_navigation_bottom_item, mBottomNavigation, false);
            final LinearLayout mChildBottomItem = view.findViewById(R.id.ll_navigation_bottom_item_news);
            // The index is kept as a string tag and parsed back in the click listener; the third
            // item carries "2" and shows fragment 2.
            mChildBottomItem.setTag(i + "");
            ImageView mBottomItemIcon = mChildBottomItem.findViewById(R.id.img_navigation_bottom_item_icon);
            TextView mBottomItemTitle = mChildBottomItem.findViewById(R.id.tv_navigation_bottom_item_title);
            // The icon source depends on getConfigInfo() and its getConfig(). Without a config
            // info or config, drawables named ic_home_N and ic_home_N_select are used,
            // with N starting at 1. Example: i = 0 shows ic_home_1_select. getIdentifier returns 0
            // when a drawable is missing.
            if (getConfigInfo() == null || getConfigInfo().getConfig() == null) {
                String imgName = "ic_home_" + (i + 1);
                String imgName1 = "ic_home_" + (i + 1) + "_select";
                int imgId = getResources().getIdentifier(imgName, "drawable", this.getPackageName());
                int imgId1 = getResources().getIdentifier(imgName1, "drawable", this.getPackageName());
                mBottomItemIcon.setImageResource(i == 0 ? imgId1 : imgId);
                //保存本地图标资源ID
                oneParentColumn.localIcon1 = imgId;
                oneParentColumn.localIcon2 = imgId1;
            } else {
                // With a config, the first tab starts on the selected image in icon2 and the rest
                // load icon1, matching setSelectBottomNavigation.
                if (i == 0) {
                    Glide.with(this).asBitmap().load(oneParentColumn.icon2)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(mBottomItemIcon);
                } else {
                    Glide.with(this).asBitmap().load(oneParentColumn.icon1)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(mBottomItemIcon);
                }
            }

            // The first tab starts selected: theme-colored title here and its fragment shown just
            // below.
            mBottomItemTitle.setTextColor(i == 0 ? AppColorUtils.getThemeColor() : getResources().getColor(R.color.gray));
            if (i == 0) {
                // Only affects fragments and the top bar, so it can run before the other tab views
                // are added.
                showfragment(0);
            }
            mBottomItemTitle.setText(oneParentColumn.columnName);

            // A tap shows that column's fragment and restyles every tab, including reloading
            // config icons through Glide.
            mChildBottomItem.setOnClickListener(view1 -> {
                int position = Integer.parseInt(mChildBottomItem.getTag().toString());
                showfragment(position);
                //设置底部按钮的选择状态
                setSelectBottomNavigation(parentColumns, position);
            });
            mBottomNavigation.addView(view);
            //获得每一个按钮的高度
            mChildBottomItem.post(() -> {
                mNavigationHeight = mChildBottomItem.getHeight();

            });
        }


    }

    //设置底部导航栏的选择
    private void setSelectBottomNavigation(ArrayList<NewColumn> mParentColumns, int position) {
        // Relies on child i of the tab bar belonging to column i, which holds because
        // initBottomTab adds one item per column in list order.
        for (int i = 0; i < mParentColumns.size(); i++) {
            NewColumn oneParentColumn = mParentColumns.get(i);
            ImageView mBottomItemIcon = mBottomNavigation.getChildAt(i)
                    .findViewById(R.id.img_navigation_bottom_item_icon);
            TextView mBottomItemTitle = mBottomNavigation.getChildAt(i)
                    .findViewById(R.id.tv_navigation_bottom_item_title);
            if (getConfigInfo() == null || getConfigInfo().getConfig() == null) {
                // Uses the resource ids saved by initBottomTab; a missing drawable was stored as
                // 0.
                mBottomItemIcon.setImageResource(i == position ? oneParentColumn.localIcon2 : oneParentColumn.localIcon1);
            } else {
                if (i == position) {
                    Glide.with(this).asBitmap().load(oneParentColumn.icon2)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(mBottomItemIcon);
                } else {
                    Glide.with(this).asBitmap().load(oneParentColumn.icon1)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(mBottomItemIcon);
                }
            }
            mBottomItemTitle.setTextColor(i == position ? AppColorUtils.getThemeColor() : getResources().getColor(R.color.gray));
        }
    }

    private void initFragment(ArrayList<NewColumn> mParentLists) {

        //为每个栏目添加fragment并先隐藏
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mParentLists.size(); i++) {
            final NewColumn columns = mParentLists.get(i);
            String style = columns.columnStyle;//模板类型
            String columnName = columns.columnName;//栏目名称
            String linkUrl = columns.linkUrl;

            Bundle bundle = new Bundle();
            // Every fragment type except live gets the column id under intent_cid; the video
            // fragment also gets intent_show_publish.
            bundle.putInt("intent_cid", columns.columnID);

            // A null style would throw here; an unknown style gets no fragment, and showfragment
            // skips it too, so selecting such a tab hides every fragment.
            switch (style) {
                case "wemedia":
                    HomeWorkerNumFragment homeWorkerNumberFragment = mWorkerNumberFragmentHashMap.get(columns.columnID);
                    if (homeWorkerNumberFragment == null) {
                        homeWorkerNumberFragment = HomeWorkerNumFragment.newInstance(bundle);
                        mWorkerNumberFragmentHashMap.put(columns.columnID, homeWorkerNumberFragment);
                        // The column name doubles as the fragment tag.
                        fragmentTransaction.add(R.id.frame_content, homeWorkerNumberFragment, columnName);
                    }
                    fragmentTransaction.hide(homeWorkerNumberFragment);

                    break;
                case "activity":
                    ActiveFragment activeFragmentlive = ActiveFragmentMap.get(columns.columnID);
                    if (activeFragmentlive == null) {
                        activeFragmentlive = ActiveFragment.newInstance(bundle);
                        ActiveFragmentMap.put(columns.columnID, activeFragmentlive);
                        fragmentTransaction.add(R.id.frame_content, activeFragmentlive, columnName);
                    }
                    fragmentTransaction.hide(activeFragmentlive);
                    break;
                case "video":
                    PhotographerFragment photographerFragment = mPhotographerFragmentHashMap.get(columns.columnID);
                    if (photographerFragment == null) {
                        // Created with no arguments, then given the bundle with
                        // intent_show_publish set to true.
                        photographerFragment = PhotographerFragment.newInstance(null);
                        bundle.putBoolean("intent_show_publish", true);
                        photographerFragment.setArguments(bundle);
                        mPhotographerFragmentHashMap.put(columns.columnID, photographerFragment);
                        fragmentTransaction.add(R.id.frame_content, photographerFragment, columnName);
                    }
                    fragmentTransaction.hide(photographerFragment);
                    break;
                case "web":
                    WebViewFragment fragment = WebViewFragmentMap.get(linkUrl);
                    if (fragment == null) {
                        // A web column without a link opens a fixed page address; the cache key
                        // stays the empty or null linkUrl.
                        if (TextUtils.isEmpty(linkUrl)) {
                            String mPaperUrl = "https://web.app.news.example/epaper.html?id=1";
                            bundle.putString("intent_url", mPaperUrl);
                        } else {
                            bundle.putString("intent_url", linkUrl);
                        }
                        fragment = WebViewFragment.newInstance(bundle);
                        WebViewFragmentMap.put(linkUrl, fragment);
                        fragmentTransaction.add(R.id.frame_content, fragment, columnName);
                    }
                    fragmentTransaction.hide(fragment);
                    break;
                case "user":
                    UserCenterFragment userCenterFragment = UserCenterFragmentMap.get(columns.columnID);
                    if (userCenterFragment == null) {
                        userCenterFragment = UserCenterFragment.newInstance(bundle);
                        UserCenterFragmentMap.put(columns.columnID, userCenterFragment);
                        fragmentTransaction.add(R.id.frame_content, userCenterFragment, columnName);
                    }
                    fragmentTransaction.hide(userCenterFragment);
                    break;
                case "live":
                    LiveFragment liveFragment = LiveFragmentMap.get(columns.columnID);
                    if (liveFragment == null) {
                        // Built by getInstance from its class name and cast; it receives the
                        // bundle afterwards.
                        liveFragment = (LiveFragment) getInstance("vellavio.android.com.live.ui.LiveFragment");
                        liveFragment.setArguments(bundle);
                        LiveFragmentMap.put(columns.columnID, liveFragment);
                        fragmentTransaction.add(R.id.frame_content, liveFragment, columnName);
                    }
                    fragmentTransaction.hide(liveFragment);
                    break;
                case "greenbar":
                    GreenHouseFragment greenHouseFragment = GreenHouseFragmentMap.get(columns.columnID);
                    if (greenHouseFragment == null) {
                        greenHouseFragment = GreenHouseFragment.newInstance(bundle);
                        GreenHouseFragmentMap.put(columns.columnID, greenHouseFragment);
                        fragmentTransaction.add(R.id.frame_content, greenHouseFragment, columnName);
                    }
                    fragmentTransaction.hide(greenHouseFragment);
                    break;
                case "home":
                case "news":
                    homeFragment = HomeFragmentMap.get(columns.columnID);
                    if (homeFragment == null) {
                        //适配咨询类
                        homeFragment = HomeFragment.newInstance(bundle, columnInfos -> mFragment.initListData());
                        homeFragment.setScrollListener(HomeActivity.this);
                        HomeFragmentMap.put(columns.columnID, homeFragment);
                        fragmentTransaction.add(R.id.frame_content, homeFragment, columnName);
                    }
                    fragmentTransaction.hide(homeFragment);
                    break;
                default:
                    break;
            }
        }
        // commit schedules the transaction on the main thread instead of applying it at once, so
        // the fragments attach later.
        fragmentTransaction.commit();
    }

    private void showfragment(int position) {

        // For each column, the fragment at position is shown and configures the top bar, and every
        // other fragment is hidden; lookups use the same keys initFragment stored, columnID or
        // linkUrl for web.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < parentColumns.size(); i++) {
            NewColumn newColumn = parentColumns.get(i);
            switch (newColumn.columnStyle) {
                case "wemedia":
                    HomeWorkerNumFragment homeWorkerNumberFragment = mWorkerNumberFragmentHashMap.get(newColumn.columnID);
                    if (i == position) {
                        fragmentTransaction.show(homeWorkerNumberFragment);
                        // Toolbar visibility is set before setToolBarView, which then hides the
                        // toolbar's child views and shows the ones for this style.
                        setToolBarVisible(true);
                        setToolBarView("wemedia");
                        mTitleText.setText(newColumn.columnName);
                    } else {
                        fragmentTransaction.hide(homeWorkerNumberFragment);
                    }
                    break;
                case "activity":
                    ActiveFragment activeFragment = ActiveFragmentMap.get(newColumn.columnID);
                    if (i == position) {

                        fragmentTransaction.show(activeFragment);
                        setToolBarVisible(true);
                        setToolBarView("activity");
                        mTitleText.setText(newColumn.columnName);
                    } else {
                        fragmentTransaction.hide(activeFragment);
                    }
                    break;
                case "video":
                    PhotographerFragment photographerFragment = mPhotographerFragmentHashMap.get(newColumn.columnID);
                    if (i == position) {
                        setToolBarVisible(true);
                        setToolBarView("video");
                        mTitleText.setText(newColumn.columnName);
                        fragmentTransaction.show(photographerFragment);

                    } else {
                        fragmentTransaction.hide(photographerFragment);
                    }
                    break;
                case "web":
                    WebViewFragment webViewFragment = WebViewFragmentMap.get(newColumn.linkUrl);

                    if (i == position) {
                        setToolBarVisible(true);
                        setToolBarView("web");
                        mTitleText.setText(newColumn.columnName);

                        fragmentTransaction.show(webViewFragment);
                    } else {
                        fragmentTransaction.hide(webViewFragment);
                    }
                    break;
                case "user":
                    UserCenterFragment userCenterFragment = UserCenterFragmentMap.get(newColumn.columnID);
                    if (i == position) {
                        fragmentTransaction.show(userCenterFragment);
                        // The user fragment reloads its integral each time its tab is selected,
                        // not only when it is created.
                        userCenterFragment.refreshIntegral();

                        setToolBarVisible(false);
                        setToolBarView("user");
                    } else {
                        fragmentTransaction.hide(userCenterFragment);
                    }
                    break;
                case "live":
                    LiveFragment liveFragment = LiveFragmentMap.get(newColumn.columnID);

                    if (i == position) {
                        setToolBarVisible(true);
                        setToolBarView("live");
                        mTitleText.setText(newColumn.columnName);
                        fragmentTransaction.show(liveFragment);
                    } else {
                        fragmentTransaction.hide(liveFragment);
                    }
                    break;
                case "greenbar":
                    GreenHouseFragment greenHouseFragment = GreenHouseFragmentMap.get(newColumn.columnID);
                    if (i == position) {
                        setToolBarVisible(true);
                        setToolBarView("greenbar");
                        mTitleText.setText(newColumn.columnName);
                        fragmentTransaction.show(greenHouseFragment);
                    } else {
                        fragmentTransaction.hide(greenHouseFragment);
                    }
                    break;
                case "home":
                case "news":
                    HomeFragment homeFragment = HomeFragmentMap.get(newColumn.columnID);

                    if (i == position) {
                        fragmentTransaction.show(homeFragment);
                        // Home and user tabs hide the toolbar and set no title; their fragments
                        // draw their own top area.
                        setToolBarVisible(false);
                        setToolBarView("home");
                    } else {
                        fragmentTransaction.hide(homeFragment);
                    }
                    break;
            }
        }
        fragmentTransaction.commit();

    }

    private void setToolBarView(String columnStyle) {

        // Resets every toolbar child to gone, so each case only needs to show the views its style
        // uses.
        setToolBarAllChildViewGone();
        switch (columnStyle) {
            case "home":
                // Light status bar flag makes the system icons dark; with LAYOUT_FULLSCREEN,
                // content draws under the bar because the placeholder view is gone.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                mTopStatusBar.setVisibility(View.GONE);
                // Skipped without a config; otherwise getHome() must be non-null. The loaded logo becomes the
                // background of the status bar view, which is set to GONE just above.
                AppConfig homeConfig = getConfigInfo();
                if (homeConfig != null && homeConfig.getConfig() != null) {
                Glide.with(this).asBitmap().load(homeConfig.getConfig().getHome().getHomeBgLogo()).
                    into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap icon, @Nullable Transition<? super Bitmap> transition) {
                            BitmapDrawable toolbarBackground = new BitmapDrawable(getResources(), icon);
                            mTopStatusBar.setBackground(toolbarBackground);

                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
                }
                break;
            // wemedia, activity, live and web share one look: white status bar view, visible
            // title, camera hidden.
            case "wemedia":
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                mTopStatusBar.setVisibility(View.VISIBLE);
                mTopStatusBar.setBackgroundColor(getResources().getColor(R.color.white));
                mTitleText.setVisibility(View.VISIBLE);

                mImageCamera.setVisibility(View.GONE);
                break;
            case "activity":
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                mTopStatusBar.setVisibility(View.VISIBLE);
                mTopStatusBar.setBackgroundColor(getResources().getColor(R.color.white));
                mTitleText.setVisibility(View.VISIBLE);

                mImageCamera.setVisibility(View.GONE);
                break;
            case "greenbar":
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                mTopStatusBar.setVisibility(View.VISIBLE);
                mTopStatusBar.setBackgroundColor(getResources().getColor(R.color.white));
                mTitleText.setVisibility(View.VISIBLE);

                // greenbar is the only style that shows the camera button.
                mImageCamera.setVisibility(View.VISIBLE);
                break;
            case "live":
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                mTopStatusBar.setVisibility(View.VISIBLE);
                mTopStatusBar.setBackgroundColor(getResources().getColor(R.color.white));
                mTitleText.setVisibility(View.VISIBLE);

                mImageCamera.setVisibility(View.GONE);
                break;
            case "video":
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                mTopStatusBar.setVisibility(View.VISIBLE);
                mTopStatusBar.setBackgroundColor(getResources().getColor(R.color.white));
                mTitleText.setVisibility(View.VISIBLE);

                // video neither shows nor hides the camera, so it keeps the state
                // setToolBarAllChildViewGone left.
                break;
            case "user":
                // Leaving out the light status bar flag lets the system icons draw light over the
                // user page.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                mTopStatusBar.setVisibility(View.GONE);
                mTopStatusBar.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                break;
            case "web":
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                mTopStatusBar.setVisibility(View.VISIBLE);
                mTopStatusBar.setBackgroundColor(getResources().getColor(R.color.white));
                mTitleText.setVisibility(View.VISIBLE);

                mImageCamera.setVisibility(View.GONE);
                break;
        }

    }


    @Override
    public void onScrollLeft() {
    }

    @Override
    public void closeDrawerLayout() {
        // Called by the drawer fragment to close the left drawer.
        mDrawerLayout.closeDrawer(Gravity.LEFT);
    }

    @Override
    public void clickItem(int index) {
        // Sends the drawer's tab choice to the home fragment held in homeFragment.
        homeFragment.selectTab(index);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the shared video player with the activity; onResume resumes it.
        JzvdStd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JzvdStd.goOnPlayOnResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in order: the video player first, then an open drawer, then double-press
        // exit; every back press is consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (JzvdStd.backPress()) {
                return true;
            }
            if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            } else {
                // Exit needs two presses within 2000 ms: a press at 10000 ms shows the toast, one
                // at 11500 ms finishes, one at 12500 ms shows the toast again.
                if (System.currentTimeMillis() - mExitTime > 2000) {//两次按键时间间隔大于2秒时
                    Toast.makeText(HomeActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    mExitTime = System.currentTimeMillis();
                } else { //否则退出程序
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 版本需要更新的接收方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true, priority = 0)
    public void updateVersion(MessageEvent.CheckUpdateVersion event) {
        Log.d("123", "首页接受到版本升级提醒,弹出更新提示");
        MessageEvent.CheckUpdateVersion stickyEvent = EventBus.getDefault().getStickyEvent(MessageEvent.CheckUpdateVersion.class);
        if (stickyEvent != null) {
            // 这里记得移除
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
        //获取版本信息,弹出升级提示
        checkVersion();

    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void clickPushMessageOpenNewsDetailssticky(MessageEvent.PushMessageOpenNews message) {
        MessageEvent.PushMessageOpenNews stickyEvent = EventBus.getDefault().getStickyEvent(MessageEvent.PushMessageOpenNews.class);
        if (stickyEvent != null) {
            // 这里记得移除
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
        if (stickyEvent != message)
            return;
        Article article = message.getArticle();
        new ArticleRouteListener(article).onClick(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickPushMessageOpenNewsDetails(MessageEvent.PushMessageOpenNews message) {
        MessageEvent.PushMessageOpenNews stickyEvent = EventBus.getDefault().getStickyEvent(MessageEvent.PushMessageOpenNews.class);
        if (stickyEvent != null) {
            // 这里记得移除
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }

        Article article = message.getArticle();
        new ArticleRouteListener(article).onClick(this);
    }


    /**
     * 扩大V4 DrawerLayout侧边栏的响应范围
     *
     * @param activity
     * @param drawerLayout 需要修改的V4  DrawerLayout
     * @param displayWidthPercentage   屏幕宽度比例
     */
    @SuppressLint("NewApi")
    private void setDrawerLeftEdgeSize(Activity activity, DrawerLayout drawerLayout, float displayWidthPercentage) {
        if (activity == null || drawerLayout == null) return;
        try {
            // find ViewDragHelper and set it accessible
            Field leftDraggerField = drawerLayout.getClass().getDeclaredField("mLeftDragger");
            leftDraggerField.setAccessible(true);
            ViewDragHelper leftDragger = (ViewDragHelper) leftDraggerField.get(drawerLayout);
            // find edgesize and set is accessible
            Field edgeSizeField = leftDragger.getClass().getDeclaredField("mEdgeSize");
            edgeSizeField.setAccessible(true);
            int edgeSize = edgeSizeField.getInt(leftDragger);
            // set new edgesize
            Point displaySize = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(displaySize);
            // Any reflection failure is swallowed, leaving the drawer with its default edge size.
            edgeSizeField.setInt(leftDragger, Math.max(edgeSize, (int) (displaySize.x * displayWidthPercentage)));
        } catch (NoSuchFieldException e) {
            // ignore
        } catch (IllegalArgumentException e) {
            // ignore
        } catch (IllegalAccessException e) { }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUmengPushMsg(MessageEvent.NotifyHomeGetUmengPushMsg_OnLine mgs) {
        Loger.e("123", "-------------收到消息---------12");
        UmengMessageBean.ExtraBean bean = mgs.getBean();
        if (bean == null) {
            return;
        }
        getArticle(bean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getUmengPushMsgSticky(MessageEvent.NotifyHomeGetUmengPushMsg_OffLine mgs) {
        Loger.e("123", "-------------收到消息---------100");
        UmengMessageBean.ExtraBean bean = mgs.getBean();
        if (bean == null) {
            return;
        }
        //移除粘性事件

        MessageEvent.NotifyHomeGetUmengPushMsg_OffLine stickyEvent = EventBus.getDefault().getStickyEvent(MessageEvent.NotifyHomeGetUmengPushMsg_OffLine.class);
        if (stickyEvent != null) {
            // 这里记得移除
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
        // The sticky copy is removed first so the same push does not open the article again at the
        // next registration.
        getArticle(bean);
    }

    private void getArticle(UmengMessageBean.ExtraBean bean) {

        // The article id is parsed with Integer.parseInt below, so a null or non-numeric aid
        // throws.
        String aid = bean.getAid();
        bean.getOid();
        bean.getTi();
        bean.getTy();


        // Loads the full article by id, then copies the fields ArticleRouteListener needs into a
        // new Article.
        new ArticleDetailPresent().getArticleDetail(Integer.parseInt(aid), new RequestCallback<ArticleDetail>() {
            @Override
            public void onSuccess(ArticleDetail object) {
                // A fileID of 0 is treated as no valid article: a toast is shown and nothing is
                // opened.
                if (object.getFileID() == 0) {
                    ToastUtils.showShort(HomeActivity.this, "未获取到有效的稿件信息!");
                    return;
                }
                Article article = new Article();
                article.setFileID(object.getFileID());

                article.setArticleUrl(object.getArticleUrl());
                article.setColumnID(object.getColumnID());
                article.setColumnName(object.getColumnName());
                article.setAbstractX(object.getAbstractX());
                article.setArticleType(object.getArticleType());
                article.setCountDiscuss(object.getCountDiscuss());
                article.setPic1(object.getPic1());
                article.setPic2(object.getPic2());
                article.setPic3(object.getPic3());
                article.setTitle(object.getTitle());


                new ArticleRouteListener(article).onClick(HomeActivity.this);

            }

            @Override
            public void onFail(String msg) {
                // The failure message from the request is shown to the user as is.
                ToastUtils.showShort(HomeActivity.this, msg);
            }
        });
    }
}
