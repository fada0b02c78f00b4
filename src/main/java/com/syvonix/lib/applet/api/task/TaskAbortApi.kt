/*
 * Handles "taskAbort" by sending a task id to the request, download or upload task that matches
 * the given type. Any of those three may be null, and then the abort does nothing.
 */
package com.syvonix.lib.applet.api.task

import android.content.Context
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import org.json.JSONObject

class TaskAbortApi(context: Context,
                   private val requestTask: RequestTask?,
                   private val downloadFileApi: DownloadFileApi?,
                   private val uploadTask: UploadTask?
) : BaseApi(context) {

    override fun apis(): Array<String> {
        return arrayOf("taskAbort")
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback?) {
        // The type defaults to "request" when absent.
        val type = param.optString("type", "request")
        val taskId = param.optString("taskId")
        // An empty task id or an unrecognised type passes through without aborting anything.
        if (taskId.isNotEmpty()) {
            when (type) {
                "request" -> {
                    requestTask?.abort(taskId)
                }
                "downloadFile" -> {
                    downloadFileApi?.abort(taskId)
                }
                "uploadFile" -> {
                    uploadTask?.abort(taskId)
                }
            }
        }
    }
}
