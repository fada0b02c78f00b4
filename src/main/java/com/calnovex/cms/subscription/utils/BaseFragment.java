/*
 * Base fragment that finds the ReaderApplication and, in onCreate, restores the logged-in Account
 * from the "login" cache entry.
 */
package com.calnovex.cms.subscription.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.memberCenter.beans.Account;

public class BaseFragment extends Fragment {

    public ReaderApplication readApp = null;

    /**
     * The cache is opened when the fragment is constructed, from the application context, so it is
     * ready before onCreate.
     */
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);

    public Account account = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (readApp == null) {
            readApp = (ReaderApplication) getActivity().getApplication();
        }
            // A missing or blank cached string leaves account null, so getAccount can return null.
            String account_str = mCache.getAsString("login");
            if (account_str != null && !account_str.trim().equals("")) {
                 account = Account.objectFromData(account_str);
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
