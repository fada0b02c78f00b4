package com.pribevan.xsb_main;

import com.calnovex.cms.ReaderApplication;

/**
 * The app's Application (named in the manifest): every version's application is one of its
 * superclasses, so each version's singleton is this running app.
 */
public class XSBApplication extends ReaderApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
