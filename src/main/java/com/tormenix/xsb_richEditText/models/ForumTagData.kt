/*
 * Holds a circle's tag for the tag pickers. Only id and title are constructor properties, so
 * equality and copy ignore categoryId, the order fields and the selection flag.
 */
package com.tormenix.xsb_richEditText.models

import java.io.Serializable

/** A circle's tag (`bbs/api/label/subject/all`). */
data class ForumTagData(var id: String? = null, var title: String? = null) : Serializable {
    var categoryId: String? = null
    var isUse: Int? = null
    var sortNum: Int? = null
    var subjectId: String? = null
    var isSelect = false

    /** The same flag under the name the tag dialog uses. */
    var select: Boolean
        @JvmName("select") get() = isSelect
        @JvmName("select") set(value) {
            isSelect = value
        }

    /**
     * Fills the body fields after the primary constructor has set id and title.
     */
    constructor(categoryId: String?, id: String?, isUse: Int?, sortNum: Int?, subjectId: String?, title: String?) : this(id, title) {
        this.categoryId = categoryId
        this.isUse = isUse
        this.sortNum = sortNum
        this.subjectId = subjectId
    }
}
