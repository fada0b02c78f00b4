package com.pribevan.utils;

import android.content.Context;
import android.provider.Settings;

/** The screen's settings: whether the system's auto-rotate is on (1) or off (0). */
public class ScreenOprUtils {
    public static int getAccelerometerRotation(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
    }

    public static int getRotationStatus(Context context) {
        return getAccelerometerRotation(context);
    }
}
