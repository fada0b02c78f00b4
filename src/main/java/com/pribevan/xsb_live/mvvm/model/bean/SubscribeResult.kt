/*
 * Holds a comment id together with its subscribed flag.
 */
package com.pribevan.xsb_live.mvvm.model.bean

data class SubscribeResult(
    val commentId: Long,
    val subscribed: Boolean
)
