/*
 * Draw action that hands its result to a callback, not a return value.
 */
package com.syvonix.lib.applet.page.components.canvas._2d.step

import android.content.Context

internal abstract class AsyncDrawAction<R> : OnDrawAction {
    abstract fun execute(context: Context, onResult: (R) -> Unit)
}
