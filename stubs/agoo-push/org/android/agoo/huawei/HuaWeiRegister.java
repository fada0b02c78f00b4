// Stand-in for the Umeng Huawei push channel: registration simply completes, no vendor channel is opened.
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {
    public static void register(Application application) {}
}
