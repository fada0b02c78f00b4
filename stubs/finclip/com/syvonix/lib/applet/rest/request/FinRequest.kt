// Stand-in for the mini-program SDK's request bookkeeping: one download a URL at a time, every waiting
// caller answered by it, with one retry on failure.
package com.syvonix.lib.applet.rest.request

import com.syvonix.lib.applet.externallib.okhttp3.Request
import com.syvonix.lib.applet.interfaces.FinCallback

class FinRequest<T>(private val url: String, private val request: Request, val callback: FinCallback<T>) {
    internal var retries = 0

    fun url(): String = url

    fun request(): Request = request
}

class FinRequestManager<T> {
    private val waiting = mutableMapOf<String, MutableList<FinRequest<T>>>()

    /** Queues the request; only the first for a URL starts a download. */
    @Synchronized
    fun addRequest(request: FinRequest<T>, start: () -> Unit) {
        val list = waiting.getOrPut(request.url()) { mutableListOf() }
        list.add(request)
        if (list.size == 1) start()
    }

    fun onRequestSuccess(request: FinRequest<T>, result: T) {
        val list = synchronized(this) { waiting.remove(request.url()) } ?: listOf(request)
        list.forEach { it.callback.onSuccess(result) }
    }

    /** Retries a failed download once, then fails every waiting caller. */
    fun onRequestFailure(code: Int, message: String, request: FinRequest<T>, retry: (FinRequest<T>) -> Unit) {
        if (request.retries < 1) {
            request.retries++
            retry(request)
            return
        }
        val list = synchronized(this) { waiting.remove(request.url()) } ?: listOf(request)
        list.forEach { it.callback.onError(code, message) }
    }
}
