package com.tormenix.xsb_richEditText.models

import java.io.Serializable

/** The author block of a post or reply. */
data class SimpleUserData(
    var userId: String? = null,
    var nickname: String? = null,
    var headimgurl: String? = null,
    var link: String? = null,
    var authenticationIcons: List<String>? = null,
    var intro: String? = null,
) : Serializable
