package com.pribevan.xsb_mine.utils;

import java.io.File;

/**
 * The photo being taken with the camera: the file the camera writes into.
 */
public class PhotoUtil {
    public static File mTempFile;
}
