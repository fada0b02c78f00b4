package com.pribevan.xsb_news.ai

import android.content.Context
import com.core.network.BaseTask
import com.pribevan.xsb_core_net.NetGo
import com.pribevan.xsb_core_net.annotation.JSONPARAMS
import com.pribevan.xsb_core_net.annotation.POST
import com.pribevan.xsb_core_net.basebean.RT
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * The assistant's answer service (ai/chat): one question, one answer text.
 * The context is the screen the view model was made for; it is kept only for its lifetime.
 */
class ChatApiService(private val context: Context?) {

    /** The answer of ai/chat. */
    class ChatAnswer {
        @JvmField
        var answer: String? = null
    }

    interface Service {
        @POST("ai/chat")
        fun chat(@JSONPARAMS params: Map<String, String>): BaseTask<RT<ChatAnswer>>
    }

    private val service: Service by lazy { CreateTaskFactory.createService(Service::class.java) }

    /** The whole answer to the question; a failed call throws with the server's message. */
    suspend fun ask(question: String): String = suspendCoroutine { cont ->
        NetGo.go(service.chat(mapOf("question" to question)), onSuccess = { response ->
            cont.resume(response?.answer ?: "")
        }, onFail = { msg, code ->
            cont.resumeWithException(IllegalStateException(msg ?: "请求失败($code)"))
        })
    }
}
