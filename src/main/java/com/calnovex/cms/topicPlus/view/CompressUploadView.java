/*
 * Callbacks for image compression and image upload, each reporting its start, integer progress and
 * a string-to-string map when it ends.
 */
package com.calnovex.cms.topicPlus.view;

import java.util.HashMap;

public interface CompressUploadView {
    void onStartCompressImages();

    void onCompressImagesProgress(int progress);

    void onEndCompressImages(HashMap<String, String> photosHashMap);

    void onStartUploadedImages();

    void onUploadImagesProgress(int progress);

    void onEndUploadedImages(HashMap<String, String> photosHashMap);
}
