package com.pribevan.xsb.loginregister.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb.loginregister.R;

/**
 * Binding the phone through NetEase one-tap login: the carrier service is not available, so it
 * says so and closes, cancelled.
 */
public class NeteaseBindPhoneActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtils.show(this, getString(R.string.loginregister_one_click_unavailable));
        setResult(RESULT_CANCELED);
        finish();
    }
}
