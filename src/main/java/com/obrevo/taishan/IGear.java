package com.obrevo.taishan;

/**
 * One compression level: turns a picture into compressed JPEG bytes.
 */
public interface IGear {
    byte[] compress(IImageInfo imageInfo);
}
