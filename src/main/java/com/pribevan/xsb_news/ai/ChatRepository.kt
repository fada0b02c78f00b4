package com.pribevan.xsb_news.ai

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The assistant's replies as a stream of text pieces: ai/chat answers a question whole, so its
 * answer is one piece (the view model shows the first piece of a reply as its message).
 */
class ChatRepository(private val apiService: ChatApiService) {

    fun getChatResponse(question: String): Flow<String> = flow {
        emit(apiService.ask(question))
    }
}
