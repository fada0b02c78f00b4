// Stand-in for the mini-program SDK's small stored records (background fetch data, request cache, certificates, ...).
package com.syvonix.lib.applet.db.entity

class BackgroundFetchData(
    var fetchType: String = "",
    var fetchedData: String? = null,
    var timeStamp: Long = 0,
    var token: String? = null
) {
    val id: String get() = createId(fetchType)

    companion object {
        @JvmStatic
        fun createId(fetchType: String): String = "backgroundfetch_$fetchType"
    }
}

class RequestCache(var cacheId: String = "", var data: String? = null, var timeStamp: Long = 0) {
    companion object {
        @JvmStatic
        fun createId(cacheId: String): String = "requestcache_$cacheId"
    }
}

class DomainCrt(var domain: String = "", var crt: String? = null, var expireTime: Long = 0)

class FinAppletExtInfo(var id: String = "", var extInfo: String? = null)

class RenderingCache(var id: String = "", var path: String? = null, var content: String? = null)

class ReportEvent(var id: String = "", var appId: String = "", var eventName: String = "", var payload: String? = null, var timestamp: Long = 0)
