/*
 * Models one chat message. Content, sort and displayedContent can change, while id and timestamp
 * default to a random UUID and the creation time.
 */
package com.pribevan.xsb_news.ai

import java.util.UUID

data class SmartAssistantMessage(
    var content: String,
    val type: Int,
    val ai: Boolean = false,
    var sort: Int = 0,
    val link: String? = null,
    val error: Boolean = false,
    var displayedContent: String = "",
    val id: String  = UUID.randomUUID().toString(),        // 唯一ID
    val timestamp: Long = System.currentTimeMillis(),// 时间戳


    )
