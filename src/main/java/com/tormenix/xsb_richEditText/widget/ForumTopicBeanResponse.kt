package com.tormenix.xsb_richEditText.widget

/** A page of topics, or one topic's detail with its posts. */
data class ForumTopicBeanResponse(var records: MutableList<ForumTopicBean>? = null, var topicDetail: ForumTopicBean? = null, var total: Int? = null, var has_more: Boolean? = null)
