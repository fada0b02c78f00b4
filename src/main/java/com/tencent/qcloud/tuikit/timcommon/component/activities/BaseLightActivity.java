/*
 * Base activity that runs the normal create step and then paints the status bar white and asks for
 * dark status icons. This keeps the icons readable on the white bar. Subclasses must call
 * super.onCreate to get this styling.
 */
package com.tencent.qcloud.tuikit.timcommon.component.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * 即时通讯页面的基类：白色状态栏、深色状态栏文字
 */
public class BaseLightActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(Color.WHITE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
