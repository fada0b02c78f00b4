package com.tormenix.xsb_richEditText.models

/** A page of comments (`bbs/api/reply/list`, `reply/hot/list`, `reply/list/by/cursor`). */
data class ReplyListData(var records: MutableList<ReplyData>? = null, var total: Int? = null, var cursor: String? = null)
