/*
 * Builds one HTTP request through chained calls and hands it to FinHttpManager. The setters,
 * onFailure and onResponse store values in fields and return this. Each verb method reads the url,
 * headers, client and both callbacks at that moment, builds the request in buildOkHttpRequest and
 * wraps the result of finHttpManager.request in a FinHttpCall. All configuration must therefore
 * come before the verb call. An exception while building or submitting is printed, passed to the
 * failure callback if one is set, and makes the verb return null.
 */
package com.syvonix.lib.applet.net

import com.syvonix.lib.applet.f.d.a0
import com.syvonix.lib.applet.f.d.b0
import com.syvonix.lib.applet.f.d.v
import com.syvonix.lib.applet.f.d.w
import com.syvonix.lib.applet.f.d.x
import java.io.File
import java.util.TreeMap

class FinHttpRequest(private val finHttpManager: FinHttpManager) {

    /**
     * Read only when a verb method builds the request. A null url reaches the builder unchecked.
     */
    private var url: String? = null
    private var failureCallback: FinHttpFailureCallback? = null
    private var responseCallback: FinHttpResponseCallback? = null

    /**
     * Stays null unless setOkHttpClient runs, and is passed on unchanged either way.
     */
    private var okHttpClient: x? = null

    /**
     * A TreeMap keeps headers sorted by key, with case-sensitive keys, and holds one value per
     * key, so the last value added wins. For example, addHeader("mop-sdk-key", "k1") followed by
     * addCommonHeader() leaves that header empty.
     */
    private var headers = TreeMap<String, String>()

    fun setOkHttpClient(okHttpClient: x): FinHttpRequest {
        this.okHttpClient = okHttpClient
        return this
    }

    fun setUrl(url: String): FinHttpRequest {
        this.url = url
        return this
    }

    fun addHeader(key: String, value: String): FinHttpRequest {
        headers[key] = value
        return this
    }

    /**
     * Overwrites earlier values for the same keys. A null sdkKey becomes an empty string and a
     * null encryptionType becomes MD5. The fingerprint header is set only when non-empty, so a
     * blank one leaves any earlier fingerprint header in place.
     */
    fun addCommonHeader(
        sdkKey: String? = null,
        sdkFingerprint: String? = null,
        encryptionType: String? = null
    ): FinHttpRequest {
        addHeader("mop-sdk-key", sdkKey.orEmpty())
        addHeader("mop-sdk-version", "android_2.43.9")
        addHeader("mop-encryption-type", encryptionType ?: "MD5")
        if (!sdkFingerprint.isNullOrEmpty()) {
            addHeader("mop-sdk-fingerprint", sdkFingerprint)
        }
        // Per HTTP, this asks for the connection to be closed after the response instead of kept
        // for reuse.
        addHeader("Connection", "close")
        return this
    }

    /**
     * GET sends no body.
     */
    fun get(): FinHttpCall? {
        var finCall: FinHttpCall? = null
        try {
            val request = buildOkHttpRequest(FinHttpMethod.GET)
            // The callback values current at this moment are what get passed, so setting new
            // callbacks after this call does not change this request.
            finCall = FinHttpCall(finHttpManager.request(okHttpClient, request, failureCallback, responseCallback))
        } catch (e: Exception) {
            e.printStackTrace()
            failureCallback?.onFailure(e)
        }
        return finCall
    }

    /**
     * The String-body post, put and delete differ only in the method given to buildOkHttpRequest.
     */
    fun post(contentType: String, content: String): FinHttpCall? {
        var finCall: FinHttpCall? = null
        try {
            val requestBody = b0.a(v.a(contentType), content)
            val request = buildOkHttpRequest(requestBody = requestBody, method = FinHttpMethod.POST)
            finCall = FinHttpCall(finHttpManager.request(okHttpClient, request, failureCallback, responseCallback))
        } catch (e: Exception) {
            e.printStackTrace()
            failureCallback?.onFailure(e)
        }
        return finCall
    }

    fun put(contentType: String, content: String): FinHttpCall? {
        var finCall: FinHttpCall? = null
        try {
            val requestBody = b0.a(v.a(contentType), content)
            val request = buildOkHttpRequest(requestBody = requestBody, method = FinHttpMethod.PUT)
            finCall = FinHttpCall(finHttpManager.request(okHttpClient, request, failureCallback, responseCallback))
        } catch (e: Exception) {
            e.printStackTrace()
            failureCallback?.onFailure(e)
        }
        return finCall
    }

    fun delete(contentType: String, content: String): FinHttpCall? {
        var finCall: FinHttpCall? = null
        try {
            val requestBody = b0.a(v.a(contentType), content)
            val request = buildOkHttpRequest(requestBody = requestBody, method = FinHttpMethod.DELETE)
            finCall = FinHttpCall(finHttpManager.request(okHttpClient, request, failureCallback, responseCallback))
        } catch (e: Exception) {
            e.printStackTrace()
            failureCallback?.onFailure(e)
        }
        return finCall
    }

    /**
     * The File overloads mirror the String ones, with the body taken from the file.
     */
    fun post(contentType: String, file: File): FinHttpCall? {
        var finCall: FinHttpCall? = null
        try {
            val requestBody = b0.a(v.a(contentType), file)
            val request = buildOkHttpRequest(requestBody = requestBody, method = FinHttpMethod.POST)
            finCall = FinHttpCall(finHttpManager.request(okHttpClient, request, failureCallback, responseCallback))
        } catch (e: Exception) {
            e.printStackTrace()
            failureCallback?.onFailure(e)
        }
        return finCall
    }

    fun put(contentType: String, file: File): FinHttpCall? {
        var finCall: FinHttpCall? = null
        try {
            val requestBody = b0.a(v.a(contentType), file)
            val request = buildOkHttpRequest(requestBody = requestBody, method = FinHttpMethod.PUT)
            finCall = FinHttpCall(finHttpManager.request(okHttpClient, request, failureCallback, responseCallback))
        } catch (e: Exception) {
            e.printStackTrace()
            failureCallback?.onFailure(e)
        }
        return finCall
    }

    fun delete(contentType: String, file: File): FinHttpCall? {
        var finCall: FinHttpCall? = null
        try {
            val requestBody = b0.a(v.a(contentType), file)
            val request = buildOkHttpRequest(requestBody = requestBody, method = FinHttpMethod.DELETE)
            finCall = FinHttpCall(finHttpManager.request(okHttpClient, request, failureCallback, responseCallback))
        } catch (e: Exception) {
            e.printStackTrace()
            failureCallback?.onFailure(e)
        }
        return finCall
    }

    /**
     * Parts are added in list order, each under its name and file name with type
     * application/octet-stream whatever the file holds. An empty list adds no parts.
     */
    fun post(partList: List<FinHttpMultipartBody>): FinHttpCall? {
        var finCall: FinHttpCall? = null
        try {
            val builder = w.a_2().a(w.f_3)
            partList.forEach {
                builder.a(
                    it.name,
                    it.fileName,
                    b0.a(
                        v.b("application/octet-stream"),
                        it.file
                    )
                )
            }
            val multipartBody = builder.a()
            val request = buildOkHttpRequest(requestBody = multipartBody, method = FinHttpMethod.POST)
            finCall = FinHttpCall(finHttpManager.request(okHttpClient, request, failureCallback, responseCallback))
        } catch (e: Exception) {
            e.printStackTrace()
            failureCallback?.onFailure(e)
        }
        return finCall
    }

    /**
     * Same as the multipart post except for the method.
     */
    fun put(partList: List<FinHttpMultipartBody>): FinHttpCall? {
        var finCall: FinHttpCall? = null
        try {
            val builder = w.a_2().a(w.f_3)
            partList.forEach {
                builder.a(
                    it.name,
                    it.fileName,
                    b0.a(
                        v.b("application/octet-stream"),
                        it.file
                    )
                )
            }
            val multipartBody = builder.a()
            val request = buildOkHttpRequest(requestBody = multipartBody, method = FinHttpMethod.PUT)
            finCall = FinHttpCall(finHttpManager.request(okHttpClient, request, failureCallback, responseCallback))
        } catch (e: Exception) {
            e.printStackTrace()
            failureCallback?.onFailure(e)
        }
        return finCall
    }

    /**
     * Same as the multipart post except for the method.
     */
    fun delete(partList: List<FinHttpMultipartBody>): FinHttpCall? {
        var finCall: FinHttpCall? = null
        try {
            val builder = w.a_2().a(w.f_3)
            partList.forEach {
                builder.a(
                    it.name,
                    it.fileName,
                    b0.a(
                        v.b("application/octet-stream"),
                        it.file
                    )
                )
            }
            val multipartBody = builder.a()
            val request = buildOkHttpRequest(requestBody = multipartBody, method = FinHttpMethod.DELETE)
            finCall = FinHttpCall(finHttpManager.request(okHttpClient, request, failureCallback, responseCallback))
        } catch (e: Exception) {
            e.printStackTrace()
            failureCallback?.onFailure(e)
        }
        return finCall
    }

    /**
     * HEAD sends no body.
     */
    fun head(): FinHttpCall? {
        var finCall: FinHttpCall? = null
        try {
            val request = buildOkHttpRequest(FinHttpMethod.HEAD)
            finCall = FinHttpCall(finHttpManager.request(okHttpClient, request, failureCallback, responseCallback))
        } catch (e: Exception) {
            e.printStackTrace()
            failureCallback?.onFailure(e)
        }
        return finCall
    }

    /**
     * Only stored here. The next verb call passes it on, and it also receives exceptions thrown
     * while that call builds the request.
     */
    fun onFailure(failureCallback: FinHttpFailureCallback): FinHttpRequest {
        this.failureCallback = failureCallback
        return this
    }

    /**
     * Only stored here, and passed to finHttpManager.request by the next verb call.
     */
    fun onResponse(responseCallback: FinHttpResponseCallback): FinHttpRequest {
        this.responseCallback = responseCallback
        return this
    }

    /**
     * Sets the url, adds every header in key order, then picks the builder call by method.
     * requestBody is used only for POST, PUT and DELETE, and the GET and HEAD branches ignore it.
     */
    private fun buildOkHttpRequest(method: FinHttpMethod, requestBody: b0? = null): a0 {
        val reqBuilder = a0.a_2().b(url).apply {
            headers.entries.forEach {
                b(it.key, it.value)
            }
        }
        when (method) {
            FinHttpMethod.GET -> {
                reqBuilder.b()
            }
            FinHttpMethod.POST -> {
                reqBuilder.b(requestBody)
            }
            FinHttpMethod.HEAD -> {
                reqBuilder.c()
            }
            FinHttpMethod.PUT -> {
                reqBuilder.c(requestBody)
            }
            FinHttpMethod.DELETE -> {
                reqBuilder.a(requestBody)
            }
        }
        return reqBuilder.a()
    }

}
