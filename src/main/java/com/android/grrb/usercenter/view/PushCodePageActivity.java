package com.android.grrb.usercenter.view;

import com.android.grrb.R;
import com.android.grrb.base.BaseActivity;

/**
 * 邀请码（用户中心部分在此之上补全其功能）
 */
public class PushCodePageActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_push_code;
    }

    @Override
    protected String initTitle() {
        return "邀请码";
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }
}
