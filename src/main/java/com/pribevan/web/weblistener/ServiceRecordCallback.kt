/*
 * Maps audio record service callbacks to replies for the H5 calls startRecord, stopRecord and
 * cancelRecord, picking the method key from the RecordEvent. Successful starts and cancels return
 * the record id, and successful stops also return the audio path. Errors return code 0 with the
 * exception's localized message. Duplicate starts and unknown ids answer code 11002 with the id in
 * the message.
 */
package com.pribevan.web.weblistener

import android.text.TextUtils

import com.pribevan.web.bean.JsResponse
import com.pribevan.xsb_news.service.AudioRecordService
import com.pribevan.xsb_news.service.RecordEvent

/**
 * Desc : 录音服务回调，将录音结果回传给H5
 */
internal class ServiceRecordCallback(private val proxy: JsProxy<*>) : AudioRecordService.RecordCallback {
    override fun onRecordSuccess(identifier: String, filePath: String, event: RecordEvent) {
        // Any other event gets no reply from this method; cancel success is reported through
        // onCancelSuccess.
        if (event == RecordEvent.START) {
            val response = JsResponse(1).put("recordId", identifier).toJsonString()
            proxy.onResult("startRecord", response)
        } else if (event == RecordEvent.STOP) {
            // An empty path counts as a failure even though the service reported success.
            if (TextUtils.isEmpty(filePath)) {
                val response = JsResponse(0, "录音文件不存在").toJsonString()
                proxy.onResult("stopRecord", response)
            } else {
                val response = JsResponse(1).put("audioPath", filePath).put("recordId", identifier).toJsonString()
                proxy.onResult("stopRecord", response)
            }
        }
    }

    override fun onRecordError(identifier: String, error: Exception, event: RecordEvent) {
        when (event) {
            RecordEvent.START -> {
                val response = JsResponse(0, error.localizedMessage).toJsonString()
                proxy.onResult("startRecord", response)
            }
            RecordEvent.STOP -> {
                val response = JsResponse(0, error.localizedMessage).toJsonString()
                proxy.onResult("stopRecord", response)
            }
            RecordEvent.CANCEL -> {
                val response = JsResponse(0, error.localizedMessage).toJsonString()
                proxy.onResult("cancelRecord", response)
            }
            else -> {
            }
        }
    }

    override fun onRecordAlreadyInProgress(identifier: String) {
        val response = JsResponse(11002, "recordId=$identifier 已经在录制").toJsonString()
        proxy.onResult("startRecord", response)
    }

    override fun onRecordNotFound(identifier: String, event: RecordEvent) {
        // A not-found START gets no reply; only STOP and CANCEL are answered.
        if (event == RecordEvent.STOP) {
            val response = JsResponse(11002, "recordId=$identifier 不存在").toJsonString()
            proxy.onResult("stopRecord", response)
        } else if (event == RecordEvent.CANCEL) {
            val response = JsResponse(11002, "recordId=$identifier 不存在").toJsonString()
            proxy.onResult("cancelRecord", response)
        }
    }

    override fun onCancelSuccess(identifier: String) {
        val response = JsResponse(1).put("recordId", identifier).toJsonString()
        proxy.onResult("cancelRecord", response)
    }


}
