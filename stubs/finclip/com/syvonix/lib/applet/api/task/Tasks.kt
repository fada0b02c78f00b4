// Stand-in for the mini-program SDK's network task runners (downloadFile, request, uploadFile) that taskAbort can stop.
package com.syvonix.lib.applet.api.task

import android.content.Context
import com.syvonix.lib.applet.api.ApiContext
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.Future

/** Base of the task runners: one running call a task id, cancellable by id or all at once. */
abstract class NetworkTask {
    protected val running = ConcurrentHashMap<String, Future<*>>()
    protected val executor = Executors.newCachedThreadPool()

    fun abort(taskId: String) {
        running.remove(taskId)?.cancel(true)
    }

    fun cancelAll() {
        running.values.forEach { it.cancel(true) }
        running.clear()
    }
}

/**
 * Downloads "url" (with the "header" object) into the applet's files: "filePath" when given, else a
 * temporary file. Answers statusCode and tempFilePath (or filePath) as finfile:// paths.
 */
class DownloadTask(private val context: Context, private val apiContext: ApiContext) : NetworkTask() {

    fun download(event: String, param: JSONObject, callback: ICallback) {
        val url = param.optString("url")
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            callback.onFail(apiFail(event, "invalid url"))
            return
        }
        val taskId = param.optString("taskId").ifEmpty { UUID.randomUUID().toString() }
        val appConfig: AppConfig = apiContext.appConfig
        val requested = param.optString("filePath")
        val name = requested.ifEmpty { AppConfig.FILE_SCHEME + "tmp_" + UUID.randomUUID().toString().replace("-", "") + extensionOf(url) }
        val target = File(appConfig.getLocalFileAbsolutePath(context, name))
        val timeout = param.optInt("timeout", 60000)
        running[taskId] = executor.submit {
            var connection: HttpURLConnection? = null
            try {
                connection = URL(url).openConnection() as HttpURLConnection
                connection.connectTimeout = timeout
                connection.readTimeout = timeout
                param.optJSONObject("header")?.let { h -> h.keys().forEach { connection.setRequestProperty(it, h.optString(it)) } }
                val code = connection.responseCode
                val input = if (code >= 400) connection.errorStream else connection.inputStream
                target.parentFile?.mkdirs()
                input?.use { i -> target.outputStream().use { i.copyTo(it) } }
                if (running.remove(taskId) == null) return@submit
                val result = JSONObject().put("statusCode", code)
                result.put(if (requested.isEmpty()) "tempFilePath" else "filePath", name)
                callback.onSuccess(result)
            } catch (e: Exception) {
                FLog.e(TAG, "download $url failed: $e")
                if (running.remove(taskId) != null) callback.onFail(apiFail(event, e.message ?: "download fail"))
                else callback.onFail(apiFail(event, "abort"))
            } finally {
                connection?.disconnect()
            }
        }
    }

    private fun extensionOf(url: String): String {
        val path = url.substringBefore('?').substringAfterLast('/')
        val dot = path.lastIndexOf('.')
        return if (dot > 0 && path.length - dot <= 6) path.substring(dot) else ""
    }

    companion object {
        private const val TAG = "DownloadTask"
    }
}

/** The request API's tasks; this runtime routes "request" elsewhere, so there is only abort here. */
class RequestTask : NetworkTask()

/** The uploadFile API's tasks; only abort is reached from the tree. */
class UploadTask : NetworkTask()
