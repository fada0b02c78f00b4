/*
 * Acts as a throwaway step that brings the app back after picture-in-picture ends: once its view
 * is initialised, it asks the ActivityManager to raise its own task and then finishes itself at
 * once.
 */
package com.pribevan.xsb_news.activity

import android.app.ActivityManager
import android.content.Context
import com.pribevan.mvp.BaseVBActivity
import com.pribevan.xsb_news.databinding.ActivityHaBinding

/**
 * 作为pip退出后，从后台恢复到前台的跳板activity
 */
class PipRestoreDelegateActivity : BaseVBActivity<ActivityHaBinding>() {
    companion object {
        const val TAG = "HaActivity"
    }

    override fun onDestroy() {
        super.onDestroy()
        log("onDestroy")
    }

    override fun onResume() {
        super.onResume()
        log("onResume")
    }
    override fun onStop() {
        super.onStop()
        log("onStop")
    }

    override fun initView(mViewBinding: ActivityHaBinding?) {
        (getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
            ?.apply {
                // taskId is this activity's own task, so the whole task is raised; if the system
                // service is not an ActivityManager, the call is skipped.
                moveTaskToFront(taskId, 16384)
            }
        // Finishing right away removes this page, leaving the rest of the raised task on screen.
        finish()
    }

    private fun log(content: String) {
    }
}
