/*
 * Reads this app's own package name, and its installed version code, through the package manager.
 */
package vellavio.android.com.depends.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 读取本应用的包名和版本号。
 */
public class PackageCodeNameUtils {

    public static String packageName(Context context) {
        return context.getPackageName();
    }

    /**
     * 当前安装的版本号，读不到时为 0
     */
    public static int packageCode(Context context) {
        try {
            // Flags 0 asks for the basic PackageInfo, which already carries versionCode.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The app looking up its own package is expected to succeed; 0 is what the caller gets
            // if it does not.
            return 0;
        }
    }
}
