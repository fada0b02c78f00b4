// Stand-in for the Youzan web "page wants the user" event.
package com.youzan.sdk.web.event;

import com.youzan.sdk.event.Event;
import com.youzan.sdk.web.bridge.IBridgeEnv;

public abstract class UserInfoEvent implements Event {
    public abstract void call(IBridgeEnv env);
}
