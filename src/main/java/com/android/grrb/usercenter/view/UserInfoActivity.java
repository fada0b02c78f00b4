package com.android.grrb.usercenter.view;

import com.android.grrb.R;
import com.android.grrb.base.BaseActivity;

/**
 * 个人资料（用户中心部分在此之上补全其功能）
 */
public class UserInfoActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_userinfo;
    }

    @Override
    protected String initTitle() {
        return "个人资料";
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }
}
