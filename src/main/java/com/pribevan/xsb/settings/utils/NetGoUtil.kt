package com.pribevan.xsb.settings.utils

import com.core.network.BaseTask
import com.pribevan.xsb_core_net.NetGo
import com.pribevan.xsb_core_net.basebean.RT

/**
 * Sends the request; the answer's data goes to onSuccess, a failure's message and code to onFail.
 */
fun <T> BaseTask<RT<T>>.netGo(onSuccess: (T?) -> Unit, onFail: (String?, Int) -> Unit) = NetGo.go(this, onSuccess, onFail)
