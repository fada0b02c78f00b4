package com.syvonix.mop.share.delegate

import android.content.Context
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.interfaces.FinCallback

/**
 * What a host may set to change the shared page: its own share page address, and the app download link
 * the page offers. Without one, the store's page is used with no download link.
 */
interface ShareSDKDelegate {
    fun onCustomShareUrl(context: Context, appInfo: FinAppInfo, callback: FinCallback<String>)

    fun onCustomAppDownloadLink(context: Context, appInfo: FinAppInfo, callback: FinCallback<String>)

    companion object {
        private var delegate: ShareSDKDelegate? = null

        @JvmStatic
        fun getInstance(): ShareSDKDelegate? = delegate

        @JvmStatic
        fun setInstance(instance: ShareSDKDelegate?) {
            delegate = instance
        }
    }
}
