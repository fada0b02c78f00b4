package com.tormenix.xsb_richEditText;

/** Sizes of the rich-text editor. */
public class Constants {
    /** Width in pixels that a picture in the editor's text is scaled to. */
    public static int IMAGE_WIDTH = 600;
}
