/*
 * Debounces taps with one process-wide timestamp: isFastDoubleClick compares the clock with the
 * last accepted click and reports a repeat when the gap is under 500 ms.
 */
package com.calnovex.cms.digital.utils;

import com.calnovex.cms.util.Loger;

/**
 * View 相关操作
 */
public class ViewUtil {

    private static long lastClickTime;

    /**
     * 防止重复点击，点击间隔小于500ms 则判定为重复点击事件
     *
     * @return boolean
     */
    public static boolean isFastDoubleClick() {
        long timeD;
        boolean flag = false;
        long time = System.currentTimeMillis();
        timeD = time - lastClickTime;
        Loger.e("ViewUtil: ", "time: " + time + " timeD: " + timeD + " lastClickTime: "
                + lastClickTime);
        // Example: last accepted 1000, now 1300 gives 300, which is a repeat, and lastClickTime
        // stays 1000. At 1600 the gap is 600, so the click is accepted and stored. A gap of zero
        // or below always counts as a new click.
        if (0 < timeD && timeD < 500) {
            flag = true;
        }
        else {
            lastClickTime = time;
        }
        return flag;
    }
}
