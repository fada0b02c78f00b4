package com.android.grrb.user.view;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.android.grrb.R;
import com.android.grrb.base.BaseActivity;

/**
 * 我的发布：承载 MyCreatArticlesFragment
 */
public class MyCreatArticlesActivity extends BaseActivity {

    @Override
    public View getBindContentView() {
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.framelayout);
        return content;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.framelayout, new MyCreatArticlesFragment()).commit();
        }
    }

    @Override
    protected String initTitle() {
        return "我的发布";
    }

    @Override
    protected boolean showToolBar() {
        return false;
    }
}
