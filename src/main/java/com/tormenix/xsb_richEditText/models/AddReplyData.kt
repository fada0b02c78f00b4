package com.tormenix.xsb_richEditText.models

/** The comment `bbs/api/reply/edit` saved. */
data class AddReplyData(var id: String? = null, var content: String? = null)
