/*
 * Fragment base that, in onCreate, caches the host activity's application object and restores the
 * logged-in Account from the "login" cache entry; subclasses read it through the public fields or
 * getAccount.
 */
package com.calnovex.cms.digital;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.memberCenter.beans.Account;

public class BaseFragment extends Fragment {
	public ReaderApplication readApp = null;
	public Account account;
	public ACache mCache;
	public BaseFragment(){
		// Built in the constructor from the static application context, so the cache exists before
		// onCreate reads it.
		mCache = ACache.get(ReaderApplication.applicationContext);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(null == readApp)  readApp = ((ReaderApplication) getActivity().getApplication());
		String account_str=mCache.getAsString("login");
		// A missing or blank entry leaves account null.
		if(null != account_str && !account_str.trim().equals("")){
			account=Account.objectFromData(account_str);
		}
	}
	public Account getAccount(){
		return account;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
}
