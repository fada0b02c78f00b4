/*
 * Paging parameters for the wish list; per the Api note, lastId carries the previous page's last
 * id, null when unset.
 */
package com.pribevan.xsb_live.mvvm.model.net

import com.pribevan.xsb_core_net.basebean.BaseRequest

class WishListRequest : BaseRequest() {

    var liveId: Long? = null

    var type: Int = 1
    var sortType: Int = 1
    var lastId: Long? = null


    fun getParams(): Map<String, *> {
        return mapOf(
            "liveId" to liveId,
            "type" to type,//1 普通心愿 ，2 代办
            "sortType" to sortType,//1 点赞数排序，2 创建时间排序
            "lastId" to lastId
        )
    }
}
