/*
 * Describes one camera position's live room: image and stream URLs mapped from JSON by fastjson
 * field names, plus a name, a room id and a status.
 */
package com.pribevan.xsb_live.mvvm.model.bean

import com.alibaba.fastjson.annotation.JSONField

data class LiveInfo(
    @JSONField(name = "faceUrl") var faceUrl: String? = null,
    @JSONField(name = "liveStreamUrl") var liveStreamUrl: String? = null,
    @JSONField(name = "backStreamUrl") var backStreamUrl: String? = null,
    @JSONField(name = "liveInfoImgUrl") var liveInfoImgUrl: String? = null,
    var name: String? = null,
    //机位对应的直播间id
    var liveId: String? = null,
    //1 机位已开启
    var status: Int? = null,
) {
    /**
     * These flags are declared in the class body, so the data class's equals, hashCode, toString
     * and copy ignore them.
     */
    var isBottom = false
    var isTop = false
}
