/*
 * Names the templateType codes that ChallengeTemplateData carries, with DEFAULT as 9999.
 */
package com.tormenix.xsb_richEditText.response

object ChallengeTemplateType {
    const val BACKGROUND = 1
    const val ALIGN_BOTTOM = 2
    const val PADDING = 3
    const val DEFAULT = 9999
}
