/*
 * Static helpers for input checks and app environment queries. They cover regex checks of phone
 * numbers, addresses and emails, phone masking built on the phone check, and dp-to-pixel
 * conversion. Also included are a first-run guide flag kept in the "helpMsg" SharedPreferences,
 * URL suffix extraction that pairs with a whitelist of downloadable suffixes, and a permission
 * check against the app's own package.
 */
package com.calnovex.cms.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.calnovex.cms.ReaderApplication;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VertifyUtils {

    /**
     * dp转px (px = dp*分辨率 + 0.5f）
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values to the nearest pixel; for example,
        // 10dp at density 1.5 gives 15.5, which becomes 15.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 验证手机号码
     */
    public static boolean IsMobileFormat(String mobiles) {
        String telRegex = "^[1][34578]\\d{9}$";// "[1]"代表第1位为数字1，"[34578]"代表第二位可以为3、4、5、7、8，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        // For example, 13812345678 matches: it has 11 digits, starts with 1, and its second digit
        // is 3.
        return !StringUtils.isBlank(mobiles) && mobiles.matches(telRegex);
    }

    /**
     * 验证地址
     *
     * @return true匹配;false不匹配
     */
    public static boolean isAddressFormat(String address) {
        String addressRegex = "^[^\\s]+$";
        // Any non-empty string without whitespace passes; "Room 5" fails because of its space.
        return !TextUtils.isEmpty(address) && address.matches(addressRegex);
    }

    /**
     * 手机号码变掩码处理
     */
    public static String conversionMobile(String mobile) {
        if (IsMobileFormat(mobile)) {
            // Keeps the first three digits and everything from index 7 onward, so 13812345678
            // becomes 138****5678; input that fails the phone check comes back unchanged.
            mobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
        }
        return mobile;
    }

    /**
     * 是否显示引导页
     */
    public static boolean isShowHelp(final Context context, boolean isUpdatePkgShow) {
        final SharedPreferences helpMsg = context.getSharedPreferences("helpMsg", Context.MODE_PRIVATE);
        // The default of true makes the very first call show the guide.
        boolean isShowHelp = helpMsg.getBoolean("isShowHelp", true);

        SharedPreferences.Editor editor = helpMsg.edit();
        if (isUpdatePkgShow) {
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), 0);
                String appFile = appInfo.sourceDir;

                // 下面的是更新后的安装时间
                File apkFile = new File(appFile);
                // The APK file's modification time serves as the install or update time and is
                // compared with the time stored last.
                long last_installed_time = apkFile.lastModified();
                // 取出存储的安装时间
                long last_installed_time_temp = helpMsg.getLong("last_installed_time", 0);
                Loger.i("AAA", "AAA----last_installed_time_temp:" + last_installed_time_temp);
                // A newer APK time turns the guide on and records that time, so a second call
                // after the same update sees equal times and returns false.
                if (last_installed_time > last_installed_time_temp) {
                    isShowHelp = true;
                    editor.putLong("last_installed_time", last_installed_time);
                } else {
                    isShowHelp = false;
                }
            } catch (PackageManager.NameNotFoundException e1) {
                e1.printStackTrace();
                isShowHelp = false;
            }

        }
        // The flag is always saved as false, so without isUpdatePkgShow the guide shows only once;
        // apply writes the change asynchronously.
        editor.putBoolean("isShowHelp", false);
        editor.apply();
        return isShowHelp;

    }

    /**
     * 邮箱验证
     */
    public static boolean EmailFormat(String str) {
        Pattern pattern = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
        // A null str makes matcher throw NullPointerException; "a.b@c-d.com" matches.
        Matcher mc = pattern.matcher(str);
        return mc.matches();
    }

    /**
     * 处理url获取后缀
     */
    public static String getURLExtensionName(String url) {
        String ret = url;
        if (null != ret && ret.length() > 0) {
            int dot = ret.lastIndexOf('.');
            // For "file.zip" the dot is at index 4, so "zip" is returned; a string with no dot, or
            // one ending in a dot such as "name.", comes back unchanged.
            if (dot > -1 && (dot < (ret.length() - 1))) {
                ret = ret.substring(dot + 1);
            }
        }
        return ret;
    }

    /**
     * 是否是可下载文件
     */
    public static boolean isDownloadFile(String endSuffix) {
        boolean isValidFile = false;
        String[] nomalEndSuffixArray = "apk|APK|zip|ZIP|rar|RAR|txt|TXT|doc|DOC|docs|DOCS|xlsx|XLSX|ppt|PPT|pptx|PPTX|mp4|MP4|mp3|MP3|png|PNG|jpg|JPG|gif|GIF".split("\\|");
        if (nomalEndSuffixArray.length > 0) {
            for (String normalEndSuffix : nomalEndSuffixArray) {
                // The comparison is exact and case-sensitive, so only the listed lower- or
                // upper-case spellings pass ("Zip" fails), and null returns false.
                if (normalEndSuffix.equals(endSuffix)) {
                    return true;
                }
            }
        }
        return isValidFile;
    }

    /**
     * 检查权限
     */
    public static boolean checkPermission(String permission) {
        PackageManager pkgmanager = ReaderApplication.getInstace().getPackageManager();
        // Checks the app's own package and returns true only for PERMISSION_GRANTED.
        boolean result = pkgmanager.checkPermission(permission, ReaderApplication.getInstace().getPackageName()) == PackageManager.PERMISSION_GRANTED;
        return result;
    }
}
