package com.tormenix.xsb_richEditText.models

/** A page of users who liked a post. */
data class ForumLikeListData(var records: List<SimpleUserData>? = null, var total: Int? = null)
