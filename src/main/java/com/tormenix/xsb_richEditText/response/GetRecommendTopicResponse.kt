package com.tormenix.xsb_richEditText.response

import com.tormenix.xsb_richEditText.models.ForumSubjectData

/** Recommended circles (`bbs/api/subject/list?recommend=1`). */
data class GetRecommendTopicResponse(var records: List<ForumSubjectData>? = null)
