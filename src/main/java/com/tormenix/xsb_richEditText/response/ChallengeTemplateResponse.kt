/*
 * Splits challenge templates into activity and basic lists, either of which may be null, plus a
 * title and postViewDay.
 */
package com.tormenix.xsb_richEditText.response

data class ChallengeTemplateResponse(
    val activityTemplates: List<ChallengeTemplateData>?,
    val basicTemplates: List<ChallengeTemplateData>?,
    val activityTitle: String?,
    val postViewDay: Int?,
)
