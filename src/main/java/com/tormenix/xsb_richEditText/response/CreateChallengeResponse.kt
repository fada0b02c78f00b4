/*
 * Every field is nullable, so callers must handle an absent value, not just an empty one.
 */
package com.tormenix.xsb_richEditText.response

import java.io.Serializable

/**
 * A null createSuccess is distinct from false; Serializable allows Java object serialization of
 * instances.
 */
data class CreateChallengeResponse(
    val linkUrl: String?,
    val logoUrl: String?,
    val createSuccess: Boolean?,
    val content: String?,
    val activityTitle: String?,// 挑战标题
    val challengeActivityId: String?,// 活动id
) : Serializable
