package com.pribevan.xsb.loginregister.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb.loginregister.R;

/**
 * China Mobile one-tap login: its carrier SDK is not in this app, so the normal login page takes
 * over and its result is passed back.
 */
public class LoginOneClickLoginActivity extends AppCompatActivity {
    private static final int REQUEST_LOGIN = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtils.show(this, getString(R.string.loginregister_one_click_unavailable));
        startActivityForResult(new Intent(this, LoginMainActivity.class), REQUEST_LOGIN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(resultCode, data);
        finish();
    }
}
