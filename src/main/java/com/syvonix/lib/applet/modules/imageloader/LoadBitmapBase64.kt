/*
 * Writes the value h.b returns for the url to a file through loader.base64ToFile. That file then
 * goes through fileLoader with the cache enabled. A failed write and a missing file both end in
 * callback.onLoadFailure.
 */
package com.syvonix.lib.applet.modules.imageloader

import com.syvonix.lib.applet.utils.h
import java.io.File

internal class LoadBitmapBase64(
    private val loader: ImageLoader,
    private val url: String,
    private val fileLoader: BitmapFileLoader,
    private val callback: BitmapCallback
) : () -> Unit {

    override fun invoke() {
        val base64 = h.b(url)
        loader.base64ToFile(base64, object : FileCallback {
            override fun onLoadSuccess(file: File) {
                fileLoader.invoke(file.absolutePath, true) {
                    callback.onLoadFailure()
                }
            }

            override fun onLoadFailure() {
                callback.onLoadFailure()
            }
        })
    }
}
