package com.tormenix.xsb_richEditText.response

/** A post's counters (`bbs/api/post/get/num`). */
data class ForumNumResponse(var commentNum: Int? = null, var zanNum: Int? = null, var readNum: Int? = null)
