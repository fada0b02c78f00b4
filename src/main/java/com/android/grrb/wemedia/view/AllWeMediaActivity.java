package com.android.grrb.wemedia.view;

import com.android.grrb.R;
import com.android.grrb.base.BaseActivity;

/**
 * 全部工人号（用户中心部分在此之上补全其功能）
 */
public class AllWeMediaActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_add_follow;
    }

    @Override
    protected String initTitle() {
        return "全部工人号";
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }
}
