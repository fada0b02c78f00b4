// Stand-in for the Youzan "shop page opens a native chooser" event.
package com.youzan.sdk.event;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

public abstract class AbsChooserEvent implements Event {
    public abstract void call(View view, Intent intent, int requestCode) throws ActivityNotFoundException;
}
