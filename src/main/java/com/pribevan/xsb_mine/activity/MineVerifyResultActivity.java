/*
 * Displays the verified name and id number passed in by the opener, with no network call.
 */
package com.pribevan.xsb_mine.activity;

import android.widget.TextView;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.xsb_mine.R;

/**
 * The verified name and id number (extras "auth_name", "auth_id").
 */
public class MineVerifyResultActivity extends BaseActivity<IBasePresenter> {

    @Override
    public void layoutAnnInitBind() {
        setContentView(R.layout.xsb_mine_activity_verify_result);
    }

    /**
     * A missing extra makes getStringExtra return null, which leaves that TextView blank.
     */
    @Override
    public void initView(IBasePresenter presenter) {
        ((TextView) findViewById(R.id.tv_name)).setText(getIntent().getStringExtra("auth_name"));
        ((TextView) findViewById(R.id.tv_id)).setText(getIntent().getStringExtra("auth_id"));
    }
}
