package com.calnovex.cms;

import android.content.Context;

import com.android.grrb.ReadApplication;

/**
 * The 1.1.4 application: its statics and the instance that getInstace() returns.
 */
public class ReaderApplication extends ReadApplication {
    public static Context applicationContext;
    public static Context context;
    private static ReaderApplication instance;

    public static ReaderApplication getInstace() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        applicationContext = this;
        context = this;
        super.onCreate();
    }
}
