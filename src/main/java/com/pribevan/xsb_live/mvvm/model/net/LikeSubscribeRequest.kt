/*
 * Collects the live id, comment id and action type for the wish like and subscribe calls.
 */
package com.pribevan.xsb_live.mvvm.model.net

import com.pribevan.xsb_core_net.basebean.BaseRequest

/**
 * 点赞订阅request
 */
class LikeSubscribeRequest : BaseRequest() {
    var liveId: Long? = null
    var commentId: Long? = null
    var type: Int = 0


    /**
     * Builds a fresh map each call; null ids stay as null values, not omitted.
     */
    fun getParams(): MutableMap<String, Any?> {
        val params = mutableMapOf<String, Any?>()
        params["liveId"] = liveId
        params["commentId"] = commentId
        params["type"] = type
        return params
    }
}
