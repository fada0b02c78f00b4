/*
 * Reports the outcome of an upload back to the JavaScript side. Each of the three callbacks first
 * calls Utils.deleteTempFile, passing whether newFile equals filePath. It then sends an "upload"
 * result through jsProxy as a JsResponse JSON string.
 */
package com.pribevan.web.weblistener

import com.alibaba.fastjson.JSON
import com.core.network.callback.ApiCallback
import com.pribevan.utils.Utils
import com.pribevan.web.bean.JsResponse

class UploadFileCallback(private val newFile: String, private val filePath: String, private val jsProxy: JsProxy<*>) :
        ApiCallback<String> {
    override fun onCancel() {
        Utils.deleteTempFile(newFile == filePath, newFile)
        // 12001: 用户取消
        jsProxy.onResult("upload", JsResponse(12001).toJsonString())
    }

    override fun onError(errMsg: String?, errCode: Int) {
        Utils.deleteTempFile(newFile == filePath, newFile)
        jsProxy.onResult("upload", JsResponse(errCode, errMsg).toJsonString())
    }

    override fun onSuccess(data: String?) {
        Utils.deleteTempFile(newFile == filePath, newFile)
        try {
            val jsonObject = JSON.parseObject(data)
            jsProxy.onResult("upload", JsResponse(1).putOrigin(jsonObject).toJsonString())
        } catch (e: Exception) {
            jsProxy.onResult("upload", JsResponse(1).putOrigin(data).toJsonString())
        }
    }
}
