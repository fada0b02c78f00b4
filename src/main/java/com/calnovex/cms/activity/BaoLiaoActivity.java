/*
 * Hosts the report form on its own screen. The extras kept by getBundleExtras title the screen and
 * also become the form fragment's arguments, which initData adds to the content area.
 */
package com.calnovex.cms.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.grrb.news.R;
import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.home.ui.HomeBaoliaoFragment;
import com.calnovex.cms.util.StringUtils;

/**
 * 报料: the report form (HomeBaoliaoFragment) on its own screen, given this screen's extras
 * ("isHomeLeft" closes it once the report is sent; "title" names it).
 */
public class BaoLiaoActivity extends BaseActivity {
    private Bundle extras;

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        // With no extras or a blank "title", the screen falls back to the string resource.
        String title = extras == null ? null : extras.getString("title");
        return StringUtils.isBlank(title) ? getString(R.string.navigation_left_baoliao) : title;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_newslist;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        HomeBaoliaoFragment baoliaoFragment = new HomeBaoliaoFragment();
        baoliaoFragment.setArguments(extras);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.layout_newslist_content, baoliaoFragment);
        // Allowing state loss keeps the commit from throwing after the state is saved, but the add
        // may then be lost.
        ft.commitAllowingStateLoss();
    }
}
