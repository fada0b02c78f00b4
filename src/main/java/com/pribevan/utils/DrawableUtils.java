package com.pribevan.utils;

import android.graphics.Color;

/**
 * Colour helpers of the drawables.
 */
public class DrawableUtils {
    /** The colour with its alpha set to alpha (0..1). */
    public static int getAlphaColor(int color, float alpha) {
        return Color.argb(Math.round(255 * alpha), Color.red(color), Color.green(color), Color.blue(color));
    }
}
