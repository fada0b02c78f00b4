package com.obrevo.taishan;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saving compressed picture bytes.
 */
public class TaiShan {

    /** Writes the bytes to path; the file (which may be missing when writing failed). */
    public static File saveImage(String path, byte[] bytes) {
        File file = new File(path);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (Exception ignored) {
            file.delete();
        }
        return file;
    }
}
