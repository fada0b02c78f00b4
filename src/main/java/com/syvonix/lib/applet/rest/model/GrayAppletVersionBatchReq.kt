/*
 * Request for several applets' config lists, able to sign itself over a JSON form of the list
 * together with timestamp and uuid; exp is not part of the sign.
 */
package com.syvonix.lib.applet.rest.model

import com.syvonix.lib.applet.sign.SignUtils
import com.syvonix.lib.applet.modules.common.getGSon

data class GrayAppletVersionBatchReq(
    val reqList: List<GrayAppletVersionBatchReqListItem>,
    val exp: Exp
) : BaseReq() {
    /**
     * Each item's confList is sorted by key and the items by appId, so the same contents in any
     * order yield the same signed text.
     */
    fun generateSignV2(sdkSecret: String, encryptionType: String) {
        sign = SignUtils.generateSign(
            sdkSecret, encryptionType, arrayOf(
                "reqList=${
                    getGSon().toJson(
                        reqList.map { item ->
                            GrayAppletVersionBatchReqListItem(item.appId, item.confList.sortedBy { it.key })
                        }.sortedBy { it.appId }
                    )
                }", "timestamp=$timestamp", "uuid=$uuid"
            )
        )
    }
}
