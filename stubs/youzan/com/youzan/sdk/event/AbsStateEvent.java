// Stand-in for the Youzan page state event.
package com.youzan.sdk.event;

import android.view.View;

public abstract class AbsStateEvent implements Event {
    public abstract void call(View view);
}
