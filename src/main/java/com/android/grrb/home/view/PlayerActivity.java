/*
 * Plays the video URL from the "url" extra in a JzvdStd player as soon as the page is built, and
 * stops all playback when the page pauses.
 */
package com.android.grrb.home.view;

import android.content.Intent;
import android.os.Bundle;

import com.android.grrb.R;
import com.android.grrb.base.BaseActivity;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * 视频播放页（"url"），打开即播放
 */
public class PlayerActivity extends BaseActivity {
    private String mUrl;

    @Override
    protected int getLayout() {
        return R.layout.activity_player;
    }

    @Override
    protected boolean showToolBar() {
        return false;
    }

    @Override
    protected void initData(Intent intent) {
        mUrl = intent.getStringExtra("url");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        JzvdStd player = findViewById(R.id.jz_video);
        player.setUp(mUrl, "", Jzvd.SCREEN_NORMAL);
        player.startVideo();
    }

    @Override
    public void onBackPressed() {
        // The player gets Back first, for example to leave full screen. The page closes only when
        // the player does not consume the press.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is released on pause and initView does not run again, so returning to the page
        // does not resume the video.
        Jzvd.releaseAllVideos();
    }
}
