package com.pribevan.xsb_main;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;

/**
 * Test application (Robolectric picks it by name): the push SDK's services aren't declared, so a bind fails as on a device;
 * each test's app gets its own LocalBroadcastManager, as each start of the app's process does.
 */
public class TestXSBApplication extends XSBApplication {
    @Override
    public void onCreate() {
        // Robolectric would answer these binds with a null ComponentName, which the push SDK's connection can't take.
        shadowOf(this).declareComponentUnbindable(new ComponentName(this, "com.taobao.accs.ChannelService"));
        shadowOf(this).declareComponentUnbindable(new ComponentName(this, "com.umeng.message.UmengIntentService"));
        // Robolectric keeps static state across tests: receivers of an earlier test's screens would hear this test's broadcasts.
        try {
            java.lang.reflect.Field instance = androidx.localbroadcastmanager.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
