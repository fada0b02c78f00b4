/*
 * Sets up every subclass in a fixed order: onCreate reads intent data first, then sets the layout,
 * then runs initView, initNet and initData. getAccountInfo reads the cached "login" string and
 * parses it into an Account.
 */
package com.calnovex.cms.live;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.util.Loger;

public abstract class LiveBaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentData();
        setContentView(getContentLayout());
        // The layout is set in the step before, so views from it can be found here.
        initView();
        initNet();
        initData();
    }

    /**
     * 初始化网络
     */
    public abstract void initNet();

    /**
     * 获得布局
     *
     * @return contentLayoutID
     */
    public abstract int getContentLayout();

    public abstract void getIntentData();

    /**
     * 初始化界面
     */
    public abstract void initView();

    /**
     * 初始化信息
     */
    public abstract void initData();


    public Account getAccountInfo() {
        ACache mCache = ACache.get(ReaderApplication.applicationContext);
        String account_str = mCache.getAsString("login"); //返回登录后的用户信息
	    Loger.e("123", getLocalClassName() + "-getAccountInfo-" + account_str);
        Account account = null;
        // A missing or blank cached string gives null, so callers must handle a user who is not
        // logged in.
        if (account_str != null && !account_str.trim().equals("")) {
            account = Account.objectFromData(account_str);
        }
        return account;

    }


}
