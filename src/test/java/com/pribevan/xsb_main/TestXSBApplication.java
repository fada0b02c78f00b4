package com.pribevan.xsb_main;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;

/** Test application (Robolectric picks it by name): the push SDK's services aren't declared, so a bind fails as on a device. */
public class TestXSBApplication extends XSBApplication {
    @Override
    public void onCreate() {
        // Robolectric would answer these binds with a null ComponentName, which the push SDK's connection can't take.
        shadowOf(this).declareComponentUnbindable(new ComponentName(this, "com.taobao.accs.ChannelService"));
        shadowOf(this).declareComponentUnbindable(new ComponentName(this, "com.umeng.message.UmengIntentService"));
        super.onCreate();
    }
}
