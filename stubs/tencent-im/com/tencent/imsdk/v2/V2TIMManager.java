// Stand-in for the Tencent IM SDK manager: no IM service here, so listeners are only kept; the login user is the one TUILogin keeps.
package com.tencent.imsdk.v2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private final List<V2TIMSDKListener> listeners = new CopyOnWriteArrayList<>();

    public static V2TIMManager getInstance() { return INSTANCE; }

    public void addIMSDKListener(V2TIMSDKListener listener) { if (listener != null) listeners.add(listener); }

    public String getLoginUser() { return com.tencent.qcloud.tuicore.TUILogin.getLoginUser(); }
}
