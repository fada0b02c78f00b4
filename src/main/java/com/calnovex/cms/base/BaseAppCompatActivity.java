/*
 * Provides the shared activity lifecycle for screens that swipe back to exit. onCreate reads
 * intent extras, inflates the subclass layout and binds views with ButterKnife, registers the
 * activity with BaseAppManager, and then runs the subclass hooks initView and initData before
 * configuring the analytics SDK. Subclasses supply getBundleExtras, getContentViewLayoutID,
 * initView and initData. They may also override the boolean hooks that turn on hidden navigation
 * and the slide-in and slide-out transitions. finish and onDestroy undo the registration.
 */
package com.calnovex.cms.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.founder.sdk.DataAnalySdkInit;
import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.swipeBack.SwipeBackActivity;
import com.calnovex.cms.swipeBack.SwipeBackLayout;

public abstract class BaseAppCompatActivity extends SwipeBackActivity {

    /**
     * Static, so every subclass shares it; each onCreate overwrites it with the simple class name
     * of the activity being created.
     */
    protected static String TAG_LOG = null;
    public DataAnalySdkInit dataanaly;
    public ReaderApplication readApp = null;
    public Context mContext=null;
    private SwipeBackLayout mSwipeBackLayout;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate, ahead of any layout inflation.
        if(isHideNavigation()) {
            hideNavigationBar();
        }

        if(toggleOverridePendingTransitionStart()){
            overridePendingTransition(R.anim.slide_right_in, 0);      //开启动画
        }

        super.onCreate(savedInstanceState);
        // 初始化传递过来的参数
        Bundle extras = getIntent().getExtras();
        // An intent without extras yields an empty Bundle, so getBundleExtras never receives null.
        if (extras == null) {
            extras = new Bundle();
        }
        // Subclasses read their extras here, before the layout is set and before initView and
        // initData run.
        getBundleExtras(extras);
        mContext=this;
        if (readApp == null)
            readApp = (ReaderApplication) getApplication();
        TAG_LOG=getClass().getSimpleName();
        // 设置主要布局
        int layoutID = getContentViewLayoutID();
        // A subclass returning 0 from getContentViewLayoutID makes onCreate throw an
        // IllegalArgumentException.
        if (layoutID != 0)
            setContentView(layoutID);
        else
            throw new IllegalArgumentException(
                    "You must return a right contentView layout resource Id");
        // Paired with removeActivity in finish() and onDestroy().
        BaseAppManager.getInstance().addActivity(this);

        // 左滑动退出
        mSwipeBackLayout = getSwipeBackLayout();
        mSwipeBackLayout.setEdgeTrackingEnabled(1);
        // 初始化view
        initView();
        // 初始化数据
        initData();
        // Runs last, after mContext was assigned above, because initBigDataInfo reads string
        // resources through it.
        initBigDataInfo();
    }
    /**
     * Copies the app id, send interval and host URL from string resources into static fields of
     * DataAnalySdkInit; the statics are assigned before the instance is constructed.
     */
    public  void initBigDataInfo(){
        DataAnalySdkInit.DataAnalyctx=mContext;
        DataAnalySdkInit.appid=mContext.getResources().getString(R.string.bigDataAppID);
        DataAnalySdkInit.timespan=mContext.getResources().getString(R.string.bigDataLoopSendTime);
        DataAnalySdkInit.hostURL=mContext.getResources().getString(R.string.bigDatahostURL);
        dataanaly=new DataAnalySdkInit();
    }

    protected abstract void getBundleExtras(Bundle extras);

    /**
     * 设置主要View
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding after super.setContentView means the views already exist when ButterKnife
        // resolves the annotated fields, and every layout set through this method is bound.
        ButterKnife.bind(this);
    }

    protected abstract int getContentViewLayoutID();

    /***
     * 初始化View
     */
    protected abstract void initView();


    /***
     * 初始化数据
     */
    protected abstract void initData();

    @Override
    public void finish() {
        super.finish();
        // The activity leaves the manager here, and in onDestroy when destroyed without finish().
        BaseAppManager.getInstance().removeActivity(this);
        // Runs after super.finish, so slide_right_out replaces the default closing transition.
        if(toggleOverridePendingTransitionFinish()){
            overridePendingTransition(0,
                    R.anim.slide_right_out);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseAppManager.getInstance().removeActivity(this);
    }

    public ReaderApplication getBaseApplication() {

        // Falls back to getApplication when onCreate has not yet cached readApp.
        return readApp == null ? (ReaderApplication) getApplication()
                : readApp;
    }

    /**
     * 设置具体Activity的转场动画样式等
     *
     */
    public enum TransitionMode {
        LEFT, RIGHT, TOP, BOTTOM, SCALE, FADE
    }

    /**
     * Default hooks: the navigation bar stays visible and both slide transitions are on;
     * subclasses override these to change them.
     */
    protected boolean isHideNavigation() {
        return false;
    }


    protected boolean toggleOverridePendingTransitionStart(){
        return true;
    }

    protected boolean toggleOverridePendingTransitionFinish(){
        return true;
    }

    /**
     * 隐藏手机虚拟按键
     */
    public void hideNavigationBar(){
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // From API level 19 one extra flag is added; older versions get SYSTEM_UI_FLAG_LOW_PROFILE
        // instead.
        if (Build.VERSION.SDK_INT >= 19) {
            uiOptions |= 0x00001000;
        } else {
            uiOptions |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

}
