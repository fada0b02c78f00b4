package com.tormenix.xsb_richEditText.models

import java.io.Serializable

/** One comment of a post (or a reply to one), as the reply lists and `bbs/api/reply/edit` return it. */
open class ReplyData(
    var id: String? = null,
    var replyId: String? = null,
    var content: String? = null,
    var location: String? = null,
    var time: String? = null,
    var zanCount: Long? = null,
    var isZan: Int? = null,
    var isQuality: Int? = null,
    var qualityScore: Int? = null,
    var qualityExp: Int? = null,
    var sendScoreStatus: Boolean? = null,
    var simpleUser: SimpleUserData? = null,
    var replyUser: SimpleUserData? = null,
    var replyImages: List<String>? = null,
    var postListQuoteVO: PostListQuoteVO? = null,
    var replyPage: ReplyPage? = null,
) : Serializable {
    /** Points given for a quality comment. */
    fun hasIntegral() = (qualityScore ?: 0) > 0

    /** Experience given for a quality comment. */
    fun hasExperience() = (qualityExp ?: 0) > 0
}

/** The first replies under a comment and how many there are. */
data class ReplyPage(
    var current: Int = 0,
    var total: Int = 0,
    var records: MutableList<ReplyData>? = null,
    var hasMore: Boolean = false,
    var size: Int = 0,
    var pages: Int = 0,
) : Serializable

/** The post a comment belongs to, as the comment row and the comment dialog quote it. */
data class PostListQuoteVO(
    var url: String? = null,
    var id: String? = null,
    var linkPic: String? = null,
    var linkUrl: String? = null,
    var postType: Int = 0,
    var title: String? = null,
) : Serializable {
    var isReporter: Int? = null

    /** The title analytics report for the post. */
    val analyticsTitle: String?
        get() = title
}
