/*
 * Groups theme icons under a title, and the icon list may be null.
 */
package com.tormenix.xsb_richEditText.response

data class ChallengeThemeIconCategory(
    val title: String?,
    val iconVOList: List<ChallengeThemeIcon>?,
)
