package com.android.grrb.usercenter.view;

import com.android.grrb.R;
import com.android.grrb.base.BaseActivity;

/**
 * 找回密码（用户中心部分在此之上补全其功能）
 */
public class ForgetPwdActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected String initTitle() {
        return "找回密码";
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }
}
