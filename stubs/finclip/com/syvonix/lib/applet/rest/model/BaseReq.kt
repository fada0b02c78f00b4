// Stand-in for the mini-program SDK's store request base: the request time, a unique id and the signature
// the store checks, plus the request's extra block and the gray-release request items.
package com.syvonix.lib.applet.rest.model

import com.syvonix.lib.applet.sign.SignUtils
import java.util.UUID

abstract class BaseReq {
    var timestamp: Long = System.currentTimeMillis()
    var uuid: String = UUID.randomUUID().toString()
    var sign: String = ""

    /** Signs the request's time and id with the store's secret. */
    open fun generateSign(sdkSecret: String, encryptionType: String) {
        sign = SignUtils.generateSign(sdkSecret, encryptionType, arrayOf("timestamp=$timestamp", "uuid=$uuid"))
    }
}

/** Extra request facts (none are set by the in-tree callers). */
class Exp

/** One gray-release rule: a key and its value. */
data class GrayAppletVersionConfig(val key: String, val value: Any?)

data class GrayAppletVersionBatchReqListItem(val appId: String, val confList: List<GrayAppletVersionConfig>)
