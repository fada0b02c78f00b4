/*
 * Detects the platform by reading one system property through reflection on the SystemProperties
 * class, which the public SDK does not expose.
 */
package com.android.grrb.utils;

import android.text.TextUtils;

/**
 * 手机系统判断
 */
public class PhoneUtils {
    public static final PhoneUtils INSTANCE = new PhoneUtils();

    /**
     * 是否鸿蒙系统：系统属性 hw_sc.build.platform.version 有值
     */
    public boolean isHarmonyOs() {
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            String version = (String) cls.getMethod("get", String.class).invoke(null, "hw_sc.build.platform.version");
            return !TextUtils.isEmpty(version);
        } catch (Exception e) {
            return false;
        }
    }
}
