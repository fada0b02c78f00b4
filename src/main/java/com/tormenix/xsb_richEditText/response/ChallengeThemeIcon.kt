/*
 * Describes one theme icon by its id, image url and color strings.
 */
package com.tormenix.xsb_richEditText.response

data class ChallengeThemeIcon(
    val id: Long?,
    val iconUrl: String?,
    val backdropColor: String?,
    val linearStartColor: String?,
    val linearEndColor: String?
)
