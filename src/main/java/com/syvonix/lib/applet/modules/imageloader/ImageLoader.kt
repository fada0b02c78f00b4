/*
 * Loads images from network URLs, base64 data URLs or local paths and delivers them as a File,
 * Bitmap or Drawable through a callback chosen by its type. The Bitmap path checks an in-memory
 * LRU cache first, then an MD5-named file in the disk cache directory, and then fetches the
 * source. The File path checks only the disk. Network fetches are handed to a FinRequestManager
 * with a lambda that runs download(FinRequest), which uses a shared OkHttpClient and writes the
 * body into the disk cache. Base64 data is decoded to a file on the AsyncTask pool, and one
 * instance is shared through get.
 */
package com.syvonix.lib.applet.modules.imageloader

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.util.LruCache
import android.webkit.URLUtil
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.externallib.okhttp3.Call
import com.syvonix.lib.applet.externallib.okhttp3.Callback
import com.syvonix.lib.applet.externallib.okhttp3.OkHttpClient
import com.syvonix.lib.applet.externallib.okhttp3.Request
import com.syvonix.lib.applet.externallib.okhttp3.Response
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.ext.applyCertConfig
import com.syvonix.lib.applet.modules.ext.applyDebugConfig
import com.syvonix.lib.applet.modules.ext.getCurrentAppId
import com.syvonix.lib.applet.modules.ext.nullToEmpty
import com.syvonix.lib.applet.modules.ext.setHeader
import com.syvonix.lib.applet.modules.ext.toDrawable
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.getResponseError
import com.syvonix.lib.applet.rest.request.FinRequest
import com.syvonix.lib.applet.rest.request.FinRequestManager
import com.syvonix.lib.applet.support.checker.SupportChecker
import com.syvonix.lib.applet.utils.AppInfoUtils
import com.syvonix.lib.applet.utils.Base64Utils
import com.syvonix.lib.applet.utils.DiskFileUtils
import com.syvonix.lib.applet.utils.FileUtils
import com.syvonix.lib.applet.utils.MD5Utils
import com.syvonix.lib.applet.utils.StreamUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit

/**
 * The constructor is private, so instances come only from get, and the context of the first caller
 * is kept for the life of the instance.
 */
class ImageLoader private constructor(context: Context) {

    internal val context: Context by lazy { context }
    /**
     * Resolved once. Every cache file path is this string followed directly by the MD5 string of
     * the URL.
     */
    private val diskCacheDirPath by lazy { FileUtils.getDiskCacheDir(context) }

    /**
     * Sized in bytes via byteCount and capped by getMemoryCacheMaxSize. Least recently used
     * entries are evicted first.
     */
    internal val memoryCache: LruCache<String, Bitmap> by lazy {
        object : LruCache<String, Bitmap>(getMemoryCacheMaxSize()) {
            override fun sizeOf(key: String, value: Bitmap): Int {
                return value.byteCount
            }
        }
    }
    /**
     * Shared by every download. Its debug setting comes from isDebugMode as read when the client
     * is first used.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .a(100, TimeUnit.SECONDS)
            .c(100, TimeUnit.SECONDS)
            .d(100, TimeUnit.SECONDS).let {
                it.applyDebugConfig(isDebugMode())
                    .applyCertConfig()
            }
            .build()
    }
    /**
     * Each download request is handed to this manager together with a lambda that performs the
     * network call. Outcomes come back through onRequestSuccess and onRequestFailure.
     */
    private val finRequestManager: FinRequestManager<File> by lazy { FinRequestManager<File>() }

    /**
     * Uses the same naming as getDiskCacheFileName, so it points at the file that download writes
     * for this URL.
     */
    fun getDiskCacheFile(url: String): File {
        return File(diskCacheDirPath + MD5Utils.getMD5String(url))
    }

    /**
     * The key goes through generateCacheKey, so for a local file the entry is found only while the
     * file's modification time is unchanged since it was cached.
     */
    fun removeMemoryCache(url: String) {
        memoryCache.remove(generateCacheKey(url))
    }

    /**
     * Loads without the Referer header.
     */
    @JvmOverloads
    fun <R> load(url: String?, callback: ImageLoaderCallback<R>) {
        load(url, false, callback)
    }

    /**
     * A null or blank URL fails at once. The callback's runtime type picks the path, with
     * FileCallback checked first. Any other ImageLoaderCallback type receives no call at all, and
     * loadWithReferer is not passed on for drawables.
     */
    fun <R> load(url: String?, loadWithReferer: Boolean, callback: ImageLoaderCallback<R>) {
        if (url.isNullOrBlank()) {
            callback.onLoadFailure()
            return
        }
        when (callback) {
            is FileCallback -> loadFile(url, loadWithReferer, callback)
            is DrawableCallback -> loadDrawable(url, callback)
            is BitmapCallback -> loadBitmap(url, loadWithReferer, callback)
        }
    }

    /**
     * When a file already exists, the callback runs synchronously on the caller's thread.
     * Otherwise the result comes later from download or base64ToFile.
     */
    private fun loadFile(url: String, loadWithReferer: Boolean, callback: FileCallback) {
        if (url.isBlank()) {
            callback.onLoadFailure()
            return
        }
        // Tries the location as an app disk file when the context is a FinAppHomeActivity and its
        // current app id is supported, then as a plain path. The fallback runs only when neither
        // exists.
        val loadFileOr: (location: String, or: () -> Unit) -> Unit = { location: String, or ->
            if (context is FinAppHomeActivity && SupportChecker.isSupported(context.getCurrentAppId())
            ) {
                val diskFile = DiskFileUtils.getAppDiskFile(
                    context,
                    location,
                    (context as FinAppHomeActivity).mAppConfig
                )
                if (diskFile.exists()) {
                    callback.onLoadSuccess(diskFile)
                } else {
                    val file = File(location)
                    if (file.exists()) {
                        callback.onLoadSuccess(file)
                    } else {
                        or()
                    }
                }
            } else {
                val file = File(location)
                if (file.exists()) {
                    callback.onLoadSuccess(file)
                } else {
                    or()
                }
            }
        }
        // For a network URL, the MD5-named cache file is used if present, and the image is
        // downloaded only on a miss.
        if (URLUtil.isNetworkUrl(url)) {
            val location = diskCacheDirPath + getDiskCacheFileName(url)
            loadFileOr(location) { download(url, loadWithReferer, callback) }
        } else if (Base64Utils.isBase64Url(url)) {
            val location = diskCacheDirPath + getDiskCacheFileName(url)
            loadFileOr(location) {
                val base64Data = Base64Utils.getBase64Data(url)
                base64ToFile(base64Data, callback)
            }
        } else {
            // Anything else is treated as a file path, and a missing file fails.
            loadFileOr(url) {
                callback.onLoadFailure()
            }
        }
    }

    /**
     * Lookup order is memory cache, then disk, then source. A memory hit returns immediately on
     * the caller's thread.
     */
    private fun loadBitmap(url: String, loadWithReferer: Boolean, callback: BitmapCallback) {
        if (url.isBlank()) {
            callback.onLoadFailure()
            return
        }
        // Network and base64 URLs are their own keys, while local paths also carry the
        // modification time.
        val loadBitmapFromMemory: (String) -> Bitmap? = { key ->
            memoryCache.get(generateCacheKey(key))
        }
        val bitmap = loadBitmapFromMemory(url)
        if (bitmap != null) {
            callback.onLoadSuccess(bitmap)
            return
        }
        // Decodes the file at the location into the memory cache, or runs the fallback
        val loadBitmapFromDisk: (String, Boolean, () -> Unit) -> Unit = { location, checkMemory, or ->
            val memoryBitmap = if (checkMemory) loadBitmapFromMemory(url) else null
            if (memoryBitmap != null) {
                callback.onLoadSuccess(memoryBitmap)
            } else {
                // decodeFile returns null for undecodable data, which falls through to the
                // fallback just like a missing file.
                val diskBitmap = if (File(location).exists()) BitmapFactory.decodeFile(location) else null
                if (diskBitmap != null) {
                    // Cached under the key of the requested url rather than the location, so the
                    // next load of the same url hits memory.
                    memoryCache.put(generateCacheKey(url), diskBitmap)
                    callback.onLoadSuccess(diskBitmap)
                } else {
                    or()
                }
            }
        }
        if (URLUtil.isNetworkUrl(url)) {
            val location = diskCacheDirPath + getDiskCacheFileName(url)
            val loadBitmapFromNetwork: () -> Unit = {
                download(url, loadWithReferer, object : FileCallback {
                    override fun onLoadSuccess(result: File) {
                        // checkMemory is true here because the memory cache may have gained this
                        // URL during the download. A downloaded file that fails to decode ends in
                        // failure rather than another download.
                        loadBitmapFromDisk(result.absolutePath, true) { callback.onLoadFailure() }
                    }

                    override fun onLoadFailure() {
                        callback.onLoadFailure()
                    }
                })
            }
            // The first pass skips the memory check, which has just missed above.
            loadBitmapFromDisk(
                location,
                false,
                loadBitmapFromNetwork
            )
        } else if (Base64Utils.isBase64Url(url)) {
            val location = diskCacheDirPath + getDiskCacheFileName(url)
            val loadBitmapFromBase64: () -> Unit = {
                base64ToFile(Base64Utils.getBase64Data(url), object : FileCallback {
                    override fun onLoadSuccess(result: File) {
                        loadBitmapFromDisk(result.absolutePath, true) { callback.onLoadFailure() }
                    }

                    override fun onLoadFailure() {
                        callback.onLoadFailure()
                    }
                })
            }
            loadBitmapFromDisk(
                location,
                false,
                loadBitmapFromBase64
            )
        } else {
            // A local path is decoded directly, and there is no fetch to fall back on.
            loadBitmapFromDisk(url, false) { callback.onLoadFailure() }
        }
    }

    /**
     * Goes through the Bitmap path with loadWithReferer false, so these bitmaps also land in the
     * memory cache. A null result from toDrawable is reported as failure.
     */
    private fun loadDrawable(url: String, callback: DrawableCallback) {
        return load(url, object : BitmapCallback {

            override fun onLoadSuccess(bitmap: Bitmap) {
                val drawable = bitmap.toDrawable(context)
                if (drawable != null) {
                    callback.onLoadSuccess(drawable)
                } else {
                    callback.onLoadFailure()
                }
            }

            override fun onLoadFailure() {
                callback.onLoadFailure()
            }
        })
    }


    /**
     * Decodes on the shared AsyncTask thread pool and reports on the main thread through
     * onPostExecute. The output file is named by the MD5 of the string passed in, and a null
     * result from decodeBase64ToFile means failure.
     */
    @SuppressLint("StaticFieldLeak")
    internal fun base64ToFile(url: String, callback: FileCallback) {
        object : AsyncTask<Any, Any, File?>() {
            override fun doInBackground(vararg params: Any?): File? {
                checkDiskCacheDir()
                return Base64Utils.decodeBase64ToFile(
                    url,
                    diskCacheDirPath + getDiskCacheFileName(url)
                )
            }

            override fun onPostExecute(file: File?) {
                if (file == null) {
                    callback.onLoadFailure()
                } else {
                    callback.onLoadSuccess(file)
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }


    /**
     * Called before each write. A failed mkdirs is only printed, so the write that follows fails
     * on its own.
     */
    private fun checkDiskCacheDir() {
        File(diskCacheDirPath).let {
            if (!it.exists()) {
                try {
                    it.mkdirs()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Adds a Referer built from the current applet info when loadWithReferer is set and one can be
     * built, then hands the request to the manager. Any exception while building, such as a
     * malformed URL rejected by the builder, is logged and reported as failure.
     */
    internal fun download(url: String, loadWithReferer: Boolean, callback: FileCallback) {
        try {
            val builder = Request.Builder().url(url)
            if (loadWithReferer) {
                val referer = FinAppEnv.appContext?.finAppInfo?.let { AppInfoUtils.buildReferer(it) }
                referer?.let {
                    builder.setHeader("Referer", it)
                }
                if (url.contains("wx_fmt=jpeg")) {
                    builder.a("Referer", "https://servicewechat.com")
                }
            }
            val finRequest = FinRequest(url, builder.build(), object : FinSimpleCallback<File>() {
                override fun onSuccess(result: File) {
                    callback.onLoadSuccess(result)
                }

                override fun onError(code: Int, error: String?) {
                    callback.onLoadFailure()
                }

            })
            // The lambda is how the manager starts the network call for this request.
            finRequestManager.addRequest(finRequest) { download(finRequest) }

        } catch (e: Exception) {
            e.printStackTrace()
            FLog.d(TAG, "download error: ${e.message}")
            callback.onLoadFailure()
        }
    }

    /**
     * Both outcomes are reported to the manager rather than to a callback directly. On failure,
     * the manager is given a way to run this method again for the same request.
     */
    internal fun download(finRequest: FinRequest<File>) {
        val url = finRequest.url()
        FLog.d(TAG, "download url : $url")
        val onSuccessHandler: (File) -> Unit = { file ->
            finRequestManager.onRequestSuccess(finRequest, file)
        }
        val onFailureHandler: (Int, String) -> Unit = { code, message ->
            finRequestManager.onRequestFailure(code, message, finRequest) { download(it) }
        }
        client.newCall(finRequest.request()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Transport failures use code -1, which no HTTP status can take.
                onFailureHandler(-1, e.localizedMessage.nullToEmpty())
            }

            override fun onResponse(call: Call, response: Response) {
                val code = response.code()
                FLog.d(TAG, "download code : $code")
                // Only status 200 counts as success. Any other code, including other 2xx values,
                // goes to the failure branch.
                if (code == 200) {

                    checkDiskCacheDir()
                    val fileName = getDiskCacheFileName(url)
                    // The body overwrites any existing file with the same MD5 name.
                    val file = File(diskCacheDirPath + fileName)
                    var input: InputStream? = null
                    var output: FileOutputStream? = null
                    try {
                        input = response.body()!!.byteStream()
                        output = FileOutputStream(file)
                        val buffer = ByteArray(4096)
                        var len: Int

                        // Copies in 4096-byte chunks until read returns -1 at end of stream.
                        while (input.read(buffer).also { len = it } >= 0) {
                            output.write(buffer, 0, len)
                        }
                        output.flush()
                    } catch (e: IOException) {
                        e.printStackTrace()
                        // The partial file is deleted so the exists check below reports failure
                        // instead of passing on a truncated image.
                        file.delete()

                    } finally {
                        StreamUtils.closeQuietly(input, output)
                    }
                    if (file.exists()) {
                        onSuccessHandler(file)
                    } else {
                        onFailureHandler(code, "File does not exist")
                    }
                } else {
                    // Tries to parse an error message from the body, falling back to the HTTP
                    // reason phrase or to empty text.
                    val responseError = getResponseError(response.body()?.string())
                    onFailureHandler(code, responseError?.error ?: response.message().nullToEmpty())
                }
            }

        })
    }

    /**
     * Network and base64 URLs are their own keys. For an existing local path, the modification
     * time is appended, so /x/a.png modified at 1234 gives /x/a.png1234 and an edited file misses
     * the old entry. Any exception falls back to the bare path.
     */
    internal fun generateCacheKey(url: String): String {
        try {
            val isWebUrl = URLUtil.isNetworkUrl(url)
            val isBase64Url = Base64Utils.isBase64Url(url)
            if (isWebUrl || isBase64Url) {
                return url
            } else {
                FLog.d(TAG, "need generateCacheKey = $url")
                val file = File(url)
                return if (file.exists()) {
                    url + file.lastModified()
                } else {
                    url
                }
            }
        } catch (e: Exception) {
            FLog.e(TAG, "generateCacheKey error = ${e.message}")
        }
        return url
    }

    /**
     * Used for every cache file name, so the same URL always maps to the same file.
     */
    private fun getDiskCacheFileName(url: String): String {
        return MD5Utils.getMD5String(url)
    }

    private fun isDiskCached(url: String): Boolean {
        val cacheFile = getDiskCacheFile(url)
        return cacheFile.exists()
    }

    /**
     * Inside the applet process the applet config decides. Elsewhere the client config decides,
     * defaulting to false when it is not set.
     */
    private fun isDebugMode(): Boolean {
        return if (FinAppEnv.isAppletProcess()) {
            FinAppEnv.finAppConfig.isDebugMode
        } else {
            FinAppClient.finAppConfig?.isDebugMode ?: false
        }
    }

    /**
     * One eighth of the heap limit in bytes, matching sizeOf. For example, a 256 MB limit gives a
     * 32 MB cache.
     */
    internal fun getMemoryCacheMaxSize(): Int {
        return Runtime.getRuntime().maxMemory().toInt() / 8
    }

    companion object {
        private const val TAG = "ImageLoader"

        @Volatile
        private var sInstance: ImageLoader? = null
        private val sLock = Any()

        /**
         * Double-checked locking on a volatile field creates one instance. The context given on
         * later calls is ignored.
         */
        fun get(context: Context): ImageLoader {
            if (sInstance == null) {
                synchronized(sLock) {
                    if (sInstance == null) {
                        sInstance = ImageLoader(context)
                    }
                }
            }
            return sInstance!!
        }
    }
}
