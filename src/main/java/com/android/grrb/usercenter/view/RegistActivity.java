package com.android.grrb.usercenter.view;

import com.android.grrb.R;
import com.android.grrb.base.BaseActivity;

/**
 * 注册（用户中心部分在此之上补全其功能）
 */
public class RegistActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_regist;
    }

    @Override
    protected String initTitle() {
        return "注册";
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }
}
