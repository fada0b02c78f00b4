package com.tormenix.xsb_richEditText.response

import com.tormenix.xsb_richEditText.models.ForumSubjectData

/** A category with the circles the user may post in. */
data class GetUserPermissionCirclesResponse(var categoryId: String? = null, var categoryName: String? = null, var subjectList: List<ForumSubjectData>? = null)
