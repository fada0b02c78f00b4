package com.calnovex.cms.util;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Tells the media library about a saved file so that the gallery shows it.
 */
public class MediaLibraryUtils {

    public static void updateMediaLibrary(Context context, String filePath) {
        if (context != null && filePath != null) {
            MediaScannerConnection.scanFile(context, new String[]{filePath}, null, null);
        }
    }
}
