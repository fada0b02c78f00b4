/*
 * Base activity that the app's screens extend: it runs a fixed setup sequence in onCreate, wires a
 * shared toolbar, and manages refresh, progress, login, config and update-dialog state. onCreate
 * styles the window, optionally registers with EventBus, applies the night-mode dim, then calls
 * the subclass hooks in order: beforeContentView, initData, content view, binding, initMVP,
 * initView, initNet. Both setContentView overrides call setPublicView, so the toolbar fields are
 * filled only after a content view containing layout_toolbar is set. Login and config data are
 * read from ACache, with the config also falling back to the application object and
 * SharedPreferences. Version checks lead to a single reusable update dialog, and APK installation
 * is resumed in onActivityResult under request code 10086.
 */
package com.android.grrb.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.grrb.ActivityUtils;
import com.android.grrb.HomeActivity;
import com.android.grrb.R;
import com.android.grrb.ReadApplication;
import com.android.grrb.helper.AppDateCommon;
import com.android.grrb.home.inter.UpdateVersionProgress;
import com.android.grrb.home.services.DownServiceConnection;
import com.android.grrb.home.services.UpdateService;
import com.android.grrb.home.utils.InstallApkUtils;
import com.android.grrb.network.download.DownLoadUtils;
import com.android.grrb.utils.ActivityStashManager;
import com.android.grrb.utils.BindEventBus;
import com.android.grrb.utils.DialogHelper;
import com.android.grrb.utils.MessageEvent;
import com.android.grrb.utils.MultipleImageItemUtils;
import com.android.grrb.utils.PermissionsTipDialog;
import com.android.grrb.viewutils.ProgressUtils;
import com.android.grrb.viewutils.ToastUtils;
import com.android.grrb.welcome.callback.RequestCallback;
import com.android.grrb.welcome.present.ConfigPresentImp;
import com.android.grrb.welcome.view.SplashActivity;
import com.android.grrb.welcome.view.SplashImageActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;

import vellavio.android.com.depends.DependsApplication;
import vellavio.android.com.depends.bean.Account;
import vellavio.android.com.depends.bean.AppConfig;
import vellavio.android.com.depends.cache.ACache;
import vellavio.android.com.depends.utils.AppColorUtils;
import vellavio.android.com.depends.utils.BrightnessUtils;
import vellavio.android.com.depends.utils.Loger;
import vellavio.android.com.depends.utils.MD5Util;
import vellavio.android.com.depends.utils.PackageCodeNameUtils;
import vellavio.android.com.live.player_aliba.utils.SharedPreferencesUtil;

/**
 * Subclasses must implement showToolBar; the other hooks have empty or default bodies. It also
 * receives download progress and the finished APK through UpdateVersionProgress.
 */
public abstract class BaseActivity extends AppCompatActivity implements UpdateVersionProgress {
    /**
     * Set only through setRefreshAndLoadMoreListener; over and setLoadMoreEnable do nothing while
     * it is null.
     */
    private  SmartRefreshLayout refreshlayoutView;

    /**
     * Progress bar inside the update dialog's layout; assigned when that dialog is first built.
     */
    private MaterialProgressBar mProgressBar;
    /**
     * Shared by the update dialog and the install dialog; showInstallAPKDialog overwrites whatever
     * the update dialog stored here.
     */
    private Dialog dialog;


    protected TextView mTitleText;
    protected ImageView mImageBack;
    private ImageView mImageA;
    private LinearLayout mLinearSearch;
    private TextView mSearchAppname;
    private ImageView mImageDate,mImageCamera;
    public ImageView mImageVoice,mImageMore;
    public ImageView mImageOk;
    protected TextView mTextSubscrib;
    protected TextView mTextUnSubscrib;

    private Toolbar mToolBar;
    private RelativeLayout mLayoutContent;
    private Unbinder unbindButterKnife;//注解ButterKnife
    /**
     * APK to install; set by installAPK, otherwise rebuilt from the config by getPath in
     * onActivityResult.
     */
    private File mAPKfile;
    public PermissionsTipDialog permissionsTipDialog=new PermissionsTipDialog();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStashManager.onCreate(this);
        // On API 23 and up every screen except SplashActivity gets a status bar in the title-bar
        // colour, and light colours switch the status-bar icons to dark so they stay readable.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M&&!(this instanceof SplashActivity)){
            getWindow().setStatusBarColor(AppColorUtils.getTitleBarBgColor());

            if(AppColorUtils.colorIsLight()){
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//改变顶部字体颜色为黑色
           }
        }

        // The two splash screens instead draw full screen into the display cutout on API 28 and
        // up, hiding the status and navigation bars.
        if( (this instanceof SplashActivity||this instanceof SplashImageActivity)&&Build.VERSION.SDK_INT>=Build.VERSION_CODES.P){

            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            int uiFlag = getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            getWindow().getDecorView().setSystemUiVisibility(uiFlag);
            getWindow().setAttributes(lp);
        }
        beforeContentView(); //设置contentview前的操作
        // EventBus registration is opt-in through the BindEventBus annotation; onDestroy repeats
        // the same check to unregister, so the two stay paired.
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().register(this);
        }
        setBrightness();
        // initData runs before the content view exists, so subclasses may read the Intent here but
        // must not touch views.
        initData(getIntent());

        //是否使用ButterKnife初始化View
        if (getLayout() == 0) {
            // A getLayout value of 0 means the subclass supplies a View from getBindContentView.
            // If it returns null as well, no layout is shown.
            setContentView(getBindContentView());//在contentview之前，该方法初始化导航栏
        } else {
            setContentView(getLayout());
        }

        // ButterKnife binding happens only for layout-id screens. The Unbinder it stores is
        // released in onDestroy under the same condition.
        if (getLayout() != 0) {
            initBind();
        }
        initMVP();
        initView(savedInstanceState);
        initNet();

    }

    /**
     * Analytics page tracking uses the class's simple name, so onStart and onStop bracket each
     * visible period of this screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        MobclickAgent.onPageStart(getClass().getSimpleName());

    }

    @Override
    protected void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }
    /**
     * Last step of onCreate, after initView, so views are ready before network requests start.
     */
    protected void initNet() {


    }


    /**
     * Read by setPublicView each time a content view is set. It hides or shows the whole included
     * toolbar layout.
     */
    protected abstract boolean showToolBar();

    /**
     *子类参数初始化
     */
    protected void initData(Intent intent) {
    }

    /**
     *设置布局之前需要做的事情
     */
    public void beforeContentView() {
    }

    protected void initBind(){//绑定ButterKnife

        // Only called when getLayout is non-zero. The returned Unbinder is kept for onDestroy.
        unbindButterKnife = ButterKnife.bind(this);
    }
    protected void initMVP(){

    }
    protected  void initView(Bundle savedInstanceState){

    }
    /**
     * Used only when getLayout returns 0. The default of null gives the screen no content view.
     */
    public View getBindContentView(){

        return null;
    }
    /**
     * 初始化导航栏
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Running setPublicView after every content change keeps the toolbar fields pointing at
        // the views currently on screen.
        setPublicView();
    }
    @Override
    public void setContentView(int layoutResID) {

        super.setContentView(layoutResID);
        setPublicView();
    }
    /**
     * 获取布局id
     */
    protected int getLayout(){
        // Zero selects the getBindContentView path in onCreate and also disables ButterKnife
        // binding and unbinding.
        return 0;
    }
    /**
     * Does nothing unless the current layout includes R.id.layout_toolbar. That layout must
     * contain every id looked up below, because each view is used without a null check.
     */
    public void setPublicView(){
        View toolbar = findViewById(R.id.layout_toolbar );
        if (null != toolbar ) {

            mToolBar = toolbar.findViewById(R.id.toolbar_view);
            mLayoutContent = mToolBar.findViewById(R.id.layout_relative);
            mTitleText = mToolBar.findViewById(R.id.title_text);
            mImageBack = mToolBar.findViewById(R.id.image_back);
            mImageA = mToolBar.findViewById(R.id.image_a);
            mLinearSearch = mToolBar.findViewById(R.id.linear_search);
            mImageDate = mToolBar.findViewById(R.id.image_date);
            mImageCamera = mToolBar.findViewById(R.id.image_camera);
            mImageOk = mToolBar.findViewById(R.id.image_ok);
            mImageMore = mToolBar.findViewById(R.id.image_more);
            mImageVoice=mToolBar.findViewById(R.id.image_voice);
            mTextSubscrib = mToolBar.findViewById(R.id.text_subscrib);
            mTextUnSubscrib = mToolBar.findViewById(R.id.text_unsubscrib);
            mSearchAppname = mToolBar.findViewById(R.id.text_appname);
            mImageBack.setOnClickListener(v -> finish());
            // setTitleOtherViewGone also sets the title and hides the back icon, so the back
            // icon's visibility must be applied after it, on the next line.
            mTitleText.setText(initTitle());
            setTitleOtherViewGone(initTitle()); //设置其它view 空间消失
            mImageBack.setVisibility(showBackIcon() ? View.VISIBLE : View.GONE);
            mToolBar.setTitleTextColor(setTitleColor());
            mToolBar.setTitleTextColor(AppColorUtils.getTitleTextColor());
            mToolBar.setBackgroundColor(AppColorUtils.getTitleBarBgColor());
            mTitleText.setTextColor(AppColorUtils.getTitleTextColor());
            mSearchAppname.setTextColor(AppColorUtils.getTitleTextColor());
            // This toggles the outer included layout, not mToolBar, which setToolBarVisible
            // toggles.
            if (showToolBar()) {
                toolbar.setVisibility(View.VISIBLE);
            } else {
                toolbar.setVisibility(View.GONE);
            }
            mLinearSearch.setOnClickListener(v -> {
                ActivityUtils.routeSearchActivity(this);
            });
            mImageDate.setOnClickListener(v -> {
                ActivityUtils.routeLinkWebviewActivity(this,getWebUrl()+"/calendar.html");
            });
            mImageCamera.setOnClickListener(v -> {

                // Logged-out users go to login. Logged-in users open the publish screen for the
                // column at index 1 of parentColumns, and only when its columnID is non-zero. That
                // list therefore needs at least two entries.
                if(getAccountInfo()==null){
                    ActivityUtils.routeLoginActivity(this);
                }else {
                    if(AppDateCommon.getInstance().parentColumns.get(1).columnID!=0){
                        ActivityUtils.routePublishActivity(this,AppDateCommon.getInstance().parentColumns.get(1).columnID);
                    }
                }
            });
            loadHomeLogo();

        }
    }

    /**
     * Walks the config chain and returns quietly at the first missing link or when the toolbar has
     * no logo view. Each getConfigInfo call may re-read the cache, because parsed results are not
     * stored.
     */
    void loadHomeLogo(){
        if(getConfigInfo()==null){
            return;
        }
        if(getConfigInfo().getConfig()==null){
            return;
        }
        if(getConfigInfo().getConfig().getHome()==null){
            return;
        }
        if(getConfigInfo().getConfig().getHome().getHomeLogo()==null){
            return;
        }
        String url=getConfigInfo().getConfig().getHome().getHomeLogo();
        if(mImageA==null){
            return;
        }

        // Glide is bound to this activity's lifecycle, so the load stops when the activity is
        // destroyed. The bitmap is cached on disk for later screens.
        Glide.with(this).asBitmap().load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(mImageA);


    }
    /**
     * 设置toolbar属性
     */


    public void onCreateCustomToolBar(Toolbar toolbar){
        toolbar.setContentInsetsRelative(0,0);
    }
    protected int setTitleColor() {
        return Color.WHITE;
    }
    /**
     * 设置title
     *
     */
    protected String initTitle(){
        return "";
    }


    /**
     * 是否显示返回按钮
     */
    protected boolean showBackIcon() {
        // The back icon is shown on every screen except HomeActivity, unless a subclass overrides
        // this.
        return !(this instanceof HomeActivity);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up button finishes the activity. Returning true marks every menu item as handled,
        // including ones the subclass does not check.
        if (item.getItemId() == android.R.id.home) {//点击导航栏返回按钮
            finish();
        }
        return true;
    }

    /**
     * 使用intent跳转Activity
     */
    protected void startActivity(Class<?> activityClass, Bundle bundle) {
        // A null bundle is allowed and simply adds no extras.
        Intent intent = new Intent(this, activityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 黄油刀
     * 取消注解
     */
    @Override
    protected void onDestroy() {
        //销毁activity
        ActivityStashManager.onDestory(this);
        // Progress dialog, ButterKnife and EventBus cleanup run after super.onDestroy. The
        // conditions match the ones used in onCreate.
        super.onDestroy();

        this.cancelProgressDialog();
        if (getLayout() != 0) {
            if (unbindButterKnife != null) {
                unbindButterKnife.unbind();
            }
        }
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().unregister(this);
        }
    }
    //设置下拉和加载更多监听事件

    protected  void refreshListenner(SmartRefreshLayout refreshLayout){

    }

    /**
     * Hook for pull-up loading. It is only triggered once setLoadMoreEnable has turned loading on.
     */
    protected void loadMoreListener(SmartRefreshLayout refreshLayoutRefreshLayout){

    }
    /**
     * 设置下拉和加载更多监听
     */

    public void setRefreshAndLoadMoreListener(SmartRefreshLayout refreshlayoutViewinit){
        // Load more starts disabled and is enabled later by setLoadMoreEnable. Both listeners
        // forward the stored layout to the subclass hooks.
        this.refreshlayoutView=refreshlayoutViewinit;
        if(refreshlayoutView!=null){
        refreshlayoutView.setEnableLoadMore(false);
        refreshlayoutView.setOnRefreshListener(v->{
            refreshListenner(refreshlayoutView);
        });
        refreshlayoutView.setOnLoadMoreListener(vv->{
            loadMoreListener(refreshlayoutView);
        });}
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        setBrightness();

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 结束刷新和加载更多
     */
    public void over(){
        // The state is checked before each finish call, so calling over when nothing is in
        // progress changes nothing.
        if(refreshlayoutView!=null){
            if (refreshlayoutView.getState() == RefreshState.Refreshing) {

                refreshlayoutView.finishRefresh();
            }
            if (refreshlayoutView.getState() == RefreshState.Loading) {

                refreshlayoutView.finishLoadMore();
            }
        }
    }
    /**
     * 根据list大小设置 加载更多设置
     * @param list
     */
    protected void setLoadMoreEnable(List list) {

        // Assumes pages of 20 items. A full page such as 20 or 40 items enables load more, while a
        // short page such as 35, or an empty list, disables it. The list must be non-null once a
        // refresh layout is set.
        if (refreshlayoutView == null) {
            return;
        }
        if (list.size() != 0) {
            if (list.size() == 20 || list.size() % 20 == 0) {
                refreshlayoutView.setEnableLoadMore(true);
            } else {
                refreshlayoutView.setEnableLoadMore(false);
            }
        } else {
            refreshlayoutView.setEnableLoadMore(false);
        }
    }

    //反射机制加载fragment
    public Fragment getInstance(String pageName) {
        // The class is found by its fully qualified name and needs a public no-argument
        // constructor. Any failure is printed and null is returned, so callers must handle null.
        Fragment pageFragment = null;
        try {
            Class fragmentClass = Class.forName(pageName);
            pageFragment = (Fragment) fragmentClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pageFragment;
    }

    /**
     * 关闭等待框
     */
    public final void cancelProgressDialog() {
        ProgressUtils.dismissProgressDialog();
    }

    /**
     * 显示等待框
     */
    public final void showProgressDialog(String msg) {
        // A null or empty message is replaced with the default loading text.
        if (TextUtils.isEmpty(msg)) {
            msg = "正在加载...";
        }
        ProgressUtils.showProgressDialog(this, msg);
    }
    /**
     * Uses mToolBar, so it may only be called after a content view containing layout_toolbar has
     * been set.
     */
    protected void setToolBarVisible(boolean visible) {
        if (visible) {
            mToolBar.setVisibility(View.VISIBLE);
        } else {
            mToolBar.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏toolbar的所有子view，layout_other只隐藏其内部的子view
     */
    protected void setToolBarAllChildViewGone() {
        // Direct children of the relative layout are hidden, except layout_other, which stays
        // visible while its own children are hidden. A subclass can then show single views inside
        // it again.
        int size = mLayoutContent.getChildCount();

        for (int i = 0; i < size; i++) {
            View view = mLayoutContent.getChildAt(i);
            int id = view.getId();

            if (id == R.id.layout_other) {
                if (view instanceof ViewGroup) {
                    ViewGroup vg = (ViewGroup) view;
                    int childCount = vg.getChildCount();
                    for (int j = 0; j < childCount; j++) {
                        View childAt = vg.getChildAt(j);
                        childAt.setVisibility(View.GONE);
                    }
                }
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Leaves only the title visible. setPublicView restores the back icon right after calling
     * this; other callers must show any buttons they need themselves.
     */
    public void setTitleOtherViewGone(String title) {
        mTitleText.setText(title);
        mTitleText.setVisibility(View.VISIBLE);
        mImageBack.setVisibility(View.GONE);
        mImageA.setVisibility(View.GONE);
        mLinearSearch.setVisibility(View.GONE);
        mImageCamera.setVisibility(View.GONE);
        mImageDate.setVisibility(View.GONE);
        mImageOk.setVisibility(View.GONE);
        mImageMore.setVisibility(View.GONE);
        mImageVoice.setVisibility(View.GONE);
    }
    public  Account getAccountInfo(){

        Account account_data=null;
        String cachedata=null;

        // Login state is the JSON string cached under "login" in the shared application-wide
        // ACache.
        cachedata= ACache.get(DependsApplication.getInstance()).getAsString("login");
        Loger.e("123",getLocalClassName()+"-"+"getAccountInfo-"+cachedata);

        if (!TextUtils.isEmpty(cachedata)) {
            account_data= Account.objectFromData(cachedata);
            if(account_data!=null){
                //保存用户id
                mUid=account_data.getUid();
                // The signature is the MD5 of the uid joined with a fixed suffix. For example, uid
                // 42 signs the text "42" followed by that suffix.
                mUserdesign= MD5Util.md5(mUid + "YOUR_USER_SIGN_SALT");

            }

        }else {
            // Only an empty cache resets the uid and signature. A non-empty string that fails to
            // parse leaves their previous values in place.
            mUid=0;

            mUserdesign="";
        }
        return account_data;
    }

    public  AppConfig getConfigInfo(){

        AppConfig app_data=null;
        String cachedata=null;
        // 得到缓存实例
        ReadApplication appliaction = ReadApplication.getInstance();
        // The lookup order is the in-memory config on the application, then the "cache_config"
        // ACache entry, then the "cache_config" SharedPreferences file. The first hit wins, and
        // parsed results are not written back.
        app_data=appliaction.getAppConfig();
        if(app_data!=null){
            return app_data;
        }
        cachedata= ACache.get(this).getAsString("cache_config");
        if (!TextUtils.isEmpty(cachedata)) {
            Gson gson =  new Gson();
            app_data=gson.fromJson(cachedata, AppConfig.class);
            return app_data;
        }
        SharedPreferencesUtil.newInstance(this, "cache_config");
        cachedata= SharedPreferencesUtil.getString("cache_config","");
        if (!TextUtils.isEmpty(cachedata)) {
                    /* 创建Gson对象  */
            Gson gson =  new Gson();
            app_data=gson.fromJson(cachedata, AppConfig.class);
            return app_data;
        }
        return null;
    }
    /**
     * Both fields are written only by getAccountInfo and clearAccountInfo, so they reflect the
     * most recent call to either.
     */
    public String mUserdesign;
    public int mUid;

    public void clearAccountInfo(){

        // The uid and signature are cleared in every case, but the logout events and finish only
        // happen when ACache reports that the entry was removed.
        boolean isclear = ACache.get(DependsApplication.getInstance()).remove("login");

        mUid=0;

        mUserdesign="";
        if(isclear){
            EventBus.getDefault().post(new MessageEvent.ExitLogin());
            EventBus.getDefault().post(new MessageEvent.ReLoadMysubscribeWeMedia());
            EventBus.getDefault().post(new MessageEvent.NotifyMySubColumnsArticles());
            finish();
        }


    }

    private void setBrightness() {
        // A missing or non-"true" value parses to false and gives full alpha. Running this in both
        // onCreate and onResume applies a night-mode change made on another screen when the user
        // returns.
        String cache = ACache.get(this).getAsString("nightmode_cache");
        boolean isNightTheme = Boolean.parseBoolean(cache);

        if (isNightTheme==true) {
            BrightnessUtils.setBackgroundAlpha(this, 0.5f);
        } else {
            BrightnessUtils.setBackgroundAlpha(this, 1f);
        }
    }


    private void getConfigNet() {
        ConfigPresentImp configPresentImp = new ConfigPresentImp();
        // The request carries the post_sid string and the real screen width and height. Both
        // callbacks ignore their arguments.
        int height = MultipleImageItemUtils.getRealHeight(this);
        int width = MultipleImageItemUtils.getRealWidth(this);
        PackageCodeNameUtils.packageName(this);
        configPresentImp.getConfig(getResources().getString(R.string.post_sid), width, height, new RequestCallback<AppConfig>() {
            @Override
            public void onSuccess(AppConfig appConfig) {

            }

            @Override
            public void onFail(String errorMsg) {


            }
        });
    }


    /**
     * 检查app版本号
     */
    public void checkVersion() {

        // A missing config, download URL or version string is reported as already up to date, with
        // no dialog.
        if (getConfigInfo() == null || TextUtils.isEmpty(getConfigInfo().getAndroidUrl()) || TextUtils.isEmpty(getConfigInfo().getAndroidVer())) {
            ToastUtils.showShort(this, "已经是最新版本了!!!");
            return;
        }
        String versionName = getConfigInfo().getAndroidVer();
        compareVersion(versionName);

    }


    /**
     * 检查app版本号
     */
    public void checkVersion(AppConfig version) {

        // Same checks as the no-argument version, but on a config the caller passes in, such as
        // one just fetched.
        if (version == null || TextUtils.isEmpty(version.getAndroidUrl()) || TextUtils.isEmpty(version.getAndroidVer())) {
            ToastUtils.showShort(this, "已经是最新版本了!!!");
            return;
        }
        String versionName = version.getAndroidVer();
        compareVersion(versionName);

    }


    /**
     * 与app所用版本号比较，若远程版本号大于app版本号，则弹出更新版本框
     *
     * @param versionName
     */
    private void compareVersion(String versionName) {
        if (TextUtils.isEmpty(versionName) || versionName.isEmpty()) {
            return;
        }
        try {
            // The remote version must be an integer compared with the installed version code. For
            // example, "305" against code 300 shows the dialog and "300" does not. A non-numeric
            // value like "2.1.0" throws and also shows the dialog.
            int code = Integer.parseInt(versionName);

            if (code > PackageCodeNameUtils.packageCode(this)) {
                showUpdateVersionDialog();
            }
        } catch (Exception e) {
            showUpdateVersionDialog();
        }


    }

    /**
     * 开启下载服务
     */
    public void startDownLoadService(UpdateVersionProgress progressDialog) {
        // Expects a non-null config, since its fields are read before the empty-URL check.
        AppConfig version = getConfigInfo();
        String downloadUrl = version.getAndroidUrl();
        String newName = version.getAndroidVer();

        if (TextUtils.isEmpty(downloadUrl)) {
            ToastUtils.showShort(BaseActivity.this, "下载地址为空！！请稍后重试");

            return;
        }

        Intent intent = new Intent(this, UpdateService.class);
        intent.putExtra("url", downloadUrl);
        intent.putExtra("version", newName);
        // The URL and version go to UpdateService as extras. The connection object is given the
        // progress receiver so the service can report download progress.
        bindService(intent, new DownServiceConnection(this, progressDialog), Context.BIND_AUTO_CREATE);

    }


    /**
     * 提示更新版本
     */
    public void showUpdateVersionDialog() {


        AppConfig version = getConfigInfo();
        if (version == null) {
            return;
        }
        // Activity已结束时不再弹窗，避免窗口泄漏或BadTokenException
        if (isFinishing()) {
            return;
        }
        String androidDes = version.getAndroidDes();


        // The dialog is built once and then reused. Its click handlers and text keep the config
        // and description from the first build, and later calls only reset the progress bar.
        if (dialog == null) {

            // Splash screens get a non-cancelable dialog. The third setLayout argument is the home
            // config's force-gray value, or 0 when any link in that chain is missing.
            dialog = new DialogHelper().init(this, R.style.DialogTheme)
                    .setCancelable(this instanceof SplashActivity?false:true)
                    .setLayout(R.layout.dialog_update_version, ViewGroup.LayoutParams.WRAP_CONTENT,getConfigInfo() != null && getConfigInfo().getConfig() != null && getConfigInfo().getConfig().getHome() != null ? getConfigInfo().getConfig().getHome().getForceGrayAndroid():0)
                    .setView(contentView -> {
                        TextView updateContent = contentView.findViewById(R.id.tv_update_content);
                        updateContent.setText(androidDes);
                        mProgressBar = contentView.findViewById(R.id.md_progress_update);
                        mProgressBar .setVisibility(View.GONE);
                    }).setGravity(Gravity.CENTER).setViewClick((v, viewId) -> {

                        switch (viewId) {
                            case R.id.img_update_close:
                                Loger.e("123","------------------------");
                                // An update counts as forced when forceUpdate is 1 or the screen
                                // is SplashActivity. The close icon then only shows a toast and
                                // the dialog stays open.
                                if (version.getForceUpdate()==1||this instanceof SplashActivity) {
                                    ToastUtils.showShort(BaseActivity.this, "此版本需要强制更新，否则无法正常使用！!");
                                }else {
                                    dialog.dismiss();
                                }
                                break;
                            case R.id.tv_update_cancel:
                                // Cancelling a forced update shows a toast and finishes the
                                // activity. An optional update just dismisses the dialog.
                                if (version.getForceUpdate()!=1&&!(this instanceof SplashActivity)) {
                                    dialog.dismiss();
                                } else {
                                    ToastUtils.showShort(BaseActivity.this, "此版本需要强制更新，否则无法正常使用！！");
                                    finish();
                                }

                                break;
                            case R.id.tv_update_ok:
                                // Confirming opens the download URL in a browser rather than
                                // starting UpdateService.
                                ActivityUtils.openBrowser(BaseActivity.this, version.getAndroidUrl());
                                break;
                            default:
                                break;
                        }
                    });

        } else {
            mProgressBar.setProgress(0);
            mProgressBar.setVisibility(View.GONE);
        }

        dialog.show();

    }

    @Override
    public void setDialogProgress(int progress) {

        setUpDateProgress(progress);
    }



    public void setUpDateProgress(int progress) {

        // Progress may arrive from a background thread, so updates are posted to the UI thread. At
        // 100 the dialog in the shared field is dismissed.
        runOnUiThread(() -> {
            if (dialog != null) {
                if (mProgressBar != null) {
                    mProgressBar.setProgress(progress);
                }
            }
            if (progress == 100 && dialog != null) {
                dialog.dismiss();
            }
        });
    }

    private void showInstallAPKDialog() {


        // Width is 82% of the screen width, so 1080 px gives 885 px after truncation. Every click
        // in the dialog dismisses it.
        dialog = new DialogHelper().init(this, R.style.DialogTheme)
                .setLayout(R.layout.dialog_clean_cache, (int) (getResources().getDisplayMetrics().widthPixels * .82),getConfigInfo() == null || getConfigInfo().getConfig() == null || getConfigInfo().getConfig().getHome() == null ? 0:getConfigInfo().getConfig().getHome().getForceGrayAndroid())
                .setGravity(Gravity.CENTER)
                .setView(contentView -> {
                    TextView contentTv = contentView.findViewById(R.id.text_content);
                    TextView okTv = contentView.findViewById(R.id.text_1);
                    TextView cancelTv = contentView.findViewById(R.id.text_2);
                    contentTv.setText("下载完成,是否现在安装?");
                    okTv.setText("是");
                    cancelTv.setText("否");

                }).setViewClick((view, viewId) -> dialog.dismiss());
        dialog.show();

    }

    @Override
    public void installAPK(File file) {
        // Stores the finished APK for onActivityResult, which installs it when request code 10086
        // comes back.
        mAPKfile=file;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the Umeng share SDK first, so share callbacks arrive whatever
        // the request code is.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Without a stored file, the expected download path is rebuilt from the config, which may
        // be null when no config is available.
        if(null==mAPKfile){
            mAPKfile = getPath();
        }

        if (requestCode == 10086) {
            // On API 30 and up installation is attempted directly. On API 26 to 29 it needs the
            // install-unknown-apps permission. Below 26 only a non-null file is required.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                InstallApkUtils.installApk(this, mAPKfile);
            }else{
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    boolean isHasInstallPermission = getPackageManager().canRequestPackageInstalls();//是否有我的安装权限
                        if(isHasInstallPermission){//如果有，才可以开启安装
                            if(mAPKfile!=null){
                                InstallApkUtils.installApk(this, mAPKfile);
                            }else if(mAPKfile!=null&&mAPKfile.exists()){
                                InstallApkUtils.installApk(this, mAPKfile);
                            }

                        }

                } else {
                    if(mAPKfile!=null){
                        InstallApkUtils.installApk(this, mAPKfile);
                    }

                }
            }
        }
    }
    private File getPath(){
        AppConfig versionBean=getConfigInfo();
        if(versionBean==null){
            return null;
        }

        // The file name is derived from the config version. For example, version "305" gives
        // grrb_305.apk in the download directory.
        String version = versionBean.getAndroidVer();
        String filePath = DownLoadUtils.getApkPath();
        return new File(filePath, "grrb_" + version + ".apk");
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Replaces the saved fragment state with null, so on re-creation the fragment manager
        // finds no saved fragments under this key.
        outState.putParcelable("android:support:fragments",null);
        // The fragment library keeps that state under the same key inside the saved-state
        // registry's bundle, so it is dropped there as well.
        Bundle registryState = outState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        if (registryState != null) {
            registryState.remove("android:support:fragments");
        }
        Loger.e("123","----------------------");
    }

    /**
     *
     * 动态配置
     *
     */
    protected String getWebUrl(){

        // The configured web URL is preferred. Without a config, the application's share base URL
        // is used.
        if(getConfigInfo()!=null) {

            return getConfigInfo().getWebUrl();

        }else{
            return  ReadApplication.getInstance().getShareBaseUrl();
        }
    }

    /**
     *
     *
     * 禁止动态修改系统字体大小
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        //设置字体缩放系数为1
        if (resources.getConfiguration().fontScale != 1) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
