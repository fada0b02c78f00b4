// Stand-in for the Tencent IM SDK manager: no IM service here, so nobody is logged in and listeners are only kept.
package com.tencent.imsdk.v2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private final List<V2TIMSDKListener> listeners = new CopyOnWriteArrayList<>();

    public static V2TIMManager getInstance() { return INSTANCE; }

    public void addIMSDKListener(V2TIMSDKListener listener) { if (listener != null) listeners.add(listener); }

    /** No IM login can happen without the service, so there is no login user. */
    public String getLoginUser() { return null; }
}
