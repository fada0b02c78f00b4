/*
 * Hosts a single EpaperFragment in the fl_epager_content container and gives it the intent extras
 * as its arguments. initData returns early when a fragment is already in the container, for
 * example one restored by the fragment manager, so no duplicate is added. The other overrides are
 * empty or return fixed values.
 */
package com.calnovex.cms.digital.epaper.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.grrb.news.R;
import com.calnovex.cms.subscription.utils.BaseFragmentActivity;

public class EpapaerActivity extends BaseFragmentActivity {

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentById(R.id.fl_epager_content) != null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();

        // 实例化Fragment，并将参数传递给这个Fragment
        EpaperFragment epaperFragment = new EpaperFragment();
        // The intent must carry extras that include "isHomeLeft" and "isBackVisible", because the
        // casts to Boolean are unboxed for putBoolean.
        Bundle bundle = getIntent().getExtras();
        bundle.putString("leftOrTab", bundle.getString("leftOrTab"));
        bundle.putBoolean("isHomeLeft", (Boolean) bundle.get("isHomeLeft"));
        bundle.putBoolean("isBackVisible", (Boolean) bundle.get("isBackVisible"));
        epaperFragment.setArguments(bundle);
        // commitAllowingStateLoss lets the commit go ahead even after the activity state has been
        // saved, although the transaction can then be lost on restore.
        ft.add(R.id.fl_epager_content, epaperFragment);
        ft.commitAllowingStateLoss();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_epaper;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected boolean isHideNavigation() {
        // Returning false keeps the navigation shown.
        return false;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        // No title is supplied.
        return null;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

}
