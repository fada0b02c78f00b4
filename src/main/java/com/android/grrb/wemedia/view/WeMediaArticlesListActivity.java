package com.android.grrb.wemedia.view;

import com.android.grrb.R;
import com.android.grrb.base.BaseActivity;

/**
 * 工人号（用户中心部分在此之上补全其功能）
 */
public class WeMediaArticlesListActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_workernumlist;
    }

    @Override
    protected String initTitle() {
        return "工人号";
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }
}
