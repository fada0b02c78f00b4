/*
 * Schedules `ScheduledTask`s on one lazily created `Timer` and tracks them by id, so they can be
 * cancelled one by one or all together. If scheduling throws (for example for a task already
 * scheduled or cancelled), the error is printed and the task is not tracked.
 */
package com.syvonix.lib.applet.service.timer

import android.util.SparseArray
import java.util.Timer

class TaskScheduler {
    private var timerLazy = lazy { Timer() }

    private val timerTasksLazy = lazy { SparseArray<ScheduledTask>() }

    fun scheduleAtFixedRate(scheduledTask: ScheduledTask) {
        try {
            timer.scheduleAtFixedRate(scheduledTask, scheduledTask.delay, scheduledTask.period)
            // A reused id replaces the earlier entry in `timerTasks`.
            timerTasks.put(scheduledTask.id, scheduledTask)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun scheduleOnce(scheduledTask: ScheduledTask) {
        try {
            timer.schedule(scheduledTask, scheduledTask.delay)
            timerTasks.put(scheduledTask.id, scheduledTask)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun cancelTask(taskId: Int) {
        // An unknown id does nothing.
        timerTasks[taskId]?.cancel()
        timerTasks.remove(taskId)
    }

    fun cancelAll() {
        // A cancelled Timer accepts no new tasks, so a fresh lazy replaces it.
        timer.cancel()
        timerLazy = lazy { Timer() }
        timerTasks.clear()
    }

    private val timer: Timer get() = timerLazy.value

    private val timerTasks: SparseArray<ScheduledTask> by timerTasksLazy

}
