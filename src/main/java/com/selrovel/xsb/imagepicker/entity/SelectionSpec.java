package com.selrovel.xsb.imagepicker.entity;

/** The image picker's shared settings for the current pick; reset when a screen that set them goes away. */
public final class SelectionSpec {
    private static SelectionSpec instance;

    public boolean countable;
    /** How many items one pick may hold. */
    public int maxSelectable = 9;
    /** Whether pictures, and videos, are listed. */
    public boolean showImages = true, showVideos = true;
    /** Columns of the album grid. */
    public int spanCount = 4;
    /** Whether a single picked picture is cropped before it is answered. */
    public boolean crop;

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
