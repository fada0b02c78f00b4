// Stand-in for the mini-program SDK's file picker of <input type=file> in web pages: the system chooser.
package com.syvonix.lib.applet.page.view.webview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient

class FinHTMLWebViewFilePicker(private val activity: Activity) {
    private var multiCallback: ValueCallback<Array<Uri>>? = null
    private var singleCallback: ValueCallback<Uri>? = null

    fun onShowFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        cancelPending()
        multiCallback = filePathCallback
        val type = fileChooserParams?.acceptTypes?.firstOrNull { it.isNotBlank() } ?: "*/*"
        val multiple = fileChooserParams?.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE
        return start(type, multiple)
    }

    fun openFileChooser(uploadMsg: ValueCallback<Uri>?, acceptType: String?) {
        cancelPending()
        singleCallback = uploadMsg
        start(if (acceptType.isNullOrBlank()) "*/*" else acceptType, false)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_CODE) return
        val uris = if (resultCode != Activity.RESULT_OK || data == null) emptyList() else {
            val clip = data.clipData
            if (clip != null) (0 until clip.itemCount).map { clip.getItemAt(it).uri } else listOfNotNull(data.data)
        }
        multiCallback?.onReceiveValue(if (uris.isEmpty()) null else uris.toTypedArray())
        singleCallback?.onReceiveValue(uris.firstOrNull())
        multiCallback = null
        singleCallback = null
    }

    private fun start(type: String, multiple: Boolean): Boolean {
        val intent = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(type)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple)
        return try {
            activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_CODE)
            true
        } catch (e: Exception) {
            cancelPending()
            false
        }
    }

    private fun cancelPending() {
        multiCallback?.onReceiveValue(null)
        singleCallback?.onReceiveValue(null)
        multiCallback = null
        singleCallback = null
    }

    companion object {
        /** The request code FinAppletWebView.onActivityResult hands on. */
        const val REQUEST_CODE = 1
    }
}
