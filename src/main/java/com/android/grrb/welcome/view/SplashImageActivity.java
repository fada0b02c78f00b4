/*
 * Shows the first advert image from the stored app config full-screen, then opens HomeActivity
 * after 2000 ms and finishes itself. The delayed step is posted to a main-looper Handler that
 * onDestroy empties, so leaving early cancels the navigation.
 */
package com.android.grrb.welcome.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.android.grrb.HomeActivity;
import com.android.grrb.R;
import com.android.grrb.base.BaseActivity;
import com.bumptech.glide.Glide;

import java.util.List;

import vellavio.android.com.depends.bean.AdvBean;
import vellavio.android.com.depends.bean.AppConfig;

/**
 * 全屏图片启动页：显示配置中的第一张广告图，2 秒后进入首页
 */
public class SplashImageActivity extends BaseActivity {
    /**
     * Bound to the main looper so the delayed navigation runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected int getLayout() {
        return R.layout.dialog_splash_image;
    }

    @Override
    protected boolean showToolBar() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImageView image = findViewById(R.id.image_content);
        AppConfig config = getConfigInfo();
        // A null config or an empty advert list only skips the image; the timer still starts.
        List<AdvBean> adv = config == null ? null : config.getAdv();
        if (adv != null && !adv.isEmpty()) {
            Glide.with(this).load(adv.get(0).getImgUrl()).into(image);
        }
        mHandler.postDelayed(() -> {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null drops every pending post of this handler, including the navigation
        // runnable.
        mHandler.removeCallbacksAndMessages(null);
    }
}
