/*
 * Records microphone audio into one AAC file at a time under the app's external files directory.
 * It reports start, stop and cancel results through a single callback shared by the whole object.
 * startRecord calls reset first, so any recorder still running is dropped before a new one is
 * built. The recorder and its file path live in two fields that stopRecord, cancelRecord, reset
 * and onDestroy read and then clear. stopRecord keeps the file and reports its path, while
 * cancelRecord deletes it.
 */
package com.pribevan.xsb_news.service

import android.media.MediaRecorder
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AudioRecordService {
    const val TAG = "js==="
    
    /**
     * Shared listener for every call; while it is null, results are not reported to anyone.
     */
    private var recordCallback: RecordCallback? = null

    private var mediaRecorder: MediaRecorder? = null
    /**
     * Path of the file being written; stopRecord reports it and cancelRecord deletes it, so it has
     * to match the live recorder.
     */
    private var currentRecordingPath: String? = null

    /**
     * 生成录音文件路径
     */
    private fun generateFilePath(identifier: String): String {
        // The name joins the identifier and the local time to the second, for example identifier
        // "a" gives a_<yyyyMMdd>_<HHmmss>.aac, so two starts with the same identifier in the same
        // second map to the same path.
        val fileName =
            "${identifier}_${SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())}.aac"
        val directory =
            File(XSBCoreApplication.getInstance().getExternalFilesDir(null), "recordings")
        if (!directory.exists()) {
            directory.mkdirs()
        }
        return File(directory, fileName).absolutePath
    }

    fun startRecord(identifier: String) {
        // Stops and releases any recording left running, so only one recorder exists; that earlier
        // file is kept and no callback is fired for it.
        reset()
        try {
            val filePath = generateFilePath(identifier)
            currentRecordingPath = filePath

            mediaRecorder = MediaRecorder().also { mediaRecorder = it }.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
                setAudioSamplingRate(44100)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setAudioEncodingBitRate(96000)
                setOutputFile(filePath)

                // The source, format, encoder and output must all be set before prepare(), and
                // prepare() must come before start(); any failure lands in the catch.
                prepare()
                start()
            }
            recordCallback?.onRecordSuccess(identifier, filePath, RecordEvent.START)
        } catch (e: Exception) {
            // On failure the half-built recorder is released and the path cleared, so a later stop
            // reports nothing for this file.
            currentRecordingPath = null
            mediaRecorder?.release()
            mediaRecorder = null
            recordCallback?.onRecordError(identifier, e, RecordEvent.START)
            e.printStackTrace()
        }
    }

    fun stopRecord(identifier: String) {
        try {
            mediaRecorder?.apply {
                // If stop() throws, finally still releases the recorder, and the exception then
                // reaches the outer catch, which reports it with STOP.
                try {
                    stop()
                } finally {
                    release()
                    mediaRecorder = null
                }
            }
            // Success is reported only when a path is known; after a failed start this block is
            // skipped.
            currentRecordingPath?.let { filePath ->
                recordCallback?.onRecordSuccess(identifier, filePath, RecordEvent.STOP)
            }
            mediaRecorder = null
            currentRecordingPath = null
        } catch (e: Exception) {
            recordCallback?.onRecordError(identifier, e, RecordEvent.STOP)
            e.printStackTrace()
        }
    }

    fun cancelRecord(identifier: String) {
        try {
            mediaRecorder?.apply {
                try {
                    stop()
                } finally {
                    release()
                    mediaRecorder = null
                }
            }
            mediaRecorder = null

            // The partial file is removed, so a cancelled recording leaves nothing on disk.
            currentRecordingPath?.let { filePath ->
                File(filePath).takeIf { it.exists() }?.delete()
            }
            currentRecordingPath = null
            // Fires even when no recording was active.
            recordCallback?.onCancelSuccess(identifier)
        } catch (e: Exception) {
            // When stopping fails, the file is still deleted before the error is reported with
            // CANCEL.
            currentRecordingPath?.let { filePath -> File(filePath).delete() }
            currentRecordingPath = null
            recordCallback?.onRecordError(identifier, e, RecordEvent.CANCEL)
            e.printStackTrace()
        }
    }

    /**
     * Returns the object itself so the setter can be chained with a call such as startRecord.
     */
    fun setRecordCallback(callback: RecordCallback): AudioRecordService {
        recordCallback = callback
        return this
    }

    /**
     * Errors from stop() are swallowed here and both fields are cleared regardless; unlike
     * stopRecord and cancelRecord, it sends no callback.
     */
    fun reset() {
        try {
            mediaRecorder?.apply {
                try {
                    stop()
                } finally {
                    release()
                }
            }
        } catch (_: Exception) {
        }
        mediaRecorder = null
        currentRecordingPath = null
    }

    /**
     * Releases without calling stop() first and sends no callback; any file stays on disk.
     */
    fun onDestroy() {
        try {
            mediaRecorder?.apply {
                release()
            }
            mediaRecorder = null
            currentRecordingPath = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    interface RecordCallback {
        fun onCancelSuccess(identifier: String)
        fun onRecordSuccess(identifier: String, filePath: String, event: RecordEvent)
        fun onRecordError(identifier: String, error: Exception, event: RecordEvent)
        fun onRecordNotFound(identifier: String, event: RecordEvent)
        fun onRecordAlreadyInProgress(identifier: String)
    }
}
