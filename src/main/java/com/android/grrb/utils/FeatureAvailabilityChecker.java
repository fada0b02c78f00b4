/*
 * Reports whether the current moment lies strictly between two fixed timestamps. Both are parsed
 * in the device's default time zone, and the method returns false if parsing fails.
 */
package com.android.grrb.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FeatureAvailabilityChecker {

    public static boolean isFeatureAvailable() {
        Date currentDate = new Date();
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date startDate;
        Date endDate;
        try {
            startDate = sdf.parse("2024-01-15 00:00:00");
            endDate = sdf.parse("2024-01-21 23:59:59");
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

        // Both bounds are exclusive, so a current time exactly equal to either parsed instant
        // yields false.
        return currentDate.after(startDate) && currentDate.before(endDate);
    }
}
