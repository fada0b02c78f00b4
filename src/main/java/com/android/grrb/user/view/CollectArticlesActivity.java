package com.android.grrb.user.view;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.android.grrb.R;
import com.android.grrb.base.BaseActivity;

/**
 * 我的收藏：承载 CollectArticlesFragment
 */
public class CollectArticlesActivity extends BaseActivity {

    @Override
    public View getBindContentView() {
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.framelayout);
        return content;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.framelayout, new CollectArticlesFragment()).commit();
        }
    }

    @Override
    protected String initTitle() {
        return "我的收藏";
    }

    @Override
    protected boolean showToolBar() {
        return false;
    }
}
