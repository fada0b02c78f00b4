// Stand-in for the mini-program SDK's applet store settings (one server the host's applets come from).
package com.syvonix.lib.applet.client

class FinStoreConfig(
    var sdkKey: String = "",
    var sdkSecret: String = "",
    var apiServer: String = "",
    var apmServer: String = "",
    var cryptType: String = "MD5"
) {
    var storeName: String = ""
    var isOffline: Boolean = false
    var netDiskUploadSliceSize: Int = 1024 * 1024
}
