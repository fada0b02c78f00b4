// Stand-in for a Tencent IM SDK data class (V2TIMReceiveMessageOptInfo), used only as a callback type.
package com.tencent.imsdk.v2;

public class V2TIMReceiveMessageOptInfo {}
