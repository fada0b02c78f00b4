/*
 * Holds a shared thread pool sized at twice the processor count. submit wraps each function in
 * FunctionTask and returns its Future.
 */
package com.syvonix.lib.applet.modules.ext

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

object TaskExecutor {

    private var executor: ExecutorService =
        Executors.newScheduledThreadPool(
            Runtime.getRuntime().availableProcessors() * 2
        )

    fun <T> submit(function: () -> T): Future<T> = executor.submit(FunctionTask(function))

}
