package com.tormenix.xsb_richEditText.models

import java.io.Serializable

/** A category of circles (`bbs/api/subject/all`). */
data class ForumCategoryData(var id: String? = null, var name: String? = null) : Serializable
