/*
 * Bridges the "downloadFile" event to a DownloadTask created with this API. Aborts and teardown go
 * through the same task, so all downloads are cancelled together when the API is destroyed.
 */
package com.syvonix.lib.applet.api.task

import android.content.Context
import com.syvonix.lib.applet.api.ApiContext
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import org.json.JSONObject

class DownloadFileApi(context: Context?, apiContext: ApiContext) : BaseApi(context) {

    /**
     * A null context throws here at construction, even though the constructor accepts one.
     */
    private val downloadTask: DownloadTask = DownloadTask(context!!, apiContext)

    override fun apis(): Array<String> {
        return arrayOf("downloadFile")
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "downloadFile" -> download(event, param, callback)
            else -> callback.onFail()
        }
    }

    /**
     * Cancels every download still running when the API is torn down.
     */
    override fun onDestroy() {
        downloadTask.cancelAll()
    }

    /**
     * This is the entry TaskAbortApi uses to stop one download by its id.
     */
    fun abort(taskId: String) {
        downloadTask.abort(taskId)
    }

    private fun download(event: String, param: JSONObject, callback: ICallback) {
        downloadTask.download(event, param, callback)
    }

}
