package com.tormenix.xsb_richEditText.models

import java.io.Serializable

/** One comment of a post, with its replies. */
data class ReplyData(
    var id: String? = null,
    var postId: String? = null,
    var content: String? = null,
    var pic: String? = null,
    var createdAt: String? = null,
    var zanNum: Int? = null,
    var isZan: Int? = null,
    var replyNum: Int? = null,
    var apiSimpleUserVO: SimpleUserData? = null,
    var records: MutableList<ReplyData>? = null,
) : Serializable
