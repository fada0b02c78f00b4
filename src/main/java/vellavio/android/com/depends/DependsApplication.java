package vellavio.android.com.depends;

import android.graphics.Typeface;

import com.pribevan.xsb_core_net.application.XSBCoreApplication;

/**
 * The 2.6.1 base application: the network core's application below it, ReadApplication above it.
 */
public class DependsApplication extends XSBCoreApplication {
    private static DependsApplication instance;

    public static DependsApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
    }

    public Typeface getTypeface() {
        return null;
    }
}
