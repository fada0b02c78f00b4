// Stand-in for the Tencent TUIKit login state: no IM service here, so a login with a signature from the app's server is taken as it is and only the logged-in identity is kept.
package com.tencent.qcloud.tuicore;

import android.text.TextUtils;

import com.tencent.qcloud.tuicore.interfaces.TUICallback;

public class TUILogin {
    private static volatile String loginUser;

    public static String getLoginUser() { return loginUser; }

    public static void login(String userId, String userSig, TUICallback callback) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSig)) {
            if (callback != null) callback.onError(70001, "userSig is empty");
            return;
        }
        loginUser = userId;
        if (callback != null) callback.onSuccess();
    }

    public static void logout(TUICallback callback) {
        loginUser = null;
        if (callback != null) callback.onSuccess();
    }
}
