/*
 * Tag strings passed to FLog by the logging helpers, grouped by message direction and SDK
 * activity.
 */
package com.syvonix.lib.applet.modules.log

object FLogCommonTag {

    const val PAGE_TO_SDK = "page"
    const val SERVICE_TO_SDK = "service"
    const val WEB_VIEW_TO_SDK = "webview"

    /**
     * Tags for script the SDK sends into pages and web views.
     */
    const val SDK_TO_PAGE = "pageCallJS"
    const val SDK_TO_WEB_VIEW = "webViewCallJS"

    const val APPLET_STATUS = "appletStatus"
    const val DOWNLOAD = "download"
    const val SDK_INIT = "sdkInit"
    const val OFFLINE_PACKAGE = "offlinePackage"

    const val REQUEST = "request"

}
