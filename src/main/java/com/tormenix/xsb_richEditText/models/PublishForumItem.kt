/*
 * Holds one publish-option entry, where every field is nullable and defaults to null.
 */
package com.tormenix.xsb_richEditText.models

data class PublishForumItem(
    val name: String? = null,
    val icon: String? = null,
    val postType: Int? = null,
    val videoShowTitleInput: Int? = null,
    val subType: Int? = null,
    val turnUrl: String? = null
)
