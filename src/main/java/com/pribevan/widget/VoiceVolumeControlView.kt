package com.pribevan.widget

import android.content.Context
import android.util.AttributeSet
import com.pribevan.xsb_news.widget.VoiceCommentRecordView

/**
 * The hold-to-talk recorder of the voice inputs: records like [VoiceCommentRecordView]; without
 * direct upload a finished recording goes to the listener as a local file (empty url).
 */
class VoiceVolumeControlView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : VoiceCommentRecordView(context, attrs, defStyleAttr) {
    private var canDirectUpload = true

    fun setCanDirectUpload(canDirectUpload: Boolean) {
        this.canDirectUpload = canDirectUpload
    }

    /** onSuccess(url, filePath, seconds); onFail(url, message, seconds). */
    @JvmName("setFileListener")
    fun setListener(onStart: () -> Unit, onSuccess: (String, String?, Int) -> Unit, onFail: (String?, String?, Int?) -> Unit) {
        setListener(onStart, { path: String, url: String, seconds: Int -> onSuccess(if (canDirectUpload) url else "", path, seconds) },
            { _: Int, message: String, seconds: Int -> onFail(null, message, seconds) })
    }
}
