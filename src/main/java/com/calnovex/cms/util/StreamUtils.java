/*
 * Copies the stream into memory in 4 KB chunks and decodes the bytes once at the end, so
 * multi-byte characters split across chunks are still decoded whole.
 */
package com.calnovex.cms.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Reads a stream into a string (UTF-8 unless a charset is given).
 */
public class StreamUtils {

    public static String InputStreanToString(InputStream in, String charset) {
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            // An unknown charset name or a read error gives null instead of an exception, and the
            // stream is closed in both cases.
            return out.toString(charset == null ? "UTF-8" : charset);
        } catch (Exception e) {
            return null;
        } finally {
            try {
                in.close();
            } catch (Exception e) {
            }
        }
    }
}
