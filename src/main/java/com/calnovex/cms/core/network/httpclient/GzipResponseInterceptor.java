/*
 * Decompresses gzip-encoded OkHttp response bodies in memory and returns a rebuilt response with a
 * plain body. The request proceeds first. A gzip body is then read into a byte array, and status,
 * handshake, linked responses and headers are copied onto a new response. Responses with no body
 * or with another encoding pass through unchanged.
 */
package com.calnovex.cms.core.network.httpclient;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class GzipResponseInterceptor implements Interceptor {

    /**
     * Counts responses that arrived with a body; it lives on this instance and is shared by every
     * call it handles.
     */
    int responseCount = 0;

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response originalResponse = chain.proceed(request);

        boolean hasResponseBody = originalResponse.body() != null;
        if (hasResponseBody) {
            responseCount++;
        }
        if (!hasResponseBody) {
            return originalResponse;
        }
        // Bodies sent with a gzip content encoding are decompressed
        if (hasResponseBody && "gzip".equalsIgnoreCase(originalResponse.header("Content-Encoding"))) {
            ByteArrayOutputStream buffer = null;
            InputStream in = null;
            try {
                in = new BufferedInputStream(new GZIPInputStream(originalResponse.body().byteStream()));
                buffer = new ByteArrayOutputStream();
                int ch;
                // Reads one byte at a time until -1 marks the end of the decompressed data, so the
                // whole body is held in memory.
                while ((ch = in.read()) != -1) {
                    buffer.write(ch);
                }

                Response.Builder builder = new Response.Builder();
                builder.request(request);
                builder.protocol(originalResponse.protocol());
                builder.code(originalResponse.code());
                builder.message(originalResponse.message());
                builder.handshake(originalResponse.handshake());
                // These two headers describe the compressed transfer and no longer match the
                // decompressed bytes.
                builder.headers(originalResponse.headers().newBuilder().removeAll("Content-Encoding").removeAll("Content-Length").build());
                ResponseBody body = ResponseBody.create(originalResponse.body().contentType(), buffer.toByteArray());
                builder.body(body);
                builder.networkResponse(originalResponse.networkResponse());
                builder.cacheResponse(originalResponse.cacheResponse());
                builder.priorResponse(originalResponse.priorResponse());

                return builder.build();
            } catch (Exception e) {
                // IOExceptions are rethrown as they are; any other exception is wrapped, so the
                // method throws only IOException.
                throw e instanceof IOException ? (IOException) e : new IOException(e);
            } finally {
                // Runs on success and on failure; closing in also closes the gzip stream and the
                // body stream beneath it.
                if (buffer != null) {
                    buffer.close();
                }
                if (in != null) {
                    in.close();
                }
            }
        }
        return originalResponse;
    }

}
