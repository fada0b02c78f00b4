/*
 * Single-applet request with two signing forms: one over appId, timestamp and uuid, and one that
 * also covers confList as JSON.
 */
package com.syvonix.lib.applet.rest.model

import com.syvonix.lib.applet.sign.SignUtils
import com.syvonix.lib.applet.modules.common.getGSon

data class GrayAppletVersionReq(
    val appId: String,
    val confList: List<GrayAppletVersionConfig>,
    val exp: Exp
) : BaseReq() {

    /**
     * Overrides the base sign, so confList and exp never affect this form.
     */
    override fun generateSign(sdkSecret: String, encryptionType: String) {
        sign = SignUtils.generateSign(sdkSecret, encryptionType, arrayOf("appId=$appId", "timestamp=$timestamp", "uuid=$uuid"))
    }

    fun generateSignV2(sdkSecret: String, encryptionType: String) {
        sign = SignUtils.generateSign(
            sdkSecret, encryptionType, arrayOf(
                "appId=${appId}",
                "confList=${getGSon().toJson(confList.sortedBy { it.key })}",
                "timestamp=$timestamp", "uuid=$uuid"
            )
        )
    }
}
