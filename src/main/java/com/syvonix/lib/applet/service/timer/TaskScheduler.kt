package com.syvonix.lib.applet.service.timer

import android.util.SparseArray
import java.util.Timer

class TaskScheduler {
    /**
     * Lazy so the Timer, and its background thread, exist only once a task is scheduled or
     * cancelAll runs.
     */
    private val timerLazy = lazy { Timer() }

    private val timerTasksLazy = lazy { SparseArray<ScheduledTask>() }

    fun scheduleAtFixedRate(scheduledTask: ScheduledTask) {
        timerTasks.put(scheduledTask.id, scheduledTask)
        try {
            timer.scheduleAtFixedRate(scheduledTask, scheduledTask.delay, scheduledTask.period)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun scheduleOnce(scheduledTask: ScheduledTask) {
        timerTasks.put(scheduledTask.id, scheduledTask)
        try {
            timer.schedule(scheduledTask, scheduledTask.delay)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun cancelTask(taskId: Int) {
        timerTasks[taskId]?.cancel()
        timerTasks.remove(taskId)
    }

    fun cancelAll() {
        // A cancelled Timer accepts no new tasks, and this lazy keeps the same instance.
        timer.cancel()
        timerTasks.clear()
    }

    private val timer: Timer by timerLazy

    private val timerTasks: SparseArray<ScheduledTask> by timerTasksLazy

}
