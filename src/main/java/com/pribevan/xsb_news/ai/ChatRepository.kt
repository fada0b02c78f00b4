package com.pribevan.xsb_news.ai

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The assistant's replies as a stream of text pieces, so the chat shows the answer growing as it
 * is read out: the answer of ai/chat is handed on a few characters at a time.
 */
class ChatRepository(private val apiService: ChatApiService) {

    fun getChatResponse(question: String): Flow<String> = flow {
        val answer = apiService.ask(question)
        var i = 0
        while (i < answer.length) {
            val end = minOf(answer.length, i + CHUNK)
            emit(answer.substring(i, end))
            i = end
            if (i < answer.length) delay(CHUNK_DELAY_MS)
        }
    }

    companion object {
        const val CHUNK = 4
        const val CHUNK_DELAY_MS = 30L
    }
}
