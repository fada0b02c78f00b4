// Stand-in for a Tencent IM SDK data class (V2TIMUserStatus), used only as a callback type.
package com.tencent.imsdk.v2;

public class V2TIMUserStatus {}
