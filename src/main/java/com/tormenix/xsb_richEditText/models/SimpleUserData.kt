package com.tormenix.xsb_richEditText.models

import java.io.Serializable

/** The author block of a post or reply. */
data class SimpleUserData(
    var userId: String? = null,
    var nickname: String? = null,
    var headImg: String? = null,
) : Serializable
