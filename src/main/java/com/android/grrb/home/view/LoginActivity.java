package com.android.grrb.home.view;

import com.android.grrb.R;
import com.android.grrb.base.BaseActivity;

/**
 * 登录（用户中心部分在此之上补全其功能）
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected String initTitle() {
        return "登录";
    }

    @Override
    protected boolean showToolBar() {
        return false;
    }
}
