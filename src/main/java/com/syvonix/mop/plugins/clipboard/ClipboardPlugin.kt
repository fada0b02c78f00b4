/*
 * Serves two applet calls, setClipboardData and getClipboardData, through the system
 * ClipboardManager. invoke looks up the clipboard service first and then routes by event name to a
 * private write or read helper. Each helper reports to the caller's ICallback itself. Writing can
 * also show a copied toast, and reading returns the text under the "data" key.
 */
package com.syvonix.mop.plugins.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import com.syvonix.lib.applet.api.AppletApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.mop.plugins.R

import org.json.JSONException
import org.json.JSONObject

class ClipboardPlugin(context: Context) : AppletApi(context) {

    /**
     * Names of the events this plugin answers, which invoke matches on.
     */
    override fun apis(): Array<String> {
        return arrayOf("setClipboardData", "getClipboardData")
    }

    override fun invoke(appId: String, event: String, param: JSONObject, callback: ICallback) {
        // If the service is missing or not a ClipboardManager, the call fails before any event is
        // dispatched.
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                ?: run {
                    callback.onFail()
                    return
                }

        when (event) {
            "setClipboardData" -> {
                // optString gives "" when "data" is absent, so a missing value writes an empty
                // clip; showToastSDK defaults to false.
                val content = param.optString("data")
                val showToast = param.optBoolean("showToastSDK", false)
                writeClipboard(clipboard, content, showToast, callback)
            }

            "getClipboardData" -> {
                readClipboard(clipboard, callback)
            }
        }
    }

    /**
     * 将指定内容写入剪贴板并回调
     */
    private fun writeClipboard(
        clipboard: ClipboardManager,
        text: String,
        showToast: Boolean,
        callback: ICallback
    ) {
        val clipData = android.content.ClipData.newPlainText(null, text)
        clipboard.setPrimaryClip(clipData)
        // Success is reported to the caller before any toast is shown.
        callback.onSuccess(null)
        if (showToast) {
            showCopiedToast()
        }
    }

    /**
     * 展示"内容已复制"吐司
     */
    private fun showCopiedToast() {
        // Requires the context to be a FinAppHomeActivity, or the cast throws; when toastView()
        // returns null, no toast appears.
        val finAppInfo = context as FinAppHomeActivity
        finAppInfo.toastView()
            ?.showToast(
                context.getString(R.string.fin_applet_clipboard_toast_copied),
                "success",
                null,
                1500,
                false
            )
    }

    /**
     * 读取剪贴板内容并回调
     */
    private fun readClipboard(clipboard: ClipboardManager, callback: ICallback) {
        val clipData = clipboard.primaryClip
        // Only the first clip item is read, and coerceToText turns non-text items into text; with
        // no clip or zero items the result is "".
        val content = if (clipData != null && clipData.itemCount > 0) {
            clipData.getItemAt(0).coerceToText(context)
        } else {
            ""
        }

        val result = JSONObject()
        try {
            result.put("data", content)
            callback.onSuccess(result)
        } catch (e: JSONException) {
            FLog.e(TAG, "getClipboardData assemble result exception!")
            callback.onFail()
        }
    }

    companion object {
        private const val TAG = "ClipboardPlugin"
    }
}
