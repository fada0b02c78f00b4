/*
 * Hosts the column-customising fragment full screen, passing it the intent's extras and acting as
 * its listener, so any close request from the fragment finishes this activity.
 */
package com.android.grrb.home.view;

import android.os.Bundle;

import com.android.grrb.R;
import com.android.grrb.base.BaseActivity;

/**
 * 栏目定制页：承载 CustomColumnFragment，关闭即返回
 */
public class CustomColumnActivity extends BaseActivity implements CustomColumnFragment.onCloseDrawerLayoutlistener {

    @Override
    protected int getLayout() {
        return R.layout.layout_custom_column;
    }

    @Override
    protected String initTitle() {
        return "栏目定制";
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // BaseActivity keeps no fragments over a recreation, so the page is added each time.
        getSupportFragmentManager().beginTransaction().add(R.id.framelayout,
                CustomColumnFragment.newInstance(getIntent().getExtras(), this)).commit();
    }

    @Override
    public void closeDrawerLayout() {
        finish();
    }

    /**
     * Left empty, so tapping a subscribed column has no effect here. The fragment then calls
     * closeDrawerLayout, which ends the page.
     */
    @Override
    public void clickItem(int index) {
    }
}
