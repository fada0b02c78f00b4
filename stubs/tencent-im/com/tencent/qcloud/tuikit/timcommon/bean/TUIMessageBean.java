// Stand-in for the Tencent TUIKit message bean that wraps an IM message.
package com.tencent.qcloud.tuikit.timcommon.bean;

import com.tencent.imsdk.v2.V2TIMMessage;

public class TUIMessageBean {
    private String id;
    private V2TIMMessage v2TIMMessage;

    public String getId() { return id; }

    public V2TIMMessage getV2TIMMessage() { return v2TIMMessage; }
}
