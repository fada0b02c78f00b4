// Stand-in for the Tencent TUIChat one-to-one chat event listener.
package com.tencent.qcloud.tuikit.tuichat.interfaces;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public abstract class C2CChatEventListener {
    public void onRecvNewMessage(TUIMessageBean message) {}
}
