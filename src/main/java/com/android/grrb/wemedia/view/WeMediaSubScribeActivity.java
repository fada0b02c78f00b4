package com.android.grrb.wemedia.view;

import com.android.grrb.R;
import com.android.grrb.base.BaseActivity;

/**
 * 我的订阅（用户中心部分在此之上补全其功能）
 */
public class WeMediaSubScribeActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_add_follow;
    }

    @Override
    protected String initTitle() {
        return "我的订阅";
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }
}
