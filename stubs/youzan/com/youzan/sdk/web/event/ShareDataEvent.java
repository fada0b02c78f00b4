// Stand-in for the Youzan web "share data" event.
package com.youzan.sdk.web.event;

import com.youzan.sdk.event.Event;
import com.youzan.sdk.model.goods.GoodsShareModel;
import com.youzan.sdk.web.bridge.IBridgeEnv;

public abstract class ShareDataEvent implements Event {
    public abstract void call(IBridgeEnv env, GoodsShareModel data);
}
