package com.tormenix.xsb_richEditText.response

/** The author's points account (`bbs/api/send/points/account/detail`). */
data class RewardAuthorMessageResponse(var points: Int? = null, var nickname: String? = null)
