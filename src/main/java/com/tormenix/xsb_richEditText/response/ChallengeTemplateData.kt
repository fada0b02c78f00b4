package com.tormenix.xsb_richEditText.response

/*
* 挑战帖入帖模板
* */
data class ChallengeTemplateData(
    val templateTitle: String?,
    val imageUrl: String?,
    val templateType: Int?, // 1 背景式挑战帖模版 2 轻量-底部对齐模版 3 轻量-全局留白模版 9999 默认图片文字挑战帖
)
