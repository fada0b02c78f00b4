/*
 * A `TimerTask` that carries its id, type and timing and passes itself to `action` when run.
 */
package com.syvonix.lib.applet.service.timer

import java.util.TimerTask

class ScheduledTask(
    val id: Int,
    val type: Int,
    val delay: Long,
    val period: Long,
    private val action: (ScheduledTask) -> Unit
) : TimerTask() {

    override fun run() {
        action.invoke(this)
    }
}
