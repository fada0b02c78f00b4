package com.tormenix.xsb_richEditText.widget

import java.io.Serializable

/** A #topic (`bbs/api/topic/...`). */
data class ForumTopicBean(var id: String? = null, var topicName: String? = null, var icon: String? = null, var postNum: Int? = null) : Serializable
