/*
 * Handles a tapped push notification by opening the splash screen, saving a clicked flag and the
 * notification body in shared preferences, then finishing itself.
 */
package com.calnovex.cms.newsdetail_overrider;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.grrb.news.R;
import com.umeng.message.UmengNotifyClickActivity;
import com.calnovex.cms.util.SharedPreferencesUtil;
import com.calnovex.cms.welcome.ui.SplashActivity;

/**
 * 重写推送消息
 */

public class NewsDetailActivity_Two extends UmengNotifyClickActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newdetail_two);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        // The body extra is the notification payload text; it is stored as-is, null included.
        String body = intent.getStringExtra("body");
        Log.e("123", "==============NewsDetailActivity_Two---------body==========================" + body);
        startActivity(new Intent(this,SplashActivity.class));
        // The helper is bound to the sp_file_name file before each save, so the click flag and the
        // body land in the same preferences file.
        SharedPreferencesUtil.newInstance(this, "sp_file_name");
        SharedPreferencesUtil.saveBoolean("sp_key_click_notify",true);

        SharedPreferencesUtil.newInstance(this, "sp_file_name");
        SharedPreferencesUtil.saveString("sp_key_click_notify_STRING",body);
        finish();
    }
}
