/*
 * Hosts one vertical-video pager fragment, choosing how it is built from the path of the launching
 * intent's data, and keeps the screen orientation in step with the system auto-rotate setting. The
 * orientation is set in onCreate and again whenever the inner RotationObserver, registered in
 * onResume and removed in onPause, sees that setting change. Touches switch swipe-back on or off
 * by height, and a result with request code 10090 while logged in is passed on to the fragment.
 */
package com.pribevan.xsb_news.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.pribevan.mvp.BaseVBActivity;
import com.pribevan.umeng_tools.UMengTools;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.ScreenOprUtils;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.databinding.NewsActivityNewsDetailVerticalVideoViewpagerBinding;
import com.pribevan.xsb_news.fragment.NewsDetailVerticalVideoViewPagerFragment;

/**
 * description ：竖屏视频viewpager
 */
public class NewsDetailVerticalVideoViewPagerActivity extends BaseVBActivity<NewsActivityNewsDetailVerticalVideoViewpagerBinding> {
    /**
     * Null until initView runs, so onActivityResult checks it before use.
     */
    private NewsDetailVerticalVideoViewPagerFragment fragment;
    RotationObserver mRotationObserver;//监听

    @Override
    public boolean isAudioFloatDisable() {
        return true;
    }

    /**
     * 分发触摸事件
     **/
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //只有触点在距屏幕底部30dp以上时才允许侧滑返回
        setSwipeBack(ev.getY() < DensityUtil.getScreenHeight(this) - DensityUtil.dip2px(this, 30.0F));
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        UMengTools.onActivityResult(this, requestCode, responseCode, data);
        // Both conditions must hold: a 10090 result is ignored when the user is still not logged
        // in.
        if (XSBCoreApplication.getInstance().isLogin() && requestCode == 10090) {//登录后回调点赞
            if (fragment != null) {
                fragment.loginForLikeCallback();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //开启自动旋转时跟随传感器方向
        if (ScreenOprUtils.getRotationStatus(this) == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        // Created before super.onCreate so it exists before onResume registers it; the Handler
        // made on this thread delivers onChange on the main looper.
        mRotationObserver = new RotationObserver(new Handler());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        // Unregistering here pairs with registering in onResume, so one registration is active at
        // a time.
        mRotationObserver.unregisterObserver();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mRotationObserver.registerObserver();
        super.onResume();
    }

    @Override
    public void initView(NewsActivityNewsDetailVerticalVideoViewpagerBinding binding) {
        // A missing intent data URI becomes an empty path, which then takes the no-argument branch
        // unless the resource string is also empty.
        String PATH = getIntent().getData() == null ? "" : getIntent().getData().getPath();
        if (TextUtils.equals(getResources().getString(R.string.news_type_webChannelsVideo), PATH)) {
            fragment = NewsDetailVerticalVideoViewPagerFragment.getInstance(null, getIntent().getDataString(), true);
        } else {
            fragment = new NewsDetailVerticalVideoViewPagerFragment();
        }
        // Only the factory-built fragment is known to have arguments; the plain constructor may
        // leave them null, so the flag is set only when they exist.
        if (fragment.getArguments() != null) {
            fragment.getArguments().putBoolean("isMainActivity", false);//是否是主页面而创造出来
        }
        // commitAllowingStateLoss still commits if the state has already been saved, accepting
        // that the transaction may be lost on restore.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_VerticalContent, fragment).commitAllowingStateLoss();
    }

    //注册ContentObserver内容观察者，用于监听系统自动旋转的状态
    private class RotationObserver extends ContentObserver {
        /**
         * Taken from the enclosing activity when the observer is constructed.
         */
        ContentResolver mResolver = getContentResolver();

        public RotationObserver(Handler handler) {
            super(handler);
        }

        public void registerObserver() {
            // false means only changes to this exact settings URI are reported, not to URIs
            // beneath it.
            mResolver.registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, this);
        }

        public void unregisterObserver() {
            mResolver.unregisterContentObserver(this);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Reads the setting again on each change: 1 gives sensor rotation, any other value
            // locks the screen to portrait.
            if (ScreenOprUtils.getRotationStatus(NewsDetailVerticalVideoViewPagerActivity.this) == 1) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }
}
