// Stand-in for the Youzan "shop page asks for sign-in" event.
package com.youzan.sdk.event;

import android.view.View;

public abstract class AbsAuthEvent implements Event {
    public abstract void call(View view, boolean needLogin);
}
