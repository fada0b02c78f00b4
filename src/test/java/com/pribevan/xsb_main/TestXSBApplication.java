package com.pribevan.xsb_main;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;

/**
 * Test application (Robolectric picks it by name): the push SDK's services aren't declared, so a bind fails as on a device;
 * each test's app starts as a new process of the app does: with its own LocalBroadcastManager and no crash handler of an
 * earlier test's SDKs (one of those ends the test JVM on an uncaught exception).
 */
public class TestXSBApplication extends XSBApplication {
    @Override
    public void onCreate() {
        // Robolectric would answer these binds with a null ComponentName, which the push SDK's connection can't take.
        shadowOf(this).declareComponentUnbindable(new ComponentName(this, "com.taobao.accs.ChannelService"));
        shadowOf(this).declareComponentUnbindable(new ComponentName(this, "com.umeng.message.UmengIntentService"));
        Thread.setDefaultUncaughtExceptionHandler(null);
        // Robolectric keeps static state across tests: receivers of an earlier test's screens would hear this test's broadcasts.
        try {
            java.lang.reflect.Field instance = androidx.localbroadcastmanager.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
            // 2.6.1's foreground/background watcher is registered on the first app only
            java.lang.reflect.Field taskSwitch = vellavio.android.com.depends.utils.BaseTaskSwitch.class.getDeclaredField("mBaseLifecycle");
            taskSwitch.setAccessible(true);
            taskSwitch.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
