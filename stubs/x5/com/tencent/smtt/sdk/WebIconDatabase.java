// Stand-in for the X5 (Tencent TBS) SDK: hands on to the platform WebIconDatabase.
package com.tencent.smtt.sdk;

public class WebIconDatabase {
    private static final WebIconDatabase INSTANCE = new WebIconDatabase();

    public static WebIconDatabase getInstance() {
        return INSTANCE;
    }

    public void removeAllIcons() {
        android.webkit.WebIconDatabase.getInstance().removeAllIcons();
    }
}
