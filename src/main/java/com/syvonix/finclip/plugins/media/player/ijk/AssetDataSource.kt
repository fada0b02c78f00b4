/*
 * Serves a bundled resource to the ijk player as an in-memory media source. create opens a
 * read-only descriptor through the content resolver. getSize copies the whole stream into a byte
 * array on its first call, and readAt then serves slices of that array. close drops both the
 * descriptor and the bytes.
 */
package com.syvonix.finclip.plugins.media.player.ijk

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.net.Uri

import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.InputStream

import tv.danmaku.ijk.media.player.misc.IMediaDataSource

/**
 * IMediaDataSource implementation for playing resources bundled in assets
 */

class AssetDataSource(descriptor: AssetFileDescriptor?) : IMediaDataSource {
    private var descriptor: AssetFileDescriptor? = null

    /**
     * Whole asset content, filled only by getSize; readAt returns -1 until getSize has run.
     */
    private var bytes: ByteArray? = null

    companion object {
        /**
         * Returns null when the resolver throws FileNotFoundException; otherwise the new source
         * owns the descriptor and closes it in close().
         */
        fun create(context: Context, uri: Uri): AssetDataSource? {
            try {
                val afd = context.contentResolver.openAssetFileDescriptor(uri, "r")
                return AssetDataSource(afd)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }

            return null
        }

        /**
         * Copies the stream in 1024-byte chunks until read returns -1; the stream is not closed
         * here.
         */
        private fun readAll(inputStream: InputStream): ByteArray {
            val byteBuffer = ByteArrayOutputStream()
            val buf = ByteArray(1024)

            while (true) {
                val result = inputStream.read(buf)
                if (result == -1) break
                byteBuffer.write(buf, 0, result)
            }

            return byteBuffer.toByteArray()
        }
    }

    init {
        this.descriptor = descriptor
    }

    override fun close() {
        descriptor?.close()
        descriptor = null
        bytes = null
    }

    override fun getSize(): Long {

        // Reports the descriptor's declared length, not the array size, and loads the bytes once
        // as a side effect; 0 after close.
        return descriptor?.let { currentDescriptor ->
            val assetLength = currentDescriptor.length
            if (bytes == null) {
                val inputStream = currentDescriptor.createInputStream()
                bytes = readAll(inputStream)
            }

            assetLength
        } ?: 0L
    }

    override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int {
        val currentBytes = bytes ?: return -1
        if (position >= currentBytes.size) {
            return -1
        }
        var available = size
        // Clamps only when the request reaches the end: with 100 bytes, position 90 and size 32,
        // 122 >= 100, so 10 bytes are copied, further capped at buffer.size.
        if (position + size >= currentBytes.size) {
            available = (currentBytes.size - position).toInt()
            if (available > buffer.size) {
                available = buffer.size
            }
        }
        System.arraycopy(currentBytes, position.toInt(), buffer, offset, available)
        return available
    }
}
