package com.tormenix.xsb_richEditText.response

import com.tormenix.xsb_richEditText.models.PublishForumItem

/** The publish menu (`bbs/api/index/publish/config`). */
data class PublishNewImageTextTypeResponse(
    @JvmField var publishPostConfigDTOList: MutableList<PublishForumItem>? = null,
    @JvmField var challengeActivityStatus: Int? = null,
    @JvmField var challengeLinkUrl: String? = null,
    @JvmField var userCreateTopic: Int? = null,
    @JvmField var contentComponentSwitch: Int? = null,
    @JvmField var videoShowTitleInput: Int? = null,
)
