/*
 * Callback for download progress: bytes read so far, total length, and whether reading is done.
 */
package com.calnovex.cms.core.glide;

public interface ProgressListener {
    void update(long bytesRead, long contentLength, boolean done);
}
