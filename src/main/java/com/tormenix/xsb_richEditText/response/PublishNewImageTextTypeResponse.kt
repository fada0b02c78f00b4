package com.tormenix.xsb_richEditText.response

import com.tormenix.xsb_richEditText.models.PublishForumItem

/** The publish menu (`bbs/api/index/publish/config`). */
data class PublishNewImageTextTypeResponse(
    var publishPostConfigDTOList: MutableList<PublishForumItem>? = null,
    var challengeActivityStatus: Int? = null,
    var challengeLinkUrl: String? = null,
)
