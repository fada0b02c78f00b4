// Stand-in for the unified sign-in SDK's account lookup callback.
package com.selrovel.passport.listener;

import com.selrovel.passport.Entity.AccountInfo;

public interface ZbGetAccountInfoListener {
    void onSuccess(AccountInfo info);

    void onFailure(int errorCode, String errorMessage);
}
