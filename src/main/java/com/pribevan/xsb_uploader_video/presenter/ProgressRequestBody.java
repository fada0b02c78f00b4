/*
 * Wraps another RequestBody and counts the bytes the wrapped body writes. Each chunk is reported
 * to the listener with the running total and the total length. The content type and length are
 * passed straight through from the wrapped body.
 */
package com.pribevan.xsb_uploader_video.presenter;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * A request body that reports how much of it has been written.
 */
public class ProgressRequestBody extends RequestBody {
    public interface ProgressListener {
        void onProgress(long bytesWritten, long contentLength, boolean done);
    }

    private final RequestBody body;
    private final ProgressListener listener;

    public ProgressRequestBody(RequestBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        // The length is read once per writeTo. If the wrapped body gives -1 for an unknown length,
        // written never equals total and done stays false.
        final long total = contentLength();
        Sink counting = new ForwardingSink(sink) {
            long written;

            @Override
            public void write(@NonNull Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // written belongs to this writeTo call, so writing the body again counts from
                // zero.
                written += byteCount;
                if (listener != null) listener.onProgress(written, total, written == total);
            }
        };
        BufferedSink buffered = Okio.buffer(counting);
        body.writeTo(buffered);
        // The flush pushes bytes still held in the buffer through the counting sink, so the last
        // progress, with done true, is reported before writeTo returns.
        buffered.flush();
    }
}
