// Stand-in for the Tencent IM SDK offline push info: the extension bytes of a push.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
    private byte[] ext;

    public byte[] getExt() { return ext; }
}
