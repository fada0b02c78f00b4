// Stand-in for a Tencent IM SDK message: carries only its offline push info.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    private V2TIMOfflinePushInfo offlinePushInfo;

    public V2TIMOfflinePushInfo getOfflinePushInfo() { return offlinePushInfo; }
}
