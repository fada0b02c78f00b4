package com.android.grrb.workenum.view;

import com.android.grrb.R;
import com.android.grrb.base.BaseActivity;

/**
 * 工人号文章（用户中心部分在此之上补全其功能）
 */
public class WorkerNumNewsDetailsActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_newsdetail_workernum;
    }

    @Override
    protected String initTitle() {
        return "工人号文章";
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }
}
