/*
 * Callers read a snapshot through the public fields or the getters. A later login or logout does
 * not update a helper that was already returned.
 */
package com.android.grrb.helper;

import android.text.TextUtils;

import com.android.grrb.ReadApplication;
import com.android.grrb.helper.cache.ACache;

import vellavio.android.com.depends.bean.Account;
import vellavio.android.com.depends.utils.MD5Util;

/**
 * 当前登录用户：get() 每次从 ACache "login" 重新读取；未登录时 uid 为 0、签名为空
 */
public class AccountHelper {
    public int mUid;
    public String mUserdesign = "";

    public static AccountHelper get() {
        AccountHelper helper = new AccountHelper();
        String cache = ACache.get(ReadApplication.getInstance()).getAsString("login");
        // A missing or empty cache entry leaves both defaults in place.
        if (!TextUtils.isEmpty(cache)) {
            Account account = Account.objectFromData(cache);
            // An entry that does not parse to an Account also leaves the defaults.
            if (account != null) {
                helper.mUid = account.getUid();
                // The signature is the MD5 of the uid's decimal text followed by a fixed suffix,
                // so uid 7 hashes "7" plus that suffix.
                helper.mUserdesign = MD5Util.md5(helper.mUid + "YOUR_USER_SIGN_SALT");
            }
        }
        return helper;
    }

    public int getUid() {
        return mUid;
    }

    public String getUserDesign() {
        return mUserdesign;
    }
}
