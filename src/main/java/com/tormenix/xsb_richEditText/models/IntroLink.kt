package com.tormenix.xsb_richEditText.models

import java.io.Serializable

//自动展示链接
data class IntroLink(
    var placeholder: String?,
    var name: String?,
    var url: String?,
): Serializable
