package com.android.grrb.user.view;

import com.android.grrb.R;
import com.android.grrb.base.BaseActivity;

/**
 * 我的评论（用户中心部分在此之上补全其功能）
 */
public class UserCenterCommentActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_usercenter_comment;
    }

    @Override
    protected String initTitle() {
        return "我的评论";
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }
}
