/*
 * Pairs a comment id with a liked flag for that comment.
 */
package com.pribevan.xsb_live.mvvm.model.bean

data class LikeResult(
    val commentId: Long,
    val liked: Boolean
)
