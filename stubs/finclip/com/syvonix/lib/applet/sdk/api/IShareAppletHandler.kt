// Stand-in for the mini-program SDK's hook that shares the applet in front (its menu's share item).
package com.syvonix.lib.applet.sdk.api

import android.content.Context
import com.syvonix.lib.applet.client.FinAppInfo

interface IShareAppletHandler {
    fun onShareApplet(context: Context, appInfo: FinAppInfo, appletPagePath: String)
}
