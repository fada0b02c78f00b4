package com.selrovel.xsb.imagepicker.entity;

/** The image picker's shared settings for the current pick; reset when a screen that set them goes away. */
public final class SelectionSpec {
    private static SelectionSpec instance;

    public boolean countable;
    /** How many items one pick may hold. */
    public int maxSelectable = 9;

    public static synchronized SelectionSpec getInstance() {
        if (instance == null) instance = new SelectionSpec();
        return instance;
    }

    public static SelectionSpec getDefault() {
        return getInstance();
    }

    public static synchronized void resetInstance() {
        instance = null;
    }
}
