package com.tormenix.xsb_richEditText.widget

import com.tormenix.xsb_richEditText.models.ForumDetailData

/** A page of a topic's video posts. */
data class ForumTopicVideoBeanResponse(var records: MutableList<ForumDetailData>? = null, var maxPostId: String? = null)
