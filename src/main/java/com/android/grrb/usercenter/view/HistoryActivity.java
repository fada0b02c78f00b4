package com.android.grrb.usercenter.view;

import com.android.grrb.R;
import com.android.grrb.base.BaseActivity;

/**
 * 阅读记录（用户中心部分在此之上补全其功能）
 */
public class HistoryActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_collect;
    }

    @Override
    protected String initTitle() {
        return "阅读记录";
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }
}
