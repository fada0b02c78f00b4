/*
 * Ignores the error and code, and marks the Right's query as complete and no longer loading.
 */
package com.pribevan.xsb_live.mvvm

import com.pribevan.xsb_live.mvvm.model.bean.Right

internal class QueryCompleteHandler(
    private val right: Right
) : (String?, Int?) -> Unit {
    override fun invoke(error: String?, code: Int?) {
        right.isLoadQueryComplete = true
        right.isLoadQuery = false
    }
}
