/*
 * Wraps a lambda as a Function1 and forwards each result map to it unchanged.
 */
package com.pribevan.web.weblistener

internal class FetchPhoneNumberCallback(private val callback: (Map<String, Any?>) -> Unit) :
    Function1<Map<String, Any?>, Unit> {
    override fun invoke(result: Map<String, Any?>) {
        callback.invoke(result)
    }
}
