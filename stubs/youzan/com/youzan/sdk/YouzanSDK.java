// Stand-in for the Youzan shop SDK entry: there is no shop session kept here, so sign-out has nothing to clear.
package com.youzan.sdk;

import android.content.Context;

public class YouzanSDK {
    public static void userLogout(Context context) {}
}
