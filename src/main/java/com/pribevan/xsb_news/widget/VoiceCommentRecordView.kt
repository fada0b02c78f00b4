/*
 * The recorder field doubles as the recording flag: start returns early while it is set, stop
 * returns early while it is null, and the tick loop reposts itself only while it is set. Callbacks
 * come from setListener and are skipped while unset. Detaching stops and releases any recorder and
 * deletes its file without calling any callback.
 */
package com.pribevan.xsb_news.widget

import android.content.Context
import android.graphics.Color
import android.media.MediaRecorder
import android.os.Build
import android.os.SystemClock
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import java.io.File

/**
 * The voice comment recorder above the "hold to talk" button: [start] records into the cache
 * (AAC), showing the elapsed time; [stop] ends it, and unless cancelled hands on the file:
 * onStart (the host shows its progress), then onSuccess(path, text, seconds). A recording under
 * [MIN_SECONDS] or a recorder failure goes to onFail(code, message, seconds) instead.
 * [showMiddleToast] shows a small view (a failure note) in the middle for two seconds.
 */
open class VoiceCommentRecordView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val timeView = TextView(context).apply {
        setTextColor(Color.parseColor("#FF222222"))
        textSize = 16f
        gravity = Gravity.CENTER
    }
    private var recorder: MediaRecorder? = null
    private var file: File? = null
    private var startedAt = 0L
    private var onStart: (() -> Unit)? = null
    private var onSuccess: ((String, String, Int) -> Unit)? = null
    private var onFail: ((Int, String, Int) -> Unit)? = null
    /**
     * Redraws every 500 ms; for example 75 elapsed seconds shows as 01:15.
     */
    private val tick = object : Runnable {
        override fun run() {
            val s = elapsedSeconds()
            timeView.text = String.format("%02d:%02d", s / 60, s % 60)
            if (recorder != null) postDelayed(this, 500)
        }
    }

    init {
        addView(timeView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        minimumHeight = (48 * resources.displayMetrics.density).toInt()
    }

    fun setListener(onStart: () -> Unit, onSuccess: (String, String, Int) -> Unit, onFail: (Int, String, Int) -> Unit) {
        this.onStart = onStart
        this.onSuccess = onSuccess
        this.onFail = onFail
    }

    /**
     * Whole seconds rounded down, so 1.9 s counts as 1; a zero startedAt yields 0.
     */
    private fun elapsedSeconds(): Int = if (startedAt == 0L) 0 else ((SystemClock.elapsedRealtime() - startedAt) / 1000).toInt()

    fun start() {
        if (recorder != null) return
        val out = File(context.cacheDir, "voice_comment_${System.currentTimeMillis()}.m4a")
        // Kept outside the try so a recorder built before a failing prepare or start still gets
        // released.
        var created: MediaRecorder? = null
        try {
            // From API 31 the recorder takes a Context; older versions use the deprecated
            // constructor.
            @Suppress("DEPRECATION")
            val r = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(context) else MediaRecorder()
            created = r
            r.setAudioSource(MediaRecorder.AudioSource.MIC)
            r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            r.setOutputFile(out.absolutePath)
            r.prepare()
            r.start()
            // Fields are set only after start succeeds, so a failed setup leaves stop nothing to
            // finish.
            recorder = r
            file = out
            startedAt = SystemClock.elapsedRealtime()
            post(tick)
        } catch (e: Exception) {
            created?.release()
            out.delete()
            onFail?.invoke(ERROR_RECORDER, "录音失败，请检查麦克风权限", 0)
        }
    }

    fun stop(cancel: Boolean) {
        val r = recorder ?: return
        // Read before startedAt is reset, since elapsedSeconds returns 0 once it is zero.
        val seconds = elapsedSeconds()
        recorder = null
        removeCallbacks(tick)
        startedAt = 0L
        timeView.text = ""
        val ok = try {
            // MediaRecorder.stop throws when no valid audio was captured, as after a very short
            // take; that counts as a failure, and release runs either way.
            r.stop(); true
        } catch (e: Exception) {
            false
        } finally {
            r.release()
        }
        val out = file
        file = null
        // Branch order matters: cancel deletes silently whatever the length, failure comes before
        // the length check, and with MIN_SECONDS 1 a 0.8 s take that stops cleanly counts as 0 and
        // gives ERROR_TOO_SHORT, while 3 seconds gives onStart then onSuccess.
        when {
            cancel -> out?.delete()
            !ok || out == null -> {
                out?.delete(); onFail?.invoke(ERROR_RECORDER, "录音失败", seconds)
            }
            seconds < MIN_SECONDS -> {
                out.delete(); onFail?.invoke(ERROR_TOO_SHORT, "说话时间太短", seconds)
            }
            else -> {
                onStart?.invoke()
                onSuccess?.invoke(out.absolutePath, "", seconds)
            }
        }
    }

    /**
     * Removes the binding root from any former parent first, since a view can have only one
     * parent, then centres it here and removes it after 2000 ms.
     */
    fun showMiddleToast(binding: ViewBinding) {
        val toast: View = binding.root
        (toast.parent as? android.view.ViewGroup)?.removeView(toast)
        addView(toast, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        visibility = View.VISIBLE
        postDelayed({ removeView(toast) }, 2000)
    }

    override fun onDetachedFromWindow() {
        recorder?.let { runCatching { it.stop() }; it.release() }
        recorder = null
        file?.delete()
        removeCallbacks(tick)
        super.onDetachedFromWindow()
    }

    companion object {
        const val MIN_SECONDS = 1
        const val ERROR_RECORDER = -1
        const val ERROR_TOO_SHORT = -2
    }
}
