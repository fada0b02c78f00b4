package com.pribevan.xsb_mine.utils;

/**
 * Text helpers of the mine screens.
 */
public class StringUtil {
    /** 13800000001 shows as 138****0001; a number shorter than 7 digits is kept as it is. */
    public static String hidePhoneMiddleDigits(String phone) {
        if (phone == null || phone.length() < 7) return phone;
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
