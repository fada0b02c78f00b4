/*
 * Base for fragments that need the logged-in user. The account is kept in ACache as a string under
 * the key "login". onCreate, getAccount and getAccountInfo parse that string into an Account, and
 * updateAccountInfo writes the same key.
 */
package com.calnovex.cms.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.welcome.view.base.BaseView;

public abstract class BaseFragment extends BaseLazyFragment implements
		BaseView {

	public ReaderApplication readApp = null;
	public Account account;//当前登录用户的属性
	/**
	 * Built when the fragment object is constructed, from the application-wide context, so it is
	 * ready before onCreate.
	 */
	public ACache mCache = ACache.get(ReaderApplication.applicationContext);
	private static final String TAG = "BASE_FRAGMENT";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.e("123","---------------------"+getClass().getSimpleName());
		super.onCreate(savedInstanceState);
		if (readApp == null)
			readApp = (ReaderApplication) activity.getApplication();

		String account_str = mCache.getAsString("login");
		Loger.i(TAG_LOG,TAG_LOG+"-BaseFragment-account_str-"+account_str);
		// A null or blank cached string leaves account unchanged, so it stays null on first
		// creation.
		if(account_str!=null&&!account_str.trim().equals(""))
		{
			account = Account.objectFromData(account_str);
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}


	@Override
	public void onStart() {
		super.onStart();
		Log.d(TAG, "onStart: "+this.getClass().getSimpleName());
	}

	/**
	 * Re-reads the cache on every call; when the cache is empty it returns whatever account was
	 * set earlier, possibly null.
	 */
	public Account getAccount(){
		String account_str = mCache.getAsString("login");
		Loger.i(TAG_LOG,TAG_LOG+"-BaseFragment-account_str-"+account_str);
		if(account_str!=null&&!account_str.trim().equals(""))
		{
			account = Account.objectFromData(account_str);
		}
		return account;
	}

	/**
	 * 从缓存读取当前登录账户信息
	 * @return
	 */
	public Account getAccountInfo(){
		Account info=null;
		String   account_str = mCache.getAsString("login");
		Loger.i(TAG_LOG,TAG_LOG+"-getAccountInfo-"+account_str);
		// Unlike getAccount, this returns null when the cache is empty, while still leaving the
		// account field as it was.
		if(account_str!=null&&!account_str.trim().equals(""))
		{
			info =Account.objectFromData(account_str);
			account = info;
		}
		return info;
	}

	public void updateAccountInfo(String account_str){

		// Overwrites the cached string; the account field is refreshed only on the next read.
		mCache.put("login", account_str);
	}
}
