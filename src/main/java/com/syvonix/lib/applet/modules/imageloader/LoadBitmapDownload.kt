/*
 * Downloads the url through loader.download, passing loadWithReferer through. The saved file then
 * goes to fileLoader with the cache enabled. A failed download and a missing file both end in
 * callback.onLoadFailure.
 */
package com.syvonix.lib.applet.modules.imageloader

import java.io.File

internal class LoadBitmapDownload(
    private val loader: ImageLoader,
    private val url: String,
    private val loadWithReferer: Boolean,
    private val fileLoader: BitmapFileLoader,
    private val callback: BitmapCallback
) : () -> Unit {

    override fun invoke() {
        loader.download(url, loadWithReferer, object : FileCallback {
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
