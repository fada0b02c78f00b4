package com.android.grrb.workenum.view;

import com.android.grrb.R;
import com.android.grrb.base.BaseActivity;

/**
 * 分类（用户中心部分在此之上补全其功能）
 */
public class CategoryActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_add_follow;
    }

    @Override
    protected String initTitle() {
        return "分类";
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }
}
