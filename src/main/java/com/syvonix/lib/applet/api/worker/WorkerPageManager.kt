/*
 * Keeps one WorkerPageManager per FinAppHomeActivity through FinAppHomeActivityScope and maps
 * worker ids to WorkerPage instances. A page is created on the first request for its id. It lives
 * until removePage or clearPages destroys its WebView.
 */
package com.syvonix.lib.applet.api.worker

import android.util.LongSparseArray
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.utils.FinAppHomeActivityScope

class WorkerPageManager private constructor(private val activity: FinAppHomeActivity) {

    private val workerPages = LongSparseArray<WorkerPage>()

    /**
     * For an id that already exists, scriptPath and readyListener are ignored and the existing
     * page is returned unchanged.
     */
    fun getOrCreatePage(workerId: Long, scriptPath: String, readyListener: WorkerPage.OnReadyListener): WorkerPage {
        var page = workerPages.get(workerId)
        if (page == null) {
            page = WorkerPage(activity, workerId, scriptPath, readyListener)
            workerPages.put(workerId, page)
        }
        return page
    }

    fun getPage(workerId: Long): WorkerPage? {
        return workerPages.get(workerId)
    }

    /**
     * Destroys the page's WebView and drops the map entry.
     */
    fun removePage(workerId: Long) {
        // An unknown id does nothing here, and the remove call that follows is harmless.
        workerPages.get(workerId)?.destroy()
        workerPages.remove(workerId)
    }

    fun clearPages() {
        // Every page's WebView is destroyed before the map is emptied.
        for (i in 0 until workerPages.size()) workerPages.valueAt(i).destroy()
        workerPages.clear()
    }

    companion object {

        private val miniAppScope by lazy { FinAppHomeActivityScope<WorkerPageManager>() }

        fun getInstance(activity: FinAppHomeActivity): WorkerPageManager {
            // The lambda builds a manager bound to the activity that the scope passes in.
            return miniAppScope.getOrCreate(activity) { WorkerPageManager(it) }
        }

    }

}
