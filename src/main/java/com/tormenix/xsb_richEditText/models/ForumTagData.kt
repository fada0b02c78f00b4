package com.tormenix.xsb_richEditText.models

import java.io.Serializable

/** A circle's tag (`bbs/api/label/subject/all`). */
data class ForumTagData(var id: String? = null, var title: String? = null) : Serializable {
    var select = false
}
