package com.pribevan.xsb_news.ai

/** Where the assistant's current answer stands. */
sealed class ChatState {
    object Idle : ChatState()
    object Loading : ChatState()
    data class Error(val message: String) : ChatState()
}
